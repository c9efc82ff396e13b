package com.selnovik;

import com.drarara.core.data.ManagementCompany;

/**
 * Bound as LeaseTermService. saveSettings and getSettings forward to the static ProfileService.
 */
public class LeaseTermGateway implements LeaseTermService {

    @Override
    public ManagementCompany saveSettings(ManagementCompany param1) {
        return ProfileService.saveProfile(param1);
    }

    @Override
    public ManagementCompany getSettings() {
        return ProfileService.getProfile();
    }
}
