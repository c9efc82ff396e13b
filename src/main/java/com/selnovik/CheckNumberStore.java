package com.selnovik;

/**
 * Reads and stores the next check number in the preferences.
 */
public class CheckNumberStore {
    /**
     * Returns the next check number to use.
     *
     * @return the stored next check number.
     */
    public static int getNextCheckNumber() {
        // Integer.parseInt throws NumberFormatException when the stored text is missing or is not
        // a whole number.
        return Integer.parseInt(ServiceLocator.getInjector().getInstance(PreferenceService.class).getValue(
                "check.nextCheckNumber"));
    }

    /**
     * Sets the next check number to use.
     *
     * @param nextCheckNumber the new next check number.
     */
    public static void setNextCheckNumber(int nextCheckNumber) {
        ServiceLocator.getInjector().getInstance(PreferenceService.class).setValue(
                "check.nextCheckNumber",
                nextCheckNumber);
    }
}
