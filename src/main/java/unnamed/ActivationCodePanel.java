package unnamed;

import com.bradania.text.NumericDocument;
import com.bradania.ui.EPTextField;
import com.bradania.ui.GUIFactory;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * One short code in a text field. A request code comes from the native layer and is shown
 * read-only, exactly as it was set. A response code is typed or pasted by the user: digits only,
 * at most RESPONSE_LENGTH of them, and complete at exactly that length, the length the short-code
 * return in ShortCodeAsrController passes on. Every edit notifies the change listener.
 */
public class ActivationCodePanel extends JPanel
{
    public static final int RESPONSE_LENGTH = 12;

    private boolean isRequest;

    private EPTextField codeField;

    private ChangeListener changeListener;

    public ActivationCodePanel(boolean isRequest)
    {
        this(isRequest, false);
    }

    /**
     * With withClipboardButton the field is followed by its own copy (request) or paste
     * (response) button, for pages that place no such button themselves.
     */
    public ActivationCodePanel(boolean isRequest, boolean withClipboardButton)
    {
        super(new BorderLayout());
        this.isRequest = isRequest;
        codeField = new EPTextField(isRequest ? 30 : RESPONSE_LENGTH + 2);
        if (!isRequest)
        {
            codeField.setDocument(new NumericDocument(RESPONSE_LENGTH));
        }
        codeField.setEditable(!isRequest);
        GUIFactory.formatEPField(codeField);
        GUIFactory.setComponentSize(codeField, new Dimension(codeField.getWidth(), 20));
        // Registered after setDocument, so the listener sits on the document in use.
        codeField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                fireChange();
            }

            public void removeUpdate(DocumentEvent e)
            {
                fireChange();
            }

            public void changedUpdate(DocumentEvent e)
            {
                fireChange();
            }
        });
        add(codeField, BorderLayout.CENTER);

        if (withClipboardButton)
        {
            JButton button = new JButton(isRequest ? "Click here to Copy" : "Click here to Paste");
            button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    try
                    {
                        if (ActivationCodePanel.this.isRequest)
                        {
                            ClipboardUtility.copyUtility(getASRResponseCode());
                        }
                        else
                        {
                            setCode(ClipboardUtility.pasteUtility());
                        }
                    }
                    catch (AWTException ex)
                    {
                        // Nothing to paste: the response stays as it was.
                    }
                }
            });
            Box buttonBox = new Box(BoxLayout.X_AXIS);
            buttonBox.add(Box.createHorizontalStrut(10));
            buttonBox.add(button);
            add(buttonBox, BorderLayout.EAST);
        }
    }

    /**
     * A request is shown as given. A response keeps only its digits, so a pasted code written in
     * groups ("1234-5678-9012") fits the field. Null clears the field.
     */
    public void setCode(String code)
    {
        if (code == null)
        {
            code = "";
        }
        codeField.setText(isRequest ? code : code.replaceAll("[^0-9]", ""));
    }

    /**
     * The code as it stands in the field, never null; empty when none was set or typed.
     */
    public String getASRResponseCode()
    {
        return codeField.getText();
    }

    /**
     * A request is valid once it holds any code; a response only at exactly RESPONSE_LENGTH
     * digits.
     */
    public boolean isFieldValid()
    {
        String code = codeField.getText();
        return isRequest ? code.length() > 0 : code.length() == RESPONSE_LENGTH;
    }

    public void setChangeListener(ChangeListener listener)
    {
        this.changeListener = listener;
    }

    private final void fireChange()
    {
        if (changeListener != null)
        {
            changeListener.stateChanged(new ChangeEvent(this));
        }
    }
}
