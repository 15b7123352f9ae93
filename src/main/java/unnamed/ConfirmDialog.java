/*
 * Asks a yes-or-no question in a modal dialog and records the answer in the confirmed flag. Each
 * constructor creates the dialog over a dialog or frame owner and hands off to buildUi, which lays
 * out the text and buttons and shows the dialog; since the dialog is modal, the constructor
 * returns only after it is disposed. Yes and No, whether clicked or hit with Enter, set the flag
 * through setConfirmed and dispose the dialog through getDialog, so canContinue can be read as
 * soon as construction returns.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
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

/**
 * Yes/No confirmation dialog.  Requires user to respond to a question
 * before continuing.
 */
public class ConfirmDialog {

    private JDialog dialog;
    /**
     * Starts false and is changed only by the Yes or No handlers, so closing the window from its
     * title bar reads as No.
     */
    private boolean confirmed;

    public ConfirmDialog(JDialog referenceDialog, String title, String[] contentLines) {
        dialog = new JDialog(referenceDialog, title, true);
        // This first centering happens before the dialog has any content or size; buildUi centers
        // it again after pack.
        dialog.setLocationRelativeTo(referenceDialog);
        buildUi(title, contentLines);
    }

    public ConfirmDialog(JFrame referenceFrame, String title, String[] contentLines) {
        dialog = new JDialog(referenceFrame, title, true);
        dialog.setLocationRelativeTo(referenceFrame);
        buildUi(title, contentLines);
    }

    private void buildUi(String title, String[] contentLines) {
        // create components
        JPanel mainPanel = new JPanel(new BorderLayout()); // the dialog panel
        Box mainBox = new Box(BoxLayout.Y_AXIS);
        mainBox.add(GUIFactory.createLeftJustifiedBox(contentLines));
        mainBox.add(Box.createVerticalStrut(20));
        // determine if the dialog must grow wider based on content
        int maxLine = 0;
        for (String curLine : contentLines) if (curLine.length() > maxLine) maxLine = curLine.length();
        // create buttons
        JButton yesButton = new JButton("Yes");
        // Clicking Yes and pressing Enter on it do the same two steps: store true, then dispose,
        // which ends the modal wait in buildUi with the answer already in place.
        ActionListener buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    setConfirmed(ConfirmDialog.this, true);
                    getDialog(ConfirmDialog.this).dispose();
                } catch (DialogActionException e1) {
                    return;
                }
            }
        };
        KeyListener keyListener = new KeyListener() {
            public void keyReleased(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    setConfirmed(ConfirmDialog.this, true);
                    getDialog(ConfirmDialog.this).dispose();
                }
            }
        };
        yesButton.addActionListener(buttonListener);
        yesButton.addKeyListener(keyListener);
        JButton noButton = new JButton("No");
        // No mirrors Yes but stores false, which canContinue then reports.
        buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    setConfirmed(ConfirmDialog.this, false);
                    getDialog(ConfirmDialog.this).dispose();
                } catch (DialogActionException e1) {
                    return;
                }
            }
        };
        keyListener = new KeyListener() {
            public void keyReleased(KeyEvent e)	{}
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    setConfirmed(ConfirmDialog.this, false);
                    getDialog(ConfirmDialog.this).dispose();
                }
            }
        };
        noButton.addActionListener(buttonListener);
        noButton.addKeyListener(keyListener);
        JComponent[] buttonArray = new JComponent[] { yesButton, noButton };
        // add components to dialog panel
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(new JSeparator());
        mainBox.add(Box.createVerticalStrut(5));
        mainBox.add(GUIFactory.createCenteredComponentLine(buttonArray, 10));
        mainBox.add(Box.createVerticalStrut(10));
        // pack and spawn dialog
        mainPanel.add(mainBox, BorderLayout.NORTH);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
        dialog.pack();
        // Centered again now that pack has given the dialog its real size.
        dialog.setLocationRelativeTo(dialog.getOwner());
        // Modal, so this call returns only after a button handler disposes the dialog or it is
        // closed from its title bar.
        dialog.setVisible(true);
    }

    public boolean canContinue() {
        return confirmed;
    }

    /**
     * Static setter used by the listeners; returns the value it stored.
     */
    public static boolean setConfirmed(ConfirmDialog confirmDialog, boolean confirmed) {
        try {
            confirmDialog.confirmed = confirmed;
            return confirmed;
        } catch (DialogActionException e) {
            return false;
        }
    }

    /**
     * Static accessor the listeners use to reach the dialog they dispose.
     */
    public static JDialog getDialog(ConfirmDialog confirmDialog) {
        return confirmDialog.dialog;
    }
}
