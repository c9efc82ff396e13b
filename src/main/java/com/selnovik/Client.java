/*
 * Holds one client's contact details, a name mode, a balance, payment terms and eleven lists of
 * linked records, all reached through getters and setters. The name mode decides which fields the
 * display and sort names read: single-name mode reads only singleName, and any other value reads
 * firstName and lastName. Text fields start as empty strings, so getters return "" until a setter
 * stores something else. List fields start null and are created on first access by their getters
 * or by addAttachment, while setters replace the stored list outright. isEmpty reads every text
 * field except memo, plus the record name and every list.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.NamedRecord;
import com.drarara.core.data.Owner;
import com.drarara.core.data.Receipt;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Client with either a first and last name or a single name, chosen by nameMode, plus lazy lists
 * of linked records.
 */
public class Client extends NamedRecord implements Contactable, Serializable {

    /**
     * Client(boolean) sets these values as literals 0 and 1, so they must stay 0 and 1.
     */
    public static final int FULL_NAME_MODE = 0;
    public static final int SINGLE_NAME_MODE = 1;

    /**
     * Not checked against the two constants: any int can be stored through Client(int) or
     * setNameMode. Every value other than SINGLE_NAME_MODE takes the first-and-last-name path, so
     * a stored 5 behaves like FULL_NAME_MODE.
     */
    private int nameMode = FULL_NAME_MODE;

    /**
     * Starting these at "" means a freshly built client passes every blank check in isEmpty.
     */
    private String firstName = "";
    private String lastName = "";
    private String singleName = "";
    private String organization = "";

    private String email = "";
    private String phone = "";
    private String fax = "";
    private String website = "";
    private String taxId = "";
    private String notes = "";
    private String reference = "";

    private String address = "";

    /**
     * Created here with no setter for it, so the terms methods never see null.
     */
    private PaymentTerms terms = new PaymentTerms();

    /**
     * Starts at 0.0 and is never read by isEmpty, so a client holding only a balance still counts
     * as empty.
     */
    private double balance;

    /**
     * These lists start null; most getters create and store them on first use.
     */
    private Vector<Building> buildings;
    private Vector<Tenant> tenants;
    private Vector<Vendor> vendors;
    private Vector<Transaction> accounts;
    private Vector<Owner> contacts;
    private Vector<Task> linkedItems;
    private Vector<Invoice> properties;
    private Vector<Receipt> leases;
    private Vector<BuildingSnapshot> transactions;

    private Vector<Attachment> attachments;

    /**
     * Typed as List rather than Vector, so setSchedules accepts any List implementation.
     */
    private List<Check> schedules;

    /**
     * Leaves nameMode at FULL_NAME_MODE and every list null.
     */
    public Client() {
        super();
    }

    /**
     * Stores nMode as given with no range check; see nameMode for how other values behave.
     */
    public Client(int nMode) {
        this.nameMode = nMode;
    }

    /**
     * A single name also switches the client into single-name mode.
     */
    public Client(String nSingleName) {
        // firstName and lastName stay empty, so toString on a client built this way prints ", ".
        this.nameMode = SINGLE_NAME_MODE;
        this.singleName = nSingleName;
    }

    /**
     * Leaves nameMode at FULL_NAME_MODE.
     */
    public Client(String nFirstName, String nLastName, String nEmail, String nPhone, String nFax,
                  String nWebPage, String nEmployerID) {
        // Organization, notes, reference, address and single name stay empty strings. Phone, fax
        // and website are stored exactly as given, without the capitalisation their setters apply.
        this.firstName = nFirstName;
        this.lastName = nLastName;
        this.email = nEmail;
        this.phone = nPhone;
        this.fax = nFax;
        this.website = nWebPage;
        this.taxId = nEmployerID;
    }

    /**
     * true selects SINGLE_NAME_MODE and false FULL_NAME_MODE.
     */
    public Client(boolean nSingle) {
        if (nSingle) {
            this.nameMode = 1;
        } else {
            this.nameMode = 0;
        }
    }

