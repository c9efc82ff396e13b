package com.selnovik;

import com.drarara.core.data.LeaseTerm;

/**
 * Bound as LeaseTermService. saveProfile and loadProfile forward to the static ProfileService.
 */
public class LeaseTermGateway implements LeaseTermService {

    @Override
    public LeaseTerm saveProfile(LeaseTerm param1) {
        return ProfileService.saveProfile(param1);
    }

    @Override
    public LeaseTerm loadProfile() {
        return ProfileService.getProfile();
    }
}
