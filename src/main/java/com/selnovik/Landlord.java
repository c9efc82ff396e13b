/*
 * Holds one landlord, either a person or a company, together with contact details and the lists of
 * records tied to it. The type field decides the shown name: getName, toString and
 * ItemComparator's sort all go through getDisplayName. Many accessors are aliases that read or
 * write the same field, and the setters replace list references rather than copying them.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.DocumentOwner;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Owner;
import com.drarara.core.data.Receipt;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.accountdata.AccountEntry;

import java.util.List;
import java.util.Vector;

/**
 * Landlord: an owner (individual, type 0, or company, type 1) with the buildings it holds a
 * share of and the records filed under it. Stored in the landlord table by LandlordDao.
 */
public class Landlord extends Owner implements DocumentOwner, Contactable {

    public static final int INDIVIDUAL_TYPE = 0;
    public static final int COMPANY_TYPE = 1;

    /**
     * New landlords are individuals unless the boolean constructor says otherwise.
     */
    private int type = INDIVIDUAL_TYPE;
    private String company = "";
    private String contactName = "";
    private String workPhoneNumber = "";
    private String cellPhoneNumber = "";
    private int landlordStatus = 0;
    private double percentage = 0;

    /**
     * Every list starts empty rather than null, so callers can iterate a new landlord without
     * checks.
     */
    private Vector<Building> buildings = new Vector<Building>();
    private Vector<LandlordBuildingLink> landlordBuildings = new Vector<LandlordBuildingLink>();
    private Vector<Tenant> tenants = new Vector<Tenant>();
    private Vector<AccountEntry> accountEntries = new Vector<AccountEntry>();
    private Vector<Charge> entries = new Vector<Charge>();
    private Vector<Invoice> invoices = new Vector<Invoice>();
    private Vector<Receipt> receipts = new Vector<Receipt>();
    private Vector<Document2> auditLogs = new Vector<Document2>();
    private List<Check> checks = new Vector<Check>();

    public Landlord() {
    }

    public Landlord(boolean company) {
        this.type = company ? COMPANY_TYPE : INDIVIDUAL_TYPE;
    }

    /**
     * A named placeholder entry (list headers such as "All"): a company whose name is the text.
     */
    public Landlord(String name) {
        // Type becomes 1, so getDisplayName returns this text rather than a person's name.
        this(true);
        this.company = name;
    }

    /**
     * Only type 1 returns the company text, and it returns it as is, even when blank. Type 0, and
     * any other value such as 2, joins first and last name through DataListUtils.formatAddress and
     * ignores company.
     */
    public static String formatDisplayName(int type, String company, String firstName, String lastName) {
        if (type == COMPANY_TYPE) {
            return company;
        }
        return DataListUtils.formatAddress(firstName, lastName);
    }

    public String getDisplayName() {
        return formatDisplayName(type, company, getFirstName(), getLastName());
    }

    public String getName() {
        return getDisplayName();
    }

    /**
     * Always the person's name, whatever the type. A company landlord still gets its first and
     * last name here.
     */
    public String getCombinedName() {
        return DataListUtils.formatAddress(getFirstName(), getLastName());
    }

    /**
     * False for type 1 and also for any value other than 0.
     */
    public boolean isIndividual() {
        return type == INDIVIDUAL_TYPE;
    }

    public String getEmailAddress() {
        return getEmail();
    }

    /**
     * Blank or null text counts as no email.
     */
    public boolean hasEmail() {
        return !TextUtils.isNullOrBlank(getEmail());
    }

