package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each licence type change to the registered listeners, such as the licensing menus.
 */
public class LicenseTypeChangeBroadcaster {

	private List<LicenseTypeChangeListener> listeners = new CopyOnWriteArrayList<LicenseTypeChangeListener>();

	public void addLicenseTypeChangeListener(LicenseTypeChangeListener listener) {
		listeners.add(listener);
	}

	public void notiftyLicenseTypeChangeListeners(LicenseType licenseType) {
		LicenseTypeChangeEvent event = new LicenseTypeChangeEvent(licenseType);
		for (LicenseTypeChangeListener listener : listeners) {
			listener.licenseTypeChanged(event);
		}
	}
}
