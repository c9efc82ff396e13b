package com.selnovik;

import com.drarara.core.data.ManagementCompany;

/**
 * The desktop's ManagementCompanyService: the profile is read and saved in this process through the
 * static ProfileService, the same calls the server makes for the requests RemoteSettingsService
 * sends.
 */
public class LocalManagementCompanyService implements ManagementCompanyService {

	@Override
	public ManagementCompany saveSettings(ManagementCompany company) {
		return ProfileService.saveProfile(company);
	}

	@Override
	public ManagementCompany getSettings() {
		return ProfileService.getProfile();
	}
}
