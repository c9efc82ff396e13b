/*
 * Answers whether a record is still referenced elsewhere by checking one reference at a time. Each
 * is...InUse method runs its checks in a fixed order and returns true at the first hit, so later
 * queries are skipped. Most checks build a SELECT count(*) and pass it to hasRows, while the lease
 * and tenant checks go through LeaseDao, TenantDao and BuildingDao. All work runs on the caller's
 * Connection, which this class never closes. Most methods are static synchronized, so checks from
 * different threads queue on the class lock.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReferenceGuard 
{
    private static Logger log = LoggerFactory.getLogger(ReferenceGuard.class);
    
    /**
     * Query failures surface as DataException from hasRows, never as a false result.
     */
    public synchronized static boolean isVendorInUse(Connection con, int vendorID)
    {
        // A vendor is in use if it is referenced by a work order, by any of the three account
        // entry tables, by a vendor user login, or by a check row with dataType 4.
        if(isWorkorderReferenced(con, vendorID, "vendorID"))
        {
            return true;
        }
        
        if(isAccountEntryReferenced(con, vendorID, "vendorID"))
        {
            return true;
        }       
        
        if(hasVendorUserLogin(con, vendorID)){
            return true;
        }
        
        if(isCheckDataReferenced(con, 4, vendorID)){
            return true;
        }
        
        return false;
    }
    
    public static synchronized boolean isLandlordInUse(Connection con, int landlordID)
    {
        // Landlords are matched on the invoice and receipt column named landlord, not landlordID.
        // After that come building links, user logins and check rows with dataType 1.
        if(isInvoiceReferenced(con, landlordID, "landlord"))
        {
            return true;
        }
        
        if(isReceiptReferenced(con, landlordID, "landlord"))
        {
            return true;
        }
        
        if(isLandlordLinkedToBuildings(con, landlordID)){
            return true;
        }
        
        if(hasLandlordUserLogin(con, landlordID)){
            return true;
        }        
        
        if(isCheckDataReferenced(con, 1, landlordID)){
            return true;
        }
        
        return false;
    }
    
    public static boolean hasLandlordUserLogin(Connection con, int landlordId)
    {
        // Only llmaxUser rows with type 4 are counted. A login of another type with the same
        // linkedDataID does not make the landlord in use.
        String query = "SELECT count(*) FROM llmaxUser WHERE type=4 AND linkedDataID=" + landlordId;
        return hasRows(con, query);
    }
    
    public static boolean hasVendorUserLogin(Connection con, int vendorId)
    {
        // This is the same count as the landlord login check, but with type 3.
        String query = "SELECT count(*) FROM llmaxUser WHERE type=3 AND linkedDataID=" + vendorId;
        return hasRows(con, query);    }

    public synchronized static boolean isCategoryInUse(Connection con, int categoryID)
    {
        // Categories are checked only in work orders and the account entry tables.
        if(isWorkorderReferenced(con, categoryID, "categoryID"))
        {
            return true;
        }
        
        if(isAccountEntryReferenced(con, categoryID, "categoryID"))
        {
            return true;
        }
        
        return false;
    }
 
    public static synchronized boolean isAccountInUse(Connection con, int accountID)
    {
        // Accounts are checked in the account entry tables and in checks by accountID, not through
        // the dataType and dataID pair.
        if(isAccountEntryReferenced(con, accountID, "accountID"))
        {
            return true;
        }
        
        if (isCheckAccountReferenced(con, accountID)){
            return true;
        }
        
        return false;
    }

    public static synchronized boolean isPaymentTypeInUse(Connection con, int paymentTypeID)
    {
        if(isAccountEntryReferenced(con, paymentTypeID, "paymentTypeID"))
        {
            return true;
        }
        
        return false;
    }

    public static synchronized boolean isWorkorderSuggested(Connection con, int workorderID)
    {
        // Only the suggested account entry table is searched here, unlike the three-table search
        // in isAccountEntryReferenced.
        String query = "SELECT count(*) FROM suggestedAccountEntry WHERE workorderID=" + workorderID;
        return hasRows(con, query);  
    }
    public static synchronized boolean isTenantInUse(Connection con, int tenantID)
    {
        // Tenants are matched on tenantID in work orders and account entries, but on the column
        // named tenant in invoices and receipts. Check rows with dataType 3 are tested last.
        if(isWorkorderReferenced(con, tenantID, "tenantID"))
        {
            return true;
        }
        
        if(isAccountEntryReferenced(con, tenantID, "tenantID"))
        {
            return true;
        }
        
        if(isInvoiceReferenced(con, tenantID, "tenant"))
        {
            return true;
        }
        
        if(isReceiptReferenced(con, tenantID, "tenant"))
        {
            return true;
        }
        
     
        if(isCheckDataReferenced(con, 3, tenantID)){
            return true;
        }
        
        return false;       
    }
    
    public static synchronized boolean isUnitInUse(Connection con, int unitID) throws DataException
    {
        // A unit is in use if it is referenced by ID, if TenantDao finds a tenant for it, or if
        // any lease is loaded for it. The lease check loads Lease objects and only tests whether
        // the array is non-empty.
        if(isWorkorderReferenced(con, unitID, "unitID"))
        {
            return true;
        }
        
        if(isAccountEntryReferenced(con, unitID, "unitID"))
        {
            return true;
        }
        
        if(hasTenantRecord(con, unitID)){
            return true;
        }
        
        if(hasLeasedUnits(con, unitID)){
            return true;
        }
        
        return false;
    }
    
    private static synchronized boolean hasLeasedUnits(Connection con, int unitID) throws DataException{
        Lease[] leases = LeaseDao.loadByUnit(con, unitID);
        
        return leases.length > 0;
    }    
    
    private static synchronized boolean hasLeasedBuildings(Connection con, int buildingID) throws DataException{
        Lease[] leases = LeaseDao.loadByBuilding(con, buildingID);
        
        return leases.length > 0;
    }
    
    public static synchronized boolean isBuildingInUse(Connection con, int buildingID) throws DataException
    {
        if(isWorkorderReferenced(con, buildingID, "buildingID"))
        {
            return true;
        }
        
        if(isAccountEntryReferenced(con, buildingID, "buildingID"))
        {
            return true;
        }
        
        // The full Building is loaded because hasTenantsInBuilding branches on isSingleUnit and
        // needs the object, not just the ID.
        if(hasTenantsInBuilding(con, BuildingDao.getBuilding(con, buildingID))){
            return true;
        }
        
        if(isBuildingLinkedToLandlords(con, buildingID)){
            return true;
        }
        
        if(hasLeasedBuildings(con, buildingID)){
            return true;
        }
        
        return false;     
    }   
    
    public static synchronized boolean notImplemented(int id){
        throw new InvalidStateException("Todo");        
    }
    
    private static synchronized boolean hasTenantRecord(Connection con, int unitID){
        Tenant tenant = TenantDao.getTenantByUnit(con, unitID);
                
        // A tenant with ID -1 counts as no tenant, the same as null.
        return tenant !=null && tenant.getID() != -1;
    }
    
    private static synchronized boolean hasTenantsInBuilding(Connection con, 
        Building building) throws DataException{
        boolean result = false;
        
        // Single-unit buildings are judged by their current tenant only. Other buildings count any
        // tenant returned for the building ID.
        if(building.isSingleUnit()){
            Tenant tenant = TenantDao.getCurrentTenantForBuilding(con, building);
                    
            result =  tenant !=null && tenant.getID() != -1;               
        } else {
            Tenant[] tenants = TenantDao.getTenantsForBuilding(con, building.getID());    

            result = tenants != null && tenants.length > 0;
        }
        
        return result;
    }
    
    private static synchronized boolean hasLinkedRecord(Connection con, int tenantID){
        Tenant tenant = TenantDao.getTenant(con, tenantID);
                           
        return tenant.getLeaseId() != -1;
    }

    private static synchronized boolean isWorkorderReferenced(Connection con, int referenceID, String column)
    {
        // The column name is spliced into the SQL text, so it must be a real workorder column.
        // Every caller here passes a literal.
        String query = "SELECT count(*) FROM workorder WHERE " + column + "=" + referenceID;
        return hasRows(con, query);       
    }
    
    private static synchronized boolean isInvoiceReferenced(Connection con, int referenceID, String column)
    {
        String query = "SELECT count(*) FROM invoice WHERE " + column + "=" + referenceID;
        return hasRows(con, query); 
    }
    
    private static synchronized boolean isReceiptReferenced(Connection con, int referenceID, String column)
    {
        String query = "SELECT count(*) FROM receipt WHERE " + column + "=" + referenceID;
        return hasRows(con, query);
    }
    
    private static synchronized boolean isLandlordLinkedToBuildings(Connection con, int landlordID )
    {
        String query = "SELECT count(*) FROM landlordBuilding WHERE landlordID=" + landlordID;
        return hasRows(con, query);
    }
    
    private static synchronized boolean isBuildingLinkedToLandlords(Connection con, int buildingID){
      String queryStr = "SELECT count(*) FROM landlordBuilding WHERE buildingID=" + buildingID;
      return hasRows(con, queryStr); 
    }
   
    private static synchronized boolean isAccountEntryReferenced(Connection con, int referenceID, String column)
    {
        // accountEntry, scheduledAccountEntry and suggestedAccountEntry are tried in turn, and the
        // first match ends the search. The column must exist in all three tables that get queried,
        // or hasRows throws DataException.
        String query = "SELECT count(*) FROM accountEntry WHERE " + column + "=" + referenceID;
        
        if (hasRows(con, query))
        {
            return true;
        }
        
        query = "SELECT count(*) FROM scheduledAccountEntry WHERE " + column + "=" + referenceID;
        
         if (hasRows(con, query))
        {
            return true;
        }
         
        query = "SELECT count(*) FROM suggestedAccountEntry WHERE " + column + "=" + referenceID;
        
        if (hasRows(con, query))
        {
            return true;
        }            
        return false;
    }

    private static synchronized boolean isCheckAccountReferenced(Connection con, int accountID) 
    {    
        String query = "SELECT count(*) FROM checks WHERE accountID = " + accountID;
        
        if (hasRows(con, query))
        {
            return true;
        }
        return false;
    }
    
    private static synchronized boolean isCheckDataReferenced(Connection con, int dataType, int dataID){
        // dataType selects which kind of record dataID refers to. The callers here pass 1 for
        // landlords, 3 for tenants and 4 for vendors.
        String query = "SELECT count(*) FROM checks WHERE dataType = " + dataType
             + " AND dataID = " + dataID;

        if (hasRows(con, query))
        {
            return true;
        }  
        
        return false;
    }

    @SneakyThrows
    private static synchronized boolean hasRows(Connection con, String query)
    {
        ResultSet rs = null;
        Statement statement = null;
               
        try
        {    
            // Each query gets a new Statement, which is closed with its ResultSet in finally. The
            // Connection stays open for the caller's next check.
            statement = con.createStatement();
            
            rs = statement.executeQuery(query);
                                         
            // count(*) without GROUP BY yields exactly one row, so the result of next() is not
            // checked. A count of 0 means no reference.
            rs.next();

            int count = rs.getInt(1);
           
            return count > 0;
        }
        catch(SQLException e)
        {
            log.error(e.getMessage(), e);
            // The SQLException itself goes only to the log; the DataException carries just a fixed
            // message.
            throw new DataException("Error loading workorders from the database");
        }
        finally 
        {
            AbstractDao.closeResultAndStatement(rs, statement);
        }
    }
}
