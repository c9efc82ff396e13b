/*
 * Edits the signature text kept under the single key "Server.email.template". loadSettings fills
 * the text area with the stored value or a two-line default, and saveSettings writes it back
 * trimmed. The document listener methods watch the inner text area, so typing in it reaches the
 * form listener.
 */
package com.selnovik;

import com.drarara.ui.WorkArea;

public class EmailSignaturePage extends SettingsPageBase
{
    public static final String     SIGNATURE_TAB = "Email Server Signature";

    private TextAreaPanel          signatureArea;

    public EmailSignaturePage( PageGroup group, WorkArea parent )
    {
        super( group, parent );
    }

    @Override
    public void createFields( WorkArea parent )
    {
        signatureArea = new TextAreaPanel( 8 );

        // One gap above and two below frame the only field on the page.
        addGap();
        addWideField( "Email Signature", signatureArea );
        addGap();
        addGap();
    }

    @Override
    public void loadSettings()
    {
        beginLoad();
        // Binds the component returned by signatureArea.getTextComponent(). The two-line sign-off is
        // passed as the default.
        bindTextField( "Server.email.template", signatureArea.getTextComponent(), "Regards,\nManagement" );
        endLoad();
    }

    @Override
    public void saveSettings()
    {
        // Uses the same key that loadSettings binds; trim drops leading and trailing blank lines
        // from the signature.
        saveSetting( "Server.email.template", signatureArea.getText().trim() );
    }

    @Override
    protected void addDocumentListeners( FormDocumentListener documentListener )
    {
        // Listens on the inner text area's document, the same one removeDocumentListeners detaches from.
        signatureArea.getDocument().addDocumentListener( documentListener );
    }

    @Override
    protected void removeDocumentListeners( FormDocumentListener documentListener )
    {
        signatureArea.getDocument().removeDocumentListener( documentListener );
    }
}
