/*
 * Lets the user edit, check and save the outgoing mail server settings, and send a test message
 * with them. createFields builds the controls and loadSettings fills them from the settings store.
 * saveSettings writes them back under the same keys, so both key lists must match or saved values
 * will not reappear. The add and remove listener methods attach one form listener to the check box
 * and combo and a document listener to each text field, and they must cover the same components.
 * The test button goes through TestEmailButtonListener to sendTestEmail, which goes on only when
 * the page holds saved, valid values.
 */
package com.selnovik;

import java.awt.Point;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import com.drarara.ui.WorkArea;

public class EmailServerConfigPage extends SettingsPageBase
{
    /**
     * Title of this page; EmailSettingsTab uses it as the map key for this page and as the name of
     * its default page.
     */
    public static final String    SERVER_CONFIG_TAB    = "Email Server Configuration";

    private FormTextField         mailserverField;
    private FormTextField         usernameField;
    private FormPasswordField     passwordField;
    private FormTextField         fromEmailField;
    private FormTextField         displayNameField;
    private PortNumberField       portField;
    private JCheckBox             authRequiredBox;
    private JComboBox<String>     encryptionCombo;
    private JButton               sendTestButton;

    public EmailServerConfigPage( PageGroup group, WorkArea parent )
    {
        super( group, parent );
    }

    @Override
    public void createFields( WorkArea parent )
    {
        sendTestButton = new JButton( "Send Test Email" );
        ButtonStateHelper.styleButton( sendTestButton, "preferenceWorkArea/sendTestEmail" );

        mailserverField = new FormTextField();
        usernameField = new FormTextField();
        passwordField = new FormPasswordField();
        fromEmailField = new FormTextField();
        displayNameField = new FormTextField();
        // The port field is given the bounds 0 and 65536; whether either end is accepted is
        // decided inside PortNumberField.
        portField = new PortNumberField( 0L, 65536L );
        authRequiredBox = new JCheckBox();
        authRequiredBox.setBackground( Theme.BACKGROUND );
        encryptionCombo = new JComboBox<String>( MailConstants.SECURITY_OPTIONS );
        // The prototype value makes the combo size itself to this string's width instead of
        // measuring every option.
        encryptionCombo.setPrototypeDisplayValue( "mmmmmmmmmmmmmmmmmmm" );

        // Controls are added top to bottom in this order, each followed by a separator.
        addFullWidth( sendTestButton );
        addSeparator();
        addField( "From Email Address", fromEmailField );
        addSeparator();
        addField( "Display Name", displayNameField );
        addSeparator();
        addField( "Mailserver", mailserverField );
        addSeparator();
        addField( "Authentication Required", authRequiredBox );
        addSeparator();
        addField( "Encryption", encryptionCombo );
        addSeparator();
        addField( "Port Number", portField );
        addSeparator();
        addField( "Username", usernameField );
        addSeparator();
        addField( "Password", passwordField );
        addSeparator();

        // Wired last, once sendTestButton exists; the button is never passed to
        // addActionListeners, so its clicks do not reach the form action listener.
        addSendTestListener( parent );
    }

    private void addSendTestListener( WorkArea parent )
    {
        sendTestButton.addActionListener( new TestEmailButtonListener( this, parent, true ) );

    }

    /**
     * Testing uses the stored configuration, so unsaved edits or a blank required field block it
     * with a message. isValid(false) keeps checkRequiredFields from showing its own dialog, so
     * only one message appears. When testing is allowed, the dialog is centred on this page and
     * reset to its first step, not busy, before it is shown.
     */
    void sendTestEmail( WorkArea parent )
    {
        if ( isModified() || !isValid( false ) )
        {
            DialogUtils.showMessage( "You must first save your email configuration before you can test it.", "Email Configuratin Needs Saving" );
        }
        else
        {
            Point location = WaitCursor.centerOf( this );
            TestEmailDialog dialog = new TestEmailDialog( location, parent );
            dialog.prepare();
            dialog.setStep( 0 );
            dialog.setBusy( false );
            dialog.setVisible( true );
        }
    }

