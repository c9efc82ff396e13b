/*
 * Models a tenant that is either an individual or a company, together with address, phone and tax
 * fields and the many lists of records filed under it. Most of the older lists stay null until
 * their getter or add method first creates them, while the lists declared further down are created
 * when the object is built. A single TenantStatus object holds the status code that several
 * differently named setters all write. Text for display comes from formatName for the name, and
 * from the lease with the latest start date for the start, end and rent text. Identity comes from
 * the inherited ID alone.
 */
package com.drarara.core.data;

import com.selnovik.Attachment;
import com.selnovik.BasicEntity;
import com.selnovik.Check;
import com.selnovik.ContactRecord;
import com.selnovik.Contactable;
import com.selnovik.DataListUtils;
import com.selnovik.DateUtils;
import com.selnovik.DatedNote;
import com.selnovik.DetailedRecord;
import com.selnovik.PersonRecord;
import com.selnovik.RecurringCharge;
import com.selnovik.Task;
import com.selnovik.TenantStatus;
import com.selnovik.TextUtils;
import com.drarara.core.data.accountdata.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Gets its stored name from NamedRecord, but getName returns the display name built from the
 * person or company fields.
 */
public class Tenant extends NamedRecord implements Contactable, Serializable
{
		public static final int INDIVIDUAL_TYPE = 0;
		public static final int COMPANY_TYPE = 1;		
		
		/**
		 * Marks an ID as unset for ownerId, leaseId, unitID and buildingID, and isEmpty treats any
		 * other value as data.
		 */
		private static final int NO_VALUE = -1;       
		
    private int type = INDIVIDUAL_TYPE;                                  
    
    private String companyName ="";
    private String tradeName = "";
    private String firstName="";
    private String lastName="";
    private String address="";
    private String city="";
    private String state="";
    private String zip="";
    private String country="";
    private String homePhone="";
    private String workPhone="";
    private String mobilePhone="";
    private String email="";
    private String note ="";
    private int ownerId = NO_VALUE;
    private int leaseId = NO_VALUE;
    /**
     * Holds the status code that getBillingCode, getTenantStatus and the three status setters
     * further down all read or write.
     */
    private TenantStatus billing = new TenantStatus();
    /**
     * Starts at the DateUtils unset date, and isEmpty checks it with DateUtils.isUnset rather than
     * against null.
     */
    private LocalDate moveInDate = DateUtils.getUnsetDate();
    private String taxId="";
    private String driversLicense="";
    
    /**
     * These lists start as null; their getters and add methods create them on first use, and their
     * remove methods do nothing while they are still null.
     */
    private Vector<BasicEntity> recurringCharges;
    private Vector<BasicEntity> oneTimeCharges;
    private Vector<DetailedRecord> attachments;
    private Vector<ContactRecord> contactLogs;
    private Vector<DatedNote> reminders;
    private Vector<RecurringCharge> notices;
    private Vector<PersonRecord> serviceRequests;
    private Vector<Vendor> vendors;       
   
    private Vector<Task> payments;
    /**
     * Created at construction, unlike the lists above, although getAccounts still guards against
     * null in case setAccounts stored null.
     */
    private Vector<Transaction> accounts = new Vector<Transaction>();
    private Vector<Invoice> deposits;
    private Vector<Receipt> transactions;
    private Vector<Expense> expenses;                
    private Vector<Attachment> tasks;
    private java.util.List<Check> reports;
    private Building building;
    private BuildingUnit unit;
    
    
    public Tenant(){}
    
    public Tenant(boolean isFilterAll)
    {
    		this();
    		setFilterAll(isFilterAll);
    }
    
    /**
     * Fills only the type and the name fields, so the address fields keep their empty defaults.
     */
    public Tenant(int type, String firstName, String lastName, String cName, String tName)
    {     
    		this.type = type;
        this.firstName = firstName;
        this.lastName = lastName; 
        this.companyName = cName;
        this.tradeName = tName;
    }
    
    /**
     * Leaves the type at INDIVIDUAL_TYPE and assigns city, state and country directly, which skips
     * the capitalisation the setters apply. The parameters come as country then zip, but both are
     * stored in the right fields.
     */
    public Tenant( String firstName,String lastName, String address, String city, String state, String country,String zip)
    {        
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;        
    }
    
    /**
     * Builds an individual with empty company and trade names, then sets the filter flag inherited
     * from BaseRecord.
     */
    public Tenant(String firstName,String lastName, boolean isFilterAll)
    {
    		this(INDIVIDUAL_TYPE, firstName, lastName, "", "");
    		setFilterAll(isFilterAll);
    }              
    
