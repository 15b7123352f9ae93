/*
 * Drives the licence activation wizard through its real Swing windows from the test thread,
 * finding dialogs by title and buttons by label through TestSupport. Each test loads a
 * configuration, then opens the wizard in one of three ways: from the unlicensed dialog, from a
 * LicenseActivationWizard built on the event thread, or from the Licensing menu. It then steps
 * through the wizard and checks the refusal dialog each step shows. Every wait helper polls up to
 * 600 times at 50 ms, about 30 seconds, before it asserts. Text fields are only read and set
 * inside invokeAndWait, and leftover windows are closed after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradania.licensing.LicensePropertyManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.stream.XMLInputFactory;

import org.junit.After;
import org.junit.Test;

/**
 * The activation wizard as the unlicensed dialog and the Licensing menu start it: the online
 * request refused by the licence server, the personal and address steps, and the manual
 * short-code steps without a server.
 */
public class ActivationWizardTest {

    /**
     * The ID in the dashed form the paste button takes. After pasting, fieldTexts expects its six
     * dash-separated groups in six showing fields, joined by spaces.
     */
    private static final String ID = "ABCD-1234-EFGH-5678-IJKL-7";
    /**
     * Differs from ID only in its last group, and the tests treat it as a demo ID.
     */
    private static final String DEMO_ID = "ABCD-1234-EFGH-5678-IJKL-0";
    /**
     * Both text singletons build the titles and first lines the tests expect, so the assertions
     * follow whatever text the wizard itself reads.
     */
    private final LicenseDialogText dialogs = LicenseDialogText.getInstance();
    private final WizardTextReader wizardTexts = WizardTextReader.getInstance();

    /**
     * Closing leftovers keeps the next test's title lookups from finding a dialog this test left
     * open.
     */
    @After
    public void closeWindows() {
        TestSupport.closeWindows();
    }

