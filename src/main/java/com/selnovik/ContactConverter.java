/*
 * Each pair of methods handles one entry type: a to* method reads a ContactData, and the matching
 * write* method fills an OutlookContact. A to* method copies either the home or the business
 * address block as a whole and never mixes fields from both. Tenant and Payee pick the home block
 * when the home street is non-blank. Landlord and Vendor pick the business block when the company
 * name is non-blank. The Tenant and Payee writers always fill the home fields, whichever block was
 * read.
 */
package com.selnovik;

import com.moyosoft.connector.ms.outlook.contact.OutlookContact;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;

import java.util.StringTokenizer;

/**
 * Converts Outlook contacts (ContactData) into Tenant, Landlord, Vendor and Payee entries, and
 * writes those entries back into an OutlookContact.
 */
public class ContactConverter {

  /**
   * If the home street is blank, the business block is copied even when it is also blank. The type
   * becomes 1 only when the company name is non-blank; otherwise it keeps Tenant's own default.
   */
  public static Tenant toTenant(ContactData record) {
    Tenant tenant = new Tenant();
    tenant.setFirstName(record.getFirstName());
    tenant.setLastName(record.getLastName());

    if (!TextUtils.isBlank(record.getHomeStreet())) {
      tenant.setPhoneNumber(record.getHomePhone());
      tenant.setAddress(record.getHomeStreet());
      tenant.setCity(record.getHomeCity());
      tenant.setState(record.getHomeState());
      tenant.setZip(record.getHomeZip());
      tenant.setCountry(record.getHomeCountry());
    } else {
      tenant.setPhoneNumber(record.getBusinessPhone());
      tenant.setAddress(record.getBusinessStreet());
      tenant.setCity(record.getBusinessCity());
      tenant.setState(record.getBusinessState());
      tenant.setZip(record.getBusinessZip());
      tenant.setCountry(record.getBusinessCountry());
    }

    tenant.setCompanyName(record.getCompanyName());
    // Checks the value just copied, so the type follows the record's company name, whichever
    // address block was chosen.
    if (!TextUtils.isBlank(tenant.getCompanyName())) {
      tenant.setType(1);
    }

    tenant.setMobilePhone(record.getMobilePhone());
    tenant.setEmail(record.getEmail());
    return tenant;
  }

  /**
   * Writes only home fields. The company name is copied only when isCompany is true.
   */
  public static void writeTenantToOutlook(Tenant tenant, OutlookContact contact) {
    contact.setFirstName(tenant.getFirstName());
    contact.setLastName(tenant.getLastName());
    contact.setHomeTelephoneNumber(tenant.getPhone());
    contact.setHomeAddressStreet(tenant.getStreet());
    contact.setHomeAddressCity(tenant.getCity());
    contact.setHomeAddressState(tenant.getState());
    contact.setHomeAddressPostalCode(tenant.getZip());
    contact.setHomeAddressCountry(tenant.getCountry());
    contact.setMobileTelephoneNumber(tenant.getMobilePhone());
    contact.setEmail1Address(tenant.getEmail());

    if (tenant.isCompany()) contact.setCompanyName(tenant.getCompanyName());
  }

  /**
   * With a non-blank company name, the entry becomes type 1. It gets the company name, a contact
   * name built by DataListUtils.formatAddress from first and last name, and the business phone and
   * address. Otherwise it becomes type 0 with first and last name and the home phone and address,
   * and the business phone goes into its own field.
   */
  public static Landlord toContactRecord(ContactData record) {
    Landlord entry = new Landlord();

    if (!TextUtils.isBlank(record.getCompanyName())) {
      entry.setType(1);
      entry.setCompanyName(record.getCompanyName());
      entry.setContactName(DataListUtils.formatAddress(record.getFirstName(), record.getLastName()));
      entry.setPhone(record.getBusinessPhone());
      entry.setStreet(record.getBusinessStreet());
      entry.setCity(record.getBusinessCity());
      entry.setState(record.getBusinessState());
      entry.setZip(record.getBusinessZip());
      entry.setCountry(record.getBusinessCountry());
    } else {
      entry.setType(0);
      entry.setFirstName(record.getFirstName());
      entry.setLastName(record.getLastName());
      entry.setPhone(record.getHomePhone());
      entry.setStreet(record.getHomeStreet());
      entry.setCity(record.getHomeCity());
      entry.setState(record.getHomeState());
      entry.setZip(record.getHomeZip());
      entry.setCountry(record.getHomeCountry());
      entry.setBusinessPhone(record.getBusinessPhone());
    }
    entry.setMobilePhone(record.getMobilePhone());
    entry.setEmail(record.getEmail());

    return entry;
  }

