package com.selnovik;

import com.drarara.core.data.User;

import javax.swing.ToolTipManager;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class UserSession {
  /**
   * Roles 0 and 1 pass without a prompt; everyone else must give credentials that the ledger store
   * accepts.
   */
  public static boolean ensureAuthorized() {
    if (isRoleZero() || isRoleOne()) {
      return true;
    } else {
      UiUtil.restoreCursorIfIdle();

      // ask for the username and password of an authorized user
      ManagementOverrideDialog dialog = new ManagementOverrideDialog();
      dialog.setVisible(true);
      UiUtil.clearBusy();

      // When the dialog reports isOverridden, this returns false without checking credentials.
      if (dialog.isOverridden()) {
        return false;
      }

      String username = dialog.getUsername();
      String password = dialog.getPassword();
      boolean correctpw = false;

      try {
        LedgerStore store = ServiceLocator.getServiceInjector()
            .getInstance(LedgerStore.class);
        correctpw = store.isValidActiveLogin(username, password);
      } catch (DataException | WarningException e) {
        MessageDialogs.showError("There was an error getting authorization", "Authorization Error");
      }

      if (correctpw) {
        return true;
      }

      MessageDialogs.showError("Authorization failed.", "Authorization Failed");
      return false;
    }
  }

  /**
   * Returns the current user's id.
   *
   * @return The user's id, or -1 if there is none.
   */
  public static int getUserId() {
    User currentUser = getCurrentUser();
    if (currentUser == null) {
      return -1;
    }

    return currentUser.getID();
  }

  public static void applyTooltipPreference() {
    // Default is off for a local install, on otherwise. With no user logged in the setting is "",
    // which parses to false, so tooltips are off.
    String defaultValue = AppSettings.isLocalInstall() ? "False" : "True";
    String showUserTips = getUserSettingOr(
        "show.tooltip.user.preference",
        defaultValue);
    ToolTipManager.sharedInstance().setEnabled(Boolean.parseBoolean(showUserTips));
  }

  /**
   * Tests whether the current user is in any of the given roles.
   *
   * @param roleIds The roles you want to test the user for.
   * @return True if the user is in any of these roles.
   */
  public static boolean hasAnyRole(int[] roleIds) {
    // Needs a logged-in user, unlike hasRole; an empty array returns false.
    int userRole = getCurrentUser().getRoleId();
    for (int role : roleIds) {
      if (userRole == role) {
        // we found the role!
        return true;
      }
    }

    // they were not in the role
    return false;
  }

  /**
   * Tests whether the current user is in role 0 or role 1.
   */
  public static boolean isRoleZeroOrOne() {
    return isRoleZero() || isRoleOne();
  }

  public static boolean isRoleZero() {
    return hasRole(0);
  }

  public static boolean isRoleOne() {
    return hasRole(1);
  }

  public static boolean isRoleTwo() {
    return hasRole(2);
  }

  public static boolean isRoleThree() {
    return hasRole(RoleIds.ROLE_THREE_ID);
  }

  public static boolean isRoleSix() {
    return hasRole(6);
  }

  public static boolean isRoleFour() {
    return hasRole(4);
  }

  public static boolean isRoleFive() {
    return hasRole(5);
  }

  public static boolean hasRole(int roleId) {
    User currentUser = getCurrentUser();
    if (currentUser == null) {
      return false;
    }

    return currentUser.getRoleId() == roleId;
  }

  /**
   * Falls back to MM/dd/yyyy when no user is logged in or the preference is blank.
   */
  public static String getDateFormat() {
    User currentUser = getCurrentUser();
    if (currentUser == null) {
      return "MM/dd/yyyy";
    }

    String dateFormat = currentUser.getPreferenceValue("DateFormat");

    if (TextUtils.isBlank(dateFormat)) {
      return "MM/dd/yyyy";
    }

    return dateFormat;
  }

  public static String formatDate(LocalDate ld) {
    if (DateUtils.isUnset(ld)) {
      return "";
    }
    return DateTimeFormat.forPattern(getDateFormat()).print(ld);
  }

  /**
   * Uses the same pattern as formatDate, so formatted dates parse back; text not matching the
   * pattern throws IllegalArgumentException.
   */
  public static LocalDate parseDate(String text) {
    return DateTimeFormat.forPattern(getDateFormat()).parseLocalDate(text);
  }

  /**
   * With no user logged in this returns "", not null; otherwise the stored value is returned as
   * is.
   */
  public static String getUserSetting(String settingName) {
    User currentUser = getCurrentUser();
    if (currentUser == null) {
      return "";
    }

    return currentUser.getPreferenceValue(settingName);
  }

  /**
   * Gets the user setting as a string, or the default value if it doesn't exist.
   *
   * @param settingName The user preference name.
   * @param defaultValue The default value if the user preference has never been set.
   * @return The preference, or the default.
   */
  public static String getUserSettingOr(String settingName, String defaultValue) {
    String settingValue = getUserSetting(settingName);
    // Only a null value takes the default; the "" returned when no user is logged in is passed
    // through.
    if (settingValue == null) {
      return defaultValue;
    }

    return settingValue;
  }

  /**
   * Gets the user setting as an integer, or returns a default value if it has not been set.
   *
   * @param settingName The user preference name.
   * @param defaultValue The default value if the user preference has never been set.
   * @return The preference, parsed to an integer, or the integer default value.
   * @throws NumberFormatException If the user preference was set to something which cannot be parsed
   *     to an integer.
   */
  public static int getUserIntSetting(String settingName, int defaultValue) {
    String settingValue = getUserSetting(settingName);
    // With no user logged in, "" reaches parseInt and throws NumberFormatException.
    if (settingValue == null) {
      return defaultValue;
    }

    return Integer.parseInt(settingValue);
  }

  public static Link getUserPreference(String settingName) {
    User currentUser = getCurrentUser();
    if (currentUser == null) {
      return null;
    }

    return (Link) currentUser.getPreference(settingName);
  }

  public static User getCurrentUser() {
    SessionStore sessions = SessionStore.getInstance();
    // Null when no user is stored in the session under "User".
    return (User) sessions.get("User");
  }

  /**
   * Saves the given user preference, and keeps the user preferences in memory updated.
   *
   * @param preference The new preference to set.
   */
  public static void saveUserPreference(Link preference) {
    PreferenceService2 service = ServiceLocator.getServiceInjector().getInstance(PreferenceService2.class);
    // The saved copy returned by the service replaces the in-memory one, so later reads see what
    // was stored.
    Link updated = service.savePreference(getUserId(), preference);
    User currentUser = getCurrentUser();
    currentUser.setPreference(updated);
  }

  /**
   * Sets the given setting for the current user, adding the user setting if it does not yet exist,
   * with the given value. Nothing is saved if the value is unchanged.
   *
   * @param preferenceName Preference to set.
   * @param preferenceValue The value to set.
   */
  public static void setUserSetting(String preferenceName, Object preferenceValue) {
    Link preference = getUserPreference(preferenceName);

    if (preference == null) {
      preference = new Link(preferenceName);
    }

    // The comparison uses equals against the stored value, so a value of another type, e.g.
    // Boolean.TRUE against "true", counts as changed and is saved.
    if (preference.getValue().equals(preferenceValue)) {
      return;
    }

    preference.setValue(preferenceValue);
    PreferenceService2 service = ServiceLocator.getServiceInjector().getInstance(PreferenceService2.class);
    Link updated = service.savePreference(getUserId(), preference);
    User currentUser = getCurrentUser();
    currentUser.setPreference(updated);
  }

  public static boolean hasUserSetting(String preferenceName) {
    Link preference = getUserPreference(preferenceName);
    return preference != null;
  }

  /**
   * Tests if the given boolean-like user setting is true or not. If it has not been set, then it
   * defaults to true.
   *
   * @param preferenceName The preference name.
   * @return True if the setting was "true" or is not set; false otherwise.
   */
  public static boolean isSettingEnabled(String preferenceName) {
    return getUserBoolean(preferenceName, true);
  }

  /**
   * Gets the user setting as a boolean, or returns a default value if it has not been set.
   *
   * @param settingName The user preference name.
   * @param defaultValue The default value if the user preference has never been set.
   * @return The preference, parsed to a boolean, or the default value.
   */
  public static boolean getUserBoolean(String settingName, boolean defaultValue) {
    Link preference = getUserPreference(settingName);
    // A missing preference takes the default; a present one that is not "true", ignoring case,
    // gives false.
    if (preference == null) {
      return defaultValue;
    }

    String settingValue = preference.getValue();
    return Boolean.parseBoolean(settingValue);
  }

  public static boolean isFeatureEnabled() {
    LedgerStore store = ServiceLocator.getServiceInjector().getInstance(LedgerStore.class);
    // True only when the ledger store holds no entries.
    boolean enabled = store.isEmpty();
    return enabled;
  }
}
