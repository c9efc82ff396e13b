package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * Both methods take an Automation and return an Automation.
 */
public interface AutomationProcessor {

    /**
     * Load an automation's stored copy
     */
    public Automation loadAutomation(Automation automation);

    /**
     * Save an automation
     */
    public Automation saveAutomation(Automation automation);
}
