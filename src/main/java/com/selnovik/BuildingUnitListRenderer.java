package com.selnovik;

import com.drarara.core.data.BuildingUnit;

/**
 * BuildingUnitListRenderer renders a list of Units.
 */
@SuppressWarnings("serial")
public class BuildingUnitListRenderer<T> extends TextListCellRenderer {
	
	@Override
	public String getDisplayText(Object objectToDisplay) {
		// The value must be a non-null BuildingUnit; no blank fallback applies here.
		BuildingUnit buildingUnit = (BuildingUnit) objectToDisplay;
// Getting the unit name.	
		return buildingUnit.getName();
	}
}
