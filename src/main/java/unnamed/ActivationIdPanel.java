/*
 * Presents one 26-character activation ID as five four-character text fields and a one-character
 * check field. The fields sit in a row with " - " labels between them, inside a panel that callers
 * get from getPanel. setText, and the paste handler of the first field, split an ID across the
 * fields; getActivationID joins them back with dashes, so its output fed to setText restores the
 * same six values. The panel listens to caret events on its own fields and moves focus to the next
 * field once four characters have been typed. isValid checks only how many characters each field
 * holds, not which characters.
 */
package unnamed;

import com.bradania.text.MaximumLengthDocument;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;

/**
 * ActivationIdPanel
 * Pose a single activation ID text field as five fields and one check field
 */
public class ActivationIdPanel implements CaretListener {

  private JPanel panel = new JPanel(new BorderLayout());
  /**
   * The first field is the paste-aware subclass, so pasting a whole ID into it fills all six
   * fields; the other fields keep the ordinary paste behaviour.
   */
  private EPTextField firstSegment = new PasteAwareTextField(new MaximumLengthDocument(4), "", 4);
  private EPTextField secondSegment =  new EPTextField(new MaximumLengthDocument(4), "", 4);
  private EPTextField thirdSegment =  new EPTextField(new MaximumLengthDocument(4), "", 4);
  private EPTextField fourthSegment =  new EPTextField(new MaximumLengthDocument(4), "", 4);
  private EPTextField fifthSegment =  new EPTextField(new MaximumLengthDocument(4), "", 4);
  /**
   * The check field's document is limited to one character, matching the single character setText
   * writes into it.
   */
  private EPTextField checkCharacter =  new EPTextField(new MaximumLengthDocument(1), "", 1);

  public ActivationIdPanel() {
    formatFields();
    Box box = new Box(BoxLayout.X_AXIS);
    box.add(firstSegment);
    box.add(new EPLabel(" - "));
    box.add(secondSegment);
    box.add(new EPLabel(" - "));
    box.add(thirdSegment);
    box.add(new EPLabel(" - "));
    box.add(fourthSegment);
    box.add(new EPLabel(" - "));
    box.add(fifthSegment);
    box.add(new EPLabel(" - "));
    box.add(checkCharacter);
    // Glue after the last field keeps the row packed to the left when the panel is wider than the
    // fields.
    box.add(Box.createHorizontalGlue());
    panel.add(box, BorderLayout.NORTH);
    // Registered last, once every field exists; this panel then receives caret events from all six
    // fields, including the check field.
    addCaretListener(this);
  }

  /**
   * Formats the text fields
   */
  private void formatFields() {
    EPTextField[] segments = {firstSegment, secondSegment, thirdSegment,
    fourthSegment, fifthSegment};
    // Each segment field gets 60 by 20 pixels; the check field below gets 15 by 20 because it
    // holds one character.
    Dimension fieldSize = new Dimension(60, 20 );

    for(int i=0 ; i < segments.length; i++) {
        GUIFactory.formatEPField(segments[i]);
        GUIFactory.setComponentSize(segments[i], fieldSize);
    }
    GUIFactory.formatEPField(this.checkCharacter);
    fieldSize = new Dimension(15, 20);
    GUIFactory.setComponentSize(this.checkCharacter, fieldSize);

  }

  public void setEnabled(boolean enabled) {
    this.firstSegment.setEnabled(enabled);
    this.secondSegment.setEnabled(enabled);
    this.thirdSegment.setEnabled(enabled);
    this.fourthSegment.setEnabled(enabled);
    this.fifthSegment.setEnabled(enabled);
    this.checkCharacter.setEnabled(enabled);
  }

  public void setEditable(boolean isEditable) {
    this.firstSegment.setEditable(isEditable);
    this.secondSegment.setEditable(isEditable);
    this.thirdSegment.setEditable(isEditable);
    this.fourthSegment.setEditable(isEditable);
    this.fifthSegment.setEditable(isEditable);
    this.checkCharacter.setEditable(isEditable);
  }

  /**
   * Splits a 26-character activation ID over the fields.
   * @param activationID
   */
  public void setText(String activationID) {
    if(activationID != null) {
      // The offsets assume separators at indexes 4, 9, 14, 19 and 24, and those characters are
      // skipped without being examined. For "ABCD-EFGH-IJKL-MNOP-QRST-X" the fields become ABCD,
      // EFGH, IJKL, MNOP, QRST and X. A null ID or any other length leaves every field unchanged.
      if(activationID.length() == 26) {
        this.firstSegment.setText( activationID.substring(0, 4) );
        this.secondSegment.setText( activationID.substring(5,9) );
        this.thirdSegment.setText( activationID.substring(10,14) );
        this.fourthSegment.setText( activationID.substring(15,19) );
        this.fifthSegment.setText( activationID.substring(20,24) );
        this.checkCharacter.setText( activationID.charAt(25)+"" );
      }
    }
  }

