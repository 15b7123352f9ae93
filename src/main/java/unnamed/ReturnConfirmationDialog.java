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
import javax.swing.border.EmptyBorder;

/**
 * Modal Yes/No prompt. The constructor blocks until the dialog is disposed, after which
 * canContinue reports the answer.
 */
public class ReturnConfirmationDialog {
    public ReturnConfirmationDialog(JFrame frameOwner) {        
        String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.RETURN_CONFIRMATION);
        dialog = new JDialog(frameOwner, title, true);
        JPanel mainPanel = new JPanel(new BorderLayout());
        
        Box mainBox = new Box(BoxLayout.Y_AXIS);
        
        mainBox.add(GUIFactory.createLeftJustifiedBox(
            LicenseDialogText.getInstance().getText(LicenseDialogText.RETURN_CONFIRMATION))
        );
        mainBox.add(Box.createVerticalStrut(20));
        
        JButton yesButton = new JButton("Yes");
        yesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // The flag is set before dispose so it is already in place when the blocked
                    // constructor returns.
                    setConfirmed(ReturnConfirmationDialog.this, true);
                    dialog.dispose();
                } catch (ConfirmException ce) {
                    // Fall through
                }
            }
        });
        yesButton.addKeyListener(new KeyListener() {

            // Enter on the focused button acts the same as clicking it.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    setConfirmed(ReturnConfirmationDialog.this, true);
                    dialog.dispose();
                }
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }

        });
        JButton noButton = new JButton("No");
        noButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    setConfirmed(ReturnConfirmationDialog.this, false);
                    dialog.dispose();
                } catch (ConfirmException ce) {
                    // Fall through
                }
            }
        });
        noButton.addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    setConfirmed(ReturnConfirmationDialog.this, false);
                    dialog.dispose();
                }
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }

        });
        mainBox.add(GUIFactory.createCenteredComponentLine(
                new JComponent[] {yesButton, noButton}, 10));
        mainBox.add(Box.createVerticalStrut(10));
        
        mainPanel.add(mainBox, BorderLayout.NORTH);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        
        dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
        dialog.pack();
        // This runs after pack, so the dialog is centred on its owner from its packed size.
        dialog.setLocationRelativeTo(frameOwner);
        dialog.setVisible(true);      
    }
    
    /**
     * Did the user confirm? This should be called by the client after the 
     * constructor has returned and the user has clicked Yes or No or pressed return
     * on the return confirmation dialog.
     * @return True if the calling client should continue with the return
     * process and false if the calling client should not finish the return
     * process.
     */
    public boolean canContinue() {
        // Stays false if the dialog is closed from its window frame, because no button then sets
        // the flag.
        return confirmed;
    }
    
    /**
     * This method just encapsulates the setting of the confirmed property.
     * @param rcd the dialog to update
     * @param flag whether the user confirmed
     * @return The flag passed in.
     */
    public static boolean setConfirmed(ReturnConfirmationDialog rcd, boolean flag) {
        // Writes the flag onto the given dialog and returns it. rcd must be non-null.
        try {
            rcd.confirmed = flag;
            return flag;
        } catch (ConfirmException ce) {
        	// Fall through
            return false;
        }
    }
    
    /**
     * Defaults to false, so any close without pressing Yes means do not continue.
     */
    private boolean confirmed;
    
    private JDialog dialog;
}
