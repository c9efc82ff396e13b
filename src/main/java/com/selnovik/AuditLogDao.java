/*
 * Keeps documents in the document table and ties each one to an owner through documentDataRel rows
 * of (documentID, dataID, dataType), while its image and content bytes live in ImageCache under
 * the document id, owner id and type. Public wrappers per owner kind fix dataType and hand off to
 * shared helpers that list, bulk-delete, delete one, or save a batch. Saving reads each document's
 * status flags to skip it, remove it, update it under a version check, or insert it and then add
 * its link row. SQLException becomes DataException, and statements are closed in finally blocks
 * through the AbstractDao helpers.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static methods and static state, so callers use it without an instance; the close and
 * generated-key helpers it calls are not declared here but reached through its AbstractDao base.
 */
public class AuditLogDao extends AbstractDao
{

    private static Logger logger = LoggerFactory.getLogger(AuditLogDao.class);

    /**
     * Table and column names are joined into the SQL text rather than bound, because JDBC
     * parameters can stand only for values.
     */
    private static final String DOCUMENT_TABLE = "document";

    /**
     * Link table: a document reaches its owner only through a row here, so a document with no link
     * row is found by no owner query.
     */
    private static final String DATA_REL_TABLE = "documentDataRel";



    /**
     * Shared by the insert, update and mapping code so the SQL text and the ResultSet reads use
     * the same column spelling.
     */
    private static final String NAME_COLUMN = "name";

    private static final String NOTES_COLUMN = "notes";

    private static final String DATE_COLUMN = "date";

    private static final String DOCX_COLUMN = "docx";

    private static final String PDF_COLUMN = "pdf";

    private static final String TXT_COLUMN = "txt";

    /**
     * Each documentsForX wrapper fixes dataType to X's number (1 tenant, 2 vendor, 3 landlord, 5
     * building, 6 unit, 4 other); its int argument is the owner id for that type.
     */
    public static Vector<Document2> documentsForVendor( Connection connection, int vendorId ){
        return queryDocuments( connection, vendorId, 2 );
    }

    public static Vector<Document2> documentsForTenant( Connection connection, int tenantId ){
        return queryDocuments( connection, tenantId, 1 );
    }

    public static Vector<Document2> documentsForLandlord( Connection connection, int landlordId ){
        return queryDocuments( connection, landlordId, 3 );
    }

    public static Vector<Document2> documentsOfType4( Connection connection, int _other ){
        return queryDocuments( connection, _other, 4 );
    }

    public static Vector<Document2> documentsForUnit( Connection connection, int unitId ){
        return queryDocuments( connection, unitId, 6 );
    }
    public static Vector<Document2> documentsForBuilding( Connection connection, int buildingId ){
        return queryDocuments( connection, buildingId, 5 );
    }

    /**
     * Returns the documents linked to (id, type), sorted by name, or an empty Vector when none are
     * linked. The WHERE condition on documentDataRel columns drops documents with no link row, so
     * this LEFT JOIN returns only linked documents. SQLException is logged and replaced by
     * DataException with a fixed message.
     */
    @SneakyThrows
    private static Vector<Document2> queryDocuments( Connection connection, int id, int type ){
        // Starts empty so that an owner with no linked documents yields an empty Vector, never
        // null.
        Vector<Document2> documents = new Vector<Document2>();

        // Declared outside the try so the finally block can pass them on to be closed, even when
        // createStatement or executeQuery failed and they are still null.
        ResultSet rs = null;

        Statement stmt = null;

        try{
            stmt = connection.createStatement();

            // Only document.* is selected, so the link columns never reach mapDocument. Example:
            // type 2 and id 7 give "... WHERE documentDataRel.dataType=2 AND
            // documentDataRel.dataID=7 ORDER BY document.name ASC".
            String query="SELECT "+ DOCUMENT_TABLE + ".* FROM "
                    + DOCUMENT_TABLE + " LEFT JOIN "+ DATA_REL_TABLE + " ON "+DOCUMENT_TABLE+".id="+DATA_REL_TABLE+".documentID WHERE "
                    + DATA_REL_TABLE + ".dataType="+type+" AND " + DATA_REL_TABLE+".dataID="+id+" ORDER BY "
                    + DOCUMENT_TABLE + "." + NAME_COLUMN
                    + " ASC";

            rs=stmt.executeQuery(query);

            while(rs.next()){
                // Each row yields metadata only; the image and content bytes are not read here and
                // come later from attachImages or loadImage.
                documents.add(mapDocument(rs));
            }

        }catch (SQLException e){
            // The SQL detail is logged here because the DataException below carries only a fixed
            // message.
            logger.error(e.getMessage(),e);
            throw new DataException("Error loading documents from the database");
        }finally {
            closeResultAndStatement( rs, stmt );
        }

        return documents;
    }

