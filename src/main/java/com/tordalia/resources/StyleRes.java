/*
 * Declares int constants named for styles and themes; all except OF_AlertDialog and OF_ProgressHUD
 * are decimal-initialized compile-time constants that the compiler inlines into referencing
 * classes.
 */
package com.tordalia.resources;

public final class StyleRes
{
    public static final int AppBaseTheme = 2131492995;
    public static final int AppTheme = 2131492996;
    public static final int OFwheelviewdefalut = 2131492998;
    public static final int OF_AlertDialog;
    public static final int OF_ListView = 2131493000;
    public static final int OF_ProgressHUD;
    public static final int CalendarTitle = 2131493001;
    public static final int CalendarCell = 2131493002;
    public static final int CalendarCell_DayHeader = 2131493003;
    public static final int CalendarCell_CalendarDate = 2131493004;
    public static final int Theme_PageIndicatorDefaults = 2131493005;
    public static final int Widget = 2131493006;
    public static final int Widget_TabPageIndicator = 2131493007;
    public static final int Widget_IconPageIndicator = 2131493009;
    public static final int TextAppearance_TabPageIndicator = 2131493008;
    
    static {
    	// These two fill the gaps at 2131492997 and 2131492999, between AppTheme's 2131492996,
    	// OFwheelviewdefalut's 2131492998 and OF_ListView's 2131493000.
    	OF_AlertDialog = 2131492997;
        OF_ProgressHUD = 2131492999;
    }
}
