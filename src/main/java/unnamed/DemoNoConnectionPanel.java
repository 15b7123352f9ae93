package unnamed;

import com.bradania.ui.EPLabel;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Last step shown when a license cannot be activated without a connection. It only shows the
 * title and text of the wizard text key it was given; Finish then goes on to the unlicensed state.
 */
public class DemoNoConnectionPanel extends EPWizardPanel
{
    private String wizardTextKey;

    public DemoNoConnectionPanel(String wizardTextKey)
    {
        // Must be set before createPanel runs, because createPanel reads the key.
        this.wizardTextKey = wizardTextKey;
        createPanel();
    }

    public boolean isValid()
    {
        return true;
    }

    public String getName()
    {
        return "DemoNoConnectionPanel";
    }

    public void createPanel()
    {
        // The base constructor calls this before the key is set; the constructor above builds
        // the panel again once it is.
        if (wizardTextKey == null)
        {
            return;
        }
        super.panel = new JPanel(new BorderLayout());
        Box vBox = new Box(BoxLayout.Y_AXIS);

        EPLabel title = new EPLabel(WizardTextReader.getInstance().getTitle(wizardTextKey));
        title.setFont(new Font(title.getFont().getName(), Font.BOLD, title.getFont().getSize()));
        vBox.add(GUIFactory.createLeftJustifiedBox(title));
        vBox.add(Box.createVerticalStrut(15));
        vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(wizardTextKey)));

        super.panel.add(vBox, BorderLayout.NORTH);
    }
}
