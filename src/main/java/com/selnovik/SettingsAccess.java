package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsAccess {
  private static Logger LOG = LoggerFactory.getLogger(SettingsAccess.class);

  /**
   * Resolved once at class load; if the lookup fails, the class fails to initialize.
   */
  private static final SettingsService settings;

  static {
    settings = ServiceLocator.getServiceInjector().getInstance(SettingsService.class);
  }

  /**
   * Returns the value of the given setting as a string.
   *
   * @param choice The setting to look up.
   * @return The string stored.
   */
  public static final String getSetting(String choice) {
    return settings.getSetting(choice);
  }

  /**
   * Returns the value of the given setting as a boolean.
   *
   * @param choiceName The setting to look up.
   * @return The boolean stored, or false if not set.
   */
  public static final boolean getBooleanSetting(String choiceName) {
    String boolText = getSetting(choiceName);
    // Only "true", ignoring case, gives true; null or any other text gives false.
    return Boolean.parseBoolean(boolText);
  }

  /**
   * Returns the setting as an int.
   *
   * @param choiceName The choice name to look up.
   * @return The parsed integer.
   * @throws NumberFormatException If the configured value cannot be parsed to an integer value.
   */
  public static final int getIntSetting(String choiceName) {
    String intText = getSetting(choiceName);
    // A missing setting means parseInt gets null and throws NumberFormatException.
    return Integer.parseInt(intText);
  }

  /**
   * Closes the connection and exits the application.
   */
  public static void logoutAndExit() {
    // exit sits in finally, so the application ends with status 0 even when closing the connection
    // fails.
    try {
      DatabaseConnection base = ServiceLocator.getDataInjector()
          .getInstance(DatabaseConnection.class);
      base.closeConnection();
    } catch (Exception ex) {
      LOG.error(ex.getMessage(), ex);
      // not much we can do here...
    } finally {
      System.exit(0);
    }
  }
}