    public int compareByName(Tenant ten)
    { 
        // A null argument always sorts after this tenant.
        if(ten == null)return -1;

        int result = getDisplayName().compareTo(ten.getDisplayName());

        // Equal display names fall back to the difference of the IDs; for example, IDs 7 and 3
        // give 4, so the tenant with ID 7 sorts after the one with ID 3.
        if(result == 0)return getID()- ten.getID();
        else return result;
    }

		/**
		 * @return the note
		 */
		public String getNote()
		{
			return note;
		}

		/**
		 * @param note the note to set
		 */
		public void setNote(String note)
		{
			this.note = note;
		}

		/**
		 * @return the companyName
		 */
		public String getCompanyName()
		{
			return companyName;
		}

		/**
		 * @param companyName the companyName to set
		 */
		public void setCompanyName(String companyName)
		{
			this.companyName = companyName;
		} 
		
		/**
		 * A type code other than 0 or 1 makes both isCompany and isIndividual return false.
		 */
		public boolean isCompany()
		{
			return type == COMPANY_TYPE;
		}
		
		public boolean isIndividual()
		{
			return type == INDIVIDUAL_TYPE;
		}

		/**
		 * @return the type
		 */
		public int getType()
		{
			return type;
		}

		/**
		 * @param type the type to set
		 */
		public void setType(int type)
		{
			this.type = type;
		}

		/**
		 * @return the tradeName
		 */
		public String getTradeName()
		{
			return tradeName;
		}

		/**
		 * @param tradeName the tradeName to set
		 */
		public void setTradeName(String tradeName)
		{
			this.tradeName = tradeName;
		}

		/**
		 * @return the email
		 */
		public String getEmailAddress()
		{
			// Returns the same field as getEmail.
			return email;
		}

		/**
		 * @param email the email to set
		 */
		public void setEmail(String email)
		{
			this.email = email;
		}

		/**
		 * @return the taxId
		 */
		public String getTaxId()
		{
			return taxId;
		}

		/**
		 * @param taxId the taxId to set
		 */
		public void setTaxId(String taxId)
		{
			this.taxId = taxId;
		}

		/**
		 * @return the driversLicense
		 */
		public String getDriversLicense()
		{
			return driversLicense;
		}

		/**
		 * @param driversLicense the driversLicense to set
		 */
		public void setDriversLicense(String driversLicense)
		{
			this.driversLicense = driversLicense;
		}

		@Override
		public String getEmail()
		{
			return email;
		}
		
		@Override
		public boolean equals(Object object)
		{
			// Only the ID is compared, so two tenants with the same ID are equal whatever their
			// names. A subclass instance also passes this check, unlike BaseRecord's exact class
			// match.
			if(object == null)return false;		
			if(!(object instanceof Tenant))return false;                   
	            
			return ((Tenant)object).getID() == getID();
		}
		
		public static String[] getBillingOptions()
		{
			// Passes the TenantStatus names straight through.
			return TenantStatus.getNames();
		}
		
    public void copyAddressFrom(Building building)
    {
       // Uses the setters, so city, state and country are capitalised while address and zip are
       // copied as they are. A null building throws on the first call.
       setAddress(building.getAddress());
       setCity(building.getCity());
       setZip(building.getZip());
       setState(building.getState());
       setCountry(building.getCountry());
    }
    
    public int getOwnerId()
    {
    	return ownerId;
    }
    
    public void removeAttachment(DetailedRecord attachment)
    {
    	// Removing from a list that was never created does nothing, and Vector.remove drops only
    	// the first equal element.
    	if(attachments != null)attachments.remove(attachment);
    }
    
    public void removeContactLog(ContactRecord contactLog)
    {
    	if(contactLogs != null)contactLogs.remove(contactLog);
    }
    
    public void removeServiceRequest(PersonRecord serviceRequest)
    {
    	if(serviceRequests != null)serviceRequests.remove(serviceRequest);
    }
    
