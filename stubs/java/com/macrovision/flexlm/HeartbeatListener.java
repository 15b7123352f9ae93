/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * Told about reconnection attempts after a missed heartbeat.
 */
public interface HeartbeatListener {

	void reconnectAttempted(HeartbeatEvent event);

	void reconnectSucceeded(HeartbeatEvent event);

	void reconnectFailed(HeartbeatEvent event);
}
