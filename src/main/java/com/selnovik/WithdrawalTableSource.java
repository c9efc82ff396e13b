package com.selnovik;

/**
 * What the server binds to WithdrawalTableModelProvider (ServiceBindingModule). Nothing looks it up by
 * its members.
 */
public interface WithdrawalTableSource {
}
