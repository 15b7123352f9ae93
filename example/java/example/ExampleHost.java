/*
 * Opens a small Swing window that reports licence status, wiring up the licensing library in a
 * fixed order. The configuration factory is built first. The manager singleton then supplies the
 * title and licence menu, both listeners are registered, the frame is shown, and only then is the
 * licence checked. In the served model, closing the window checks the licence back in. Messages
 * from either listener go to standard output and to the status label.
 */
package example;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.LicensingConfigurationFactory;
import com.bradania.licensing.event.EPLicenseStateChangeEvent;
import com.bradania.licensing.event.EPLicenseStateChangeListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.axis2.AxisFault;

import unnamed.ApplicationExitListener;
import unnamed.LicenseControllers;
import unnamed.ReasonHolder;

/**
 * The shortest host of the licensing library: a window with the licence menu, the configuration
 * load, a licence state listener and an exit listener that say what they were told, and the
 * licence check; in the served model it checks the licence in when it closes. Arguments:
 * [purchased|served] [configuration file].
 */
public class ExampleHost {

    public static void main(String[] args) {
        // Any first argument other than "served", or none at all, selects the purchased model.
        final boolean served = args.length > 0 && args[0].equals("served");
        // A second argument overrides the default configuration path that the model picks.
        String configuration = args.length > 1 ? args[1] : (served ? "example/served.properties" : "example/purchased.properties");

        JFrame frame = new JFrame();
        final JLabel status = new JLabel("Checking the licence...", SwingConstants.CENTER);
        // Built before getInstance is read; the object itself is not kept.
        new LicensingConfigurationFactory(configuration, frame, !served);

        LicensePropertyManager manager = LicensePropertyManager.getInstance();
        frame.setTitle(manager.getProductDisplayName());
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(manager.getLicenseMenu());
        frame.setJMenuBar(menuBar);
        frame.add(status);

        manager.addLicenseStateChangeListener(new EPLicenseStateChangeListener() {
            public void licenseStateChanged(EPLicenseStateChangeEvent event) {
                say(status, event.isLicensed() ? "Licensed" : "Not licensed");
            }
        });
        manager.getApplicationExitEventManager().addApplicationExitListener(new ApplicationExitListener() {
            public void applicationExit(ReasonHolder reason) {
                say(status, "The licensing library asks to exit: " + reason.getReason());
            }
        });

        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                // The purchased model does nothing extra on close; EXIT_ON_CLOSE ends the program.
                if (served) {
                    try {
                        LicenseControllers.getLicenseStateController().checkInServedLicense();
                    } catch (AxisFault fault) {
                        // A failed check-in is only printed, and the window still closes.
                        fault.printStackTrace();
                    }
                }
            }
        });
        frame.setSize(640, 320);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        // Called last, once both listeners and the visible frame are in place.
        manager.checkLicense();
    }

    /**
     * Prints at once on the calling thread but moves the label change onto the Swing event thread,
     * so listeners may call it from any thread.
     */
    private static void say(final JLabel status, final String message) {
        System.out.println(message);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                status.setText(message);
            }
        });
    }
}