    @Override
    public boolean isEmpty()
    {
    	// Returns false as soon as any text field is non-blank, any ID is set, the move-in date is
    	// set or any listed collection has entries. Collections and fields that are not named
    	// here, such as accounts, leases and contactName, do not affect the result.
    	if(!TextUtils.isNullOrBlank(firstName))return false;
    	if(!TextUtils.isNullOrBlank(lastName))return false;    	    	
    	if(!TextUtils.isNullOrBlank(companyName))return false;
    	if(!TextUtils.isNullOrBlank(tradeName))return false;
    	if(!TextUtils.isNullOrBlank(address))return false;
    	if(!TextUtils.isNullOrBlank(city))return false;
    	if(!TextUtils.isNullOrBlank(state))return false;
    	if(!TextUtils.isNullOrBlank(zip))return false;
    	if(!TextUtils.isNullOrBlank(country))return false;
    	if(!TextUtils.isNullOrBlank(homePhone))return false;
    	if(!TextUtils.isNullOrBlank(workPhone))return false;
    	if(!TextUtils.isNullOrBlank(mobilePhone))return false;    	    	
    	if(!TextUtils.isNullOrBlank(email))return false;
    	if(!TextUtils.isNullOrBlank(note))return false;
    	if(!TextUtils.isNullOrBlank(getRecordName()))return false;
    	if(ownerId != NO_VALUE)return false;
    	if(leaseId != NO_VALUE)return false;    	    	
    	if(!DateUtils.isUnset(moveInDate))return false;   	    	   	    	    	    	    	    	
    	if(recurringCharges != null && recurringCharges.size() > 0)return false;
    	if(oneTimeCharges != null && oneTimeCharges.size() > 0)return false;    	    	
    	if(attachments != null && attachments.size() > 0)return false;
    	if(contactLogs != null && contactLogs.size() > 0)return false;
    	if(reminders != null && reminders.size() > 0)return false;
    	if(notices != null && notices.size() > 0)return false;
    	if(serviceRequests != null && serviceRequests.size() > 0)return false;
    	if(vendors != null && vendors.size() > 0)return false;
    	if(payments != null && payments.size() > 0)return false;    	
    	if(tasks != null && tasks.size() > 0)return false;
    	if(reports != null && reports.size() > 0)return false;
    	// The comments come from BaseRecord, and that list is never null unless setComments was
    	// given null.
    	if(getComments().size() > 0)return false;
    	// Going through getDeposits and getTransactions creates empty lists as a side effect when
    	// they were still null.
    	if(getDeposits() != null && getDeposits().size() > 0)return false;
    	if(getTransactions() != null && getTransactions().size() > 0)return false;    	    	
    	if(expenses != null && expenses.size() > 0)return false;    	
    	
    	return true;
    }
    
    public void removePayment(Task payment)
    {
    	if(payments != null)payments.remove(payment);
    }
    
    public void removeVendor(Vendor vendor)
    {
    	if(vendors != null)vendors.remove(vendor);
    }
    
    public void removeNotice(RecurringCharge notice)
    {
    	if(notices != null)notices.remove(notice);
    }
    
    public void removeReminder(DatedNote reminder)
    {
    	if(reminders != null)reminders.remove(reminder);
    }
    
    public Vector<RecurringCharge> getNotices()
    {
      // Each of these getters creates its list on first call and returns the live Vector, so
      // changes the caller makes alter the tenant directly.
      if(notices == null)
         {
            notices = new Vector<RecurringCharge>();
         }
      return notices;
    }
        
    public Vector<ContactRecord> getContactLogs()
    {
    		if(contactLogs == null) {
            contactLogs = new Vector<ContactRecord>();
         }
    		return contactLogs;
    }
    
    public Vector<PersonRecord> getServiceRequests()
    {
    		if(serviceRequests == null) {
    			serviceRequests = new Vector<PersonRecord>();
         }
    		return serviceRequests;
    }
            
    public Vector<Task> getPayments()
    {
    		if(payments == null) {
    			payments = new Vector<Task>();
         }
    		return payments;    	
    }
    
    public Vector<Vendor> getVendors()
    {
    		if(vendors == null) {
          vendors = new Vector<Vendor>();
         }
    		return vendors;
    }
    
    public static String formatName(int companyOrPersonFlag, String fName, String lName, String cName)
    {
        // An individual's name is built by DataListUtils.formatAddress from the first and last
        // names. Any other type code, known or not, returns the company name unchanged.
        if (companyOrPersonFlag == INDIVIDUAL_TYPE)
        {
            return DataListUtils.formatAddress(fName,lName);
        }
        return cName;
    }
   
    @Override
    public String getPhone()
    {
    	// Returns name text rather than reading any of the phone fields: the first and last names
    	// joined by a space for an individual, and the company name otherwise.
    	if(this.type == INDIVIDUAL_TYPE) {
    		return this.firstName +" " + this.lastName;
    	} else {
    		return this.companyName;
    	}
    }
    
    public String getDisplayName()
    {
        // Uses the tenant's own type and name fields; the trade name never appears in the result.
        return formatName(this.type, this.firstName, this.lastName, this.companyName);
    }

