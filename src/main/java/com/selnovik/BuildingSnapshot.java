/*
 * Holds a copy of either a Building's or a Client's fields in one object, and builds a new
 * Building or Client from them. Each of the two object constructors fills one side and leaves the
 * other at its defaults, so the id left at -1 shows which kind of record was copied. toBuilding
 * and toCharge read the same fields back, and both take status from the inherited getStatus().
 * Several fields are filled by both sides with different meanings. The amount text is kept apart
 * from both and is set only through setAmountText.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BaseRecord;

/**
 * Flat copy of the fields of a Building or a Client that can be turned back into either.
 */
public class BuildingSnapshot extends BaseRecord {
    /**
     * An id of -1 means no record. A snapshot made from a Building leaves recordId at -1, and one
     * made from a Client leaves buildingId at -1.
     */
    private int recordId = -1;
    private int buildingId = -1;
    /**
     * Neither constructor fills amountText, so a converted snapshot starts with an empty amount.
     * getAmount fails on it until setAmountText supplies a number.
     */
    private String amountText = "";
    private String name = "";
    /**
     * address, city, state, country and zip are filled by both constructors from different
     * getters, so what they hold depends on which constructor made the snapshot.
     */
    private String address = "";
    private String city = "";
    private String region = "";
    private String phone = "";
    private String email = "";
    private String rangeStart = "";
    private String rangeEnd = "";
    private String label = "";
    private String notes = "";
    private String memo = "";
    /**
     * Defaults to 1, so a new snapshot displays its label.
     */
    private int kind = 1;
    private String state = "";
    private String country = "";
    private String zip = "";
    private String reference = "";
    private String payee = "";
    private String note = "";
    /**
     * Starts at 1. Either constructor overwrites it with the source's update version number, and
     * both converters write it back.
     */
    private int updateVersion = 1;
    private int flags = 0;

    public BuildingSnapshot() {
    }

    /**
     * Only the Building side is filled here; the Client-side fields keep their empty defaults.
     */
    public BuildingSnapshot(Building building) {
        buildingId = building.getID();
        address = building.getAddress();
        city = building.getCity();
        // The Building's type is held in region, and toBuilding hands it back through the Building
        // constructor rather than a setter.
        region = building.getType();
        name = building.getName();
        state = building.getState();
        country = building.getCountry();
        zip = building.getZip();
        flags = building.getFlags();
        updateVersion = building.getUpdateVersionNumber();
        // The Building's county is held in phone and its owner name in email. toBuilding writes
        // them back with setCounty and setOwnerName, so these survive a Building round trip.
        phone = building.getCounty();
        email = building.getOwnerName();
    }

    /**
     * Only the Client side is filled here; buildingId stays -1 and the Building-only fields keep
     * their defaults.
     */
    public BuildingSnapshot(Client client) {
        recordId = client.getID();
        // The Client's email, phone, city, zip and state are held in address, city, state, country
        // and zip respectively.
        address = client.getEmail();
        rangeStart = client.getFirstName();
        rangeEnd = client.getLastName();
        label = client.getSingleName();
        notes = client.getOrganization();
        city = client.getPhone();
        state = client.getCity();
        country = client.getZip();
        zip = client.getState();
        // The name mode decides what getDisplayText shows. Mode 1 shows the single name, and any
        // other mode shows first and last name.
        kind = client.getNameMode();
        reference = client.getNotes();
        memo = client.getMemo();
        updateVersion = client.getUpdateVersionNumber();
        payee = client.getReference();
        note = client.getAddress();
    }

    /**
     * Status comes from this snapshot's own getStatus(), not from the Building it was copied from,
     * since neither constructor copies a status.
     */
    public Building toBuilding() {
        Building building = new Building(region);
        // For a snapshot made from a Client, this is -1 unless setBuildingId was called.
        building.setID(buildingId);
        building.setName2(name);
        building.setAddress(address);
        building.setCity(city);
        building.setCounty(phone);
        building.setOwnerName(email);
        building.setState(state);
        building.setCountry(country);
        building.setZip(zip);
        building.setStatus(getStatus());
        building.setFlags(flags);
        building.setUpdateVersionNumber(updateVersion);
        return building;
    }

    /**
     * kind goes to the Client constructor. Status again comes from this snapshot's getStatus().
     */
    public Client toCharge() {
        // recordId is still -1 here if the snapshot came from a Building.
        Client client = new Client(kind);
        client.setID(recordId);
        client.setFirstName(rangeStart);
        client.setLastName(rangeEnd);
        client.setSingleName(label);
        client.setOrganization(notes);
        // address and city go back to setEmail and setPhone. country, state and zip go to
        // setWebsite, setFax and setTaxId.
        client.setEmail(address);
        client.setPhone(city);
        client.setWebsite(country);
        client.setFax(state);
        client.setTaxId(zip);
        client.setNotes(reference);
        client.setReference(payee);
        client.setAddress(note);
        client.setMemo(memo);
        client.setStatus(getStatus());
        client.setUpdateVersionNumber(updateVersion);
        return client;
    }

    @Override
    public boolean isEmpty() {
        // True only when both ids are -1 and TextUtils.isNullOrBlank accepts amountText. A
        // snapshot from a Building whose ID is 5 is not empty whatever the amount.
        return recordId == -1
                && buildingId == -1
                && TextUtils.isNullOrBlank(amountText);
    }

    /**
     * A snapshot from a Client with name mode 1 and single name "Acme" returns "Acme". A snapshot
     * made with the no-argument constructor returns its empty label.
     */
    public String getDisplayText() {
        // Kind 1 shows the single label. Any other kind formats rangeStart and rangeEnd instead.
        if (kind == 1) {
            return label;
        } else {
            return DataListUtils.formatAddress(rangeStart, rangeEnd);
        }
    }

    public int getBuildingId() {
        return buildingId;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getAmountText() {
        return amountText;
    }

    /**
     * Double.parseDouble throws NumberFormatException for blank or non-numeric amount text, so
     * check the text before calling this.
     */
    public double getAmount() {
        return Double.parseDouble(amountText);
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    /**
     * Reads the field that setName writes and that toBuilding passes to setName2.
     */
    public String getName2() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public String getLabel() {
        return label;
    }

    public String getNotes() {
        return notes;
    }

    public String getMemo() {
        return memo;
    }

    public String getRangeStart() {
        return rangeStart;
    }

    public String getRangeEnd() {
        return rangeEnd;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getNote() {
        return note;
    }

    public String getReference() {
        return reference;
    }

    public String getPayee() {
        return payee;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }
}
