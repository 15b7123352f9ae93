/*
 * Builds the deactivation wizard step: the user copies a deactivation request code and enters or
 * pastes the response code. The constructor calls createPanel, which fills super.panel with
 * WizardTextReader texts chosen by ConnectivityState's internet check. The row builders create the
 * copy and paste buttons, visible only when online. As in ProcessAsrPanel, isValid and the
 * response panel's change listener both derive validity from responseCode alone. setASRValue fills
 * the request code and the getShortCode methods read both codes back.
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProcessDeactivationPanel extends EPWizardPanel {
    private ActivationCodePanel requestCode;
    private EPTextField deactivationRequestField;
    private ActivationCodePanel responseCode;
    /**
     * Assigned once in the static block; stays null when createLogger throws
     * DeactivationWizardException.
     */
    private static final EpLogger.LoggerWrapper LOGGER;

    static{
        // The local lets the catch path leave the final field null with a single assignment.
        EpLogger.LoggerWrapper logger;
        logger = null;
        try{
            logger = EpLogger.getInstance().createLogger(ProcessDeactivationPanel.class);
        }catch (DeactivationWizardException ex){
            //no logging ie writing to a black hole
        }

        LOGGER = logger;
    }
    /**
     * The whole layout is built here, so every field is set once construction returns.
     */
    public ProcessDeactivationPanel() {
        createPanel();
    }


    /**
     * Only the response panel decides validity; any DeactivationWizardException during the check
     * gives false.
     */
    public boolean isValid() {
        boolean result = false;
        try{
            if(responseCode.isFieldValid()){
                result = true;
            }
        }catch (DeactivationWizardException ex){
            //no validation occuring here return result in false aka invalid
        }
        return result;
    }

    /**
     * Returns the response panel's code, or null on DeactivationWizardException.
     */
    public String getShortCodeResponse(){
        String result = null;
        try {
            result = responseCode.getASRResponseCode();
        } catch (DeactivationWizardException e) {
            //no response returned so setting the result to null
            result = null;
        }
        return result;
    }

    /**
     * Returns the request panel's code, or null on DeactivationWizardException.
     */
    public String getShortCodeRequest(){
        String result = null;
        try {
            result = requestCode.getASRResponseCode();
        } catch (DeactivationWizardException e) {
            //no request data returned so setting result to null
            result = null;
        }
        return result;
    }

    /**
     * Fills the request code the user copies; on DeactivationWizardException it stays unchanged.
     */
    public void setASRValue(String aActivationRequest) {
        try{
            requestCode.setCode(aActivationRequest);
        }catch (DeactivationWizardException ex){
            //data not passed in if error considered during setting request data
        }
    }

    /**
     * Fixed name identifying this step, different from the one ProcessAsrPanel returns.
     */
    public String getName() {
        return "ProcessDeactivationRequestPanel";
    }

    /**
     * This function handles the actual creation of the panel to be created.
     */
    public void createPanel() {
        // Content goes in NORTH, filler in CENTER and the required-field disclaimer in SOUTH.
        super.panel = new JPanel(new BorderLayout());

        Box vBox = new Box(BoxLayout.Y_AXIS);

        //The title of the panel
        String titleStr = "";
        // Online and offline use different title keys; unlike ProcessAsrPanel, no template map is
        // passed.
        if (ConnectivityState.getInstance().isCanConnectToInternet())
            titleStr = WizardTextReader.getInstance().getTitle(WizardTextReader.PROCESS_MANUAL_DEACTIVATION);
        else
            titleStr = WizardTextReader.getInstance().getTitle(WizardTextReader.PROCESS_MANUAL_DEACTIVATION_OFFLINE);
        EPLabel title = new EPLabel(titleStr);
        // Keeps the font family and size, only making it bold.
        title.setFont(new Font(title.getFont().getName(), Font.BOLD,
                               title.getFont().getSize()));

        vBox.add(GUIFactory.createLeftJustifiedBox(title));
        vBox.add(Box.createVerticalStrut(15));

        //This is the main label of the panel.
        String[] labelText;
        // The intro text follows the same online/offline choice as the title.
        if (ConnectivityState.getInstance().isCanConnectToInternet()){
            labelText =  WizardTextReader.getInstance().getText(WizardTextReader.
                    PROCESS_MANUAL_DEACTIVATION);
        }
        else{
            labelText = WizardTextReader.getInstance().getText(WizardTextReader.
                PROCESS_MANUAL_DEACTIVATION_OFFLINE);
        }
        vBox.add(GUIFactory.createLeftJustifiedBox(labelText));
        vBox.add(Box.createVerticalStrut(15));

        EPLabel requestLabel = new EPLabel("Deactivation Request:");
        this.requestCode = new ActivationCodePanel(true);
        // Limited to 20 numeric characters, the exact length updateValidation needs; every caret
        // move reruns that check through revalidate.
        deactivationRequestField = new EPTextField(20);
        GUIFactory.formatEPField(deactivationRequestField);
        deactivationRequestField.setMaxLength(20);
        deactivationRequestField.setDocument(new NumericDocument());
        deactivationRequestField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                try{
                    revalidate(ProcessDeactivationPanel.this);
                }catch (DeactivationWizardException ex){
                    //no validation
                }
            }
        });

        // The copy button inside this row is hidden when offline, leaving only the label and the
        // code.
        vBox.add(GUIFactory.createLeftJustifiedBox(createRequestRow(requestLabel)));
        vBox.add(Box.createVerticalStrut(30));



        // Cleared here and assigned again before its next use below.
        labelText = null;
        // Extra instructions appear only offline, and the PROCESS_MANUAL_DEACTIVATION4 text below
        // only online; each test asks ConnectivityState again.
        if (!ConnectivityState.getInstance().isCanConnectToInternet()){
            //additional instructions shown when there is no internet connection
            String textKey = WizardTextReader.PROCESS_MANUAL_DEACTIVATION1;

            vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(textKey)));
            vBox.add(Box.createVerticalStrut(10));
        }

        if (ConnectivityState.getInstance().isCanConnectToInternet()){
            vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.
                    PROCESS_MANUAL_DEACTIVATION4)));
        }

        EPRequiredLabel responseLabel = new EPRequiredLabel("Deactivation Response:");
        // This response panel is what isValid and the listener below consult.
        this.responseCode = new ActivationCodePanel(false);
        //notify the wizard when the validity of the response field changes
        responseCode.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                try{
                    // Reports the response panel's validity on every change; a
                    // DeactivationWizardException is ignored, so the wizard keeps its last state.
                    fireValidation(ProcessDeactivationPanel.this, responseCode.isFieldValid());
                }catch (DeactivationWizardException ex){
                    //no data validated
                }
            }
        });
        vBox.add(Box.createVerticalStrut(15));
        vBox.add(GUIFactory.createLeftJustifiedBox(createResponseRow(responseLabel)));
        vBox.add(Box.createVerticalStrut(40));


        //This is the second label of the panel.
        labelText = null;
        // The closing text switches between online and offline keys like the title.
        if(ConnectivityState.getInstance().isCanConnectToInternet()){
            labelText = WizardTextReader.getInstance().getText(WizardTextReader.
                    PROCESS_MANUAL_DEACTIVATION2);
        }
        else{
            labelText = WizardTextReader.getInstance().getText(WizardTextReader.
                    PROCESS_MANUAL_DEACTIVATION_OFFLINE2);
        }
        vBox.add(GUIFactory.createLeftJustifiedBox(labelText));
        vBox.add(Box.createVerticalStrut(5));

        super.panel.add(vBox, BorderLayout.NORTH);

        vBox = new Box(BoxLayout.Y_AXIS);
        // CENTER takes the spare height, keeping the text at the top and the disclaimer at the
        // bottom.
        vBox.add(Box.createVerticalGlue());
        super.panel.add(vBox, BorderLayout.CENTER);

        
        vBox = new Box(BoxLayout.Y_AXIS);
        vBox.add(Box.createVerticalGlue());
        vBox.add(GUIFactory.createLeftJustifiedBox(new EPRequiredFieldDisclaimer()));
        vBox.add(Box.createVerticalStrut(25));
        super.panel.add(vBox, BorderLayout.SOUTH);
    }

    /**
     * This function creates the row containing the paste button and edit that
     * holds the Deactivation Response.
     *
     * @param label EPRequiredLabel the label to be shown at the left of the panel.
     * @return JPanel the panel created for this.
     */
    private final JPanel createResponseRow(EPRequiredLabel label) {

        // The paste button is made here and hidden when offline. Label, response panel and button
        // sit in row 0, with 10px left gaps before the panel and button. Returns null on
        // DeactivationWizardException.
        try{
		    JButton pasteResponseButton = createPasteButton();
		    JPanel result = new JPanel();
		    result.setLayout(new BorderLayout());
		
		    JPanel thisRow = new JPanel();
		    thisRow.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		    thisRow.setLayout(new GridBagLayout());
		
		    GridBagConstraints c = new GridBagConstraints();
		    // GridBagLayout copies the constraints on each add, so one object serves all three
		    // columns and the shared fill and weightx carry over.
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.weightx = 0.50;
		    c.gridx = 0;
		    c.gridy = 0;
		    c.anchor = GridBagConstraints.LINE_START;
		    thisRow.add(label, c);
		
		    c.gridx = 1;
		    c.gridy = 0;
		    c.insets = new Insets(0, 10, 0, 0);
		    thisRow.add(responseCode, c);
		
		    c.gridx = 2;
		    c.gridy = 0;
		    c.anchor = GridBagConstraints.LINE_END;
		    c.insets = new Insets(0, 10, 0, 0);
		    thisRow.add(pasteResponseButton, c);
		
		    // BEFORE_LINE_BEGINS places the row at the west side, so it keeps its preferred width.
		    result.add(thisRow, BorderLayout.BEFORE_LINE_BEGINS);
		    return result;

        }catch (DeactivationWizardException ex){
            return null;
        }
    }

    /**
     * This function creates the row containing the copy button and edit that
     * holds the Deactivation Request.
     *
     * @param label EPLabel the label to be shown at the left of the panel.
     * @return JPanel the panel created for this.
     */
    private final JPanel createRequestRow(EPLabel label) {
        // Same layout as the response row but with the request panel and a copy button; returns
        // null on DeactivationWizardException.
        try{
		    JButton button = createCopyButton();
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
		    c.insets = new Insets(0, 10, 0, 0);
		    thisRow.add(requestCode, c);
		
		    c.gridx = 2;
		    c.gridy = 0;
		    c.anchor = GridBagConstraints.LINE_END;
		    c.insets = new Insets(0, 10, 0, 0);
		    thisRow.add(button, c);
		
		    result.add(thisRow, BorderLayout.BEFORE_LINE_BEGINS);
		    return result;
        }catch (DeactivationWizardException ex){
            return null;
        }
    }



    /**
     * Reports true only when the request field holds exactly 20 characters (20 digits gives true,
     * 19 gives false); null text reports false.
     */
    private final void updateValidation() {
        if (deactivationRequestField.getText() != null) {
            if (deactivationRequestField.getText().length() == 20) {
                fireValidationChange(true);
            } else {
                fireValidationChange(false);
            }
        } else {
            fireValidationChange(false);
        }
    }

    /**
     * The copy button puts the request code on the clipboard only when it is non-null, reading it
     * again at click time. It is visible only when ConnectivityState reports an internet
     * connection.
     */
    private final JButton createCopyButton() {
        try{
		    JButton copyRequestButton = new JButton("Click here to Copy");
		    copyRequestButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent ev) {
		            if (ProcessDeactivationPanel.getRequestCode(ProcessDeactivationPanel.this).getASRResponseCode() != null) {
		            	ClipboardUtility.copyUtility(ProcessDeactivationPanel.getRequestCode(ProcessDeactivationPanel.this).getASRResponseCode());
		            }
		        }
		    });
		    copyRequestButton.setVisible(ConnectivityState.getInstance().isCanConnectToInternet());
		    return copyRequestButton;
        }catch (DeactivationWizardException ex){
            //no copy button
            return null;
        }
    }

    /**
     * The paste button replaces the response code with the clipboard contents; an AWTException is
     * logged with its message and the response stays as it was. Visible only when online.
     */
    private final JButton createPasteButton() {
		try{
		    JButton pasteButton = new JButton("Click here to Paste");
		    pasteButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent ev) {
		            try {
						ProcessDeactivationPanel.this.responseCode.setCode(ClipboardUtility.pasteUtility());
					} catch (AWTException e) {
						getLogger().error("Paste action is not performed, " + e.getMessage(), e);
					}
		        }
		    });
		    pasteButton.setVisible(ConnectivityState.getInstance().isCanConnectToInternet());
		    return pasteButton;
		}catch (DeactivationWizardException ex){
		    return null;
		}

    }

    /**
     * Static entry point the caret listener uses to reach the private updateValidation.
     */
    public static void revalidate(ProcessDeactivationPanel instance) {
        instance.updateValidation();
    }

    /**
     * Static accessors on an instance let the anonymous listeners reach the private fields.
     */
    public static ActivationCodePanel getRequestCode(ProcessDeactivationPanel instance) {
        return instance.requestCode;
    }

    public static ActivationCodePanel getResponseCode(ProcessDeactivationPanel instance) {
        return instance.responseCode;
    }

    /**
     * Forwards the validity to the wizard, ignoring a DeactivationWizardException.
     */
    public static void fireValidation(ProcessDeactivationPanel instance, boolean isFieldValid) {
        try{
            instance.fireValidationChange(isFieldValid);
        }catch (DeactivationWizardException ex){
            //no validation
        }
    }

    /**
     * May return null, as set up in the static block.
     */
    public static EpLogger.LoggerWrapper getLogger() {
        return LOGGER;
    }
}
