/*
 * Exercises the served licence model: the registration form that sends user details to the
 * tracker, the server settings dialog, the Licensing menu items enabled per licence type, and the
 * SOAP client calls. Each test runs under a fresh user.name, so the tracker sees a user it has not
 * met. load() registers an exit listener that records each requested ExitReason in exits, and
 * awaitExit polls that list. Fields are set on the event thread through type(), and the tracker's
 * outgoing registrations can be recorded by swapping in a subclass of its stub.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradania.licensing.LicensePropertyManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axis2.AxisFault;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The served model against the stand-in tracker (which lends nothing and whose FLEXlm stand-in
 * refuses every checkout), and the SOAP send path both stubs share.
 */
public class ServedModelTest {

    private final LicenseDialogText dialogs = LicenseDialogText.getInstance();
    /**
     * Copy-on-write, because the exit listener may add from another thread while awaitExit reads.
     */
    private final List<ExitReason> exits = new CopyOnWriteArrayList<ExitReason>();
    /**
     * The real user name, restored after each test.
     */
    private String osUser;

    // Each test is a user the stand-in tracker has not met.
    @Before
    public void newUser() {
        osUser = System.getProperty("user.name");
        // The nanoTime suffix makes the name differ between tests and runs.
        System.setProperty("user.name", "served-" + System.nanoTime());
    }

    @After
    public void closeWindows() {
        System.setProperty("user.name", osUser);
        TestSupport.closeWindows();
    }

    @Test
    public void registrationSendsTheFormToTheTrackerThenTheNetworkCheckoutIsRefused() throws Exception {
        load(true);
        // Installed before checkLicense so the registration the form sends is recorded.
        List<String> registrations = captureRegistrations();
        LicensePropertyManager.getInstance().checkLicense();

        Window form = TestSupport.window("User Registration");
        List<JTextComponent> fields = fields(form, new ArrayList<JTextComponent>());
        // Field order is first name, last name, phone, project and e-mail. An address without a
        // dot keeps Register disabled.
        String[] values = {"Ada", "Lovelace", "555-0100", "Engines", "ada@example"};
        for (int i = 0; i < values.length; i++) {
            type(fields.get(i), values[i]);
        }
        assertFalse(TestSupport.button(form, "Register").isEnabled());
        type(fields.get(4), "ada@example.org");
        assertTrue(TestSupport.button(form, "Register").isEnabled());
        TestSupport.click(form, "Register");

        String title = dialogs.getTitle(LicenseDialogText.NO_LICENSES_REMAINING);
        Window refused = TestSupport.window(title);
        assertTrue(TestSupport.text(refused).contains("Example Designer"));
        TestSupport.click(refused, "Close");
        // Closing the no-licences dialog requests the NO_ACTIVATIONS_AVAILABLE exit.
        awaitExit(ExitReason.NO_ACTIVATIONS_AVAILABLE);

        // The first recorded request is checked element by element, each as name>value< in its
        // XML.
        String user = registrations.get(0);
        for (String field : new String[] {"firstName>Ada<", "lastName>Lovelace<", "phoneNumber>555-0100<",
                "emailAddress>ada@example.org<", "project>Engines<"}) {
            assertTrue(user, user.contains(field));
        }
        // As the host does on closing: the refused checkout leaves nothing to check in.
        LicenseControllers.getLicenseStateController().checkInServedLicense();
        // No tracker call names this user, so no check-in was sent for the refused checkout.
        assertFalse(TestSupport.SERVER.getTrackerCalls().toString().contains(System.getProperty("user.name")));
    }