  /**
   * Clears all the fields.
   */
  public void reset() {
    this.firstSegment.setText("");
    this.secondSegment.setText("");
    this.thirdSegment.setText("");
    this.fourthSegment.setText("");
    this.fifthSegment.setText("");
    this.checkCharacter.setText("");
  }

  public void setActivationID(String activationID){
    this.setText(activationID);
  }

  public JPanel getPanel() {
    return this.panel;
  }

  /**
   * Each listener is added to all six fields, so it gets events from whichever field the caret
   * moves in.
   */
  public void addCaretListener(CaretListener listener) {
    this.firstSegment.addCaretListener(listener);
    this.secondSegment.addCaretListener(listener);
    this.thirdSegment.addCaretListener(listener);
    this.fourthSegment.addCaretListener(listener);
    this.fifthSegment.addCaretListener(listener);
    this.checkCharacter.addCaretListener(listener);
  }

  /**
   * Method isValid returns true if all the fields are filled with data
   * @return boolean
   */
  public boolean isValid() {
    // Stays false unless the five segments each hold exactly four characters and the check field
    // holds exactly one; any empty field fails the check.
    boolean ret = false;
    if( (this.firstSegment.getText()!=null) && (this.firstSegment.getText().length() == 4) ) {
      if( (this.secondSegment.getText()!=null) && (this.secondSegment.getText().length() == 4) ) {
        if( (this.thirdSegment.getText()!=null) && (this.thirdSegment.getText().length() == 4) ) {
          if( (this.fourthSegment.getText()!=null) && (this.fourthSegment.getText().length() == 4) ) {
            if( (this.fifthSegment.getText()!=null) && (this.fifthSegment.getText().length() == 4) ) {
              if( (this.checkCharacter.getText()!=null) && (this.checkCharacter.getText().length() == 1) ) {
                ret=true;
              }
            }
          }
        }
      }
    }
    return ret;
  }

  /**
   * Getter for activationID
  */
  public String getActivationID() {
    // Always joins six parts with five dashes, even when fields are empty: all-empty fields give
    // "-----", and a panel that passes isValid gives 26 characters.
    return this.firstSegment.getText() + "-" +
           this.secondSegment.getText() + "-" +
           this.thirdSegment.getText() + "-" +
           this.fourthSegment.getText() + "-" +
           this.fifthSegment.getText() + "-" +
           this.checkCharacter.getText();
  }

  public void caretUpdate(CaretEvent caretEvent) {

    // A dot of 4 means the caret sits after the fourth character of a segment; focus then moves to
    // the following field with its caret at the start. Events from the check field match none of
    // the branches.
    if( caretEvent.getDot() == 4 ) {
      if( caretEvent.getSource().equals(this.firstSegment) ) {
        this.secondSegment.requestFocus();
        this.secondSegment.setCaretPosition(0);
      } else if( caretEvent.getSource().equals(this.secondSegment) ) {
        this.thirdSegment.requestFocus();
        this.thirdSegment.setCaretPosition(0);
      } else if( caretEvent.getSource().equals(this.thirdSegment) ) {
        this.fourthSegment.requestFocus();
        this.fourthSegment.setCaretPosition(0);
      } else if( caretEvent.getSource().equals(this.fourthSegment) ) {
        this.fifthSegment.requestFocus();
        this.fifthSegment.setCaretPosition(0);
      } else if( caretEvent.getSource().equals(this.fifthSegment) ) {
        this.checkCharacter.requestFocus();
        this.checkCharacter.setCaretPosition(0);
      }
    }
  }

  /**
   * Special Text field used for the first segment of the Activation ID text field.  This
   * text field is modified to allow the pasting of an Activation ID.
   */
  private class PasteAwareTextField extends EPTextField {

    public PasteAwareTextField(Document doc, String text, int columns) {
      super(doc, text, columns);
    }

    /**
     * Reads the system clipboard as text, and any text obtained goes to setActivationID, which
     * fills the fields only for a 26-character ID. Text of any other length leaves the fields
     * unchanged, and the normal paste is not run. The default paste runs only when no text could
     * be read, after a beep for an unsupported flavor or an I/O error.
     */
    public void paste() {
      Object data = null;
      try {
        data = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
      } catch(UnsupportedFlavorException exception) {
        Toolkit.getDefaultToolkit().beep();
      } catch(IOException exception) {
        Toolkit.getDefaultToolkit().beep();
      }
      if(data!=null && data.toString()!=null) {
        setActivationID(data.toString());
      } else {
        super.paste();
      }
    }
  }
}
