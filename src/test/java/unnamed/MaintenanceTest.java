/*
 * Starts deactivation, contact information update and repair through LicenseControllers on a
 * background thread, and answers the dialogs they open from the test thread. Before each call,
 * licensed() writes an activation ID, the checked-out product ID and the licensed type straight
 * into the licence properties, so the controllers act as on an activated installation. Each test
 * then expects a refusal dialog and dismisses it with close(). Where the Background was kept,
 * result() is read to wait for the controller call to finish before the last checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.config.LicenseProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/**
 * Deactivation, contact information update and repair of a licensed installation, started from
 * the controllers as the licence menu and the licence check start them. The licensed state is set
 * through the licence properties, behind the check the stand-ins never pass.
 */
public class MaintenanceTest {

    /**
     * The ID written into the properties; the deactivation test checks it survives and the repair
     * test finds it in the refusal.
     */
    private static final String ACTIVATION_ID = "ABCD-EFGH-JKLM-NPQR-STUV-W";

    @After
    public void closeWindows() {
        TestSupport.closeWindows();
    }

    /**
     * Sets both the current and the last known licence type, so either one read by a controller
     * reports licensed.
     */
    private static LicenseProperties licensed() {
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        LicenseProperties properties = manager.getLicenseProperties();
        properties.setActivationID(ACTIVATION_ID);
        properties.setCheckedOutProductIDForTS(manager.getProductProperties().getLicensableFeature().getProductIDForCheckedOutFeature());
        properties.setLicenseType(LicenseType.LICENSED_STATE);
        properties.setLastKnownLicenseType(LicenseType.LICENSED_STATE);
        return properties;
    }

    private static String title(String key) {
        return LicenseDialogText.getInstance().getTitle(key);
    }

    /**
     * Repair opens dialogs the test must answer, so it runs in the background and the returned
     * Background is waited on later.
     */
    private static TestSupport.Background repair() {
        return TestSupport.background(new Callable<Object>() {
            public Object call() {
                LicenseControllers.getRepairController().repair();
                return null;
            }
        });
    }

    /** Closes the dialog of that title with its Close button and waits until it is gone. */
    private static String close(String title) throws Exception {
        Window dialog = TestSupport.window(title);
        String text = TestSupport.text(dialog);
        TestSupport.click(dialog, "Close");
        TestSupport.gone(title);
        return text;
    }

    @Test
    public void deactivationIsRefusedWithTheNativeErrorCodeAndTheLicenceStays() throws Exception {
        TestSupport.loadConfiguration(true, true);
        LicenseProperties properties = licensed();
        TestSupport.Background call = TestSupport.background(new Callable<Object>() {
            public Object call() throws Exception {
                LicenseControllers.getDeactivationController().returnLicense();
                return null;
            }
        });
        // Yes on the return confirmation lets returnLicense go on to the native return.
        TestSupport.click(TestSupport.window(title(LicenseDialogText.RETURN_CONFIRMATION)), "Yes");

        HashMap<String, String> code = new HashMap<String, String>();
        // The expected second text line carries the code of
        // ClientErrorCode.NO_FULFILLMENT_TO_RETURN.
        code.put("ERROR_CODE", "" + ClientErrorCode.NO_FULFILLMENT_TO_RETURN.getCode());
        String shown = close(title(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED));
        assertTrue(shown, shown.contains(LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, code)[1]));
        // Waiting for returnLicense to finish before the check makes sure the refusal left the
        // activation ID unchanged.
        call.result();
        assertEquals(ACTIVATION_ID, properties.getActivationID());
    }

    @Test
    public void contactInformationUpdateShowsTheServersRefusal() throws Exception {
        TestSupport.loadConfiguration(true, true);
        licensed();
        TestSupport.background(new Callable<Object>() {
            public Object call() {
                LicenseControllers.getUpdateContactInfoController().updateContactInformation();
                return null;
            }
        });
        close(title(LicenseDialogText.UNABLE_TO_RETRIEVE_CONTACT_INFO));
    }

    @Test
    public void onlineRepairIsRefusedAndNamesTheActivationID() throws Exception {
        TestSupport.loadConfiguration(true, true);
        licensed();
        TestSupport.Background call = repair();
        String shown = close(title(LicenseDialogText.UNABLE_TO_REPAIR));
        // The dialog splits the ID across lines as "\n - \n". Replacing that with a dash rejoins
        // it before the search.
        assertTrue(shown, shown.replace("\n - \n", "-").contains(ACTIVATION_ID));
        call.result();
        // The online repair dialog is also gone once the call has returned.
        TestSupport.gone(title(LicenseDialogText.ONLINE_REPAIR));
    }

    @Test
    public void manualRepairRefusesAWrongResponseCodeAndCancelAsks() throws Exception {
        // With false as the second argument, repair takes the manual short-code wizard.
        TestSupport.loadConfiguration(true, false);
        licensed();
        // Writes a request template at the path the product properties name, from which the wizard
        // builds its request code.
        FileWriter asr = new FileWriter(LicensePropertyManager.getInstance().getProductProperties().getShortCodeASRFile());
        asr.write("short-code request template\n");
        asr.close();
        TestSupport.Background call = repair();

        // A controller built with an empty string serves only to read the wizard title.
        String wizardTitle = new ActivationRepairWizardController("").getTitle();
        final Window wizard = TestSupport.window(wizardTitle);
        // (?s) lets .* span lines, so this asks that some line of the wizard text is exactly
        // twenty digits, the shown request code.
        assertTrue(TestSupport.text(wizard), TestSupport.text(wizard).matches("(?s).*\\n\\d{20}\\n.*"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                responseField(wizard).setText("123456789012");
            }
        });
        TestSupport.click(wizard, "Finish");
        close(title(LicenseDialogText.INVALID_REPAIR_SHORT_CODE_RESPONSE));
        // A wrong response is refused without closing the wizard, so the user can try again.
        assertTrue(wizard.isShowing());

        // Cancel asks for confirmation; Yes closes the wizard and lets repair return.
        TestSupport.click(wizard, "Cancel");
        String confirmTitle = WizardTextReader.getInstance().getTitle(WizardTextReader.CANCEL_MANUAL_REPAIR_CONFIRMATION);
        TestSupport.click(TestSupport.window(confirmTitle), "Yes");
        TestSupport.gone(wizardTitle);
        call.result();
    }

    /** The one editable text field of the repair page: the response code. */
    private static JTextComponent responseField(Container container) {
        // Returns the first showing, editable text component found depth-first, or null if there
        // is none.
        for (Component component : container.getComponents()) {
            if (component instanceof JTextComponent && ((JTextComponent) component).isEditable() && component.isShowing()) {
                return (JTextComponent) component;
            }
            if (component instanceof Container) {
                JTextComponent field = responseField((Container) component);
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }
}