    @Test
    public void serverSettingsRefuseAnEmptyNameAndLettersThenSaveAndCheckAgain() throws Exception {
        // Without saved settings, the check opens the server settings dialog.
        File folder = load(false);
        LicensePropertyManager.getInstance().checkLicense();

        Window settings = TestSupport.window(dialogs.getTitle(LicenseDialogText.GENERATE_CLIENT_SERVER_PROPERTIES_CLIENT));
        List<JTextComponent> fields = fields(settings, new ArrayList<JTextComponent>());
        // Retry is enabled only while the server name is not empty.
        type(fields.get(0), "x");
        assertTrue(TestSupport.button(settings, "Retry").isEnabled());
        type(fields.get(0), "");
        assertFalse(TestSupport.button(settings, "Retry").isEnabled());
        // A port with letters is refused as a whole, leaving the field empty.
        type(fields.get(1), "27a00");
        assertEquals("", fields.get(1).getText());
        type(fields.get(1), "27000");

        // Cancel and Yes request the CAN_NOT_CONNECT_TO_SERVER exit, yet the settings dialog stays
        // usable, as the next lines type into it and click Retry.
        TestSupport.click(settings, "Cancel");
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.CLIENT_CANCEL_SERVER_CONFIG)), "Yes");
        awaitExit(ExitReason.CAN_NOT_CONNECT_TO_SERVER);

        // Saved settings naming the stand-in reach its tracker on the check that follows.
        type(fields.get(0), "localhost:" + TestSupport.SERVER.getPort());
        TestSupport.click(settings, "Retry");
        Window form = TestSupport.window("User Registration");
        Properties saved = new Properties();
        // The settings are saved in the folder as an XML properties file named
        // ClientServerProperties.FILE_NAME.
        FileInputStream in = new FileInputStream(new File(folder, ClientServerProperties.FILE_NAME));
        saved.loadFromXML(in);
        in.close();
        assertEquals("localhost:" + TestSupport.SERVER.getPort(), saved.getProperty("SERVER_NAME"));
        assertEquals("27000", saved.getProperty("SERVER_PORT"));

        // Cancelling the registration with Yes requests the DID_NOT_REGISTER exit and closes the
        // form.
        TestSupport.click(form, "Cancel");
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.CANCEL_LICENSE_SERVER_REGISTRATION)), "Yes");
        awaitExit(ExitReason.DID_NOT_REGISTER);
        TestSupport.gone("User Registration");
    }

    @Test
    public void licensingMenuFollowsTheLicenceTypeAndReachesTheServedPaths() throws Exception {
        load(true);
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        JMenu menu = manager.getLicenseMenu();
        // Details, Borrow, Return, Server Settings
        assertEquals("[false, false, false, false]", enabled(menu));
        // In the unlicensed state only Server Settings is enabled.
        manager.getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.UNLICENSED_STATE);
        assertEquals("[false, false, false, true]", enabled(menu));

        manager.getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.LICENSED_STATE);
        // In the licensed state Borrow and Server Settings are enabled, and Borrow is refused with
        // the can-not-borrow dialog.
        assertEquals("[false, true, false, true]", enabled(menu));
        TestSupport.click(menu.getPopupMenu(), "Borrow License...");
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.CAN_NOT_BORROW)), "Close");

        manager.getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicenseType.SERVED_STATE);
        // In the served state Details, Return and Server Settings are enabled.
        assertEquals("[true, false, true, true]", enabled(menu));
        TestSupport.click(menu.getPopupMenu(), "License Details...");
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.BORROWED_LICENSED)), "Close");
        // Return finds no fulfillment, then opens the settings dialog; Cancel and Yes there close
        // it.
        TestSupport.click(menu.getPopupMenu(), "Return Borrowed License");
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.CAN_NOT_RETURN_NO_FULFILLMENT)), "Close");
        String settings = dialogs.getTitle(LicenseDialogText.GENERATE_CLIENT_SERVER_PROPERTIES_CLIENT);
        TestSupport.click(TestSupport.window(settings), "Cancel");
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.CANCEL_CAN_NOT_RETURN_LICENSE)), "Yes");
        TestSupport.gone(settings);
        // None of these menu paths requested an application exit.
        assertTrue(exits.isEmpty());
    }

    @Test
    public void soapCallsAnswerYesOrNoRefuseWithAnErrorResponseAndFailAsAxisFaults() throws Exception {
        TestSupport.loadConfiguration(true, true);
        // A LicenseManager is built for the loaded configuration, and the client is then read from
        // LicenseServiceBase.
        new LicenseManager();
        LicensingServiceStub client = LicenseServiceBase.webServiceClient;
        // The server answers true for can-connect and false for the force-return pin. An empty
        // deactivate request gets an INVALID_REQUEST_XML error with non-empty details.
        assertTrue(client.canConnectToActivationServer(new CanConnectToActivationServer()).getCanConnectToActivationServerResult());
        assertFalse(client.createForceReturnPin(new CreateForceReturnPin()).getCreateForceReturnPinResult());
        ErrorResponse error = client.deactivate(new Deactivate()).getErrorResponse();
        assertEquals(ErrorCode.INVALID_REQUEST_XML, error.getCode());
        assertTrue(error.getDetails().length() > 0);
        // An operation the server does not know comes back as an AxisFault whose message names it.
        try {
            client.getProductInfoForactivationID(new GetProductInfoForActivationID());
            fail("an operation the server does not know must fail");
        } catch (AxisFault fault) {
            assertTrue(fault.getMessage(), fault.getMessage().contains("getProductInfoForactivationID"));
        }

        // After loading with false and building a new manager, the first call fails as an
        // AxisFault.
        TestSupport.loadConfiguration(true, false);
        new LicenseManager();
        try {
            LicenseServiceBase.webServiceClient.canConnectToActivationServer(new CanConnectToActivationServer());
            fail("a closed port must fail");
        } catch (AxisFault expected) {
        }
    }

    /** Loads the served example, optionally with settings naming the stand-in, and hears the exit requests. */
    private File load(boolean withSettings) throws Exception {
        File folder = TestSupport.loadConfiguration(false, true);
        if (withSettings) {
            ClientServerProperties settings = LicensePropertyManager.getInstance().getClientServerProperties();
            settings.setServerName("localhost:" + TestSupport.SERVER.getPort());
            settings.setServerPort("27000");
            settings.saveProperties();
        }
        LicensePropertyManager.getInstance().getApplicationExitEventManager().addApplicationExitListener(
                new ApplicationExitListener() {
                    public void applicationExit(ReasonHolder reason) {
                        exits.add(reason.getReason());
                    }
                });
        return folder;
    }

    /** The add-user requests the tracker client sends from now on, as XML. */
    private static List<String> captureRegistrations() throws Exception {
        final List<String> sent = new CopyOnWriteArrayList<String>();
        Field stub = ServedLicenseTrackerClient.class.getDeclaredField("trackerService");
        stub.setAccessible(true);
        ServedLicenseTrackerClient client = ServedLicenseTrackerClient.getInstance();
        String url = ((LicensingServiceStub2) stub.get(client))._getServiceClient().getOptions().getTo().getAddress();
        stub.set(client, new LicensingServiceStub2(url) {
            public AddServedLicenseUserResponse addServedLicenseUser(AddServedLicenseUser request) throws RemoteException {
                sent.add(request.getOMElement(null, OMAbstractFactory.getOMFactory()).toString());
                return super.addServedLicenseUser(request);
            }
        });
        return sent;
    }

    private void awaitExit(ExitReason reason) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds; the failure message lists the exits
        // seen.
        for (int i = 0; i < 200 && !exits.contains(reason); i++) {
            Thread.sleep(50);
        }
        assertTrue(exits.toString(), exits.contains(reason));
    }

    /**
     * Collects every text component depth-first, showing or not, without descending into them. The
     * tests' field indexes follow this order.
     */
    private static List<JTextComponent> fields(Container container, List<JTextComponent> found) {
        for (Component component : container.getComponents()) {
            if (component instanceof JTextComponent) {
                found.add((JTextComponent) component);
            } else if (component instanceof Container) {
                fields((Container) component, found);
            }
        }
        return found;
    }

    // On the event thread, so the dialogs' caret listeners see the change.
    private static void type(final JTextComponent field, final String text) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                field.setText(text);
            }
        });
    }

    /**
     * Counts only JMenuItem entries, so separators do not shift positions, and gives a string such
     * as "[false, true, false, true]" for the tests to compare.
     */
    private static String enabled(JMenu menu) {
        List<Boolean> enabled = new ArrayList<Boolean>();
        for (Component item : menu.getMenuComponents()) {
            if (item instanceof JMenuItem) {
                enabled.add(item.isEnabled());
            }
        }
        return enabled.toString();
    }
}
