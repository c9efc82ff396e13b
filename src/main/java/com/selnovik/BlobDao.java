/*
 * Stores templates in one table of name, notes, date and version, with each template's bytes kept
 * in ImageCache under its id. Reads map rows into Attachment objects without their data, which
 * attachTemplateData or loadTemplateData fetch separately. saveTemplate follows the same status
 * rules as document saving: skip untouched ones, delete when dataStatus is 1, otherwise update
 * under a version check or insert and take the generated id. Writes are synchronized on the class,
 * and SQLException is rethrown as DataException, logged first on the read and delete paths.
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

public class BlobDao extends AbstractDao
{

    private static Logger logger = LoggerFactory.getLogger(BlobDao.class);

    private static final String TEMPLATE_TABLE  = "template";



    private static final String NAME_COLUMN = "name";

    private static final String NOTES_COLUMN = "notes";

    private static final String DATE_COLUMN = "date";



    /**
     * Returns every template sorted by name ascending, or an empty Vector when the table is empty;
     * a failure surfaces as DataException with a fixed message, while the detail goes to the log.
     */
    @SneakyThrows
    public static Vector<Attachment> loadAllTemplates(Connection connection){
        Vector<Attachment> templates = new Vector<Attachment>();

        Statement stmt = null;

        ResultSet rs = null;

        try{
            stmt = connection.createStatement();

            rs=stmt.executeQuery("SELECT * FROM "+ TEMPLATE_TABLE +" ORDER BY "+
                    NAME_COLUMN+" ASC");

            while(rs.next()){
                templates.add( mapTemplate( rs ) );
            }

        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException("Error loading templates from the database");
        }finally {
            closeResultAndStatement( rs, stmt );
        }

        return templates;
    }



    /**
     * Deletes the row first, then the stored files; if the row delete throws, the files are not
     * touched. Returns true whenever it completes.
     */
    public synchronized static boolean deleteTemplate( Connection connection, int docId )
    {
        deleteTemplateRow(connection,docId);
        ImageCache.deleteTemplateFiles( docId );
        return true;
    }


    /**
     * An id with no row affects nothing and raises no error; execute returns false for a DELETE,
     * and deleteTemplate ignores that value.
     */
    @SneakyThrows
    private synchronized static boolean deleteTemplateRow( Connection connection, int id ){
        PreparedStatement pstmt = null;
        try{
            String delete = "DELETE FROM " + TEMPLATE_TABLE + " WHERE " + "id" + "=?";

            pstmt=connection.prepareStatement(delete);
            pstmt.setInt(1,id);
            return pstmt.execute();
        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally {
            closeStatement(pstmt);
        }

    }





    /**
     * Returns the template with this id. The result of rs.next() is not checked, so with no
     * matching row, reading the columns raises SQLException, which surfaces as
     * DataException.
     */
    @SneakyThrows
    public static Attachment getTemplate( Connection connection, int id )
    {

        Statement stmt = null;
        ResultSet rs = null;
        try{
            stmt = connection.createStatement();
            rs= stmt.executeQuery("SELECT * FROM " + TEMPLATE_TABLE
                    +" WHERE "+"id"+"="+id);
            rs.next();
            Attachment t = mapTemplate(rs);

            return t;
        }catch (SQLException e){
            logger.error(e.getMessage(),e);
            throw new DataException(e.getMessage());
        }finally {
            closeResultAndStatement(rs,stmt);
        }
    }




    /**
     * Loads the stored bytes into the given template and returns that same object.
     */
    public static Attachment attachTemplateData( Connection connection, Attachment template )
    {
        template.setData(ImageCache.loadTemplateContent( template.getID() ));
        return template;
    }


    public static byte[] loadTemplateData(int tId ){
        return ImageCache.loadTemplateContent( tId );
    }




    /**
     * Returns the template unchanged when status is 0 and dataStatus isn't 1, returns null after
     * deleting when dataStatus is 1, and otherwise returns the saved object. Example: a new
     * template with id -1 and status 1 is inserted, takes its generated id, and has its files
     * saved under that id.
     */
    public synchronized static Attachment saveTemplate( Connection connection, Attachment temp ) throws DataException
    {
        if (temp.getStatus()==0 &&
                temp.getDataStatus()!=1){
            return temp;
        }else if (temp.getDataStatus()==1){
            deleteTemplate( connection, temp.getID() );
            return null;
        }
        Attachment temp2 = null;
        if (temp.getID()>-1){
            temp2 = updateTemplate( connection, temp );
            // In both branches the files are saved after the row, so an inserted template's files
            // use its new id.
            ImageCache.saveTemplateFiles( temp2 );
        }else{
            temp2 = insertTemplate( connection, temp );
            ImageCache.saveTemplateFiles(temp2);
        }
        return temp2;
    }



    /**
     * The version column is not set, so a new row takes the table default for updateVersionNumber.
     */
    private synchronized static Attachment insertTemplate( Connection connection, Attachment doc )
            throws DataException
    {
        String insert="INSERT INTO "+ TEMPLATE_TABLE +" ("+NAME_COLUMN+","+NOTES_COLUMN+","+
                DATE_COLUMN+")" +" VALUES(?,?,?)";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(insert,Statement.RETURN_GENERATED_KEYS);
            pstmt.setString(1,doc.getName());
            pstmt.setString(2,doc.getNotes());
            pstmt.setDate( 3, DbUtils.toSqlDate( doc.getDate() ) );


            pstmt.execute();

            int docId = readGeneratedKey( pstmt ) ;
            doc.setID( docId );

            return doc;

        }catch (SQLException e){
            throw new DataException(e.getMessage());
        }finally{
            closeStatement( pstmt );
        }
    }

    /**
     * Same version check as for documents: version v is matched and replaced by v+1 (for example 0
     * becomes 1), and the in-memory copy is raised only after a row matched.
     */
    private synchronized static Attachment updateTemplate( Connection connection, Attachment doc )
            throws DataException
    {
        String update = "UPDATE "+ TEMPLATE_TABLE +" SET "+ NAME_COLUMN   +"=?, "+
                NOTES_COLUMN +"=?, "+DATE_COLUMN +"=?" +
                ", "+"updateVersionNumber" + "=? "+  " WHERE "+"id"+"=? AND "+"updateVersionNumber"+"=?";
        PreparedStatement pstmt = null;
        try{
            pstmt=connection.prepareStatement(update);
            pstmt.setString(1,doc.getName());
            pstmt.setString(2,doc.getNotes());
            pstmt.setDate( 3, DbUtils.toSqlDate( doc.getDate() ) );
            pstmt.setInt(4,doc.getUpdateVersionNumber()+1);
            pstmt.setInt(5,doc.getID());
            pstmt.setInt(6,doc.getUpdateVersionNumber());
            pstmt.execute();

            // no row matched the loaded version: the record was changed or removed meanwhile
            if (pstmt.getUpdateCount()<1){
                throw new StaleRecordException("Template "+doc.getName());
            }
            doc.incrementUpdateVersionNumber();
            return doc;
        }catch (SQLException e){
            throw new DataException(e.getMessage());
        }finally{
            closeStatement( pstmt );
        }
    }

    /**
     * Every template is flagged as docx, since no docx column is read; the data bytes are not
     * loaded here.
     */
    private static Attachment mapTemplate( ResultSet rs ) throws SQLException{
        Attachment docReal = new Attachment();

        docReal.setID(rs.getInt( "id" ));

        docReal.setName(DbUtils.getStringOrEmpty( rs, NAME_COLUMN) );
        docReal.setNotes(DbUtils.getStringOrEmpty( rs, NOTES_COLUMN) );
        docReal.setDate( DbUtils.getLocalDate( rs, DATE_COLUMN ) );
        docReal.setUpdateVersionNumber( DbUtils.getIntOrMinusOne( rs, "updateVersionNumber" ) );
        docReal.setDocx( true );

        return docReal;
    }


}
