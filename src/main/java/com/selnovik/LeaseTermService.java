package com.selnovik;

/**
 * What the server binds to LeaseTermGateway (ServiceBindingModule).
 */
public interface LeaseTermService extends ManagementCompanyService {
}