    public Vector<DatedNote> getReminders()
    {
      if(this.reminders == null)
         {
            this.reminders = new Vector<DatedNote>();
         }
      return reminders;
    }

    public Vector<DetailedRecord> getAttachments()
    {
      if(this.attachments == null)
         {
            this.attachments = new Vector<DetailedRecord>();
         }
      return attachments;
    }

    public Vector<BasicEntity> getOneTimeCharges()
    {
      if(this.oneTimeCharges == null)
          {
             this.oneTimeCharges = new Vector<BasicEntity>();
          }
      return oneTimeCharges;
    }

    public String getLastName()
    {
        return this.lastName;
    }

    public void setLastName(String name)
    {
        this.lastName = name;
    }



    public String getFullName()
    {
        // A plain join with one space, so a first name "Ann" and an empty last name give "Ann "
        // with a trailing space.
        return this.firstName+" "+this.lastName;
    }

    public String getFirstName()
    {
        return this.firstName;
    }

    public Vector<BasicEntity> getRecurringCharges()
    {
      if(this.recurringCharges == null)
       {
          this.recurringCharges = new Vector<BasicEntity>();
       }
      return recurringCharges;
    }
    

    public void addAttachment(DetailedRecord a)
    {
      // Each add method creates its list if needed and then appends, so duplicates and null
      // entries are kept.
      if(this.attachments == null)
         {
            this.attachments = new Vector<DetailedRecord>();
         }
      this.attachments.add(a);

    }
    
    public void addContactLog(ContactRecord a)
    {
    	if(contactLogs == null)
    	{
    		contactLogs = new Vector<ContactRecord>();
    	}
    	contactLogs.add(a);
    }
    
    public void addServiceRequest(PersonRecord a)
    {
    	if(serviceRequests == null)
    	{
    		serviceRequests = new Vector<PersonRecord>();
    	}
    	serviceRequests.add(a);
    }
    
    public void addPayment(Task payment)
    {
    	if(payments == null)
    	{
    		payments = new Vector<Task>();
    	}
    	payments.add(payment);
    }
    
    public void addVendor(Vendor vendor)
    {
    	if(vendors == null)
    	{
    		vendors = new Vector<Vendor>();
    	}
    	vendors.add(vendor);
    }
    
    public void addNotice(RecurringCharge notice)
        {
          if(notices == null)
           {
             notices = new Vector<RecurringCharge>();
           }    
          notices.add(notice);
        }
    
    
    public void addTask(Attachment task)
    {
      if(tasks == null)
       {
         tasks = new Vector<Attachment>();
       }
      this.tasks.add(task);
    }
    
    public void addReminder(DatedNote reminder)
    {
      if(reminders == null)
       {
         reminders = new Vector<DatedNote>();
       }    
      reminders.add(reminder);
    }

    public int getBillingCode()
    {
        // Reads the value held in the TenantStatus object; getBillingDescription reads that
        // object's name.
        return billing.getValue();
    }

    public String getBillingDescription()
    {
        return billing.getName();
    }

    public int getLeaseId()
    {
        return leaseId;
    }

    
    public void setAddress(String a)
    {
        this.address = a;
    }

    public void setOwnerId(int oid)
    {
        this.ownerId = oid;
    }

    /**
     * List setters that take a Vector store it as it is, null included. A later getter call then
     * replaces null with a new empty list.
     */
    public void setOneTimeCharges(Vector<BasicEntity> a)
    {
        this.oneTimeCharges = a;
    }

    public void setFirstName(String name)
    {
        this.firstName = name;
    }

    public void setRecurringCharges(Vector<BasicEntity> a)
    {
        this.recurringCharges = a;
    }

    public void setBillingCode(int arg)
    {
        this.billing.setValue(arg);
    }

    public void setLeaseId(int leaseId_arg)
    {
        this.leaseId = leaseId_arg;
    }

    @Override
    public String getStreet()
    {
        return address;
    }

    @Override
    public String getZip()
    {
        return zip;
    }

    @Override
    public String getCity()
    {
        return city;
    }

    @Override
    public String getState()
    {
        return state;
    }

    public void setCity(String a)
    {
        // City, state and country are stored through TextUtils.capitalize, while zip and address
        // are stored unchanged.
        this.city = TextUtils.capitalize(a);
    }
    
    public void setCountry(String a)
    {
        this.country = TextUtils.capitalize(a);
    }

    public void setAttachments(Vector<DetailedRecord> a)
    {
        this.attachments = a;
    }

    public void setNotices(Vector<RecurringCharge> a)
    {
        this.notices = a;
    }

