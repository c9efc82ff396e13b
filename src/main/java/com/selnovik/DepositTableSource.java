package com.selnovik;

/**
 * What the server binds to DepositTableModelProvider (ServiceBindingModule). Nothing looks it up by
 * its members.
 */
public interface DepositTableSource {
}
