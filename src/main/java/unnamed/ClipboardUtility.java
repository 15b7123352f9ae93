package unnamed;

import java.awt.AWTException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Utility class for accessing clipBoard. Includes copy and paste utility
 * for accessing the contents of a system clip board.
 * 
 */
public class ClipboardUtility {
	/**
	 * Stays null when the logger cannot be created, because the exception is swallowed.
	 */
	private static final EpLogger.LoggerWrapper log;

	static {
		EpLogger.LoggerWrapper logger = null;
		try {
			logger = EpLogger.getInstance().createLogger(ClipboardUtility.class);
		} catch (ClipboardException e) {
		}
		log = logger;
	}

	/**
	 * Copies a string to a system clipboard
	 * 
	 * @param toBeCopied
	 *            A string to be copied
	 */
	public static void copyUtility(String toBeCopied){
		// A null string leaves the clipboard unchanged, but an empty string is still copied.
		if(toBeCopied == null){
			return;
		}
		
        StringSelection stringSelection = new StringSelection(toBeCopied);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // A null owner means no callback when another application later replaces the contents.
        clipboard.setContents(stringSelection, null);
	}

	/**
	 * Pastes text from the system clip board.
	 * 
	 * @throws AWTException
	 * @return text from the clipboard
	 */
	public static String pasteUtility() throws AWTException {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable selectedTransferable = clipboard.getContents(null);

		try {
			// An empty clipboard and content that is not text both give null, with no log entry.
			if(selectedTransferable == null || !selectedTransferable.isDataFlavorSupported(DataFlavor.stringFlavor))
				return null;
            return (String) selectedTransferable.getTransferData(
                DataFlavor.stringFlavor);
		} catch (UnsupportedFlavorException e) {
			log.error("Clipboard content flavor is not supported " + e.getMessage(), e);
		} catch (IOException e) {
			log.error("Clipboard content could not be retrieved " + e.getMessage(), e);
		}
		// Reached only after one of the exceptions above has been logged.
		return null;
	}

}
