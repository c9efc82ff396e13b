/*
 * Defines the empty preference value and keys for user and preference.
 */
package com.selnovik;

public interface UserPreferenceConstants extends ConstantsBase {

    int PREFERENCE_NONE = 0;

    /**
     * Also declared in WorkorderFilterConstants; a type implementing both must qualify it.
     */
    String USER_ID_KEY = "userID";
    String PREFERENCE_KEY = "preference";

}
