/*
 * Runs the licensing library's singleton manager under JUnit and checks four things: keyed calls,
 * the licence menu, the demo details dialog and the contact update wizard. Each test first reloads
 * a configuration through TestSupport, which gives it a fresh manager and licence folder. It then
 * either calls the manager directly or clicks its Swing windows. Because dialogs open and events
 * arrive on other threads, it polls until the expected window, event or state shows up. Open
 * windows are shared between tests, so they are disposed after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.antipiracy.Result;
import com.bradania.licensing.config.LicenseProperties;
import com.bradania.licensing.event.EPLicenseStateChangeEvent;
import com.bradania.licensing.event.EPLicenseStateChangeListener;
import com.bradania.ui.wizard.EPWizard;

import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The host's keyed calls, the licence type reaching the menu, "License Details..." in the demo
 * state and the contact update wizard's steps.
 */
public class StartupTest {

    /**
     * Expected titles and lines come from the library's own text source, so these tests follow its
     * wording rather than fixed strings.
     */
    private final LicenseDialogText text = LicenseDialogText.getInstance();

    @After
    public void closeWindows() {
        // Disposes every window, so a modal dialog left open by a failed test cannot block the
        // next test's title lookups.
        TestSupport.closeWindows();
    }

    @Test
    public void keyedCallsActOnlyForTheKeyOfTheLastEvent() throws Exception {
        // Purchased configuration, with the licence server set to the local HTTPS server.
        TestSupport.loadConfiguration(true, true);
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        // Events are added by whichever thread notifies listeners and read by the polling test
        // thread, so the list is thread-safe.
        final List<EPLicenseStateChangeEvent> events = new CopyOnWriteArrayList<EPLicenseStateChangeEvent>();
        manager.addLicenseStateChangeListener(events::add);
        // With an empty licence folder the check opens the unlicensed dialog. The dialog is closed
        // before waiting for exactly one event.
        manager.checkLicense();
        closeUnlicensedDialog();
        await(() -> events.size() == 1);
        String key = events.get(0).getKey();
        // The key an event carries must equal the SHA-256 of the manager's secure key.
        assertEquals(new LicenseUtils().SHA256(manager.getSecureKey()), key);

        final List<Boolean> keyed = new CopyOnWriteArrayList<Boolean>();
        EPLicenseStateChangeListener listener = event -> keyed.add(event.isLicensed());
        // Windows are snapshotted here so that any window the wrong-key calls open will show up in
        // the check below.
        List<Window> before = Arrays.asList(Window.getWindows());
        // Both a wrong string and null must be refused with a bad status.
        for (String wrong : new String[] { "wrong", null }) {
            assertEquals(Result.bad, manager.addLicenseStateChangeListener(wrong, listener).getStatus());
            assertEquals(Result.bad, manager.checkLicense(wrong).getStatus());
        }
        // Every window that exists now must already have existed before the wrong-key calls.
        assertTrue("a wrong key started a check", before.containsAll(Arrays.asList(Window.getWindows())));

        // With the right key, both calls report good. The check opens the unlicensed dialog again,
        // so the events list grows to 2 while the keyed listener gets exactly one event: not
        // licensed.
        assertEquals(Result.good, manager.addLicenseStateChangeListener(key, listener).getStatus());
        assertEquals(Result.good, manager.checkLicense(key).getStatus());
        closeUnlicensedDialog();
        await(() -> events.size() == 2 && keyed.size() == 1);
        assertEquals(Collections.singletonList(false), keyed);

        // The secure anchor is the machine's unique name, and the anchor result's value is its
        // SHA-256.
        Result anchor = manager.getAnchor();
        assertEquals(Result.good, anchor.getStatus());
        assertEquals(LicenseUtils.activator.getUniqueMachineName(), manager.getSecureAnchor());
        assertEquals(new LicenseUtils().SHA256(manager.getSecureAnchor()), anchor.getValue());
    }

