/*
 * Shows a non-modal dialog with an indeterminate progress bar that carries the first text line.
 * When there is more than one line, all lines are also listed above the bar. Closing by the window
 * X is blocked and shows a wait message instead. show and dispose switch the wait cursor on and
 * off on both this dialog and its owner, so every show needs a matching dispose. The frame
 * constructor without a total uses 100 as the bar maximum.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class ProgressDialog {

	private JDialog dialog;
	private Window owner;

	public ProgressDialog(JFrame owner, String title, String[] descriptiveText) {
		this(owner, title, descriptiveText, 100);
	}

	public ProgressDialog(JDialog owner, String title, String[] descriptiveText) {
		this.dialog = new JDialog(owner, title, false);
		this.owner = owner;
		initPanel(descriptiveText, 100);
	}

	public ProgressDialog(JFrame owner, String title, String[] descriptiveText, int total) {
		this.owner = owner;
		this.dialog = new JDialog(owner, title, false);
		initPanel(descriptiveText, total);
	}

	private final void initPanel(String[] descriptiveText, int total) {

		JPanel progressPanel = new JPanel(new BorderLayout());
		Box progressPanelBox = new Box(BoxLayout.Y_AXIS);

		// A single line appears only inside the bar. descriptiveText must hold at least one line,
		// because element 0 is read below.
		if (descriptiveText.length != 1) {
			JComponent progressText = GUIFactory.createLeftJustifiedBox(descriptiveText);
			progressPanelBox.add(progressText);
		}
		
		// Determine the longest column width
		int longestLineSize = 0;
		for (String line : descriptiveText) {
			if (line.length() > longestLineSize) longestLineSize = line.length();
		}
		
		// The bar is indeterminate, so its maximum does not set what is drawn. Worked width: a
		// longest line of 40 characters gives 40 * 6 - 10 = 230 pixels.
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setStringPainted(true);
		progressBar.setString(descriptiveText[0]);
		progressBar.setMaximum(total);
		// Size the bar to six pixels per character of the longest line, minus 10
		progressBar.setSize(longestLineSize * 6 - 10, (int)progressBar.getSize().getHeight());
		
		
		JComponent progressBarBox = GUIFactory.createCenteredComponentLine(new JComponent[]{progressBar}, 0);

		progressPanelBox.add(progressBarBox);

		
		progressBar.setStringPainted(true);

		// Put something in the little box
		progressBar.setString(descriptiveText[0]);

		progressPanel.add(progressPanelBox, BorderLayout.NORTH);
		progressPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		// Stop the dialog from inadvertently closing
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					JOptionPane pane = new JOptionPane("The process cannot be stopped at this point, please wait.");
					// The wait message is owned by this progress dialog, and JOptionPane's dialog
					// is modal, so show blocks until the user acknowledges it.
					JDialog dialog = pane.createDialog(ProgressDialog.this.dialog, "Message Dialog");
					dialog.show();
				} catch (ProgressException e1) {
				}
			}
		});
		
		this.dialog.getContentPane().add(progressPanel, BorderLayout.NORTH);
		this.dialog.pack();
		this.dialog.setLocationRelativeTo(owner);
	}

	public void stopProgressBar() {
	}

	/**
	 * Call this before show(); Swing applies a change of modality only when the dialog is next
	 * made visible, and a modal show then blocks the caller.
	 */
	public void setModal() {
		try {
			dialog.setModal(true);
		} catch (ProgressException e) {
		}
	}

	public void repaint() {
		try {
			dialog.repaint();
		} catch (ProgressException e) {
		}
	}

	
	public void show() {
		try {
			this.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The owner also gets the wait cursor; dispose resets both cursors, so the two calls
			// must be paired.
			ProgressDialog.this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			this.dialog.setVisible(true);
		} catch (ProgressException e) {
		}
	}
	
	public void dispose() {
		try {
			this.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ProgressDialog.this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			dialog.dispose();
		} catch (ProgressException e) {
		}
	}

}
