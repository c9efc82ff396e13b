/*
 * Row entity that holds ten text values and two dates, each text starting as an empty string and
 * both dates starting at DateUtils' unset value. Setters store what they receive and getters
 * return it unchanged, with no other logic. isEmpty treats the row as empty only while the ID is
 * still -1, every text value is null or blank and both dates are still unset.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class DetailedRecord extends RowEntity {

    private String value01 = "";
    private String value02 = "";
    private String value03 = "";
    private String value04 = "";
    private String value05 = "";
    private String value06 = "";
    private String value07 = "";
    private String value08 = "";
    private String value09 = "";
    /**
     * Both dates start at the unset value that isEmpty compares against, so any other date makes
     * the row non-empty.
     */
    private LocalDate date01 = DateUtils.getUnsetDate();
    private LocalDate date02 = DateUtils.getUnsetDate();
    private String value10 = "";

    /**
     * Checks run in field order and return false at the first value that is set. Example: ID -1,
     * every text blank, date01 unset and date02 holding a real date returns false at the date02
     * check.
     */
    @Override
    public boolean isEmpty() {
        // A stored ID alone makes the row non-empty even when every field is blank.
        if (getID() != -1) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value01)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value02)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value03)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value04)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value05)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value06)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value07)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value08)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(value09)) {
            return false;
        }
        if (!DateUtils.isUnset(date01)) {
            return false;
        }
        if (!DateUtils.isUnset(date02)) {
            return false;
        }
        // value10 is checked after the dates; the order decides only which check returns first,
        // not the result.
        if (!TextUtils.isNullOrBlank(value10)) {
            return false;
        }
        return true;
    }

    public String getValue10() {
        return value10;
    }

    public void setValue10(String value10) {
        this.value10 = value10;
    }

    public String getValue04() {
        return value04;
    }

    public void setDate01(LocalDate date01) {
        this.date01 = date01;
    }

    public void setValue04(String value04) {
        this.value04 = value04;
    }

    public String getValue05() {
        return value05;
    }

    public void setValue05(String value05) {
        this.value05 = value05;
    }

    public String getValue01() {
        return value01;
    }

    public void setValue01(String value01) {
        this.value01 = value01;
    }

    public String getValue02() {
        return value02;
    }

    public void setValue02(String value02) {
        this.value02 = value02;
    }

    public String getValue07() {
        return value07;
    }

    public void setValue07(String value07) {
        this.value07 = value07;
    }

    public LocalDate getDate02() {
        return date02;
    }

    public void setValue09(String value09) {
        this.value09 = value09;
    }

    public String getValue09() {
        return value09;
    }

    public void setValue03(String value03) {
        this.value03 = value03;
    }

    public String getValue03() {
        return value03;
    }

    public void setValue06(String value06) {
        this.value06 = value06;
    }

    public LocalDate getDate01() {
        return date01;
    }

    public void setValue08(String value08) {
        this.value08 = value08;
    }

    public String getValue06() {
        return value06;
    }

    public String getValue08() {
        return value08;
    }

    public void setDate02(LocalDate date02) {
        this.date02 = date02;
    }
}
