package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * Server automation calls, which ServiceBindingModule binds to AutomationServiceImpl.
 */
public interface AutomationService {
    Automation encode(Automation record);

    Automation decode(Automation record);
}
