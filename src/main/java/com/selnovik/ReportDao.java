/*
 * Builds contact lists for email selection from the tenant, landlord, mainContacts and vendor
 * tables. Each query goes through queryContacts, which turns a row into a three-element array of
 * display name, email and type label, picking columns by the kind passed in, and sorts with
 * ContactEmailComparator. getEmailContacts merges the four kinds, using either the variants that
 * skip blank emails or those that keep every row. It leaves out landlords for users of type 2 and
 * sorts the merged list again.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.data.User;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class ReportDao extends AbstractDao
{

    /**
     * Kind codes passed to queryContacts; they choose the columns displayName reads and the label
     * typeLabel returns. TYPE_UNKNOWN has no branch in either method and makes them throw.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_LANDLORD = 2;
    public static final int TYPE_TENANT = 3;
    public static final int TYPE_VENDOR = 4;

    private static final int DEFAULT_KIND = 0;
    private static final int ALTERNATE_KIND = 1;
    private static final int LAST_KIND = 2;

    // tenants
    public static Vector<String[]> getTenantEmails( Connection connection) throws DataException
    {
        // Rows with a NULL or empty email are filtered out in SQL, whereas getAllTenantEmails
        // keeps them. The select list supplies exactly the columns displayName reads for tenants.
        return queryContacts(connection,"SELECT email,firstname,lastname,type,companyName FROM tenant WHERE email IS NOT NULL AND email <> ''", TYPE_TENANT);
    }

    public static Vector<String[]> getAllTenantEmails( Connection connection) throws DataException
    {
        return queryContacts(connection, "SELECT email,firstname,lastname,type,companyName FROM tenant", TYPE_TENANT);
    }

    // landlords
    public static Vector<String[]> getLandlordEmails( Connection connection) throws DataException
    {
        return queryContacts(connection,"SELECT email,company,type,firstName,lastName FROM landlord WHERE email IS NOT NULL AND email <> ''", TYPE_LANDLORD);
    }

    public static Vector<String[]> getAllLandlordEmails( Connection connection) throws DataException
    {
        return queryContacts(connection, "SELECT email,company,type,firstName,lastName FROM landlord", TYPE_LANDLORD);
    }

     // Contacts
    public static Vector<String[]> getContactEmails( Connection connection) throws DataException
    {
        return queryContacts(connection,"SELECT email,company,firstname,lastname FROM mainContacts WHERE email IS NOT NULL AND email <> ''", TYPE_CONTACT);
    }

    public static Vector<String[]> getAllContactEmails( Connection connection) throws DataException
    {
        return queryContacts(connection, "SELECT email,company,firstname,lastname FROM mainContacts", TYPE_CONTACT);
    }


     // Vendor
    public static Vector<String[]> getVendorEmails( Connection connection) throws DataException
    {
        // Vendors have no type or separate person names; displayName uses name and falls back to
        // contact.
        return queryContacts(connection,"SELECT email,name,contact FROM vendor WHERE email IS NOT NULL AND email <> ''", TYPE_VENDOR);
    }

    public static Vector<String[]> getAllVendorEmails( Connection connection) throws DataException
    {
        return queryContacts(connection, "SELECT email,name,contact FROM vendor", TYPE_VENDOR);
    }

    /**
     *
     * @param lbIncludeNullEmailTenants true if the user wants to get a list of all the contacts in the system, false if only those with an email address should be returned
     */
    public static Vector<String[]> getEmailContacts( Connection connection, boolean lbIncludeNullEmailTenants, int liLoginUserID) throws DataException
    {

        User loUser = UserDao.findUserById(connection, liLoginUserID);
        Vector<String[]> loEmails = new Vector<String[]>();

        // false keeps only rows that have an email; true takes the All variants, which include
        // rows with a null or empty email.
        if(lbIncludeNullEmailTenants == false ) {

             // main contact
            loEmails.addAll(ReportDao.getContactEmails(connection));
            // landlord
            if( loUser.getType() != 2) {
                // Landlord contacts are left out for users of type 2, in both branches.
                loEmails.addAll(ReportDao.getLandlordEmails(connection));
            }
            // tenant
            loEmails.addAll(ReportDao.getTenantEmails(connection));
            // vendor
            loEmails.addAll(ReportDao.getVendorEmails(connection));
        } else {
             // main contact
            loEmails.addAll(ReportDao.getAllContactEmails(connection));
            // landlord
            if( loUser.getType() != 2) {
                loEmails.addAll(ReportDao.getAllLandlordEmails(connection));
            }
            // tenant
            loEmails.addAll(ReportDao.getAllTenantEmails(connection));
            // vendor
            loEmails.addAll(ReportDao.getAllVendorEmails(connection));

        }
            // Now sort them
            Collections.sort(loEmails, new ContactEmailComparator());

        // Each list arrives already sorted from queryContacts; the merged list is sorted again so
        // the order spans all kinds.
        return loEmails;
    }

    /**
     * Maps every row with the given type and sorts the rows. SQL errors become
     * DataException with the driver message, and both statement and result set are closed.
     */
    private static Vector<String[]> queryContacts( Connection connection, String lsQuery, int type) throws DataException
    {
        Statement loST=null;
        ResultSet loRS=null;
        Vector<String[]> vEntrys = new Vector<String[]>();

        try
        {
            loST = connection.createStatement();
            loRS = loST.executeQuery(lsQuery);

            while( loRS.next() )
            {
                vEntrys.add( mapContact(loRS, type));
            }
            Collections.sort(vEntrys, new ContactEmailComparator());
        }
        catch( SQLException loSQE )
        {
            throw new DataException( loSQE.getMessage() );
        }
        finally
        {
            closeResultAndStatement(loRS, loST);
        }

        return vEntrys;
    }


    /**
     * Index 0 holds the display name, 1 the email (which can be null or empty from the All
     * queries), and 2 the type label. displayName runs first, so an unknown kind throws before the
     * email is read.
     */
    private static String[] mapContact(ResultSet loRS, int liKind) throws SQLException
    {

        String[] lsReturn = new String[3];
        lsReturn[0] = displayName(loRS, liKind, lsReturn);
        lsReturn[1] = loRS.getString("email");
        lsReturn[2] = typeLabel(liKind);
        return lsReturn;
    }

    private static String typeLabel(int liKind) {
        if(liKind == TYPE_LANDLORD) {
            return "Landlord";
        } else if( liKind == TYPE_TENANT) {
            return "Tenant";
        } else if( liKind == TYPE_VENDOR) {
            return "Vendor";
        } else if( liKind == TYPE_CONTACT) {
            return "Contact";
        } else {
            throw new InvalidStateException("0901090410pm", "Invalid data type defined for contact.");
        }
    }

    /**
     * Each kind reads its own column names, so the matching query's select list must contain them.
     * Landlord and tenant names combine the row's type with company and person names through the
     * formatters shown.
     */
    private static String displayName(ResultSet loRS, int liKind, String[] lsReturn) throws SQLException
    {
        String lsReturn2="";
        if(liKind == TYPE_LANDLORD) {
            lsReturn2 = Landlord.formatDisplayName(loRS.getInt("type"), loRS.getString("company"), loRS.getString("firstName"), loRS.getString("lastName"));
        } else if( liKind == TYPE_TENANT) {
            lsReturn2 = Tenant.formatDisplayName( loRS.getInt("type"), loRS.getString("firstname"), loRS.getString("lastname"), loRS.getString("companyName"));
        } else if( liKind == TYPE_VENDOR) {
            lsReturn2 = firstNonEmpty(loRS.getString("name"),loRS.getString("contact"));
        } else if( liKind == TYPE_CONTACT) {
            lsReturn2 = Payee.formatDisplayName(loRS.getString("company"), loRS.getString("firstname"), loRS.getString("lastname"));
        } else {
            throw new InvalidStateException("0801090342pm", "No type for email list defined.");
        }

        return lsReturn2;
    }

    /**
     * Returns the vendor name unless it is null or blank, otherwise the contact, which may itself
     * be null or blank.
     */
    private static String firstNonEmpty( String lsName, String lsContact)
    {
        if(TextUtils.isNullOrBlank(lsName) == false ) {
            return lsName;
        }

        return lsContact;
    }

}
