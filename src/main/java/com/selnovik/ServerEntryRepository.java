package com.selnovik;

/**
 * What the server binds to InvoiceGateway (ServiceBindingModule): the work order charges the
 * client's ServiceRequestGateway asks for (request 27), under the same calls.
 */
public interface ServerEntryRepository extends ServiceRequestGateway {
}