    public void setState(String a)
    {
        this.state = TextUtils.capitalize(a);
    }

    public void setReminders(Vector<DatedNote> a)
    {
        this.reminders = a;
    }
    
    public void setContactLogs(Vector<ContactRecord> a)
    {
    	this.contactLogs = a;
    }
    
    public void setServiceRequests(Vector<PersonRecord> a)
    {
        this.serviceRequests = a;
    }
    
    public void setPayments(Vector<Task> a)
    {
        this.payments = a;
    }
    
    public void setVendors(Vector<Vendor> ven)
    {
    	this.vendors = ven;
    }
    
    public void setPayments(Task[] p)
    {
        // Each array setter replaces the whole list with a fresh Vector in array order. A null
        // array throws on length.
        this.payments = new Vector<Task>();
        
        for(int i=0; i<p.length; i++)
        {
           this.payments.add(p[i]);
        }
    }
    
    public void setVendors(Vendor[] vens)
    {
        this.vendors = new Vector<Vendor>();
        // Unlike the other array setters, a null array here leaves an empty vendor list instead of
        // throwing.
        if(vens == null)return;
        
        for(int i=0; i<vens.length; i++)
        {
           this.vendors.add(vens[i]);
        }
    }
    
    public void setOneTimeCharges(BasicEntity[] charges)
    {
      this.oneTimeCharges = new Vector<BasicEntity>();

      for(int i=0; i<charges.length; i++)
      {
         this.oneTimeCharges.add(charges[i]);
      }
    }
    
    public void setRecurringCharges(BasicEntity[] charges)
             {
               this.recurringCharges = new Vector<BasicEntity>();

               for(int i=0; i<charges.length; i++)
               {
                  this.recurringCharges.add(charges[i]);
               }
             }
    
    public void setContactLogs(ContactRecord[] logs)
    {
    	this.contactLogs = new Vector<ContactRecord>();
    		
    	for(int i=0; i<logs.length; i++)
        {
           this.contactLogs.add(logs[i]);
        }
    }

    public void setAttachments(DetailedRecord[] a)
        {
          this.attachments = new Vector<DetailedRecord>();

          for(int i=0; i<a.length; i++)
          {
             this.attachments.add(a[i]);
          }
        }
    
    public void setServiceRequests(PersonRecord[] requests)
    {
        this.serviceRequests = new Vector<PersonRecord>();
          
        for(int i=0; i<requests.length; i++)
        {
           this.serviceRequests.add(requests[i]);
        }
    }
    
    public void setNotices(RecurringCharge[] a)
        {
          this.notices = new Vector<RecurringCharge>();

          for(int i=0; i<a.length; i++)
          {
             this.notices.add(a[i]);
          }
        }
    
    public void setReminders(DatedNote[] a)
        {
          this.reminders = new Vector<DatedNote>();

          for(int i=0; i<a.length; i++)
          {
             this.reminders.add(a[i]);
          }
        }
    
    public void setZip(String a)
    {
        this.zip = a;
    }
    
    @Override
    public String toString()
    {
    		// Returns the same text as getDisplayName, since that method also falls back to the
    		// company name for any non-individual type.
    		if(this.type == INDIVIDUAL_TYPE) {
    			return getDisplayName();
    		} else {
    			return this.companyName;
    		}    	
    }

		/**
		 * @return the homePhone
		 */
		public String getHomePhone()
		{
			return homePhone;
		}

		/**
		 * @param homePhone the homePhone to set
		 */
		public void setHomePhone(String homePhone)
		{
			this.homePhone = homePhone;
		}

		/**
		 * @return the workPhone
		 */
		public String getWorkPhone()
		{
			return workPhone;
		}

		/**
		 * @param workPhone the workPhone to set
		 */
		public void setWorkPhone(String workPhone)
		{
			this.workPhone = workPhone;
		}

		/**
		 * @return the mobilePhone
		 */
		public String getMobilePhone()
		{
			return mobilePhone;
		}

		/**
		 * @param mobilePhone the mobilePhone to set
		 */
		public void setMobilePhone(String mobilePhone)
		{
			this.mobilePhone = mobilePhone;
		}

		/**
		 * @return the accounts
		 */
		public Vector<Transaction> getAccounts()
		{
			// Guards against null, which setAccounts may have stored, even though the field is
			// created at construction.
			if(accounts == null)accounts = new Vector<Transaction>();
			return accounts;
		}

		/**
		 * @param accounts the accounts to set
		 */
		public void setAccounts(Vector<Transaction> accounts)
		{
			this.accounts = accounts;
		}

