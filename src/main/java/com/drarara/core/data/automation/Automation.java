/*
 * Base type for automations: each subclass supplies a fixed ID, name, description and a
 * default-settings reset, and inherits isEmpty, which always returns false.
 */
package com.drarara.core.data.automation;

import com.drarara.core.data.BaseRecord;

public abstract class Automation extends BaseRecord {
    public abstract int getAutomationID();
    public abstract String getName();
    public abstract String getDescription();
    public abstract void setDefatultSettings();

    @Override
    public boolean isEmpty() {
        return false;
    }
}
