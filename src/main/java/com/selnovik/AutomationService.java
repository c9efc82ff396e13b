package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * Server automation calls, which ServiceBindingModule binds to AutomationServiceImpl.
 */
public interface AutomationService {
    Automation loadAutomation(Automation record);

    Automation saveAutomation(Automation record);
}
