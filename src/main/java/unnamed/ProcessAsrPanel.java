/*
 * Builds one wizard step that shows a license number and a request code for the user to copy, and
 * takes a response code back from the user. The constructor flag picks activation or deactivation
 * wording and layout. The constructor stores the flag and calls createPanel, which fills
 * super.panel with text looked up by key from WizardTextReader. Both the flag and
 * ConnectivityState's internet check decide which texts, rows and buttons appear. setASRValue and
 * setActivationID fill the displayed codes, and the getShortCode methods read them back. Validity
 * follows the response panel: isValid asks it directly, and its change listener pushes each change
 * to the wizard through fireValidation.
 */
package unnamed;

import com.bradania.text.NumericDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredFieldDisclaimer;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProcessAsrPanel extends EPWizardPanel {
    private ActivationCodePanel requestCode;
    private EPTextField activationRequestField;
    private ActivationCodePanel responseCode;
    private ActivationIdPanel activationIdPanel;
    /**
     * Assigned once in the static block below; it stays null when createLogger throws
     * WizardException, and getLogger hands it out as is.
     */
    private static final EpLogger.LoggerWrapper LOGGER;

    /**
     * True selects the activation title and texts, separate license and request rows with copy
     * buttons, and the "Finish" button name; false selects the deactivation texts, a label/value
     * grid and "Next".
     */
    private boolean activation;

    static{
        // A local is needed because a static final field may be assigned only once, so the catch
        // path can leave the value null without a second assignment.
        EpLogger.LoggerWrapper logger;
        logger = null;
        try{
            logger = EpLogger.getInstance().createLogger(ProcessAsrPanel.class);
        }catch (WizardException ex){
            //no logging ie writing to a black hole
        }

        LOGGER = logger;
    }
    /**
     * The flag must be stored before createPanel runs, because createPanel reads it throughout to
     * pick texts and layout.
     */
    public ProcessAsrPanel(boolean activation) {
        this.activation = activation;

        createPanel();
    }


    /**
     * Only the response panel decides validity; the request field plays no part here, and a
     * WizardException during the check yields false (invalid).
     */
    public boolean isValid() {
        boolean result = false;
        try{
            if(responseCode.isFieldValid()){
                result = true;
            }
        }catch (WizardException ex){
            //no validation if error @ validation ie return false aka invalid
        }
        return result;
    }

    /**
     * Reports true only for exactly 20 characters: 20 digits give true, while 19 or 0 give false.
     * Null text also reports false. Runs through revalidate on every caret move in the request
     * field.
     */
    private final void updateValidation() {
        try{
            if (activationRequestField.getText() != null) {
                if (activationRequestField.getText().length() == 20) {
                    fireValidationChange(true);
                } else {
                    fireValidationChange(false);
                }
            } else {
                fireValidationChange(false);
            }
        }catch (WizardException ex){
            //no validation at this moment
        }
    }

    /**
     * Writes into the license number panel, which createPanel makes non-editable, so this is the
     * only shown way its text changes; on WizardException the old text stays.
     */
    public void setActivationID(String aActivationID) {
        try{
            this.activationIdPanel.setText(aActivationID);
        }catch (WizardException ex){
            //no activation id sine encountered error
        }
    }

    /**
     * Returns the response panel's getASRResponseCode value, or null when that call throws
     * WizardException.
     */
    public String getShortCodeResponse(){
        String result = null;
        try {
            result = responseCode.getASRResponseCode();
        } catch (WizardException e) {
            //no return activation response since error occurred
            result = null;
        }
        return result;
    }

    /**
     * Same as getShortCodeResponse but reads the request panel, the code the user copies out.
     */
    public String getShortCodeRequest(){
        String result = null;
        try {
            result = requestCode.getASRResponseCode();
        } catch (WizardException e) {
            //no return activation response since error occurred
            result = null;
        }
        return result;
    }

    /**
     * Fills the request code panel shown for copying; on WizardException the previous code
     * remains.
     */
    public void setASRValue(String aActivationRequest) {
        try{
            requestCode.setCode(aActivationRequest);
        }catch (WizardException ex){
            //request code left unchanged on error
        }
    }

    /**
     * Fixed name, returned the same for both values of the activation flag.
     */
    public String getName() {
        return "ProcessASRFilePanel";
    }

    /**
     * This function handles the actual creation of the panel to be created.
     */
    public void createPanel() {
        // ACTIVATION_TYPE and BUTTON_NAME are substituted into each text fetched with map:
        // activation gives ("Activation", "Finish"), deactivation gives ("Deactivation", "Next").
        String activationTxt;
        String buttonName = "Finish";
        if (activation) {
            activationTxt = "Activation";
        } else {
            activationTxt = "Deactivation";
            buttonName = "Next";
        }
        HashMap map = new HashMap();
        map.put("ACTIVATION_TYPE", activationTxt);
        map.put("BUTTON_NAME", buttonName);

        // Replaces the inherited panel; the text column goes in NORTH, filler in CENTER and the
        // required-field disclaimer in SOUTH.
        super.panel = new JPanel(new BorderLayout());


        Box vBox = new Box(BoxLayout.Y_AXIS);
        EPLabel title = null;

        //The title of the panel
        if (activation) {
            title = new EPLabel(WizardTextReader.getInstance().getTitle(WizardTextReader.PROCESS_ASR_ACTIVATION, map));
        } else {
            title = new EPLabel(WizardTextReader.getInstance().getTitle(WizardTextReader.PROCESS_ASR, map));
        }
        // Keeps the label's font family and size and changes only the style to bold.
        title.setFont(new Font(title.getFont().getName(), Font.BOLD,
                               title.getFont().getSize()));
        vBox.add(GUIFactory.createLeftJustifiedBox(title));
        vBox.add(Box.createVerticalStrut(15));

        //This is the main label of the panel.
        String[] labelText = null;
        if (activation) {
            labelText = WizardTextReader.getInstance().getText(WizardTextReader.
                    PROCESS_ASR_ACTIVATION, map);
        } else {
            labelText = WizardTextReader.getInstance().getText(WizardTextReader.
                    PROCESS_ASR, map);
        }
        //Main label text shown when there is no internet connection.
        String[] offlineLabelText = WizardTextReader.getInstance().getText(WizardTextReader.
            PROCESS_ASR_ACTIVATION_OFFLINE);

        // Online shows the flag-specific intro text; offline shows the offline text instead, with
        // an extra 10px strut before it, so the two spacings differ.
        if (ConnectivityState.getInstance().isCanConnectToInternet()) {
            vBox.add(GUIFactory.createLeftJustifiedBox(labelText));
            vBox.add(Box.createVerticalStrut(10));
        }
        else {
            vBox.add(Box.createVerticalStrut(10));
            vBox.add(GUIFactory.createLeftJustifiedBox(offlineLabelText));
            vBox.add(Box.createVerticalStrut(10));
        }
        vBox.add(Box.createVerticalStrut(10));
        // The license number is display-only (neither editable nor enabled); its text comes from
        // setActivationID and is read by the copy button below.
        activationIdPanel = new ActivationIdPanel();
        activationIdPanel.setEditable(false);
        activationIdPanel.setEnabled(false);


        EPLabel activationIDLabel = new EPLabel("License Number:");
        this.requestCode = new ActivationCodePanel(true);
        EPLabel activationLabel = new EPLabel("Activation Request:");
        // Width and maximum length are both 20, and NumericDocument is applied, matching the exact
        // 20-character length updateValidation requires.
        activationRequestField = new EPTextField(20);
        GUIFactory.formatEPField(activationRequestField);
        activationRequestField.setMaxLength(20);
        activationRequestField.setDocument(new NumericDocument());
        activationRequestField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                try{
                    // Each caret move reruns the 20-character check; a WizardException from it is
                    // ignored, so the wizard keeps its last validity.
                    revalidate(ProcessAsrPanel.this);
                }catch (WizardException ex){
                    //no validation
                }
            }
        });
        JButton copyActivationRequestButton = new JButton();
        copyActivationRequestButton.setText("Click here to Copy");
        copyActivationRequestButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // Copies only when the request panel returns a non-null code; the code is read
                // again for the copy, so the current value at click time goes to the clipboard.
                if (ProcessAsrPanel.getRequestCode(ProcessAsrPanel.this).getASRResponseCode() != null) {
                	ClipboardUtility.copyUtility(ProcessAsrPanel.getRequestCode(ProcessAsrPanel.this).getASRResponseCode());
                }
            }
        });

        EPRequiredLabel activationResponseLabel = new EPRequiredLabel(
                "Activation Response:");
        // This response panel is the one isValid and the change listener below consult.
        this.responseCode = new ActivationCodePanel(false);


        //notify the wizard when the validity of the response field changes
        responseCode.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                try{
                    // Pushes the response panel's validity on every change, so the wizard is told
                    // at once instead of only when it calls isValid.
                    fireValidation(ProcessAsrPanel.this, responseCode.isFieldValid());
                }catch (WizardException ex){
                    //no validation
                }

            }
        });

        JButton pasteResponseButton = new JButton();
        pasteResponseButton.setText("Click here to Paste");
        pasteResponseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                try {
					// Replaces the response code with the clipboard contents; if pasteUtility
					// throws AWTException the error is logged and the response stays as it was.
					getResponseCode(ProcessAsrPanel.this).setCode(ClipboardUtility.pasteUtility());
				} catch (AWTException ex) {
					getLogger().error("Clipboard has no data or incorrect response code", ex);
				}
            }
        });

        // Create copy button for activation ID.
        JButton copyActivationIDButton = new JButton();
        copyActivationIDButton.setText("Click here to Copy");
        copyActivationIDButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // Copies the license number only when getActivationID returns non-null, reading it
                // again at click time.
                if (ProcessAsrPanel.getActivationIdPanel(ProcessAsrPanel.this).getActivationID() != null) {
                	ClipboardUtility.copyUtility(ProcessAsrPanel.getActivationIdPanel(ProcessAsrPanel.this).getActivationID());
                }
            }
        });
        // Built for both flag values, but added to the layout only in the activation branch below,
        // and hidden when offline.
        JPanel activationBoxPanel = ProcessAsrPanel.this.createActivationRow(
                activationIDLabel, copyActivationIDButton);
        // Activation gets two left-justified rows (license number, then request) each with a copy
        // button. Deactivation gets a two-row grid of labels beside the license panel and request
        // panel with 5px gaps and no copy buttons.
        if (activation) {
            vBox.add(GUIFactory.createLeftJustifiedBox(activationBoxPanel));
            vBox.add(Box.createVerticalStrut(10));
            vBox.add(GUIFactory.createLeftJustifiedBox(createRequestRow(
                    activationLabel, copyActivationRequestButton)));

        } else {
            vBox.add(GUIFactory.createGrid(new JComponent[] {activationIDLabel, activationLabel}
                                         , new JComponent[] {activationIdPanel.getPanel(), requestCode}
                                         , 5, 5));
        }
        // labelText is reused for the second text, which is shown only offline; online shows the
        // ActivationPanels panel plus PROCESS_ASR2_ONLINE instead.
        labelText = WizardTextReader.getInstance().getText(WizardTextReader.
                PROCESS_ASR2, map);

        //Second label text, shown when an internet connection is available.
        String[] onlineLabelText = WizardTextReader.getInstance().getText(WizardTextReader.
            PROCESS_ASR2_ONLINE);

        if (ConnectivityState.getInstance().isCanConnectToInternet()) {
            vBox.add(Box.createVerticalStrut(10));
            vBox.add(GUIFactory.createLeftJustifiedBox(ActivationPanels.
                    createActivationPanel()));
            vBox.add(Box.createVerticalStrut(10));
            vBox.add(GUIFactory.createLeftJustifiedBox(onlineLabelText));
            vBox.add(Box.createVerticalStrut(10));
        }
        else {
            vBox.add(Box.createVerticalStrut(10));
            vBox.add(GUIFactory.createLeftJustifiedBox(labelText));
            vBox.add(Box.createVerticalStrut(10));
            // Offline, no clipboard buttons are shown and the license row built above is hidden.
            pasteResponseButton.setVisible(false);
            copyActivationRequestButton.setVisible(false);
            activationBoxPanel.setVisible(false);
        }

        vBox.add(Box.createVerticalStrut(10));
        vBox.add(GUIFactory.createLeftJustifiedBox(createResponseRow(
                activationResponseLabel, pasteResponseButton)));
        vBox.add(Box.createVerticalStrut(20));

        // Recomputes the same pairs as at the top of createPanel; activationTxt and buttonName
        // have not changed since, so PROCESS_ASR3 gets identical substitutions.
        if (activation) {
            activationTxt = "Activation";
        } else {
            activationTxt = "Deactivation";
            buttonName = "Next";
        }

        map = new HashMap();
        map.put("ACTIVATION_TYPE", activationTxt);
        map.put("BUTTON_NAME", buttonName);

        labelText = WizardTextReader.getInstance().getText(WizardTextReader.
                PROCESS_ASR3, map);
        vBox.add(GUIFactory.createLeftJustifiedBox(labelText));
        vBox.add(Box.createVerticalStrut(20));
        super.panel.add(vBox, BorderLayout.NORTH);

        vBox = new Box(BoxLayout.Y_AXIS);
        // In BorderLayout, CENTER takes the spare height, which keeps the text column at the top
        // and the disclaimer at the bottom.
        vBox.add(Box.createVerticalGlue());
        super.panel.add(vBox, BorderLayout.CENTER);

        vBox = new Box(BoxLayout.Y_AXIS);
        vBox.add(Box.createVerticalGlue());
        vBox.add(GUIFactory.createLeftJustifiedBox(new
                EPRequiredFieldDisclaimer()));
        vBox.add(Box.createVerticalStrut(25));
        super.panel.add(vBox, BorderLayout.SOUTH);
    }

    /**
     * This function creates the row containing the button and edit that users
     * the Activation Response.
     *
     * @param label EPRequiredLabel the label to be shown at the left of the panel.
     * @param button JButton the button that shuold be at the right.
     * @return JPanel the panel created for this.
     */
    private final JPanel createResponseRow(EPRequiredLabel label,
                                           JButton button) {


        // Returns null on WizardException; the caller passes whatever comes back into
        // createLeftJustifiedBox.
        try{
		    JPanel result = new JPanel();
		    result.setLayout(new BorderLayout());
		
		    JPanel thisRow = new JPanel();
		    thisRow.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		    thisRow.setLayout(new GridBagLayout());
		
		    GridBagConstraints c = new GridBagConstraints();
		    // GridBagLayout copies the constraints on each add, so one object is reused: fill and
		    // weightx 0.50 carry to all three columns, and only the fields set afterwards differ.
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.weightx = 0.50;
		    c.gridx = 0;
		    c.gridy = 0;
		    c.anchor = GridBagConstraints.LINE_START;
		    thisRow.add(label, c);
		
		    c.gridx = 1;
		    c.gridy = 0;
		    thisRow.add(responseCode, c);
		
		    c.gridx = 2;
		    c.gridy = 0;
		    // Only the button gets a 10px left gap; the response panel sits directly after the
		    // label.
		    c.insets = new Insets(0, 10, 0, 0);
		    c.anchor = GridBagConstraints.LINE_END;
		    thisRow.add(button, c);
		
		    // BEFORE_LINE_BEGINS is the west side for this left-to-right row, so the row keeps its
		    // preferred width instead of stretching across.
		    result.add(thisRow, BorderLayout.BEFORE_LINE_BEGINS);
		    return result;
		
		}catch (WizardException ex){
		    return null;
		}
		
        
    }


    /**
     * Same three-column row as the response row, but the request panel gets a 5px left gap. The
     * copy button gets 15px except on Mac, where it inherits the 5px set for the previous column.
     */
    private final JPanel createRequestRow(EPLabel label, JButton button) {

        JPanel result = new JPanel();
        result.setLayout(new BorderLayout());

        JPanel thisRow = new JPanel();
        thisRow.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        thisRow.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 0.50;
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.LINE_START;
        thisRow.add(label, c);

        c.gridx = 1;
        c.gridy = 0;
        c.insets = new Insets(0, 5, 0, 0);
        thisRow.add(requestCode, c);

        c.gridx = 2;
        c.gridy = 0;
        if (!isMacOs()) {
            c.insets = new Insets(0, 15, 0, 0);
        }
        c.anchor = GridBagConstraints.LINE_END;
        thisRow.add(button, c);

        result.add(thisRow, BorderLayout.BEFORE_LINE_BEGINS);
        return result;
    }


    /**
     * This function creates the row containing the button and edit that shows
     * the License Number.
     *
     * @param label EPLabel the label to be shown at the left of the panel.
     * @param button JButton the button that shuold be at the right.
     * @return JPanel the panel created for this.
     */
    private final JPanel createActivationRow(EPLabel label, JButton button) {

        // Per-platform gaps: on Mac the license panel gets 2px and the button 7px; elsewhere they
        // get 5px and 25px. Returns null on WizardException.
        try{
		    JPanel result = new JPanel();
		    result.setLayout(new BorderLayout());
		
		    JPanel thisRow = new JPanel();
		    thisRow.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		    thisRow.setLayout(new GridBagLayout());
		
		    GridBagConstraints c = new GridBagConstraints();
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.weightx = 0.50;
		    c.gridx = 0;
		    c.gridy = 0;
		    c.anchor = GridBagConstraints.LINE_START;
		    thisRow.add(label, c);
		
		    c.gridx = 1;
		    c.gridy = 0;
		    if (isMacOs()) {
		        c.insets = new Insets(0, 2, 0, 0);
		    } else {
		        c.insets = new Insets(0, 5, 0, 0);
		    }
		    thisRow.add(activationIdPanel.getPanel(), c);
		
		    c.gridx = 2;
		    c.gridy = 0;
		    if (isMacOs()) {
		        c.insets = new Insets(0, 7, 0, 0);
		    } else {
		        c.insets = new Insets(0, 25, 0, 0);
		    }
		    c.anchor = GridBagConstraints.LINE_END;
		    thisRow.add(button, c);
		
		    result.add(thisRow, BorderLayout.BEFORE_LINE_BEGINS);
		    return result;

        }catch (WizardException ex){
            return null;
        }
    }

    /**
     * True when the os.name property starts with "Mac", e.g. "Mac OS X"; false for other names or
     * on WizardException.
     */
    private final boolean isMacOs() {
        try{
            String osName = System.getProperty("os.name");
            return osName.startsWith("Mac");
        }catch (WizardException ex){
            return false;
        }
    }

    /**
     * Static entry point the caret listener uses to reach the private updateValidation.
     */
    public static void revalidate(ProcessAsrPanel instance) {
        instance.updateValidation();
    }

    /**
     * Static accessors on an instance let the anonymous listeners reach the private fields.
     */
    public static ActivationCodePanel getRequestCode(ProcessAsrPanel instance) {
        return instance.requestCode;
    }

    public static ActivationCodePanel getResponseCode(ProcessAsrPanel instance) {
        return instance.responseCode;
    }

    /**
     * Forwards the validity to the wizard, ignoring a WizardException so a listener never fails.
     */
    public static void fireValidation(ProcessAsrPanel instance, boolean isFieldValid) {
        try{
            instance.fireValidationChange(isFieldValid);
        }catch (WizardException ex){
            //no validation
        }
    }

    /**
     * May return null, as set up in the static block.
     */
    public static EpLogger.LoggerWrapper getLogger() {
        return LOGGER;
    }

    public static ActivationIdPanel getActivationIdPanel(ProcessAsrPanel instance) {
        return instance.activationIdPanel;
    }
}
