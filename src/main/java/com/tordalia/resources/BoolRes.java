/*
 * Groups five int constants, all set in a static block, so none is a compile-time constant and
 * each is read from this class at runtime.
 */
package com.tordalia.resources;

public final class BoolRes
{
    public static final int default_circle_indicator_centered;
    public static final int default_circle_indicator_snap;
    public static final int default_line_indicator_centered;
    public static final int default_title_indicator_selected_bold;
    public static final int default_underline_indicator_fades;
    
    static {
    	// The values run consecutively, 2131165190 through 2131165194.
    	default_circle_indicator_centered = 2131165190;
    	default_circle_indicator_snap = 2131165191;
    	default_line_indicator_centered = 2131165192;
    	default_title_indicator_selected_bold = 2131165193;
    	default_underline_indicator_fades = 2131165194;
    }
}