    /**
     * Each deleteDocumentsForX wrapper removes every document of one owner under X's dataType. All
     * synchronized methods here lock AuditLogDao.class, so they run one at a time across threads.
     */
    public synchronized static boolean deleteDocumentsForTenant( Connection connection, int tenantId ){
        return deleteByType( connection, tenantId, 1 );
    }
    public synchronized static boolean deleteDocumentsForVendor( Connection connection, int vendorId ){
        return deleteByType( connection, vendorId, 2 );
    }
    public synchronized static boolean deleteDocumentsForLandlord( Connection connection, int landlordId ){
        return deleteByType( connection, landlordId, 3 );
    }
    public synchronized static boolean deleteDocumentsType4( Connection connection, int _other ){
        return deleteByType( connection, _other, 4 );
    }
    public synchronized static boolean deleteDocumentsForUnit( Connection connection, int unitId ){
        return deleteByType( connection, unitId, 6 );
    }
    public synchronized static boolean deleteDocumentsForBuilding( Connection connection, int buildingId ){
        return deleteByType( connection, buildingId, 5 );
    }

    /**
     * Runs three steps in a fixed order and returns true once none has thrown; an exception in one
     * step propagates and skips the steps after it.
     */
    private synchronized static boolean deleteByType( Connection connection, int id, int type ){
        // Must run before deleteDataRelRows: its subquery finds the owner's documents through
        // their link rows, so deleting the links first would leave these document rows in place
        // with nothing to find them by.
        deleteDocumentRows( connection, id, type );
        deleteDataRelRows( connection, id, type );
        // Files go last, after both tables, and are located by owner id and type alone.
        ImageCache.deleteDataFiles( id, type );
        return true;
    }


    @SneakyThrows
    private synchronized static boolean deleteDocumentRows( Connection connection, int id, int type ){
        String query="DELETE FROM "+DOCUMENT_TABLE+" WHERE " + DOCUMENT_TABLE+".ID IN " +
                "(" +
                "SELECT " + DOCUMENT_TABLE + ".ID FROM " + DOCUMENT_TABLE + " LEFT JOIN " + DATA_REL_TABLE + " ON " +
                DOCUMENT_TABLE + ".id=" + DATA_REL_TABLE + ".documentID WHERE " + DATA_REL_TABLE + ".dataID=? " +
                "AND " + DATA_REL_TABLE + ".dataType=?)";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(query);
            pstmt.setInt(1,id);
            pstmt.setInt(2,type);
            return pstmt.execute();
        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally {
            closeStatement( pstmt );
        }
    }


    @SneakyThrows
    private synchronized static boolean deleteDataRelRows( Connection connection, int dataId, int dataType )
    {
        // The placeholders take dataID then dataType, matching the order of the setInt calls
        // below.
        String query="DELETE FROM "+DATA_REL_TABLE+" WHERE dataID=? AND dataType=?";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(query);
            pstmt.setInt(1,dataId);
            pstmt.setInt(2,dataType);
            return pstmt.execute();
        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally {
            closeStatement( pstmt );
        }

    }

