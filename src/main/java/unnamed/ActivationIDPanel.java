/*
 * Runs the wizard step that requests a demo activation ID and shows the outcome. aboutToBeShown
 * starts two background jobs: ActivationIDWorker calls the activation controller once, and
 * ProgressUpdater keeps moving the progress bar while the panel is not yet valid. The valid flag
 * is the state they share. The updater's loop stops once valid turns true. The worker's finished
 * callback then reports success, an error dialog, or an offer to retry. It stores the resulting ID
 * for getActivationID and fires a validation change, so the wizard sees the new valid state.
 */
package unnamed;

import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRequiredFieldDisclaimer;
import com.bradania.ui.GUIFactory;
import com.bradania.ui.SwingWorker;
import com.bradania.ui.wizard.EPWizardPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ActivationIDPanel extends EPWizardPanel
{
	/**
	 * Shows the obtained ID as text, replacing its initial "Please Wait..." once an ID arrives.
	 */
	private EPLabel statusLabel;
	private JProgressBar progressBar;
	private ActivationIdPanel activationIDField;
	/**
	 * Shared completion flag. It is read by isValid, by the updater's loop and by aboutToBeShown,
	 * and it is written only through setValid and createPanel.
	 */
	private boolean valid = false;
	private ProgressUpdater progressUpdater;
	private ActivationIDWorker activationWorker;
	private JDialog dialog;
	/**
	 * Copy of the worker's result, set at the end of every finished call. It stays null after any
	 * failure or a declined retry.
	 */
	private String activationID;

	public ActivationIDPanel(JDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see com.bradania.ui.wizard.EPWizardPanel#isValid()
	 */
	public boolean isValid() {
		return valid;
	}
	
	/**
	 * Animates the bar in steps of 1 every 250 ms. One sweep from 0 to 99 takes 100 × 250 ms = 25
	 * seconds, and then it wraps to 0.
	 */
	private class ProgressUpdater extends SwingWorker
	{
		private int progress;

		private ProgressUpdater()
		{
			progress = 0;
		}

		public Object construct() throws Exception
		{
			try
			{
				// After the wrap below, progress is back under 100 every time this is checked. The
				// loop therefore ends only when valid becomes true or when sleep or invokeAndWait
				// throws, for example on interrupt.
				while (!isValidState() && (progress < 100))
				{
					Thread.sleep(250);
					// The bar is a Swing component, so it is updated on the event thread. The
					// check is repeated there so that a late tick cannot overwrite the final value
					// once valid is set.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							if (!isValidState()) {
								getProgressBar().setValue(progress);
							}
						}
					});
					progress++;
					if (progress >= 100)
					{
						progress = 0;
					}
				}
			}
			catch (WizardPanelException e)
			{
			}
			return null;
		}

		public void finished()
		{
		}
	}

	/* (non-Javadoc)
	 * @see com.bradania.ui.wizard.EPWizardPanel#getName()
	 */
	public String getName()
	{
		return "DemoGetActivationIDPanel";
	}

	public String getActivationID()
	{
		return activationID;
	}

	/* (non-Javadoc)
	 * @see com.bradania.ui.wizard.EPWizardPanel#aboutToBeShown()
	 */
	public void aboutToBeShown()
	{
		// Starts the request only when no valid ID exists yet. Coming back to a panel that already
		// succeeded does not request a second ID.
		if (!isValidState())
		{
			activationWorker = new ActivationIDWorker();
			activationWorker.start();
			progressUpdater = new ProgressUpdater();
			progressUpdater.start();
		}
	}

	/* (non-Javadoc)
	 * @see com.bradania.ui.wizard.EPWizardPanel#aboutToBeClosed()
	 */
	public void aboutToBeClosed()
	{
		if (activationWorker != null)
		{
			// Both jobs are interrupted and the bar is zeroed, but valid is left as it is. A panel
			// that already succeeded is not restarted the next time it is shown.
			activationWorker.interrupt();
		}
		if (progressUpdater != null)
		{
			progressUpdater.interrupt();
		}
		getProgressBar().setValue(0);
	}

	/**
	 * Fetches the ID off the event thread. The error from either exception type is kept in a field
	 * so that finished can choose which message to show.
	 */
	private class ActivationIDWorker extends SwingWorker
	{
		/**
		 * Shadows the panel's field of the same name. The value is copied out through
		 * setActivationID at the end of finished.
		 */
		private String activationID;
		private LicenseErrorException apiError;
		private ErrorCode errorCode;
		/**
		 * 5 × 60 × 1000 = 300,000 ms, which is five minutes. getTimeout hands this to SwingWorker.
		 */
		private final long timeoutMillis = 5*60*1000;

		public ActivationIDWorker()
		{
			// Runs again each time a retry builds a new worker, so the bar's text resets to the
			// waiting message.
			getProgressBar().setString("Please wait while we create your Activation ID");
		}

		public Object construct() throws Exception
		{
			try
			{
				// A null return with no exception leads to the keep-waiting prompt in finished.
				activationID = LicenseControllers.getActivationController().getDemoActivationID();
			} 
			catch (LicenseErrorException e)
			{
				apiError = e;
			}
			catch (ErrorCodeException e)
			{
				errorCode = e.getErrorCode();
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see com.bradania.ui.SwingWorker#getTimeout()
		 */
		public long getTimeout() {
			return timeoutMillis;
		}

		public void finished()
		{
			getProgressUpdater().interrupt();
			// Setting valid to true first makes the updater's loop condition false. Each failure
			// branch below then sets it back to false.
			setValid(true);
			getProgressBar().setValue(100);
			getProgressBar().setIndeterminate(false);
			// Branch order matters. An API error takes precedence, a null errorCode means either
			// success or a missing ID, and any other errorCode gets the DEMO_ALREADY_ACTIVATED
			// text or the generic error-code text.
			if (apiError != null)
			{
				getProgressBar().setString("Unable to Create Activation ID");
				setValid(false);
				// Only the cannot-connect code has its own text. Any other LicenseErrorException
				// code is passed as ERROR_CODE into the generic unknown-error message.
				if (apiError.getErrorCode() == ClientErrorCode.CAN_NOT_CONNECT_TO_LICENSE_SERVER)
				{
					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER_CLIENT_UNSERVED);
					String[] dialogMessage = LicenseDialogText.getInstance().getText(LicenseDialogText.CAN_NOT_CONNECT_TO_EP_LICENSE_SERVER_CLIENT_UNSERVED);
					new MessageDialog2(getDialog(), title, dialogMessage);
				} else {
					HashMap properties = new HashMap();
					System.out.println("DemoGetActivationIDPanel unserved error code: " + apiError.getErrorCode().toString());
					properties.put("ERROR_CODE", apiError.getErrorCode().toString());
					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED);
					String[] dialogMessage = LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED, properties);
					new MessageDialog2(getDialog(), title, dialogMessage);
				}
			}
			else if (errorCode == null)
			{
				if (activationID != null)
				{
					getProgressBar().setString("Activation ID Successfully Created");
					getStatusLabel().setText(activationID);

					getActivationIDField().setText(activationID);

					setValid(true);
				}
				else
				{
					// nothing to show at this point
					int result = JOptionPane.showConfirmDialog(null,
							"Still Attempting to connect to the server do you want to continue to wait?",
							"Confirm", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
					// A Yes answer repeats the startup done in aboutToBeShown with fresh workers.
					// The validation change fired below reports false until the new worker
					// finishes.
					if (result == JOptionPane.YES_OPTION)
					{
						// retry need to restart everything
						setValid(false);
						getProgressBar().setValue(0);
						activationWorker = new ActivationIDWorker();
						activationWorker.start();
						progressUpdater = new ProgressUpdater();
						progressUpdater.start();
					}
					else
					{
						getProgressBar().setString("Unable to connect to server due to timeout");
						setValid(false);
					}
				}
			}
			else
			{
				getProgressBar().setString("Unable to Create Activation ID");
				setValid(false);
				if (errorCode == ErrorCode.DEMO_ALREADY_ACTIVATED_ON_MACHINE)
				{
					String title = LicenseDialogText.getInstance().getTitle(LicenseDialogText.DEMO_ALREADY_ACTIVATED);
					String[] dialogMessage = LicenseDialogText.getInstance().getText(LicenseDialogText.DEMO_ALREADY_ACTIVATED);
					new MessageDialog2(getDialog(), title, dialogMessage);
				}
				else
				{
					// show the unknown error code
					HashMap properties = new HashMap();
					System.out.println("DemoGetActivationIDPanel unserved errorCode position 2: " + errorCode.toString());
					properties.put("ERROR_CODE", errorCode.toString());
					new MessageDialog2(getDialog(), LicenseDialogText.getInstance().getTitle(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED),
							LicenseDialogText.getInstance().getText(LicenseDialogText.UNKNOWN_ERROR_WITH_ERROR_CODE_UNSERVED,
									properties));
				}
			}
			setActivationID(activationID);
			// Fired for every outcome, so the wizard re-reads the flag after success, failure or a
			// restarted request.
			fireValidationChange(isValidState());
		}
	}

	/* (non-Javadoc)
	 * @see com.bradania.ui.wizard.EPWizardPanel#createPanel()
	 */
	public void createPanel()
	{
		// panel is the inherited field that this method fills with the layout.
		panel = new JPanel(new BorderLayout());

		Box centerBox = new Box(BoxLayout.Y_AXIS);

		EPLabel instruction;
		Font instructionFont;

		String title = WizardTextReader.getInstance().getTitle(WizardTextReader.DEMO_GET_ACTIVATION_ID);
		instruction = new EPLabel(title);
		instructionFont = new Font(instruction.getFont().getName(), Font.BOLD, instruction.getFont().getSize());
		instruction.setFont(instructionFont);
		centerBox.add(GUIFactory.createLeftJustifiedBox(instruction));

		centerBox.add(Box.createVerticalStrut(15));

		String[] message = WizardTextReader.getInstance().getText(WizardTextReader.DEMO_GET_ACTIVATION_ID);

		centerBox.add(GUIFactory.createLeftJustifiedBox(message));

		centerBox.add(Box.createVerticalStrut(10));

		centerBox.add(Box.createVerticalStrut(20));

		// The range 0–100 matches the updater's 0–99 ticks and the 100 that finished sets when the
		// request completes.
		progressBar = new JProgressBar();
		progressBar.setIndeterminate(false);
		progressBar.setString("Please wait while we create your Activation ID");
		progressBar.setStringPainted(true);
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		progressBar.setValue(0);
		progressBar.setSize(400, (int) progressBar.getSize().getHeight());

		centerBox.add(GUIFactory.createLeftJustifiedBox(progressBar));

		centerBox.add(Box.createVerticalStrut(5));

		centerBox.add(GUIFactory.createLeftJustifiedBox("Please note that this process will take a few minutes."));

		centerBox.add(Box.createVerticalStrut(40));
		
		centerBox.add(GUIFactory.createLeftJustifiedBox(WizardTextReader.getInstance().getText(WizardTextReader.DEMO_GET_ACTIVATION_ID2)));

		centerBox.add(Box.createVerticalStrut(10));


		EPLabel activationIDLabel = new EPLabel("Activation ID:");
		statusLabel = new EPLabel("Please Wait...");
		// Disabled and read-only, so the ID can only be filled in by the worker's success branch.
		activationIDField = new ActivationIdPanel();
		activationIDField.setEnabled(false);
		activationIDField.setEditable(false);

		Box labelsBox = new Box(BoxLayout.X_AXIS);
		labelsBox.add(activationIDLabel);
		labelsBox.add(Box.createHorizontalStrut(5));
		labelsBox.add(activationIDField.getPanel());
		labelsBox.add(Box.createHorizontalGlue());

		centerBox.add(GUIFactory.createLeftJustifiedBox(labelsBox));

		centerBox.add(Box.createVerticalStrut(10));

		panel.add(centerBox, BorderLayout.NORTH);

		Box bottomBox = new Box(BoxLayout.Y_AXIS);
		bottomBox.add(Box.createVerticalGlue());
		bottomBox.add(GUIFactory.createLeftJustifiedBox(new EPRequiredFieldDisclaimer()));
		bottomBox.add(Box.createVerticalStrut(25));

		panel.add(bottomBox, BorderLayout.SOUTH);

		// A freshly built panel always starts invalid, which lets aboutToBeShown start the
		// request.
		valid = false;
	}
	
	private boolean isValidState() 
	{
		return valid;
	}

	private JProgressBar getProgressBar() 
	{
		return progressBar;
	}
	
	private ProgressUpdater getProgressUpdater() 
	{
		return progressUpdater;
	}
	
	private void setValid(boolean valid) 
	{
		this.valid = valid;
	}
	
	private JDialog getDialog() 
	{
		return dialog;
	}
	
	private EPLabel getStatusLabel() 
	{
		return statusLabel;
	}
	
	private ActivationIdPanel getActivationIDField() 
	{
		return activationIDField;
	}
	
	private void setActivationID(String activationID) 
	{
		this.activationID = activationID;
	}
}
