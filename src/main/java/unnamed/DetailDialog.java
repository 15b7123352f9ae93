/*
 * Shows a modal dialog with message lines, a link built from the URL, optional further lines and a
 * right-aligned Close button. Both constructors create a JDialog for a frame or dialog parent,
 * keep the parent for centering, and call buildLayout. buildLayout blocks in setVisible until
 * Close disposes the window. Unlike the other dialogs here, the window size is estimated from
 * character and line counts rather than taken from pack.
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
 * Dialog to show information together with a link
 */

public class DetailDialog {
    /**
     * Modal information dialog
     *
     * @param parent Parent frame
     * @param title Dialog title
     * @param infoMessage Information shown above the link
     * @param optMessage Optional information shown below the link
     * @param url Link to show
     */
    public DetailDialog( JFrame parent, String title, String[] infoMessage, String optMessage[], String url ) {
        // JDialog(parent) starts non-modal; buildLayout turns modality on before showing it, so
        // this constructor returns only after the dialog is closed.
        dialog=new JDialog(parent);
	this.parent=parent;
        buildLayout(title,infoMessage,optMessage,url);
    }

    /**
     * Modal information dialog
     *
     * @param parent Parent dialog
     * @param title Dialog title
     * @param infoMessage Information shown above the link
     * @param optMessage Optional information shown below the link
     * @param url Link to show
     */
    public DetailDialog( JDialog parent, String title, String[] infoMessage, String optMessage[], String url ) {
	dialog=new JDialog(parent);
        this.parent=parent;
	buildLayout(title,infoMessage,optMessage,url);
    }

    /**
     * infoMessage and each of its entries must be non-null, since their lengths are read.
     * optMessage may be null; then neither its width nor its lines are counted and no box is added
     * for it.
     */
    private final void buildLayout( String title, String[] infoMessage, String[] optMessage, String url ) {
        try {
            JPanel infoPanel=new JPanel(new BorderLayout());
            Box infoBox=new Box(BoxLayout.Y_AXIS);

            dialog.setTitle(title);

            // Longest line across both arrays and the link, in characters, used for the width
            // estimate below.
            int maxLength=url!=null ? url.length() : 0;
            for( int i=0; i<infoMessage.length; i++ ) {
                if( infoMessage[i].length()>maxLength ) maxLength=infoMessage[i].length();
            }
            // Both the null check and the length check guard this loop, so an empty optional array
            // adds nothing to the width.
            if( optMessage!=null && optMessage.length>0 ) {
                for( int i=0; i<optMessage.length; i++ ) {
                    if( optMessage[i].length()>maxLength ) maxLength=optMessage[i].length();
                }
            }
            infoBox.add( GUIFactory.createLeftJustifiedBox( infoMessage ) );
            LinkLabel linkLabel=new LinkLabel(url,url);
            infoBox.add( Box.createVerticalStrut( 10 ) );
            infoBox.add( GUIFactory.createLeftJustifiedBox(linkLabel));
            // The 20-pixel gap separates the link from the optional lines, or from the separator
            // when there are none.
            infoBox.add( Box.createVerticalStrut( 20 ) );
            if(optMessage != null ) {
                infoBox.add( GUIFactory.createLeftJustifiedBox( optMessage ) );
            }
            JButton closeButton=new JButton( "Close" );
            closeButton.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    try {
                        // Disposing ends the modal wait in setVisible, so buildLayout and the
                        // constructor return to the caller.
                        getDialog( DetailDialog.this ).dispose();
                        return;
                    } catch( DetailException ce ) {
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
                        getDialog( DetailDialog.this ).dispose();
                    }
                }
            } );

            infoBox.add( Box.createVerticalStrut( 10 ) );
            infoBox.add( new JSeparator() );
            infoBox.add( Box.createVerticalStrut( 5 ) );

            // Close is right-aligned here, where InfoDialog and OkDialog center their single
            // button.
            infoBox.add( GUIFactory.createRightJustifiedComponentLine(
                new JComponent[] { closeButton }, 10 ) );
            infoPanel.add( infoBox, BorderLayout.NORTH );
            infoPanel.setBorder( new EmptyBorder(10,10,10,10 ) );

            int optLineCount=0;
            if( optMessage!=null ) optLineCount=optMessage.length;

            // Width allows 6 pixels per character plus 10, and height a 165-pixel base plus 15 per
            // message line. For example, a 40-character longest line with 3 info lines and 2
            // optional lines gives 250 by 240. The link row is covered by the base height, not
            // counted as a line.
            dialog.setSize(maxLength*6+10,165+(infoMessage.length+optLineCount)*15);
            dialog.getContentPane().add( infoPanel, BorderLayout.NORTH );
            // setModal must precede setVisible so that setVisible blocks. Centering after setSize
            // places the dialog using its final size.
            dialog.setModal(true);
            dialog.setLocationRelativeTo( parent );
            dialog.setVisible(true);
        } catch( DetailException ce ) {
            return;
        }
    }

    public static JDialog getDialog( DetailDialog detailDialog ) { return detailDialog.dialog; }

    private JDialog dialog;
    /**
     * Kept only so buildLayout can center the dialog over its owner.
     */
    private Window parent;
}
