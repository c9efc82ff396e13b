package com.selnovik;

/**
 * The server's binding for DepositTableSource (ServiceBindingModule).
 */
public class DepositTableModelProvider implements DepositTableSource {
}
