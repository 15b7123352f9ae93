/*
 * Builds a wizard panel that only shows message text for a manual activation or deactivation with
 * no ASR file. The constructor flag chooses "Activation" or "Deactivation" for the ACTIVATION_TYPE
 * placeholder in both the bold title and the body text. isValid always returns false.
 */
package unnamed;

import com.bradania.ui.EPLabel;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ManualActivationNoAsrFilePanel extends EPWizardPanel {

	private boolean activation;

	public ManualActivationNoAsrFilePanel(boolean activation) {
		this.activation = activation;
		// activation must be set before createPanel, because the panel text is read from it.
		createPanel();	
	}

	@Override
	public boolean isValid() {
		// Always false, so this panel never reports valid input.
		return false;
	}

	@Override
	public String getName() {
		return "ManualActivationNoASRFile";
	}

	@Override
	public void createPanel() {
		try {
			super.panel = new JPanel(new BorderLayout());
			Box box = new Box(BoxLayout.Y_AXIS);
			
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("ACTIVATION_TYPE", activation ? "Activation" : "Deactivation");

			String title = WizardTextReader.getInstance().getTitle(WizardTextReader.MANUAL_ACTIVATION_NO_ASR_FILE, values);
			EPLabel descriptiveLabel = new EPLabel(title);
			
			descriptiveLabel.setFont(new Font(descriptiveLabel.getFont().getName(), Font.BOLD, descriptiveLabel.getFont().getSize()));
			box.add(GUIFactory.createLeftJustifiedBox(descriptiveLabel));
			box.add(Box.createVerticalStrut(15));
			
			
			box.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.MANUAL_ACTIVATION_NO_ASR_FILE, values)));
			box.add(Box.createVerticalStrut(10));

			// These two struts, with the one above, add 55 pixels of space below the body text.
			box.add(Box.createVerticalStrut(40));
			box.add(Box.createVerticalStrut(5));
			
			super.panel.add(box, BorderLayout.NORTH);
		} catch (MessageException e) {

		}
	}
}
