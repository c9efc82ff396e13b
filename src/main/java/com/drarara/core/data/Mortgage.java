/*
 * Holds a building's mortgage: a start date, the building id, an entry type and a set of text
 * fields kept exactly as entered. isEmpty looks at only four of these fields. toString returns the
 * bank, so the bank name is what appears wherever a mortgage is turned into a string.
 */
package com.drarara.core.data;

import com.selnovik.DateUtils;
import com.selnovik.TextUtils;

import org.joda.time.LocalDate;

/**
 * A mortgage on a building (mortgage table). Amounts, rate and length are kept as entered text.
 */
public class Mortgage extends BaseRecord {

    /**
     * Starts at the DateUtils unset sentinel, which isEmpty tests with DateUtils.isUnset rather
     * than with a null check.
     */
    private LocalDate dateStarted = DateUtils.getUnsetDate();
    /**
     * -1 until setBuildingID links the mortgage to a building; isEmpty does not look at it.
     */
    private int buildingID = -1;
    private int entryType = -1;
    /**
     * Amount, rate, length and payment amount are all strings; nothing here parses them, so an
     * entry such as "5.25%" is stored exactly as typed.
     */
    private String amount = "";
    private String interestRate = "";
    private String length = "";
    private String bank = "";
    private String type = "";
    private String comment = "";
    private String paymentAmount = "";
    private String mortgageNumber = "";
    private String paymentFrequency = "";
    private String contact = "";
    private String contactPhone = "";
    private String contactAddress = "";

    public Mortgage() {
    }

    public boolean isEmpty() {
        // Only amount, bank, mortgage number and start date decide emptiness. A mortgage with just
        // an interest rate or a contact filled in still counts as empty.
        return TextUtils.isNullOrBlank(amount) && TextUtils.isNullOrBlank(bank) && TextUtils.isNullOrBlank(mortgageNumber)
                && DateUtils.isUnset(dateStarted);
    }

    public String toString() {
        // Returns the bank as stored, so a mortgage with no bank set prints as the empty string,
        // and a null passed to setBank gives null.
        return bank;
    }

    public LocalDate getDateStarted() { return dateStarted; }

    public void setDateStarted(LocalDate dateStarted) { this.dateStarted = dateStarted; }

    public int getBuildingID() { return buildingID; }

    public void setBuildingID(int buildingID) { this.buildingID = buildingID; }

    /**
     * The kind of record the mortgage screen creates it as.
     */
    public void setEntryType(int entryType) { this.entryType = entryType; }

    public String getAmount() { return amount; }

    public void setAmount(String amount) { this.amount = amount; }

    public String getInterestRate() { return interestRate; }

    public void setInterestRate(String interestRate) { this.interestRate = interestRate; }

    public String getLength() { return length; }

    public void setLength(String length) { this.length = length; }

    public String getBank() { return bank; }

    public void setBank(String bank) { this.bank = bank; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public String getPaymentAmount() { return paymentAmount; }

    public void setPaymentAmount(String paymentAmount) { this.paymentAmount = paymentAmount; }

    public String getMortgageNumber() { return mortgageNumber; }

    public void setMortgageNumber(String mortgageNumber) { this.mortgageNumber = mortgageNumber; }

    public String getPaymentFrequency() { return paymentFrequency; }

    public void setPaymentFrequency(String paymentFrequency) { this.paymentFrequency = paymentFrequency; }

    public String getContact() { return contact; }

    public void setContact(String contact) { this.contact = contact; }

    public String getContactPhone() { return contactPhone; }

    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }

    public String getContactAddress() { return contactAddress; }

    public void setContactAddress(String contactAddress) { this.contactAddress = contactAddress; }
}
