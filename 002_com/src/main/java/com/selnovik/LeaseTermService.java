package com.selnovik;

import com.drarara.core.data.LeaseTerm;

/**
 * What the server binds to LeaseTermGateway (ServiceBindingModule).
 */
public interface LeaseTermService {

    LeaseTerm saveProfile(LeaseTerm param1);

    LeaseTerm loadProfile();
}
