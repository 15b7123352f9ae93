/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * Receives the connection's data from the library. initHeartbeat is the callback made once a
 * connection to the licence server exists; the stand-in never makes one.
 */
public class ConnectionDataAdapter {

	public void initHeartbeat(Heartbeat heartbeat) {
	}
}
