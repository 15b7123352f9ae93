/*
 * Builds a wizard page that shows a license number (activation ID) and accepts a four-character
 * repair or deactivation key. Its wording depends on the isDeactivation flag and on whether
 * ConnectivityState reports internet access when the page is built. The constructor stores the
 * flag and calls createPanel, which creates every widget. A caret listener on the key field calls
 * updateValidity, which recomputes keyValid and fires a validation change only when it flips;
 * isValid and getKey expose the result. Copy and paste buttons move text between the clipboard and
 * the ID or key field through ClipboardUtility, and are visible only when connectivity was
 * reported.
 */
package unnamed;

import com.bradania.text.MaximumLengthDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Wizard panel for entering repair or deactivation keys.
 * Validates 4-character key codes with clipboard copy/paste functionality.
 */
public class RepairOrDeactivationKeyPanel extends EPWizardPanel
{
    /**
     * Read-only display of the activation ID. It is filled by setActivationID and read by the copy
     * button's action.
     */
    private ActivationIdPanel activationIdField;

    /**
     * These four OS labels are created only for deactivation panels. On repair panels they stay
     * null and are never added to the layout.
     */
    private EPLabel osNameLabel;

    private EPLabel osVersionLabel;
    
    private EPLabel osNameValueLabel;

    private EPLabel osVersionValueLabel;
   
    private EPTextField keyField;

    /**
     * True exactly when the key field holds four characters. It starts false, so a new panel
     * reports invalid until a full key is entered.
     */
    private boolean keyValid;

    private boolean isDeactivation;

    /**
     * Null if creating it threw WizardException in the static block; getLogger then returns null.
     */
    private static final EpLogger.LoggerWrapper logger;

    static 
    {
        // Assigned through a local variable so the final field is set exactly once, whether or not
        // createLogger throws.
        EpLogger.LoggerWrapper created = null;
        try {
            created = EpLogger.getInstance().createLogger(RepairOrDeactivationKeyPanel.class);
        } catch (WizardException re) {
        }
        logger = created;
    }
    

    public RepairOrDeactivationKeyPanel(boolean isDeactivation)
    {
        // Must be set before createPanel, because the title wording, OS rows and key label all
        // branch on it during that single build.
        this.isDeactivation = isDeactivation;
        createPanel();
    }

    /**
     * Returns the value cached by the last updateValidity call rather than checking the field
     * again.
     */
    public boolean isValid() 
    {
        return keyValid;
    }
    
    public String getKey() 
    {
        try 
        {
            // Returns the field's text as entered, without trimming.
            return keyField.getText();
        } 
        catch (WizardException re) 
        {
            return null;
        }
    }
    
    public void setActivationID(String id)
    {
        try 
        {
            activationIdField.setText(id);
        } 
        catch (WizardException re) 
        {
        }
    }
    
    public String getName() 
    {
        return "DeactivationOrRepairKey";
    }

    /**
     * Compares against the previous value so listeners hear only real changes. For example, typing
     * a, b, c and d fires true once at the fourth character; moving the caret afterwards fires
     * nothing; deleting one character fires false. Spaces count toward the length, so four spaces
     * are accepted.
     */
    private final void updateValidity() 
    {
        boolean wasValid = keyValid;
        keyValid = (keyField.getText() != null && keyField.getText().length() == 4);
        if (wasValid != keyValid) 
        {
            fireValidationChange(keyValid);    
        }
    }

    public void createPanel() 
    {
        // Both entries go to WizardTextReader with every lookup that takes the map. The button
        // name is Next in both branches, so only ACTIVATION_TYPE differs between repair and
        // deactivation.
        HashMap dataMap = new HashMap();
        String typeText= null;
        String button= null;
        
        if (isDeactivation)
        {
            typeText = "Deactivation";
		    button = "Next";
        }
        else
        {
            typeText = "Repair"; 
            button = "Next";
        }
        
       
        
        dataMap.put("ACTIVATION_TYPE", typeText);
        dataMap.put("BUTTON_NAME", button);
        
        super.panel = new JPanel(new BorderLayout());
        Box vBox = new Box(BoxLayout.Y_AXIS);
        
        // Connectivity is read once here. The title, body text, OS grid, go-to-deactivation panel
        // and closing text all use this value, while the copy and paste buttons read it again when
        // they are created.
        boolean canConnectToRA = ConnectivityState.getInstance().isCanConnectToInternet();
        
        String requiredTitle = null;
        EPLabel titleLabel = null;
        if(canConnectToRA)
        {
            requiredTitle = WizardTextReader.getInstance().getTitle(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION, dataMap);
		    titleLabel = new EPLabel(requiredTitle);
			titleLabel.setFont(new Font(titleLabel.getFont().getName(), Font.BOLD, titleLabel.getFont().getSize()));
        }
        else
        {
            requiredTitle = WizardTextReader.getInstance().getTitle(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION_OFFLINE, dataMap);
		    titleLabel = new EPLabel(requiredTitle);
			titleLabel.setFont(new Font(titleLabel.getFont().getName(), Font.BOLD, titleLabel.getFont().getSize()));
        }
        
        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(titleLabel),0.5f);
        
