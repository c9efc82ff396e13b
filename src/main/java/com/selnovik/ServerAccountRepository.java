package com.selnovik;

/**
 * What the server binds to AccountEntryGateway (ServiceBindingModule): the late account entries,
 * in the order the client's AccountDataSource2 asks for them.
 */
public interface ServerAccountRepository extends AccountDataSource2 {
}
