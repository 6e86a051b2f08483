/*
 * Declares thirty int constants named for dimensions. Fourteen carry a hex literal and are
 * compile-time constants inlined into referencing classes, so changing one needs those classes
 * recompiled. The other sixteen are blank finals fixed in the static block; they are read from
 * this class at runtime, and the first such read runs that block.
 */
package com.tordalia.resources;

public final class DimenRes
{
    public static final int default_wheelview_item_textsize;
    public static final int of_alert_dialog_title_height = 0x7f090012;
    public static final int of_alert_dialog_button_bar_height = 0x7f090013;
    /**
     * Because this field is assigned in the static block, it cannot serve as a switch case label,
     * unlike its hex-initialized neighbors.
     */
    public static final int indicator_right_padding;
    public static final int indicator_corner_radius = 0x7f090015;
    public static final int indicator_internal_padding;
    public static final int header_footer_left_right_padding = 0x7f090017;
    public static final int header_footer_top_bottom_padding = 0x7f090018;
    public static final int acrlayouticon_wh = 0x7f090019;
    public static final int acrlayoutitem_wh = 0x7f09001a;
    public static final int acrlayout_radiu = 0x7f09001b;
    public static final int image_progress_size = 0x7f09001c;
    public static final int calendar_day_headers_paddingbottom = 0x7f09001d;
    public static final int calendar_month_topmargin = 0x7f09001e;
    public static final int calendar_month_title_bottommargin = 0x7f09001f;
    public static final int calendar_text_medium = 0x7f090020;
    public static final int calendar_text_small = 0x7f090021;
    public static final int default_circle_indicator_radius;
    public static final int default_circle_indicator_stroke_width;
    public static final int default_line_indicator_line_width;
    public static final int default_line_indicator_gap_width;
    public static final int default_line_indicator_stroke_width;
    public static final int default_title_indicator_clip_padding;
    public static final int default_title_indicator_footer_line_height;
    public static final int default_title_indicator_footer_indicator_height;
    public static final int default_title_indicator_footer_indicator_underline_padding;
    public static final int default_title_indicator_footer_padding;
    public static final int default_title_indicator_text_size;
    public static final int default_title_indicator_title_padding;
    public static final int default_title_indicator_top_padding;
    
    static {
    	// The block is ordered alphabetically by name, not by value:
    	// default_line_indicator_gap_width gets 2131296293, while line_width, assigned after it,
    	// gets 2131296292.
    	default_circle_indicator_radius = 2131296290;
    	default_circle_indicator_stroke_width = 2131296291;
    	default_line_indicator_gap_width = 2131296293;
    	default_line_indicator_line_width = 2131296292;
    	default_line_indicator_stroke_width = 2131296294;
    	default_title_indicator_clip_padding = 2131296295;
    	default_title_indicator_footer_indicator_height = 2131296297;
    	default_title_indicator_footer_indicator_underline_padding = 2131296298;
    	default_title_indicator_footer_line_height = 2131296296;
    	default_title_indicator_footer_padding = 2131296299;
    	default_title_indicator_text_size = 2131296300;
    	default_title_indicator_title_padding = 2131296301;
    	default_title_indicator_top_padding = 2131296302;
    	// These last three sit outside the thirteen consecutive indicator values, 2131296290
    	// through 2131296302, assigned above, and each still needs exactly one assignment.
    	default_wheelview_item_textsize = 2131296273;
    	indicator_internal_padding = 2131296278;
    	indicator_right_padding = 2131296276;
    }
}
