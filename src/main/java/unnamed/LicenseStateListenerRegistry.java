/*
 * Holds, for each feature object, its own list of listeners, matched by identity rather than by
 * equals, so two equal but distinct feature objects get separate lists. Adding creates a feature's
 * list on first use, and removing leaves an emptied list in the map. Notification takes the list
 * under the lock, then calls the listeners outside it, so a listener may add or remove listeners
 * while being told; the copy-on-write list lets the loop finish over the entries present when it
 * began.
 */
package unnamed;

import com.bradania.licensing.config.LicensableFeature;
import com.bradania.licensing.event.EPLicenseStateChangeEvent;
import com.bradania.licensing.event.EPLicenseStateChangeListener;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the host's licence state listeners per licensable feature (by identity) and tells those of
 * a feature whether it is licensed.
 */
public class LicenseStateListenerRegistry {

	/**
	 * The map is not thread-safe itself, so every read and write of it happens while holding this
	 * object's lock.
	 */
	private Map<LicensableFeature, List<EPLicenseStateChangeListener>> listeners = new IdentityHashMap<LicensableFeature, List<EPLicenseStateChangeListener>>();

	public synchronized void addLicenseStateChangeListener(EPLicenseStateChangeListener listener, LicensableFeature feature) {
		List<EPLicenseStateChangeListener> featureListeners = listeners.get(feature);
		if (featureListeners == null) {
			featureListeners = new CopyOnWriteArrayList<EPLicenseStateChangeListener>();
			listeners.put(feature, featureListeners);
		}
		featureListeners.add(listener);
	}

	public synchronized void removeLicenseStateChangeListener(EPLicenseStateChangeListener listener, LicensableFeature feature) {
		List<EPLicenseStateChangeListener> featureListeners = listeners.get(feature);
		if (featureListeners != null) {
			featureListeners.remove(listener);
		}
	}

	public void notifyStateChangeListeners(LicensableFeature feature, boolean licensed) {
		List<EPLicenseStateChangeListener> featureListeners;
		synchronized (this) {
			featureListeners = listeners.get(feature);
		}
		if (featureListeners != null && !featureListeners.isEmpty()) {
			// One event for all: each new event makes a new secure key.
			EPLicenseStateChangeEvent event = new EPLicenseStateChangeEvent(feature, licensed);
			for (EPLicenseStateChangeListener listener : featureListeners) {
				listener.licenseStateChanged(event);
			}
		}
	}
}