  /**
   * Mirrors toContactRecord: individuals go to the home fields plus the business phone, and
   * everything else goes to the business fields with the company name. In the company branch, the
   * Outlook first and last names come from the entry's first and last name fields, not from its
   * contact name.
   */
  public static void writeContactRecordToOutlook(Landlord record, OutlookContact contact) {
    if (record.isIndividual()) {
      contact.setFirstName(record.getFirstName());
      contact.setLastName(record.getLastName());
      contact.setHomeTelephoneNumber(record.getPhone());
      contact.setHomeAddressStreet(record.getStreet());
      contact.setHomeAddressCity(record.getCity());
      contact.setHomeAddressState(record.getState());
      contact.setHomeAddressPostalCode(record.getZip());
      contact.setHomeAddressCountry(record.getCountry());
      contact.setBusinessTelephoneNumber(record.getBusinessPhone());
    } else {
      contact.setCompanyName(record.getCompanyName());
      contact.setFirstName(record.getFirstName());
      contact.setLastName(record.getLastName());
      contact.setBusinessTelephoneNumber(record.getPhone());
      contact.setBusinessAddressStreet(record.getStreet());
      contact.setBusinessAddressCity(record.getCity());
      contact.setBusinessAddressState(record.getState());
      contact.setBusinessAddressPostalCode(record.getZip());
      contact.setBusinessAddressCountry(record.getCountry());
    }

    contact.setMobileTelephoneNumber(record.getMobilePhone());
    contact.setEmail1Address(record.getEmail());
  }

  /**
   * The vendor name is set only from a non-blank company name; otherwise the name stays unset and
   * the home block is used. The contact name is always built from first and last name, in both
   * branches.
   */
  public static Vendor toVendor(ContactData record) {
    Vendor entry = new Vendor();

    if (!TextUtils.isBlank(record.getCompanyName())) {
      entry.setName(record.getCompanyName());
      entry.setPhone(record.getBusinessPhone());
      entry.setAddress(record.getBusinessStreet());
      entry.setCity(record.getBusinessCity());
      entry.setState(record.getBusinessState());
      entry.setZip(record.getBusinessZip());
      entry.setCountry(record.getBusinessCountry());
    } else {
      entry.setPhone(record.getHomePhone());
      entry.setAddress(record.getHomeStreet());
      entry.setCity(record.getHomeCity());
      entry.setState(record.getHomeState());
      entry.setZip(record.getHomeZip());
      entry.setCountry(record.getHomeCountry());
    }

    entry.setContactName(DataListUtils.formatAddress(record.getFirstName(), record.getLastName()));
    entry.setEmail(record.getEmail());

    return entry;
  }

  public static void writeVendorToOutlook(Vendor vendor, OutlookContact contact) {
    contact.setCompanyName(vendor.getName());
    contact.setBusinessTelephoneNumber(vendor.getPhone());
    contact.setBusinessAddressStreet(vendor.getAddress());
    contact.setBusinessAddressCity(vendor.getCity());
    contact.setBusinessAddressState(vendor.getState());
    contact.setBusinessAddressPostalCode(vendor.getZip());
    contact.setBusinessAddressCountry(vendor.getCountry());
    contact.setEmail1Address(vendor.getEmail());

    // Splits the contact name on whitespace. The first token becomes the first name, the second
    // becomes the last name, and any further tokens are dropped. For example, "Mary Ann Lee" gives
    // first name "Mary" and last name "Ann".
    StringTokenizer tokenizer = new StringTokenizer(vendor.getContactName());
    if (tokenizer.hasMoreTokens()) {
      contact.setFirstName(tokenizer.nextToken());
    }
    if (tokenizer.hasMoreTokens()) {
      contact.setLastName(tokenizer.nextToken());
    }
  }

  /**
   * Uses the same home-street test as toTenant, but the company name is copied only in the
   * business branch. Unlike the other types, it also copies the other phone, web page and
   * categories.
   */
  public static Payee toDetailedContact(ContactData record) {
    Payee entry = new Payee();

    entry.setFirstName(record.getFirstName());
    entry.setLastName(record.getLastName());

    if (!TextUtils.isBlank(record.getHomeStreet())) {
      entry.setPhone(record.getHomePhone());
      entry.setStreet(record.getHomeStreet());
      entry.setCity(record.getHomeCity());
      entry.setState(record.getHomeState());
      entry.setZip(record.getHomeZip());
      entry.setCountry(record.getHomeCountry());
    } else {
      entry.setCompanyName(record.getCompanyName());
      entry.setPhone(record.getBusinessPhone());
      entry.setStreet(record.getBusinessStreet());
      entry.setCity(record.getBusinessCity());
      entry.setState(record.getBusinessState());
      entry.setZip(record.getBusinessZip());
      entry.setCountry(record.getBusinessCountry());
    }

    entry.setMobilePhone(record.getMobilePhone());
    entry.setOtherPhone(record.getOtherPhone());
    entry.setWebPage(record.getWebPage());
    entry.setEmail(record.getEmail());
    entry.setCategories(record.getCategories());

    return entry;
  }

  /**
   * Always writes the home fields and never writes a company name, even when toDetailedContact
   * copied one from the business branch.
   */
  public static void writeDetailedContactToOutlook(Payee entry, OutlookContact contact) {
    contact.setFirstName(entry.getFirstName());
    contact.setLastName(entry.getLastName());
    contact.setHomeTelephoneNumber(entry.getPhone());
    contact.setHomeAddressStreet(entry.getStreet());
    contact.setHomeAddressCity(entry.getCity());
    contact.setHomeAddressState(entry.getState());
    contact.setHomeAddressPostalCode(entry.getZip());
    contact.setHomeAddressCountry(entry.getCountry());
    contact.setMobileTelephoneNumber(entry.getMobilePhone());
    contact.setOtherTelephoneNumber(entry.getOtherPhone());
    contact.setWebPage(entry.getWebPage());
    contact.setEmail1Address(entry.getEmail());
    contact.setCategories(entry.getCategories());
  }
}
