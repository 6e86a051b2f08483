/*
 * Names int constants for layouts. Thirteen are set in the static block and read at runtime, while
 * of_picker_month and week are hex-initialized compile-time constants inlined into referencing
 * classes.
 */
package com.tordalia.resources;

public final class LayoutRes
{
    public static final int contact;
    public static final int contact_list_item;
    public static final int contact_list_item_header;
    public static final int month;
    public static final int of_alert_dialog;
    public static final int slidingmenumain;
    public static final int of_download_notify;
    public static final int of_picker_date;
    public static final int of_picker_datetime;
    /**
     * As a constant variable, this value can appear in a switch case label, which the static-block
     * fields here cannot.
     */
    public static final int of_picker_month = 0x7f03008e;
    public static final int of_picker_time;
    public static final int of_progress_hud;
    public static final int pull_to_refresh_header_horizontal;
    public static final int pull_to_refresh_header_vertical;
    public static final int week = 0x7f03009f;
    
    static {
    	contact = 2130903108;
    	contact_list_item = 2130903109;
    	contact_list_item_header = 2130903110;
    	month = 2130903174;
    	// of_alert_dialog gets 2130903178, and of_download_notify gets the next value, 2130903179.
    	of_alert_dialog = 2130903178;
    	of_download_notify = 2130903179;
    	of_picker_date = 2130903180;
    	of_picker_datetime = 2130903181;
    	of_picker_time = 2130903183;
    	of_progress_hud = 2130903184;
    	pull_to_refresh_header_horizontal = 2130903187;
    	pull_to_refresh_header_vertical = 2130903188;
    	slidingmenumain = 2130903190;
    }
}
