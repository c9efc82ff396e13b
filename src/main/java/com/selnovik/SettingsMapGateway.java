/*
 * Reads and writes settings through the static PreferenceOperations and keeps no state. Both
 * setValue overloads end in the same service call.
 */
package com.selnovik;

import com.drarara.core.data.Image2;

import java.util.Hashtable;

/**
 * Bound as SettingsMapService. Every call forwards to the static PreferenceOperations.
 */
public class SettingsMapGateway implements SettingsMapService {

    @Override
    public void saveAll(Hashtable<String, String> param1) {
        PreferenceOperations.saveAll(param1);
    }

    @Override
    public String getValue(String param1) {
        return PreferenceOperations.getValue(param1);
    }

    @Override
    public Hashtable<String, String> getValues(String[] param1) {
        return PreferenceOperations.getValues(param1);
    }

    @Override
    public void reset() {
        PreferenceOperations.reset();
    }

    /**
     * saveRecord hands the Image2 to saveReportLogo.
     */
    @Override
    public void saveRecord(Image2 param1) {
        PreferenceOperations.saveReportLogo(param1);
    }

    @Override
    public void setValue(String param1, String param2) {
        PreferenceOperations.setValue(param1, param2);
    }

    /**
     * Converts with Integer.toString and calls the String overload, so 42 is stored as "42" and -5
     * as "-5".
     */
    @Override
    public void setValue(String param1, int param2) {
        setValue(param1, Integer.toString(param2));
    }
}
