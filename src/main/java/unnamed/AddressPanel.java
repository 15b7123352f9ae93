/*
 * Builds a wizard page that shows and edits a registered user's company, job title, address, state
 * or province, phone number and three contact preferences (e-mail, mail and phone), next to a
 * read-only e-mail address label. The constructor stores the international flag and then calls
 * createPanel, which creates every widget, so all fields exist before any other method runs.
 * setRegisteredUserInformation copies a held user object into the widgets.
 * populateRegisteredUserInformation, also reached through getAddressPanelUserInfo, writes the
 * widgets back into that same object. disableAll clears and greys every widget, while enableAll
 * turns them back on and whitens them without restoring any cleared text.
 */
package unnamed;

import com.bradania.text.MaximumLengthDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.InternationalPhoneNumberField;
import com.bradania.ui.PhoneNumberField;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for gathering registered user contact information.
 * Collects company, job title, address, phone, and contact update preferences.
 */
public class AddressPanel extends EPWizardPanel
{
    /**
     * Set once by the constructor and read only inside createPanel, where it replaces the
     * two-character state field with a wider province field and relabels it.
     */
    private boolean isInternational = false;

    private EPTextField address1Field;

    private EPTextField address2Field;

    private EPTextField cityField;

    private EPTextField stateField;

    private EPTextField companyNameField;

    private EPTextField jobTitleField;

    /**
     * Declared with the PhoneNumberField type, but createPanel assigns an
     * InternationalPhoneNumberField in both variants. The panel uses it only through
     * setPhoneNumber, getPhoneNumber, isValid and getPanel.
     */
    private PhoneNumberField phoneNumberField;

    /**
     * The three preference boxes map one-to-one onto the via-email, via-mail and via-phone flags
     * of ContactUpdateInformation. The e-mail box starts selected; the other two start unselected.
     */
    private JCheckBox viaEmailCheckBox;

    private JCheckBox viaMailCheckBox;

    private JCheckBox viaPhoneCheckBox;

    /**
     * Display only: it shows the user's e-mail address, and populateRegisteredUserInformation
     * never reads it back into the user object.
     */
    private EPLabel emailAddressLabel;

    /**
     * The object this panel edits in place. It stays null until setRegisteredUserInformation
     * supplies one, and while it is null, populateRegisteredUserInformation writes nothing.
     */
    private RegisteredUserInformation registeredUserInfo;

    /*----------------------------- Constructors --------------------------------*/

    public AddressPanel(boolean isInternational)
    {
        // Must be assigned before createPanel runs, because the state-or-province choice is made
        // only once, during that build.
        this.isInternational = isInternational;
        createPanel();
    }

    /*---------------------------------Instance Methods ----------------------------*/

    public void disableAll()
    {
        // Clears each widget before disabling it. A later populateRegisteredUserInformation would
        // therefore store blank text fields and all-false preferences rather than the earlier
        // values.
        try 
        {
            address1Field.setText("");
           address1Field.setEnabled(false);
           
           address2Field.setText("");
           address2Field.setEnabled(false);
           
           cityField.setText("");
           cityField.setEnabled(false);
           
           stateField.setText("");
           stateField.setEnabled(false);
           
           companyNameField.setText("");
           companyNameField.setEnabled(false);
           
           jobTitleField.setText("");
           jobTitleField.setEnabled(false);
           
           viaEmailCheckBox.setSelected(false);
           viaEmailCheckBox.setEnabled(false);
           
           viaMailCheckBox.setSelected(false);
           viaMailCheckBox.setEnabled(false);
           
           viaPhoneCheckBox.setSelected(false);
           viaPhoneCheckBox.setEnabled(false);
           
           emailAddressLabel.setText("");
           emailAddressLabel.setEnabled(false);
           
           phoneNumberField.setPhoneNumber("");
           phoneNumberField.setEnabled(false);
           
           // Background colour is set separately from enabled state, so the grey look is applied
           // explicitly here. enableAll resets these same eleven widgets to white.
           phoneNumberField.setBackground(Color.lightGray);
           address1Field.setBackground(Color.lightGray);
           address2Field.setBackground(Color.lightGray);
           cityField.setBackground(Color.lightGray);
           stateField.setBackground(Color.lightGray);
           companyNameField.setBackground(Color.lightGray);
           jobTitleField.setBackground(Color.lightGray);
           
           viaEmailCheckBox.setBackground(Color.lightGray);
           viaMailCheckBox.setBackground(Color.lightGray);
           viaPhoneCheckBox.setBackground(Color.lightGray);
           
           emailAddressLabel.setBackground(Color.lightGray);
        } 
        catch (PanelException re) 
        {
        }
    }

