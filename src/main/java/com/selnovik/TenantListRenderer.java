package com.selnovik;

import com.drarara.core.data.Tenant;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

/**
 * TenantListRenderer renders the Tenant list.
 */
@SuppressWarnings("serial")
public class TenantListRenderer extends TextListCellRenderer {
	private boolean withUnit = false;

	public TenantListRenderer() {
		this(false);
	}

	public TenantListRenderer(boolean withUnit) {
		this.withUnit = withUnit;
	}

	/**
	 * This method returns the text to be displayed in the list cell.
	 * 
	 * @param objectToDisplay
	 *            the object to be displayed.
	 * @return the text to be displayed in the list cell.
	 */
	@Override
	public String getDisplayText(Object objectToDisplay) {
		Tenant tenant = (Tenant) objectToDisplay;
		if (tenant == null) {
			return TextListCellRenderer.BLANK_TEXT;
		}

		if (withUnit) {
			return formatWithUnit(tenant);
		} else {
			return formatName(tenant);
		}
	}

	private String formatWithUnit(Tenant tenant) {
		// With the unit, an ID of -1 is blank whatever the name; otherwise the text is the display
		// name followed by the unit name in parentheses.
		if (tenant.getID() == -1) {
			return TextListCellRenderer.BLANK_TEXT;
		}
		return tenant.getDisplayName() + " (" + tenant.getUnitName()
				+ ")";
	}

	private String formatName(Tenant tenant) {
		// Without the unit, blank needs both an ID of -1 and an empty last name.
		if (tenant.getID() == -1 && TextUtils.isNullOrBlank(tenant.getLastName())) {
			return TextListCellRenderer.BLANK_TEXT;
		}
		return tenant.getDisplayName();
	}

	@Override
	public Component getListCellRendererComponent(JList list,
			Object objectToDisplay, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Set the text.
		setText(getDisplayText(objectToDisplay));

		Tenant tenant = (Tenant) objectToDisplay;

		// Set background based on whether the cell is selected.
		setBackground(isSelected ? Color.blue : Color.white);

		// Set the color of the data depending on the tenant status.
		if (tenant != null && !isSelected) {
			// Selected and null cells use white text; others take their color from the tenant
			// status, which must index the array.
			setForeground(TenantStatus.COLORS[tenant
					.getTenantStatus()]);
		} else {
			setForeground(Color.white);
		}

		return this;
	}
}
