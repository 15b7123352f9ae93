/*
 * Shows lines of text, optionally followed by extra components, in a modal dialog whose only
 * button closes it. The three-argument constructors pass null for the components, and the
 * four-argument ones create the dialog over a dialog or frame owner and call buildUi. buildUi
 * stacks the text, each given component, a separator and a centered Close button, then packs,
 * centers and shows the dialog, so the constructor returns only after the dialog is disposed.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * This is a simple message dialog.  The only button it has is the "Close" button.
 * This dialog does not coordinate with the controller.
 */
public class MessageDialog2 {

	private JDialog dialog;
	/**
	 * Used to center the dialog over whichever window it was built for.
	 */
	private Component owner;
	
	public MessageDialog2(JDialog refDialog, String title, String[] contentLines) {
		// A null components array means no extra rows below the text.
		this(refDialog, title, contentLines, null);
	}


	public MessageDialog2(JDialog refDialog, String title, String[] contentLines, JComponent[] components) {
        dialog = new JDialog(refDialog, title, true);
        owner = refDialog;
        buildUi(contentLines, components);
	}
	
	public MessageDialog2(JFrame refFrame, String title, String[] contentLines) {
		this(refFrame, title, contentLines, null);
	}
	
	public MessageDialog2(JFrame refFrame, String title, String[] contentLines, JComponent[] components) {
		dialog = new JDialog(refFrame, title, true);
        owner = refFrame;
        buildUi(contentLines, components);
	}
	
	private void buildUi(String[] contentLines, JComponent[] components) {
		try {
	        // create components
	        JPanel mainPanel = new JPanel(new BorderLayout()); // the dialog panel
	        Box mainBox = new Box(BoxLayout.Y_AXIS);
	        mainBox.add(GUIFactory.createLeftJustifiedBox(contentLines));
	        // determine if the dialog must grow wider based on content
            int maxLineLength = 0;
            for (String curLine : contentLines) if (curLine.length() > maxLineLength) maxLineLength = curLine.length();
            int maxBoxHeight = 0;		// assume the component will fit
            int maxBoxWidth = 0;		// assume the component will fit
            // Each extra component is added in array order below the text, wrapped in its own
            // left-justified box.
            if (components != null) {
            	for (JComponent curComponent : components) {
                    mainBox.add(GUIFactory.createLeftJustifiedBox(curComponent));            		
                    maxBoxHeight += curComponent.getPreferredSize().getHeight();
                    int curWidth = (int) curComponent.getPreferredSize().getWidth();
                    if (curWidth > maxBoxWidth) maxBoxWidth = curWidth;
            	}
            }
        	mainBox.add(Box.createVerticalStrut(20));
	        // create close button
	        JButton closeButton = new JButton("Close");
            // Clicking Close or pressing Enter on it disposes the dialog, which ends the modal
            // wait in setVisible.
            ActionListener buttonListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) { try {getDialog(MessageDialog2.this).dispose(); } catch (MessageDialogException e1) { return; }
                    }
            };
            KeyListener keyListener = new KeyListener() {
                public void keyReleased(KeyEvent e) {}
                public void keyTyped(KeyEvent e) {}
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) getDialog(MessageDialog2.this).dispose();
                }
            };
            closeButton.addActionListener(buttonListener);
            closeButton.addKeyListener(keyListener);
            mainBox.add(Box.createVerticalStrut(10));
            mainBox.add(new JSeparator());
            mainBox.add(Box.createVerticalStrut(5));
            mainBox.add(GUIFactory.createCenteredComponentLine(new JComponent[] { closeButton }, 10));
            mainPanel.add(mainBox, BorderLayout.NORTH);
	        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
	        // center relative to the owner
	        dialog.setLocationRelativeTo(owner);
	        if (maxBoxWidth > ((maxLineLength*6) + 30)) maxLineLength = maxBoxWidth;
	        dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
	        dialog.setModal(true);
	        // pack sizes the dialog to its contents, and centering is repeated afterwards so it
	        // uses that size rather than the empty size seen by the earlier call.
	        dialog.pack();
	        dialog.setLocationRelativeTo(owner);
	        // Blocks until Close or the title bar ends the dialog.
	        dialog.setVisible(true);
	    } catch (MessageDialogException e) {
	        return;
	    }		
	}

	/**
	 * Static accessor the Close listeners use to reach the dialog.
	 */
	public static JDialog getDialog(MessageDialog2 messageDialog) {
		return messageDialog.dialog;
	}

}
