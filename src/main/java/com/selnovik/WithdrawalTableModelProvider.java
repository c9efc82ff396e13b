package com.selnovik;

/**
 * The server's binding for WithdrawalTableSource (ServiceBindingModule).
 */
public class WithdrawalTableModelProvider implements WithdrawalTableSource {
}
