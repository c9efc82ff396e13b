package com.selnovik;

/**
 * What the server binds to CreditTableModelProvider (ServiceBindingModule). Nothing looks it up by
 * its members.
 */
public interface CreditTableSource {
}
