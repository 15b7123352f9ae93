/*
 * Runs a one-panel wizard that repairs a license activation. The constructor puts the stored
 * activation ID and the given activation server response into the repair panel. Finish sends the
 * short-code response typed into that panel to the repair controller. createWizardPanels creates
 * the panel, and createWizardStateController then registers it with a sequential state controller,
 * so the panels must be created first. Cancel asks for confirmation and stores the answer in the
 * inherited canceled flag.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.EPUI;
import com.bradania.ui.wizard.EPSequentialWizardStateController;
import com.bradania.ui.wizard.EPWizardController;
import com.bradania.ui.wizard.EPWizardStateController;

import java.awt.Dimension;

import javax.swing.ImageIcon;

public class ActivationRepairWizardController extends EPWizardController {
	
	private RepairPanel repairPanel;
	private EPSequentialWizardStateController stateController;
	
	public ActivationRepairWizardController(String activationServerResponse) {
		super(LicensePropertyManager.getInstance().getProductProperties().getFrame());
		
		// repairPanel must already be set here, and only createWizardPanels assigns it.
		this.repairPanel.setActivationID(LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
		this.repairPanel.setASRValue(activationServerResponse);
	}

	@Override
	public boolean nextPressed() {
		// Next is always allowed, because only one panel is registered.
		return true;
	}

	@Override
	public boolean finishedPressed() {
		
		// Only the repair controller's verdict decides the return value; on failure the
		// invalid-response message, owned by the inherited wizard, is shown first.
		boolean successfulRepair =  LicenseControllers.getRepairController().processRepairShortCodeResponse(this.repairPanel.getShortCodeResponse());
		
		if (!successfulRepair) {
			String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_REPAIR_SHORT_CODE_RESPONSE);
			String[] message = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_REPAIR_SHORT_CODE_RESPONSE);
			new MessageDialog2(super.wizard, title, message); 
		}
		
		return successfulRepair;
	}

	@Override
	public void backPressed() {
		
	}

	@Override
	public boolean cancelPressed() {
		try {
			String title = WizardTextReader.getInstance().getTitle(WizardTextReader.CANCEL_MANUAL_REPAIR_CONFIRMATION);
			String[] message = WizardTextReader.getInstance().getText(WizardTextReader.CANCEL_MANUAL_REPAIR_CONFIRMATION);
			ConfirmDialog dialog = new ConfirmDialog(super.parent, title, message);
			// The confirm answer sets both the canceled flag and the return value; if a text
			// lookup throws WizardException, false is returned and canceled is left unchanged.
			super.canceled = dialog.canContinue();
			return dialog.canContinue();
		} catch (WizardException e) {
		}
		return false;
	}

	@Override
	public ImageIcon getImage() {
				
		String wizardImageName = LicensePropertyManager.getInstance().getWizardImageName();
		
		// A missing configured image name falls back to the bundled default path.
		if (wizardImageName == null) {
			wizardImageName = "common/jpg/globalbudget.jpg";
		}
		
		return new ImageIcon(EPUI.getImage(wizardImageName));

	}

	@Override
	public String getTitle() {
		return "License Activation Repair Wizard";
	}

	@Override
	public Dimension getSize() {
		try {
			return new Dimension(725,550);
		} catch (WizardException e) {
			
		}
		return null;
	}

	@Override
	public void createWizardPanels() {
		try {
			this.repairPanel = new RepairPanel();
		} catch (WizardException e) {
			
		}
	}

	@Override
	public EPWizardStateController getWizardStateController() {
		return this.stateController;
	}

	@Override
	public void createWizardStateController() {
		try {
			// The panel added here is the field set by createWizardPanels, so that method has to
			// run before this one.
			this.stateController = new EPSequentialWizardStateController();
			this.stateController.addWizardPanel(this.repairPanel);
		} catch (WizardException e) {
			
		}
	}

}
