/*
 * Shows a modal dialog for an unlicensed product and picks its title and text from the license
 * state. It offers three buttons: Where to Buy, Activate License and Close. Close sets
 * degradedMode and disposes the dialog, and callers read that flag through useClose after the
 * constructor returns. Closing by the window X leaves degradedMode false and instead notifies the
 * license state and type listeners. Each button answers both a click and the Enter key.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

public class UnlicensedProductDialog {

	private JDialog dialog;
	/**
	 * Only runDegradedProduct sets this true; closing by X or starting activation leaves it false.
	 */
	private boolean degradedMode = false;
	
	public UnlicensedProductDialog(JFrame owner) {
		
		String titleText = "";
		String[] descriptiveText = null;
		
		// If the license has never been activated and
		// there is no demo activation
		if (!LicensePropertyManager.getInstance().getLicenseProperties().hasBeenActivated()
				&& LicensePropertyManager.getInstance().getLicenseProperties().getDemoActivationID() == null) {

			// A beta release takes precedence in both branches and always shows the
			// UNLICENSED_BETA text.
			if (LicensePropertyManager.getInstance().isForBetaRelease()) {
				
				titleText = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNLICENSED_BETA);
				descriptiveText = LicenseDialogText.getInstance().getText(LicenseDialogText.UNLICENSED_BETA);
			
			} else {
				
				// The product display name fills the PRODUCT_DISPLAY_NAME placeholder.
				HashMap<String, String> wordMap = new HashMap<String, String>();
				wordMap.put("PRODUCT_DISPLAY_NAME", LicensePropertyManager.getInstance().getProductDisplayName());
	
				titleText = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNLICENSED);
				descriptiveText = LicenseDialogText.getInstance().getText(LicenseDialogText.UNLICENSED, wordMap);
				
			}
			
		// Else, there IS a current state for something
		} else {

			if (LicensePropertyManager.getInstance().isForBetaRelease()) {
				
				titleText = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNLICENSED_BETA);
				descriptiveText = LicenseDialogText.getInstance().getText(LicenseDialogText.UNLICENSED_BETA);
				
			} else {
				
				// Outside beta, an activated or demo-activated license with last known type
				// DEMO_STATE gets the expired-demo text; any other type gets the demo-activated
				// text.
				if (LicensePropertyManager.getInstance().getLicenseProperties().getLastKnownLicenseType() == LicenseType.DEMO_STATE) {

					titleText = LicenseDialogText.getInstance().getTitle(LicenseDialogText.EXPIRED_DEMO_LICENSE_N);
					descriptiveText = LicenseDialogText.getInstance().getText(LicenseDialogText.EXPIRED_DEMO_LICENSE_N);
					
				} else {

					HashMap<String, String> wordMap = new HashMap<String, String>();
					wordMap.put("PRODUCT_DISPLAY_NAME", LicensePropertyManager.getInstance().getProductDisplayName());

					titleText = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNLICENSED_DEMO_ACTIVATED);
					descriptiveText = LicenseDialogText.getInstance().getText(LicenseDialogText.UNLICENSED_DEMO_ACTIVATED, wordMap);
					
				}
			}
		}
		
		this.dialog = new JDialog(owner, titleText, true);
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		Box mainBox = new Box(BoxLayout.Y_AXIS);
		
		JComponent textBox = GUIFactory.createLeftJustifiedBox(descriptiveText);
		
		mainBox.add(textBox);
		mainBox.add(Box.createVerticalStrut(20));
		
		// Where to Buy action button
		JButton purchaseLicenseButton = new JButton("Where to Buy");
		purchaseLicenseButton.setEnabled(true);
		purchaseLicenseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					purchaseLicense();
				} catch (UnlicensedException e1) {
				}
			}
		});
		// Enter on the focused button runs the same action as a click, but outside the exception
		// handler used by the click path.
		purchaseLicenseButton.addKeyListener(new KeyListener () {
		    public void keyPressed(KeyEvent e) {
		    	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					purchaseLicense();
		    	}
		    }

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}
		});

		// Closing the window by X notifies the state and type change listeners
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					// Reports the licensable feature as not licensed, then announces the current
					// license type.
					LicensePropertyManager.getInstance().getLicenseStateChangeEventManager().notifyStateChangeListeners(LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature(), false);
					LicensePropertyManager.getInstance().getLicenseTypeChangeEventManager().notiftyLicenseTypeChangeListeners(LicensePropertyManager.getInstance().getLicenseProperties().getLicenseType());
				} catch (UnlicensedException e1) {
				}
			}
		});

		// Activate License action button
		JButton activateLicenseButton = new JButton("Activate License");
		activateLicenseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					activateLicense();
				} catch (UnlicensedException e1) {
				}
			}
		});
		activateLicenseButton.addKeyListener(new KeyListener () {
		    public void keyPressed(KeyEvent e) {
		    	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					activateLicense();
		    	}
		    }

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}
		});

		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// this.getClass() here names the anonymous listener class, so the logger is
					// created under that name rather than the dialog's.
					EpLogger.getInstance().createLogger(this.getClass().getName()).info("Close clicked to call runDegradedProduct");
					runDegradedProduct();
				} catch (UnlicensedException e1) {
				}
			}
		});
		closeButton.addKeyListener(new KeyListener () {
		    public void keyPressed(KeyEvent e) {
		    	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Same as the click path: the logger name comes from this anonymous key
					// listener's class.
					EpLogger.getInstance().createLogger(this.getClass().getName()).info("Enter caught to call runDegradedProduct");
					runDegradedProduct();
		    	}
		    }

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}
		});

		JComponent buttonArea = null;
		buttonArea = GUIFactory.createCenteredComponentLine(new JComponent[] {purchaseLicenseButton, activateLicenseButton}, 10);

		mainBox.add(buttonArea);						
		mainBox.add(Box.createVerticalStrut(10));						

		mainBox.add(new JSeparator());
		mainBox.add(Box.createVerticalStrut(5));
		
		JComponent buttonLine = GUIFactory.createRightJustifiedComponentLine(closeButton);

		mainBox.add(buttonLine);
		mainBox.add(Box.createVerticalStrut(5));


		mainPanel.add(mainBox, BorderLayout.NORTH);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		this.dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
		this.dialog.pack();
		this.dialog.setLocationRelativeTo(owner);
		this.dialog.setVisible(true);
	}

	private final void purchaseLicense() {

		try {

			LicenseControllers.getPurchaseProductController().purchaseProduct();
		
		} catch (AxisFault e) {
			// On an AxisFault the trace is printed and the dialog stays open.
			e.printStackTrace();
		}
	}

	private final void activateLicense() {

		// The dialog is disposed first, so the modal constructor returns before activation begins,
		// with degradedMode still false.
		dialog.dispose();
		try {
			new ActivationService().startActivation();
		} catch (AxisFault e) {
			e.printStackTrace();
		}
	}

	private final void runDegradedProduct() {
		try {
			EpLogger.getInstance().createLogger(this.getClass().getName()).info("runDegradedProduct called.  runDegradedProduct set to true");
			this.degradedMode = true;
			
			this.dialog.dispose();
		} catch (UnlicensedException e) {
		}

	}
	
	public boolean useClose() {
		// True only if the user left through Close or Enter on it; read this after the constructor
		// has returned.
		return (this.degradedMode);
	}
}
