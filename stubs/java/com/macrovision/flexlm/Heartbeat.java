/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * The heartbeat of a licence server connection.
 */
public interface Heartbeat {

	void doHeartbeat();

	void addHeartbeatListener(HeartbeatListener listener);

	void setHeartbeatInterval(int seconds) throws FlexlmException;

	void setRetryInterval(int seconds) throws FlexlmException;

	void setRetryLimit(int attempts) throws FlexlmException;
}
