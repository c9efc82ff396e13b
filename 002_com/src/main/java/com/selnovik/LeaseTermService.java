package com.selnovik;

import com.drarara.core.data.ManagementCompany;

/**
 * What the server binds to LeaseTermGateway (ServiceBindingModule).
 */
public interface LeaseTermService {

    ManagementCompany saveProfile(ManagementCompany param1);

    ManagementCompany loadProfile();
}
