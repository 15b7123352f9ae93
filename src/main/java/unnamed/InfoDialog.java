/*
 * Shows a modal dialog with message lines, the given activation code in a read-only
 * ActivationIdPanel, optional further lines and a centered Close button. Both constructors create
 * the JDialog for a frame or dialog parent, keep the parent for centering, and call buildLayout.
 * buildLayout sizes the window with pack and blocks in setVisible until Close disposes it, so a
 * constructor returns only once the dialog is dismissed.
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
 * Dialog to show information together with an activation code
 */

public class InfoDialog {
    /**
     * Modal information dialog
     *
     * @param parent Parent frame
     * @param title Dialog title
     * @param infoMessage Information shown above the activation code
     * @param moreMessage Optional information shown below the activation code
     * @param activationCode Activation code to show
     */
    public InfoDialog( JFrame parent, String title, String[] infoMessage, String moreMessage[], String activationCode ) {
        // The dialog has no modality yet; buildLayout turns it on just before showing.
        dialog=new JDialog(parent);
	this.parent=parent;
        buildLayout(title,infoMessage,moreMessage,activationCode);
    }

    /**
     * Modal information dialog
     *
     * @param parent Parent dialog
     * @param title Dialog title
     * @param infoMessage Information shown above the activation code
     * @param moreMessage Optional information shown below the activation code
     * @param activationCode Activation code to show
     */
    public InfoDialog( JDialog parent, String title, String[] infoMessage, String moreMessage[], String activationCode ) {
        dialog=new JDialog(parent);
	this.parent=parent;
        buildLayout(title,infoMessage,moreMessage,activationCode);
    }

    /**
     * infoMessage and its entries must be non-null. The code panel is added without any check on
     * activationCode, unlike OkDialog, while a null moreMessage simply omits its box.
     */
    private final void buildLayout( String title, String[] infoMessage, String[] moreMessage, String activationCode ) {
        JPanel infoPanel=new JPanel(new BorderLayout());
        Box infoBox=new Box(BoxLayout.Y_AXIS);

        dialog.setTitle(title);

        int maxLength=0;
        for( int i=0; i<infoMessage.length; i++ ) {
            if( infoMessage[i].length()>maxLength ) maxLength=infoMessage[i].length();
        }
        if( moreMessage!=null && moreMessage.length>0 ) {
            for( int i=0; i<moreMessage.length; i++ ) {
                if( moreMessage[i].length()>maxLength ) maxLength=moreMessage[i].length();
            }
        }
        infoBox.add( GUIFactory.createLeftJustifiedBox( infoMessage ) );
        infoBox.add( Box.createVerticalStrut(10) );
        ActivationIdPanel actField=new ActivationIdPanel();
        // Disabling the field and making it non-editable turns it into a display of the code. The
        // component returned by getPanel, not the field itself, is what goes into the layout.
        actField.setEnabled(false);
        actField.setEditable(false);
        actField.setText(activationCode);
        infoBox.add( GUIFactory.createLeftJustifiedBox(actField.getPanel()));
        infoBox.add( Box.createVerticalStrut(20));

        if(moreMessage != null ) infoBox.add( GUIFactory.createLeftJustifiedBox( moreMessage ) );
        JButton closeButton=new JButton( "Close" );
        closeButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                try {
                    // Disposing ends the modal wait in setVisible, returning control to whoever
                    // constructed the dialog.
                    getDialog( InfoDialog.this ).dispose();
                } catch( InfoException ce ) {
                    return;
                }
            }
        } );
        // A JButton does not act on Enter by default, so this listener closes the dialog when
        // Enter is pressed while Close has focus.
        closeButton.addKeyListener( new KeyListener() {
            public void keyReleased( KeyEvent e ) {}
            public void keyTyped( KeyEvent e ) {}
            public void keyPressed( KeyEvent e ) {
                if( e.getKeyCode()==KeyEvent.VK_ENTER ) {
                    getDialog( InfoDialog.this ).dispose();
                }
            }
        } );

        infoBox.add( Box.createVerticalStrut( 10 ) );
        infoBox.add( new JSeparator() );
        infoBox.add( Box.createVerticalStrut( 5 ) );

        infoBox.add( GUIFactory.createCenteredComponentLine(
            new JComponent[] { closeButton }, 10 ) );
        infoPanel.add( infoBox, BorderLayout.NORTH );
        infoPanel.setBorder( new EmptyBorder(10,10,10,10 ) );

        dialog.getContentPane().add( infoPanel, BorderLayout.NORTH );
        dialog.setModal(true);
        // pack sizes the dialog from its contents before it is centered on the parent. setVisible
        // must stay last because, with modality on, it blocks until Close disposes the dialog.
        dialog.pack();
        dialog.setLocationRelativeTo( parent );
        dialog.setVisible(true);
    }

    public static JDialog getDialog( InfoDialog infoDialog ) { return infoDialog.dialog; }

    private JDialog dialog;
    /**
     * Kept only so buildLayout can center the dialog over its owner.
     */
    private Window parent;
}