   /**
    * Restores only the enabled state and white backgrounds. Text and checkbox selections cleared
    * by disableAll stay cleared and come back only through setRegisteredUserInformation.
    */
   public void enableAll()
   {
       try 
       {
           address1Field.setEnabled(true);
           address2Field.setEnabled(true);
           cityField.setEnabled(true);
           stateField.setEnabled(true);
           companyNameField.setEnabled(true);
           jobTitleField.setEnabled(true);
           phoneNumberField.setEnabled(true);
           viaEmailCheckBox.setEnabled(true);
           viaMailCheckBox.setEnabled(true);
           viaPhoneCheckBox.setEnabled(true);
           emailAddressLabel.setEnabled(true);
           
           phoneNumberField.setBackground(Color.white);
           address1Field.setBackground(Color.white);
           address2Field.setBackground(Color.white);
           cityField.setBackground(Color.white);
           stateField.setBackground(Color.white);
           companyNameField.setBackground(Color.white);
           jobTitleField.setBackground(Color.white);
           
           viaEmailCheckBox.setBackground(Color.white);
           viaMailCheckBox.setBackground(Color.white);
           viaPhoneCheckBox.setBackground(Color.white);
           
           emailAddressLabel.setBackground(Color.white);
       } 
       catch (PanelException re) 
       {
       }
   }
    
    
    
    /**
     * Copies the current widget contents into the held user object and returns that same
     * reference. The result is null when no object was supplied, and a caller holding it will see
     * any later populate calls change it.
     */
    public RegisteredUserInformation getAddressPanelUserInfo()
    {
        try 
        {
            populateRegisteredUserInformation();
            return registeredUserInfo;
        } 
        catch (PanelException re) 
        {
            return null;
        }
    }
    
    /**
     * Stores the reference even when it is null, replacing any earlier object. A null argument
     * leaves the widgets' text as it was and only forces the e-mail box on. A non-null argument
     * fills every widget from its getters, including the display-only e-mail label.
     */
    public void setRegisteredUserInformation(RegisteredUserInformation userInfo)
    {
        registeredUserInfo = userInfo;
        if (userInfo != null)
        {
            address1Field.setText(userInfo.getAddress1());
            address2Field.setText(userInfo.getAddress2());
            cityField.setText(userInfo.getCity());
            companyNameField.setText(userInfo.getCompanyName());
            stateField.setText(userInfo.getState());
            phoneNumberField.setPhoneNumber(userInfo.getPhoneNumber());
            jobTitleField.setText(userInfo.getJobTitle());
            emailAddressLabel.setText(userInfo.getEmailAddress());

            // When contact information is present, all three boxes mirror it exactly. This can
            // clear the e-mail box that createPanel selected by default.
            if (userInfo.getContactUpdateInformation() != null) 
            {
                viaEmailCheckBox.setSelected(userInfo.getContactUpdateInformation().getViaEmail());
                viaMailCheckBox.setSelected(userInfo.getContactUpdateInformation().getViaMail());
                viaPhoneCheckBox.setSelected(userInfo.getContactUpdateInformation().getViaPhone());
            }
            else
            {
                // Only e-mail is forced on here; the mail and phone boxes keep whatever selection
                // they already had.
                viaEmailCheckBox.setSelected(true);
            }
        }
        else 
        {
            viaEmailCheckBox.setSelected(true);
        }

    }
    
