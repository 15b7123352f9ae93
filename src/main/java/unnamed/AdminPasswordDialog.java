/*
 * Shows a modal prompt for the Mac administrator password and uses it to change and then verify a
 * service permission, showing reworded text after each failure until the attempt succeeds or the
 * user quits. The constructor builds and shows the dialog and, because the dialog is modal, does
 * not return until it is disposed. Continue, whether clicked, triggered as the root pane's default
 * button or hit with Enter, goes through onContinue to submit, which calls changePermission. On
 * success submit disposes the dialog and fires the WorkerCallback; on failure it rebuilds the text
 * from the shared title and contentLines fields. Close, Enter on Close and closing the window each
 * end the whole process with System.exit(0).
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;

/* The dialog that takes the admin password information.
 */
public class AdminPasswordDialog {
    private JDialog dialog;
    /**
     * title and contentLines are filled by setInitialText or setRetryText and only then read to
     * build or rebuild the dialog text.
     */
    private String title;
    private String[] contentLines;
    private JPasswordField passwordField;
    private WorkerCallback callback;
    private JPanel textPanel;
    private JPanel mainPanel;
    /**
     * The text component currently inside textPanel; submit removes exactly this instance before
     * adding its replacement, so it must always refer to the one on screen.
     */
    private JComponent contentComponent;
    
