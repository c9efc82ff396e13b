/*
 * Holds one unit of a building: its shown name, code, email, capacity, occupant count, a string
 * attribute table, an optional tenant and the lists of records filed under it. Building keeps
 * these units in its units list. It reads the first one for single-unit buildings and searches by
 * record ID for multi-unit ones. baseId and currentId start at -1, and setBaseId moves currentId
 * with it. Lists are either made at construction or created empty on the first get and then kept,
 * and equality is by record ID alone.
 */
package com.drarara.core.data;

import com.selnovik.Attachment;
import com.selnovik.Task;
import com.selnovik.TextUtils;
import com.drarara.core.data.accountdata.Transaction;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class BuildingUnit extends NamedRecord 
	implements Serializable, DocumentOwner{
	
	/**
	 * The shown name that toString, getName and isEmpty use; setName, setUnitNumber and setName3
	 * write it.
	 */
	private String name = "";
	private String email = "";
	private String code = ""; 
	/**
	 * -1 means unset; isEmpty treats any other value, including 0, as content, and baseId follows
	 * the same rule.
	 */
	private int capacity = -1;
	private int baseId = -1;
	private int currentId = -1;
	private int occupants = 0;
	private Vector<ExtraDetails> 
		charges;
	/**
	 * A Hashtable, so putAttribute and replaceAttribute throw NullPointerException on a null name
	 * or value.
	 */
	private Hashtable<String, String> 
		attributes = new Hashtable<String, String>();
	private Vector<Task> items;
	private Vector<Vendor> vendors = new Vector<Vendor>();
	private Vector<Transaction> transactions;
	private Vector<com.drarara.core.data.Attachment> notes;
	private Vector<Attachment> attachments;
	private Tenant tenant;
	
	public BuildingUnit() {
	}
	
	public BuildingUnit(String value) {
		this.name = value;
	}

	/**
	 * Equal when the record IDs match, regardless of name, code or lists.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if ((obj instanceof BuildingUnit) == false) {
			return false;
		}
		
		return this.getID() == ((BuildingUnit)obj).getID();	
	}
	

	public String toString() {	
		return name;
	}
	
	/**
	 * Empty only when the text fields are blank, capacity and baseId are still -1, no charges,
	 * attributes, items, vendors, comments, notes or attachments are held, and occupants is not
	 * positive; currentId, tenant and the fields further down are not checked.
	 */
	public boolean isEmpty() {
		if (TextUtils.isNullOrBlank(name) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(email) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(code) == false) {
			return false;
		}
		if (capacity != -1) {
			return false;
		}
		if (baseId != -1) {
			return false;
		}
		if ((charges != null) && (charges.size() > 0)) {
			return false;
		}
		if (attributes.size() > 0) {
			return false;
		}
		if ((items != null) && (items.size() > 0)) {
			return false;
		}
		if ((vendors != null) && (vendors.size() > 0)) {
			return false;
		}
		if (this.getComments().size() > 0) {
			return false;
		}
		if ((notes != null) && (notes.size() > 0)) {
			return false;
		}
		if ((attachments != null) && (attachments.size() > 0)) {
			return false;
		}
		if (occupants > 0) {
			return false;
		}
		return true;
	}
	
	public int getBaseId() {
		return baseId;
	}
	
	/**
	 * Also resets currentId: setBaseId(7) makes both 7, a later setCurrentId(9) leaves baseId at
	 * 7, and calling setBaseId again discards that 9.
	 */
	public void setBaseId(int value) {
		baseId = value;
		this.currentId = baseId;
	}
	
	public int getCurrentId() {
		return currentId;
	}
	
	public void setCurrentId(int value) {
		currentId = value;
	}
	
	public int getCapacity() {
		return capacity;
	}
	
	public void setCapacity(int value) {
		capacity = value;
	}
	
	public Hashtable<String, String> getAttributes() {
		return attributes;
	}
	
	public Vector<Vendor> getVendors() {

		if (vendors == null) {
			vendors = new Vector<Vendor>();
		}
		return vendors;
	}

	public void setVendors(Vector<Vendor> value) {
		vendors = value;
	}

	/**
	 * A null array leaves an empty list rather than null.
	 */
	public void setVendors(Vendor[] value) {
		vendors = new Vector<Vendor>();
		if (value == null) {
			return;
		}
		for (int i = 0; i < value.length; i++) {
			vendors.add(value[i]);
		}
	}
	
	public void setAttributes(Hashtable<String, String> value) {
		attributes = value;
	}
	
	public void putAttribute(String name, String value) {
		attributes.put(name, value);
	}
	
	public void removeAttribute(String name) {
		attributes.remove(name);
	}
	
	/**
	 * Removes, then puts, so the name ends up mapped to the new value whether or not it was
	 * present.
	 */
	public void replaceAttribute(String name, String value) {
		attributes.remove(name);
		attributes.put(name, value);
	}
	
	public String getName() {
		return name;
	}

	/**
	 * Keeps the shown name in step with the record name, so a name set through NamedRecord is the
	 * one getName returns.
	 */
	@Override
	public void setName(String value) {
		super.setName(value);
		this.name = value;
	}

	/**
	 * Get charges
	 * @return the charges for this unit
	 */
	public Vector<ExtraDetails> getCharges() {

		// Created empty on the first call and kept, so Building.getUnitRecords hands out this same
		// list.
		if (this.charges == null) {
			this.charges = new Vector<ExtraDetails>();
		}
		return this.charges;
	}

	/**
	 * Get the service requests for this unit
	 * @return the service requests for this unit
	 */
	public Vector<Task> getItems() {

		if (items == null) {
			items = new Vector<Task>();
		}
		return items;
	}

	/**
	 * Set charges
	 * @param charges
	 */
	public void setCharges(Vector<ExtraDetails> charges) {
		this.charges = charges;
	}

	/**
	 * Set the service requests for this unit
	 * @param items
	 */
	public void setItems(Vector<Task> items) {
		this.items = items;
	}

	/**
	 * The array must be non-null, unlike in setVendors(Vendor[]); its elements are copied into a
	 * new Vector, and setCharges(ExtraDetails[]) has the same rule.
	 */
	public void setItems(Task[] items) {
		this.items = new Vector<Task>();
		for (int i = 0; i < items.length; i++) {
			this.items.add(items[i]);
		}
	}

	/**
	 * Set charges
	 * @param charges
	 */
	public void setCharges(ExtraDetails[] charges) {
		this.charges = new Vector<ExtraDetails>();
		for (int i = 0; i < charges.length; i++) {
			this.charges.add(charges[i]);
		}
	}
	
	/**
	 * Unlike setName, writes only the shown name and does not call NamedRecord.setName.
	 */
	public void setName3(String name) {
		this.name = name;
	}
	
	public String getCode() {
		return code;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Same field as getEmail.
	 */
	public String getEmailAddress() {
		return email;
	}

	public void setCode(String value) {
		code = value;
	}

	public void setEmail(String value) {
		email = value;
	}

	public Vector<Transaction> getTransactions() {
		if (transactions == null) {
			transactions = new Vector<Transaction>();
		}
		return transactions;
	}
	
	public void setTransactions(Vector<Transaction> value) {
		transactions = value;
	}
	
	public Vector<com.drarara.core.data.Attachment> getNotes() {
		if (notes == null) {
			notes = new Vector<com.drarara.core.data.Attachment>();
		}
		return notes;
	}

	public void setNotes(Vector<com.drarara.core.data.Attachment> notes) {
		this.notes = notes;
	}

	public Tenant getTenant() {
		return tenant;
	}
	
	public void setTenant(Tenant value) {
		tenant = value;
	}

	public Vector<Attachment> getAttachments() {
		if (attachments == null) {
			attachments = new Vector<Attachment>();
		}
		return attachments;
	}
	
	public void setAttachments(Vector<Attachment> value) {
		attachments = value;
	}

	public int getOccupants() {
		return occupants;
	}

	public void setOccupants(int value) {
		occupants = value;
	}

	// Unit details and the records filed under the unit, as the unit screens and BuildingUnitDao
	// use them.
	private String description = "";
	private String classifiedAd = "";
	/**
	 * -1 until setBuildingID or setBuildingId stores a value; both setters write this field.
	 */
	private int buildingID = -1;
	/**
	 * -1 means unset here, while Building starts its square footage at 0.
	 */
	private int squareFeet = -1;
	private int tenantId = -1;
	private int assignedTenantId = -1;
	private Vector<Appliance> appliances = new Vector<Appliance>();
	private Vector<com.selnovik.Charge> workOrders = new Vector<com.selnovik.Charge>();
	private Vector<com.drarara.core.data.accountdata.AccountEntry> accountEntries = new Vector<com.drarara.core.data.accountdata.AccountEntry>();
	private Vector<Image2> images = new Vector<Image2>();
	private Vector<com.selnovik.Document2> auditLog = new Vector<com.selnovik.Document2>();

	/**
	 * Goes through setName, so both the shown name and the record name change.
	 */
	public void setUnitNumber(String value) { setName(value); }

	public String getDescription() { return description; }

	public void setDescription(String value) { this.description = value; }

	public String getClassifiedAd() { return classifiedAd; }

	public void setClassifiedAd(String value) { this.classifiedAd = value; }

	public int getBuildingID() { return buildingID; }

	public int getBuildingId() { return buildingID; }

	public void setBuildingID(int value) { this.buildingID = value; }

	public void setBuildingId(int value) { this.buildingID = value; }

	public int getSquareFeet() { return squareFeet; }

	public void setSquareFeet(int value) { this.squareFeet = value; }

	/** The tenant living in the unit when it was loaded, or -1. */
	public int getTenantId() { return tenantId; }

	public void setTenantId(int value) { this.tenantId = value; }

	/** The tenant chosen for the unit on screen, or -1; saving moves that tenant into the unit. */
	public int getAssignedTenantId() { return assignedTenantId; }

	public Vector<Appliance> getAppliances() { return appliances; }

	public void setAppliances(Vector<Appliance> value) { this.appliances = value; }

	public Vector<com.selnovik.Charge> getWorkOrders() { return workOrders; }

	public Vector<com.selnovik.Charge> getWorkorders() { return workOrders; }

	/**
	 * The array must be non-null; its elements are copied into a new Vector.
	 */
	public void setWorkOrders(com.selnovik.Charge[] value) {
		workOrders = new Vector<com.selnovik.Charge>(java.util.Arrays.asList(value));
	}

	public Vector<com.drarara.core.data.accountdata.AccountEntry> getAccountEntries() { return accountEntries; }

	public Vector<com.drarara.core.data.accountdata.AccountEntry> getAccountingEntries() { return accountEntries; }

	public void setAccountEntries(Vector<com.drarara.core.data.accountdata.AccountEntry> value) { this.accountEntries = value; }

	public Vector<Image2> getImages() { return images; }

	public Vector<Image2> getPictures() { return images; }

	public void setImages(Vector<Image2> value) { this.images = value; }

	public Vector<com.selnovik.Document2> getAuditLog() { return auditLog; }

	/**
	 * Returns the same list as getAuditLog, so changes through either are seen by both.
	 */
	public Vector<com.selnovik.Document2> getDocuments() { return auditLog; }

	public void setAuditLog(Vector<com.selnovik.Document2> value) { this.auditLog = value; }
}
