/*
 * Shows the license status text, the license information in a disabled read-only field and an
 * optional demo footer, with buttons to buy, activate or close. Both constructors create an
 * untitled dialog over a frame or dialog owner, keep that owner for centering, and call buildUi.
 * buildUi sets the title, sizes the dialog from the longest line and the line count, makes it
 * modal and shows it, blocking until the dialog is disposed. The buttons reach purchase, activate
 * and close through static handlers, and only close sets the closed flag that useClose reports.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.apache.axis2.AxisFault;

/**
 * Provide user with information about license status.
 */
public class LicenseInfoDialog {

    private JDialog dialog;
    /**
     * Kept so buildUi can center the dialog over the frame or dialog it was built for.
     */
    private Window owner;
    /**
     * Set to true only by close, so it stays false when the dialog ends through Activate or the
     * title bar.
     */
    private boolean closed = false;


    /*
     * Parameters:
     * title        : the dialog title.
     * contentLines : this is an array of Strings.  Each String elt of the array is a row of text in the dialog.
     * demoFooter   : optional rows of text shown below the license information, may be null.
     * licenseInfo  : text shown in a read-only field.
     */
    public LicenseInfoDialog(JFrame refFrame, String title, String[] contentLines, String[] demoFooter, String licenseInfo) {
        dialog = new JDialog(refFrame);
        owner = refFrame;
        buildUi(title, contentLines, demoFooter, licenseInfo);
    }

    public LicenseInfoDialog(JDialog refDialog, String title, String[] contentLines, String[] demoFooter, String licenseInfo) {
        dialog = new JDialog(refDialog);
        owner = refDialog;
        buildUi(title, contentLines, demoFooter, licenseInfo);
    }

    private void buildUi(String title, String[] contentLines, String[] demoFooter, String licenseInfo) {
        // create components
        JPanel mainPanel = new JPanel(new BorderLayout()); // the dialog panel
        Box mainBox = new Box(BoxLayout.Y_AXIS);
        // set title
        dialog.setTitle(title);
        // determine if the dialog must grow wider based on content
        int maxLine = 0;
        // The widest line across content and footer drives the dialog width below; a null footer
        // is skipped here and in the later uses.
        for (String curLine : contentLines) if (curLine.length() > maxLine) maxLine = curLine.length();
        if (demoFooter != null) for (String curLine : demoFooter) if (curLine.length() > maxLine) maxLine = curLine.length();
        mainBox.add(GUIFactory.createLeftJustifiedBox(contentLines));
        mainBox.add(Box.createVerticalStrut(10));
        // licenseInfo sits in a panel that is both disabled and non-editable, so it cannot be
        // changed from the dialog.
        ActivationIdPanel idField = new ActivationIdPanel();
        idField.setEnabled(false);
        idField.setEditable(false);
        idField.setText(licenseInfo);
        mainBox.add(GUIFactory.createLeftJustifiedBox(idField.getPanel()));
        mainBox.add(Box.createVerticalStrut(20));
        if (demoFooter != null) {
            mainBox.add(GUIFactory.createLeftJustifiedBox(demoFooter));
        }
        // create buttons
        JButton whereToBuyButton = new JButton("Where to Buy");
        ActionListener buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) { try {handlePurchase(LicenseInfoDialog.this); } catch (LicenseDialogException e1) { return; }
            }
        };
        KeyListener keyListener = new KeyListener() {
            public void keyReleased(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) handlePurchase(LicenseInfoDialog.this);
            }
        };
        whereToBuyButton.setEnabled(true);
        whereToBuyButton.addActionListener(buttonListener);
        whereToBuyButton.addKeyListener(keyListener);

        JButton activateButton = new JButton("Activate License");
        buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) { try {handleActivate(LicenseInfoDialog.this); } catch (LicenseDialogException e1) { return; }
            }
        };
        keyListener = new KeyListener() {
            public void keyReleased(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) handleActivate(LicenseInfoDialog.this);
            }
        };
        activateButton.addActionListener(buttonListener);
        activateButton.addKeyListener(keyListener);

        JButton closeButton = new JButton("Close");
        buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) { try {handleClose(LicenseInfoDialog.this); } catch (LicenseDialogException e1) { return; }
            }
        };
        keyListener = new KeyListener() {
            public void keyReleased(KeyEvent e)	{}
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) handleClose(LicenseInfoDialog.this);
            }
        };
        closeButton.addActionListener(buttonListener);
        closeButton.addKeyListener(keyListener);
        // add components to dialog panel
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(new JSeparator());
        mainBox.add(Box.createVerticalStrut(5));
        JComponent[] buttonArray = new JComponent[] { whereToBuyButton, activateButton, closeButton };
        mainBox.add(GUIFactory.createRightJustifiedComponentLine(buttonArray, 10));
        // pack and spawn dialog
        mainPanel.add(mainBox, BorderLayout.NORTH);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        int demoFooterLength = 0;
        if (demoFooter != null) demoFooterLength = demoFooter.length;
        // Width is 6 pixels per character of the longest line plus 10, and height is 165 plus 15
        // per content and footer line: a 50-character line with 3 content and 2 footer lines gives
        // 310 by 240.
        dialog.setSize((maxLine*6 + 10), 165 + (contentLines.length + demoFooterLength)*15);
        dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
        // Made modal just before setVisible, so that call blocks until the dialog is disposed.
        dialog.setModal(true);
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * Unlike activate and close, purchase leaves this dialog open, so the user comes back to it
     * after the purchase flow; an AxisFault is only printed.
     */
    private void purchase() {
        try {
            LicenseControllers.getPurchaseProductController().purchaseProduct();
        } catch (AxisFault e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes first, then starts activation through a new ActivationService; the closed flag
     * stays false.
     */
    private void activate() {
        dialog.dispose();
        try {
            (new ActivationService()).startActivation();
        } catch (AxisFault e) {
            e.printStackTrace();
        }
    }

    /**
     * True only if the Close button, by click or Enter, ended the dialog.
     */
    public boolean useClose() {
        return closed;
    }

    /**
     * The flag is set before dispose, so useClose is already true when the caller's blocked
     * setVisible returns.
     */
    private void close() {
        try {
            closed = true;
            dialog.dispose();
        } catch (LicenseDialogException e) {
            return;
        }
        return;
    }

    /**
     * Static handlers called by the button listeners; each forwards to the private method of the
     * given dialog.
     */
    public static void handlePurchase(LicenseInfoDialog licenseInfoDialog) {
        licenseInfoDialog.purchase();
    }

    public static void handleActivate(LicenseInfoDialog licenseInfoDialog) {
        licenseInfoDialog.activate();
    }

    public static void handleClose(LicenseInfoDialog licenseInfoDialog) {
        licenseInfoDialog.close();
    }
}
