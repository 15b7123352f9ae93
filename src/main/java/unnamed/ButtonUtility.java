package unnamed;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class ButtonUtility {

	/**
	 * Stays null when the logger cannot be created, because the exception in this block is
	 * swallowed.
	 */
	private static final EpLogger.LoggerWrapper log;

	static {
		EpLogger.LoggerWrapper logger = null;
		try {
			logger = EpLogger.getInstance().createLogger(ButtonUtility.class);
		} catch (UiException exception) {
		}
		log = logger;
	}

	/**
	 * Wraps a button inside a tool bar.
	 * 
	 * @param button
	 *            The button component.
	 * @return A tool bar with a button inside.
	 */
	public static JToolBar wrapButtonInToolBar(JButton button) {
		try {
	        JToolBar toolBar = new JToolBar();
	        toolBar.add(button);
	        toolBar.setRollover(true);
	        // The rollover look and the null border let the link button sit flat inside the bar;
	        // with floatable off, the bar cannot be dragged out of its container.
	        toolBar.setBorder(null);
	        toolBar.setFloatable(false);
	
	        return toolBar;
		} catch (UiException exception) {
			return null;
		}
    }

	/**
	 * Creates a JButton to look like a link. When it's clicked, the provided URL
	 * will be launched in a default browser.
	 * 
	 * @param buttonLabel
	 *            A label for a button.
	 * @param url
	 *            An URL to be launched.
	 * @return A button component.
	 */
	public static JButton createSSPButton(String buttonLabel, final String url) {
		try {
	        // Kept final so the mouse listener below can flip its hover flag.
	        final HyperlinkButton button = new HyperlinkButton(buttonLabel);
	        button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					openUrlInBrowser(url, actionEvent);
				}
	        });
	
	        // Hover is tracked by hand, and each change is repainted so paintComponent picks the
	        // matching background color.
	        button.addMouseListener(new MouseAdapter() {
	            @Override
	            public void mouseEntered(MouseEvent e) {
					try {
						button.setMouseEntered(true);
						button.repaint();
					} catch (UiException exception) {
					}
	            }
	            @Override
	            public void mouseExited(MouseEvent e) {
					try {
						button.setMouseEntered(false);
						button.repaint();
					} catch (UiException exception) {
					}
	            }
	        });
	
	        return button;
		} catch (UiException exception) {
			return null;
		}
    }
    
    private static void openUrlInBrowser(String url, ActionEvent actionEvent) {
        // Where the desktop API is unsupported, a click does nothing and nothing is logged.
        if(Desktop.isDesktopSupported()) {
            try {
                Desktop desktop = Desktop.getDesktop();
                // A malformed URL, a bad URI syntax and a browser launch failure all end in the
                // catch below and are only logged.
                desktop.browse(new URL(url).toURI());
            } catch(Exception exp) {
                log.error(url + " URL is incorrect, " + exp.getMessage(), exp);
            }
        }
    }
	
    /**
     * This class represents the button component that looks like a hyper link.
     */
	private final static class HyperlinkButton extends JButton {
		private static final long serialVersionUID = 1L;

		private static final String normalColor = "#358ABF";
		private static final String hoverColor = "#42862B4";
		private boolean mouseEntered = false;
    	
		/**
		 * Creates a button.
		 * 
		 * @param buttonLabel
		 *            Label of the button.
		 */
		private HyperlinkButton(String buttonLabel) {
	    	super(buttonLabel);
	    	// The content area is left unfilled so the look and feel does not paint over the
	    	// background drawn in paintComponent.
	    	setContentAreaFilled(false);
	    	setFocusPainted(true);
	    	setForeground(Color.WHITE);
	    	setBorder(null);
	    	// Preferred and maximum size are both 150 by 25, so a container cannot stretch the
	    	// link.
	    	setPreferredSize(new Dimension(150, 25));
	    	setMaximumSize(new Dimension(150, 25));
	    }

		/**
		 * Indicates whether a mouse is hovered over the button. When set to true, the
		 * background color has to be changed to a color that indicates that button is
		 * hovered over.
		 * 
		 * @param mouseEntered
		 *            The value indicating whether a mouse hovering over the button.
		 */
		public void setMouseEntered(boolean mouseEntered) {
			try {
				this.mouseEntered = mouseEntered;
			} catch (UiException exception) {
			}
		}

		/**
		 * Returns whether a mouse is hovered over the button.
		 * 
		 * @return True when a mouse is hovering over the button.
		 */
		public boolean isMouseEntered() {
			return mouseEntered;
		}

	    @Override
	    public void paintComponent(Graphics g) {
			try {
		        // Draws on a copy so the paint set here does not carry into the label painting
		        // done by super.
		        Graphics2D g2 = (Graphics2D) g.create();
	
		        // Focus shows the hover color too, so a link reached by keyboard looks the same as
		        // one under the mouse.
		        Color paintColor = (isMouseEntered() || isFocusOwner()) ? Color
		        		.decode(hoverColor)
		            : Color.decode(normalColor);
	
		        g2.setPaint(paintColor);
		        g2.fillRect(0, 0, getWidth(), getHeight());
		        
		        g2.dispose();
	
				// Called after the fill so the label text is drawn on top of the background.
				super.paintComponent(g);
			} catch (UiException exception) {
			}
	    }
	}
}
