/*
 * Drives a two-step wizard that edits the registered user's name and contact details, first a
 * personal-info page and then an address page. Both pages are prefilled from the user info held by
 * LicensePropertyManager, and email and name fields that already hold non-blank values are
 * disabled. The constructor uses personalInfoPanel and contactInfoPanel directly after super, so
 * both must already exist by then. Leaving the first page with a valid name replaces the address
 * page with one built for the first page's isInternational() result. Finishing calls
 * populateRegisteredUserInformation on both pages and sends the update only if the phone number is
 * valid.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.EPUI;
import com.bradania.ui.wizard.EPSequentialWizardStateController;
import com.bradania.ui.wizard.EPWizardController;
import com.bradania.ui.wizard.EPWizardStateController;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class UpdateContactInfoWizard extends EPWizardController
{
	private EPSequentialWizardStateController stateController;
	private PersonalInfoPanel personalInfoPanel;
	private AddressPanel contactInfoPanel;

	public UpdateContactInfoWizard()
	{
		super(LicensePropertyManager.getInstance().getProductProperties().getFrame());
		// User info is inspected only when it is non-null. Each of email, first name and last name
		// is locked when it is non-null and not blank after trimming, so "  " leaves the field
		// editable.
		if(LicensePropertyManager.getInstance().getUserInfo() != null)
		{
			if(LicensePropertyManager.getInstance().getUserInfo().getEmailAddress() != null &&
			  !LicensePropertyManager.getInstance().getUserInfo().getEmailAddress().trim().equals(""))
				{
					personalInfoPanel.disableEmail();
				}
			
			if(LicensePropertyManager.getInstance().getUserInfo().getFirstName() != null &&
			  !LicensePropertyManager.getInstance().getUserInfo().getFirstName().trim().equals(""))
				{
					personalInfoPanel.disableFirstName();
				}
			
			if(LicensePropertyManager.getInstance().getUserInfo().getLastName() != null &&
			  !LicensePropertyManager.getInstance().getUserInfo().getLastName().trim().equals(""))
				{
					personalInfoPanel.disableLastName();
				}
		}
		
		// These two calls run even when getUserInfo() returns null, passing null to both pages.
		personalInfoPanel.setRegisteredUserInformation(LicensePropertyManager.getInstance().getUserInfo());
		contactInfoPanel.setRegisteredUserInformation(LicensePropertyManager.getInstance().getUserInfo());
	}
	
	public JDialog getWizard()
	{
		return super.wizard;
	}

	public boolean nextPressed()
	{
		boolean valid = true;
		// Only the first page has checks; Next from any other page always returns true.
		if (stateController.getCurrentPanel() == personalInfoPanel)
		{
			if(personalInfoPanel.checkName())
			{
				// Removing and re-adding replaces the address page each time Next leaves the first
				// page. The new page uses the current isInternational() result and is prefilled
				// again from the user info.
				stateController.removeWizardPanel(contactInfoPanel);
				contactInfoPanel = new AddressPanel(personalInfoPanel.isInternational());
				contactInfoPanel.setRegisteredUserInformation(LicensePropertyManager.getInstance().getUserInfo());
				stateController.addWizardPanel(contactInfoPanel);
			}
			else
			{
				valid = false;
				new MessageDialog2(super.wizard, "Invalid Name", new String[]{"Invalid First/Last Name."});
			}
		}
		return valid;
	}
	
	public boolean finishedPressed()
	{
		try
		{
			// Starts false, so a failed phone check both shows an error and returns false.
			boolean valid = false;
			// Both populate calls run before the phone check, so they happen even when the send is
			// skipped.
			personalInfoPanel.populateRegisteredUserInformation();
			contactInfoPanel.populateRegisteredUserInformation();
			if(contactInfoPanel.isPhoneNumberFieldValid())
			{
				LicenseControllers.getUpdateContactInfoController().sendUpdatedContactInformation();
				valid = true;
			}
			else
			{
				String errorTitle = LicenseDialogText.getInstance().getTitle(LicenseDialogText.INVALID_PHONE_NUMBER);
				String[] errorText = LicenseDialogText.getInstance().getText(LicenseDialogText.INVALID_PHONE_NUMBER);
				new MessageDialog2(getWizard(), errorTitle, errorText);
			}
			return valid;
		}
		catch (WizardException ex)
		{
			return false;
		}
	}
	
	public void backPressed()
	{
	}
	
	public boolean cancelPressed()
	{
		return true;
	}
	
	public javax.swing.ImageIcon getImage()
	{
		// Falls back to a bundled image path when no wizard image name is configured.
		String imageName = LicensePropertyManager.getInstance().getWizardImageName();
		if (imageName == null)
		{
			imageName = "common/jpg/globalbudget.jpg";
		}
		return new ImageIcon(EPUI.getImage(imageName));
		
	}
	
	public String getTitle()
	{
		return "Update Contact Information Wizard";
	}
	
	public Dimension getSize()
	{
		try
		{
			return new Dimension(740, 580);
		}
		catch (WizardException ex)
		{
			return null;
		}
	}
	
	public void createWizardPanels()
	{
		try
		{
			personalInfoPanel = new PersonalInfoPanel(true);
			contactInfoPanel  = new AddressPanel(false);
		}
		catch (WizardException ex)
		{
		}
	}
	
	public EPWizardStateController getWizardStateController()
	{
		return stateController;
	}
	
	public void createWizardStateController()
	{
		try
		{
			stateController = new EPSequentialWizardStateController();
			// Pages appear in the order added, personal info first and address second. nextPressed
			// keeps this order by re-adding the address page at the end.
			stateController.addWizardPanel(personalInfoPanel);
			stateController.addWizardPanel(contactInfoPanel);
		}
		catch (WizardException ex)
		{
		}
	}
}
