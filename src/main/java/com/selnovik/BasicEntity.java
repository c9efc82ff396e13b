/*
 * Row entity that carries eight text slots, each starting as an empty string, with a getter and
 * setter for every slot. The seven-argument constructor fills slots one to seven and leaves slot
 * eight at its default. isEmpty counts the row as blank only while the inherited ID is still -1
 * and slots one to seven are null or blank, so a value held only in slot eight leaves the row
 * empty.
 */
package com.selnovik;

public class BasicEntity extends RowEntity {

    private String text01 = "";
    private String text02 = "";
    private String text03 = "";
    private String text04 = "";
    private String text05 = "";
    private String text06 = "";
    private String text07 = "";
    /**
     * Set only through setText08; neither the constructor nor isEmpty reads or writes it.
     */
    private String text08 = "";

    public BasicEntity() {
    }

    public BasicEntity(String text01, String text02, String text03,
            String text04, String text05, String text06, String text07) {
        this.text01 = text01;
        this.text02 = text02;
        this.text03 = text03;
        this.text04 = text04;
        this.text05 = text05;
        this.text06 = text06;
        this.text07 = text07;
    }

    /**
     * The checks return false at the first field that is set. Example: ID -1 with text03 set to
     * "x" returns false at the third text check, while ID -1 with all seven slots blank returns
     * true.
     */
    @Override
    public boolean isEmpty() {
        // Any ID other than -1 makes the row non-empty, whatever its text holds.
        if (getID() != -1) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(text01)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(text02)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(text03)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(text04)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(text05)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(text06)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(text07)) {
            return false;
        }
        return true;
    }

    public String getText08() {
        return text08;
    }

    public void setText08(String text08) {
        this.text08 = text08;
    }

    public String getText02() {
        return text02;
    }

    public String getText03() {
        return text03;
    }

    public String getText07() {
        return text07;
    }

    public String getText05() {
        return text05;
    }

    public String getText01() {
        return text01;
    }

    public String getText04() {
        return text04;
    }

    public String getText06() {
        return text06;
    }

    public void setText02(String text02) {
        this.text02 = text02;
    }

    public void setText03(String text03) {
        this.text03 = text03;
    }

    public void setText07(String text07) {
        this.text07 = text07;
    }

    public void setText05(String text05) {
        this.text05 = text05;
    }

    public void setText01(String text01) {
        this.text01 = text01;
    }

    public void setText04(String text04) {
        this.text04 = text04;
    }

    public void setText06(String text06) {
        this.text06 = text06;
    }
}
