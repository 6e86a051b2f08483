/*
 * Gathers int constants named for drawables. Those with a hex initializer are constant variables
 * inlined at compile time. The seven blank finals get their values in the static block when this
 * class is first initialized. Classes compiled against an old hex value keep using it until they
 * are recompiled.
 */
package com.tordalia.resources;

public final class DrawableRes
{
    public static final int of_hud_checkmark = 0x7f02011c;
    public static final int of_listitem_select_bg = 0x7f02011e;
    public static final int of_alert_dialog_bg = 0x7f020117;
    public static final int of_progress_hud_bg = 0x7f02011f;
    public static final int of_dialog_alert_icon = 0x7f02011b;
    public static final int default_ptr_rotate;
    public static final int default_ptr_flip;
    public static final int default_imageloader = 0x7f0200c0;
    public static final int of_alert_btn_disable = 0x7f020114;
    public static final int of_alert_btn_nomal = 0x7f020115;
    public static final int of_alert_btn_press = 0x7f020116;
    public static final int of_alert_listitem_selector = 0x7f020119;
    public static final int of_alert_dialog_btn = 0x7f020118;
    public static final int calendar_bg_selector;
    public static final int of_datewheel_select;
    public static final int indicator_arrow;
    public static final int indicator_bg_bottom;
    public static final int indicator_bg_top;
    public static final int vpi__tab_indicator = 0x7f020181;
    public static final int vpi__tab_selected_focused_holo = 0x7f020182;
    public static final int vpi__tab_selected_holo = 0x7f020183;
    public static final int vpi__tab_selected_pressed_holo = 0x7f020184;
    public static final int vpi__tab_unselected_focused_holo = 0x7f020185;
    public static final int vpi__tab_unselected_holo = 0x7f020186;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f020187;
    public static final int of_btn_blue_light = 0x7f020189;
    public static final int of_line_gray_light = 0x7f02018a;
    public static final int of_pressed = 0x7f02018b;
    
    static {
    	// Each of the seven blank finals must be assigned exactly once before the block ends;
    	// dropping or repeating a line here is a compile error.
    	calendar_bg_selector = 2130837623;
    	default_ptr_flip = 2130837697;
    	default_ptr_rotate = 2130837698;
    	// indicator_arrow, indicator_bg_bottom and indicator_bg_top take three consecutive values,
    	// 2130837742 to 2130837744.
    	indicator_arrow = 2130837742;
    	indicator_bg_bottom = 2130837743;
    	indicator_bg_top = 2130837744;
    	of_datewheel_select = 2130837786;
    }
}
