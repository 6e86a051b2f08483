/*
 * Holds thirty-three int constants named for strings such as connection errors, download status,
 * pull-to-refresh labels and picker titles. Ten carry hex initializers and are compile-time
 * constants copied into referencing classes at build time. The other twenty-three are blank finals
 * that the static block fills in, so their values come from this class when it is initialized.
 */
package com.tordalia.resources;

public final class StringRes
{
    public static final int app_name;
    public static final int of_unsupported_encoding;
    public static final int of_connect_failed;
    public static final int of_start_connect = 0x7f0b000d;
    public static final int of_connect_analysising = 0x7f0b000e;
    public static final int of_connect_success = 0x7f0b000f;
    public static final int of_client_protocol;
    public static final int of_connect_err;
    public static final int of_connect_timeout;
    public static final int of_socket_timeout;
    public static final int of_unknow_host;
    public static final int of_other_exception;
    public static final int of_json_bean_error;
    public static final int downfileing;
    public static final int downed;
    public static final int has_no_roster = 0x7f0b0020;
    public static final int contact_onloading = 0x7f0b0021;
    public static final int pull_to_refresh_release_label;
    public static final int pull_to_refresh_pull_label;
    public static final int pull_to_refresh_refreshing_label;
    public static final int pull_to_refresh_from_bottom_pull_label_no_more = 0x7f0b0027;
    public static final int pull_to_refresh_from_bottom_release_label;
    public static final int pull_to_refresh_from_bottom_pull_label;
    public static final int pull_to_refresh_from_bottom_refreshing_label;
    public static final int day_name_format;
    public static final int invalid_date;
    public static final int month_name_format;
    public static final int of_picker_setdate;
    public static final int of_picker_settime;
    public static final int ok = 0x7f0b001a;
    public static final int cancel = 0x7f0b0019;
    public static final int contact_search_hint = 0x7f0b0022;
    public static final int install_baiduapk = 0x7f0b0023;
    
    static {
    	// The twenty-three assignments are ordered alphabetically by field name; moving one
    	// changes nothing, but each blank final still needs exactly one.
    	app_name = 2131427357;
    	day_name_format = 2131427371;
    	downed = 2131427359;
    	downfileing = 2131427358;
    	invalid_date = 2131427372;
    	month_name_format = 2131427373;
    	of_client_protocol = 2131427346;
    	of_connect_err = 2131427347;
    	// The connection messages run of_connect_failed at 2131427344, then
    	// of_unsupported_encoding at 2131427345, then of_client_protocol through
    	// of_json_bean_error at 2131427346 to 2131427352, so their numeric order differs from both
    	// declaration order and assignment order.
    	of_connect_failed = 2131427344;
    	of_connect_timeout = 2131427348;
    	of_json_bean_error = 2131427352;
    	of_other_exception = 2131427351;
    	of_picker_setdate = 2131427355;
    	of_picker_settime = 2131427356;
    	of_socket_timeout = 2131427349;
    	of_unknow_host = 2131427350;
    	of_unsupported_encoding = 2131427345;
    	// The pull-to-refresh labels take 2131427364 to 2131427370, with the three from_bottom
    	// labels at 2131427368 to 2131427370.
    	pull_to_refresh_from_bottom_pull_label = 2131427368;
    	pull_to_refresh_from_bottom_refreshing_label = 2131427370;
    	pull_to_refresh_from_bottom_release_label = 2131427369;
    	pull_to_refresh_pull_label = 2131427364;
    	pull_to_refresh_refreshing_label = 2131427366;
    	pull_to_refresh_release_label = 2131427365;
    }
}
