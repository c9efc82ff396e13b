package com.selnovik;

import java.io.Serializable;

/**
 * Payment terms as a number of days to pay; the label reads "Due on receipt" for 0 days and
 * "Net n" otherwise.
 */
public class PaymentTerms implements Serializable {

    private int days = 0;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getLabel() {
        return days == 0 ? "Due on receipt" : "Net " + days;
    }
}
