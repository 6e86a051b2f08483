/*
 * Turns the error names produced by DnaHttpsClients into string resource ids for display; for
 * example, "SocketTimeoutException" yields StringRes.of_socket_timeout.
 */
package com.tordalia.oxygen.net;

import com.tordalia.resources.StringRes;

public class NetErrors {
	public static int parseError(String error) {
		int out = StringRes.of_connect_failed;
		if (error.equals("UnsupportedEncodingException")) {
			out = StringRes.of_unsupported_encoding;
		} else if (error.equals("ClientProtocolException")) {
			out = StringRes.of_client_protocol;
		} else if (error.equals("ConnectException")) {
			out = StringRes.of_connect_err;
		} else if (error.equals("ConnectTimeoutException")) {
			out = StringRes.of_connect_timeout;
		} else if (error.equals("SocketTimeoutException")) {
			out = StringRes.of_socket_timeout;
		} else if (error.equals("UnknownHostException")) {
			out = StringRes.of_unknow_host;
		} else if (error.equals("OtherIOException")) {
			out = StringRes.of_other_exception;
		} else {
			out = StringRes.of_other_exception;
		}
		return out;
	}
}