    @Override
    public boolean isEmpty() {
        // Returns false at the first non-blank text field, and text fields are checked before any
        // list. memo, nameMode, balance and terms are never read, so setting only these leaves a
        // client empty.
        if (!TextUtils.isNullOrBlank(singleName)) {
            return false;
        }

        if (!TextUtils.isNullOrBlank(organization)) {
            return false;
        }

        if (!TextUtils.isNullOrBlank(firstName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(lastName)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(email)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(phone)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(fax)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(website)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(taxId)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(notes)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(reference)) {
            return false;
        }

        if (!TextUtils.isNullOrBlank(address)) {
            return false;
        }

        // The name kept by NamedRecord also counts, read through its getter.
        if (!TextUtils.isNullOrBlank(getRecordName())) {
            return false;
        }

        // For each list, null and empty both count as no items.
        if (buildings != null && buildings.size() > 0) {
            return false;
        }

        if (tenants != null && tenants.size() > 0) {
            return false;
        }

        if (vendors != null && vendors.size() > 0) {
            return false;
        }

        if (accounts != null && accounts.size() > 0) {
            return false;
        }

        if (contacts != null && contacts.size() > 0) {
            return false;
        }

        if (linkedItems != null && linkedItems.size() > 0) {
            return false;
        }

        if (properties != null && properties.size() > 0) {
            return false;
        }

        if (leases != null && leases.size() > 0) {
            return false;
        }

        if (transactions != null && transactions.size() > 0) {
            return false;
        }

        if (attachments != null && attachments.size() > 0) {
            return false;
        }

        if (schedules != null && schedules.size() > 0) {
            return false;
        }

        // Reached only when all thirteen text checks and all eleven list checks pass.
        return true;
    }

    @Override
    public String toString() {
        // Reads the full-name fields regardless of nameMode. First "Ann" and last "Lee" print
        // "Lee, Ann"; a null field prints as "null" through string concatenation.
        return lastName + ", " + firstName;
    }

    /**
     * Stores the new list, so changes by the caller are kept; the other lazy getters do the same.
     */
    public Vector<Transaction> getAccounts() {
        if (accounts == null) {
            accounts = new Vector<Transaction>();
        }
        return accounts;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    public Vector<Building> getBuildings() {
        if (buildings == null) {
            buildings = new Vector<Building>();
        }
        return this.buildings;
    }

    public String getAddress() {
        return this.address;
    }

    @Override
    public String getStreet() {
        return this.address;
    }

    public Vector<Owner> getContacts() {
        if (contacts == null) {
            contacts = new Vector<Owner>();
        }
        return this.contacts;
    }

    @Override
    public String getZip() {
        return this.website;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getNotes() {
        return this.notes;
    }

    @Override
    public String getCity() {
        return fax;
    }

    public Vector<Tenant> getTenants() {
        if (tenants == null) {
            tenants = new Vector<Tenant>();
        }
        return this.tenants;
    }

    public Vector<Vendor> getVendors() {
        if (vendors == null) {
            vendors = new Vector<Vendor>();
        }
        return this.vendors;
    }

    public String getReference() {
        return reference;
    }

    @Override
    public String getState() {
        return this.taxId;
    }

    public void setAccounts(Vector<Transaction> v) {
        this.accounts = v;
    }

    public void setEmail(String s) {
        this.email = s;
    }

    public void setBuildings(Vector<Building> v) {
        this.buildings = v;
    }

    public void setAddress(String s) {
        this.address = s;
    }

    /**
     * Stored capitalised, like fax and website; email and names are not.
     */
    public void setPhone(String s) {
        this.phone = TextUtils.capitalize(s);
    }

    public String getFullName() {
        // Formatting is left to DataListUtils.formatAddress, unlike getSortName, which builds its
        // own string.
        return DataListUtils.formatAddress(firstName, lastName);
    }

    /**
     * In single-name mode returns singleName even when blank.
     */
    public String getDisplayName() {

        // Compared with SINGLE_NAME_MODE only, so any other stored mode falls through to
        // getFullName.
        if (nameMode == SINGLE_NAME_MODE) {
            return getSingleName();
        }
        return getFullName();
    }

    /**
     * Unlike getDisplayName, joins first and last with one space in full-name mode.
     */
    public String getSortName() {
        if (nameMode == SINGLE_NAME_MODE) {
            return getSingleName();
        }
        // First "Ann" and last "Lee" give "Ann Lee". With both empty the result is a single space,
        // not an empty string.
        return this.getFirstName() + " " + this.getLastName();
    }

    /**
     * In single-name mode returns displayName as is, even if blank; otherwise ignores it.
     */
    public static String chooseName(int nMode, String displayName, String first, String last) {
        // Static, so it reads no client state; the caller supplies the mode, for example from
        // getNameMode, along with the name parts.
        if (nMode == SINGLE_NAME_MODE) {
            return displayName;
        }
        // Same formatting call as getFullName, applied to the given parts.
        return DataListUtils.formatAddress(first, last);
    }

    public void setContacts(Vector<Owner> v) {
        this.contacts = v;
    }

    public void setWebsite(String s) {
        this.website = TextUtils.capitalize(s);
    }

    public void setTenants(Vector<Tenant> v) {
        this.tenants = v;
    }

    public void setFirstName(String s) {
        this.firstName = s;
    }

    public void setVendors(Vector<Vendor> v) {
        this.vendors = v;
    }

    public void setLastName(String s) {
        this.lastName = s;
    }

    public void setLinkedItems(Vector<Task> v) {
        this.linkedItems = v;
    }

    public void setNotes(String s) {
        this.notes = s;
    }

    public void setProperties(Vector<Invoice> v) {
        this.properties = v;
    }

    public void setFax(String s) {
        this.fax = TextUtils.capitalize(s);
    }

    public void setLeases(Vector<Receipt> v) {
        this.leases = v;
    }

    public void setReference(String s) {
        this.reference = s;
    }

    public void setTransactions(Vector<BuildingSnapshot> v) {
        this.transactions = v;
    }

    public void setTaxId(String s) {
        this.taxId = s;
    }

    public void setAttachments(Vector<Attachment> v) {
        this.attachments = v;
    }

    public void setSingleName(String s) {
        this.singleName = s;
    }

    public String getSingleName() {
        return this.singleName;
    }

    public String getOrganization() {
        return this.organization;
    }

    public void setOrganization(String s) {
        this.organization = s;
    }

    public int getNameMode() {
        return nameMode;
    }

    public void setNameMode(int n) {
        this.nameMode = n;
    }

    /**
     * Uses the same test as the name methods, so it is false for every mode value other than 1.
     */
    public boolean isSingleName() {
        return nameMode == SINGLE_NAME_MODE;
    }

    public Vector<Task> getLinkedItems() {
        if (linkedItems == null) {
            linkedItems = new Vector<Task>();
        }
        return linkedItems;
    }

    public Vector<Invoice> getProperties() {
        if (properties == null) {
            properties = new Vector<Invoice>();
        }
        return properties;
    }

    public Vector<Receipt> getLeases() {
        if (leases == null) {
            leases = new Vector<Receipt>();
        }
        return leases;
    }

    /**
     * Unlike the other getters, a null list is not stored; changes to the returned empty Vector
     * are lost.
     */
    public Vector<BuildingSnapshot> getTransactions() {
        // A caller that needs to add items while the field is null must call setTransactions
        // first.
        if (transactions != null) {
            return transactions;
        }
        return new Vector<BuildingSnapshot>();
    }

    /**
     * Held as a double, so the sums of cents are not exact.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double d) {
        this.balance = d;
    }

    /**
     * Creates the list on first use.
     */
    public void addAttachment(Attachment attachment) {
        // Uses the same lazy creation as getAttachments, so adding before any getter call still
        // keeps the item in the stored list.
        if (this.attachments == null) {
            this.attachments = new Vector<Attachment>();
        }
        // Vector.add accepts null and duplicates, so both are stored as given.
        this.attachments.add(attachment);
    }

    public Vector<Attachment> getAttachments() {
        if (attachments == null) {
            attachments = new Vector<Attachment>();
        }
        return attachments;
    }

    /**
     * Built as an ArrayList, not a Vector like the other lists.
     */
    public List<Check> getSchedules() {
        if (schedules == null) {
            // Created lazily and stored like the Vectors, so items added to the returned list are
            // kept.
            schedules = new ArrayList<Check>();
        }
        return schedules;
    }

    public void setSchedules(List<Check> schedules) {
        this.schedules = schedules;
    }

    /**
     * Delegates to the shared PaymentTerms instance.
     */
    public int getTermsDays() {
        // The terms object is created with the client and never replaced, so setTermsDays changes
        // the same object that both terms getters read.
        return terms.getDays();
    }

    public String getTermsLabel() {
        return terms.getLabel();
    }

    public void setTermsDays(int nTerms) {
        terms.setDays(nTerms);
    }

    @Override
    public String getPhone() {
        return this.phone;
    }

    /**
     * Initialised together with the other fields when the object is built, despite being declared
     * last. isEmpty does not read it.
     */
    private String memo = "";

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