	public AdminPasswordDialog(WorkerCallback callback, JFrame refFrame) {
    	EpLogger.getInstance().createLogger(getClass().getName()).info("FNPServicePermissionSudoPwddialog initialization");
		this.callback = callback; 
		// Must run before the JDialog is created, because title is passed to its constructor and
		// contentLines is rendered just below.
		setInitialText();
		// The third argument makes the dialog modal, so the setVisible call at the end of the
		// constructor blocks until the dialog is disposed.
		dialog = new JDialog(refFrame, title, true);
        // create the components that hold the text
        mainPanel = new JPanel(new BorderLayout());
        textPanel = new JPanel(new BorderLayout());
        Box mainBox = new Box(BoxLayout.Y_AXIS);
        contentComponent = GUIFactory.createLeftJustifiedBox(contentLines);
        textPanel.add(contentComponent);
        mainBox.add(textPanel);
        mainBox.add(Box.createVerticalStrut(20));
        passwordField = new JPasswordField();
        passwordField.setBounds(5, 5, 100, 100);
        passwordField.setPreferredSize(new Dimension(80, 20));
        JButton closeButton = new JButton("Close");
        closeButton.setEnabled(true);
        // Using Close ends the JVM with status 0 rather than just closing the dialog, so the
        // callback is never reached on this path.
        ActionListener buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) { 
                try {
                	EpLogger.getInstance().createLogger(getClass().getName()).debug("FNPServicePermissionSudoPwdDialog clicked on Close");
                	System.exit(0);
                    } catch (PasswordDialogException e1) {
                    return; 
                }
            }
    	};
        // Enter on the focused Close button exits as well; both the press and the release handlers
        // do so, and whichever arrives first ends the process.
        KeyListener keyListener = new KeyListener() { 
            public void keyReleased(KeyEvent e)	{ 
            	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                	EpLogger.getInstance().createLogger(getClass().getName()).debug("FNPServicePermissionSudoPwdDialog released enter while focus on Close");
            		System.exit(0); 
            	}
            }
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                	EpLogger.getInstance().createLogger(getClass().getName()).debug("FNPServicePermissionSudoPwdDialog pressed enter while focus on Close");
                	System.exit(0);
                }
            }
        };
        closeButton.addActionListener(buttonListener);
        closeButton.addKeyListener(keyListener);
        JButton continueButton = new JButton("Continue");
        buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) { try {onContinue(AdminPasswordDialog.this); } catch (PasswordDialogException e1) { return; } }
        };
        keyListener = new KeyListener() {
            public void keyReleased(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                	EpLogger.getInstance().createLogger(getClass().getName()).info("FNPServicePermissionSudoPwdDialog pressed enter while focus on Continue");
                	onContinue(AdminPasswordDialog.this);
                }
            }
        };
        continueButton.addActionListener(buttonListener);
        continueButton.addKeyListener(keyListener);
        // Closing the window from its title bar exits the process, the same as the Close button.
        dialog.addWindowListener(new WindowAdapter() {
        	public void windowClosing(WindowEvent e) {
        		System.exit(0);
        	}
        });
        mainBox.add(passwordField);
        mainBox.add(Box.createVerticalStrut(8));
        mainBox.add(GUIFactory.createCenteredComponentLine(
                        new JComponent[] { closeButton, continueButton }, 10));
        mainBox.add(Box.createVerticalStrut(10));
        mainPanel.add(mainBox, BorderLayout.NORTH);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        dialog.getContentPane().add(mainPanel, BorderLayout.NORTH);
        // As the root pane's default button, Continue is fired by Enter typed in the password
        // field, so the user can submit without leaving the field.
        dialog.getRootPane().setDefaultButton(continueButton);
        continueButton.requestFocus(); 
        dialog.pack();
        // center relative to the parent frame
        dialog.setLocationRelativeTo(refFrame);
        // Blocks here until submit disposes the dialog or the process exits, so the log line below
        // runs only after the dialog has finished.
        dialog.setVisible(true);
        EpLogger.getInstance().createLogger(getClass().getName()).info("FNPServicePermissionSudoPwdDialog GUI initialization successful");
	}
	
	/**
	 * Runs one attempt with the current field contents. On success the dialog is disposed before
	 * the callback fires, letting the blocked constructor return once this handler ends; on
	 * failure the dialog stays open with the retry wording and the typed password left in the
	 * field.
	 */
	private void submit() {
		try {
			if (changePermission(passwordField.getPassword())) {
                EpLogger.getInstance().createLogger(getClass().getName()).info("FNPServicePermissionSudoPwdDialog changed permission successfully -> callback");
                dispose();
				callback.workerCallBack();
			} else {
				EpLogger.getInstance().createLogger(getClass().getName()).info("FNPServicePermissionSudoPwdDialog changed permission failed -> change title/content and keep dialog");
				// if the password was wrong or the change permission method otherwise failed
                setRetryText();
				dialog.setTitle(title);
				// replace the text component with the retry text
				textPanel.remove(contentComponent);
				contentComponent = GUIFactory.createLeftJustifiedBox(contentLines);
				textPanel.revalidate();
				textPanel.repaint();
				textPanel.add(contentComponent);
				dialog.pack();
				dialog.validate();
				dialog.repaint();
			}
		} catch (PasswordDialogException e) {
			return;
	    } 
	}
		

	/**
	 * Sets the initial title and content text of the dialog.
	 */
	private final void setInitialText() {
        try {
        	EpLogger.getInstance().createLogger(getClass().getName()).info("set initial title and content text ");
        	title = "Require Admin Password";
			contentLines = new String[]{
					"The Activation Wizard needs your Mac", "administration password to license the system.", "\n", 
					"Please enter your Mac administrator password"
				};
		} catch (PasswordDialogException e) {
			return;
	    } 
	}

    /**
     * Replaces the shared title and contentLines with failure wording; later failures set the same
     * text again, so every retry looks alike.
     */
    private final void setRetryText() {
        try {
           	EpLogger.getInstance().createLogger(getClass().getName()).info("password entered incorrect or permission change failed somehow. change the title and content text ");
        	title = "Re-Enter Admin Password";
			contentLines = new String[] {
				"The system was unable to verify your password",
                "password in order to license the system. ",
				"In some cases your root admin password is",
				"required", "\n",    
				"Please enter your Mac administrator password"
			}; 
		} catch (PasswordDialogException e) {
			return;
	    } 
    }

    /**
     * Passes the typed characters to FnpPermissionManager, then judges success only by a separate
     * verification. Because && short-circuits, verification runs only when os.name starts with
     * "Mac": "Mac OS X" goes on to verifyFNPServicePermission, while any other system returns
     * false and always leads to the retry text.
     */
    private final boolean changePermission(char[] password) {
		try {
        	EpLogger.getInstance().createLogger(getClass().getName()).debug("Performing change permission");
			FnpPermissionManager permissionManager = new FnpPermissionManager();
			permissionManager.changeFNPServicePermission(password);
			if ((System.getProperty("os.name").startsWith("Mac")) && 
					(permissionManager.verifyFNPServicePermission())) {
				EpLogger.getInstance().createLogger(getClass().getName()).info("Performing change permission - succeeded");
				return true;
			} else {
				return false;
			}
		} catch (PasswordDialogException e) {
			return false;
	    } 
	}
		
	public void setModal() {
		try {
			dialog.setModal(true);
		} catch (PasswordDialogException e) {
			return;
	    } 
	}
	
	public void repaint() {
		try {
			dialog.repaint();
		} catch (PasswordDialogException e) {
			return;
	    } 
	}
	
	/**
	 * Also used by submit to close the dialog before firing the callback.
	 */
	public void dispose() {
		try {
			dialog.dispose();
		} catch (PasswordDialogException e) {
			return;
	    } 
	}

    /**
     * Static entry point the Continue listeners use to run submit on the given dialog.
     */
    public static void onContinue(AdminPasswordDialog adminPasswordDialog) {
    	adminPasswordDialog.submit();
    }
}
