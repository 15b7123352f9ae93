/*
 * Runs the start-up licence check on a freshly loaded configuration and follows what it leaves
 * behind: the unlicensed dialog, the state listener calls, the Licensing menu items and
 * License.properties in the configuration folder. The manager singleton and web service client are
 * then cleared, and a new LicensingConfigurationFactory reads the same folder's
 * licensing.properties. This shows that the stored NONE comes back as no activation ID.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.LicensingConfigurationFactory;
import com.bradania.licensing.event.EPLicenseStateChangeEvent;
import com.bradania.licensing.event.EPLicenseStateChangeListener;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The licence check at start-up through the native trusted storage, as the host starts it.
 */
public class LicenseCheckTest {

    @After
    public void closeWindows() {
        TestSupport.closeWindows();
    }

    @Test
    public void startUpCheckEndsUnlicensedTellsTheHostAndKeepsTheStateFile() throws Exception {
        File folder = TestSupport.loadConfiguration(true, true);
        // A copy-on-write list, because the listener may add from the event thread while the test
        // thread reads.
        final List<Boolean> told = new CopyOnWriteArrayList<Boolean>();
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        manager.addLicenseStateChangeListener(new EPLicenseStateChangeListener() {
            public void licenseStateChanged(EPLicenseStateChangeEvent event) {
                told.add(event.isLicensed());
            }
        });
        // The menu is taken before the check so its item states afterwards reflect the check's
        // result.
        LicenseMenu menu = (LicenseMenu) manager.getLicenseMenu();

        manager.checkLicense();
        Window dialog = TestSupport.window(LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNLICENSED));
        assertTrue(TestSupport.text(dialog).contains("Example Designer"));
        TestSupport.click(dialog, "Close");
        TestSupport.gone(LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNLICENSED));
        // the check tells the host once the dialog's event has returned on the event thread
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });

        assertEquals(LicenseType.UNLICENSED_STATE, manager.getLicenseProperties().getLicenseType());
        // The host heard the unlicensed state at least once and was never told it is licensed.
        assertTrue(told.contains(false));
        assertFalse(told.contains(true));
        assertTrue(menu.getItem(2).isEnabled()); // Activate...
        assertFalse(menu.getItem(3).isEnabled()); // Deactivate

        Properties state = new Properties();
        FileInputStream in = new FileInputStream(new File(folder, "License.properties"));
        state.load(in);
        in.close();
        // The unlicensed check writes NONE as the activation ID in License.properties.
        assertEquals("NONE", state.getProperty("ACTIVATION_ID"));

        // the next start reads the state file back: NONE stands for no activation ID
        LicensePropertyManager.instance = null;
        // Both statics are cleared so the factory builds a new manager and client instead of
        // reusing this test's.
        LicenseServiceBase.webServiceClient = null;
        new LicensingConfigurationFactory(new File(folder, "licensing.properties").getPath(), new JFrame(), true);
        assertNull(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
        assertNull(LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID());
    }
}
