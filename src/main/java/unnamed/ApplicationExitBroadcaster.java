package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the host's exit listeners that the library asks the application to exit.
 */
public class ApplicationExitBroadcaster {

	private List<ApplicationExitListener> listeners = new CopyOnWriteArrayList<ApplicationExitListener>();

	public void addApplicationExitListener(ApplicationExitListener listener) {
		listeners.add(listener);
	}

	public void notifyApplicationExitListeners(ExitReason reason) {
		ReasonHolder reasonHolder = new ReasonHolder(reason);
		for (ApplicationExitListener listener : listeners) {
			listener.applicationExit(reasonHolder);
		}
	}
}
