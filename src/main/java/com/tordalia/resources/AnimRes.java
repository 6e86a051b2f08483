/*
 * Holds four int constants named for slide animations; each is assigned once in the static
 * initializer rather than at declaration.
 */
package com.tordalia.resources;

public final class AnimRes
{
    public static final int slide_in_from_bottom;
    public static final int slide_in_from_top;
    public static final int slide_out_to_bottom;
    public static final int slide_out_to_top;
    
    static {
    	slide_in_from_bottom = 2130968582;
    	slide_in_from_top = 2130968583;
    	slide_out_to_bottom = 2130968584;
    	slide_out_to_top = 2130968585;
    }
}
