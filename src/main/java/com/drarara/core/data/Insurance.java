/*
 * Holds one insurance policy's details as text, plus two dates and the owning building's id. The
 * dates start at the DateUtils unset sentinel rather than null. isEmpty checks every text field
 * and both dates but ignores buildingID, so a policy tied to a building with nothing entered still
 * counts as empty.
 */
package com.drarara.core.data;

import com.selnovik.DateUtils;
import com.selnovik.TextUtils;
import org.joda.time.LocalDate;

/**
 * An insurance policy on a building (insurance table): insurer, contact, coverage, period and cost.
 */
public class Insurance extends BaseRecord {

    private String name = "";
    private String policyNumber = "";
    private String company = "";
    private String contact = "";
    private String phone = "";
    private String coverage = "";
    /**
     * Both dates begin at the shared unset sentinel, and isEmpty compares them with
     * DateUtils.isUnset. A caller clearing a date should store that sentinel again, not some other
     * placeholder value.
     */
    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate endDate = DateUtils.getUnsetDate();
    /**
     * Cost and frequency are kept as entered text; nothing here parses or checks them.
     */
    private String cost = "";
    private String frequency = "";
    /**
     * -1 until setBuildingID assigns the owning building; isEmpty never reads it.
     */
    private int buildingID = -1;
    private String comment = "";

    public Insurance() {
    }

    @Override
    public boolean isEmpty() {
        // Example: a record with only the phone set returns false, while one with only buildingID
        // 7 returns true, since the id is not among the fields tested.
        return TextUtils.isNullOrBlank(name) && TextUtils.isNullOrBlank(policyNumber) && TextUtils.isNullOrBlank(company) && TextUtils.isNullOrBlank(contact) && TextUtils.isNullOrBlank(phone) && TextUtils.isNullOrBlank(coverage) && DateUtils.isUnset(startDate) && DateUtils.isUnset(endDate) && TextUtils.isNullOrBlank(cost) && TextUtils.isNullOrBlank(frequency) && TextUtils.isNullOrBlank(comment);
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPolicyNumber() { return policyNumber; }

    public void setPolicyNumber(String policyNumber) { this.policyNumber = policyNumber; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    public String getContact() { return contact; }

    public void setContact(String contact) { this.contact = contact; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getCoverage() { return coverage; }

    public void setCoverage(String coverage) { this.coverage = coverage; }

    public LocalDate getStartDate() { return startDate; }

    public void setStartDate(LocalDate startDate) { this.startDate = startDate; }

    public LocalDate getEndDate() { return endDate; }

    public void setEndDate(LocalDate endDate) { this.endDate = endDate; }

    public String getCost() { return cost; }

    public void setCost(String cost) { this.cost = cost; }

    public String getFrequency() { return frequency; }

    public void setFrequency(String frequency) { this.frequency = frequency; }

    public int getBuildingID() { return buildingID; }

    public void setBuildingID(int buildingID) { this.buildingID = buildingID; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }
}
