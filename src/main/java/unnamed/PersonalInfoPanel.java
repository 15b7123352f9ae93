package unnamed;

import com.bradania.text.MaximumLengthDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredFieldDisclaimer;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel for the registered user's e-mail address and name, with the choice of an address outside
 * the United States for the address step that follows. The wizards check the entries through
 * checkEmailAddress and checkName and show the messages themselves.
 */
public class PersonalInfoPanel extends EPWizardPanel
{
    /**
     * Characters a first or last name may not contain, digits included.
     */
    private static final String INVALID_NAME_CHARACTERS = "!@#$%^&*()_=+[]{}\\|;:\",<>?/0123456789";

    /**
     * Read only by createPanel. The contact update wizard passes true: it explains how to change
     * details on record and has no "not me" choice. Activation passes false.
     */
    private boolean isUpdate;

    private EPTextField emailField;

    private EPTextField firstNameField;

    private EPTextField lastNameField;

    private JCheckBox userNotMeCheckBox;

    private JCheckBox internationalCheckBox;

    /**
     * Whether e-mail, first and last name were locked when "not me" was checked, so unchecking it
     * restores the locks.
     */
    private boolean[] lockedFields;

    private RegisteredUserInformation registeredUserInfo;

    /*----------------------------- Constructors --------------------------------*/

    public PersonalInfoPanel()
    {
        this(false);
    }

    public PersonalInfoPanel(boolean isUpdate)
    {
        // Must be assigned before createPanel runs, because createPanel branches on this flag.
        this.isUpdate = isUpdate;
        createPanel();
    }

    /*---------------------------------Instance Methods ----------------------------*/

    /**
     * Keeps the reference; populateRegisteredUserInformation writes the entries back into it. A
     * null argument leaves the fields as they are.
     */
    public void setRegisteredUserInformation(RegisteredUserInformation userInfo)
    {
        registeredUserInfo = userInfo;
        showRegisteredUserInformation();
    }

    /**
     * Writes the trimmed e-mail address and names into the held object; does nothing when none
     * is held.
     */
    public void populateRegisteredUserInformation()
    {
        try
        {
            if (registeredUserInfo != null)
            {
                registeredUserInfo.setEmailAddress(getEmail().trim());
                registeredUserInfo.setFirstName(getFirstName().trim());
                registeredUserInfo.setLastName(getLastName().trim());
            }
        }
        catch (PanelException re)
        {
        }
    }

    public String getEmail()
    {
        return emailField.getText();
    }

    public String getFirstName()
    {
        return firstNameField.getText();
    }

    public String getLastName()
    {
        return lastNameField.getText();
    }

    public void disableEmail()
    {
        setFieldEnabled(emailField, false);
    }

    public void disableFirstName()
    {
        setFieldEnabled(firstNameField, false);
    }

    public void disableLastName()
    {
        setFieldEnabled(lastNameField, false);
    }

    public void setUserNotMeVisible(boolean visible)
    {
        userNotMeCheckBox.setVisible(visible);
    }

    public boolean isUserNotMe()
    {
        return userNotMeCheckBox.isSelected();
    }

    /**
     * Picks the address step's variant with a province instead of a state.
     */
    public boolean isInternational()
    {
        return internationalCheckBox.isSelected();
    }

    /**
     * True when the trimmed e-mail address has exactly one '@', not first, followed later by a
     * '.' with at least one character on each side of it.
     */
    public boolean checkEmailAddress()
    {
        String email = getEmail().trim();
        int indexOfAt = email.indexOf('@');
        int indexOfPeriod = email.lastIndexOf('.');
        return indexOfAt > 0 && indexOfAt == email.lastIndexOf('@')
                && indexOfPeriod > indexOfAt + 1 && indexOfPeriod < email.length() - 1;
    }

    /**
     * True when first and last name are both filled in and hold none of
     * INVALID_NAME_CHARACTERS.
     */
    public boolean checkName()
    {
        return isValidName(getFirstName()) && isValidName(getLastName());
    }

    /**
     * Always valid, so Next stays enabled and the wizard can say what is wrong.
     */
    public boolean isValid()
    {
        return true;
    }

    public String getName()
    {
        return "Personal Info Panel";
    }

