/*
 * Drives a license deactivation wizard through a sequence of panels. If a short-code ASR file
 * exists, the sequence is key entry, short-code exchange and confirmation; otherwise only a manual
 * panel is used. On the key panel, nextPressed checks the deactivation key against the stored
 * activation ID and fills the short-code panel with an ASR return request. Later it advances only
 * after confirmationValue has been set. setConfirmation stores that value and presses Next itself.
 * Back and Cancel are disabled once the exchange begins, both in nextPressed and in panel-shown
 * listeners.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.EPUI;
import com.bradania.ui.wizard.EPSequentialWizardStateController;
import com.bradania.ui.wizard.EPWizard;
import com.bradania.ui.wizard.EPWizardController;
import com.bradania.ui.wizard.EPWizardStateController;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class DeactivationWizardController extends EPWizardController
{
	private RepairOrDeactivationKeyPanel keyPanel;
	private EPSequentialWizardStateController stateController;
	
	private ProcessDeactivationPanel shortCodePanel;
	private ManualReturnConfirmationPanel confirmationPanel;
	private ManualActivationNoAsrFilePanel manualPanel;

	

	
	/**
	 * Null until setConfirmation receives a value. nextPressed uses it to decide whether the
	 * short-code, confirmation and manual panels may advance.
	 */
	private String confirmationValue;

	private ShortCodeAsrController shortCodeController;

	
	
	private boolean canConnectToInternet;	


	public DeactivationWizardController()
	{
		super(LicensePropertyManager.getInstance().getProductProperties().getFrame());
		// Read once at construction. Later changes in connectivity do not affect which invalid-key
		// text is shown.
		canConnectToInternet = ConnectivityState.getInstance().isCanConnectToInternet();
		this.shortCodeController = LicenseControllers.getShortCodeASRController();
		
		if (LicensePropertyManager.getInstance().getLicenseProperties().getActivationID() != null)
		{
			// keyPanel is dereferenced here, so createWizardPanels must already have created it by
			// this point.
			keyPanel.setActivationID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());		
		}
	}

	public void setConfirmation(String value)
	{
		confirmationValue = value;
		if (value != null)
		{
			// The programmatic click re-enters nextPressed, which now finds a non-null value and
			// moves forward.
			super.wizard.getNextButton().doClick();
		}
	}
	
	public JDialog getWizard()
	{
		return super.wizard;
	}

	public boolean nextPressed()
	{
		boolean next = false;
		// get the data from the current panel

		if (stateController.getCurrentPanel().equals(keyPanel))
		{
			// The key is checked against the activation ID stored in the license properties, which
			// may be null.
			if (ActivationKeyUtils.isDeactivationOrRepairKeyValid(keyPanel.getKey(), LicensePropertyManager.getInstance().getLicenseProperties().getActivationID()))
			{
				String asr = shortCodeController.getShortCodeASRReturnRequest();

				shortCodePanel.setASRValue(asr);

				next = true;

				// Once the return request has been generated, the user cannot step back or cancel
				// out of the exchange.
				super.wizard.setBackButtonEnabled(false);
				super.wizard.setCancelButtonEnabled(false);
			}
			else
			{
				showInvalidKeyMessage();
			}
		}
		else if (stateController.getCurrentPanel().equals(shortCodePanel))
		{
			if (confirmationValue == null)
			{
				// Returns false, so the wizard stays on this panel. It moves on only after
				// setConfirmation supplies a value.
				shortCodeController.processShortCodeASRReturn(shortCodePanel.getShortCodeResponse(), shortCodePanel.getShortCodeRequest(), this);				
			}
			else
			{
				confirmationPanel.setConfirmationValue(confirmationValue);
				next = true;
				
				super.wizard.setBackButtonEnabled(false);
				super.wizard.setCancelButtonEnabled(false);				
			}
		}		
		else
		{
			// Covers the confirmation panel and the manual panel. Both can advance only after a
			// confirmation value exists.
			next = (confirmationValue != null);
		}
		return next;
	}

	public boolean finishedPressed()
	{
		return true;
	}

	public void backPressed()
	{

	}

	public boolean cancelPressed()
	{
		try
		{
			// On the short-code and confirmation panels, cancelling is refused outright by
			// returning false.
			if (!stateController.getCurrentPanel().equals(shortCodePanel) && 
				!stateController.getCurrentPanel().equals(confirmationPanel))
			{
				String title = WizardTextReader.getInstance().getTitle(WizardTextReader.CANCEL_MANUAL_DEACTIVATION_CONFIRMATION);
				String[] dialogMessage = WizardTextReader.getInstance().getText(WizardTextReader.CANCEL_MANUAL_DEACTIVATION_CONFIRMATION);
				canceled = new ConfirmDialog(parent, title, dialogMessage).canContinue();	
				
				// Runs whatever the user answered in the dialog. The stored answer is returned as
				// the result.
				shortCodeController.cancelShortCodeASRReturn();
				
				return canceled;
			}
			else
			{
				return false;
			}
		}
		catch (WizardException e)
		{
			return false;
		}
	}

	public ImageIcon getImage()
	{
		String imageName = LicensePropertyManager.getInstance().getWizardImageName();
		if (imageName == null)
		{
			// Fallback used when no wizard image name is configured.
			imageName = "common/jpg/globalbudget.jpg"; 
		}
		return new ImageIcon(EPUI.getImage(imageName));
	}

	public String getTitle()
	{
		return "License Deactivation Wizard";
	}

	public Dimension getSize()
	{
		try
		{
			return new Dimension(770, 500);
		}
		catch (WizardException e)
		{
			return null;
		}
	}
	
	private final void showInvalidKeyMessage()
	{
		String title;
		String[] dialogMessage;
		// The connectivity captured in the constructor chooses between the online and offline
		// invalid-key texts.
		if (canConnectToInternet)
		{
			title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_KEY_ONLINE);
			dialogMessage = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_KEY_ONLINE);
		}
		else
		{
			title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_KEY);
			dialogMessage = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_KEY);				
		}
		new MessageDialog2(getWizard(), title, dialogMessage);
	}	
	/**
	 * Any WizardException is swallowed, so panels not yet created stay null. Such null panels are
	 * then added as they are by createWizardStateController.
	 */
	public void createWizardPanels()
	{
		try
		{
			keyPanel = new RepairOrDeactivationKeyPanel(true);

			shortCodePanel = new ProcessDeactivationPanel();	
			shortCodePanel.getPanel().addComponentListener(new ComponentAdapter() {
				public void componentShown(ComponentEvent evt) {
					try 
					{
						// Re-applies the Back and Cancel lock each time the short-code panel
						// becomes visible, not only after the Next press on the key panel.
						getWizardForState().setBackButtonEnabled(false);
						getWizardForBack().setCancelButtonEnabled(false);
					}
					catch (WizardException e)
					{
					}
				}
			});
		
			confirmationPanel = new ManualReturnConfirmationPanel();
			confirmationPanel.getPanel().addComponentListener(new ComponentAdapter() {
				public void componentShown(ComponentEvent evt) {
					try 
					{
						getWizardForCancel().setBackButtonEnabled(false);
					}
					catch (WizardException e)
					{
					}
				}
			});

			manualPanel = new ManualActivationNoAsrFilePanel(false);

		}
		catch (WizardException e)
		{
		
		}
	}

	/* (non-Javadoc)
	 * @see com.bradania.ui.wizard.EPWizardController#getWizardStateController()
	 */
	public EPWizardStateController getWizardStateController() {
		return stateController;
	}

	/* (non-Javadoc)
	 * @see com.bradania.ui.wizard.EPWizardController#createWizardStateController()
	 */
	public void createWizardStateController() {
		stateController = new EPSequentialWizardStateController();
		// The ASR file's presence picks the path: three panels in order (key, short code,
		// confirmation) or the manual panel alone. The panels must already exist from
		// createWizardPanels.
		if (LicensePropertyManager.getInstance().getProductProperties().doesShortCodeASRFileExisit())
		{
			stateController.addWizardPanel(keyPanel);
			stateController.addWizardPanel(shortCodePanel);
			stateController.addWizardPanel(confirmationPanel);
		}
		else
		{
			stateController.addWizardPanel(manualPanel);
		}
	}
	
	/**
	 * All three getters return the same inherited wizard. The anonymous listeners call them to
	 * reach it.
	 */
	private EPWizard getWizardForState() 
	{
		return super.wizard;
	}
	
	private EPWizard getWizardForBack() 
	{
		return super.wizard;
	}
	
	private EPWizard getWizardForCancel() 
	{
		return super.wizard;
	}	
	
}
