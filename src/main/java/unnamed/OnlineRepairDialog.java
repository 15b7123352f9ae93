/*
 * Shows a modal window that repairs the license in the background while a progress bar advances,
 * then either lets the user close it or replaces it with an error message. The constructor lays
 * out the text, the bar and a disabled Close button, then starts two workers before setVisible,
 * which blocks until the window is disposed. ProgressWorker raises the shared bar one step every
 * 250 ms. RepairWorker runs the online repair when online is true and the borrowed-license repair
 * otherwise; in finished it stops the progress worker and acts on the result. Closing the window,
 * by its frame or by Close, reruns the license state check.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class OnlineRepairDialog {
	public OnlineRepairDialog(JFrame frame, boolean online) {
		this.frame = frame;
		this.online = online;
		dialog = new JDialog(frame, LicenseDialogText.getInstance().getTitle(LicenseDialogText.ONLINE_REPAIR), true);
		dialog.setSize(new Dimension(460,320));
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.setLocationRelativeTo(frame);
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(10,10,10,10));
		
		Box mainBox = new Box(BoxLayout.Y_AXIS);	
		
		mainBox.add(GUIFactory.createLeftJustifiedBox(LicenseDialogText.getInstance().getText(LicenseDialogText.ONLINE_REPAIR)));
		mainBox.add(Box.createVerticalStrut(20));
		
		// Closing through the window frame also rechecks the license state, as the Close button
		// does. LicenseCheckException is swallowed in both places.
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					LicenseControllers.getLicenseStateController().checkLicense();
				} catch (LicenseCheckException lce) {
					// Fall through
				}
			}
		});

		progressBar = new JProgressBar();
		// The bar starts determinate at 0 of 100, so ProgressWorker's counter maps straight to a
		// percentage.
		progressBar.setIndeterminate(false);
		progressBar.setString("Please wait while we repair your License");
		progressBar.setStringPainted(true);
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		progressBar.setValue(0); 
		// The fixed 350 by 18 size is applied as minimum, preferred and maximum, so the box layout
		// neither stretches nor shrinks the bar.
		Dimension dim = new Dimension(350, 18);
		progressBar.setSize(dim);
		progressBar.setMinimumSize(dim);
		progressBar.setPreferredSize(dim);
		progressBar.setMaximumSize(dim);
		mainBox.add(GUIFactory.createLeftJustifiedBox(progressBar));
		mainBox.add(Box.createVerticalStrut(20));

		mainBox.add(GUIFactory.createLeftJustifiedBox(
				LicenseDialogText.getInstance().getText(LicenseDialogText.ONLINE_REPAIR1)));
		mainBox.add(Box.createVerticalStrut(20));
		String[] message;
		// The second message depends on the mode: ONLINE_REPAIR2 for an online repair,
		// SERVED_ONLINE_REPAIR2 for the borrowed-license repair.
		if (online)
			message = LicenseDialogText.getInstance().getText(LicenseDialogText.ONLINE_REPAIR2);
		else
			message = LicenseDialogText.getInstance().getText(LicenseDialogText.SERVED_ONLINE_REPAIR2);
		mainBox.add(GUIFactory.createLeftJustifiedBox(message));
		mainBox.add(Box.createVerticalStrut(20));
		closeButton = new JButton("Close");
		// Stays disabled until RepairWorker.finished reports success, so the button cannot close
		// the window while the repair runs.
		closeButton.setEnabled(false);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					dialog.dispose();
					LicenseControllers.getLicenseStateController().checkLicense();
				} catch (LicenseCheckException lce) {
					// Fall through
				}			}
		});
		closeButton.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					try {
						dialog.dispose();
						LicenseControllers.getLicenseStateController().checkLicense();
					} catch (LicenseCheckException lce) {
						// Fall through
					}
				}
			}

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}

		});
		mainBox.add(Box.createVerticalStrut(10));
		mainBox.add(new JSeparator());
		mainBox.add(Box.createVerticalStrut(5));
		mainBox.add(GUIFactory.createRightJustifiedComponentLine(new JComponent[] {closeButton}, 0));

		mainPanel.add(mainBox, BorderLayout.NORTH);
		
		dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
		// Both workers start before setVisible, because on a modal dialog that call does not
		// return until the window is disposed.
		progressWorker = new ProgressWorker();
		progressWorker.start();

		RepairWorker repairWorker = new RepairWorker();
		repairWorker.start();
		
		dialog.setVisible(true);		
	}
	
	private class ProgressWorker extends SwingWorker {
		private int progress = 0;
		private ProgressWorker() {
			super();
		}
		
		public Object construct() throws Exception {
			try {
				// The counter runs from 0 to 99, one step per 250 ms. With no interruption the bar
				// fills in about 25 seconds, whatever time the repair takes.
				while (progress < 100) {
					Thread.sleep(250L);
					// invokeAndWait updates the bar on the Swing event thread and waits. The value
					// is therefore read before progress is incremented.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							try {
								progressBar.setValue(progress);
							} catch (UiUpdateException uue) {
								// Fall through
							}
						}
					});
					progress++;
				}
			} catch (LicenseCheckException lce) {
				// Fall through
			}
			return null;
		}
		
		public void finished(){}
	}
	
	private class RepairWorker extends SwingWorker {
		private boolean repaired;
		private int errorCode;
		public RepairWorker() {
			super();
		}
		
		public Object construct() throws Exception {
			if (online) {
				repaired = LicenseControllers.getRepairController().processOnlineRepairRequest();
			} else {
				errorCode = LicenseControllers.getBorrowableLicenseController().repairBorrowedLicense();
				// The borrowed-license repair returns a code in which only 0 counts as success.
				// Any other value is kept in errorCode for the failure message.
				if (errorCode == 0)
					repaired = true;
				else
					repaired = false;
			}
			return null;
		}
		
		public void finished() {
			if (repaired) {
				// Interrupting first keeps the ticking loop from overwriting the final value of
				// 100.
				progressWorker.interrupt();
				progressBar.setValue(100);
				progressBar.setIndeterminate(false);
				progressBar.setString("License Repaired");
				closeButton.setEnabled(true);
			} else {
				progressWorker.interrupt();
				// On failure, the repair window closes before any message window opens.
				dialog.dispose();
				if (online) {					
					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNABLE_TO_REPAIR);
					String[] message = LicenseDialogText.getInstance().getText(LicenseDialogText.UNABLE_TO_REPAIR);
					new InfoDialog(
						frame,
							title,
							message,
							null,
							LicensePropertyManager.getInstance().getLicenseProperties().getActivationID());
				}
				else {
					ClientErrorCode clientErrorCode = ClientErrorCode.getClientErrorCode(errorCode);
					// A server connection failure shows nothing further. Any other code is put
					// into the text as ERROR_CODE (for example 7 becomes "7") and shown, and then
					// the exit listeners are told UNABLE_TO_REPAIR_TS.
					if (clientErrorCode != ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER) {
						HashMap<String, String> wordMap = new HashMap<String, String>();
				        	wordMap.put("ERROR_CODE", errorCode  + "");
				        	new MessageDialog2(
				    				frame, 
				    				LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_REPAIR_SERVED_CLIENT_LICENSE), 
				    				LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_REPAIR_SERVED_CLIENT_LICENSE, wordMap));
							LicensePropertyManager.getInstance().getApplicationExitEventManager().notifyApplicationExitListeners(ExitReason.UNABLE_TO_REPAIR_TS);
					}
				}
			}
		}
	}
	
	private JDialog dialog;
	private JProgressBar progressBar;
	private JButton closeButton;
	private ProgressWorker progressWorker;
	private JFrame frame;
	private boolean online;
}
