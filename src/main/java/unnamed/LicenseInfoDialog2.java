package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Details of an activated license: the activation ID, when this computer was activated, the
 * activations left, the computers the license is active on and the license history.
 */
public class LicenseInfoDialog2 {

    private JDialog dialog;

    /*
     * Parameters:
     * activationsRemaining   : -1 when unknown.
     * activeFulfillments     : the computers the license is active on, may be null.
     * licenseEvents          : one row of history per String, may be null.
     * thisMachineUniqueName  : marks this computer in the list of active computers.
     * The dialog is modal, so the constructor returns only after it is closed.
     */
    public LicenseInfoDialog2(JFrame refFrame, String actID, String fulfillmentDate, int activationsRemaining, String productNameWithVersion,
                              Fulfillment[] activeFulfillments, String[] licenseEvents, String thisMachineUniqueName) {
        dialog = new JDialog(refFrame, LicenseDialogText.getInstance().getTitle(LicenseDialogText.LICENSE_INFO), true);
        JPanel mainPanel = new JPanel(new BorderLayout());
        Box mainBox = new Box(BoxLayout.Y_AXIS);
        HashMap<String, String> names = new HashMap<String, String>();
        names.put("PRODUCT", productNameWithVersion);
        mainBox.add(GUIFactory.createLeftJustifiedBox(LicenseDialogText.getInstance().getText(LicenseDialogText.LICENSE_INFO, names)));
        mainBox.add(Box.createVerticalStrut(10));
        // Shown read-only, as in the other license dialogs.
        ActivationIdPanel idField = new ActivationIdPanel();
        idField.setEnabled(false);
        idField.setEditable(false);
        idField.setText(actID);
        mainBox.add(GUIFactory.createLeftJustifiedBox(idField.getPanel()));
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(GUIFactory.createLeftJustifiedBox(new String[] {
            "Product: " + productNameWithVersion,
            "Activated Date: " + (fulfillmentDate != null ? fulfillmentDate : "Unknown"),
            "Activations Remaining: " + (activationsRemaining < 0 ? "Unknown" : activationsRemaining + "") }));
        mainBox.add(Box.createVerticalStrut(20));
        mainBox.add(GUIFactory.createLeftJustifiedBox(LicenseDialogText.getInstance().getText(LicenseDialogText.LICENSE_INFO1)));
        // One row per computer; a row without a machine name is listed as unknown.
        String[] computers = new String[activeFulfillments != null ? activeFulfillments.length : 0];
        for (int i = 0; i < computers.length; i++) {
            Fulfillment f = activeFulfillments[i];
            computers[i] = (f.getMachineName() != null ? f.getMachineName() : "Unknown Computer")
                + "   Activated Date: " + (f.getFulfillmentDate() != null ? f.getFulfillmentDate() : "Unknown")
                + (thisMachineUniqueName != null && thisMachineUniqueName.equals(f.getUniqueMachineName()) ? "   (this computer)" : "");
        }
        mainBox.add(GUIFactory.createLeftJustifiedBox(createList(computers.length > 0 ? computers : new String[] {"None"})));
        if (licenseEvents != null && licenseEvents.length > 0) {
            mainBox.add(Box.createVerticalStrut(10));
            mainBox.add(GUIFactory.createLeftJustifiedBox("License History:"));
            mainBox.add(GUIFactory.createLeftJustifiedBox(createList(licenseEvents)));
        }
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { try { dialog.dispose(); } catch (LicenseDialogException e1) { return; }
            }
        });
        // Enter on the focused Close button closes the dialog just as a click does.
        closeButton.addKeyListener(new KeyListener() {
            public void keyReleased(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) dialog.dispose();
            }
        });
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(new JSeparator());
        mainBox.add(Box.createVerticalStrut(5));
        mainBox.add(GUIFactory.createCenteredComponentLine(new JComponent[] { closeButton }, 10));
        mainPanel.add(mainBox, BorderLayout.NORTH);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
        dialog.pack();
        dialog.setLocationRelativeTo(refFrame);
        dialog.setVisible(true);
    }

    /**
     * The rows in a scroll pane that grows 15 pixels per row up to 8 rows.
     */
    private static JScrollPane createList(String[] rows) {
        JScrollPane sp = new JScrollPane(GUIFactory.createLeftJustifiedBox(rows));
        sp.setPreferredSize(new Dimension(400, 10 + Math.min(rows.length, 8) * 15));
        return sp;
    }
}