        vBox.add(Box.createVerticalStrut(15));
        
        String requiredText[]  = null;
        if(canConnectToRA)
        {
                requiredText = WizardTextReader.getInstance().getText(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION, dataMap);
                requiredText = WizardTextReader.getInstance().getText(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION_ONLINEDISPLAY);
		}
		else
		{
		    requiredText = WizardTextReader.getInstance().getText(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION, dataMap);
		}
        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(requiredText));
       
       
        vBox.add(Box.createVerticalStrut(15));
        
         // Not editable and disabled, so the ID changes only through setActivationID and leaves
         // the panel only through the copy button.
         activationIdField = new ActivationIdPanel();
        activationIdField.setEditable(false);
        activationIdField.setEnabled(false);
        EPLabel licenseNumberLabel = new EPLabel("License Number:");
        licenseNumberLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
               
        // OS name and version come from the standard os.name and os.version system properties.
        if(isDeactivation){
            osNameLabel = new EPLabel("Operating System:");
            osNameValueLabel = new EPLabel();
            osNameValueLabel.setText(System.getProperty("os.name"));
            osVersionLabel = new EPLabel("Operating System Version:");
            osVersionValueLabel = new EPLabel();
            osVersionValueLabel.setText(System.getProperty("os.version"));
        }     
           
        // Repair panels get empty arrays. The grid below is added only for deactivation while
        // offline.
        JComponent labels[] = (isDeactivation) ? new JComponent[]{osNameLabel, osVersionLabel} : new JComponent[0];
        JComponent values[] =  (isDeactivation) ? new JComponent[]{osNameValueLabel, osVersionValueLabel} : new JComponent[0];
   
        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(createActivationRow(licenseNumberLabel)));
        if(isDeactivation && !canConnectToRA){
            vBox.add(com.bradania.ui.GUIFactory.createGrid(labels, values, 10,5));
        }
        
        vBox.add(Box.createVerticalStrut(15));
        
        
        if(canConnectToRA)
        {
        	vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(ActivationPanels.createGotoLicenseDeactivationPanel()));
        }
        else
        {
            String part2[] = WizardTextReader.getInstance().getText(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION1, dataMap);
            vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(part2));
        }
  
        vBox.add(Box.createVerticalStrut(5));
        
        if(canConnectToRA)
        {
            // Only the first line of the returned text is shown.
            String part3[] = WizardTextReader.getInstance().getText(WizardTextReader.DEACTIVATION_MANUAL_DEACTIVATIONKEY_LABEL, dataMap);
            vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(part3[0]));
            
            vBox.add(Box.createVerticalStrut(15));
        }

        
     
        
        // The four-column width and four-character document cap match the four-character rule in
        // updateValidity.
        keyField = new EPTextField(4);
        keyField.setDocument(new MaximumLengthDocument(4));
        
        GUIFactory.formatEPField(keyField);
        GUIFactory.setComponentSize(keyField, new Dimension(keyField.getWidth(), 20));
        
        // Every caret update on the key field rechecks validity, and the check fires an event only
        // when the result changes.
        keyField.addCaretListener(new CaretListener() 
        {
            public void caretUpdate(CaretEvent e) 
            {
                try {
                    updateValidity();
                } catch (WizardException re) {
                }
            }
        });

        // Reads either Deactivation Key: or Repair Key:, depending on the flag.
        String requiredLabel = typeText + " Key:";
     
        EPRequiredLabel keyLabel = new EPRequiredLabel(requiredLabel);
		
        vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(createKeyRow(keyLabel)));
        
        vBox.add(Box.createVerticalStrut(20));
        
        if(canConnectToRA)
		{
            vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION3, dataMap)));
            vBox.add(Box.createVerticalStrut(-5));
		}
		else
		{
            vBox.add(com.bradania.ui.GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.KEY_FOR_MANUAL_DEACTIVATION2, dataMap)));
            vBox.add(Box.createVerticalStrut(-5));
		}
        vBox.add(Box.createVerticalStrut(5));
        
        
        super.panel.add(vBox, BorderLayout.NORTH);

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
     * Copies the activation ID to the clipboard only when one is set. The button is hidden when
     * ConnectivityState reports no internet access at creation time.
     */
    private final JButton createCopyButton()
    {
        try
        {
            JButton button = new JButton("Click here to Copy");
        button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event)
            {
                if (activationIdField.getActivationID() != null)
                {
                  ClipboardUtility.copyUtility(activationIdField.getActivationID());
                }
            }
            
        });
       
            button.setVisible(ConnectivityState.getInstance().isCanConnectToInternet());
            return button;
        }
        catch (WizardException re)
        {
            return null;
        }
        
    }

    private final JButton createPasteButton()
    {
        try
        {
            JButton button = new JButton("Click here to Paste");
        button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event)
            {
                try
                {
                    // Replaces the key field's contents with the clipboard text. An AWTException
                    // from the clipboard is logged through the static logger, and the field keeps
                    // its old text because setText is never reached.
                    keyField.setText(ClipboardUtility.pasteUtility());
                }
                catch (AWTException ae)
                {
                    getLogger().error("Paste action is not performed, " + ae.getMessage(), ae);
                }
            }
            
        });
        
           button.setVisible(ConnectivityState.getInstance().isCanConnectToInternet());
           return button;  
        } catch (WizardException re) {
            return null;
        }
        
    }
    
    /**
     * Lays out the label, the ID panel and the copy button in a single GridBagLayout row at
     * columns 0 to 2, with 16 pixels before the button. The row sits at the line start of a
     * BorderLayout wrapper, so it keeps its preferred width.
     */
    private final JPanel createActivationRow(EPLabel label)
    {
        try
        {
            JButton copyButton = createCopyButton();
            JPanel evenInsetPanel = new JPanel();
           
            evenInsetPanel.setLayout(new BorderLayout());

            JPanel panel = new JPanel();
            panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            panel.setLayout(new GridBagLayout());
            // One constraints object is reused for all three cells. The LINE_START anchor set for
            // column 0 therefore also applies to column 1 until column 2 changes it.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 0.5; 

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.LINE_START;
            panel.add(label, gbc);

            gbc.gridx = 1;
            gbc.gridy = 0;
            panel.add(activationIdField.getPanel(), gbc);

            gbc.gridx = 2;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.LINE_END;
            gbc.insets = new Insets(0, 16, 0, 0);
            panel.add(copyButton,gbc);
            
            evenInsetPanel.add(panel, BorderLayout.BEFORE_LINE_BEGINS);
          
                      
            return evenInsetPanel;
        }
        catch (WizardException re)
        {
            return null;
        }
    }
    
    /**
     * Builds the key row the same way as the activation row: label, key field and paste button,
     * with a 5-pixel gap before the field and before the button. Here the insets are reset
     * explicitly for each cell.
     */
    private final JPanel createKeyRow(EPRequiredLabel label)
    {
        try
        {
            JButton pasteButton = createPasteButton();
            JPanel evenInsetPanel = new JPanel();
          
            evenInsetPanel.setLayout(new BorderLayout());
         
            JPanel panel = new JPanel();
            panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            panel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 0.5;
     
            gbc.gridx = 0;
            gbc.gridy = 0;
            
            gbc.insets =new Insets(0,0,0,0);
            
            gbc.anchor = GridBagConstraints.LINE_START;
            panel.add(label, gbc);

            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.insets =new Insets(0,5,0,0);
            
            panel.add(keyField, gbc);

            gbc.gridx = 2;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.LINE_END;
            gbc.insets =new Insets(0,5,0,0);
            panel.add(pasteButton,gbc);
            
            evenInsetPanel.add(panel, BorderLayout.BEFORE_LINE_BEGINS);
           
         
            return evenInsetPanel;
        }
        catch(WizardException re)
        {
            return null;
        }
    }
    
    /**
     * Gets the <code>Logger</code> using which the exceptions are logged.
     * 
     * @return <code>Logger</code>
     */
    public static EpLogger.LoggerWrapper getLogger()
    {
        // Returns null if the static initializer could not create the logger.
        return logger;
    }
    
}
