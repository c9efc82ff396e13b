package com.selnovik;

/**
 * The server's binding for CreditTableSource (ServiceBindingModule).
 */
public class CreditTableModelProvider implements CreditTableSource {
}
