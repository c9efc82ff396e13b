package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * Both methods take an Automation and return an Automation.
 */
public interface AutomationProcessor {

    /**
     * Run an automation
     */
    public Automation runAutomation(Automation automation);

    /**
     * Schedule an automation
     */
    public Automation scheduleAutomation(Automation automation);
}
