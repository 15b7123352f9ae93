/*
 * Builds the wizard step where the user enters a license number and, in a force-return flow, an
 * 8-character PIN, and reports to the wizard whether the step may proceed. createPanel builds
 * every component and stores it in the fields, so the methods that use the ID field, PIN label or
 * PIN field need it to have run first. Caret listeners on the ID field and the PIN field route
 * every edit through updateValidity, which recomputes the cached flag and calls
 * fireValidationChange only when it flips. The paste button copies clipboard text into the ID
 * field, and the link button opens a recovery dialog for the current product. Force-return values
 * are only stored and returned here for callers.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.config.LicensableFeature;
import com.bradania.text.MaximumLengthDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredFieldDisclaimer;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.axis2.AxisFault;

/**
 * Wizard panel that prompts for an activation ID (license number).
 *
 */
public class ActivationPanel extends EPWizardPanel {
	/**
	 * Entry component for the license number; its own isValid feeds this panel's validity, and its
	 * inner panel sits in the paste row.
	 */
	private ActivationIdPanel activationIdField;
	/**
	 * Last computed validity; updateValidity compares against it so listeners hear only real
	 * changes.
	 */
	private boolean valid = false;
	private String activationIdRecoverUrl;
	/**
	 * A plain JButton, not a label; clicking it or pressing Enter on it opens the recovery dialog.
	 */
	private JButton linkLabel;
	private EPRequiredLabel pinLabel;
	/**
	 * Hidden until setForceReturnPinVisible(true); while visible, validity also needs exactly 8
	 * characters here.
	 */
	private EPTextField forceReturnPin;
	/**
	 * Force-return values are held only for callers through the getters and setters; nothing in
	 * this class reads them.
	 */
	private String forceReturnFulfillmentId;
	private String forceReturnComputerName;
	private boolean forceReturnPerformed;
    private EPLabel panelTitleLabel;
    private EPLabel panelDescLabel;
    private JButton pasteButton;
	
	private static final EpLogger.LoggerWrapper log;

	static {
		// Stays null if logger creation throws, so log and getLogger can hold null.
		EpLogger.LoggerWrapper logger = null;
		try {
			logger = EpLogger.getInstance().createLogger(ActivationPanel.class);
		} catch (ActivationException e) {
		}
		log = logger;
	}
	
	public boolean getForceReturnPerformed(){
		return forceReturnPerformed;
	}
	
	public void setForceReturnPerformed(boolean value){
		try {
			forceReturnPerformed = value;
		} catch (ActivationException exception) {
		}
	}

	public String getActivationID() {
		try {
			return activationIdField.getActivationID();
		} catch (ActivationException exception) {
			return null;
		}
	}

	public String getActivationIdRecoverURL() {
		return activationIdRecoverUrl;
	}

	public void setActivationIdRecoverURL(String activationIdRecoverUrl) {
		try {
			this.activationIdRecoverUrl = activationIdRecoverUrl;
		} catch (ActivationException exception) {
		}
	}
	
	public JButton getLinkLabel(){
		return linkLabel;
	}
	
	public EPTextField getForceReturnPin(){
		return forceReturnPin;
	}
	
	/**
	 * Shows or hides the label and field together but does not recompute validity; call
	 * reCheckValid afterwards so the PIN rule is applied or dropped.
	 */
	public void setForceReturnPinVisible(boolean value){
		try {
			pinLabel.setVisible(value);
			forceReturnPin.setVisible(value);
		} catch (ActivationException exception) {
		}
	}
	
	/**
	 * Keeps the field visible while making it read-only.
	 */
	public void enableForceReturnPin(boolean value){
		try {
			forceReturnPin.setEditable(value);
		} catch (ActivationException exception) {
		}
	}
	
	/**
	 * Public route to updateValidity for callers that change state no caret listener sees, such as
	 * PIN visibility.
	 */
	public void reCheckValid(){
		updateValidity();
	}
	
	public String getForceReturnFulfillmentId(){
		return forceReturnFulfillmentId;
	}
	
	public void setForceReturnFulfillmentId(String value){
		try {
			forceReturnFulfillmentId = value;
		} catch (ActivationException exception) {
		}
	}
	
	public String getForceReturnComputerName(){
		return forceReturnComputerName;
	}
	
	public void setForceReturnComputerName(String value){
		try {
			forceReturnComputerName = value;
		} catch (ActivationException exception) {
		}
	}

    /**
     * Before createPanel the label is null and this does nothing; createPanel then sets the title
     * from WizardTextReader.
     */
    public void setPanelTitle(String title) {
        if (panelTitleLabel != null) {
            panelTitleLabel.setText(title);
        }
    }
    
    public void setPanelDesc(String descr) {
        if (panelDescLabel != null) {
            panelDescLabel.setText(descr);
        }
    }    
    