		/**
		 * @return the deposits
		 */
		public Vector<Invoice> getDeposits()
		{
			if(deposits == null)deposits = new Vector<Invoice>();
			return deposits;
		}

		/**
		 * @param deposits the deposits to set
		 */
		public void setDeposits(Vector<Invoice> deposits)
		{
			this.deposits = deposits;
		}

		/**
		 * @return the transactions
		 */
		public Vector<Receipt> getTransactions()
		{
			if(transactions == null)transactions = new Vector<Receipt>();
			return transactions;
		}

		/**
		 * @param transactions the transactions to set
		 */
		public void setTransactions(Vector<Receipt> transactions)
		{
			this.transactions = transactions;
		}

		/**
		 * @return the expenses
		 */
		public Vector<Expense> getExpenses()
		{
			if(expenses == null)expenses = new Vector<Expense>();
			return expenses;
		}

		/**
		 * @param expenses the expenses to set
		 */
		public void setExpenses(Vector<Expense> expenses)
		{
			this.expenses = expenses;
		}

		/**
		 * @return the building
		 */
		public Building getBuilding()
		{
			return building;
		}

		/**
		 * @param building the building to set
		 */
		public void setBuilding(Building building)
		{
			this.building = building;
		}

		/**
		 * @return the unit
		 */
		public BuildingUnit getUnit()
		{
			return unit;
		}

		/**
		 * @param unit the unit to set
		 */
		public void setUnit(BuildingUnit unit)
		{
			this.unit = unit;
		}

		/**
		 * @return the moveInDate
		 */
		public LocalDate getMoveInDate()
		{
			return moveInDate;
		}

		/**
		 * @param moveInDate the moveInDate to set
		 */
		public void setMoveInDate(LocalDate moveInDate)
		{
			this.moveInDate = moveInDate;
		}

		public Vector<Attachment> getTasks()
		{
			if(tasks == null)tasks = new Vector<Attachment>();
			return tasks;
		}

		public void setTasks(Vector<Attachment> tasks)
		{
			this.tasks = tasks;
		}

