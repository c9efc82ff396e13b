package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * The automations stored on the server; each call returns the stored copy.
 */
public interface AutomationSource {
	Automation insert(Automation automation);

	Automation update(Automation automation);
}
