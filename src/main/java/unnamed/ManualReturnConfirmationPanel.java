package unnamed;

import com.bradania.ui.EPLabel;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Last step of the manual deactivation: shows the confirmation code built from the return
 * request once the return went through. Online, the texts send the user to the portal with it.
 */
public class ManualReturnConfirmationPanel extends EPWizardPanel
{
    private EPLabel confirmationLabel;

    public ManualReturnConfirmationPanel()
    {
        createPanel();
    }

    public void setConfirmationValue(String confirmationValue)
    {
        confirmationLabel.setText(confirmationValue);
    }

    /**
     * Only reached after the return succeeded, so Finish is always allowed.
     */
    public boolean isValid()
    {
        return true;
    }

    public String getName()
    {
        return "ManualReturnConfirmationPanel";
    }

    /**
     * Connectivity is read once here, like the other deactivation pages.
     */
    public void createPanel()
    {
        boolean online = ConnectivityState.getInstance().isCanConnectToInternet();
        String key = online ? WizardTextReader.MANUAL_RETURN_CONFIRMATION_ONLINE : WizardTextReader.MANUAL_RETURN_CONFIRMATION;

        super.panel = new JPanel(new BorderLayout());
        Box vBox = new Box(BoxLayout.Y_AXIS);

        EPLabel title = new EPLabel(WizardTextReader.getInstance().getTitle(key));
        title.setFont(new Font(title.getFont().getName(), Font.BOLD, title.getFont().getSize()));
        vBox.add(GUIFactory.createLeftJustifiedBox(title));
        vBox.add(Box.createVerticalStrut(15));
        vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(key)));
        vBox.add(Box.createVerticalStrut(20));

        confirmationLabel = new EPLabel("");
        confirmationLabel.setFont(new Font(confirmationLabel.getFont().getName(), Font.BOLD, confirmationLabel.getFont().getSize() + 2));
        vBox.add(GUIFactory.createMultiObjectLeftJustifiedLine(new JComponent[] {new EPLabel("Confirmation Code:"), confirmationLabel}, 10));
        vBox.add(Box.createVerticalStrut(20));

        if (online)
        {
            vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.MANUAL_RETURN_CONFIRMATION_ONLINE_FINISH)));
        }
        super.panel.add(vBox, BorderLayout.NORTH);
    }
}