    /**
     * Each removeXDocument wrapper removes one document by its id; the owner id and type are used
     * only to locate its stored files.
     */
    public synchronized static boolean removeTenantDocument( Connection connection, int docId, int tenantId )
    {
        return removeByType( connection, docId, tenantId, 1 );
    }
    public synchronized static boolean removeVendorDocument( Connection connection, int docId, int vendorId )
    {
        return removeByType( connection, docId, vendorId, 2 );
    }
    public synchronized static boolean removeLandlordDocument( Connection connection, int docId, int landlordId )
    {
        return removeByType( connection, docId, landlordId, 3 );
    }
    public synchronized static boolean removeType4( Connection connection, int docId, int other )
    {
        return removeByType( connection, docId, other, 4 );
    }
    public synchronized static boolean removeUnitDocument( Connection connection, int docId, int unitId )
    {
        return removeByType( connection, docId, unitId, 6 );
    }
    public synchronized static boolean removeBuildingDocument( Connection connection, int docId, int buildingId )
    {
        return removeByType( connection, docId, buildingId, 5 );
    }

    /**
     * Unlike deleteByType, both table deletes here key on the document id directly, so neither
     * depends on the other having run first.
     */
    private synchronized static boolean removeByType( Connection connection, int documentId, int dataId, int dataType )
    {
        deleteDocumentById(connection,documentId);
        // Removes every link of this document, including any that point to owners other than
        // dataId.
        deleteDataRelByDocument(connection,documentId);
        ImageCache.deleteDocumentFiles( documentId,dataId,dataType );
        return true;
    }


    /**
     * An id with no row makes the DELETE affect zero rows and raises no error.
     */
    @SneakyThrows
    private synchronized static boolean deleteDocumentById( Connection connection, int id )
    {
        String query="DELETE FROM "+DOCUMENT_TABLE+" WHERE id=?";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(query);
            pstmt.setInt(1,id);
            return pstmt.execute();
        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally {
            closeStatement( pstmt );
        }
    }


    @SneakyThrows
    private synchronized static boolean deleteDataRelByDocument( Connection connection, int docId )
    {
        String query="DELETE FROM "+DATA_REL_TABLE+" WHERE documentID=?";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(query);
            pstmt.setInt(1,docId);
            return pstmt.execute();
        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally {
            closeStatement( pstmt );
        }

    }




    /**
     * Fetches bytes only when the document's flags say they exist, then changes and returns the
     * same object. dataId and dataType must be the owner the files were saved under, since
     * ImageCache is given all three ids.
     */
    public static Document2 attachImages( Connection connection, Document2 doc, int dataId,int dataType )
    {
        if (doc.hasImage()){
            doc.setImage(ImageCache.loadImage(doc.getID(),dataId,dataType));
        }
        if (doc.hasContent()){
            doc.setContent(ImageCache.loadContent(doc.getID(),dataId,dataType));
        }
        return doc;
    }

    public static byte[] loadImage( int docId,int propId,int propType)
    {
        return ImageCache.loadImage( docId,propId,propType );
    }

    /**
     * Preview bytes come from the same content lookup that attachImages uses for setContent.
     */
    public static byte[] loadPreview(int docId,int propId,int propType)
    {
        return ImageCache.loadContent( docId,propId,propType );
    }