		/**
		 * @return the reports
		 */
		public java.util.List<Check> getReports()
		{
			// The reports list is an ArrayList and is separate from the checks Vector further
			// down, even though both hold Check.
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

    // Contact details, tenancy and the records filed under the tenant, as the tenant screens and
    // TenantDao use them.
    private String contactName = "";
    /**
     * These fields are created or set at construction, so their getters return them as they are
     * without any null guard.
     */
    private String faxNumber = "";
    private String companyNumber = "";
    private int unitID = NO_VALUE;
    private int buildingID = NO_VALUE;
    /**
     * Starts at the DateUtils unset date, as moveInDate does.
     */
    private LocalDate dateOfBirth = DateUtils.getUnsetDate();
    private Vector<com.selnovik.Lease> leases = new Vector<com.selnovik.Lease>();
    private Vector<com.selnovik.Reference> vehicles = new Vector<com.selnovik.Reference>();
    private Vector<com.selnovik.Employer> employers = new Vector<com.selnovik.Employer>();
    private Vector<com.selnovik.Occupant> occupants = new Vector<com.selnovik.Occupant>();
    private Vector<com.selnovik.Contact> references = new Vector<com.selnovik.Contact>();
    private Vector<com.selnovik.Contact> contacts = new Vector<com.selnovik.Contact>();
    private Vector<com.selnovik.ContactInfo> events = new Vector<com.selnovik.ContactInfo>();
    private Vector<com.selnovik.Charge> charges = new Vector<com.selnovik.Charge>();
    private Vector<com.drarara.core.data.accountdata.AccountEntry> accountEntries = new Vector<com.drarara.core.data.accountdata.AccountEntry>();
    private Vector<Image2> images = new Vector<Image2>();
    private Vector<com.selnovik.Document2> auditLogs = new Vector<com.selnovik.Document2>();
    private Vector<Check> checks = new Vector<Check>();

    /**
     * Same result as formatName, under a second name.
     */
    public static String formatDisplayName(int type, String firstName, String lastName, String companyName) {
        return formatName(type, firstName, lastName, companyName);
    }

    /**
     * Returns the display name, not the NamedRecord name that setName stores and getRecordName
     * returns.
     */
    public String getName() { return getDisplayName(); }

    public String getAddress() { return address; }

    public String getCountry() { return country; }

    /**
     * Province and postal code read and write the same fields as state and zip, so setProvince
     * also capitalises its value.
     */
    public String getProvince() { return state; }

    public void setProvince(String value) { setState(value); }

    public String getPostalCode() { return zip; }

    public void setPostalCode(String value) { setZip(value); }

    /**
     * The phone-number, work-phone-number and cell-phone accessors read and write homePhone,
     * workPhone and mobilePhone.
     */
    public String getPhoneNumber() { return getHomePhone(); }

    public void setPhoneNumber(String value) { setHomePhone(value); }

    public String getWorkPhoneNumber() { return getWorkPhone(); }

    public void setWorkPhoneNumber(String value) { setWorkPhone(value); }

    public String getCellPhoneNumber() { return getMobilePhone(); }

    public void setCellPhoneNumber(String value) { setMobilePhone(value); }

    public String getCellPhone() { return getMobilePhone(); }

    public void setCellPhone(String value) { setMobilePhone(value); }

    public String getContactName() { return contactName; }

    public void setContactName(String value) { this.contactName = value; }

    public String getFaxNumber() { return faxNumber; }

    /**
     * getFax and getFaxNumber return the same field.
     */
    public String getFax() { return faxNumber; }

    public void setFaxNumber(String value) { this.faxNumber = value; }

    public String getCompanyNumber() { return companyNumber; }

    public void setCompanyNumber(String value) { this.companyNumber = value; }

    /**
     * Gives the same answer as isCompany.
     */
    public boolean isCommercial() { return type == COMPANY_TYPE; }

    /** The tenancy status code (TenantStatus index), held in billing. */
    public int getTenantStatus() { return getBillingCode(); }

    /**
     * All three setters write the same billing code, so the last call wins; for example,
     * setTenantStatus(2) followed by setUnitStatus(0) makes getTenantStatus return 0.
     */
    public void setTenantStatus(int value) { setBillingCode(value); }

    public void setTenancyType(int value) { setBillingCode(value); }

    public void setUnitStatus(int value) { setBillingCode(value); }

    public LocalDate getDateOfBirth() { return dateOfBirth; }

    /**
     * getBirthDate and getDateOfBirth return the same field.
     */
    public LocalDate getBirthDate() { return dateOfBirth; }

    public void setDateOfBirth(LocalDate value) { this.dateOfBirth = value; }

    /**
     * unitID and buildingID are plain numbers kept apart from the unit and building objects, so
     * setting one does not update the other.
     */
    public int getUnitID() { return unitID; }

    public int getUnitId() { return unitID; }

    public void setUnitID(int value) { this.unitID = value; }

    public void setUnitId(int value) { this.unitID = value; }

    public int getBuildingID() { return buildingID; }

    public void setBuildingID(int value) { this.buildingID = value; }

    public void setBuildingId(int value) { this.buildingID = value; }

    public BuildingUnit getBuildingUnit() { return getUnit(); }

    /**
     * Reads the BuildingUnit object rather than unitID, and gives an empty string when no unit
     * object is set.
     */
    public String getUnitName() { return getUnit() == null ? "" : getUnit().getName(); }

    public String getBuildingName() { return getBuilding() == null ? "" : getBuilding().getName(); }

    /**
     * Does the same as copyAddressFrom, capitalisation included.
     */
    public void copyAddress(Building building) { copyAddressFrom(building); }

    public Vector<com.selnovik.Lease> getLeases() { return leases; }

    /**
     * Copies the array's elements into a new Vector, so later changes to the array do not reach
     * the tenant. A null array throws in Arrays.asList.
     */
    public void setLeases(com.selnovik.Lease[] value) { leases = new Vector<com.selnovik.Lease>(java.util.Arrays.asList(value)); }

    /**
     * Adds to whichever Vector setLeases last installed, and getCurrentLease reads that same list.
     */
    public void addLease(com.selnovik.Lease lease) { leases.add(lease); }

    public void removeLease(com.selnovik.Lease lease) { leases.remove(lease); }

    public Vector<com.selnovik.Reference> getVehicles() { return vehicles; }

    public void setVehicles(com.selnovik.Reference[] value) { vehicles = new Vector<com.selnovik.Reference>(java.util.Arrays.asList(value)); }

    public void addVehicle(com.selnovik.Reference vehicle) { vehicles.add(vehicle); }

    public void removeVehicle(com.selnovik.Reference vehicle) { vehicles.remove(vehicle); }

    public Vector<com.selnovik.Employer> getEmployers() { return employers; }

    public void setEmployers(com.selnovik.Employer[] value) { employers = new Vector<com.selnovik.Employer>(java.util.Arrays.asList(value)); }

    public Vector<com.selnovik.Occupant> getOccupants() { return occupants; }

    public void setOccupants(com.selnovik.Occupant[] value) { occupants = new Vector<com.selnovik.Occupant>(java.util.Arrays.asList(value)); }

    public void addOccupant(com.selnovik.Occupant occupant) { occupants.add(occupant); }

    public void removeOccupant(com.selnovik.Occupant occupant) { occupants.remove(occupant); }

    public Vector<com.selnovik.Contact> getReferences() { return references; }

    public void setReferences(com.selnovik.Contact[] value) { references = new Vector<com.selnovik.Contact>(java.util.Arrays.asList(value)); }

    public Vector<com.selnovik.Contact> getContacts() { return contacts; }

    public void setContacts(com.selnovik.Contact[] value) { contacts = new Vector<com.selnovik.Contact>(java.util.Arrays.asList(value)); }

    public Vector<com.selnovik.ContactInfo> getEvents() { return events; }

    /**
     * getEvents and getTenantEvents return the same list.
     */
    public Vector<com.selnovik.ContactInfo> getTenantEvents() { return events; }

    public void setTenantEvents(com.selnovik.ContactInfo[] value) { events = new Vector<com.selnovik.ContactInfo>(java.util.Arrays.asList(value)); }

    public void addEvent(com.selnovik.ContactInfo event) { events.add(event); }

    public void removeEvent(com.selnovik.ContactInfo event) { events.remove(event); }

    public Vector<com.selnovik.Charge> getCharges() { return charges; }

    public void setCharges(com.selnovik.Charge[] value) { charges = new Vector<com.selnovik.Charge>(java.util.Arrays.asList(value)); }

    public Vector<com.drarara.core.data.accountdata.AccountEntry> getAccountEntries() { return accountEntries; }

    /**
     * Stores the given Vector as it is, with no null guard, so a null here is returned later by
     * getAccountEntries.
     */
    public void setAccountEntries(Vector<com.drarara.core.data.accountdata.AccountEntry> value) { this.accountEntries = value; }

    /**
     * Invoices are the deposits list and receipts are the transactions list, so each pair of
     * accessors shares one field and its lazy creation.
     */
    public Vector<Invoice> getInvoices() { return getDeposits(); }

    public void setInvoices(Vector<Invoice> value) { setDeposits(value); }

    public Vector<Receipt> getReceipts() { return getTransactions(); }

    public void setReceipts(Vector<Receipt> value) { setTransactions(value); }

    public Vector<Check> getChecks() { return checks; }

    /**
     * Copies the given list into a new Vector, so later changes to the caller's list are not seen;
     * a null list throws.
     */
    public void setChecks(java.util.List<Check> value) { checks = new Vector<Check>(value); }

    /**
     * Images and audit logs store the caller's Vector as it is, with no copy and no null guard.
     */
    public Vector<Image2> getImages() { return images; }

    public void setImages(Vector<Image2> value) { this.images = value; }

    public Vector<com.selnovik.Document2> getAuditLogs() { return auditLogs; }

    public void setAuditLogs(Vector<com.selnovik.Document2> value) { this.auditLogs = value; }

    /** The status label of the tenant, as the tenant lists show it. */
    public String getStatusText() { return getBillingDescription(); }

    /** The lease with the latest begin date, or null when no leases are loaded. */
    private com.selnovik.Lease getCurrentLease() {
        com.selnovik.Lease current = null;
        for (com.selnovik.Lease lease : leases) {
            // The strict isAfter test keeps the earlier list entry when two leases start on the
            // same date. For example, with leases starting in year two, year three and year one,
            // the second one is chosen.
            if (current == null || lease.getStartDate().isAfter(current.getStartDate())) current = lease;
        }
        return current;
    }

    /**
     * Each of these three methods scans the lease list twice, once for the null check and once for
     * the value.
     */
    public String getStartDateText() { return getCurrentLease() == null ? "" : formatDateText(getCurrentLease().getStartDate()); }

    public String getEndDateText() { return getCurrentLease() == null ? "" : formatDateText(getCurrentLease().getEndDate()); }

    /**
     * The rent value goes through MoneyUtils.normalize, and an empty lease list gives an empty
     * string.
     */
    public String getMonthlyRentText() { return getCurrentLease() == null ? "" : com.selnovik.MoneyUtils.normalize(getCurrentLease().getMonthlyRent()); }

    /**
     * An unset date gives an empty string, and any other date is formatted with the DateUtils
     * US_DATE_PATTERN.
     */
    private static String formatDateText(LocalDate date) { return DateUtils.isUnset(date) ? "" : DateUtils.formatDate(date, DateUtils.US_DATE_PATTERN); }
}
