/*
 * Builds a read-only wizard page showing operating system and application details, the license
 * number, and a button that copies the license number to the clipboard. createPanel must run
 * before setData, because setData writes into the labels and the license panel that createPanel
 * creates. The result of InternetConnectivityChecker.isConnected(), checked twice during layout,
 * decides the page text. It also decides what is hidden: when connected, the whole license row;
 * otherwise, only the copy button. isValid always returns true.
 */
package unnamed;

import com.bradania.ui.EPLabel;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SystemInformationPanel extends EPWizardPanel
{
	private EPLabel osValueLabel;
	private EPLabel osVersionLabel;
	private EPLabel appNameLabel;
	private EPLabel appVersionLabel;
	private EPLabel buildNumberLabel;
	/**
	 * Created in createPanel and placed in the license row; the static getActivationField also
	 * exposes it.
	 */
	private ActivationIdPanel activationIdField;
/**
 * This method checks to see if the data within the panel is valid.
 * This panel only displays information, so it is always valid.
 * @return boolean  Always <code>True</code>.
 */
public boolean isValid()
{
	return true;
}

/**
 * This method gets the name that identifies the panel.
 * In this case, the name is "SystemInformationPanel".
 * @return java.lang.String  The name of this object.
 */
public String getName()
{
	return "SystemInformationPanel";
}
/**
 * This method sets the data for the system information panel.
 */
public void setData(String activationID,String opSystem, String opSystemVersion, String appName, String appVersion, String buildNumber)
{
	 
	// All updates share one try, so a PanelException from the license field skips every label
	// update after it.
	try
	{
		activationIdField.setActivationID(activationID);

		osValueLabel.setText(opSystem);
		osVersionLabel.setText(opSystemVersion);
		appNameLabel.setText(appName);
		appVersionLabel.setText(appVersion);
		buildNumberLabel.setText(buildNumber);
	}
	catch (PanelException ex)
	{
	}
}
/**
 * This method creates the SystemInformationPanel.
 */
public void createPanel()
{
	super.panel = new JPanel(new BorderLayout());
	// Create the Title Box.
	// The title is at the left, left justified. 
	Box topBox = new Box(BoxLayout.Y_AXIS);
	String titleStr = WizardTextReader.getInstance().getTitle(WizardTextReader.SYSTEM_INFORMATION_PANEL);
	EPLabel titleLabel = new EPLabel(titleStr);
	titleLabel.setFont(new Font(titleLabel.getFont().getName(), Font.BOLD,titleLabel.getFont().getSize()));
	topBox.add(GUIFactory.createLeftJustifiedBox(titleLabel));
	topBox.add(Box.createVerticalStrut(15));

	String[]textOnline  = WizardTextReader.getInstance().getText(WizardTextReader.SYSTEM_INFORMATION_PANEL);
	String[]textOffline   = WizardTextReader.getInstance().getText(WizardTextReader.SYSTEM_INFORMATION_PANEL_OFFLINE);

	// Picks the intro paragraph by connectivity; both texts are read above, and only one is added.
	if(InternetConnectivityChecker.isConnected())
	{
		topBox.add(GUIFactory.createLeftJustifiedBox(textOffline));
		topBox.add(Box.createVerticalStrut(10));
	}
	else
	{
		topBox.add(GUIFactory.createLeftJustifiedBox(textOnline));
		topBox.add(Box.createVerticalStrut(10));
	}

	EPLabel activationIdFieldLabel = new EPLabel("License Number:");

	activationIdField = new ActivationIdPanel();
	activationIdField.setEnabled(false);
	activationIdField.setEditable(false);

	JButton activationIdCopy = new JButton();
	activationIdCopy.setText("Click here to Copy");
	activationIdCopy.addActionListener(new java.awt.event.ActionListener() 
	{
		public void actionPerformed(java.awt.event.ActionEvent e) 
		{
			// Reads the ID twice, once for the null check and once to copy it, so a null ID makes
			// the click do nothing.
			if (getActivationField(SystemInformationPanel.this).getActivationID() != null)
			unnamed.ClipboardUtility.copyUtility(getActivationField(SystemInformationPanel.this).getActivationID());
		}				
	});
	
	EPLabel osLabel = new EPLabel("Operating System:");
	osValueLabel = new EPLabel();

	// The local caption variables share names with the fields. The this. prefix marks the value
	// labels that setData later fills, while the locals hold only the fixed captions.
	EPLabel osVersionLabel = new EPLabel("Operating System Version:");
	this.osVersionLabel = new EPLabel();

	EPLabel appNameLabel = new EPLabel("Application Name:");
	this.appNameLabel = new EPLabel();
	
	EPLabel appVersionLabel = new EPLabel("Application Version:");
	this.appVersionLabel = new EPLabel();
	
	EPLabel buildNumberLabel = new EPLabel("Build Number:");
	this.buildNumberLabel = new EPLabel();


	// The two arrays are parallel: entry i of labels captions entry i of values. Both must keep
	// the same order and length, which is five here.
	JComponent[] labels = new JComponent[]{osLabel, osVersionLabel, appNameLabel, appVersionLabel, buildNumberLabel};
	JComponent[] values = new JComponent[]{osValueLabel, this.osVersionLabel, this.appNameLabel, this.appVersionLabel, this.buildNumberLabel};

	// The license row is built apart from the grid so the copy button can sit on the same line as
	// the license field.
	JPanel activationIdPanel = createLicenseRow(activationIdFieldLabel,activationIdCopy);
    topBox.add(GUIFactory.createLeftJustifiedBox(activationIdPanel));
    topBox.add(GUIFactory.createGrid(labels, values, 10, 5));
	topBox.add(Box.createVerticalStrut(20));

	String[]textOffline2  = WizardTextReader.getInstance().getText(WizardTextReader.SYSTEM_INFORMATION_PANEL2);
	String[]textOnline2   = WizardTextReader.getInstance().getText(WizardTextReader.SYSTEM_INFORMATION_PANEL_ONLINE2);

	// Connectivity is checked a second time here. If the result changes between the two checks,
	// the intro and closing texts come from different branches.
	if(InternetConnectivityChecker.isConnected())
	{
		topBox.add(GUIFactory.createLeftJustifiedBox(textOnline2));
		topBox.add(Box.createVerticalStrut(10));
		activationIdPanel.setVisible(false);
	}
	else
	{
		topBox.add(GUIFactory.createLeftJustifiedBox(textOffline2));
		topBox.add(Box.createVerticalStrut(10));
		activationIdCopy.setVisible(false);
	}	
	super.panel.add(topBox, BorderLayout.NORTH);
}

/**
 * Lays out the label, the license field and the button in one GridBagLayout row at columns 0, 1
 * and 2, with a 10-pixel left inset before the field and before the button. Horizontal fill with
 * weightx 0.5 lets the cells share extra width. It reads activationIdField, so it must run after
 * that field is created. It returns null on PanelException.
 */
private final JPanel createLicenseRow(EPLabel label, JButton button)
{
    try
    {
    	JPanel parent = new JPanel();
    	parent.setLayout(new BorderLayout());
    	
    	JPanel p = new JPanel();
   	    p.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
   	    p.setLayout(new GridBagLayout());

   	    GridBagConstraints gbc = new GridBagConstraints();
   	    gbc.fill = GridBagConstraints.HORIZONTAL;
   		gbc.weightx = 0.5;
   		gbc.gridx = 0;
   		gbc.gridy = 0;
   		gbc.anchor = GridBagConstraints.LINE_START;
   		p.add(label, gbc);

   		gbc.gridx = 1; 
   		gbc.gridy = 0;
   		gbc.insets = new Insets(0, 10, 0, 0);
   		p.add(activationIdField.getPanel(),  gbc);

   		gbc.gridx = 2; 
   		gbc.gridy = 0;
   		gbc.insets = new Insets(0, 10, 0, 0);
   		gbc.anchor = GridBagConstraints.LINE_END;
  	    p.add(button,  gbc);
  	    // BEFORE_LINE_BEGINS puts the row at the leading edge of the parent at its preferred
  	    // width, so it stays left-aligned instead of stretching across.
  	    parent.add(p, BorderLayout.BEFORE_LINE_BEGINS);
  	    return parent;
    }
    catch (PanelException ex)
    {
        return null;
    }

}

/**
 * Static accessor used by the copy button's listener to reach the license field of the given
 * panel.
 */
public static ActivationIdPanel getActivationField(SystemInformationPanel systemInformationPanel)
{
	return systemInformationPanel.activationIdField;
}
}
