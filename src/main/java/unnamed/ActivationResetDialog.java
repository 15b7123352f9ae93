/*
 * A modal Swing dialog that shows an activation ID and the machines it was activated on, and lets
 * the user either pick a named machine for an activation reset or, when the caller passes a
 * positive count, use an available activation instead. Each constructor builds and shows the
 * dialog through layoutDialog, so it returns only after the dialog is disposed; callers then read
 * canContinue, noForceReturn and the selected fulfillment and machine getters. Choosing a machine
 * and pressing OK asks the licensing service whether a reset is allowed and asks the user to
 * confirm. It then starts ResetPinWorker, which looks up the registered user, requests a PIN by
 * email through createPinAndEmail, and sets confirmed from the outcome.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Results live in instance fields that the button listeners and the worker write, and the public
 * getters read once the modal dialog has closed.
 */
public class ActivationResetDialog {
    /**
     * Disposed by the available-activation OK path, by either cancel handler, or by the worker
     * after a PIN was emailed.
     */
    private JDialog dialog;
    private Window owner;
    /**
     * True only after the user takes the available activation or a PIN email succeeds; cancel, an
     * ineligible reset and a failed email all leave it false.
     */
    private boolean confirmed;
    /**
     * Set only on the available-activation path, where no reset is done.
     */
    private boolean forceReturnDisabled;
    private LicensingServiceStub service;

    /**
     * Holds the action command of the selected radio button: either a fulfillment ID or
     * availableActivationCommand.
     */
    private String selectedForceReturnFulfillmentId;
    private String selectedForceReturnComputerName;
    /**
     * Stays 0 unless the third constructor is used; a positive value adds a preselected radio
     * button and switches the button labels to OK and Cancel.
     */
    private int availableActivations;

    /**
     * Used as an action command that marks the available-activation choice apart from real
     * fulfillment IDs.
     */
    private final String availableActivationCommand = "AVAILABLE_ACTIVATION";
    /**
     * Fulfillments without a machine name get this label and are listed as plain text, so they
     * can't be chosen for a reset.
     */
    private final String unknownMachineLabel = "Unknown Machine";

    /**
     * The call blocks until the modal dialog is closed, because layoutDialog ends by making it
     * visible.
     */
    public ActivationResetDialog(JFrame parent, String title, String[] message, String[] message2, String activationId, Fulfillment[] colFulfillment, LicensingServiceStub service) {
        dialog = new JDialog(parent);
        owner = parent;
        this.service = service;
        layoutDialog(title, message, message2, activationId, colFulfillment);
    }

    public ActivationResetDialog(JDialog parent, String title, String[] message, String[] message2, String activationId, Fulfillment[] colFulfillment, LicensingServiceStub service) {
        dialog = new JDialog(parent);
        owner = parent;
        this.service = service;
        layoutDialog(title, message, message2, activationId, colFulfillment);
    }

    /**
     * availableActivations must be assigned before layoutDialog runs, since the layout reads it to
     * choose labels and to add the extra option.
     */
    public ActivationResetDialog(JDialog parent, String title, String[] message, String[] message2, String activationId, Fulfillment[] colFulfillment, LicensingServiceStub service, int availableActivations) {
        dialog = new JDialog(parent);
        owner = parent;
        this.service = service;
        this.availableActivations = availableActivations;
        layoutDialog(title, message, message2, activationId, colFulfillment);
    }

