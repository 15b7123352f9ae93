/*
 * Sets up the environment the tests run in, shared by all tests through static state. On class
 * load it starts one local HTTPS licence server for the whole run and points the JSSE trust-store
 * properties at its certificate. Tests call loadConfiguration first: it disposes all windows and
 * clears the library's static manager and web service client. It then writes a copy of an example
 * configuration into a new folder and hands that file to LicensingConfigurationFactory. The rest
 * drives Swing: it polls for windows by title, searches component trees for buttons and text, and
 * clicks on the event thread.
 */
package unnamed;

import com.bradania.licensing.LicensePropertyManager;
import com.bradania.licensing.LicensingConfigurationFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import licenseserver.StandInLicenseServer;

/**
 * Shared by the tests: the stand-in licence server (started once for the run), the example
 * configurations loaded the way a host loads them, and a small driver for the library's windows.
 */
public class TestSupport {

    /**
     * One server for the whole JVM, created during class initialization and never stopped here.
     */
    public static final StandInLicenseServer SERVER;
    /**
     * Appended to folder names, so two loads in the same nanosecond still get different folders.
     */
    private static int configurations;

    static {
        // Port 0 takes a free port. A failure here fails class initialization, so every test that
        // uses this class fails.
        try {
            SERVER = StandInLicenseServer.start(0, new File("target/standin"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // JSSE reads these properties when the default SSL context is first created, so they are
        // set here, before any test loads a configuration.
        System.setProperty("javax.net.ssl.trustStore", SERVER.getTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", StandInLicenseServer.STORE_PASSWORD);
    }

    /**
     * Loads example/purchased.properties or example/served.properties as the host does, with the
     * licence files in a new folder and the licence server either the stand-in or a closed port.
     * Returns that folder.
     */
    public static File loadConfiguration(boolean purchased, boolean online) throws IOException {
        // Old windows are disposed first so their titles cannot match the new configuration's
        // dialogs.
        closeWindows();
        // Clears the static instances so no manager or service client from an earlier test is
        // reused.
        LicensePropertyManager.instance = null;
        LicenseServiceBase.webServiceClient = null;
        // An absolute folder under target, for example target/test-licensing/<nanos>-3. It starts
        // empty, so no licence is found at first.
        File folder = new File("target/test-licensing/" + System.nanoTime() + "-" + (++configurations)).getAbsoluteFile();
        folder.mkdirs();
        Properties configuration = new Properties();
        InputStream in = new FileInputStream(purchased ? "example/purchased.properties" : "example/served.properties");
        configuration.load(in);
        in.close();
        // Both platform keys point at the same new folder, and the path ends with the separator so
        // file names can be added to it directly.
        configuration.setProperty("LICENSING_FILE_DIRECTORY_WINDOWS", folder.getPath() + File.separator);
        configuration.setProperty("LICENSING_FILE_DIRECTORY_MAC", folder.getPath() + File.separator);
        // Offline uses port 1 on localhost, where a connection is expected to be refused.
        configuration.setProperty("LICENSE_SERVER_NAME", online ? "localhost:" + SERVER.getPort() : "localhost:1");
        File file = new File(folder, "licensing.properties");
        OutputStream out = new FileOutputStream(file);
        configuration.store(out, null);
        out.close();
        // The new object is not kept: building it with the file path, a parent frame and the
        // purchased flag does the loading.
        new LicensingConfigurationFactory(file.getPath(), new JFrame(), purchased);
        return folder;
    }

    /** Runs a call that may block on a modal dialog on its own thread; join() rethrows its failure. */
    public static Background background(Callable<?> call) {
        Background background = new Background(call);
        background.start();
        return background;
    }

    /**
     * A daemon thread, so a wizard still blocking at the end of the run does not keep the JVM
     * alive. The FutureTask keeps the call's result or exception.
     */
    public static class Background extends Thread {
        private final FutureTask<Object> task;

        Background(Callable<?> call) {
            task = new FutureTask<Object>((Callable<Object>) call);
            setDaemon(true);
        }

        public void run() {
            task.run();
        }

        public Object result() throws Exception {
            // get() rethrows a failure of the call wrapped in an ExecutionException.
            join(60000);
            return task.get();
        }
    }

    /** Waits for a showing dialog or frame whose title is the given one. */
    public static Window window(String title) throws InterruptedException {
        // Up to 600 rounds 50 ms apart, about 30 s, before failing with the titles of the showing
        // dialogs.
        for (int i = 0; i < 600; i++) {
            for (Window window : Window.getWindows()) {
                // Only dialogs and frames have titles. Any other window gets null and never
                // matches.
                String windowTitle = window instanceof Dialog ? ((Dialog) window).getTitle()
                        : window instanceof Frame ? ((Frame) window).getTitle() : null;
                if (window.isShowing() && title.equals(windowTitle)) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No window titled \"" + title + "\"; showing: " + showing());
    }

    /** Waits until no showing window has that title. */
    public static void gone(String title) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            // showing() brackets each title, so the match is on the whole title rather than part
            // of another one.
            if (!showing().contains("[" + title + "]")) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Window \"" + title + "\" is still showing");
    }

    /**
     * Titles of the showing dialogs only, each in brackets, e.g. "[Where to Buy]". Frames are left
     * out.
     */
    public static String showing() {
        StringBuilder titles = new StringBuilder();
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof Dialog) {
                titles.append('[').append(((Dialog) window).getTitle()).append(']');
            }
        }
        return titles.toString();
    }

    /** The texts of the labels, buttons and text fields in a window, one per line. */
    public static String text(Container container) {
        // Walks the tree depth first. Swing components are Containers themselves, so their
        // children are read as well.
        StringBuilder text = new StringBuilder();
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel) {
                text.append(((JLabel) component).getText()).append('\n');
            } else if (component instanceof AbstractButton) {
                text.append(((AbstractButton) component).getText()).append('\n');
            } else if (component instanceof JTextComponent) {
                text.append(((JTextComponent) component).getText()).append('\n');
            }
            if (component instanceof Container) {
                text.append(text((Container) component));
            }
        }
        return text.toString();
    }

    /**
     * Returns the first button in depth-first order whose text equals the label exactly, or null
     * if there is none.
     */
    public static AbstractButton button(Container container, String label) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && label.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton button = button((Container) component, label);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** Clicks a button on the event thread without waiting, as a modal dialog may open from it. */
    public static void click(Container container, String label) {
        final AbstractButton button = button(container, label);
        if (button == null) {
            throw new AssertionError("No button \"" + label + "\" in:\n" + text(container));
        }
        // invokeLater rather than invokeAndWait, so the test thread is not stuck while a modal
        // dialog opened by the click is showing.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    public static void closeWindows() {
        try {
            // Windows are disposed on the event thread and the call waits for that. Interruption
            // or a failure there becomes an IllegalStateException.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window window : Window.getWindows()) {
                        window.dispose();
                    }
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
