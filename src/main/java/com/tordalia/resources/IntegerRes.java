/*
 * Holds six int constants, all blank finals set in the static block, so none is a compile-time
 * constant.
 */
package com.tordalia.resources;

public final class IntegerRes
{
    public static final int default_wheelview_items;
    public static final int default_circle_indicator_orientation;
    public static final int default_title_indicator_footer_indicator_style;
    public static final int default_title_indicator_line_position;
    public static final int default_underline_indicator_fade_delay;
    public static final int default_underline_indicator_fade_length;
    
    static {
    	default_circle_indicator_orientation = 2131361794;
    	default_title_indicator_footer_indicator_style = 2131361795;
    	default_title_indicator_line_position = 2131361796;
    	default_underline_indicator_fade_delay = 2131361797;
    	default_underline_indicator_fade_length = 2131361798;
    	// This field is assigned last although declared first; the order has no effect because
    	// each line is an independent store.
    	default_wheelview_items = 2131361793;
    }
}
