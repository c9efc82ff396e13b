/*
 * Reads and writes invoice payments in the payment table as InvoiceLine objects. Loads return
 * arrays sorted by InvoiceLineComparator. Saves choose update or insert by id, and a dataStatus of
 * 1 turns an update into a delete and an insert into a no-op. Updates check a version column, so a
 * row changed since it was loaded makes the save fail as stale. Most methods are synchronized on
 * the class, and SQLException becomes DataException.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LineItemRepository extends AbstractDao
{

    private static Logger logger = LoggerFactory.getLogger(LineItemRepository.class);

    private static final String  ID_COLUMN              = "id";

    private static final String DATE_COLUMN        = "date";

    private static final String DESCRIPTION_COLUMN = "description";

    private static final String AMOUNT_COLUMN      = "amount";

    private static final String INVOICE_ID_COLUMN  = "invoiceID";

    /**
     * Reads every payment row through selectAllRaw and sorts them; the result set is closed here
     * whether reading succeeds or throws.
     */
    public static InvoiceLine[] loadAllPayments( Connection connection ) throws DataException
    {
        ResultSet rs = null;
        try{
            rs = selectAllRaw( connection, "payment" );

            return readPayments( rs );

        }finally {
            closeResultSet( rs );
        }

    }





    /**
     * Saves in list order, one row at a time; an exception stops the loop, leaving earlier items
     * saved and later ones untouched.
     */
    public synchronized static void saveAll( Connection connection, Vector<InvoiceLine> payments ){
        for (int i=0;i<payments.size();i++){
            save( connection, payments.elementAt( i ) );
        }
    }

    public synchronized static void saveAll( Connection connection, InvoiceLine[] payments ){
        for (int i=0;i<payments.length;i++){
            save(connection, payments[i]);
        }
    }

    /**
     * An id of 0 or more is taken as stored and updated; -1 or lower is inserted.
     */
    public synchronized static void save( Connection connection, InvoiceLine payment ){
        if (payment.getID()>-1){
            updatePayment( connection, payment );
        }else{
            insertPayment( connection, payment );
        }
    }



    @SneakyThrows
    private static InvoiceLine[] readPayments( ResultSet rs )
    {
        Vector<InvoiceLine> payments = new  Vector<InvoiceLine>();
        try{
            while( rs.next() ){
                payments.add( mapPayment( rs ) );
            }
            // Sorted in memory after reading, so the queries need no ORDER BY; the order is
            // whatever InvoiceLineComparator defines.
            Collections.sort( payments, new InvoiceLineComparator());

            return (InvoiceLine[])payments.toArray(new InvoiceLine[payments.size()]);

        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException("Error loading invoice payments from the database");
        }
    }



    /**
     * Returns an empty array when the invoice has no payments.
     */
    public synchronized static InvoiceLine[] loadPaymentsForInvoice( Connection connection, int invoiceId ) throws DataException
    {
        Statement stmt = null;
        ResultSet rs = null;
        try{
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT * FROM payment WHERE invoiceID=" + invoiceId );
            return readPayments( rs );

        }catch (SQLException e){
            throw new DataException( e.getMessage());
        }finally{
            closeResultAndStatement( rs, stmt );
        }
    }




    @SneakyThrows
    private synchronized static void updatePayment( Connection connection, InvoiceLine payment )
    {
        // A stored payment with dataStatus 1 is deleted instead of written, with no version check.
        if (payment.getDataStatus()== 1){
            deletePayment( connection,payment.getID() );
        }else{
            PreparedStatement pstmt = null;
            try{

                // The placeholders run date, description, amount, invoiceID, new version, id, old
                // version. Example: a payment loaded at version 2 writes 3 only if the row still
                // holds 2.
                String update = "UPDATE payment SET date=?, description=?, amount=?, invoiceID=?," +
                        "updateVersionNumber=? WHERE id=? AND updateVersionNumber=?";
                pstmt = connection.prepareStatement(update);

                pstmt.setDate(1, DbUtils.toSqlDate( payment.getDate() ) );

                pstmt.setString(2,payment.getDescription());
                pstmt.setString(3,payment.getAmount());

                pstmt.setInt(4, payment.getInvoiceID() );
                pstmt.setInt( 5, payment.getUpdateVersionNumber() + 1 );
                pstmt.setInt(6,payment.getID());
                pstmt.setInt( 7, payment.getUpdateVersionNumber() );

                pstmt.execute();
                // no row matched the loaded version: the record was changed or removed meanwhile
                if (pstmt.getUpdateCount()<1){
                    throw new StaleRecordException("Invoice Payment "+payment.getDescription());
                }
                // Keeps the object's version in step with the row so that its next save passes the
                // check.
                payment.incrementUpdateVersionNumber();

            }catch (SQLException e){
                logger.error(e.getMessage(),e);
                throw new DataException(e.getMessage());
            }finally {
                closeStatement( pstmt );
            }

        }
    }


    @SneakyThrows
    private synchronized static void insertPayment( Connection connection, InvoiceLine payment )
    {
        // A payment that was never stored and is already marked deleted needs no SQL.
        if (payment.getDataStatus()==1){
            return;
        }

        PreparedStatement pstmt = null;
        try{
            // No version column is inserted, so the new row takes the table default.
            String insert = "INSERT INTO payment (date,description,amount,invoiceID) VALUES(?,?,?,?)";
            pstmt = connection.prepareStatement(insert,Statement.RETURN_GENERATED_KEYS);

            pstmt.setDate( 1, DbUtils.toSqlDate( payment.getDate() ) );
            pstmt.setString(2,payment.getDescription());
            pstmt.setString(3,payment.getAmount());

           pstmt.setInt( 4,payment.getInvoiceID() );

            pstmt.execute();

            // The generated key becomes the payment's id, so a later save of the same object takes
            // the update path.
            payment.setID( readGeneratedKey( pstmt ) );


        }catch ( SQLException e ){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally{
            closeStatement( pstmt );
        }

    }




    public synchronized static void deletePayment( Connection connection, int paymentId )
    {
        deleteRowOrFail( connection, paymentId, "payment" );

    }

    /**
     * Loads the invoice's payments and then deletes each by id; a failure partway through leaves
     * the remaining payments in place.
     */
    public synchronized static void deletePaymentsForInvoice( Connection connection, int id ) throws DataException
    {
        InvoiceLine[] payments = loadPaymentsForInvoice( connection, id );
        for (int i=0;i<payments.length;i++){
            deletePayment( connection, payments[i].getID() );
        }

    }



    /**
     * With no payment of this id, rs.next() is false and reading the columns raises SQLException,
     * which surfaces as DataException.
     */
    @SneakyThrows
    public static InvoiceLine getPayment( Connection connection, int paymentId )
    {
        Statement stmt = null;
        ResultSet rs  = null;
        try{
            stmt = connection.createStatement();
            rs  = stmt.executeQuery("SELECT * FROM payment WHERE id=" + paymentId );
            rs.next();
            return mapPayment( rs );

        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally {
            closeResultAndStatement( rs, stmt );
        }
    }


    /**
     * wasNull must directly follow the getInt it checks, because it reports on the last column
     * read; an SQL NULL id or invoiceID, which getInt returns as 0, becomes -1. The version has no
     * such check, so a NULL there reads as 0.
     */
    private static InvoiceLine mapPayment( ResultSet rs ) throws SQLException
    {
        InvoiceLine payment = new InvoiceLine();

        payment.setID(rs.getInt(ID_COLUMN));
        if (rs.wasNull()){payment.setID(-1);}

        payment.setDate( DbUtils.getLocalDate( rs, DATE_COLUMN ) );

        payment.setDescription(DbUtils.getStringOrEmpty( rs, DESCRIPTION_COLUMN ) );

        payment.setAmount( DbUtils.getStringOrEmpty( rs, AMOUNT_COLUMN ) );

        payment.setInvoiceID(rs.getInt(INVOICE_ID_COLUMN));
        if( rs.wasNull()){payment.setInvoiceID(-1);}
        payment.setUpdateVersionNumber( rs.getInt( "updateVersionNumber" ) );

        return payment;
    }
}
