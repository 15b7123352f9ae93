/*
 * Shows a modal "Where to Buy" window with purchase text, a link for the given URI, a phone
 * contact line and a Close button. The constructor builds the layout, sizes and centres the
 * window, then calls setVisible, which blocks until the window is disposed. The window closes when
 * Close is clicked or gets Enter, or on any change event from the link label.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WhereToBuyDialog {
	public WhereToBuyDialog(JFrame frameOwner, String browseUri) {
		dialog = new JDialog(frameOwner, "Where to Buy", true);
		JPanel mainPanel = new JPanel(new BorderLayout());
		
		Box mainBox = new Box(BoxLayout.Y_AXIS);
		
		mainBox.add(GUIFactory.createLeftJustifiedBox(
			"To purchase this product and find Special Offers,")
		);
		mainBox.add(GUIFactory.createLeftJustifiedBox(
			"please select the following link:")
		);
		// Both constructor arguments are browseUri. The listener disposes the dialog on any state
		// change the label reports.
		LinkLabel linkLabel = new LinkLabel(browseUri, browseUri);
		linkLabel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				try {
					dialog.dispose();
				} catch (DialogException de) {
					// Fall through
				}
			}
		});
		mainBox.add(GUIFactory.createLeftJustifiedBox(linkLabel));
		mainBox.add(Box.createVerticalStrut(20));
		mainBox.add(GUIFactory.createLeftJustifiedBox(
			"If you can not connect to the internet, please call:")
		);
		mainBox.add(GUIFactory.createLeftJustifiedBox(
			"(555) 555-0100.")
		);
		mainBox.add(Box.createVerticalStrut(20));
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					dialog.dispose();
				} catch (DialogException de) {
					// Fall through
				}
			}
		});
		closeButton.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					dialog.dispose();
				}
			}

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}

		});
		mainBox.add(new JSeparator());
		mainBox.add(Box.createVerticalStrut(5));
		mainBox.add(GUIFactory.createRightJustifiedComponentLine(
			closeButton)
		);    
		mainBox.add(Box.createVerticalStrut(10));

		mainPanel.add(mainBox, BorderLayout.NORTH);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		// The size is fixed rather than packed, so the window does not grow with a longer URI or
		// text.
		dialog.setSize(350,210);
		// This runs after setSize, so the dialog is centred on its owner from its 350x210 size.
		dialog.setLocationRelativeTo(frameOwner);
		// Adding the content after centring does not move the window, because the size is already
		// fixed.
		dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
        // Because the dialog is modal, this call blocks until the window is disposed, so the
        // constructor returns only after the user closes it.
        dialog.setVisible(true);
	}
	
	private JDialog dialog;
}
