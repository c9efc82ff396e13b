package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * Both methods return what AutomationDao gives back; the class keeps no state.
 */
public class AutomationServiceImpl implements AutomationService {

	@Override
	public Automation encode(Automation record) {
		return AutomationDao.encode(record);
	}

	@Override
	public Automation decode(Automation record) {
		return AutomationDao.decode(record);
	}

}
