package unnamed;

import com.macrovision.flexlm.ConnectionDataAdapter;
import com.macrovision.flexlm.HeartbeatListener;

/**
 * Heartbeats come from this class's own thread. The library's interval timer is switched off in
 * initHeartbeat.
 */
public class LicenseHeartbeat extends ConnectionDataAdapter implements HeartbeatListener{

	private com.macrovision.flexlm.Heartbeat heartbeat;

	public LicenseHeartbeat(){
		// The thread starts in the constructor and never ends. Until initHeartbeat supplies a
		// heartbeat, each pass only sleeps.
		HeartbeatThread heartBeatMonitor = new HeartbeatThread();
		heartBeatMonitor.start();
	}
	
	/* send heart beat every 30 seconds */
	private class HeartbeatThread extends Thread{
		public HeartbeatThread(){}
		public void run(){
			while(true) {
				if (heartbeat != null) {
					heartbeat.doHeartbeat();
				}
				try {
					// Fixed 30-second period. An interrupt only shortens one sleep; the loop keeps
					// running.
					Thread.sleep(30000);
				} catch ( InterruptedException ie ) {}

			}
		}
	}

	public void initHeartbeat(com.macrovision.flexlm.Heartbeat hb) {

		this.heartbeat = hb;
		// add listener

		hb.addHeartbeatListener ( this );
		try {
			// set heartbeat interval	(disabled)
			hb.setHeartbeatInterval(0);
		} catch ( com.macrovision.flexlm.FlexlmException flex ) {
			// Library errors are rethrown unchecked with only the message kept. Settings after a
			// failing one are not applied.
			throw new RuntimeException ( flex.getMessage() );
		}

		try {
			//setRetryInterval(int)	Sets the number of seconds to wait between attempts to communicate with the Licensing Server
			hb.setRetryInterval(30);
		} catch ( com.macrovision.flexlm.FlexlmException flex ) {
			throw new RuntimeException ( flex.getMessage() );
		}

		try {
			//setRetryLimit(int)	Sets the number of attempts to communicate with the Licensing Server
			hb.setRetryLimit(3);
		} catch ( com.macrovision.flexlm.FlexlmException flex ) {
			throw new RuntimeException ( flex.getMessage() );
		}
	}

	public void reconnectAttempted(com.macrovision.flexlm.HeartbeatEvent e) {
	}
	public void reconnectSucceeded(com.macrovision.flexlm.HeartbeatEvent e) {
	}
	public void reconnectFailed(com.macrovision.flexlm.HeartbeatEvent e) {
	}
	
	public static com.macrovision.flexlm.Heartbeat getHeartbeat(LicenseHeartbeat licenseHeartbeat) {
		return licenseHeartbeat.heartbeat;
	}

}
