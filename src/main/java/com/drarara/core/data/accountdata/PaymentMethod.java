/*
 * A named payment method with a description. Every constructor funnels through the
 * name-and-description one, and the ID variant sets the record ID afterwards. isCheck picks out
 * the method whose name matches CHECK_TYPE.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.TextUtils;
import com.drarara.core.data.BaseRecord;

public class PaymentMethod extends BaseRecord {

    private String name = "";
    private String description = "";

    public PaymentMethod() {
        this("", "");
    }

    public PaymentMethod(String name) {
        this(name, "");
    }

    public PaymentMethod(String name, String description) {
        super();
        this.name = name;
        this.description = description;
    }

    public PaymentMethod(int id, String name, String description) {
        this(name, description);
        setID(id);
    }

    public boolean isCheck() {
        // Case-insensitive and called on the constant, so "check" or "CHECK" match, "Check " with
        // a trailing space doesn't, and a null name gives false.
        return CHECK_TYPE.equalsIgnoreCase(name);
    }

    public String toString() {
        return this.name;
    }

    /**
     * Empty only when both name and description are null or blank.
     */
    public boolean isEmpty() {
        if (!TextUtils.isNullOrBlank(this.name))
            return false;
        if (!TextUtils.isNullOrBlank(this.description))
            return false;
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static final String CHECK_TYPE = "Check";
}
