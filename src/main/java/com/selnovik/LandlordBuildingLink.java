/*
 * Holds one landlord's share of a building as a BaseRecord. The percentage is kept as the typed
 * text, and display fields are copied in from a Building, a Landlord or setters. The Building
 * constructor fills the building ID and address details. The Landlord constructor sets only the
 * landlord reference and ID, so callers copy name, address and city in with setters. isEmpty and
 * getName read these fields to decide whether the row carries data and which name to show.
 * getPercentageValue turns the text into a number, giving 0 when the text does not parse.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;

/**
 * One row of the landlordBuilding table: a landlord's share (percentage, kept as typed) of a
 * building, plus display details copied from the building or the landlord when loaded.
 */
public class LandlordBuildingLink extends BaseRecord {

    /**
     * -1 marks no landlord or no building. isEmpty treats a row as empty only while both IDs are
     * still -1.
     */
    private int landlordID = -1;
    private int buildingID = -1;
    private String percentage = "";
    private Building building;
    private Landlord landlord;
    /**
     * Only stored and returned in this class.
     */
    private int detailUpdateVersionNumber = -1;

    /**
     * An explicit display name. When it is non-blank, getName returns it ahead of every other
     * field.
     */
    private String name = "";
    private String buildingName = "";
    private String buildingType = "";
    private String buildingPhone = "";
    private String buildingFax = "";
    private String address = "";
    private String address2 = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String zip = "";
    private String firstName = "";
    private String lastName = "";
    private String companyName = "";
    private String contactName = "";
    private String phone = "";
    private String fax = "";
    private String email = "";
    private String notes = "";
    private int entityType = 0;

    public LandlordBuildingLink() {
    }

    /**
     * Copies the building's ID, name, type and address fields. name, landlordID and the landlord
     * reference stay at their defaults.
     */
    public LandlordBuildingLink(Building building) {
        this.building = building;
        this.buildingID = building.getID();
        this.buildingName = building.getName();
        this.buildingType = building.getType();
        this.address = building.getAddress();
        this.city = building.getCity();
        this.state = building.getState();
        this.country = building.getCountry();
        this.zip = building.getZip();
    }

    /**
     * Sets only the landlord and its ID. Every display field stays empty until set, so getName on
     * such a link falls through to formatAddress of two empty names.
     */
    public LandlordBuildingLink(Landlord landlord) {
        this.landlord = landlord;
        this.landlordID = landlord.getID();
    }

    @Override
    public boolean isEmpty() {
        // The percentage is tested with isNullOrBlank, so a null passed to setPercentage also
        // counts as blank. Once either ID is other than -1, the row is not empty even with no
        // percentage.
        return TextUtils.isNullOrBlank(percentage) && landlordID == -1 && buildingID == -1;
    }

    /**
     * The building name when building details were loaded, otherwise the landlord's name.
     */
    public String getName() {
        // Order is the explicit name, then the building name, then the company name, then the
        // formatted first and last name. For example, with name "" and buildingName "Tower A", the
        // result is "Tower A" even when companyName is set.
        if (!TextUtils.isNullOrBlank(name)) return name;
        if (!TextUtils.isNullOrBlank(buildingName)) return buildingName;
        if (!TextUtils.isNullOrBlank(companyName)) return companyName;
        return DataListUtils.formatAddress(firstName, lastName);
    }

    public void setName(String name) { this.name = name; }

    public double getPercentageValue() {
        try {
            // Spaces at either end are trimmed first, so " 12.5 " gives 12.5. Text such as "50%"
            // or a blank string throws NumberFormatException and yields 0.
            return Double.parseDouble(percentage.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses again on each call, like getPercentageValue.
     */
    public double getPercentOwned() { return getPercentageValue(); }

    public String getPercentage() { return percentage; }

    public void setPercentage(String percentage) { this.percentage = percentage; }

    public int getLandlordID() { return landlordID; }

    public void setLandlordID(int id) { this.landlordID = id; }

    /**
     * Alias of getLandlordID and setLandlordID over the same field. getBuildingId mirrors
     * getBuildingID the same way.
     */
    public int getLandlordId() { return landlordID; }

    public void setLandlordId(int id) { this.landlordID = id; }

    public int getBuildingID() { return buildingID; }

    public void setBuildingID(int id) { this.buildingID = id; }

    public int getBuildingId() { return buildingID; }

    public Building getBuilding() { return building; }

    public void setBuilding(Building building) { this.building = building; }

    public Landlord getLandlord() { return landlord; }

    public void setLandlord(Landlord landlord) { this.landlord = landlord; }

    public int getDetailUpdateVersionNumber() { return detailUpdateVersionNumber; }

    public void setDetailUpdateVersionNumber(int v) { this.detailUpdateVersionNumber = v; }

    public String getBuildingName() { return buildingName; }

    public void setBuildingName(String s) { this.buildingName = s; }

    public String getBuildingType() { return buildingType; }

    public void setBuildingType(String s) { this.buildingType = s; }

    public String getBuildingPhone() { return buildingPhone; }

    public void setBuildingPhone(String s) { this.buildingPhone = s; }

    public String getBuildingFax() { return buildingFax; }

    public void setBuildingFax(String s) { this.buildingFax = s; }

    public String getAddress() { return address; }

    public void setAddress(String s) { this.address = s; }

    public String getAddress2() { return address2; }

    public void setAddress2(String s) { this.address2 = s; }

    public String getCity() { return city; }

    public void setCity(String s) { this.city = s; }

    public String getState() { return state; }

    public void setState(String s) { this.state = s; }

    public String getCountry() { return country; }

    public void setCountry(String s) { this.country = s; }

    public String getZip() { return zip; }

    public void setZip(String s) { this.zip = s; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String s) { this.firstName = s; }

    public String getLastName() { return lastName; }

    public void setLastName(String s) { this.lastName = s; }

    public String getCompanyName() { return companyName; }

    public void setCompanyName(String s) { this.companyName = s; }

    public String getContactName() { return contactName; }

    public void setContactName(String s) { this.contactName = s; }

    public String getPhone() { return phone; }

    public void setPhone(String s) { this.phone = s; }

    public String getFax() { return fax; }

    public void setFax(String s) { this.fax = s; }

    public String getEmail() { return email; }

    public void setEmail(String s) { this.email = s; }

    public String getNotes() { return notes; }

    public void setNotes(String s) { this.notes = s; }

    public int getEntityType() { return entityType; }

    public void setEntityType(int type) { this.entityType = type; }
}
