/*
 * Holds one rental property: its address and contact text, a type string that is either MULTI_UNIT
 * or SINGLE_UNIT, its units, and the lists of records filed under it. The type decides how units
 * are reached. A single-unit building keeps one unit at index 0, which getFirstUnit, getUnitCode,
 * getClassifiedAd and the appliance accessors read through. A multi-unit building is changed
 * through addUnit, removeUnit and setUnits. Methods guarded for one type throw AppRuntimeException
 * on the other. Record lists are either made at construction or created empty on the first get and
 * then kept, and equality is by record ID alone.
 */
package com.drarara.core.data;

import com.selnovik.AppRuntimeException;
import com.selnovik.Attachment;
import com.selnovik.BuildingNames;
import com.selnovik.BuildingSnapshot;
import com.selnovik.StatusFilter;
import com.selnovik.Task;
import com.selnovik.TextUtils;
import com.drarara.core.data.accountdata.Transaction;

import java.io.Serializable;
import java.util.Vector;

public class Building extends NamedRecord 
	implements Serializable, DocumentOwner{
	/**
	 * The shown name that toString, getName and isEmpty read; setName and setName2 both write it.
	 */
	private String name2 = "";
	private String description = "";
	private String address = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	/**
	 * Any string can be stored through setType or the String constructors; isMultiUnit only
	 * matches MULTI_UNIT exactly, so every other value reads as single-unit there.
	 */
	private String type = SINGLE_UNIT;
	
	private String county = "";
	private String ownerName = "";
	private String phone = "";
	
	/**
	 * isEmpty treats only a positive value as content; zero and negative values count as empty.
	 */
	private int flags = 0;
	/**
	 * Holds the ownership code as its index and the ownership note as its name.
	 */
	private StatusFilter ownershipInfo = 
		new StatusFilter();
	/**
	 * Returned by getUnit for a single-unit building only while units is empty; it is never added
	 * to units.
	 */
	private BuildingUnit singleUnit = 
		new BuildingUnit();
	/**
	 * For a single-unit building index 0 is its one unit; the constructors add an empty unit
	 * there.
	 */
	private Vector<BuildingUnit> units = 
		new Vector<BuildingUnit>();
	private Vector<Task> bills;
	private Vector<Vendor> vendors = null;
	private Vector<Lease> extras = null;
	private Vector<Owner> taxes = null;
	private Vector<Transaction> transactions;
	private Vector<BuildingSnapshot> documents;
	private Vector<com.drarara.core.data.Attachment> notes;
	private Vector<Attachment> attachments;
		
	/**
	 * Shown by getUnitLabel for multi-unit buildings; setUnitCount overwrites it with the listed
	 * count.
	 */
	private int sequence = 0;
	
	public static final int NO_ID = -1;
	
	/**
	 * A multi-unit complex consisting of
	 * multiple units listed individually
	 */
	public static final String MULTI_UNIT = "Multi-unit";
	
	/**
	 * A single residence
	 */
	public static final String SINGLE_UNIT = "Single unit";
	
	/**
	 * Maps the flag to MULTI_UNIT or SINGLE_UNIT before the type test, so a single-unit building
	 * starts with one empty unit.
	 */
	public Building(boolean multiUnit) {
		setMultiUnit(multiUnit);
		if (isSingleUnit()) {
			units.add(new BuildingUnit());
		}
	}
	
	/**
	 * Stores the type as given; any type that is not MULTI_UNIT gets the default unit, so
	 * getFirstUnit works at once on a single-unit building.
	 */
	public Building(String type) {
		this.type = type;
		if (isSingleUnit()) {
			units.add(new BuildingUnit());
		}
	}
	
	public Building(String type, boolean filterAll) {
		this(type);
		setFilterAll(filterAll);
	}
	
	public Building(String type, String name) {
		this(type);
		this.name2 = name;
	}
	
	public Building(String type, String name, String address) {
		this(type);
		this.name2 = name;
		this.address = address;
	}
	
	public Building(String type, String name, boolean filterAll) {
		this(type, name);
		setFilterAll(filterAll);
	}
	
	/**
	 * Copies only the text fields and flags into a new Building of the same type; units, record
	 * lists, sequence, ownership details and the record ID are not carried over, and a single-unit
	 * copy gets its own fresh empty unit from the constructor.
	 */
	public Building copy() {
		Building copy = new Building(type);
		copy.setName2(name2);
		copy.setDescription(description);
		copy.setAddress(address);
		copy.setCity(city);
		copy.setState(state);
		copy.setZip(zip);
		copy.setCountry(country);
		copy.setCounty(county);
		copy.setOwnerName(ownerName);
		copy.setPhone(phone);
		copy.setFlags(flags);
		return copy;
	}
	
	/**
	 * The text comes from BuildingNames.displayName; getLabel and getDisplayName return the same.
	 */
	public String toText() {
		return BuildingNames.displayName(this);
	}

	/**
	 * Two buildings are equal when their IDs match, whatever their other fields hold.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if ((obj instanceof Building) == false) {
			return false;
		}
		
		return this.getID() == ((Building)obj).getID();	
	}
	
	public String getAddress() { 
		return address;
	}
	
	public String toString() {	
		// Falls back to the address when the name is null or blank, e.g. name "" and address "12
		// Elm St" prints as "12 Elm St".
		return TextUtils.isNullOrBlank(name2) ? address : name2;
	}

	public Vector<ExtraDetails> getUnitRecords() {
		// Multi-unit buildings throw here. With no units a new empty Vector is returned that the
		// building does not keep, so additions to it are lost; otherwise the first unit's charges
		// list is returned, created on that unit if needed.
		if (Building.MULTI_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030416pm");
		}
		if (units.size() <= 0) {
			return new Vector<ExtraDetails>();
		}
		return units.elementAt(0).getCharges();
	}
	
	public String getType() {
		return type;
	}

	/**
	 * Any non-blank text field, held unit, listed record, comment or positive flag makes the
	 * building non-empty; the default unit a single-unit constructor adds already counts, while
	 * transactions, documents, sequence and the fields further down are not checked.
	 */
	public boolean isEmpty() {
		if (TextUtils.isNullOrBlank(name2) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(description) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(address) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(city) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(state) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(zip) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(country) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(county) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(phone) == false) {
			return false;
		}
		if (TextUtils.isNullOrBlank(ownerName) == false) {
			return false;
		}
		if (units.size() > 0) {
			return false;
		}
		if ((bills != null) && (bills.size() > 0)) {
			return false;
		}
		if ((taxes != null) && (taxes.size() > 0)) {
			return false;
		}
		if ((vendors != null) && (vendors.size() > 0)) {
			return false;
		}
		if (this.getComments().size() > 0) {
			return false;
		}
		if ((extras != null) && (extras.size() > 0)) {
			return false;
		}
		if ((notes != null) && (notes.size() > 0)) {
			return false;
		}
		if ((attachments != null) && (attachments.size() > 0)) {
			return false;
		}
		if (flags > 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Return the city of this building
	 * @return the city of this building
	 */
	public String getCity() {
		return city;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getOwnerName() {
		return ownerName;
	}


	public String getDescription() {
		return description;
	}
	
	public String getCounty() {
		return county;
	}
		
	public String getName() {
		return name2;
	}

	/**
	 * Keeps the shown name in step with the record name, so a name set through NamedRecord is the
	 * one getName returns.
	 */
	@Override
	public void setName(String value) {
		super.setName(value);
		this.name2 = value;
	}
	
	public String getState() {
		return state;
	}
	
	/**
	 * Created empty on the first call and kept, so items a caller adds to the returned Vector stay
	 * with the building; the other lazy getters here work the same way.
	 */
	public Vector<Vendor> getVendors() {
		if (vendors == null) {
			vendors = new Vector<Vendor>();
		}
		return vendors;
	}

	public Vector<Owner> getTaxes() {
		if (this.taxes == null) {
			taxes = new Vector<Owner>();
		}
		return taxes;
	}

	public Vector<Task> getBills() {
		if (this.bills == null) {
			this.bills = new Vector<Task>();
		}
		return this.bills;
	}

	/**
	 * Stores the given Vector itself; null is accepted, and the next getVendors replaces it with
	 * an empty one.
	 */
	public void setVendors(Vector<Vendor> vendors) {
		this.vendors = vendors;
	}
	
	public void setTaxes(Vector<Owner> taxes) {
		this.taxes = taxes;
	}

	public void setBills(Vector<Task> bills) {
		this.bills = bills;
	}

	/**
	 * A null array leaves an empty list rather than null; the array setters for bills, vendors and
	 * extras do the same.
	 */
	public void setTaxes(Owner[] taxes) {
		this.taxes = new Vector<Owner>();
		if (taxes == null) {
			return;
		}
		for (int i = 0; i < taxes.length; i++) {
			this.taxes.add(taxes[i]);
		}
	}

	public void setBills(Task[] bills) {
		this.bills = new Vector<Task>();
		if (bills == null) {
			return;
		}
		for (int i = 0; i < bills.length; i++) {
			this.bills.add(bills[i]);
		}
	}
	
	public void setVendors(Vendor[] vendors) {		
		this.vendors = new Vector<Vendor>();
		if (vendors == null) {
			return;
		}
		for (int i = 0; i < vendors.length; i++) {
			this.vendors.add(vendors[i]);
		}
	}
	
	public void setExtras(Vector<Lease> extras) {
		this.extras = extras;
	}

	public void setExtras(Lease[] extras) {
		this.extras = new Vector<Lease>();
		if (extras == null) {
			return;
		}
		for (int i = 0; i < extras.length; i++) {
			this.extras.add(extras[i]);
		}
	}

	public Vector<Lease> getExtras() {
		if (extras == null) {
			extras = new Vector<Lease>();
		}
		return extras; 
	}

	/**
	 * Get the number of units in this building. 
	 * In single unit complexes this is always 1 
	 * @return the number of complex units 
	 * in this building
	 */
	public int getUnitCount() {
		// Order matters: a multi-unit building with no loaded units reports the count a list query
		// stored through setUnitCount, e.g. 12, but once one unit is added the real size, 1, is
		// reported. With neither, the -1 default fails the test and units.size() gives 0.
		if (SINGLE_UNIT.equals(type)) {
			return 1;
		}
		if (units.isEmpty() && listedUnitCount >= 0) {
			return listedUnitCount;
		}
		return units.size();
	}
	
	public Vector<BuildingUnit> getUnits() {

		// Single-unit buildings throw; their unit is reached through getFirstUnit or getUnit
		// instead.
		if (SINGLE_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030411pm");
		}

		if (this.units == null) {
			this.units = new Vector<BuildingUnit>();
		}
		return this.units;
	}
	
	public String getZip() {
		return zip;
	}
	
	public void setAddress(String value) {
		this.address = value;
	}
	
	/**
	 * Only the string changes; no unit is added or removed, so a building switched to single-unit
	 * keeps whatever units it already holds.
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Set the city
	 * @param value
	 */
	public void setCity(String value) {
		// The stored value is TextUtils.capitalize of the input, so getCity may differ from what
		// was passed; setCountry and setState work the same way.
		this.city = TextUtils.capitalize(value);
	}
	
	public void setCountry(String value) {
		this.country = TextUtils.capitalize(value);
	}
	
	public void setOwnerName(String value) {
		this.ownerName = value;
	}
	
	public void setDescription(String value) {
		this.description = value;
	}
	
	/**
	 * Unlike setName, changes only the shown name and does not call NamedRecord.setName.
	 */
	public void setName2(String value) {
		this.name2 = value;
	}

	public void setCounty(String value) {
		this.county = value;
	}

	/**
	 * Set the state
	 * @param value
	 */
	public void setState(String value) {
		this.state = TextUtils.capitalize(value);
	}
	
	public void setUnits(Vector<BuildingUnit> value) {
		// Stores the given Vector itself, which then backs getUnits, addUnit and removeUnit.
		if (SINGLE_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030410pm");
		}
		this.units = value;
	}
	
	/**
	 * Set the single unit, replacing any existing units.
	 * Applicable to single unit complexes only
	 * @param unit
	 */
	public void setUnit(BuildingUnit unit) {
				
		// Allowed for any type but MULTI_UNIT; a new one-element list replaces the old one, so any
		// previous unit objects are no longer held.
		if (MULTI_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030817pm");
		}
		
		Vector<BuildingUnit> list = 
			new Vector<BuildingUnit>();
		list.add(unit);
		this.units = list;
	}
	
	/**
	 * Set the code of the single unit of this building
	 * @param value the code of the unit
	 */
	public void setUnitCode(String value) {
		if (MULTI_UNIT.equals(type)) {
			throw new AppRuntimeException("1806031026pm");
		}
		// Writes the code onto the unit at index 0, through getFirstUnit and its checks.
		this.getFirstUnit().setCode(value);
	}
	
	/**
	 * Get the code of the single unit of this building
	 * @return the unit code
	 */
	public String getUnitCode() {

		if (MULTI_UNIT.equals(type)) {
			throw new AppRuntimeException("1906031210am");
		}
		
		return this.getFirstUnit().getCode();
	}

	public void setUnits(BuildingUnit[] value) {
		
		// The array must be non-null; its elements are copied into a new Vector and passed through
		// setUnits(Vector).
		if (SINGLE_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030409pm");
		}

		Vector<BuildingUnit> newValue = new Vector<BuildingUnit>();
		
		for (int i = 0; i < value.length; i++) {
			newValue.add(value[i]);
		}
		setUnits(newValue);
	}

	/**
	 * Get the first unit. Intended for single unit buildings
	 * only
	 * @return the first or default unit
	 */
	public BuildingUnit getFirstUnit() {
		// Multi-unit buildings throw AppRuntimeException; on an empty units list Vector.elementAt
		// throws ArrayIndexOutOfBoundsException.
		if (Building.MULTI_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030448pm");
		}
		return units.elementAt(0);
	}
	
	public BuildingUnit getUnit(int id) {
		
		// For SINGLE_UNIT the id is ignored and the unit at index 0 is returned.
		if (SINGLE_UNIT.equals(type)) {
			// Falls back to the detached singleUnit when no unit is held, so a single-unit caller
			// never gets null.
			return units.isEmpty() ? singleUnit : units.elementAt(0);
		}
		
		// Multi-unit lookup is a linear scan by record ID and returns null when no unit matches.
		for (int i = 0; i < units.size(); i++) {
			BuildingUnit unit = (BuildingUnit) units.elementAt(i);
			if (unit.getID() == id) {
				return unit;
			}
		}
		return null;
	}
	
	public void removeUnit(int id) {
		if (SINGLE_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030407pm");
		}
		// Removes units whose record ID matches; an unknown ID changes nothing.
		for (int i = 0; i < units.size(); i++) {
			BuildingUnit unit = (BuildingUnit) units.elementAt(i);
			if (unit.getID() == id) {
				units.remove(i);
			}
		}
	}
	
	/**
	 * Add a unit to this complex
	 * @param unit the unit to add
	 */
	public void addUnit(BuildingUnit unit) {
		if (SINGLE_UNIT.equals(type)) {
			throw new AppRuntimeException("0306030408pm");
		}
		units.add(unit);
	}
	
	public void setZip(String value) {
		this.zip = value;
	}
	
	/**
	 * Only the type changes; unlike the boolean constructor, this adds no default unit.
	 */
	public void setMultiUnit(boolean value) {
		if (value == true) {
			this.type = Building.MULTI_UNIT;
		} else {
			this.type = Building.SINGLE_UNIT;
		}
	}
	
	/**
	 * Defined as the negation of isMultiUnit, so any type other than MULTI_UNIT counts as single.
	 */
	public boolean isSingleUnit() {
		return !isMultiUnit();
	}
	
	public boolean isMultiUnit() {
		return MULTI_UNIT.equals(type);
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
	
	public Vector<BuildingSnapshot> getDocuments() {
		
		if (documents == null) {
			documents = new Vector<BuildingSnapshot>();
		}
		return documents;
	}
	

	public void setDocuments(Vector<BuildingSnapshot> value) {
		documents = value;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * A building keeps no address of its own, so a document emailed from it starts with no
	 * recipient.
	 */
	public String getEmailAddress() {
		return "";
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

	public int getSequence() {
		return sequence;
	}
	
	public void setSequence(int value) {
		sequence = value;
	}

	public String getUnitLabel() {
		// Single-unit buildings get a fixed label; others show sequence in decimal, e.g. "12"
		// after setUnitCount(12).
		if (isSingleUnit()) {
			return "Single-Residence Home";
		}
		return Integer.toString(getSequence());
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

	public int getFlags() {
		return flags;
	}
	
	public void setFlags(int value) {
		flags = value;
	}
	
	/**
	 * The code and note live in ownershipInfo as its index and name.
	 */
	public int getOwnershipCode() {
		return ownershipInfo.getIndex();
	}
	
	public void setOwnershipCode(int value) {
		ownershipInfo.setIndex(value);
	}

	public void setPhone(String value) {
		phone = value;
	}

	public void setOwnershipNote(String value) {
		ownershipInfo.setName(value);
	}

	public String getOwnershipNote() {
		return ownershipInfo.getName();
	}

	// Property details, status and the records filed under the building, as the building
	// screens and BuildingDao use them.
	private String purchasePrice = "";
	private String currentPrice = "";
	private String propertyTax = "";
	private int squareFeet = 0;
	private int buildingStatus = 0;
	/**
	 * -1 means no count was read; getUnitCount uses the value only when it is zero or more and no
	 * units are held.
	 */
	private int listedUnitCount = -1;
	private String address2 = "";
	private String fax = "";
	private Vector<com.selnovik.Charge> workOrders = new Vector<com.selnovik.Charge>();
	private Vector<Insurance> insurances = new Vector<Insurance>();
	private Vector<com.drarara.core.data.accountdata.AccountEntry> accountEntries = new Vector<com.drarara.core.data.accountdata.AccountEntry>();
	private Vector<com.selnovik.LandlordBuildingLink> landlordLinks = new Vector<com.selnovik.LandlordBuildingLink>();
	private Vector<Image2> images = new Vector<Image2>();
	private Vector<com.selnovik.Document2> auditLogs = new Vector<com.selnovik.Document2>();
	private Vector<Appliance> appliances = new Vector<Appliance>();
	private Vector<Mortgage> mortgages = new Vector<Mortgage>();

	/**
	 * These accessors are further names over the same fields and methods; both type getters return
	 * type, and setBuildingType goes through setType.
	 */
	public String getBuildingType() { return type; }

	public void setBuildingType(String value) { setType(value); }

	public String getUnitType() { return type; }

	public boolean hasMultipleUnits() { return isMultiUnit(); }

	public String getLabel() { return toText(); }

	public String getDisplayName() { return toText(); }

	public String getBuildingName() { return getName(); }

	/**
	 * getMainUnit and setMainUnit carry the single-unit rules of getFirstUnit and setUnit,
	 * including their exceptions.
	 */
	public BuildingUnit getMainUnit() { return getFirstUnit(); }

	public void setMainUnit(BuildingUnit unit) { setUnit(unit); }

	/**
	 * The unit count a building list query read; getUnitCount reports it while no units are held,
	 * and it is the sequence number getUnitLabel shows for a multi-unit building.
	 */
	public void setUnitCount(int count) { this.listedUnitCount = count; this.sequence = count; }

	public String getPurchasePrice() { return purchasePrice; }

	public void setPurchasePrice(String value) { this.purchasePrice = value; }

	public String getCurrentPrice() { return currentPrice; }

	public void setCurrentPrice(String value) { this.currentPrice = value; }

	public String getPropertyTax() { return propertyTax; }

	public void setPropertyTax(String value) { this.propertyTax = value; }

	public int getSquareFeet() { return squareFeet; }

	public void setSquareFeet(int value) { this.squareFeet = value; }

	public int getBuildingStatus() { return buildingStatus; }

	public void setBuildingStatus(int value) { this.buildingStatus = value; }

	/** The status picks the colour the building is listed in. */
	public int getColorIndex() { return buildingStatus; }

	public String getAddress2() { return address2; }

	public void setAddress2(String value) { this.address2 = value; }

	public String getFax() { return fax; }

	public void setFax(String value) { this.fax = value; }

	/** The advertisement text of a single-unit building is its unit's. */
	public String getClassifiedAd() { return getMainUnit().getClassifiedAd(); }

	/**
	 * Writes onto the unit at index 0, so it throws for multi-unit buildings just as
	 * getClassifiedAd does.
	 */
	public void setClassifiedAd(String value) { getMainUnit().setClassifiedAd(value); }

	public Vector<com.selnovik.Charge> getWorkOrders() { return workOrders; }

	/**
	 * Same list as getWorkOrders; the paired getters below for account entries, landlord links and
	 * images also share one field each.
	 */
	public Vector<com.selnovik.Charge> getWorkorders() { return workOrders; }

	/**
	 * The array must be non-null; its elements are copied into a new Vector, so later changes to
	 * the array do not reach the building. setInsurances works the same way.
	 */
	public void setWorkOrders(com.selnovik.Charge[] value) {
		workOrders = new Vector<com.selnovik.Charge>(java.util.Arrays.asList(value));
	}

	public Vector<Insurance> getInsurances() { return insurances; }

	public void setInsurances(Insurance[] value) {
		insurances = new Vector<Insurance>(java.util.Arrays.asList(value));
	}

	public Vector<com.drarara.core.data.accountdata.AccountEntry> getAccountEntries() { return accountEntries; }

	public Vector<com.drarara.core.data.accountdata.AccountEntry> getAccountingEntries() { return accountEntries; }

	public void setAccountEntries(Vector<com.drarara.core.data.accountdata.AccountEntry> value) { this.accountEntries = value; }

	public Vector<com.selnovik.LandlordBuildingLink> getLandlordBuildingLinks() { return landlordLinks; }

	public Vector<com.selnovik.LandlordBuildingLink> getLandlordLinks() { return landlordLinks; }

	public void setLandlordBuildingLinks(Vector<com.selnovik.LandlordBuildingLink> value) { this.landlordLinks = value; }

	public Vector<Image2> getImages() { return images; }

	public Vector<Image2> getPictures() { return images; }

	public void setImages(Vector<Image2> value) { this.images = value; }

	public Vector<com.selnovik.Document2> getAuditLogs() { return auditLogs; }

	public void setAuditLogs(Vector<com.selnovik.Document2> value) { this.auditLogs = value; }

	/**
	 * A single-unit building's appliances are its unit's, which the unit's save stores and its load
	 * reads back.
	 */
	public Vector<Appliance> getAppliances() { return hasOwnUnit() ? getFirstUnit().getAppliances() : appliances; }

	public void setAppliances(Vector<Appliance> value) {
		// Routes to the first unit when hasOwnUnit holds and otherwise to the building's own list,
		// so changing the type or units between a set and a get switches which list is seen.
		if (hasOwnUnit()) getFirstUnit().setAppliances(value);
		else this.appliances = value;
	}

	/**
	 * True for any type but MULTI_UNIT when at least one unit is held, e.g. a freshly built
	 * single-unit building.
	 */
	private boolean hasOwnUnit() { return !MULTI_UNIT.equals(type) && !units.isEmpty(); }

	public Vector<Mortgage> getMortgages() { return mortgages; }

	public void setMortgages(Vector<Mortgage> value) { this.mortgages = value; }
}