    /**
     * Does nothing when no user information is held. Text fields are trimmed before storing, but
     * the phone number is not. The three preferences are written into the held contact object in
     * place, which is created first when none is held.
     */
    public void populateRegisteredUserInformation()
    {
        String phoneNumber;
        try 
        {
            if (registeredUserInfo != null)
            {
                registeredUserInfo.setAddress1(address1Field.getText().trim());
     
                registeredUserInfo.setAddress2(address2Field.getText().trim());

                registeredUserInfo.setCity(cityField.getText().trim());

                registeredUserInfo.setCompanyName(companyNameField.getText().trim());
                registeredUserInfo.setState(stateField.getText().trim());

                // The phone value is not trimmed. A null value becomes an empty string, and a
                // value of 50 or more characters keeps only its first 50. For example, a
                // 62-character number is stored as characters 0 to 49, and one of exactly 50 comes
                // back unchanged.
                phoneNumber = phoneNumberField.getPhoneNumber();
                if (phoneNumber != null) 
                {
                    if (phoneNumber.length() >= 50) 
                    {
                        phoneNumber = phoneNumber.substring(0, 50);
                    }
                } 
                else 
                {
                    phoneNumber = "";
                }
                registeredUserInfo.setPhoneNumber(phoneNumber);

                registeredUserInfo.setJobTitle(jobTitleField.getText().trim());
                
                // Updating the held contact object in place means any caller already holding it
                // sees the new flags. A new object is created and attached only when none exists,
                // so this never leaves the preferences unset.
                ContactUpdateInformation cInfo = registeredUserInfo.getContactUpdateInformation();
                if (cInfo == null)
                {
                    cInfo = new ContactUpdateInformation();
                    registeredUserInfo.setContactUpdateInformation(cInfo);
                }
                cInfo.setViaEmail(viaEmailCheckBox.isSelected());
                cInfo.setViaMail(viaMailCheckBox.isSelected());
                cInfo.setViaPhone(viaPhoneCheckBox.isSelected());
            }
        } 
        catch (PanelException re) 
        {
        }

    }

    /**
     * This panel does no validation of its own. The phone field's check is exposed separately
     * through isPhoneNumberFieldValid.
     */
    public boolean isValid() 
    {
        return true;
    }
    
    public String getName() 
    {
        // Fixed panel name, independent of the international variant.
        return "Address Panel";
    }
    
    /**
     * Changes only the displayed label. The held user object keeps its own address, because
     * populateRegisteredUserInformation does not read this label.
     */
    public void setEmailAddress(String emailAddress)
    {
        try 
        {
            emailAddressLabel.setText(emailAddress);
        } 
        catch (PanelException re) 
        {
        }
    }

    /**
     * Delegates to the phone widget's own check and reports false if that check throws
     * PanelException.
     */
    public boolean isPhoneNumberFieldValid()
    {
        try 
        {
            return phoneNumberField.isValid();
        } 
        catch (PanelException re) 
        {
            return false;
        }
    }

