/*
 * Preference panel with a single multi-line text area for the email signature, loaded from and
 * stored to the "Email.template" user setting.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class EmailSignaturePreferences extends PreferenceEditPanel {

   public static final String TITLE = "Email Signature";

  private TextAreaPanel signatureField;

  public EmailSignaturePreferences(PreferenceGroupPanel groupsPanel, UiContext env){
    super(groupsPanel, env);
  }

  @Override
  public void buildComponents(UiContext env){
    signatureField = new TextAreaPanel(8);
    addGap();
    addSpanningField("Email Signature", signatureField);
    addGap();
    addGap();
  }

  @Override
  public void resetValues() {
    // The inner text component is passed rather than the wrapping panel, so the loaded value goes
    // into the editable text.
    setTextValueSafe("Email.template", signatureField.getTextComponent());
  }

  @Override
  public void storeValues() {
    // Trimming drops leading and trailing whitespace, including trailing blank lines, before the
    // signature is stored.
    UserSession.setUserSetting("Email.template",signatureField.getText().trim());
  }

  /**
   * Only document edits are bound here, since the panel has no checkbox or button.
   */
  @Override
  public void bindDocument(PreferenceDocumentListener listener) {
    signatureField.getDocument().addDocumentListener(listener);
  }

  @Override
  public void unbindDocument(PreferenceDocumentListener listener) {
    signatureField.getDocument().removeDocumentListener(listener);
  }

}
