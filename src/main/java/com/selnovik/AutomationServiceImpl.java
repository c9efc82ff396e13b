package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * Both methods return what AutomationOperations gives back; the class keeps no state.
 */
public class AutomationServiceImpl implements AutomationService {

	@Override
	public Automation loadAutomation(Automation record) {
		return AutomationOperations.load(record);
	}

	@Override
	public Automation saveAutomation(Automation record) {
		return AutomationOperations.save(record);
	}

}
