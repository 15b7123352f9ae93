/*
 * Builds and shows a modal message window holding one required block of text lines, an optional
 * second block, and a row with "Where to Buy" and Close buttons. Both constructors create the
 * JDialog with the given owner and pass control to buildContent. buildContent lays out the
 * content, sizes the window from the text, and calls setVisible last, so each constructor returns
 * only after the window is dismissed. "Where to Buy", by click or Enter, calls purchase, which
 * asks the purchase controller to start a product purchase and prints any AxisFault.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class MessageDialog {
	public MessageDialog(
		JFrame frameOwner,
		String title,
		String[] message,
		String[] message2) {
		dialog = new JDialog(frameOwner);
		this.owner = frameOwner;
		buildContent(title, message, message2);
	}

	public MessageDialog(
		JDialog dialogOwner,
		String title,
		String[] message,
		String[] message2) {
		dialog = new JDialog(dialogOwner);
		this.owner = dialogOwner;
		buildContent(title, message, message2);
	}
	
	private final void buildContent(String title, String[] message, String[] message2) {
		// get the entire JPanel to put everything into
		JPanel mainPanel = new JPanel(new java.awt.BorderLayout());
		// create a Box to hold the messages and buttons
		Box mainBox = new Box(BoxLayout.Y_AXIS);
		dialog.setTitle(title);
		
		Iterator lineIterator = null;
		// The width comes from the longest line across both blocks. message must be non-null and
		// neither array may hold null entries, since length() is called on each one.
		int maxLineLength = 0;
		String thisLine = null;
		for (lineIterator = java.util.Arrays.asList(message).iterator(); lineIterator.hasNext(); ) {
			thisLine = (String)lineIterator.next();
			if (thisLine.length() > maxLineLength)
				maxLineLength = thisLine.length();
		}
		// message2 may be null; it is then skipped here, in the layout, and in the line count used
		// for the height.
		if (message2 != null) {
			for (lineIterator = java.util.Arrays.asList(message2).iterator(); lineIterator.hasNext(); ) {
				thisLine = (String)lineIterator.next();
				if (thisLine.length() > maxLineLength)
					maxLineLength = thisLine.length();
			}
		}
		mainBox.add(GUIFactory.createLeftJustifiedBox(message));
		mainBox.add(Box.createVerticalStrut(10));
		if (message2 != null)
			mainBox.add(GUIFactory.createLeftJustifiedBox(message2));
		
		JButton buyButton = new JButton("Where to Buy");
		buyButton.setEnabled(true);
		buyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					purchase();					
				} catch (PurchaseException pe) {
					// Fall through
				}
			}
		});
		buyButton.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					purchase();
				}
			}
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
		});

		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					dialog.dispose();
				} catch (PurchaseException pe) {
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
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
		});

		mainBox.add(Box.createVerticalStrut(10));
		mainBox.add(new JSeparator());
		mainBox.add(Box.createVerticalStrut(5));
		mainBox.add(
			GUIFactory.createRightJustifiedComponentLine(
				new JComponent[] { buyButton, closeButton }, 10));
		// add the message at the top
		mainPanel.add(mainBox, BorderLayout.NORTH);
		// put a non-zero border around everything so it's not all
		// cramped into the corners
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		int numMessage2Lines = 0;
		if (message2 != null)
			numMessage2Lines = message2.length;
		// The size is estimated rather than packed: 6 pixels per character of the longest line
		// plus 10, and 125 pixels plus 15 per line. For a 50-character longest line with 3 + 2
		// lines, this gives 310 by 200.
		dialog.setSize(
			(6 * maxLineLength) + 10,
			(125 + ((message.length + numMessage2Lines) * 15)));
		
		dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
		// Modality is set here because the JDialog(owner) form used by the constructors is not
		// modal. It must come before setVisible for that call to block.
		dialog.setModal(true);

		// Placed after setSize, so centring on the owner uses the final size.
		dialog.setLocationRelativeTo(owner);

		dialog.setVisible(true);
	}
	
	private final void purchase() {
		try {
			LicenseControllers.getPurchaseProductController().purchaseProduct();
		} catch (org.apache.axis2.AxisFault e) {
			e.printStackTrace();
		}
	}
	
	private final void activate() {
		dialog.dispose();
		try {
			new ActivationService().startActivation();
		} catch (org.apache.axis2.AxisFault e) {
			e.printStackTrace();
		}
	}
	
	public boolean useClose() {
		return closed;
	}

	private JDialog dialog;
	private Window owner;
	private boolean closed = false;
	}