    private final void layoutDialog(String title, String[] message, String[] message2, String activationId, Fulfillment[] colFulfillment) {
        JPanel topHalfPanel = new JPanel(new BorderLayout());
        Box topHalfBox = new Box(BoxLayout.Y_AXIS);
        dialog.setTitle(title);

        int maxLength = 0;
        for (String line : message) {
            if (line.length() > maxLength) {
                maxLength = line.length();
            }
        }
        if (message2 != null) {
            for (String line : message2) {
                if (line.length() > maxLength) {
                    maxLength = line.length();
                }
            }
        }

        // Only the available-activation button and buttons for named machines join this group, so
        // its selection is always one of those.
        ButtonGroup bg = new ButtonGroup();
        String[] contents = message;

        Box contentsBox = GUIFactory.createLeftJustifiedBox(contents);
        topHalfBox.add(contentsBox);
        topHalfBox.add(Box.createVerticalStrut(10));

        // A disabled, read-only field that only displays the activation ID being reset.
        ActivationIdPanel activationFulfillmentField = new ActivationIdPanel();
        activationFulfillmentField.setEnabled(false);
        activationFulfillmentField.setEditable(false);
        activationFulfillmentField.setText(activationId);

        Box activationIdBox = GUIFactory.createLeftJustifiedBox(activationFulfillmentField.getPanel());
        topHalfBox.add(activationIdBox);
        topHalfBox.add(Box.createVerticalStrut(20));
        int i;
        if (message2 != null) {
            contentsBox = GUIFactory.createLeftJustifiedBox(message2);
            topHalfBox.add(contentsBox);
        }

        topHalfBox.add(Box.createVerticalStrut(10));

        // Stays true unless at least one fulfillment has a machine name; the reset hint is added
        // only when a selectable machine exists.
        boolean equalNull = true;
        if (colFulfillment != null && colFulfillment.length > 0) {
            for (i = 0; i < colFulfillment.length; i++)
                if (colFulfillment[i].getMachineName() != null) {
                    equalNull = false;
                    break;
                }

            if (!equalNull) {

                String[] otherActivations2 = new String[2];
                otherActivations2[0] = "If you don't have access to your other computers, you can perform ";
                otherActivations2[1] = "an activation reset: ";
                contentsBox = GUIFactory.createLeftJustifiedBox(otherActivations2);
                topHalfBox.add(contentsBox);
            }
        }
        String okButtonText = "Reset Activation";
        if (availableActivations > 0) {
            okButtonText = "OK";
        }

        final JButton okBtn = new JButton(okButtonText);
        // OK starts disabled and is enabled when any grouped radio button is clicked, or at once
        // when the available-activation option is preselected.
        okBtn.setEnabled(false);

        int j;
        final JPanel boxPanel = new JPanel(new GridLayout(0, 1));
        final Box listBox = new Box(BoxLayout.Y_AXIS);
        final JScrollPane scrollPane = new JScrollPane(listBox);
        int fulfillmentCount = colFulfillment != null ? colFulfillment.length : 0;
        System.out.println(fulfillmentCount);
        // Height is 45 pixels plus 10 per fulfillment, capped at 30 entries: 5 fulfillments give
        // 95, while 40 give 345, the same as 30.
        scrollPane.setPreferredSize(new Dimension(350, 45 + ((fulfillmentCount > 30) ? 30 : fulfillmentCount) * 10));
        // The available option is preselected so that OK works at once and returns without a
        // server call.
        if (availableActivations > 0) {
            JRadioButton availableActivationBtn = new JRadioButton(availableActivationCommand);
            availableActivationBtn.setActionCommand(availableActivationCommand);
            availableActivationBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        okBtn.setEnabled(true);

                    } catch (DialogActionException exc) {
                    }
                }
            });
            availableActivationBtn.setText("Use Current Available Activation");
            availableActivationBtn.setSelected(true);
            okBtn.setEnabled(true);
            bg.add(availableActivationBtn);
            topHalfBox.add(Box.createVerticalStrut(10));

            boxPanel.add(availableActivationBtn);
            listBox.add(GUIFactory.createLeftJustifiedBox(availableActivationBtn));
        }
        if (colFulfillment != null) {
            if (colFulfillment.length > 0) {
                topHalfBox.add(Box.createVerticalStrut(10));
                for (j = 0; j < colFulfillment.length; j++) {
                    // The fulfillment ID becomes the action command, which the OK handler uses to
                    // look the machine name back up.
                    final JRadioButton rb = new JRadioButton(colFulfillment[j].getFulfillmentId());
                    rb.setActionCommand(colFulfillment[j].getFulfillmentId());
                    rb.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            try {
                                okBtn.setEnabled(true);
                            } catch (DialogActionException exc) {
                            }
                        }
                    });
                    String computerName = unknownMachineLabel;
                    String fulfillmentDate = "Unknown";
                    if (colFulfillment[j].getMachineName() != null) {

                        computerName = colFulfillment[j].getMachineName();

                    }
                    if (colFulfillment[j].getFulfillmentDate() != null) {
                        fulfillmentDate = colFulfillment[j].getFulfillmentDate();
                    }
                    rb.setText(computerName + "   Activated Date: " + fulfillmentDate);
                    // Machines with no name appear only as text and never join the group, so they
                    // can't be selected.
                    if (computerName.equals(unknownMachineLabel)) {
                        listBox.add(GUIFactory.createLeftJustifiedBox(computerName + "   Activated Date: " + fulfillmentDate));
                    } else {
                        bg.add(rb);
                        listBox.add(GUIFactory.createLeftJustifiedBox(rb));
                    }

                }
                // The list is shown only when there is at least one fulfillment; otherwise OK is
                // hidden and only the cancel button remains.
                contentsBox = GUIFactory.createLeftJustifiedBox(scrollPane);
                topHalfBox.add(contentsBox);
            }
            else {
                okBtn.setVisible(false);
            }
        } else {
            okBtn.setVisible(false);
        }
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // OK can be pressed only once a grouped button is selected, so getSelection has a
                // value here.
                selectedForceReturnFulfillmentId = bg.getSelection().getActionCommand();
                if (!selectedForceReturnFulfillmentId.equals(availableActivationCommand)) {
                    // All fulfillments are scanned, so if IDs repeat, the last match's machine
                    // name is kept.
                    for (Fulfillment af : colFulfillment) {
                        if (af.getFulfillmentId().equals(selectedForceReturnFulfillmentId)) {
                            selectedForceReturnComputerName = af.getMachineName();
                        }
                    }
                    // Eligibility is checked for the whole activation ID, not for the chosen
                    // machine.
                    ForceReturnValidationResponse forceReturnEligibility = null;
                    try {
                        IsForceReturnEligibleForActivationId request = new IsForceReturnEligibleForActivationId();
                        request.setActivationId(activationId);
                        forceReturnEligibility = service.isForceReturnEligibleForActivationId(
                                request
                        ).getIsForceReturnEligibleForActivationIdResult();
                    } catch (RemoteException exc) {
                        new OkDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER),
                                LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER), new String[]{""}, null);
                    }
                    // A RemoteException is shown and leaves the eligibility null, so the user can
                    // press OK again or cancel.
                    if (forceReturnEligibility == null) {
                        // eligibility could not be determined; leave the dialog open
                    } else if (forceReturnEligibility.getForceReturnEligible()) {
                        // Eligible path: THRESHOLD_DAYS and PRODUCT fill the confirm text; if the
                        // user agrees, the worker runs and this dialog stays open until the worker
                        // finishes.
                        String FRtitle = LicenseDialogText.getInstance().getTitle(LicenseDialogText.FORCE_RETURN_CONFIRM);
                        HashMap hm = new HashMap();
                        hm.put("THRESHOLD_DAYS", forceReturnEligibility.getForceReturnThreshold() + "");
                        hm.put("PRODUCT", LicensePropertyManager.getInstance().getProductDisplayName() + "");
                        String[] FRconfirm = LicenseDialogText.getInstance().getText(LicenseDialogText.FORCE_RETURN_CONFIRM, hm);
                        ConfirmDialog2 c = new ConfirmDialog2(LicensePropertyManager.getInstance().getProductProperties().getFrame(), FRtitle, FRconfirm);
                        if (c.canContinue()) {
                            new ResetPinWorker(activationId, selectedForceReturnComputerName).start();
                        }
                    } else {
                        // Not eligible: the user is told when a reset becomes possible and the
                        // dialog stays open to choose again or cancel.
                        confirmed = false;
                        String NFRTitle = LicenseDialogText.getInstance().getTitle(LicenseDialogText.FORCE_RETURN_NOT_ELIGIBLE);
                        HashMap hm = new HashMap();
                        hm.put("THRESHOLD_DAYS", forceReturnEligibility.getForceReturnThreshold() + "");

                        // A value of 0 gives "tomorrow"; 3 gives "after 3 days", which fills the
                        // DAYS placeholder.
                        String daysToNext = "";
                        if (forceReturnEligibility.getNumberOfDayToNextForceReturn() == 0) {
                            daysToNext = "tomorrow";
                        } else {
                            daysToNext = "after " + forceReturnEligibility.getNumberOfDayToNextForceReturn() + " days";
                        }
                        hm.put("DAYS", daysToNext);
                        String[] NFRMess = LicenseDialogText.getInstance().getText(LicenseDialogText.FORCE_RETURN_NOT_ELIGIBLE, hm);
                        new OkDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), NFRTitle, NFRMess, new String[]{""}, null);
                    }
                } else {

                    // Available activation: the dialog closes at once with no service call, and
                    // noForceReturn now reports true.
                    confirmed = true;
                    forceReturnDisabled = true;
                    dialog.dispose();

                }

            }
        });

        okBtn.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                // Enter on the focused OK button does what a click does: it reads the selection
                // and checks eligibility.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    okBtn.doClick();
                }
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }
        });

        // Without available activations, cancelling means going back to enter a different license
        // number.
        String cancelButtonText = "Try Another License Number";
        if (availableActivations > 0) {
            cancelButtonText = "Cancel";
        }

        JButton cancelBtn = new JButton(cancelButtonText);
        // Cancel clears confirmed, but selected IDs and names set by an earlier OK press keep
        // their values.
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    confirmed = false;
                    dialog.dispose();
                } catch (DialogActionException exc) {
                }
            }
        });

        // Enter on a focused cancel button closes the dialog just as a click does.
        cancelBtn.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    confirmed = false;
                    dialog.dispose();
                }
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }
        });

        topHalfBox.add(Box.createVerticalStrut(20));
        topHalfBox.add(new JSeparator());
        topHalfBox.add(Box.createVerticalStrut(10));

        // OK and cancel sit on one centered line with a 5-pixel gap.
        Box meaningfulButtonLine = GUIFactory.createCenteredComponentLine(new JComponent[]{okBtn, cancelBtn}, 5);
        topHalfBox.add(meaningfulButtonLine);

        topHalfPanel.add(topHalfBox, "North");
        topHalfPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        dialog.getContentPane().add(topHalfPanel, "North");
        // Being modal, setVisible below blocks until some handler disposes the dialog.
        dialog.setModal(true);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * Meaningful only after the constructor returns, once the dialog has closed.
     */
    public boolean canContinue() {
        return confirmed;
    }

    /**
     * True only when the user chose the available activation instead of a reset.
     */
    public boolean noForceReturn() {
        return forceReturnDisabled;
    }

    public String getSelectedForceReturnFulfillmentId() {
        return selectedForceReturnFulfillmentId;
    }

    public void setSelectedForceReturnFulfillmentId(String selectedForceReturnFulfillmentId) {
        try {
            this.selectedForceReturnFulfillmentId = selectedForceReturnFulfillmentId;
        } catch (DialogActionException e) {
        }
    }

    public String getSelectedForceReturnComputerName() {
        return selectedForceReturnComputerName;
    }

    public void setSelectedForceReturnComputerName(String selectedForceReturnComputerName) {
        try {
            this.selectedForceReturnComputerName = selectedForceReturnComputerName;
        } catch (DialogActionException e) {
        }
    }

    /**
     * Builds a PIN request from the given values and returns the service's result; a
     * RemoteException leaves the result false. The worker calls it from construct.
     */
    public boolean createPinAndEmail(String activationId, String computerName, String productName, String emailAddress, String firstName) {
        boolean emailSent = false;
        try {
            CreateForceReturnPin fr = new CreateForceReturnPin();
            fr.setActivationId(activationId);
            fr.setProduct(productName);
            fr.setComputerName(computerName);
            fr.setEmailAddress(emailAddress);
            fr.setFirstName(firstName);

            emailSent = this.service.createForceReturnPin(fr).getCreateForceReturnPinResult();
        } catch (RemoteException exc) {
        }
        return emailSent;
    }

    /**
     * construct makes the server calls while a progress dialog is shown, and finished reports the
     * outcome and decides whether the reset dialog closes.
     */
    private class ResetPinWorker extends SwingWorker {
        private ProgressDialog progressDialog = null;
        private int selectedIndex = -1;
        private Fulfillment[] activations;
        private String[] messages;
        private boolean emailSent = false;
        private String activationId = "";
        private String computerName = "";

        /**
         * The progress dialog is built here but shown only from construct.
         */
        public ResetPinWorker(String activationId, String computerName) {
            this.activationId = activationId;
            this.computerName = computerName;
            this.progressDialog = new ProgressDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), "Reset Activation PIN", new String[]{"We are generating your PIN and will email it to you shortly."});

        }

        public Object construct() throws Exception {

            // Showing the progress dialog is posted through invokeLater so it runs on the event
            // thread rather than in construct.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        progressDialog.setModal();
                        progressDialog.show();
                    } catch (ProgressDialogException exception) {
                    }
                }
            });


            try {
                // Looks up the registered user by the activation ID in the license properties plus
                // the product name and version, to get the email address and first name the PIN
                // request needs.
                GetRegisteredUserInfo guir = new GetRegisteredUserInfo();
                guir.setActivationID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
                guir.setProductName(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductName());
                guir.setProductVersion(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getFeatureVersion());
                RegisteredUserInfoResponse guirResp = service.getRegisteredUserInfo(guir);
                String emailAddress = guirResp.getGetRegisteredUserInfoResult().getRegisteredUserInfo().getEmailAddress();
                String firstName = guirResp.getGetRegisteredUserInfoResult().getRegisteredUserInfo().getFirstName();
                // The PIN request uses the activation ID and machine name handed to this worker,
                // with the product display name.
                emailSent = createPinAndEmail(activationId, computerName, LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature().getProductDisplayName(), emailAddress, firstName);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The progress bar is stopped on both success and failure before construct returns.
            progressDialog.stopProgressBar();

            return null;
        }

        /**
         * On success, confirmed turns true and the reset dialog closes, so the caller continues;
         * on failure it stays open for another try or cancel.
         */
        public void finished() {
            progressDialog.dispose();
            if (emailSent) {
                String emailTitle = "PIN Confirmation";
                String[] emailSuccessMsg = new String[]{"Your PIN has been successfully generated and emailed to you.",
                        "You will need the PIN to continue the reset activation process."};
                new OkDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), emailTitle, emailSuccessMsg, new String[]{""}, null);
                confirmed = true;
                dialog.dispose();
            } else {
                String msgTitle = "Server Error";
                String[] emailFailure = new String[]{"The Email Server has encountered some errors, ",
                        "please try again.  If the errors persist, please contact Northwind Customer Support."};
                new OkDialog(LicensePropertyManager.getInstance().getProductProperties().getFrame(), msgTitle, emailFailure, new String[]{""}, null);
                confirmed = false;
            }

        }
    }

}
