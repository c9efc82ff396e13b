/*
 * Edits two user settings, a Bcc address and whether Bcc is on, through one checkbox and one text
 * field. buildComponents creates and lays out both controls. resetValues loads them from the
 * "Email.bcc" and "Email.bcc.enable" keys, canSave checks them, and storeValues writes them back
 * under the same keys.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JCheckBox;

public class EmailBccPreferences extends PreferenceEditPanel {

  public static final String TITLE = "Email Bcc Preferences";

  private PopupTextField bccField;
  private JCheckBox bccEnableCheckBox;

  public EmailBccPreferences(PreferenceGroupPanel groupsPanel, UiContext env){
    super(groupsPanel, env);
  }

  @Override
  public void buildComponents(UiContext env){
    bccField = new PopupTextField();
    bccEnableCheckBox = new JCheckBox();
    bccEnableCheckBox.setBackground(UiColors.BACKGROUND);

    addGap();
    addSpanningField("Enable Bcc", bccEnableCheckBox);
    nextLine();
    addGap();
    addGap();
    addWideField("Bcc", bccField);
    addGap();
    addGap();

  }


  @Override
  public boolean canSave() {
    // An address is required only while Bcc is enabled. For example, a checked box with "   " in
    // the field trims to "", which counts as blank, so an error is shown and saving is refused. An
    // unchecked box passes with any text, blank included.
    if(bccEnableCheckBox.isSelected() && TextUtils.isNullOrBlank(bccField.getText().trim())){
      MessageDialogs.showError("If Bcc is selected then a Bcc email is required.", "Error Saving Configuration");
      return false;
    }
    return true;
  }


  @Override
  public void resetValues() {
    setTextValueSafe("Email.bcc",bccField);
    setCheckBoxValueOr("Email.bcc.enable",bccEnableCheckBox);
  }

  @Override
  public void storeValues() {
    // The address is trimmed before storing, so surrounding spaces typed by the user are not
    // saved.
    UserSession.setUserSetting("Email.bcc",bccField.getText().trim());
    UserSession.setUserSetting("Email.bcc.enable",bccEnableCheckBox.isSelected());
  }


  /**
   * The bind and unbind methods must get the same listener instance, or removal will not detach
   * it.
   */
  @Override
  public void bindDocument(PreferenceDocumentListener listener ) {
    bccField.getDocument().addDocumentListener(listener);
  }

  @Override
  public void bindAction(PreferenceActionListener listener) {
    bccEnableCheckBox.addActionListener(listener);
  }

  @Override
  public void unbindDocument(PreferenceDocumentListener listener ) {
    bccField.getDocument().removeDocumentListener(listener);
  }

  @Override
  public void unbindAction(PreferenceActionListener listener) {
    bccEnableCheckBox.removeActionListener(listener);
  }


}
