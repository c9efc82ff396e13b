/*
 * Holds one appliance's details as free text, plus the id of the unit it belongs to and a selector
 * string. isEmpty decides from the six descriptive fields alone whether anything was entered.
 */
package com.drarara.core.data;

import com.selnovik.TextUtils;

/**
 * An appliance in a unit (appliance table): type, make, model, year, cost and notes.
 */
public class Appliance extends StoredRecord {

    private String type = "";
    private String make = "";
    private String model = "";
    private String year = "";
    private String cost = "";
    private String comments = "";
    /**
     * Starts at -1 until setUnitId or setUnitID writes it; both setters store into this one field.
     */
    private int unitId = -1;
    private String selector = "";

    public Appliance() {
    }

    @Override
    public boolean isEmpty() {
        // True only when type, make, model, year, cost and comments are all blank. unitId,
        // selector and the record's ID are not checked, so an appliance already attached to a unit
        // can still count as empty.
        return TextUtils.isNullOrBlank(type) && TextUtils.isNullOrBlank(make) && TextUtils.isNullOrBlank(model) && TextUtils.isNullOrBlank(year) && TextUtils.isNullOrBlank(cost) && TextUtils.isNullOrBlank(comments);
    }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getMake() { return make; }

    public void setMake(String make) { this.make = make; }

    public String getModel() { return model; }

    public void setModel(String model) { this.model = model; }

    public String getYear() { return year; }

    public void setYear(String year) { this.year = year; }

    public String getCost() { return cost; }

    public void setCost(String cost) { this.cost = cost; }

    public String getComments() { return comments; }

    public void setComments(String comments) { this.comments = comments; }

    public int getUnitId() { return unitId; }

    public void setUnitId(int unitId) { this.unitId = unitId; }

    public String getSelector() { return selector; }

    public void setSelector(String selector) { this.selector = selector; }

    public void setUnitID(int value) { this.unitId = value; }
}
