/*
 * Provides static access to Receipt records through ReceiptDao, using one connection per call and
 * no shared state. Read methods open a connection before the try and close it in finally.
 * saveCharge, deleteCharge and updateCharge instead run begin, DAO call and commit; on a
 * SQLException they roll back and rethrow a DataException carrying only its message, and they
 * finish with endTransaction. Results are returned exactly as the DAO built them.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.joda.time.LocalDate;

public class ChargeOperations 
{
    public static Receipt[] getAllCharges()
    {
        // Taken outside the try, so a failure to obtain the connection skips closeConnection
        // altogether.
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadAllArray(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Both bounds are passed unchanged; whether they are inclusive and how null is treated are
     * left to ReceiptDao.loadBetween.
     */
    public static Vector<Receipt> getChargesBetween(LocalDate begin, LocalDate end) throws DataException 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadBetween(con, begin, end);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The CheckFilter and the id both go unchanged to loadByCriteria, which builds the returned
     * Vector.
     */
    public static Vector<Receipt> getChargesForProperty(CheckFilter filterType, int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadByCriteria(con, filterType, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }
    
    /**
     * The first argument is handed to loadTenantReceiptsBetween together with the date range.
     */
    public static Vector<Receipt> getChargesForUnitBetween(int tenantId, LocalDate fromDate, LocalDate toDate) 
    throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadTenantReceiptsBetween(con, tenantId, fromDate, toDate);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Mirrors the method above, but calls loadLandlordReceiptsBetween with receiptTypeId.
     */
    public static Vector<Receipt> getChargesOfTypeBetween(int receiptTypeId, LocalDate fromDate, LocalDate toDate) 
    throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadLandlordReceiptsBetween(con, receiptTypeId, fromDate, toDate);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }
    
    /**
     * type and id go to loadTenantReceipts; getChargesByPair below passes the same kind of pair to
     * loadLandlordReceipts.
     */
    public static Vector<Receipt> getChargesByRange(int type, int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadTenantReceipts(con, type, id );
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }
    
    public static Vector<Receipt> getChargesByPair(int typeIdent, int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadLandlordReceipts(con, typeIdent, id );
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }          
    }
    
    public static Vector<Receipt> getChargesList()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.loadAll(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }          
    }
    
    public static Receipt saveCharge(Receipt r) throws DataException
    {
        // Kept outside the try so catch and finally can use it; it is still null there if
        // getConnection throws a SQLException.
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            // save runs inside the transaction and is committed only after it returns normally;
            // updateCharge below follows the same order with upsert.
            ConnectionManager.beginTransaction(con);
            Receipt retval = ReceiptDao.save(con, r);
            ConnectionManager.commitTransaction(con);
            return retval;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            // The rollback comes first, so the failed write is undone before the DataException,
            // built from the SQLException's message alone, leaves the method.
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }                  
    }
    
    public static boolean deleteCharge(int id) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);                       
            // Any result of deleteById is ignored: reaching the commit is what makes the method
            // return true, and a failure surfaces as a DataException instead of false.
            ReceiptDao.deleteById(con, id);
            ConnectionManager.commitTransaction(con);
            return true;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            // endTransaction runs in every outcome, including unchecked exceptions that bypass the
            // rollback.
            ConnectionManager.endTransaction(con);
        }                  
    }
    
    public static Vector<Receipt> getChargesByIds(int[] ids)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // The whole id array goes to a single loadByIds call on one connection.
            return ReceiptDao.loadByIds(con, ids);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                  
    }
    
    public static Receipt getCharge(int id)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // Loads through loadWithPayments, whereas getChargeDetails below uses findById for the
            // same kind of id.
            return ReceiptDao.loadWithPayments(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                  
    }
    
    public static Receipt updateCharge(Receipt r) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            Receipt retval = ReceiptDao.upsert(con, r);
            ConnectionManager.commitTransaction(con);
            return retval;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }                  
    }
    
    public static Receipt getChargeDetails(int ident)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ReceiptDao.findById(con, ident);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                  
    }

    public static Vector<Receipt> getChargesWithDetails(int[] uids)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // Same pattern as getChargesByIds, but through loadByIdArray.
            return ReceiptDao.loadByIdArray(con, uids);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }

}
