/*
 * Settings as string keys and values: single or batched reads, one or many writes (a value may
 * also be an int), a reset, and saving an Image2 record.
 */
package com.selnovik;

import com.drarara.core.data.Image2;
import java.util.Hashtable;

/**
 * What the server binds to SettingsMapGateway (ServiceBindingModule).
 */
public interface SettingsMapService {

    void saveAll(Hashtable<String, String> param1);

    String getValue(String param1);

    Hashtable<String, String> getValues(String[] param1);

    void reset();

    void saveRecord(Image2 param1);

    void setValue(String param1, String param2);

    void setValue(String param1, int param2);
}
