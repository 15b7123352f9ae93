/*
 * Shows a modal message with an optional activation code panel, optional further lines and a
 * centered OK button. Three constructors create the JDialog for a frame or dialog parent and call
 * buildLayout; the four-argument one passes a null activation code, which leaves the code panel
 * out. buildLayout sizes with pack and blocks in setVisible until OK disposes the window, so every
 * constructor returns only after the dialog is dismissed.
 */
package unnamed;

import com.bradania.ui.GUIFactory;

import java.awt.BorderLayout;
import java.awt.Window;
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
 * Dialog to show information with an OK button
 */

public class OkDialog {
    /**
     * Modal information dialog
     *
     * @param parent Parent frame
     * @param title Dialog title
     * @param infoMessage Information to show
     * @param optMessage Optional further information
     * @param activationCode Activation code to show, or null for none
     */
    public OkDialog( JFrame parent, String title, String[] infoMessage, String optMessage[], String activationCode ) {
        dialog=new JDialog(parent);
	this.parent=parent;
        buildLayout(title,infoMessage,optMessage,activationCode);
    }

    /**
     * Modal information dialog
     *
     * @param parent Parent dialog
     * @param title Dialog title
     * @param infoMessage Information to show
     * @param optMessage Optional further information
     * @param activationCode Activation code to show, or null for none
     */
    public OkDialog( JDialog parent, String title, String[] infoMessage, String optMessage[], String activationCode ) {
        dialog=new JDialog(parent);
        this.parent=parent;
	buildLayout(title,infoMessage,optMessage,activationCode);
    }

    /**
     * Behaves like the five-argument JDialog constructor with no activation code, so only the
     * message lines, optional lines and OK button are shown.
     */
    public OkDialog( JDialog parent, String title, String[] infoMessage, String optMessage[] ) {
	dialog=new JDialog(parent);
        this.parent=parent;
	buildLayout(title,infoMessage,optMessage,null);
    }

    /**
     * infoMessage and its entries must be non-null. activationCode and optMessage may each be
     * null, which drops the code panel or the extra lines.
     */
    private final void buildLayout( String title, String[] infoMessage, String[] optMessage, String activationCode ) {
        JPanel infoPanel=new JPanel(new BorderLayout());
        Box infoBox=new Box(BoxLayout.Y_AXIS);

        dialog.setTitle(title);

        int maxLength=0;
        for( int i=0; i<infoMessage.length; i++ ) {
            if( infoMessage[i].length()>maxLength ) maxLength=infoMessage[i].length();
        }
        if( optMessage!=null && optMessage.length>0 ) {
            for( int i=0; i<optMessage.length; i++ ) {
                if( optMessage[i].length()>maxLength ) maxLength=optMessage[i].length();
            }
        }
        infoBox.add( GUIFactory.createLeftJustifiedBox( infoMessage ) );
        infoBox.add( Box.createVerticalStrut(10) );
        // The code panel and the 20-pixel gap after it appear together, so with no code the
        // message is followed only by the 10-pixel strut.
        if( activationCode!=null ) {
            ActivationIdPanel actField=new ActivationIdPanel();
            // Disabling the field and making it non-editable turns it into a display of the code
            // rather than an input.
            actField.setEnabled(false);
            actField.setEditable(false);
            actField.setText(activationCode);
            infoBox.add( GUIFactory.createLeftJustifiedBox(actField.getPanel()));
            infoBox.add( Box.createVerticalStrut(20));
        }

        if(optMessage != null ) infoBox.add( GUIFactory.createLeftJustifiedBox( optMessage ) );
        JButton okButton=new JButton( "OK" );
        okButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                try {
                    // OK stores no result; it only closes the dialog, which ends the modal wait in
                    // setVisible.
                    getDialog( OkDialog.this ).dispose();
                } catch( OkException oke ) {
                    return;
                }
            }
        } );
        // A JButton does not act on Enter by default, so this listener closes the dialog when
        // Enter is pressed while OK has focus.
        okButton.addKeyListener( new KeyListener() {
            public void keyReleased( KeyEvent e ) {}
            public void keyTyped( KeyEvent e ) {}
            public void keyPressed( KeyEvent e ) {
                if( e.getKeyCode()==KeyEvent.VK_ENTER ) {
                    getDialog( OkDialog.this ).dispose();
                }
            }
        } );

        // A 20-pixel gap, wider than the 10 used in DetailDialog and InfoDialog, separates the
        // content from the separator above the button.
        infoBox.add( Box.createVerticalStrut( 20 ) );
        infoBox.add( new JSeparator() );
        infoBox.add( Box.createVerticalStrut( 5 ) );

        infoBox.add( GUIFactory.createCenteredComponentLine(
            new JComponent[] { okButton }, 10 ) );
        infoPanel.add( infoBox, BorderLayout.NORTH );
        infoPanel.setBorder( new EmptyBorder(10,10,10,10 ) );

        dialog.getContentPane().add( infoPanel, BorderLayout.NORTH );
        dialog.setModal(true);
        // pack sizes the dialog from its contents before centering. setVisible must come last
        // because, with modality on, it blocks until OK disposes the dialog.
        dialog.pack();
        dialog.setLocationRelativeTo( parent );
        dialog.setVisible(true);
    }

    public static JDialog getDialog( OkDialog okDialog ) { return okDialog.dialog; }

    private JDialog dialog;
    /**
     * Kept only so buildLayout can center the dialog over its owner.
     */
    private Window parent;
}
