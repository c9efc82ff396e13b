/*
 * Models a vendor as a named record with its own name, address and phone text, plus lists linking
 * it to buildings, tenants, contracts, payments, accounts, tasks and reports. Most of those lists
 * stay null until a getter or add method first creates them, while workOrders, accountEntries and
 * auditLogs start as empty vectors. Setters taking a vector store the caller's object itself, and
 * setters taking an array build a new vector. isEmpty and copy read both the vendor name and the
 * inherited record name, so editing one never updates the other.
 */
package com.drarara.core.data;

import com.selnovik.Attachment;
import com.selnovik.Check;
import com.selnovik.Client;
import com.selnovik.TextUtils;
import com.selnovik.Task;
import com.drarara.core.data.accountdata.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * A vendor keeps its own name apart from the inherited record name. getName and setVendorName use
 * the vendor name, while the inherited setName and getRecordName use the record name.
 */
public class Vendor extends NamedRecord implements Serializable, DocumentOwner
{
	/**
	 * toString returns this field, and copy carries it over through setVendorName.
	 */
	private String name = "";
	private String contactName = "";
	private String address ="";   
	private String city ="";   
	private String state ="";   
	private String country ="";   
	private String zip ="";   
	private String phone = "";      
	
	/**
	 * These lists start null, and each getter creates an empty one on first read.
	 */
	private Vector<Building> buildings;
	private Vector<Tenant> tenants;
	private Vector<Client> contracts;
	private Vector<Task> payments;
	private Vector<Transaction> accounts;
	private Vector<Attachment> tasks;
	private java.util.List<Check> reports;
	
	public Vendor(){}
	
	public Vendor(boolean isFilterAll)
	{
		this();
		setFilterAll(isFilterAll);
	}
	
	public Vendor(String name)
	{
		this();
		// Only the vendor name is set here; the inherited record name is not touched.
		this.name = name;
	}
	
	/**
	 * Copies only the text fields and the record name. ID, comments and all linked lists keep
	 * their defaults, so the copy holds NO_DATA_ID and counts as a new record.
	 */
	public Vendor copy()
	{
		// Built with the no-argument constructor, so the isFilterAll flag is not carried over
		// either.
		Vendor vendor = new Vendor();
		vendor.setVendorName(name);
		vendor.setContactName(contactName);
		vendor.setAddress(address);
		vendor.setCity(city);
		vendor.setState(state);
		vendor.setCountry(country);
		vendor.setZip(zip);
		vendor.setPhone(phone);		
		// Copied separately because setVendorName fills only the vendor's own name field.
		vendor.setName(getRecordName());
		return vendor;
	}
	
	/**
	 * Accounts are not checked, so a vendor holding only accounts still counts as empty.
	 */
	@Override
	public boolean isEmpty()
	{		
		if(!TextUtils.isNullOrBlank(name))return false;
		if(!TextUtils.isNullOrBlank(contactName))return false;		
		if(!TextUtils.isNullOrBlank(address))return false;		
		if(!TextUtils.isNullOrBlank(city))return false;		
		if(!TextUtils.isNullOrBlank(state))return false;				
		if(!TextUtils.isNullOrBlank(country))return false;		
		if(!TextUtils.isNullOrBlank(zip))return false;		
		if(!TextUtils.isNullOrBlank(phone))return false;		
		if(!TextUtils.isNullOrBlank(getRecordName()))return false;		
		// Reads the fields directly rather than through the getters, so checking emptiness never
		// creates the lazy vectors.
		if(buildings != null && buildings.size() > 0)return false;				
		if(tenants != null && tenants.size() > 0)return false;		
		if(contracts != null && contracts.size() > 0)return false;		
		if(payments != null && payments.size() > 0)return false;		
		if(tasks != null && tasks.size() > 0)return false;		
		if(reports != null && reports.size() > 0)return false;
		if(getComments().size() > 0)return false;
		return true;
	}
	
	public Vector<Building> getBuildings()
	{
		if(buildings == null)buildings = new Vector<Building>();		
		return buildings;
	}
	
	public void setBuildings(Vector<Building> b)
	{
		this.buildings = b;
	}
	
	public void setPayments(Vector<Task> payments)
	{
		// Stores the caller's vector itself; null is allowed, and getPayments then creates an
		// empty one.
		this.payments = payments;
	}
	
	public Vector<Task> getPayments()
	{
		if(payments == null)payments = new Vector<Task>();
		return payments;
	}
	
	/**
	 * Null leaves an empty list instead of failing.
	 */
	public void setPayments(Task[] resources)
	{
		this.payments = new Vector<Task>();
		
		if(resources == null)return;		
		for(int i = 0; i < resources.length; ++i) {
			payments.add(resources[i]);
		}		
	}
	
	/**
	 * Returns null if setVendorName was given null.
	 */
	@Override public String toString() { 
		return name;
	}
	    
  public void setBuildings(Building[] buildingsArray)
  {         
      // The new vector replaces the old one before the null check, so a null array clears the
      // list.
      this.buildings = new Vector<Building>();
      if(buildingsArray == null)return;

      for(int i=0; i<buildingsArray.length; i++)
      {
         this.buildings.add(buildingsArray[i]);
      }                
  }
  
	 public Vector<Tenant> getTenants()
   {
   	if(tenants == null)tenants = new Vector<Tenant>();   	
   	return tenants;
   }

	 public void setTenants(Vector<Tenant> a)
   {
       this.tenants = a;
   }