    /**
     * The saveForX wrappers fix dataType with the same numbers as documentsForX and pass the owner
     * id through to saveDocuments.
     */
    public synchronized static Vector<Document2> saveForTenant( Connection connection,
                                                               Vector<Document2> docs, int tenantId ) throws DataException
    {
        return saveDocuments( connection, docs, tenantId, 1 );
    }
    public synchronized static Vector<Document2> saveForType4( Connection connection,
                                                               Vector<Document2> docs, int other ) throws DataException
    {
        return saveDocuments( connection, docs, other, 4 );
    }
    public synchronized static Vector<Document2> saveForVendor( Connection connection,
                                                               Vector<Document2> docs, int vendorId ) throws DataException
    {
        return saveDocuments( connection, docs, vendorId, 2 );
    }
    public synchronized static Vector<Document2> saveForLandlord( Connection connection,
                                                               Vector<Document2> docs, int landlordId ) throws DataException
    {
        return saveDocuments( connection, docs, landlordId, 3 );
    }

    public synchronized static Vector<Document2> saveForUnit( Connection connection,
                                                               Vector<Document2> docs, int unitId ) throws DataException
    {
        return saveDocuments( connection, docs, unitId, 6 );
    }
    public synchronized static Vector<Document2> saveForBuilding( Connection connection,
                                                               Vector<Document2> docs, int buildingId ) throws DataException
    {
        return saveDocuments( connection, docs, buildingId, 5 );
    }

    /**
     * Returns null for a null input, otherwise a new Vector of the kept documents in input order,
     * with removed ones left out. Example: [unchanged A, deleted B, new C] returns [A, C], with C
     * now carrying its generated id.
     */
    public synchronized static Vector<Document2> saveDocuments( Connection connection,
                                                                Vector<Document2> docs, int id, int type ) throws DataException{
        if (docs==null)return null;
        Vector<Document2> docs2 = new Vector<Document2>();
        for (Document2 doc : docs){
            Document2 res = saveDocument( connection, doc, id, type );
            if (res!=null)docs2.add(res);
        }
        return docs2;
    }

    /**
     * Dispatches on two flags: status 0 with dataStatus other than 1 means untouched, and
     * dataStatus 1 means delete whatever the status; anything else is written. An id of 0 or more
     * counts as already stored, and -1 or lower as new.
     */
    private synchronized static Document2 saveDocument( Connection connection, Document2 doc, int id, int type )
            throws DataException
    {
        if (doc.getStatus()== 0 &&
                doc.getDataStatus()!=1){
            // Untouched documents are returned as they are, with no SQL and no file write.
            return doc;
        }else if (doc.getDataStatus()==1){
            // Removed under this owner by its own id; returning null is what makes saveDocuments
            // leave it out of the result.
            removeByType( connection, doc.getID(), id, type );
            return null;
        }
        Document2 doc2 = null;
        if (doc.getID()>-1){
            // A stored document already has its link row, so only its fields and files are
            // rewritten.
            doc2 = updateDocument( connection, doc );
            ImageCache.saveDocumentFiles(doc2,id,type);
        }else{
            doc2 = insertDocument( connection, doc );
            // Must follow insertDocument, which put the generated id on doc2; linking before it
            // would record the old negative id.
            linkDocument( connection, doc2,id,type );
            // Files are saved after the row exists, so they are stored under the new id.
            ImageCache.saveDocumentFiles(doc2,id,type);
        }
        return doc2;
    }

