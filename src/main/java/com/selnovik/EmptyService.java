package com.selnovik;

/**
 * What the server binds to EmptyGateway (ServiceBindingModule).
 */
public interface EmptyService {
}
