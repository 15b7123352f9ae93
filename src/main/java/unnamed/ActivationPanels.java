package unnamed;

import com.bradania.ui.GUIFactory;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * Builds the self-service portal blocks shown on the manual activation and deactivation pages
 * while online: a short text, a button that opens the portal page, and a link to the video guide.
 * The portal addresses come from ss-portal.properties, where the title of each key is its URL.
 */
public class ActivationPanels
{
    /**
     * Portal page that turns the activation request into a response, and the activation guide.
     */
    public static JComponent createActivationPanel()
    {
        // The activation guide's address is a wizard text entry.
        return createPortalPanel(WizardTextReader.PORTAL_INFORMATION,
                WizardTextReader.GET_ACTIVATION_RESPONSE_BUTTON, PortalPropertiesReader.ACTIVATION_PORTAL_URL,
                WizardTextReader.YOUTUBE_VIDEO, WizardTextReader.YOUTUBE_VIDEO,
                WizardTextReader.getInstance().getTitle(WizardTextReader.MANUAL_ACTIVATION_YOUTUBE_URL));
    }

    /**
     * Portal page that gives the deactivation key, and the deactivation guide.
     */
    public static JComponent createGotoLicenseDeactivationPanel()
    {
        return createPortalPanel(WizardTextReader.DEACTIVATIONPORTAL_INFORMATION,
                WizardTextReader.DEACTIVATION_MANUAL_DEACTIVATION_KEY_TEXT, PortalPropertiesReader.DEACTIVATION_KEY_URL,
                null, WizardTextReader.DEACTIVATION_MANUAL_GUIDE_ANCHOR_TEXT,
                PortalPropertiesReader.getInstance().getTitle(PortalPropertiesReader.YOUTUBE_MMB_DEACTIVATION_GUIDE_URL));
    }

    /**
     * The text of infoKey, the portal button (label: title of buttonKey), the text of guideInfoKey
     * when given, and the link to guideUrl (anchor: title of anchorKey), one left-justified row each.
     */
    private static JComponent createPortalPanel(String infoKey, String buttonKey, String portalUrlKey,
                                                String guideInfoKey, String anchorKey, String guideUrl)
    {
        WizardTextReader text = WizardTextReader.getInstance();
        PortalPropertiesReader portal = PortalPropertiesReader.getInstance();

        Box vBox = new Box(BoxLayout.Y_AXIS);
        vBox.add(GUIFactory.createLeftJustifiedBox(text.getText(infoKey)));
        vBox.add(Box.createVerticalStrut(5));
        vBox.add(GUIFactory.createLeftJustifiedBox(ButtonUtility.wrapButtonInToolBar(
                ButtonUtility.createSSPButton(text.getTitle(buttonKey), portal.getTitle(portalUrlKey)))));
        vBox.add(Box.createVerticalStrut(10));
        if (guideInfoKey != null)
        {
            vBox.add(GUIFactory.createLeftJustifiedBox(text.getText(guideInfoKey)));
        }
        vBox.add(GUIFactory.createLeftJustifiedBox(new LinkLabel(text.getTitle(anchorKey), guideUrl)));
        return vBox;
    }
}
