/*
 * Shows a modal OK/Cancel prompt and records the answer. The constructor builds the message lines
 * and a button row, then blocks in setVisible until a button disposes the dialog. Each button's
 * click and Enter key store the choice through result before disposing, so canContinue reads the
 * stored flag once the constructor has returned. Closing the window without a button leaves the
 * flag at its default of false.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Dialog to ask for confirmation to do something
 */

public class ConfirmDialog2 {
    /**
     * Modal dialog used to ask for confirmation
     *
     * @param parent The parent frame
     * @param title The window title
     * @param message The information to ask for confirmation
     */
    public ConfirmDialog2( JFrame parent, String title, String[] message ) {
        // Passing true makes the dialog modal, so setVisible at the end of the constructor does
        // not return until the dialog is closed.
        dialog=new JDialog(parent, title, true );

        JPanel okCancelPanel=new JPanel(new BorderLayout());
        Box okCancelBox=new Box(BoxLayout.Y_AXIS);
        okCancelBox.add( Box.createVerticalStrut( 20 ) );

        okCancelBox.add( GUIFactory.createLeftJustifiedBox( message ) );
        okCancelBox.add( Box.createVerticalStrut(10) );

        JButton okButton=new JButton( "OK" );
        okButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                try {
                    // Stores true before disposing, so by the time the blocked constructor
                    // returns, canContinue reports true.
                    result( ConfirmDialog2.this, true );
                    ConfirmDialog2.getDialog( ConfirmDialog2.this ).dispose();
                } catch( ConfirmException ce ) {
                    return;
                }
            }
        } );
        // A JButton does not fire its action on Enter by default, so this listener repeats the OK
        // action when Enter is pressed while the button has focus.
        okButton.addKeyListener( new KeyListener() {
            public void keyReleased( KeyEvent e ) {}
            public void keyTyped( KeyEvent e ) {}
            public void keyPressed( KeyEvent e ) {
                if( e.getKeyCode()==KeyEvent.VK_ENTER ) {
                    result( ConfirmDialog2.this, true );
                    ConfirmDialog2.getDialog( ConfirmDialog2.this ).dispose();
                }
            }
        } );

        JButton cancelButton=new JButton( "Cancel    " );
        cancelButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                try {
                    // result echoes the value it was given, so with false the check does not
                    // return and the dialog is disposed with the flag set to false.
                    if( result(ConfirmDialog2.this,false ) ) return;
                    ConfirmDialog2.getDialog( ConfirmDialog2.this ).dispose();
                } catch( ConfirmException ce ) {
                    return;
                }
            }
        } );
        cancelButton.addKeyListener( new KeyListener() {
            public void keyReleased( KeyEvent e ) {}
            public void keyTyped( KeyEvent e ) {}
            public void keyPressed( KeyEvent e ) {
                if( e.getKeyCode()==KeyEvent.VK_ENTER ) {
                    // Enter on the focused Cancel button takes the same path as a click: store
                    // false, then dispose.
                    if( result(ConfirmDialog2.this,false ) ) return;
                    ConfirmDialog2.getDialog( ConfirmDialog2.this ).dispose();
                }
            }
        } );

        okCancelBox.add( Box.createVerticalStrut( 20 ) );
        okCancelBox.add( new JSeparator() );
        okCancelBox.add( Box.createVerticalStrut( 10 ) );

        okCancelBox.add( GUIFactory.createCenteredComponentLine(
            new JComponent[] { okButton, cancelButton }, 10 ) );
        okCancelBox.add( Box.createVerticalStrut(10) );

        okCancelPanel.add( okCancelBox, BorderLayout.NORTH);
        okCancelPanel.setBorder( new EmptyBorder(5,5,5,5 ) );


        dialog.getContentPane().add( okCancelPanel, BorderLayout.NORTH );
        // Packing before centering lets setLocationRelativeTo use the final size; setVisible comes
        // last because it blocks until OK or Cancel disposes the dialog.
        dialog.pack();
        dialog.setLocationRelativeTo( parent );
        dialog.setVisible(true);
    }

    /**
     * Determines if action can continue after dialog has been closed
     *
     * @return True if the action can continue; false otherwise
     */
    public boolean canContinue() { return confirmed; }

    /**
     * Sets the confirm value of the given dialog
     *
     * @param cd The confirm dialog object
     * @param conf The confirm value
     * @return The confirm value that was set
     */
    public static boolean result( ConfirmDialog2 cd, boolean conf ) {
        try {
            // Writes the flag on the given instance and returns the same value, so callers can
            // test the outcome inline.
            cd.confirmed=conf;
            return conf;
        } catch( ConfirmException ce ) {
            return false;
        }
    }

    /**
     * Static accessor the anonymous listeners use to reach the dialog they must dispose.
     */
    public static JDialog getDialog( ConfirmDialog2 cd ) { return cd.dialog; }

    private JDialog dialog;
    /**
     * Java's default of false is also what canContinue reports if the window is closed without
     * pressing a button.
     */
    private boolean confirmed;
}
