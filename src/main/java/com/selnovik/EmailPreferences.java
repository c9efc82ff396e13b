/*
 * Edits the email-sending preferences inside a preference panel: a type combo picks Mailserver,
 * Outlook (only when AppSettings.isOutlookEnabled()) or Gmail, and a CardLayout holds one form per
 * type. buildComponents must run before anything else, because resetValues, storeValues, the
 * validators and the bind and unbind methods all use the fields it creates. resetValues loads each
 * field from an "Email.*" setting and storeValues writes the same keys back trimmed, whatever type
 * is selected. canSave and the test button validate only the selected type, and the test button
 * also refuses while the panel has unsaved edits.
 */
package com.selnovik;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class EmailPreferences extends PreferenceEditPanel {

  /**
   * These three names are both the combo items and the CardLayout card names, and
   * validateSelectedType compares the selected item against them, so a name must stay the same in
   * all those places.
   */
  private static final String outlookName = "Outlook";
  private static final String mailserverName = "Mailserver";
  private static final String gmailName = "Gmail";

  public static final String TITLE = "Email Server Configuration";

   /**
    * Mailserver comes first in both arrays, so it is the combo's initial choice until resetValues
    * sets the stored type.
    */
   private static final String[] typesWithOutlook = {
    mailserverName,
    outlookName,
    gmailName};

  private static final String[] typesWithoutOutlook = {
    mailserverName,
    gmailName};



  private PopupTextField mailserverField;
  private PopupTextField usernameField;
  private PopupPasswordField passwordField;
  private PopupTextField fromAddressField;
  private PopupTextField displayNameField;
  private IntegerField portField;
  private JCheckBox authRequiredCheckBox;
  private JComboBox<String> encryptionCombo;
  private PopupTextField gmailUsernameField;
  private JPasswordField gmailPasswordField;

  private JPanel mailserverPanel;
  private JPanel outlookPanel;
  private JPanel gmailPanel;
  /**
   * Package-visible together with emailTypeCombo; all three are created in buildComponents and are
   * null until then.
   */
  JPanel cardPanel;
  CardLayout cardLayout;

  JComboBox<String> emailTypeCombo;
  private JButton sendTestButton;



  public EmailPreferences(PreferenceGroupPanel groupsPanel, UiContext env) {
    super(groupsPanel, env);
  }

  @Override
  public void buildComponents(final UiContext env) {
    sendTestButton = new JButton("Send Test Email");
    ButtonIcons.setupButton(sendTestButton, "preferenceWorkArea/sendTestEmail");

    // The card panels are built before cardPanel is assembled, since each add call needs a
    // finished panel.
    createMailserverPanel();




    // When Outlook is disabled, outlookPanel stays null; it is added to cardPanel only under the
    // same check, so the null is never used.
    if(AppSettings.isOutlookEnabled()){
      createOutlookPanel();
    }
    createGmailPanel();


    // The combo items mirror the cards added below, so each choice the user can pick has a card of
    // the same name.
    emailTypeCombo = new JComboBox<String>(
        AppSettings.isOutlookEnabled() ? typesWithOutlook : typesWithoutOutlook );

    JPanel linePanel = new JPanel(new BorderLayout(0,0));
    linePanel.add(sendTestButton, BorderLayout.WEST);
    linePanel.setBackground(UiColors.BACKGROUND);

    addGap();
    // The leading spaces in the label text are part of the label and shift the visible text to the
    // right.
    addLabeledField("                   Select Email Type", emailTypeCombo);
    appendComponent(linePanel);
    nextLine();


    cardPanel = new JPanel();
    cardLayout = new CardLayout();
    cardPanel.setLayout(cardLayout);
    cardPanel.add(mailserverPanel, mailserverName);
    if(AppSettings.isOutlookEnabled()){
      cardPanel.add(outlookPanel, outlookName);
    }

    cardPanel.add(gmailPanel, gmailName);
    addFullRow(cardPanel);

    nextLine();
    nextLine();

    // The type listener is attached once here; bindAction later adds the preference listener to
    // the same combo, so a type change fires both.
    addTypeListener();
    addGap();
    addTestButtonListener(env);
  }

  private void createGmailPanel() {

    gmailUsernameField = new PopupTextField();
    gmailPasswordField = new JPasswordField();

    gmailPanel = createLoginPanel(
      gmailUsernameField,
      gmailPasswordField);

    // The Gmail username field is the only field in this panel given a component name.
    gmailUsernameField.setName("gmailUsernameJTextField");
  }

  private void addTypeListener() {
    emailTypeCombo.addActionListener(
      new EmailTypeListener(this)
    );
  }

  /**
   * Four repeated groups of six columns: right-aligned label, gap, 45dlu field, gap, 16px column,
   * 7dlu gap; the first label column is a fixed 130px so labels line up on every card, and no rows
   * are given because the form builder appends them.
   */
  private FormLayout createFormLayout() {
      return new FormLayout(
        "right:130px, 4dlu, 45dlu, 4dlu, 16px, 7dlu, "+
        "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,"+
        "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,"+
        "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu",
        ""
      );
  }

  /**
   * The Outlook card is an empty panel with only a background, which matches validateSelectedType
   * accepting Outlook without checks.
   */
  private void createOutlookPanel() {
      JPanel panel = new JPanel();
      panel.setBackground(UiColors.BACKGROUND);
      outlookPanel = panel;
  }

  private JPanel createLoginPanel(PopupTextField usernameField,
       JPasswordField passwordField) {
     // Unlike the mailserver form, the login form gets the DIALOG border.
     StyledFormPanel builder = new StyledFormPanel(createFormLayout());
     builder.getBuilder().border(Borders.DIALOG);
     builder.addLabeledField("Username", usernameField);
     builder.nextLine();
     builder.addLabeledField("Password", passwordField);
     builder.nextLine();
     JPanel panel = builder.getBuilder().getPanel();
     panel.setBackground(UiColors.BACKGROUND);

     return panel;
  }


  private void createMailserverPanel() {

    mailserverField = new PopupTextField();
    usernameField = new PopupTextField();
    passwordField = new PopupPasswordField();
    fromAddressField = new PopupTextField();
    displayNameField = new PopupTextField();
    portField = new IntegerField(0,65536);
    authRequiredCheckBox = new JCheckBox();
    authRequiredCheckBox.setBackground(UiColors.BACKGROUND);


    encryptionCombo = new JComboBox<String>(MailConstants.SECURITY_OPTIONS);
    encryptionCombo.setBackground(UiColors.BACKGROUND);
    // A Swing prototype value sizes the combo to the width of that string, whatever the length of
    // the options.
    encryptionCombo.setPrototypeDisplayValue("mmmmmmmmmmmmmmmmmmm");

    // Uses the same column layout as the Gmail form, so both cards line up when switched.
    StyledFormPanel builder = new StyledFormPanel(createFormLayout());

    builder.addLabeledField("From Email Address", fromAddressField);
    builder.nextLine();
    builder.addLabeledField("Display Name", displayNameField);
    builder.nextLine();
    builder.addLabeledField("Mailserver", mailserverField);
    builder.nextLine();
    builder.addLabeledField("Authentication Required", authRequiredCheckBox);
    builder.nextLine();
    builder.addLabeledField("Encryption", encryptionCombo);
    builder.nextLine();
    builder.addLabeledField("Port Number", portField);
    builder.nextLine();
    builder.addLabeledField("Username", usernameField);
    builder.nextLine();
    builder.addLabeledField("Password", passwordField);
    builder.nextLine();

    JPanel mainCardPanel = builder.getBuilder().getPanel();
    mainCardPanel.setBackground(UiColors.BACKGROUND);

    mailserverPanel = mainCardPanel;

  }

  private void addTestButtonListener(final UiContext env) {
    // The anonymous listener captures env, so the test email dialog opens in the context
    // buildComponents was given.
    sendTestButton.addActionListener(new BusyGuardedActionListener(env, true) {
      @Override
      public void onAction(ActionEvent ev) {
        sendTestEmail(env);
      }
    });
  }

  private void sendTestEmail(UiContext env) {
    // Unsaved edits block the test because the test sends with the stored settings; validation
    // runs with displayErrors false, so only this one message is shown.
    if (isDirty() || (!validateSelectedType(false))) {
      MessageDialogs.showError("You must first save your email configuration before you can test it.", "Email Configuratin Needs Saving");
      return;
    }
    Point location = UiUtil.getCenteredLocation(this);
    // The dialog is centred on this panel, and setSendAsync(false) is set before it is shown.
    EmailDialog emailDialog = new EmailDialog(location, env);
    emailDialog.applyTemplate();
    emailDialog.setSendAsync(false);
    emailDialog.setVisible(true);
  }


  @Override
  public void resetValues() {

    // The type is restored first, then every type's fields, so values of types not currently
    // selected survive a reset.
    setComboValue("Email.type", emailTypeCombo);

    setTextValueSafe("Email.mailserver.name",mailserverField);
    setTextValueSafe("Email.mailserver.username", usernameField);
    setTextValueSafe("Email.mailserver.password",passwordField);
    setTextValueSafe("Email.fromEmail",fromAddressField);

    setTextValueSafe("Email.mailserver.displayName",this.displayNameField);
    setTextValueDefault("Email.mailserver.port", portField, "25"); // set the default mailserver port
    setCheckBoxValueOr("Email.mailserver.authorizationRequired",authRequiredCheckBox);
    // Encryption falls back to "None" when no value is stored, and the auth checkbox uses
    // setCheckBoxValueOr.
    setComboValueOr("Email.mailserver.encryption",encryptionCombo,"None");

    setTextValueSafe("Email.gmail.username", gmailUsernameField);
    setTextValueSafe("Email.gmail.password", gmailPasswordField);

  }

  @Override
  public boolean canSave() {
     return validateSelectedType(true);
  }

  /**
   * Public so callers can validate without dialogs by passing false; Outlook, and any value
   * matching none of the three names, passes without checks.
   */
  public boolean validateSelectedType(boolean displayErrors) {

    String type = (String) emailTypeCombo.getSelectedItem();

    if(gmailName.equals(type)) {
      return validateGmail(displayErrors);
    } else if(mailserverName.equals(type)) {
      return validateMailserver(displayErrors);
    } else if(outlookName.equals(type)) {
      return true;
    } else {
      return true;
    }
  }

  private boolean validateMailserver(boolean displayErrors) {

    // Fields are trimmed before the blank test, so "   " counts as missing; username, password and
    // port are not checked.
    String mailServer = mailserverField.getText().trim();
    String fromAddress = fromAddressField.getText().trim();
    // at a minimum these must be filled out
    if(TextUtils.isNullOrBlank(mailServer) || TextUtils.isNullOrBlank(fromAddress)){
      if(displayErrors){
        MessageDialogs.showError(
            "A minimum of the \"Mailserver\" and \"From Email Address\" need to be configured.",
            "Invalid Email Configuration");
      }
      return false;
    }
    return true;

  }

  private boolean validateGmail(boolean displayErrors) {

    String username = gmailUsernameField.getText().trim();
    // The password is copied into a String and trimmed, so an all-space password counts as
    // missing.
    String password = String.copyValueOf(gmailPasswordField.getPassword()).trim();
    // both must be filled out
    if(TextUtils.isNullOrBlank(username)
        || TextUtils.isNullOrBlank(password)){
      if(displayErrors){
        MessageDialogs.showError(
            "Some fields are missing values in your email configuration",
            "Invalid Email Configuration");
      }
      return false;
    }
    return true;
  }


  @Override
  public void storeValues() {


    // Every field is saved whatever type is selected, so switching types never discards the other
    // forms' values.
    UserSession.setUserSetting(
      "Email.type",
      (String) emailTypeCombo.getSelectedItem());

    UserSession.setUserSetting(
      "Email.mailserver.name",
      mailserverField.getText().trim());

    UserSession.setUserSetting(
      "Email.mailserver.username",
      usernameField.getText().trim());

    UserSession.setUserSetting("Email.mailserver.password",
      passwordField.getText().trim());

    UserSession.setUserSetting("Email.fromEmail",
      fromAddressField.getText().trim());

    UserSession.setUserSetting("Email.mailserver.displayName",
      displayNameField.getText().trim());

    UserSession.setUserSetting("Email.mailserver.port",
      portField.getText().trim());

    UserSession.setUserSetting("Email.mailserver.authorizationRequired",
      authRequiredCheckBox.isSelected());

    UserSession.setUserSetting("Email.mailserver.encryption",
      encryptionCombo.getSelectedItem().toString());

    UserSession.setUserSetting("Email.gmail.username",
      gmailUsernameField.getText().trim());

    // Like every text value here, the Gmail password is trimmed before saving, so leading and
    // trailing spaces are lost.
    UserSession.setUserSetting("Email.gmail.password",
      String.valueOf(gmailPasswordField.getPassword()).trim());

  }

  /**
   * Every action-driven field that storeValues saves should be bound here and removed again in
   * unbindAction.
   */
  @Override
  public void bindAction(PreferenceActionListener listener) {
    // Text fields are watched through bindDocument instead; the three components here change by
    // action events, not by document edits.
    emailTypeCombo.addActionListener(listener);
    authRequiredCheckBox.addActionListener(listener);
    encryptionCombo.addActionListener(listener);
  }


  @Override
  public void bindDocument(PreferenceDocumentListener listener){
    // Each document listener fires on every insert or removal, so every keystroke in these eight
    // fields reaches the preference listener.
    mailserverField.getDocument().addDocumentListener(listener);
    usernameField.getDocument().addDocumentListener(listener);
    passwordField.getDocument().addDocumentListener(listener);
    fromAddressField.getDocument().addDocumentListener(listener);
    displayNameField.getDocument().addDocumentListener(listener);
    portField.getDocument().addDocumentListener(listener);

    gmailUsernameField.getDocument().addDocumentListener(listener);
    gmailPasswordField.getDocument().addDocumentListener(listener);
  }

  @Override
  public void unbindAction(PreferenceActionListener listener) {
    // Must remove exactly what bindAction added; a component missing here keeps the listener
    // attached after unbinding.
    emailTypeCombo.removeActionListener(listener);
    authRequiredCheckBox.removeActionListener(listener);
    encryptionCombo.removeActionListener(listener);
  }

  @Override
  public void unbindDocument(PreferenceDocumentListener listener){
    // Mirrors bindDocument field for field, so a new field added to one method must be added to
    // the other.
    mailserverField.getDocument().removeDocumentListener(listener);
    usernameField.getDocument().removeDocumentListener(listener);
    passwordField.getDocument().removeDocumentListener(listener);
    fromAddressField.getDocument().removeDocumentListener(listener);
    displayNameField.getDocument().removeDocumentListener(listener);
    portField.getDocument().removeDocumentListener(listener);

    gmailUsernameField.getDocument().removeDocumentListener(listener);
    gmailPasswordField.getDocument().removeDocumentListener(listener);
  }

}
