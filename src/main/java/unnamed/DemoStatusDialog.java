/*
 * Tells the user how many evaluation days remain and offers to buy or activate a license. The
 * constructor picks the wording from LicenseDialogText, lays out two action buttons and a Close
 * button, gives the modal dialog a size based on its line count and shows it, blocking until the
 * dialog is disposed. Where to Buy and Activate, whether clicked or hit with Enter, go through
 * static handlers to purchase or activate; each disposes the dialog before calling its
 * LicenseControllers controller. Close only disposes the dialog.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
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
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.apache.axis2.AxisFault;

/**
 * Indicate to the customer the number of evaluation days remaining, with
 * buttons to purchase or activate a license.
 */
public class DemoStatusDialog {

	private JDialog dialog;
	
	public DemoStatusDialog(JFrame refFrame, int daysRemaining) {
		// The title always comes from the DEMO_STATE entry, even on the last day when the body
		// uses the DEMO_LAST_DAY text.
		dialog = new JDialog(refFrame, LicenseDialogText.getInstance().getTitle(LicenseDialogText.DEMO_STATE), true);
        // create the main panel that holds the entire dialog
        JPanel mainPanel = new JPanel(new BorderLayout());
        Box mainBox = new Box(BoxLayout.Y_AXIS);
		// create the text
		HashMap tokenMap = new HashMap();
		String[] contentLines;
		// With no day remaining it uses the DEMO_LAST_DAY text with no token.
		if (daysRemaining == 0) {
			contentLines = LicenseDialogText.getInstance().getText(LicenseDialogText.DEMO_LAST_DAY);
		} else {
			// Any nonzero count, negative ones included, is put in as a string for the
			// DAYS_REMAINING token; for example 5 becomes "5".
			tokenMap.put("DAYS_REMAINING", daysRemaining + "");
			contentLines = LicenseDialogText.getInstance().getText(LicenseDialogText.DEMO_STATE, tokenMap);
		}
		mainBox.add(GUIFactory.createLeftJustifiedBox(contentLines));
        mainBox.add(Box.createVerticalStrut(20));
        JButton whereToBuyButton = new JButton("Where to Buy");
        ActionListener buttonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) { try {handlePurchase(DemoStatusDialog.this); } catch (DemoDialogException e1) { return; }
				}
        };
		KeyListener keyListener = new KeyListener() {
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) handlePurchase(DemoStatusDialog.this);
			}
		};
		whereToBuyButton.addActionListener(buttonListener);
		whereToBuyButton.addKeyListener(keyListener);
        JButton activateButton = new JButton("Activate");
		buttonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) { try {handleActivate(DemoStatusDialog.this); } catch (DemoDialogException e1) { return; }
				}
        };
		keyListener = new KeyListener() {
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) handleActivate(DemoStatusDialog.this);
			}
		};
        activateButton.addActionListener(buttonListener);
        activateButton.addKeyListener(keyListener);
        mainBox.add(GUIFactory.createCenteredComponentLine(new JComponent[] { whereToBuyButton, activateButton }, 10));
		JButton closeButton = new JButton("Close");
		buttonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) { try {getDialog(DemoStatusDialog.this).dispose(); } catch (DemoDialogException e1) { return; }
				}
        };
		keyListener = new KeyListener() {
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) getDialog(DemoStatusDialog.this).dispose();
			}
		};
		closeButton.addActionListener(buttonListener);
		closeButton.addKeyListener(keyListener);
		mainBox.add(Box.createVerticalStrut(10));
		mainBox.add(new JSeparator());
		mainBox.add(Box.createVerticalStrut(5));
		mainBox.add(GUIFactory.createRightJustifiedComponentLine(closeButton));
        mainPanel.add(mainBox, BorderLayout.NORTH);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        // The size is set by hand rather than packed: 425 wide and 190 plus 10 per text line high,
        // so four lines give 230 pixels.
        dialog.setSize(425, 190 + (contentLines.length * 10));
        // center relative to the parent frame
        dialog.setLocationRelativeTo(refFrame);
        // Content is added after centering, which still comes out right because the size was
        // already fixed.
        dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
        // Modal, so the constructor returns only once a button disposes the dialog or it is closed
        // from its title bar.
        dialog.setVisible(true);	
	}
	
    /**
     * Disposing first closes this dialog before the purchase flow starts; an AxisFault from the
     * controller is only printed and the dialog is not shown again.
     */
    private void purchase() {
        dialog.dispose();
        try {
            LicenseControllers.getPurchaseProductController().purchaseProduct();
        } catch (AxisFault e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as purchase, but starts activation through the activation controller.
     */
    private void activate() {
        dialog.dispose();
        try {
            LicenseControllers.getActivationController().startActivation();
        } catch (AxisFault e) {
            e.printStackTrace();
        }
    }

    /**
     * Static handlers the listeners call; each forwards to the private method of the given dialog.
     */
    public static void handlePurchase(DemoStatusDialog demoStatusDialog) {
        demoStatusDialog.purchase();
    }
    public static void handleActivate(DemoStatusDialog demoStatusDialog) {
        demoStatusDialog.activate();
    }
    public static JDialog getDialog(DemoStatusDialog demoStatusDialog) {
        return demoStatusDialog.dialog;
    }

}