    @Override
    public boolean isEmpty() {
        // The inherited fields must also be empty. Type, status, percentage and all the lists are
        // not checked, so a landlord with buildings but no text still counts as empty.
        return super.isEmpty() && TextUtils.isNullOrBlank(company) && TextUtils.isNullOrBlank(contactName)
                && TextUtils.isNullOrBlank(workPhoneNumber) && TextUtils.isNullOrBlank(cellPhoneNumber);
    }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    /**
     * Alias of getType, with no matching setter.
     */
    public int getEntityType() { return type; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    /**
     * Alias pair for company, the same field that getCompany and setCompany use.
     */
    public String getCompanyName() { return company; }

    public void setCompanyName(String company) { this.company = company; }

    public String getContactName() { return contactName; }

    public void setContactName(String contactName) { this.contactName = contactName; }

    /**
     * The address, street and postal code accessors delegate to the inherited address line and
     * zip. No separate copies are kept.
     */
    public String getAddress() { return getAddressLine(); }

    public void setAddress(String address) { setAddressLine(address); }

    public String getStreet() { return getAddressLine(); }

    public void setStreet(String street) { setAddressLine(street); }

    public String getPostalCode() { return getZip(); }

    public void setPostalCode(String zip) { setZip(zip); }

    public String getPhoneNumber() { return getPhone(); }

    public void setPhoneNumber(String phone) { setPhone(phone); }

    public String getWorkPhoneNumber() { return workPhoneNumber; }

    public void setWorkPhoneNumber(String phone) { this.workPhoneNumber = phone; }

    /**
     * Both this pair and the business phone pair read and write workPhoneNumber.
     */
    public String getWorkPhone() { return workPhoneNumber; }

    public void setWorkPhone(String phone) { this.workPhoneNumber = phone; }

    public String getBusinessPhone() { return workPhoneNumber; }

    public void setBusinessPhone(String phone) { this.workPhoneNumber = phone; }

    public String getCellPhoneNumber() { return cellPhoneNumber; }

    public void setCellPhoneNumber(String phone) { this.cellPhoneNumber = phone; }

    /**
     * Both this pair and the mobile phone pair read and write cellPhoneNumber.
     */
    public String getCellPhone() { return cellPhoneNumber; }

    public void setCellPhone(String phone) { this.cellPhoneNumber = phone; }

    public String getMobilePhone() { return cellPhoneNumber; }

    public void setMobilePhone(String phone) { this.cellPhoneNumber = phone; }

    public int getLandlordStatus() { return landlordStatus; }

    public void setLandlordStatus(int landlordStatus) { this.landlordStatus = landlordStatus; }

    /**
     * Share of a building owned, set when the landlord is loaded through a building link.
     */
    public double getPercentage() { return percentage; }

    /**
     * Stored as given; no range is enforced.
     */
    public void setPercentage(double percentage) { this.percentage = percentage; }

    public Vector<Building> getBuildings() { return buildings; }

    public void setBuildings(Vector<Building> buildings) { this.buildings = buildings; }

    public Vector<LandlordBuildingLink> getLandlordBuildings() { return landlordBuildings; }

    public void setLandlordBuildings(Vector<LandlordBuildingLink> links) { this.landlordBuildings = links; }

    /**
     * Same list as getLandlordBuildings, so a change through either accessor shows through the
     * other.
     */
    public Vector<LandlordBuildingLink> getBuildingLinks() { return landlordBuildings; }

    public void setBuildingLinks(Vector<LandlordBuildingLink> links) { this.landlordBuildings = links; }

    public Vector<Tenant> getTenants() { return tenants; }

    public void setTenants(Vector<Tenant> tenants) { this.tenants = tenants; }

    public Vector<AccountEntry> getAccountEntries() { return accountEntries; }

    public void setAccountEntries(Vector<AccountEntry> entries) { this.accountEntries = entries; }

    /**
     * Same list as getAccountEntries, with no setter of its own.
     */
    public Vector<AccountEntry> getAccountingEntries() { return accountEntries; }

    public Vector<Charge> getEntries() { return entries; }

    public void setEntries(Vector<Charge> entries) { this.entries = entries; }

    /**
     * Returns the same Charge list as getEntries.
     */
    public Vector<Charge> getWorkorders() { return entries; }

    public Vector<Invoice> getInvoices() { return invoices; }

    public void setInvoices(Vector<Invoice> invoices) { this.invoices = invoices; }

    public Vector<Receipt> getReceipts() { return receipts; }

    public void setReceipts(Vector<Receipt> receipts) { this.receipts = receipts; }

    public Vector<Document2> getAuditLogs() { return auditLogs; }

    public void setAuditLogs(Vector<Document2> documents) { this.auditLogs = documents; }

    /**
     * Returns the same list as getAuditLogs.
     */
    public Vector<Document2> getDocuments() { return auditLogs; }

    public List<Check> getChecks() { return checks; }

    /**
     * The list is replaced, not copied, so later changes to the caller's list show here.
     */
    public void setChecks(List<Check> checks) { this.checks = checks; }

    @Override
    public String toString() {
        // The display name depends on the type, as getDisplayName describes.
        return getDisplayName();
    }
}