	/**
	 * Create the panel.
	 *
	 */
	public void createPanel() {
		try {
		    panelTitleLabel = new EPLabel();
		    panelDescLabel = new EPLabel();	
			
			// The feature is read once and captured by both link listeners as well as the URL
			// below.
			final LicensableFeature feature = LicensePropertyManager.getInstance().getProductProperties().getLicensableFeature();
			// The URL is the configured recover URL with the product name as a query; for a base U
			// and product P it becomes U?product=P.
			setActivationIdRecoverURL(LicensePropertyManager.getInstance().getProductProperties().getActivationIdRecoverURL() + "?product=" + feature.getProductName());
			
			linkLabel = new JButton();
			linkLabel.setSize((int)linkLabel.getPreferredSize().getWidth(), (int)linkLabel.getPreferredSize().getHeight());
			linkLabel.setText("Forgot your License Number?");
			// Click and the Enter key (below) share one path; an AxisFault is only printed.
			linkLabel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					try {
						returnLicenseFrom(ActivationPanel.this, feature.getProductName());
					} catch (AxisFault fault) {
						fault.printStackTrace();
					}
				}
			});
	
			linkLabel.addKeyListener(new KeyListener() {
	            public void keyReleased(KeyEvent event){ }
	            public void keyTyped(KeyEvent event) { }
	
	            public void keyPressed(KeyEvent e) {
	                if(e.getKeyCode() == KeyEvent.VK_ENTER)  {
	                    try {
	                    	returnLicenseFrom(ActivationPanel.this, feature.getProductName());
	                    } catch (AxisFault fault) {
	                        fault.printStackTrace();                                           
	                    }
	               }
	            }
	        });		
			
	        pinLabel = new EPRequiredLabel("PIN:");
	        pinLabel.setVisible(false);
	        // Eight columns plus MaximumLengthDocument(8) cap input at 8 characters, the same
	        // length updateValidity demands.
	        forceReturnPin = new EPTextField(8);
	        forceReturnPin.setDocument(new MaximumLengthDocument(8));
	        GUIFactory.formatEPField(forceReturnPin);
	        // Keeps the field's current width and fixes its height at 20 pixels.
	        GUIFactory.setComponentSize(forceReturnPin, new Dimension(forceReturnPin.getWidth(), 20));
	        forceReturnPin.setVisible(false);
	
			// create the panel
			panel = new JPanel(new BorderLayout());
	
			// Rows stack top to bottom; the struts between them are fixed pixel gaps.
			Box contentBox = new Box(BoxLayout.Y_AXIS);
			
			// add the activation ID label
	        panelTitleLabel.setText(WizardTextReader.getInstance().getTitle(WizardTextReader.ACTIVATION_PANEL));
	        panelTitleLabel.setFont(new Font(panelTitleLabel.getFont().getName(), Font.BOLD, panelTitleLabel.getFont().getSize() ));
	        
	        panelDescLabel.setText(
	        		"\nPlease enter your License Number in the field below and click "
					+ "\"Next\".");	
	        
	        contentBox.add(GUIFactory.createLeftJustifiedBox(panelTitleLabel));
	        contentBox.add(Box.createVerticalStrut(20));	
	        contentBox.add(GUIFactory.createLeftJustifiedBox(panelDescLabel));
	        contentBox.add(Box.createVerticalStrut(15));
	        contentBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.ACTIVATION_PANEL)));
			contentBox.add(Box.createVerticalStrut(20));
			contentBox.add(GUIFactory.createLeftJustifiedBox(new EPRequiredLabel("License Number:")));
			contentBox.add(Box.createVerticalStrut(5));
	
			// add the activation ID field
			activationIdField = new ActivationIdPanel();
			
			
			// Each caret move, from typing, pasting or setText, rechecks validity, so the wizard's
			// state follows input as it happens.
			activationIdField.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent event) {
					try {
						revalidate(ActivationPanel.this);
					} catch (ActivationException exception) {
					}
				}
			});
			
			forceReturnPin.addCaretListener(new CaretListener() {
				public void caretUpdate(CaretEvent event) {
					try {
						revalidate(ActivationPanel.this);
					} catch (ActivationException exception) {
					}
				}
			});
	
			// paste button
			pasteButton = new JButton();
			pasteButton.setText("Click here to Paste");
			pasteButton.addActionListener(new ActionListener() {
	            
				public void actionPerformed(ActionEvent event) {
	                String activationId;
					try {
						// pasteUtility returns null when the clipboard holds no text, and that
						// null goes straight to setText; only an AWTException is logged.
						activationId = ClipboardUtility.pasteUtility();
			            getActivationIdField(ActivationPanel.this).setText(activationId);
					} catch (AWTException exception) {
						getLogger().error("Clipboard has no data or incorrect response code", exception);
					}	                
				}
			});
	
			// createPasteRow reads activationIdField and pasteButton, so it must come after both
			// are created above.
			contentBox.add(GUIFactory.createLeftJustifiedBox(createPasteRow()));
			contentBox.add(Box.createVerticalStrut(30));
			
			contentBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.FORGOT_LICENSE_NUMBER_INFORMATION)));
			contentBox.add(Box.createVerticalStrut(5));
			contentBox.add(GUIFactory.createLeftJustifiedBox(linkLabel));
			contentBox.add(Box.createVerticalStrut(20));
			contentBox.add(GUIFactory.createLeftJustifiedBox(pinLabel));
			contentBox.add(Box.createVerticalStrut(10));
			contentBox.add(GUIFactory.createLeftJustifiedBox(forceReturnPin));
			contentBox.add(Box.createVerticalStrut(20));
	
			panel.add(contentBox, BorderLayout.NORTH);
			
			// Vertical glue in the center takes spare height, keeping the form at the top and the
			// disclaimer at the bottom.
			Box centerBox = new Box(BoxLayout.Y_AXIS);
			centerBox.add(Box.createVerticalGlue());
			
			panel.add(centerBox, BorderLayout.CENTER);
			
			Box secondCenterBox = new Box(BoxLayout.Y_AXIS);
			secondCenterBox.add(Box.createVerticalGlue());
	
			panel.add(secondCenterBox, BorderLayout.CENTER);

			Box southBox = new Box(BoxLayout.Y_AXIS);
			southBox.add(Box.createVerticalGlue());	
			southBox.add(GUIFactory.createLeftJustifiedBox(new EPRequiredFieldDisclaimer()));	
			southBox.add(Box.createVerticalStrut(25));	
			panel.add(southBox, BorderLayout.SOUTH);		
		} catch (ActivationException exception) {
		}
	}
	
	/**
	 * Example: with the PIN visible, a valid ID and PIN "1234567", valid is false; typing an
	 * eighth character makes it true and, since it changed, fireValidationChange(true) runs.
	 */
	private final void updateValidity() {
		boolean oldValid = valid;
		if(forceReturnPin.isVisible())
			valid = activationIdField.isValid() && forceReturnPin.getText().length() == 8;
		else
			valid = activationIdField.isValid();
		
		if(oldValid != valid)
			fireValidationChange(valid);
	}

	/**
	 * Opens the recovery dialog with both flags false, the cancel text and the product name; every
	 * path returns false.
	 */
	private final boolean returnLicense(String productName) throws AxisFault {
		try {
			new ActivationIdRecoveryDialog(false, false, LicenseDialogText.CANCEL_CAN_NOT_RETURN_LICENSE, productName);
			return false;
		} catch (ActivationException exception) {
			return false;
		}
	}

	/**
	 * Returns the cached flag without recomputing; only updateValidity changes it.
	 */
	public boolean isValid() {
		return valid;
	}

	public String getName() {
		return "Activation Panel";
	}

	/**
	 * Sets the Activation ID.
	 *
	 */
	public void setActivationID(String anActivationId) {
		try {
			activationIdField.setText(anActivationId);
		} catch (ActivationException exception) {
		}
	}

	/**
	 * Disables the Activation ID field.
	 */
	public void disableActivationIDFields() {
		try {
			activationIdField.setEnabled(false);
		} catch (ActivationException exception) {
		}
	}

	public void resetActivationID() {
		try {
			activationIdField.reset();
		} catch (ActivationException exception) {
		}
	}
	
	/**
	 * GridBag row: the ID field at column 0 fills horizontally with weight 0.5, the paste button
	 * at column 1 has a 10-pixel left inset; LINE_START in the outer BorderLayout keeps the row
	 * against the left edge.
	 */
	private final JPanel createPasteRow() {
		try {
	        final JPanel panel = new JPanel();
	        panel.setLayout(new BorderLayout());
	
	        JPanel innerPanel = new JPanel();
	        innerPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	        innerPanel.setLayout(new GridBagLayout());
	        
	        GridBagConstraints constraints = new GridBagConstraints();
	        constraints.fill = GridBagConstraints.HORIZONTAL;
	        constraints.weightx = .5;
	        constraints.gridx = 0;
	        constraints.gridy = 0;
	        constraints.anchor = GridBagConstraints.LINE_START;
	        innerPanel.add(activationIdField.getPanel(), constraints);                
	
	        constraints.gridx = 1;
	        constraints.gridy = 0;
	        constraints.insets = new Insets (0, 10, 0, 0);
	        constraints.anchor = GridBagConstraints.LINE_END;
	        innerPanel.add(pasteButton, constraints);
	
	        panel.add(innerPanel, BorderLayout.LINE_START);
			return panel;
		} catch (ActivationException exception) {
			return null;
		}
	}
	
	/**
	 * Static helpers take the instance explicitly so the anonymous listeners can reach private
	 * members.
	 */
	public static boolean returnLicenseFrom(ActivationPanel enclosingInstance, String productName) throws AxisFault {
		try {
			return enclosingInstance.returnLicense(productName);
		} catch (ActivationException exception) {
			return false;
		}
	}
	
	/**
	 * Unrelated to Swing's revalidate; it only reruns updateValidity on the given panel.
	 */
	public static void revalidate(ActivationPanel enclosingInstance) {
		enclosingInstance.updateValidity();
	}
	public static ActivationIdPanel getActivationIdField(
			ActivationPanel enclosingInstance) {
		return enclosingInstance.activationIdField;
	}
	/**
	 * May return null when logger creation failed in the static block.
	 */
	public static EpLogger.LoggerWrapper getLogger() {
		return log;
	}
}
