/*
 * Selects whether NetWorkThread sends a POST or a GET through DnaHttpsClients.
 */
package com.tordalia.oxygen.net;

public enum NetMode {
	POST,
	GET
}