   /**
    * Builds the page inside the inherited panel field in three regions. The north region stacks
    * the heading, preferences and fields; the centre holds an empty glue box; the south holds the
    * required-field disclaimer. Every field used by the other methods is created here.
    */
   public void createPanel() 
   {
        super.panel = new JPanel(new BorderLayout());
        Box vBox = new Box(BoxLayout.Y_AXIS);
        // The title and body text come from WizardTextReader under the ADDRESS_PANEL key, so the
        // wording is set there and not in this class.
        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getTitle(WizardTextReader.ADDRESS_PANEL),com.bradania.ui.GUIFactory.BOLD_FONT));
        vBox.add(Box.createVerticalStrut(15));
        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.ADDRESS_PANEL)));
        vBox.add(Box.createVerticalStrut(20));

        viaEmailCheckBox = new JCheckBox();
        // Starts selected so that a new panel defaults to e-mail contact;
        // setRegisteredUserInformation may later change it.
        viaEmailCheckBox.setSelected(true);
        Box boxv = new Box(BoxLayout.X_AXIS);
        boxv.add(viaEmailCheckBox);
        EPLabel viaEmailLabel = new EPLabel("E-mail");
        viaEmailLabel.setFont(GUIFactory.BOLD_FONT);
        boxv.add(Box.createHorizontalStrut(5));
        boxv.add(viaEmailLabel);
        boxv.add(Box.createHorizontalGlue());
        vBox.add(boxv);

        vBox.add(Box.createVerticalStrut(10));

        JLabel emailAddressCaption = new EPLabel("E-mail Address:");

        emailAddressLabel = new EPLabel("");


        Box box3 = new Box(BoxLayout.X_AXIS);
        box3.add(Box.createHorizontalStrut(40));
        box3.add(emailAddressCaption);
        box3.add(Box.createHorizontalStrut(20));
        box3.add(emailAddressLabel);
        box3.add(Box.createHorizontalGlue());

        vBox.add(box3);
        vBox.add(Box.createVerticalStrut(10));

        companyNameField = new EPTextField(40);
        // Each free-text field is capped at 50 characters by its document. Values later trimmed
        // and stored are therefore at most 50 characters, the same limit applied to the phone
        // number.
        companyNameField.setDocument(new MaximumLengthDocument(50));
        GUIFactory.formatEPField(companyNameField);
        GUIFactory.setComponentSize(companyNameField, new Dimension(companyNameField.getWidth(), 20));


        jobTitleField = new EPTextField(40);
        jobTitleField.setDocument(new MaximumLengthDocument(50));
        GUIFactory.formatEPField(jobTitleField);
        GUIFactory.setComponentSize(jobTitleField, new Dimension(jobTitleField.getWidth(), 20));


        address1Field = new EPTextField(40);
        address1Field.setDocument(new MaximumLengthDocument(50));
        GUIFactory.formatEPField(address1Field);
        GUIFactory.setComponentSize(address1Field, new Dimension(address1Field.getWidth(), 20));


        address2Field = new EPTextField(40);
        address2Field.setDocument(new MaximumLengthDocument(50));
        GUIFactory.formatEPField(address2Field);
        GUIFactory.setComponentSize(address2Field, new Dimension(address2Field.getWidth(), 20));


        cityField = new EPTextField(40);
        cityField.setDocument(new MaximumLengthDocument(50));
        GUIFactory.setComponentSize(cityField, new Dimension(cityField.getWidth(), 20));
        GUIFactory.formatEPField(cityField);
        GUIFactory.setComponentSize(cityField, new Dimension(cityField.getWidth(), 20));

        // Two columns and two characters for a state code; the international branch below replaces
        // this field.
        stateField = new EPTextField(2);
        stateField.setDocument(new MaximumLengthDocument(2));
        GUIFactory.formatEPField(stateField);
        GUIFactory.setComponentSize(stateField, new Dimension(stateField.getWidth(), 20));

        phoneNumberField = new InternationalPhoneNumberField();

        EPLabel companyNameLabel = new EPLabel("Company Name:");
        EPLabel jobTitleLabel = new EPLabel("Job Title:");
        EPLabel address1Label = new EPLabel("Address 1:");
        EPLabel address2Label = new EPLabel("Address 2:");
        EPLabel cityLabel = new EPLabel("City:");
        EPLabel stateLabel = new EPLabel("State:");

        // The province field replaces the reference held in stateField before the arrays below
        // capture it. The grid and every other method therefore work with the wider field, which
        // has a 50-character cap instead of 2.
        if (isInternational)
        {
           //change from state to "province"
           stateLabel.setText("Province:");
           // wider field for province names
           stateField = new EPTextField(24);
           stateField.setDocument(new MaximumLengthDocument(50));
           GUIFactory.formatEPField(stateField);
           GUIFactory.setComponentSize(stateField, new Dimension(stateField.getWidth(), 20));
        }

        EPLabel phoneNumberLabel = new EPLabel("Phone Number:");

        JComponent components[] = {
      cityLabel, cityField, stateLabel, stateField};
        JComponent cityStateLine = com.bradania.ui.GUIFactory.createMultiObjectLeftJustifiedLine(components, 5);


        // These two arrays go side by side to createGrid, each holding six entries in the same
        // order from company name to state. Any row added to one needs a matching entry in the
        // other.
        JComponent labelComponents[] = {
      companyNameLabel, jobTitleLabel, address1Label, address2Label, cityLabel, stateLabel

        };
        JComponent fieldComponents[] = {
      companyNameField, jobTitleField, address1Field, address2Field, cityField, stateField
        };

        // The mail box starts unselected, as does the phone box below, so a new panel selects only
        // e-mail.
        viaMailCheckBox = new JCheckBox();

        Box boxv1 = new Box(BoxLayout.X_AXIS);
        boxv1.add(viaMailCheckBox);
        JLabel viaMailLabel = new EPLabel("Mail");
        viaMailLabel.setFont(GUIFactory.BOLD_FONT);

        boxv1.add(Box.createHorizontalStrut(5));
        boxv1.add(viaMailLabel);
        boxv1.add(Box.createHorizontalGlue());

        vBox.add(boxv1);

        vBox.add(Box.createVerticalStrut(10));

        // The field grid is indented 40 pixels under the Mail option, the same indent used for the
        // e-mail address row and the phone row.
        Box box4 = new Box(BoxLayout.X_AXIS);
        box4.add(Box.createHorizontalStrut(40));
        box4.add(GUIFactory.createGrid(labelComponents, fieldComponents, 5, 10));
        box4.add(Box.createHorizontalGlue());


        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(box4));

        vBox.add(Box.createVerticalStrut(10));

        vBox.add(cityStateLine);
        vBox.add(Box.createVerticalStrut(10));


        viaPhoneCheckBox = new JCheckBox();

        Box boxv2 = new Box(BoxLayout.X_AXIS);
        boxv2.add(viaPhoneCheckBox);
        JLabel viaPhoneLabel = new EPLabel("Phone");
        viaPhoneLabel.setFont(GUIFactory.BOLD_FONT);

        boxv2.add(Box.createHorizontalStrut(5));
        boxv2.add(viaPhoneLabel);
        boxv2.add(Box.createHorizontalGlue());

        vBox.add(boxv2);

        Box box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalStrut(40));
        box.add(phoneNumberLabel);
        box.add(Box.createHorizontalStrut(16));
        // The phone widget is placed through the container returned by its getPanel method, not
        // added as a component itself.
        box.add(phoneNumberField.getPanel());
        box.add(Box.createHorizontalGlue());

        vBox.add(box);


        super.panel.add(vBox, BorderLayout.NORTH);

        // The centre region holds only vertical glue, leaving the north stack and the south
        // disclaimer at their preferred heights.
        Box box1 = new Box(BoxLayout.Y_AXIS);
        box1.add(Box.createVerticalGlue());
        super.panel.add(box1, BorderLayout.CENTER);

        vBox = new Box(BoxLayout.Y_AXIS);     
        vBox.add(Box.createVerticalGlue());
        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(new com.bradania.ui.EPRequiredFieldDisclaimer()));
        vBox.add(Box.createVerticalStrut(25));
        super.panel.add(vBox, BorderLayout.SOUTH);

    }

   
   /**
    * Puts a component at the top of a new vertical box, with glue below it to take any extra
    * height.
    */
   private final Box wrapInVerticalBox(javax.swing.JComponent comp)
   {
       try
       {
           Box vertBox = new Box(BoxLayout.Y_AXIS);
           vertBox.add(comp);
           vertBox.add(Box.createVerticalGlue());
           return vertBox;
       }
       catch (PanelException re)
       {
           return null;
       }
   }

}
