package com.selnovik;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Base for named date ranges: each subclass supplies its start and end, a numeric code and a
 * label, and the label also serves as toString.
 */
public abstract class DateRange implements Serializable, AccountFilter {
    public abstract LocalDate getStartDate();
    public abstract LocalDate getEndDate();
    public abstract int getCode();
    public abstract String getLabel();

    public String toString() { return getLabel(); }

    /**
     * Equality compares only getCode, so two different range classes that share a code are equal.
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (!(obj instanceof DateRange))
            return false;
        else
            return getCode() == ((DateRange) obj).getCode();
    }
}