    private synchronized static void linkDocument( Connection connection, Document2 doc, int dataid, int type )
            throws DataException
    {
        // Nothing here checks for an existing link, so the table's own constraints decide what a
        // repeated (documentID, dataID, dataType) does.
        String query="INSERT INTO "+ DATA_REL_TABLE +" (documentID, dataID, dataType) VALUES(?,?,?)";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(query);
            pstmt.setInt(1,doc.getID());
            pstmt.setInt(2,dataid);
            pstmt.setInt(3,type);
            pstmt.execute();
        }catch (SQLException e){
            throw new DataException( e.getMessage() );
        }finally {
            closeStatement( pstmt );
        }
    }


    private synchronized static Document2 insertDocument( Connection connection, Document2 doc )
            throws DataException
    {
        // updateVersionNumber is not listed, so a new row takes that column's database default.
        String insert="INSERT INTO "+DOCUMENT_TABLE+" ("+NAME_COLUMN+","+NOTES_COLUMN+","+
                DATE_COLUMN+","+DOCX_COLUMN+","+PDF_COLUMN+","+TXT_COLUMN+")" +" VALUES(?,?,?,?,?,?)";
        PreparedStatement pstmt = null;
        try{
            // RETURN_GENERATED_KEYS is needed so readGeneratedKey can see the id the database
            // assigns; that id is set on doc, the same object returned.
            pstmt=connection.prepareStatement(insert,Statement.RETURN_GENERATED_KEYS);
            pstmt.setString(1,doc.getName());
            pstmt.setString(2,doc.getNotes());
            pstmt.setDate( 3, DbUtils.toSqlDate( doc.getDate() ) );

            pstmt.setBoolean(4,doc.isDocx());
            pstmt.setBoolean(5,doc.isPdf());
            pstmt.setBoolean(6,doc.isTxt());

            pstmt.execute();

            int docId = readGeneratedKey( pstmt ) ;
            doc.setID( docId );

            return doc;

        }catch (SQLException e){
            throw new DataException(e.getMessage());
        }finally {
            closeStatement( pstmt );
        }
    }

    /**
     * Optimistic update: the row is written only if its stored version still equals the one doc
     * was loaded with. Example: loaded at version 3, the row is set to 4 where it still holds 3,
     * and doc is then raised to 4 so its next save matches.
     */
    private synchronized static Document2 updateDocument( Connection connection, Document2 doc )
            throws DataException
    {
        String update = "UPDATE "+DOCUMENT_TABLE+" SET "+ NAME_COLUMN   +"=?, "+
                NOTES_COLUMN +"=?, "+DATE_COLUMN +"=?, "+ DOCX_COLUMN+"=?, "+ PDF_COLUMN +"=?, " +
                TXT_COLUMN +"=?, " + "updateVersionNumber" + "=? "+  " WHERE id=? AND "+ "updateVersionNumber"+"=?";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(update);
            pstmt.setString(1,doc.getName());
            pstmt.setString(2,doc.getNotes());
            pstmt.setDate( 3, DbUtils.toSqlDate( doc.getDate() ) );

            pstmt.setBoolean(4,doc.isDocx());
            pstmt.setBoolean(5,doc.isPdf());
            pstmt.setBoolean(6,doc.isTxt());
            pstmt.setInt(7,doc.getUpdateVersionNumber()+1);
            pstmt.setInt(8,doc.getID());
            pstmt.setInt(9,doc.getUpdateVersionNumber());
            pstmt.execute();

            // no row matched the loaded version: the record was changed or removed meanwhile
            if (pstmt.getUpdateCount()<1){
                throw new StaleRecordException("Document "+doc.getName());
            }
            // Keeps the in-memory version equal to the stored one; without it, the next save of
            // this object would match no row and fail as stale.
            doc.incrementUpdateVersionNumber();
            return doc;
        }catch (SQLException e){
            throw new DataException(e.getMessage());
        }finally {
            closeStatement( pstmt );
        }
    }

    /**
     * Maps the current row only, so the caller must already have moved rs forward with next(); the
     * image and content are left unset.
     */
    private static Document2 mapDocument( ResultSet rs ) throws SQLException
    {
        Document2 doc = new Document2();
        doc.setID(rs.getInt("id"));

        doc.setName(DbUtils.getStringOrEmpty( rs, NAME_COLUMN) );
        doc.setNotes(DbUtils.getStringOrEmpty( rs, NOTES_COLUMN) );
        doc.setDate( DbUtils.getLocalDate( rs, DATE_COLUMN ) );

        doc.setDocx(rs.getBoolean(DOCX_COLUMN));
        doc.setPdf(rs.getBoolean(PDF_COLUMN));
        doc.setTxt(rs.getBoolean(TXT_COLUMN));
        doc.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "updateVersionNumber"));
        return doc;
    }


}
