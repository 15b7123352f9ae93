/*
 * Shows underlined text that behaves like a hyperlink. Hovering turns it red with a hand cursor,
 * leaving restores the saved color, and clicking notifies the registered change listeners before
 * opening the URL. On Mac OS X the URL goes to com.apple.eio.FileManager.openURL through
 * reflection; on any other system it is passed to rundll32 url.dll,FileProtocolHandler. The URL
 * also serves as the tooltip.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Creates a clickable anchor (like) label with a url as the target. Clicking the label
 * notifies its change listeners and opens the url in the default browser.
 */
public class LinkLabel extends JLabel {

 private String url;
 public final Color linkColor = Color.blue;
 public final Color hoverColor = Color.red;
 public final Color pressedColor = linkColor;
 public final Color disabledColor = Color.lightGray;
 public final Color visitedColor = Color.lightGray;
 /**
  * mouseExited puts this color back. It starts as the link color and is set to pressedColor on
  * press or click, and pressedColor equals the link color.
  */
 public Color restoreColor;
 private ArrayList changeListeners;

 public LinkLabel(String theText, String theURL) {
  super(theText);
  url = theURL;
  changeListeners = new ArrayList();
  super.setToolTipText(url);
  setUpLabel();
 }

 private final void setUpLabel() {
  addMouseListener();
  setForeground(linkColor);
  restoreColor = linkColor;
  setSize((int)getPreferredSize().getWidth(), (int)getPreferredSize().getHeight());
  this.setOpaque( true );
 }

 public void addChangeListener( ChangeListener listener ){
  // A listener already in the list is not added again, so each one is notified once per click.
  if( !this.changeListeners.contains(listener) )
   this.changeListeners.add(listener);
 }
 
 public void removeChangeListener(ChangeListener listener) {
  changeListeners.remove(listener);
 }
 
 private final void fireStateChanged() {
  ChangeEvent changeEvent = new ChangeEvent(this);
  // Listeners run in the order they were added, on the thread delivering the mouse click, before
  // the URL is opened.
  for( int i=0 ; i < changeListeners.size() ; ++i ) {
   ((ChangeListener)changeListeners.get(i)).stateChanged(changeEvent);
  }
 }

 public void setUrl(String theURL){
  this.url = theURL;
  super.setToolTipText(url);
  // Re-applies the current text after the URL changes, so only the stored URL and the tooltip
  // differ.
  this.setText(""+getText()+"");
 }
   
 public void setText(String newText){
  super.setText(newText);
 }

 public void paint(Graphics g){
  super.paint(g);
  // The underline sits on the bottom pixel row and runs from x=2 to the preferred width minus 2,
  // so it follows the text width rather than the label's actual width.
  g.drawLine(2, getHeight()-1,
  (int)getPreferredSize().getWidth()-2,getHeight()-1);
 }

 public void addMouseListener(){
  addMouseListener(new MouseListener(){
   public void mouseClicked(MouseEvent e){
    LinkLabel.this.setForeground( pressedColor );
    LinkLabel.this.restoreColor = pressedColor;
    try {
     notifyListeners(LinkLabel.this);
     // os.name is lowercased before the prefix test, so "Mac OS X" matches. A failure in the
     // reflective call is printed, and no URL is opened.
     if (System.getProperty("os.name").toLowerCase().startsWith("mac os x")) {
        // Mac OS X
        try {
          Class fileMgr = Class.forName("com.apple.eio.FileManager");
          Method openURL = fileMgr.getDeclaredMethod("openURL", 
          new Class[] {String.class});
          openURL.invoke(null, new Object[] {getUrl(LinkLabel.this)});
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      } else {
        // Windows
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + 
                    getUrl(LinkLabel.this));
      }
    } catch(IOException ex) {
     ex.printStackTrace();
    }
   }
   public void mouseReleased(MouseEvent e){ 
   }
   public void mousePressed(MouseEvent e){ 
    LinkLabel.this.restoreColor = pressedColor;
   }
   public void mouseEntered(MouseEvent e){ 
    LinkLabel.this.setForeground( hoverColor );
    LinkLabel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   }
   public void mouseExited(MouseEvent e){ 
    LinkLabel.this.setForeground( restoreColor );
    LinkLabel.this.setCursor(Cursor.getDefaultCursor());
   } 
  }
 );
 }

 public static void notifyListeners(LinkLabel theLink){
  theLink.fireStateChanged();
 }

 public static String getUrl(LinkLabel theLink){
  return theLink.url;
 }
}