   /**
    * Builds the new list first and then assigns it in one step. A null array gives an empty list.
    */
   public void setTenants(Tenant[] tens)
   {
   	if (tens == null)
   	{
   		tenants = new Vector<Tenant>();
  		return;	
   	}
   	
   	// Null elements in the array are kept as null entries, since Vector accepts them.
   	Vector<Tenant> tempTenants = new Vector<Tenant>();
   	for (int i = 0; i < tens.length; ++i)
   	{
   		tempTenants.add(tens[i]);
   	}
   	
   	setTenants(tempTenants);                
   }

   public Vector<Client> getContracts()
   {
   	if(contracts == null)contracts = new Vector<Client>();
   	return contracts;
   }

	 public void setContracts(Vector<Client> contracts)
   {
	     this.contracts = contracts;
   }

   
	public String getContactName()
	{
		return contactName;
	}
	
	public void setContactName(String contactName)
	{
		this.contactName = contactName;
	}
	
	public String getAddress()
	{
		return address;
	}
	
	public String getCity()
	{
		return city;
	}
	
	public String getCountry()
	{
		return country;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getPhone()
	{
		return phone;
	}
	
	public String getState()
	{
		return state;
	}
	
	public String getZip()
	{
		return zip;
	}
	
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	/**
	 * City, state and country are capitalized; address, zip and phone are stored as given.
	 */
	public void setCity(String city)
	{
		this.city = TextUtils.capitalize(city);
	}
	
	public void setCountry(String country)
	{
		this.country = TextUtils.capitalize(country);
	}
	
	public void setVendorName(String name)
	{
		this.name = name;
	}
	
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	public void setState(String state)
	{
		this.state = TextUtils.capitalize(state);
	}
	
	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public Vector<Transaction> getAccounts()
	{
		if(accounts == null)accounts = new Vector<Transaction>();
		return accounts;
	}

	public void setAccounts(Vector<Transaction> accounts)
	{
		this.accounts = accounts;
	}
	
	 public void addTask(Attachment task)
   {
     // Creates the list on first use, so adding works even after setTasks stored null.
     if(tasks == null)
      {
        tasks = new Vector<Attachment>();
      }
     this.tasks.add(task);
   }

   public Vector<Attachment> getTasks()
   {
     if(tasks == null)
        {
           tasks = new Vector<Attachment>();
        }
     return tasks;
   }

   public void setTasks(Vector<Attachment> a)
   {
       this.tasks = a;
   }

   /**
	 * @return the reports
	 */
	public java.util.List<Check> getReports()
	{
		// Creates an ArrayList rather than a Vector when none is set, and setReports accepts any
		// List implementation.
		if(reports == null)reports = new ArrayList<Check>();
		return reports;
	}

	/**
	 * @param reports the reports to set
	 */
	public void setReports(java.util.List<Check> reports)
	{
		this.reports = reports;
	}

	// Contact details and the records filed under the vendor, as the vendor screens and
	// VendorStore use them.
	private String email = "";
	/**
	 * Unlike the lists above, these start as empty vectors and isEmpty does not check them, so a
	 * vendor holding only work orders, account entries, audit logs or an email still counts as
	 * empty.
	 */
	private Vector<com.selnovik.Charge> workOrders = new Vector<com.selnovik.Charge>();
	private Vector<com.drarara.core.data.accountdata.AccountEntry> accountEntries = new Vector<com.drarara.core.data.accountdata.AccountEntry>();
	private Vector<com.selnovik.Document2> auditLogs = new Vector<com.selnovik.Document2>();

	public String getEmail() { return email; }

	public String getEmailAddress() { return email; }

	public void setEmail(String email) { this.email = email; }

	/**
	 * Uses the same null-or-blank test that isEmpty applies to the text fields.
	 */
	public boolean hasEmail() { return !TextUtils.isNullOrBlank(email); }

	public String getPhoneNumber() { return getPhone(); }

	public void setPhoneNumber(String phone) { setPhone(phone); }

	/**
	 * Vendors keep a single phone field, so getPhone, getPhoneNumber and getWorkPhone all give the
	 * same value.
	 */
	public String getWorkPhone() { return getPhone(); }

	public Vector<com.selnovik.Charge> getWorkOrders() { return workOrders; }

	/**
	 * Both spellings return the same vector, so a change made through either is seen through the
	 * other.
	 */
	public Vector<com.selnovik.Charge> getWorkorders() { return workOrders; }

	public void setWorkOrders(com.selnovik.Charge[] value) {
		// Copies the array into a new vector, so later changes to the array do not reach the list;
		// the array must not be null, unlike the arrays given to setPayments, setBuildings and
		// setTenants.
		workOrders = new Vector<com.selnovik.Charge>(java.util.Arrays.asList(value));
	}

	public Vector<com.drarara.core.data.accountdata.AccountEntry> getAccountEntries() { return accountEntries; }

	public void setAccountEntries(Vector<com.drarara.core.data.accountdata.AccountEntry> value) { this.accountEntries = value; }

	public Vector<com.selnovik.Document2> getAuditLogs() { return auditLogs; }

	/**
	 * Returns the same vector as getAuditLogs.
	 */
	public Vector<com.selnovik.Document2> getDocuments() { return auditLogs; }

	public void setAuditLogs(Vector<com.selnovik.Document2> value) { this.auditLogs = value; }

	/**
	 * Checks and reports are one list; going through getReports means an empty list is created
	 * when none is set.
	 */
	public java.util.List<Check> getChecks() { return getReports(); }

	public void setChecks(java.util.List<Check> value) { setReports(value); }
}
