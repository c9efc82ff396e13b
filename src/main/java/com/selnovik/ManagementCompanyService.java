package com.selnovik;

import com.drarara.core.data.ManagementCompany;

/**
 * The management company's profile (name and address printed on reports, checks, invoices and
 * receipts), which DaoModule binds to RemoteSettingsService.
 */
public interface ManagementCompanyService {

	ManagementCompany saveSettings(ManagementCompany company);

	ManagementCompany getSettings();

	default ManagementCompany getManagementCompany() {
		return getSettings();
	}
}
