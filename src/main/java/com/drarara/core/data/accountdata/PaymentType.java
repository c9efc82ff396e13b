package com.drarara.core.data.accountdata;

/**
 * A row of the paymentType table (id, name, description). The same thing as a PaymentMethod under
 * the name the accounting screens and DAOs use.
 */
public class PaymentType extends PaymentMethod {

    public PaymentType() {
        super();
    }

    public PaymentType(String name) {
        super(name);
    }

    public PaymentType(String name, String description) {
        super(name, description);
    }

    public PaymentType(int id, String name, String description) {
        super(id, name, description);
    }

    public String getDisplayName() {
        return getName();
    }

    public String getTypeName() {
        return getName();
    }
}