    @Override
    public void loadSettings()
    {
        beginLoad();
        // Values below are looked up in the map returned for the keys in
        // EmailSettingKeys.SERVER_EMAIL_KEYS; a key absent from that map yields null from get.
        Hashtable<String, String> settings = loadSettings( EmailSettingKeys.SERVER_EMAIL_KEYS );
        setFieldValue( settings.get( "Server.email.mailserver.name" ), mailserverField );
        setFieldValue( settings.get( "Server.email.mailserver.username" ), usernameField );
        setFieldValue( settings.get( "Server.email.mailserver.password" ), passwordField );
        setFieldValue( settings.get( "Server.email.fromEmail" ), fromEmailField );
        setFieldValue( settings.get( "Server.email.mailserver.displayName" ), displayNameField );
        // Only the port and encryption controls get explicit defaults, "25" and "None"; the other
        // fields are filled with whatever is stored.
        setFieldValue( settings.get( "Server.email.mailserver.port" ), portField, "25" );
        bindCheckBox( settings.get( "Server.email.mailserver.authorizationRequired" ), authRequiredBox );
        bindComboBox( settings.get( "Server.email.mailserver.encryption" ), encryptionCombo, "None" );
        endLoad();
    }

    @Override
    public boolean validateSettings()
    {
        return isValid( true );
    }

    /**
     * The only check is checkRequiredFields; the && chain lets further checks be added, each
     * skipped once an earlier one fails.
     */
    public boolean isValid( boolean showMessage )
    {
        boolean valid = true;
        valid = valid && checkRequiredFields( showMessage );
        return valid;
    }

    /**
     * Fails when either the mailserver or the from address is blank after trimming. For example, a
     * mailserver of three spaces trims to an empty string and returns false. All other fields may
     * stay empty.
     */
    private boolean checkRequiredFields( boolean showMessage )
    {
        String server = mailserverField.getText().trim();
        String from = fromEmailField.getText().trim();
        if ( TextUtils.isNullOrBlank( server ) || TextUtils.isNullOrBlank( from ) )
        {
            if ( showMessage )
                DialogUtils.showMessage(
                        "A minimum of the \"Mailserver\" and \"From Email Address\" need to be configured.",
                        "Invalid Email Configuration" );
            return false;
        }
        return true;
    }

    @Override
    public void saveSettings()
    {
        // Every text value is trimmed before saving; the check box is stored as the string "true"
        // or "false" and the combo as its selected item's text.
        Hashtable<String, String> values = new Hashtable<String, String>();
        values.put( "Server.email.mailserver.name", mailserverField.getText().trim() );
        values.put( "Server.email.mailserver.username", usernameField.getText().trim() );
        values.put( "Server.email.mailserver.password", passwordField.getText().trim() );
        values.put( "Server.email.fromEmail", fromEmailField.getText().trim() );
        values.put( "Server.email.mailserver.displayName", displayNameField.getText().trim() );
        values.put( "Server.email.mailserver.port", portField.getText().trim() );
        values.put( "Server.email.mailserver.authorizationRequired", Boolean.toString( authRequiredBox.isSelected() ) );
        values.put( "Server.email.mailserver.encryption", encryptionCombo.getSelectedItem().toString() );
        saveSettings( values );
    }

    @Override
    protected void addActionListeners( FormActionListener actionListener )
    {
        // Only the check box and combo fire action events; text edits are caught by the document
        // listeners instead.
        authRequiredBox.addActionListener( actionListener );
        encryptionCombo.addActionListener( actionListener );

    }

    @Override
    protected void addDocumentListeners( FormDocumentListener documentListener )
    {
        mailserverField.getDocument().addDocumentListener( documentListener );
        usernameField.getDocument().addDocumentListener( documentListener );
        passwordField.getDocument().addDocumentListener( documentListener );
        fromEmailField.getDocument().addDocumentListener( documentListener );
        displayNameField.getDocument().addDocumentListener( documentListener );
        portField.getDocument().addDocumentListener( documentListener );
    }

    @Override
    protected void removeActionListeners( FormActionListener actionListener )
    {
        // Mirrors addActionListeners, so the listener is detached from the same components it was
        // attached to.
        authRequiredBox.removeActionListener( actionListener );
        encryptionCombo.removeActionListener( actionListener );
    }

    @Override
    protected void removeDocumentListeners( FormDocumentListener documentListener )
    {
        mailserverField.getDocument().removeDocumentListener( documentListener );
        usernameField.getDocument().removeDocumentListener( documentListener );
        passwordField.getDocument().removeDocumentListener( documentListener );
        fromEmailField.getDocument().removeDocumentListener( documentListener );
        displayNameField.getDocument().removeDocumentListener( documentListener );
        portField.getDocument().removeDocumentListener( documentListener );
    }

}
