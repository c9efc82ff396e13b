/*
 * Edits the session user's credentials and, in the desktop edition, the username and the
 * authentication-required setting. Text fields and the checkbox send change notifications to
 * refreshSaveButton, which flags unsaved work on the Save button. loadUserValues fills the form
 * from the session's "User" object with those listeners detached, then resets the icon. Save runs
 * save(), which checks that the passwords match and that not every field is blank. saveUser then
 * stores the user through LedgerStore, puts the returned user back in the session and records the
 * preference.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationPanel extends com.drarara.ui.components.StyledFormPanel {
   private static Logger logger = LoggerFactory.getLogger(AuthenticationPanel.class);

   private PopupTextField usernameField;
   private JPasswordField passwordField;
   private JPasswordField repeatPasswordField;
   /**
    * Package-private so the button and item listeners can compare event sources and read the
    * checkbox.
    */
   JButton cancelButton;
   JButton saveButton;
   JCheckBox enableAuthCheckBox;
   AuthenticationDocumentListener documentListener;
   AuthenticationSaveListener saveListener;

   public AuthenticationPanel(com.drarara.ui.UiContext context) {
      super();
      usernameField = new PopupTextField();
      passwordField = new JPasswordField();
      repeatPasswordField = new JPasswordField();
      cancelButton = new JButton("Cancel");
      saveButton = new JButton("Save");
      enableAuthCheckBox = new JCheckBox("Enable Authentication");
      // Both listeners are kept in fields because loadUserValues must detach and reattach these
      // same instances.
      documentListener = new AuthenticationDocumentListener(this);
      saveListener = new AuthenticationSaveListener(this);
      ButtonIcons.styleButton(cancelButton, "extraWorkArea/cancel");
      ButtonIcons.styleButton(saveButton, "save");
      enableAuthCheckBox.setBackground(UiColors.BACKGROUND);
      // Only the desktop edition shows the checkbox and username rows; other editions edit the
      // password alone.
      if (AppSettings2.desktopEdition) {
         addSeparator("Password Protection");
         addLabeledField("", enableAuthCheckBox);
         nextLine();
         addLabeledField("Username", usernameField);
         nextLine();
      }

      addLabeledField("Password", passwordField);
      nextLine();
      addLabeledField("Repeat password", repeatPasswordField);
      nextLine();
      addSeparator("");
      // The right alignment applies to the button strip added next, so Cancel and Save sit at the
      // form's right edge.
      getBuilder().setHAlignment(CellConstraints.RIGHT);
      addWideComponent(buildButtonPanel());
      finishPanel();
      AuthenticationButtonListener buttonListener = new AuthenticationButtonListener(this, context);
      cancelButton.addActionListener(buttonListener);
      saveButton.addActionListener(buttonListener);
      AuthenticationItemListener itemListener = new AuthenticationItemListener(this, context);
      enableAuthCheckBox.addItemListener(itemListener);
      usernameField.getDocument().addDocumentListener(documentListener);
      passwordField.getDocument().addDocumentListener(documentListener);
      repeatPasswordField.getDocument().addDocumentListener(documentListener);
      // The checkbox uses an ActionListener, which fires on user clicks, so ticking it also flags
      // the form as changed.
      enableAuthCheckBox.addActionListener(saveListener);
   }

   /**
    * Called by the document and save listeners on every edit; the icon stays until loadUserValues
    * or a successful saveUser restores the normal one.
    */
   final void refreshSaveButton() {
      ButtonIcons.applyNeedsSavingIcon(saveButton);
   }

   @SneakyThrows
   private void loadUserValues() {
      // With no user in the session, each field is filled with an empty string.
      com.drarara.core.data.User user = (com.drarara.core.data.User) SessionStore.getInstance().get("User");
      boolean userExists = user != null;
      try {
         // listeners are detached while the fields are filled so loading does not mark the form as changed
         usernameField.getDocument().removeDocumentListener(documentListener);
         passwordField.getDocument().removeDocumentListener(documentListener);
         repeatPasswordField.getDocument().removeDocumentListener(documentListener);
         enableAuthCheckBox.removeActionListener(saveListener);
         if (AppSettings2.desktopEdition) {
            enableAuthCheckBox.setSelected(AuthPolicy.isAuthenticationRequired());
            usernameField.setText(userExists?user.getUsername():"");
         }

         passwordField.setText(userExists?user.getPassword():"");
         repeatPasswordField.setText(userExists?user.getPassword():"");
      } catch (DataException| WarningException|ConfigurationException exception) {
         logger.error(exception.getMessage(), exception);
         throw exception;
      } finally {
         usernameField.getDocument().addDocumentListener(documentListener);
         passwordField.getDocument().addDocumentListener(documentListener);
         repeatPasswordField.getDocument().addDocumentListener(documentListener);
         enableAuthCheckBox.addActionListener(saveListener);
         ButtonIcons.applyNormalIcon(saveButton);
         UiUtil.restoreCursorIfIdle();
      }
   }

   public void reload() {
      loadUserValues();
   }

   /**
    * Cancel and reload both refill the form from the session user, dropping unsaved edits.
    */
   void revert() {
      loadUserValues();
   }

   /**
    * The checks run in a fixed order: a password mismatch is reported first, then all-blank input,
    * which also reloads the form. For example, password "abc" with repeat "abd" stops at the first
    * check.
    */
   void save() {
      if (!passwordsMatch()) {
         UiUtil.restoreCursorIfIdle();
         MessageDialogs.showError("Error saving username and password information : The passwords do not match", "Error saving username and password information");
      } else {
         if (hasEmptyCredentials()) {
            UiUtil.restoreCursorIfIdle();
            MessageDialogs.showError("You cannot completely remove the Username/Password.\nIf you wish to have no authentication, then unselect\nthe Enable Authentication option.", "Error Validating Values");
            loadUserValues();
         } else {
            saveUser();
         }
      }
   }

   /**
    * True only when username, password and repeat are all blank; any one filled field, for example
    * an empty username with password "x", makes it false.
    */
   private boolean hasEmptyCredentials() {
      if (!TextUtils.isNullOrBlank(usernameField.getText())) {
         return false;
      } else if (!TextUtils.isNullOrBlank(String.valueOf(passwordField.getPassword()))) {
         return false;
      } else {
         return TextUtils.isNullOrBlank(String.valueOf(repeatPasswordField.getPassword()));
      }
   }

   /**
    * The values are compared exactly and before trimming, so "abc " and "abc" do not match, even
    * though saveUser would store "abc".
    */
   private boolean passwordsMatch() {
      return String.valueOf(passwordField.getPassword()).equals(String.valueOf(repeatPasswordField.getPassword()));
   }

   @SneakyThrows
   private void saveUser() {
      UiUtil.restoreCursorIfIdle();
      // The warning appears only in the desktop edition with authentication ticked and some
      // credential filled, and it is shown before the user is stored.
      if (AppSettings2.desktopEdition && !hasEmptyCredentials() && enableAuthCheckBox.isSelected()) {
         MessageDialogs.showValidationWarning("Warning : Please write down the username and password\nyou entered. The system has saved the changes and you will not be\nable to restart this application without the correct username and password.\nThere is absolutely no mechanism of retrieving any database information\nshould this information be lost.", "Warning : Please save username and password information");
      }

      try {
         UiUtil.clearBusy();
         com.drarara.core.data.User user = (com.drarara.core.data.User) SessionStore.getInstance().get("User");
         // A missing session user is replaced by a new User, so the first save starts from an
         // empty object.
         if (user == null) {
            user = new com.drarara.core.data.User();
         }

         if (AppSettings2.desktopEdition) {
            user.setUsername(this.usernameField.getText().trim());
         }

         // The password is trimmed before it is stored; the username, also trimmed, is set only in
         // the desktop edition.
         user.setPassword(String.valueOf(this.passwordField.getPassword()).trim());
         LedgerStore userService = ServiceLocator.injector().getInstance(LedgerStore.class);
         com.drarara.core.data.User savedUser = userService.addEntry(user);
         // The session gets the object that addEntry returns, and later loads read from that
         // object.
         SessionStore.getInstance().put("User", savedUser);
         PreferenceService preferenceService;
         if (AppSettings2.desktopEdition) {
            preferenceService = ServiceLocator.injector().getInstance(PreferenceService.class);
            // Stored as the string "true" or "false" under desktopAuthenticationRequired.
            preferenceService.setPreference("desktopAuthenticationRequired", Boolean.toString(this.enableAuthCheckBox.isSelected()));
         }

         MessageDialogs.showCheckmark("User password has been successfully updated and saved.", "Password Saved");
         ButtonIcons.applyNormalIcon(this.saveButton);
         UiUtil.restoreCursorIfIdle();
      } catch (DataException| WarningException|ConfigurationException exception) {
         logger.error(exception.getMessage(), exception);
         throw exception;
      } catch (LicenseException | LicenseCheckException exception) {
         logger.error(exception.getMessage(), exception);
         MessageDialogs.showError("Error validating your license to save user", "License Error");
      }
   }

   private JPanel buildButtonPanel() {
      // Two 65px columns with a 4dlu gap and no row specs; DefaultFormBuilder adds the row as the
      // buttons are appended, with Cancel on the left and Save on the right.
      FormLayout layout = new FormLayout("65px, 4dlu, 65px", "");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.border(Borders.DIALOG);
      builder.append(this.cancelButton);
      builder.append(this.saveButton);
      JPanel panel = builder.getPanel();
      panel.setBackground(UiColors.BACKGROUND);
      return panel;
   }
}