    @Test
    public void licenseTypeChangeSetsTheMenuItems() throws Exception {
        // Purchased configuration, with the server pointed at a closed port so no licensing call
        // gets an answer.
        TestSupport.loadConfiguration(true, false);
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        LicenseMenu menu = (LicenseMenu) manager.getLicenseMenu();
        // The state change is fired directly, without a licence check, to test only the menu's
        // reaction.
        manager.getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.DEMO_STATE);
        assertMenu(menu, true, false, false);
        manager.getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.LICENSED_STATE);
        assertMenu(menu, false, true, true);
    }

    /** Activate, Deactivate and Update Contact Information; License Details and Where to Buy are always on. */
    private static void assertMenu(LicenseMenu menu, boolean activate, boolean deactivate, boolean update) {
        // Reads items 0, 2, 3, 5 and 6, in that order. The first and last of these must be enabled
        // in every state.
        assertEquals(Arrays.asList(true, activate, deactivate, update, true),
                Arrays.asList(menu.getItem(0).isEnabled(), menu.getItem(2).isEnabled(), menu.getItem(3).isEnabled(),
                        menu.getItem(5).isEnabled(), menu.getItem(6).isEnabled()));
    }

    @Test
    public void demoDetailsShowTheDaysLeftAndOpenPurchaseAndActivation() throws Exception {
        TestSupport.loadConfiguration(true, true);
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        LicenseMenu menu = (LicenseMenu) manager.getLicenseMenu();
        LicenseProperties properties = manager.getLicenseProperties();
        // These properties are put into a demo state with 12 days left before the change is fired.
        // This way the details dialog reads them.
        properties.setDemoActivationID("DEMO-TEST-ID");
        properties.setLicenseType(LicenseType.DEMO_STATE);
        properties.setDaysRemaining(12);
        manager.getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.DEMO_STATE);

        // The click is queued on the event thread. window() then polls until the demo dialog is
        // showing.
        TestSupport.click(menu.getPopupMenu(), "License Details...");
        Window dialog = TestSupport.window(text.getTitle(LicenseDialogText.DEMO_STATE));
        // DAYS_REMAINING is filled with "12", so each expected line carries the same count the
        // properties hold.
        HashMap<String, String> days = new HashMap<String, String>();
        days.put("DAYS_REMAINING", "12");
        for (String line : text.getText(LicenseDialogText.DEMO_STATE, days)) {
            assertTrue(line, TestSupport.text(dialog).contains(line));
        }
        assertEquals(LicenseType.DEMO_STATE, properties.getLicenseType()); // the recheck found no error
        // Where to Buy replaces the details dialog with a window that shows the product's purchase
        // URL.
        TestSupport.click(dialog, "Where to Buy");
        Window purchase = TestSupport.window("Where to Buy");
        assertTrue(TestSupport.text(purchase).contains(manager.getProductProperties().getPurchaseURL()));
        assertFalse(dialog.isShowing());
        TestSupport.click(purchase, "Close");
        // Waits for the purchase window to close before the dialog is reopened, so the next title
        // lookup finds the new one.
        TestSupport.gone("Where to Buy");

        // With 0 days left, the dialog must show the first line of the last-day text.
        properties.setDaysRemaining(0);
        TestSupport.click(menu.getPopupMenu(), "License Details...");
        dialog = TestSupport.window(text.getTitle(LicenseDialogText.DEMO_STATE));
        assertTrue(TestSupport.text(dialog).contains(text.getText(LicenseDialogText.DEMO_LAST_DAY)[0]));
        // Activate must open a wizard and close the details dialog. The wizard is found by its
        // type, since its title is not used here.
        TestSupport.click(dialog, "Activate");
        await(StartupTest::wizardShowing);
        assertFalse(dialog.isShowing());
    }

    /**
     * True once any showing window is an EPWizard. Used as the polling condition above.
     */
    private static boolean wizardShowing() {
        for (Window window : Window.getWindows()) {
            if (window instanceof EPWizard && window.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void contactUpdateWizardStepsWithNextBackAndCancel() throws Exception {
        TestSupport.loadConfiguration(true, false);
        LicensePropertyManager.getInstance().getUserInfo().setFirstName("Ada");
        LicensePropertyManager.getInstance().getUserInfo().setLastName("Lovelace");
        // showWizard can block while its window is open, so it runs on a background thread while
        // this thread clicks.
        final UpdateContactInfoWizard controller = new UpdateContactInfoWizard();
        TestSupport.Background shown = TestSupport.background(() -> {
            controller.showWizard();
            return null;
        });
        Window wizard = TestSupport.window(controller.getTitle());
        AbstractButton back = TestSupport.button(wizard, "< Back");
        AbstractButton next = TestSupport.button(wizard, "Next >");
        // On the first step Back is off and Next is on. After one Next, Back is on and Next is
        // off, so the wizard has two steps.
        assertEquals(Arrays.asList(false, true), Arrays.asList(back.isEnabled(), next.isEnabled()));
        step(wizard, "Next >");
        assertEquals(Arrays.asList(true, false), Arrays.asList(back.isEnabled(), next.isEnabled()));
        step(wizard, "< Back");
        assertEquals(Arrays.asList(false, true), Arrays.asList(back.isEnabled(), next.isEnabled()));
        // After Cancel the window must close and showWizard must return. result() rethrows
        // anything it threw.
        TestSupport.click(wizard, "Cancel");
        TestSupport.gone(controller.getTitle());
        shown.result();

        // Stored details without contact preferences read back with the panel's choices.
        AddressPanel address = new AddressPanel(false);
        // A fresh RegisteredUserInformation sets no contact preference, so email contact being on
        // comes from the panel's own defaults.
        address.setRegisteredUserInformation(new RegisteredUserInformation());
        assertTrue(address.getAddressPanelUserInfo().getContactUpdateInformation().getViaEmail());
    }

    /** Clicks a wizard button and waits until the event thread has handled it. */
    private static void step(Window wizard, String button) throws Exception {
        TestSupport.click(wizard, button);
        // click() queues the click with invokeLater. This empty task runs only after it in the
        // event queue, so button states are read after the click is handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private void closeUnlicensedDialog() throws InterruptedException {
        // Closes the unlicensed dialog and waits until it is no longer showing, so a later lookup
        // cannot find the old one.
        TestSupport.click(TestSupport.window(text.getTitle(LicenseDialogText.UNLICENSED)), "Close");
        TestSupport.gone(text.getTitle(LicenseDialogText.UNLICENSED));
    }

    /**
     * Polls up to 600 times, 50 ms apart, which is about 30 s. The last check is made again so
     * that a timeout fails with an assertion.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