    /**
     * The unlicensed dialog's Activate License button opens the wizard. wizard() then finds it as
     * the showing window with a Next button.
     */
    @Test
    public void onlineRegistrationRequestIsRefusedForAnUnknownOrDemoId() throws Exception {
        TestSupport.loadConfiguration(true, true);
        LicensePropertyManager.getInstance().checkLicense();
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.UNLICENSED)), "Activate License");
        Window wizard = wizard();
        // Next stays disabled until an ID fills the fields.
        assertFalse(TestSupport.button(wizard, "Next >").isEnabled());

        paste(wizard, ID);
        assertEquals("ABCD 1234 EFGH 5678 IJKL 7", fieldTexts(wizard));
        // refused() closes the refusal dialog and the wizard stays on the activation step, which
        // is why a second paste can follow at once.
        refused(wizard, "Next >", LicenseDialogText.INVALID_ACTIVATION_ID, null);
        // A demo ID is looked up through the registered-user request, refused the same way.
        paste(wizard, DEMO_ID);
        refused(wizard, "Next >", LicenseDialogText.INVALID_ACTIVATION_ID, null);

        // Index 5 is the sixth editable field, the last ID group. Clearing only that group
        // disables Next again, so the button follows each field, not just the paste.
        type(wizard, 5, "");
        waitEnabled(wizard, "Next >", false);
        cancel(wizard);
    }

    /**
     * The wizard is built directly here, so the test can mark the ID valid itself and reach the
     * personal and finish steps. Closing the unlicensed dialog first leaves the wizard as the only
     * window with a Next button.
     */
    @Test
    public void personalStepRefusesBadNameOrEmailAndFinishShowsTheActivationRefusal() throws Exception {
        TestSupport.loadConfiguration(true, true);
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        manager.checkLicense();
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.UNLICENSED)), "Close");
        // What the registration answer stores when it lets the wizard go on.
        RegisteredUserInformation user = new RegisteredUserInformation();
        user.setContactUpdateInformation(new ContactUpdateInformation());
        user.setSystemInfo(new SystemInformation());
        manager.setUserInfo(user);
        // A one-element array lets the Runnable hand the controller built on the event thread back
        // to the test thread.
        final LicenseActivationWizard[] controller = new LicenseActivationWizard[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                controller[0] = new LicenseActivationWizard(LicensePropertyManager.getInstance().getProductProperties().getFrame());
            }
        });
        // showWizard runs through TestSupport.background, so the test thread stays free to click
        // the windows it opens.
        TestSupport.background(() -> {
            controller[0].showWizard();
            return null;
        });
        Window wizard = wizard();
        paste(wizard, ID);
        // Marking the ID valid before Next moves the wizard on to the personal information panel.
        controller[0].setActivationIDValid(true);
        TestSupport.click(wizard, "Next >");
        waitShown(wizard, wizardTexts.getTitle(WizardTextReader.PERSONAL_INFO_PANEL));

        // With every field empty, both checks fail and the title gains the " and First/Last Name"
        // suffix.
        refused(wizard, "Next >", LicenseDialogText.INVALID_EMAIL_ADDRESS, " and First/Last Name");
        // Editable fields 0, 1 and 2 are the e-mail, first name and last name. An address without
        // a dot is still refused, now under the plain e-mail title.
        type(wizard, 0, "jane@example");
        type(wizard, 1, "Jane");
        type(wizard, 2, "Doe");
        refused(wizard, "Next >", LicenseDialogText.INVALID_EMAIL_ADDRESS, "");
        type(wizard, 0, "jane@example.com");
        // A digit in the last name is refused by a dialog whose title starts with a space.
        // refused() is not used here because only the title is checked.
        type(wizard, 2, "D0e");
        TestSupport.click(wizard, "Next >");
        Window dialog = TestSupport.window(" " + dialogs.getTitle(LicenseDialogText.INVALID_FIRST_LAST_NAME));
        TestSupport.click(dialog, "Close");
        type(wizard, 2, "Doe");
        TestSupport.click(wizard, "Next >");
        // Finish turning enabled shows the wizard reached its last step.
        waitEnabled(wizard, "Finish", true);

        // Declining to cancel keeps what was entered for the activation request.
        TestSupport.click(wizard, "Cancel");
        // Answering No leaves the wizard open at the same step.
        TestSupport.click(TestSupport.window(wizardTexts.getTitle(WizardTextReader.CANCEL_REGISTRATION_CONFIRMATION)), "No");
        // Fills the ERROR_CODE token of the expected text with the value compared against the
        // dialog.
        HashMap<String, String> code = new HashMap<String, String>();
        code.put("ERROR_CODE", "-1000");
        dialog = refused(wizard, "Finish", LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, null);
        // refused() only checks the first text line. This also checks the second line, which
        // carries the error code.
        assertTrue(TestSupport.text(dialog).contains(dialogs.getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, code)[1]));
        // The e-mail and the corrected last name were stored in the manager's user information
        // even though activation was then refused.
        assertEquals("jane@example.com", manager.getUserInfo().getEmailAddress());
        assertEquals("Doe", manager.getUserInfo().getLastName());
        cancel(wizard);
    }

    /**
     * With false as the second load argument, the web service client's calls fail, as the SOAP
     * test in ServedModelTest shows. The wizard therefore takes the manual short-code steps.
     */
    @Test
    public void offlineShortCodeStepShowsTheRequestAndRefusesAWrongResponse() throws Exception {
        TestSupport.loadConfiguration(true, false);
        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        // Writes a request file at the path the product properties name, so the short-code step
        // has a request to show.
        File asr = new File(manager.getProductProperties().getShortCodeASRFile());
        FileOutputStream out = new FileOutputStream(asr);
        out.write("activation short-code request file".getBytes("UTF-8"));
        out.close();
        final LicenseMenu menu = (LicenseMenu) manager.getLicenseMenu();
        manager.checkLicense();
        TestSupport.click(TestSupport.window(dialogs.getTitle(LicenseDialogText.UNLICENSED)), "Close");
        // invokeLater keeps the test thread from waiting on the menu item's handler, which opens
        // the wizard.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menu.getItem(2).doClick(); // Activate...
            }
        });
        Window wizard = wizard();
        paste(wizard, ID);
        TestSupport.click(wizard, "Next >");
        waitShown(wizard, wizardTexts.getTitle(WizardTextReader.SYSTEM_INFORMATION_PANEL));
        // The system information step shows the pasted ID again in its fields.
        assertEquals("ABCD 1234 EFGH 5678 IJKL 7", fieldTexts(wizard));
        TestSupport.click(wizard, "Next >");
        // Tokens for the step title and refusal text, naming the activation type and the Finish
        // button.
        HashMap<String, String> activation = new HashMap<String, String>();
        activation.put("ACTIVATION_TYPE", "Activation");
        activation.put("BUTTON_NAME", "Finish");
        waitShown(wizard, wizardTexts.getTitle(WizardTextReader.PROCESS_ASR_ACTIVATION, activation));
        // The first showing field holds the request that jniActivator computes from the file, and
        // the response field follows it after a space.
        assertTrue(fieldTexts(wizard).startsWith(LicenseServiceBase.jniActivator.getShortCodeASR(asr.getPath()) + " "));
        // type() counts only editable, enabled fields, so index 0 is the response field, not the
        // request shown before it.
        type(wizard, 0, "123456789012");
        refused(wizard, "Finish", LicenseDialogText.INVALID_SHORT_CODE_RESPONSE, null, activation);

        // A demo ID cannot be activated by hand.
        TestSupport.click(wizard, "< Back");
        TestSupport.click(wizard, "< Back");
        waitShown(wizard, wizardTexts.getTitle(WizardTextReader.ACTIVATION_PANEL));
        paste(wizard, DEMO_ID);
        TestSupport.click(wizard, "Next >");
        waitShown(wizard, wizardTexts.getTitle(WizardTextReader.SYSTEM_INFORMATION_PANEL));
        // The demo ID passes the activation panel and is refused at the system information step's
        // Next.
        refused(wizard, "Next >", LicenseDialogText.DEMO_ACTIVATION_ID_USED_FOR_PURCHASE_PRE, null);

        // Without the request file the step that says so is the last one.
        assertTrue(asr.delete());
        TestSupport.click(wizard, "< Back");
        waitShown(wizard, wizardTexts.getTitle(WizardTextReader.ACTIVATION_PANEL));
        paste(wizard, ID);
        TestSupport.click(wizard, "Next >");
        // Without the request file, Next leads to a step whose Finish and Next are both disabled,
        // so Cancel is the only way out.
        waitShown(wizard, wizardTexts.getTitle(WizardTextReader.MANUAL_ACTIVATION_NO_ASR_FILE, activation));
        assertFalse(TestSupport.button(wizard, "Finish").isEnabled());
        assertFalse(TestSupport.button(wizard, "Next >").isEnabled());
        cancel(wizard);
    }

    /**
     * Parses two activate results without any window. An error response leaves responseXML null,
     * and a response leaves the error null.
     */
    @Test
    public void activateResponseHandsOnItsResultsErrorAndResponseXML() throws Exception {
        ActivateResponse refused = parseActivateResponse(
                "<errorResponse><code>NO_ACTIVATIONS_REMAINING</code><details>all in use</details></errorResponse>");
        assertEquals(ErrorCode.NO_ACTIVATIONS_REMAINING, refused.getErrorResponse().getCode());
        assertNull(refused.getResponseXML());
        // The parser turns the &lt; and &gt; entities into the literal text "<response/>".
        ActivateResponse granted = parseActivateResponse("<responseXML>&lt;response/&gt;</responseXML>");
        assertEquals("<response/>", granted.getResponseXML());
        assertNull(granted.getErrorResponse());
    }

    @Test
    public void enterOnResetActivationChecksTheSelectedMachineLikeAClick() throws Exception {
        TestSupport.loadConfiguration(true, true);
        // Called only for its effect before the dialog is built; the returned controller is not
        // used.
        LicenseControllers.getActivationInformationController();
        // One fulfillment with machine name pc-1 and no activation date, which the dialog lists as
        // "pc-1   Activated Date: Unknown".
        final Fulfillment[] fulfillments = {Fulfillment.FulfillmentFactory.parse(XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(
                "<fulfillment xmlns=\"" + BeanSupport.NS + "\"><fulfillmentId>FID-1</fulfillmentId><machineName>pc-1</machineName></fulfillment>")))};
        // The dialog is built in the background, and its result read at the end is the dialog
        // itself, used for canContinue.
        TestSupport.Background shown = TestSupport.background(() -> new ActivationResetDialog(new JFrame(), "Reset",
                new String[]{"Activated on:"}, null, ID, fulfillments, LicenseServiceBase.webServiceClient));
        Window reset = TestSupport.window("Reset");
        // Selecting the machine's row is what enables Reset Activation.
        TestSupport.click(reset, "pc-1   Activated Date: Unknown");
        final AbstractButton ok = TestSupport.button(reset, "Reset Activation");
        waitEnabled(reset, "Reset Activation", true);
        // Calls the button's key listeners directly with an Enter press on the event thread, so
        // the check does not depend on keyboard focus.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener listener : ok.getKeyListeners()) {
                listener.keyPressed(new KeyEvent(ok, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        String notEligible = dialogs.getTitle(LicenseDialogText.FORCE_RETURN_NOT_ELIGIBLE);
        // Enter leads to the same not-eligible dialog as a click. After OK the reset dialog is
        // still showing.
        TestSupport.click(TestSupport.window(notEligible), "OK");
        TestSupport.gone(notEligible);
        assertTrue(reset.isShowing());
        TestSupport.click(reset, "Try Another License Number");
        // Choosing another licence number ends the dialog with canContinue false.
        assertFalse(((ActivationResetDialog) shown.result()).canContinue());
    }

    /**
     * Wraps the result in an activateResponse element in BeanSupport.NS, the namespace the factory
     * parses.
     */
    private static ActivateResponse parseActivateResponse(String result) throws Exception {
        String xml = "<activateResponse xmlns=\"" + BeanSupport.NS + "\"><activateResult>" + result
                + "</activateResult></activateResponse>";
        return ActivateResponse.ActivateResponseFactory.parse(
                XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml)));
    }

    /** The showing wizard: the dialog with a Next button. */
    private static Window wizard() throws InterruptedException {
        // Returns the first showing window with a Next button, polling about 30 seconds before
        // failing with the list of showing windows.
        for (int i = 0; i < 600; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && TestSupport.button(window, "Next >") != null) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No wizard; showing: " + TestSupport.showing());
    }

    /** Puts an activation ID on the clipboard and pastes it with the panel's paste button. */
    private static void paste(Window wizard, String id) throws Exception {
        // No clipboard owner is needed, since only the paste button reads the contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(id), null);
        TestSupport.click(wizard, "Click here to Paste");
        // Waiting for Next to enable shows the pasted ID was taken into the fields.
        waitEnabled(wizard, "Next >", true);
    }

    /** Clicks the button, expects the dialog of that text key (title and first line) and closes it. */
    private Window refused(Window wizard, String button, String key, String titleSuffix) throws Exception {
        // An empty token map fills no placeholders in the title and text.
        return refused(wizard, button, key, titleSuffix, new HashMap<String, String>());
    }

    /**
     * The title is the key's title plus the optional suffix. The method checks the first text
     * line, closes the dialog and waits until it is gone, so a later lookup of the same title
     * finds a new dialog. The closed dialog is returned so callers can check more of its text.
     */
    private Window refused(Window wizard, String button, String key, String titleSuffix, HashMap<String, String> tokens)
            throws Exception {
        TestSupport.click(wizard, button);
        String title = dialogs.getTitle(key, tokens) + (titleSuffix == null ? "" : titleSuffix);
        Window dialog = TestSupport.window(title);
        assertTrue(TestSupport.text(dialog).contains(dialogs.getText(key, tokens)[0]));
        TestSupport.click(dialog, "Close");
        TestSupport.gone(title);
        return dialog;
    }

    /**
     * Confirms with Yes on the cancel confirmation, then polls up to about 30 seconds for the
     * wizard to hide.
     */
    private void cancel(Window wizard) throws Exception {
        TestSupport.click(wizard, "Cancel");
        String title = wizardTexts.getTitle(WizardTextReader.CANCEL_REGISTRATION_CONFIRMATION);
        TestSupport.click(TestSupport.window(title), "Yes");
        TestSupport.gone(title);
        for (int i = 0; i < 600 && wizard.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(wizard.isShowing());
    }

    /**
     * Walks the component tree depth-first in component order, collecting showing text components
     * without descending into them. Callers' field indexes depend on this order.
     */
    private static List<JTextComponent> fields(Container container, List<JTextComponent> found) {
        for (Component component : container.getComponents()) {
            if (component instanceof JTextComponent && component.isShowing()) {
                found.add((JTextComponent) component);
            } else if (component instanceof Container) {
                fields((Container) component, found);
            }
        }
        return found;
    }

    /** The showing text fields of the current step, separated by spaces. */
    private static String fieldTexts(final Window wizard) throws Exception {
        final StringBuilder texts = new StringBuilder();
        // Runs on the event thread and fills the builder the test thread returns after
        // invokeAndWait.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (JTextComponent field : fields(wizard, new ArrayList<JTextComponent>())) {
                    texts.append(texts.length() == 0 ? "" : " ").append(field.getText());
                }
            }
        });
        return texts.toString();
    }

    /** Sets the text of the index-th showing editable field of the current step. */
    private static void type(final Window wizard, final int index, final String text) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List<JTextComponent> editable = new ArrayList<JTextComponent>();
                for (JTextComponent field : fields(wizard, new ArrayList<JTextComponent>())) {
                    if (field.isEditable() && field.isEnabled()) {
                        editable.add(field);
                    }
                }
                // If there are fewer editable fields than the index, the exception is raised on
                // the event thread and invokeAndWait passes it back as an
                // InvocationTargetException.
                editable.get(index).setText(text);
            }
        });
    }

    /**
     * The button is looked up once and polled for up to about 30 seconds. The label serves as the
     * assertion message.
     */
    private static void waitEnabled(Window wizard, String label, boolean enabled) throws InterruptedException {
        AbstractButton button = TestSupport.button(wizard, label);
        for (int i = 0; i < 600 && button.isEnabled() != enabled; i++) {
            Thread.sleep(50);
        }
        assertEquals(label, enabled, button.isEnabled());
    }

    /** Waits until a showing label of the wizard has that text and the step's buttons are set. */
    private static void waitShown(Window wizard, String text) throws Exception {
        for (int i = 0; i < 600; i++) {
            if (shownLabel(wizard, text)) {
                // The empty task returns only after the events queued before it have run, so the
                // new step's button states are set when the method returns.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                    }
                });
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No step showing \"" + text + "\"");
    }

    /**
     * Searches depth-first for a showing label whose text equals the given text exactly.
     */
    private static boolean shownLabel(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel && component.isShowing() && text.equals(((JLabel) component).getText())) {
                return true;
            }
            if (component instanceof Container && shownLabel((Container) component, text)) {
                return true;
            }
        }
        return false;
    }
}