    public void createPanel()
    {
        super.panel = new JPanel(new BorderLayout());
        Box vBox = new Box(BoxLayout.Y_AXIS);

        EPLabel title = new EPLabel(WizardTextReader.getInstance().getTitle(WizardTextReader.PERSONAL_INFO_PANEL));
        title.setFont(new Font(title.getFont().getName(), Font.BOLD, title.getFont().getSize()));
        vBox.add(GUIFactory.createLeftJustifiedBox(title));
        vBox.add(Box.createVerticalStrut(15));
        vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.PERSONAL_INFO_PANEL)));
        vBox.add(Box.createVerticalStrut(15));
        vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.PERSONAL_INFO_PANEL_EMAIL_REQUEST)));
        vBox.add(Box.createVerticalStrut(10));

        emailField = createField();
        firstNameField = createField();
        lastNameField = createField();
        lockedFields = new boolean[3];

        JComponent labels[] = {
            new EPRequiredLabel("E-mail Address:"), new EPRequiredLabel("First Name:"), new EPRequiredLabel("Last Name:")};
        JComponent fields[] = {emailField, firstNameField, lastNameField};
        vBox.add(GUIFactory.createLeftJustifiedBox(GUIFactory.createGrid(labels, fields, 10, 10)));
        vBox.add(Box.createVerticalStrut(10));

        userNotMeCheckBox = new JCheckBox("I am not the registered user shown above");
        userNotMeCheckBox.setVisible(!isUpdate);
        userNotMeCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                showUserFields(userNotMeCheckBox.isSelected());
            }
        });
        vBox.add(GUIFactory.createLeftJustifiedBox(userNotMeCheckBox));
        vBox.add(Box.createVerticalStrut(15));

        vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.PERSONAL_INFO_PANEL_ADD_INFO_REQUEST)));
        vBox.add(Box.createVerticalStrut(5));
        internationalCheckBox = new JCheckBox("My address is outside the United States");
        vBox.add(GUIFactory.createLeftJustifiedBox(internationalCheckBox));
        vBox.add(Box.createVerticalStrut(15));

        String howToChange = isUpdate ? WizardTextReader.PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO
                                      : WizardTextReader.PERSONAL_INFO_PANEL_HOW_TO_CHANGE_INFO_FIRST_TIME;
        vBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(howToChange)));
        super.panel.add(vBox, BorderLayout.NORTH);

        Box footer = new Box(BoxLayout.Y_AXIS);
        footer.add(Box.createVerticalGlue());
        footer.add(GUIFactory.createLeftJustifiedBox(new EPRequiredFieldDisclaimer()));
        footer.add(Box.createVerticalStrut(25));
        super.panel.add(footer, BorderLayout.SOUTH);
    }

    /**
     * "Not me" empties and unlocks the three fields for the person at the keyboard; unchecking it
     * puts back the registered user's values and the earlier locks.
     */
    private final void showUserFields(boolean userNotMe)
    {
        EPTextField fields[] = {emailField, firstNameField, lastNameField};
        for (int i = 0; i < fields.length; i++)
        {
            if (userNotMe)
            {
                lockedFields[i] = !fields[i].isEnabled();
                fields[i].setText("");
            }
            setFieldEnabled(fields[i], userNotMe || !lockedFields[i]);
        }
        if (!userNotMe)
        {
            showRegisteredUserInformation();
        }
    }

    private final void showRegisteredUserInformation()
    {
        try
        {
            if (registeredUserInfo != null)
            {
                emailField.setText(registeredUserInfo.getEmailAddress());
                firstNameField.setText(registeredUserInfo.getFirstName());
                lastNameField.setText(registeredUserInfo.getLastName());
            }
        }
        catch (PanelException re)
        {
        }
    }

    /**
     * 30 visible columns; the document caps input at 50 characters, as on the address step.
     */
    private static EPTextField createField()
    {
        EPTextField field = new EPTextField(30);
        field.setDocument(new MaximumLengthDocument(50));
        GUIFactory.formatEPField(field);
        GUIFactory.setComponentSize(field, new Dimension(field.getWidth(), 20));
        return field;
    }

    /**
     * Grey marks a locked field, as on the address step.
     */
    private static void setFieldEnabled(EPTextField field, boolean enabled)
    {
        field.setEnabled(enabled);
        field.setBackground(enabled ? Color.white : Color.lightGray);
    }

    private static boolean isValidName(String name)
    {
        if (name.trim().length() == 0)
        {
            return false;
        }
        for (int i = 0; i < name.length(); i++)
        {
            if (INVALID_NAME_CHARACTERS.indexOf(name.charAt(i)) != -1)
            {
                return false;
            }
        }
        return true;
    }
}
