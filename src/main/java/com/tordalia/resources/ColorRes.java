/*
 * Collects int constants named for colors of two kinds. Fields given a hex literal at declaration
 * are compile-time constants that the compiler copies into every class using them. Blank finals
 * assigned in the static block stay runtime reads of this class. Changing a hex value therefore
 * needs every referencing class recompiled, while a static-block value changes for all of them
 * once this class alone is rebuilt.
 */
package com.tordalia.resources;

public final class ColorRes
{
    public static final int default_wheelview_value_color;
    public static final int default_wheelview_item_color;
    public static final int calendar_bg;
    public static final int calendar_divider;
    public static final int calendar_text_active;
    /**
     * Hex and decimal literals differ only in notation and give plain int values; this initializer
     * also makes the field usable as a switch case label, which the static-block fields are not.
     */
    public static final int calendar_active_month_bg = 0x7f080005;
    public static final int calendar_inactive_month_bg = 0x7f080008;
    public static final int calendar_selected_day_bg = 0x7f080009;
    public static final int calendar_highlighted_day_bg = 0x7f08000a;
    public static final int calendar_selected_range_bg = 0x7f08000b;
    public static final int calendar_text_inactive = 0x7f08000c;
    public static final int calendar_text_selected = 0x7f08000e;
    public static final int calendar_text_unselectable = 0x7f08000f;
    public static final int vpi__background_holo_light = 0x7f080013;
    public static final int vpi__background_holo_dark = 0x7f080012;
    public static final int vpi__bright_foreground_holo_dark = 0x7f080014;
    public static final int vpi__bright_foreground_holo_light = 0x7f080015;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f080017;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f080016;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f080019;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f080018;
    public static final int vpi__light_theme = 0x7f080078;
    public static final int vpi__dark_theme = 0x7f080077;
    public static final int default_circle_indicator_fill_color;
    public static final int default_circle_indicator_stroke_color;
    public static final int default_circle_indicator_page_color;
    public static final int default_line_indicator_unselected_color;
    public static final int default_line_indicator_selected_color;
    public static final int default_title_indicator_selected_color;
    public static final int default_title_indicator_footer_color;
    public static final int default_title_indicator_text_color;
    public static final int default_underline_indicator_selected_color;
    public static final int of_blue_light = 0x7f080003;
    public static final int of_gray_light = 0x7f080004;
    public static final int calendar_text_selector;
    
    static {
    	// Every blank final above must be assigned exactly once in this block, or compilation
    	// fails; the order here differs from declaration order, but each line stands alone.
    	calendar_bg = 2131230726;
    	calendar_divider = 2131230727;
    	calendar_text_active = 2131230733;
    	calendar_text_selector = 2131230838;
    	// These nine indicator colors run consecutively from 2131230746 to 2131230754 in
    	// alphabetical order of name, so their numbers follow the names rather than the field
    	// order above.
    	default_circle_indicator_fill_color = 2131230746;
    	default_circle_indicator_page_color = 2131230747;
    	default_circle_indicator_stroke_color = 2131230748;
    	default_line_indicator_selected_color = 2131230749;
    	default_line_indicator_unselected_color = 2131230750;
    	default_title_indicator_footer_color = 2131230751;
    	default_title_indicator_selected_color = 2131230752;
    	default_title_indicator_text_color = 2131230753;
    	default_underline_indicator_selected_color = 2131230754;
    	default_wheelview_item_color = 2131230736;
    	default_wheelview_value_color = 2131230737;
    }
}
