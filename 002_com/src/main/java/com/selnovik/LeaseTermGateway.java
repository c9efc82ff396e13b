package com.selnovik;

import com.drarara.core.data.ManagementCompany;

/**
 * Bound as LeaseTermService. saveProfile and loadProfile forward to the static ProfileService.
 */
public class LeaseTermGateway implements LeaseTermService {

    @Override
    public ManagementCompany saveProfile(ManagementCompany param1) {
        return ProfileService.saveProfile(param1);
    }

    @Override
    public ManagementCompany loadProfile() {
        return ProfileService.getProfile();
    }
}
