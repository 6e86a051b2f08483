// Stand-in for the fleet-management server: one server command (cmd name -> handler).
package com.tordalia.stub.server;

public interface Command {
	/** Returns a {@link Reply}, or any other value, which is sent as the detail of a success reply. */
	Object run(Request r);
}
