/*
 * Builds a wizard page for a manual repair. It shows the license number and the repair request
 * read-only and collects a repair response code. The constructor runs createPanel, which lays out
 * the widgets and attaches two listeners. Changes to the response code push its validity to the
 * wizard through fireValidity. Caret moves in the 20-character request field push a length check
 * through updateValidation. isValid looks only at the response code, and the setters fill the
 * read-only fields with data the wizard supplies.
 */
package unnamed;

import com.bradania.text.NumericDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

public class RepairPanel extends EPWizardPanel
{
	/**
	 * Shows the code under the "Repair Request:" label and is filled through setASRValue.
	 */
	private ActivationCodePanel asrCodeField;
	private EPTextField repairRequestField;
	/**
	 * The only input that decides isValid and fires the change listener attached in createPanel.
	 */
	private ActivationCodePanel responseField;
	private ActivationIdPanel activationIdField;

	public RepairPanel()
	{
		super();
		createPanel();
	}
	/**
	 * This method checks to see if the data within the panel is valid.
	 * For this panel, the repair response needs to be a valid code.
	 * @return boolean  <code>True</code> if the panel data is valid,
	 * 						  <code>False</code> if the panel data is invalid.
	 */
	public boolean isValid()
	{
		// A FieldException is reported as invalid instead of being thrown, so callers always get a
		// boolean.
		try
		{
			return (responseField.isFieldValid());
		}
		catch (FieldException ex)
		{
			return false;
		}
	}
	
	public void setActivationID(String id)
	{
		try
		{
			// A FieldException is ignored, so the field keeps whatever text it had before.
			activationIdField.setText(id);
		}
		catch (FieldException ex)
		{
		}
	}
	
	public String getShortCodeResponse()
	{
		try
		{
			// Returns null when the response code cannot be read, so callers must handle null.
			return responseField.getASRResponseCode();
		}
		catch (FieldException ex)
		{
			return null;
		}
	}
	
	public void setASRValue(String code)
	{
		try
		{
			asrCodeField.setCode(code);
		}
		catch (FieldException ex)
		{
		}
	}	
	
	/**
	 * This method gets the name that identifies the panel.
	 * In this case, the name is "RepairPanel".
	 * @return java.lang.String  The name of this object.
	 */
	public String getName()
	{
		return "RepairPanel";
	}
	/**
	 * This method creates the RepairPanel.
	 */
	public void createPanel()
	{
		try
		{
			// Create the base.
			super.panel = new JPanel( new BorderLayout());
			// Create the Title Box.
			// The title is at the left, left justified. 
			Box topBox = new Box(BoxLayout.Y_AXIS);
	
			// The title, the intro and the two later paragraphs all come from WizardTextReader.
			// The keys are MANUAL_REPAIR, MANUAL_REPAIR2 and MANUAL_REPAIR3, placed in that order
			// down the page.
			String titleStr = WizardTextReader.getInstance().getTitle(WizardTextReader.MANUAL_REPAIR);
			EPLabel titleLabel = new EPLabel(titleStr);
			// Rebuilds the label font with the same name and size, changing only the style to
			// bold.
			titleLabel.setFont(new Font(titleLabel.getFont().getName(), Font.BOLD,titleLabel.getFont().getSize()));
			topBox.add(GUIFactory.createLeftJustifiedBox(titleLabel));
			topBox.add(Box.createVerticalStrut(15));
			topBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.MANUAL_REPAIR)));
			topBox.add(Box.createVerticalStrut(20));
	
			activationIdField = new ActivationIdPanel();
			// Disabled and not editable, so the license number can only change through
			// setActivationID.
			activationIdField.setEditable(false);
			activationIdField.setEnabled(false);
			EPLabel activationLabel = new EPLabel("License Number:");
			
		    asrCodeField = new ActivationCodePanel(true,true);
			EPLabel asrCodeLabel = new EPLabel("Repair Request:");	

			repairRequestField = new EPTextField(20);
			GUIFactory.formatEPField(repairRequestField);
			// The 20-character cap matches the exact length updateValidation requires. Validity
			// therefore turns true only when the field is full.
			repairRequestField.setMaxLength(20);
		    repairRequestField.setDocument(new NumericDocument());
		    // Every caret move, whether from typing or clicking, reruns the length check, so the
		    // reported validity follows each edit.
		    repairRequestField.addCaretListener(new javax.swing.event.CaretListener()
		    {
		    	public void caretUpdate(javax.swing.event.CaretEvent event)
		    	{
		    		try
		    		{
			    		checkRepairRequest();
		    		}
		    		catch (FieldException e){}
		    	}
		    });
	
			responseField = new ActivationCodePanel(false,true);
			// Each change to the response code sends its current validity to the wizard's
			// validation listeners.
			responseField.setChangeListener(new javax.swing.event.ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					try
					{
						fireValidity(getResponseField().isFieldValid());
					}
					catch (FieldException ex)
					{
					}
				}
			});
			EPRequiredLabel responseLabel = new  EPRequiredLabel("Repair Response:");		
			// Two-column grid with the captions on the left and the license panel and request code
			// on the right, separated by 10-pixel gaps.
			topBox.add(GUIFactory.createGrid
			(
				new JComponent[]{activationLabel, asrCodeLabel},
				new JComponent[]{activationIdField.getPanel(), asrCodeField},
				10,
				10
			));

			topBox.add(Box.createVerticalStrut(30));
			
			topBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.MANUAL_REPAIR2)));
			topBox.add(Box.createVerticalStrut(10));
			
			topBox.add(GUIFactory.createMultiObjectLeftJustifiedLine(new JComponent[]{responseLabel,responseField},10));
			
			topBox.add(Box.createVerticalStrut(30));
			topBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.MANUAL_REPAIR3)));		
			topBox.add(Box.createVerticalStrut(5));
			
			super.panel.add(topBox, BorderLayout.NORTH);
		
			Box middleBox = new Box(BoxLayout.Y_AXIS);
			// Vertical glue in the centre and at the top of the south box absorbs spare height,
			// which keeps the disclaimer near the bottom.
			middleBox.add(Box.createVerticalGlue());	 
			super.panel.add(middleBox, BorderLayout.CENTER);

			Box disclaimerBox = new Box(BoxLayout.Y_AXIS);
			disclaimerBox.add(Box.createVerticalGlue());
			disclaimerBox.add(GUIFactory.createLeftJustifiedBox(new com.bradania.ui.EPRequiredFieldDisclaimer()));
			disclaimerBox.add(Box.createVerticalStrut(25));
			super.panel.add(disclaimerBox, BorderLayout.SOUTH);
		}
		catch (FieldException ex)
		{
		}
	}
	
	private final void updateValidation()
	{
		// Example: 19 characters gives false and 20 gives true; a null text also gives false.
		if (repairRequestField.getText() == null || repairRequestField.getText().length() != 20)
		{
			super.fireValidationChange(false);
		}
		else
		{
			super.fireValidationChange(true);
		}
	}
	private void checkRepairRequest()
	{
		updateValidation();
	}
	
	private final ActivationCodePanel getResponseField()
	{
		return responseField;
    }
    /**
     * Lets the anonymous change listener call fireValidationChange; any FieldException it raises
     * is dropped.
     */
    private void fireValidity(boolean validity)
    {
		try
		{
			super.fireValidationChange(validity);
		}
		catch(FieldException e){}
    }
}
