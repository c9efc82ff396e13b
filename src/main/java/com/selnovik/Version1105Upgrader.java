/*
 * Upgrades a database schema through the 1105 series of steps. Each step is a static method that
 * runs SQL on the given connection and then records a version string through the
 * DatabaseConnection taken from the injector. upgradeToLatest1105 is the large step: it adds
 * columns, tables, indexes and views, converts text frequencies to integer codes, merges duplicate
 * 'Check' payment types, and renames mail encryption preferences. Most lettered steps only record
 * a version, and a few also add a table, indexes or a frequency conversion. Every upgrade step
 * fails the same way: it logs the error, rolls back the connection and rethrows a DataException.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static synchronized, so they share one lock on the class object and no two of
 * them run at the same time. rollbackTransaction, executeQuery, closeStatement and
 * insertPreference are called unqualified and come from the superclass chain. Single statements go
 * through DatabaseUpgrader.executeUpdate.
 */
public class Version1105Upgrader extends DatabaseUpgrader2{
    
    private static Logger log = LoggerFactory.getLogger(Version1105Upgrader.class);
    
    @SneakyThrows
    protected synchronized static void upgradeImages(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);

            d.setVersion("llmax_v1105p");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("0808160424pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * A version-only step with the same error path as the others, recording llmax_v1105o.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105o(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);

            d.setVersion("llmax_v1105o");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1705160353pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    @SneakyThrows
    protected synchronized static void upgradeTo1105n(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);

            d.setVersion("llmax_v1105n");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("2003160535pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * Records llmax_v1105m and changes no schema.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105m(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);

            d.setVersion("llmax_v1105m");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("0119161215pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * Creates a one-column table and seeds it with a single row. The INSERT gives count an
     * explicit 0, so that row starts at 0 rather than the column default of 1. The version is
     * recorded only after both statements have run without throwing.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105l(Connection conn, ProgressListener listener) {
        try {
            String aptTrans = "CREATE TABLE llmax_store_temp (count INTEGER DEFAULT 1)";
            DatabaseUpgrader.executeUpdate(conn, aptTrans);
            
            aptTrans = "INSERT INTO llmax_store_temp (count) values (0)";
            DatabaseUpgrader.executeUpdate(conn, aptTrans);
            
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);

            d.setVersion("llmax_v1105l");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1012150421pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * A version-only step. Its error code string is the same as the one in upgradeTo1105l.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105k(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);

            d.setVersion("llmax_v1105k");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1012150421pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    @SneakyThrows
    protected synchronized static void upgradeTo1105j(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);

            d.setVersion("llmax_v1105j");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1105150949pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * A version-only step for llmax_v1105i. Its catch block matches those of steps j, h, g and f.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105i(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105i");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1105150949pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    @SneakyThrows
    protected synchronized static void upgradeTo1105h(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105h");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1105150949pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    @SneakyThrows
    protected synchronized static void upgradeTo1105g(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105g");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1105150949pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    @SneakyThrows
    protected synchronized static void upgradeTo1105f(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105f");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1105150949pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * Records llmax_v1105e with no schema work.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105e(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105e");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("0412141020pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    @SneakyThrows
    protected synchronized static void upgradeTo1105d(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105d");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("0802150946pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * Adds plain indexes on the ID columns of tenant and unit before recording llmax_v1105c. Both
     * CREATE INDEX statements run before setVersion, so the version is stored only once both have
     * run.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105c(Connection conn, ProgressListener listener) {
        try {
            String aptTrans = "CREATE INDEX tenantIndex ON tenant(ID)";
            DatabaseUpgrader.executeUpdate(conn, aptTrans);
            aptTrans = "CREATE INDEX unitIndex ON unit(ID)";
            DatabaseUpgrader.executeUpdate(conn, aptTrans);

            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105c");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("2209140407pm - Error creating or upgrading database", e.getMessage());
        }
    }

    /**
     * A version-only step for llmax_v1105b.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105b(Connection conn, ProgressListener listener) {
        try {
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105b");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("2209140407pm - Error creating or upgrading database", e.getMessage());
        }
    }

    /**
     * Removes every user preference whose name ends in ".dateRange", then rewrites lease.frequency
     * from text labels to integer codes. It uses the same routine that upgradeToLatest1105 applies
     * to the scheduled tables, so the lease table must still hold the text labels that routine
     * expects.
     */
    @SneakyThrows
    protected synchronized static void upgradeTo1105a(Connection conn, ProgressListener listener) {
        try {
            String aptTrans = "DELETE FROM llmaxUserPreference WHERE name LIKE '%.dateRange'";
            DatabaseUpgrader.executeUpdate(conn, aptTrans);

            loadScheduledDates(conn, "lease");
            
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105a");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("1607140140pm - Error creating or upgrading database", e.getMessage());
        }
    }

    /**
     * The order of these calls carries dependencies. Tenant's type and companyName columns
     * (createInvoiceIndexes2) must exist before addCategoryEditFlag builds the checks view that
     * reads them. The automations table (createHackForUpdateTable) must exist before
     * createReceiptIndexes inserts its row. The version is recorded only after every step has
     * returned.
     */
    @SneakyThrows
    protected synchronized static void upgradeToLatest1105(Connection conn, ProgressListener listener) {
        try {
            // Creates landlordNameView, which reads landlord.type, company, lastname and
            // firstname.
            insertReportNames(conn);
            addWorkorderUserColumn(conn);
            addDesktopAuthPreference(conn);
            createInvoiceIndexes2(conn);
            // Converts the frequency column of three scheduled tables from text to integer codes.
            createManagementCompany(conn);
            addTodoUserColumn(conn);
            // Creates the checks tables and view, merges 'Check' payment types and seeds the
            // check.* preferences.
            addCategoryEditFlag(conn);
            migratePreferences(conn);
            loadGenericPreferences(conn);
            // Migrates the mail encryption preferences at both user and server level.
            findLogoImage(conn);
            migrateReportLogo(conn);
            updateScheduledDates(conn);
            createHackForUpdateTable(conn);
            createReceiptIndexes(conn);
            createTenantTable(conn);
            
            DatabaseConnection d = InjectorHolder.getInjector().getInstance(DatabaseConnection.class);
            d.setVersion("llmax_v1105");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            rollbackTransaction(conn);
            throw new DataException("0712120512pm - Error creating or upgrading database", e.getMessage());
        }
    }
    
    /**
     * Adds three lease columns. Existing rows take the defaults: not prorated, increase type 0 and
     * an empty increase value.
     */
    private synchronized static void createTenantTable(Connection conn) {
        String tInsert = "ALTER TABLE lease ADD COLUMN isProRated BOOLEAN DEFAULT false";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "ALTER TABLE lease ADD COLUMN rentIncreaseType INTEGER DEFAULT 0";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        tInsert = "ALTER TABLE lease ADD COLUMN rentIncreaseValue VARCHAR(50) DEFAULT ''";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Inserts the only row the automations table gets here, with id 1, empty settings and
     * updateVersionNumber 1. The table has no identity column, so the id must be given. It relies
     * on createHackForUpdateTable having run first.
     */
    private synchronized static void createReceiptIndexes(Connection conn) {
        String tInsert = "INSERT INTO automations (id, settings, updateVersionNumber) values (1, '', 1)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Creates the automations table and an index on id. The id column has no generated value, so
     * callers must supply every id.
     */
    private synchronized static void createHackForUpdateTable(Connection conn) {
        String tInsert = "CREATE TABLE automations(id INTEGER NOT NULL, settings LONG VARCHAR, UPDATEVERSIONNUMBER INTEGER DEFAULT 1)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "CREATE INDEX automationsIndex ON automations(id)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Creates the ScheduledWorkorder and SuggestedWorkorder tables. ScheduledWorkorder.FREQUENCY
     * defaults to 4, the same code that loadScheduledDates uses for 'Monthly' and for an empty
     * frequency.
     */
    private synchronized static void updateScheduledDates(Connection conn) {
        String tInsert = "CREATE TABLE ScheduledWorkorder(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, DESCRIPTION long varchar, STATUS int, COST long varchar, COMMENT long varchar, CATEGORYID INTEGER, PAYMENTDUEDATE date, TENANTID INTEGER, VENDORID INTEGER, BUILDINGID INTEGER, UNITID INTEGER, ISDELETED smallint, PRIORITY INTEGER, STARTDATE date, LASTSUGGESTEDDATE date, ADVANCENOTICE INTEGER, FREQUENCY INTEGER DEFAULT 4, UPDATEVERSIONNUMBER INTEGER DEFAULT 1 )";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        tInsert = "CREATE TABLE SuggestedWorkorder(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, DATE date, DESCRIPTION long varchar, STATUS INTEGER, COST long varchar, COMMENT long varchar, CATEGORYID INTEGER, PAYMENTDUEDATE date, TENANTID INTEGER, VENDORID INTEGER, BUILDINGID INTEGER, UNITID INTEGER, ISDELETED smallint, PRIORITY INTEGER, ScheduledWorkorderID INTEGER, UPDATEVERSIONNUMBER INTEGER DEFAULT 1 )";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Adds squareFeet, defaulting to 0, to both the building and unit tables.
     */
    private synchronized static void migrateReportLogo(Connection conn) {
        String tInsert = "ALTER TABLE building ADD COLUMN squareFeet INTEGER DEFAULT 0";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "ALTER TABLE unit ADD COLUMN squareFeet INTEGER DEFAULT 0";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Turns the boolean mail setting "sslRequired" into the text setting "encryption" at both user
     * and server level. For user preferences, values are rewritten first ('true' to 'SSL', 'false'
     * to 'None'), because the rename that follows changes the name those WHERE clauses match. A
     * row holding any other value keeps that value but is still renamed.
     */
    private synchronized static void findLogoImage(Connection conn) {
        String tInsert = "UPDATE llmaxUserPreference SET value='SSL' WHERE name='Email.mailserver.sslRequired' AND value='true'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE llmaxUserPreference SET value='None' WHERE name='Email.mailserver.sslRequired' AND value='false'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE llmaxUserPreference SET name='Email.mailserver.encryption' WHERE name='Email.mailserver.sslRequired'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);

        // The server value is read before the two server updates, because after the rename the
        // lookup by the old name would find nothing.
        String s = setDatabaseProperties(conn);
        
        // s can only be "SSL" or "None", the two constants returned by setDatabaseProperties.
        tInsert = "UPDATE preference SET value='" + s + "' WHERE name='Server.email.mailserver.sslRequired'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE preference SET name='Server.email.mailserver.encryption' WHERE name='Server.email.mailserver.sslRequired'";        
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Maps the server's stored sslRequired value to the new encryption value. A missing or blank
     * value gives "None". Boolean.parseBoolean yields "SSL" only for "true" in any letter case,
     * for example "TRUE", and "None" for everything else, such as "yes".
     */
    private synchronized static String setDatabaseProperties(Connection conn) {
        String sslRequired = updateScheduledTable(conn, "Server.email.mailserver.sslRequired");
        
        if(TextUtils.isNullOrBlank(sslRequired))   return "None";
        
        if(Boolean.parseBoolean(sslRequired))   return "SSL";
        else    return "None";
    }
    
    /**
     * Adds landlordStatus, defaulting to 0, with an index on it.
     */
    private synchronized static void migratePreferences(Connection conn) {
        String tInsert = "ALTER TABLE landlord ADD COLUMN landlordStatus INTEGER DEFAULT 0";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "CREATE INDEX landlordStatIndex ON landlord(landlordStatus)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Adds buildingStatus, defaulting to 0, and indexes it like the landlord status.
     */
    private synchronized static void loadGenericPreferences(Connection conn) {
        String tInsert = "ALTER TABLE building ADD COLUMN buildingStatus INTEGER DEFAULT 0";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "CREATE INDEX bldgStatIndex ON building(buildingStatus)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Seeds default preferences under check.* names: x and y positions, font sizes, the signature
     * image's width and height, spacer heights, line-item placement, and a starting check number
     * of 1. Every value is passed as a string. It runs last in addCategoryEditFlag.
     */
    private synchronized static void getFirstUserId(Connection conn) throws DataException {
        String type = "500";
        insertPreference(conn, "check.date.x", type);
        type = "50";
        insertPreference(conn, "check.date.y", type);
        type = "9";
        insertPreference(conn, "check.date.fontSize", type);
        
        type = "70";
        insertPreference(conn, "check.payeeName.x", type);
        type = "80";
        insertPreference(conn, "check.payeeName.y", type);
        type = "11";
        insertPreference(conn, "check.payeeName.fontSize", type);
        
        type = "70";
        insertPreference(conn, "check.memo.x", type);
        type = "190";
        insertPreference(conn, "check.memo.y", type);
        type = "10";
        insertPreference(conn, "check.memo.fontSize", type);
        
        type = "500";
        insertPreference(conn, "check.amount.x", type);
        type = "88";
        insertPreference(conn, "check.amount.y", type);
        type = "11";
        insertPreference(conn, "check.amount.fontSize", type);
        
        type = "70";
        insertPreference(conn, "check.amountInWords.x", type);
        type = "120";
        insertPreference(conn, "check.amountInWords.y", type);
        type = "11";
        insertPreference(conn, "check.amountInWords.fontSize", type);
        
        type = "400";
        insertPreference(conn, "check.signatureImage.x", type);
        type = "155";
        insertPreference(conn, "check.signatureImage.y", type);
        type = "200";
        insertPreference(conn, "check.signatureImage.width", type);
        type = "55";
        insertPreference(conn, "check.signatureImage.height", type);
        
        type = "65";
        insertPreference(conn, "check.spacer.height", type);
        
        type = "75";
        insertPreference(conn, "check.lineItems.x", type);
        type = "200";
        insertPreference(conn, "check.lineItems.y", type);
        type = "120";
        insertPreference(conn, "check.lineItems.spacer.height", type);
        
        type = "1";
        insertPreference(conn, "check.nextCheckNumber", type);
    }
    
    /**
     * Applies the text-to-integer frequency conversion to scheduledAccountEntry, scheduledInvoice
     * and scheduledReceipt, in that order.
     */
    private synchronized static void createManagementCompany(Connection conn) {
        loadScheduledDates(conn, "scheduledAccountEntry");
        loadScheduledDates(conn, "scheduledInvoice");        
        loadScheduledDates(conn, "scheduledReceipt");
    }
    
    /**
     * Changes a text frequency column into an integer one in place. The labels are copied aside to
     * frequencyTemp, mapped to codes, the old column is dropped and re-added as INTEGER, and the
     * codes are cast back. The temporary column is needed because the column's type cannot be
     * changed while it keeps its data. For example, a row holding 'Quarterly' becomes '6' in
     * frequencyTemp, then 6 in the new frequency column.
     */
    private synchronized static void loadScheduledDates(Connection conn, String tableName) {
                
        String tInsert = "ALTER TABLE " + tableName + " ADD COLUMN frequencyTemp CHAR(12)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = frequency";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        // Each UPDATE matches an exact label. Any text not listed stays as copied and reaches the
        // CAST unchanged, so it must already be numeric text for the cast to succeed.
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '0' WHERE frequencyTemp = 'Daily'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '1' WHERE frequencyTemp = 'Weekly'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '2' WHERE frequencyTemp = '2 weeks'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '3' WHERE frequencyTemp = '4 weeks'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '4' WHERE frequencyTemp = 'Monthly'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '5' WHERE frequencyTemp = '2 Months'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '6' WHERE frequencyTemp = 'Quarterly'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '8' WHERE frequencyTemp = '6 months'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '9' WHERE frequencyTemp = 'Yearly'";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        // An empty frequency becomes '4', the same as 'Monthly' and the new column's default.
        tInsert = "UPDATE " + tableName + " SET frequencyTemp = '4' WHERE frequencyTemp = ''";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        // The original column can be dropped only after its labels are safe in frequencyTemp.
        tInsert = "ALTER TABLE " + tableName + " DROP column frequency";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        tInsert = "ALTER TABLE " + tableName + " ADD COLUMN frequency INTEGER DEFAULT " + 4;
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        // Rows whose frequency was NULL get NULL from the cast, which overwrites the column
        // default of 4 set by the ADD COLUMN.
        tInsert = "UPDATE " + tableName + " SET frequency = CAST(frequencyTemp AS INTEGER)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        
        tInsert = "ALTER TABLE " + tableName + " DROP column frequencyTemp";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Adds tenant columns that checksSimplifiedView later reads: type (1 selects companyName in
     * that view) and companyName.
     */
    private synchronized static void createInvoiceIndexes2(Connection conn) {
        String tInsert = "ALTER TABLE tenant ADD COLUMN type INTEGER DEFAULT 0";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "ALTER TABLE tenant ADD COLUMN companyName varchar(512)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "ALTER TABLE tenant ADD COLUMN contactName varchar(255)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "ALTER TABLE tenant ADD COLUMN faxNumber varchar(255)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "ALTER TABLE tenant ADD COLUMN companyNumber varchar(255)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Adds signatureImageType, defaulting to 0, to account.
     */
    private synchronized static void addTodoUserColumn(Connection conn) {
        String tInsert = "ALTER TABLE account ADD COLUMN signatureImageType INTEGER DEFAULT 0";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Creates a document table with an identity ID and a documentDataRel table that pairs a
     * documentID with a dataID and a dataType. Both pairing columns of documentDataRel are
     * indexed.
     */
    private synchronized static void addWorkorderUserColumn(Connection conn) {
        String tInsert = "CREATE TABLE documentDataRel(documentID INTEGER, dataID INTEGER, dataType INTEGER)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
                
        tInsert = "CREATE TABLE document(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, "
            + "name VARCHAR(255), notes VARCHAR(2048), date DATE DEFAULT '', "
            + "docx SMALLINT, pdf SMALLINT, txt SMALLINT, updateVersionNumber INTEGER DEFAULT 1)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
                
        tInsert = "CREATE INDEX docDocIdIndex ON documentDataRel(documentID)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
        tInsert = "CREATE INDEX docDataIdIndex ON documentDataRel(dataID)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }

    /**
     * Creates the template table, which has the same shape as document but with a type column in
     * place of the pdf flag.
     */
    private synchronized static void addDesktopAuthPreference(Connection conn) {
        String tInsert = "CREATE TABLE template(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, "
            + "name VARCHAR(255), notes VARCHAR(2048), date DATE DEFAULT '', "
            + "docx SMALLINT, txt SMALLINT, type INTEGER, updateVersionNumber INTEGER DEFAULT 1)";
        DatabaseUpgrader.executeUpdate(conn, tInsert);
    }
    
    /**
     * Order matters here. The checks table is created first because addDefaultPaymentTypes builds
     * a view over it. Payment types are counted and merged before that view is created. The
     * check.* preferences are inserted last.
     */
    private synchronized static void addCategoryEditFlag(Connection conn) throws DataException {
        createUpdateVersionIndexes(conn);    
        createUserPreferenceTable(conn);
        addUpdateVersionColumns(conn);
        loadPaymentTypes(conn);
        addDefaultPaymentTypes(conn);
        getFirstUserId(conn);
    }
    
    /**
     * Creates only landlordNameView, through createPaymentTypes.
     */
    private synchronized static void insertReportNames(Connection conn) {
        createPaymentTypes(conn);
    }
    
    /**
     * For landlord.type 1 the view shows company. Otherwise it shows lastname, comma, space,
     * firstname, so lastname 'L' and firstname 'F' give 'L, F'.
     */
    private synchronized static void createPaymentTypes(Connection conn) {
        // View of landlord display names
        String tReport = "CREATE VIEW landlordNameView (ID, landlordName) AS ("
                + "SELECT landlord.ID, (CASE WHEN landlord.type = 1 THEN "
                + "landlord.company ELSE landlord.lastname||', '||landlord.firstname END)"
                + " FROM landlord)";
        DatabaseUpgrader.executeUpdate(conn, tReport);
    }
    
    /**
     * Each check row is left-joined to landlord, tenant and vendor on the same dataID, and the
     * CASE on dataType picks which joined name to show. 1 gives the landlord name, built the same
     * way as in landlordNameView. 2 gives the managementCompany company, read by a scalar subquery
     * that must return at most one row. 3 gives the tenant name, 4 the vendor name, and any other
     * type an empty string.
     */
    private synchronized static void addDefaultPaymentTypes(Connection conn) {
        // View of checks with their payee names
        String tReport = "CREATE VIEW checksSimplifiedView (ID, date, checkNumber, accountID, accountName, dataType, dataID, dataName, "
                + "memo, checkstatus, amount, updateVersionNumber) AS ("
                + "SELECT checks.ID, checks.date, checks.checkNumber, checks.accountID, account.name, checks.dataType, checks.dataID,"
                + " (CASE WHEN checks.dataType=1 THEN (CASE WHEN landlord.type = 1 THEN landlord.company ELSE landlord.lastname"
                + "||', '||landlord.firstname END) WHEN checks.dataType=2 THEN (SELECT company FROM managementCompany) WHEN checks.dataType=3"
                + " THEN (CASE WHEN tenant.type = 1 THEN tenant.companyName ELSE tenant.lastname||', '||tenant.firstname END) WHEN"
                + " checks.dataType=4 THEN vendor.name ELSE '' END), "
                + "checks.memo, checks.checkStatus, checks.amount, checks.updateVersionNumber"
                + " FROM checks "
                + "LEFT JOIN landlord ON checks.dataID=landlord.ID "
                + "LEFT JOIN tenant ON checks.dataID=tenant.ID "
                + "LEFT JOIN vendor ON checks.dataID=vendor.ID "
                + "LEFT JOIN account ON checks.accountID=account.ID)" ;
        DatabaseUpgrader.executeUpdate(conn, tReport);
    }
    
    /**
     * Makes sure exactly one payment type is named 'Check', ignoring case. A count of zero or less
     * inserts one, exactly one changes nothing, and more than one inserts a fresh row and merges
     * the existing ones into it.
     */
    private synchronized static void loadPaymentTypes(Connection conn) throws DataException {
        int checks = createUserTable(conn);

        if(checks <= 0) createPaymentTypeRow(conn);
        else if(checks == 1) return;
        // several 'Check' payment types exist: merge them into a new one
        else if(checks > 1) loadDistinctPaymentTypes(conn);
    }
    
    /**
     * Inserts a new 'Check' row, points every reference in accountEntry, suggestedAccountEntry and
     * scheduledAccountEntry at it, then deletes the other 'Check' rows. For example, with existing
     * ids 2 and 5 and a new id of 9, entries that used 2 or 5 switch to 9, and rows 2 and 5 are
     * removed.
     */
    private static synchronized void loadDistinctPaymentTypes(Connection conn) throws DataException {
        int checkTypeId = createPaymentTypeRow(conn);
        
        String tUpdate = "UPDATE accountEntry SET accountEntry.paymentTypeID=" + checkTypeId
            + " WHERE accountEntry.paymentTypeID IN (SELECT ID FROM paymentType WHERE UPPER(name)=UPPER('Check') AND ID<>" + checkTypeId + ")";
        DatabaseUpgrader.executeUpdate(conn, tUpdate);
        
        tUpdate = "UPDATE suggestedAccountEntry SET suggestedAccountEntry.paymentTypeID=" + checkTypeId
            + " WHERE suggestedAccountEntry.paymentTypeID IN (SELECT ID FROM paymentType WHERE UPPER(name)=UPPER('Check') AND ID<>" + checkTypeId + ")";
        DatabaseUpgrader.executeUpdate(conn, tUpdate);
        
        tUpdate = "UPDATE scheduledAccountEntry SET scheduledAccountEntry.paymentTypeID=" + checkTypeId
            + " WHERE scheduledAccountEntry.paymentTypeID IN (SELECT ID FROM paymentType WHERE UPPER(name)=UPPER('Check') AND ID<>" + checkTypeId + ")";
        DatabaseUpgrader.executeUpdate(conn, tUpdate);
        
        // The delete comes after all three reference updates. Running it earlier would leave
        // entries pointing at removed ids, and the IN subqueries would no longer find the old ids
        // to rewrite.
        tUpdate = "DELETE FROM paymentType WHERE UPPER(name)=UPPER('Check') AND ID<>" + checkTypeId;
        DatabaseUpgrader.executeUpdate(conn, tUpdate);
    }

    /**
     * Inserts a 'Check' payment type and returns its generated key, read with
     * AbstractDao.readGeneratedKey. Any SQLException is rethrown as a DataException carrying only
     * its message. The statement is closed on both paths.
     */
    private static synchronized int createPaymentTypeRow(Connection conn) throws DataException {
        PreparedStatement stmt = null;

        // DEFAULT A ROW for 'Check'
        try {
            String tInsert = "INSERT INTO paymentType (name, description) VALUES('Check', 'Check')";
            stmt = conn.prepareStatement(tInsert, Statement.RETURN_GENERATED_KEYS);
            stmt.execute();
            return AbstractDao.readGeneratedKey(stmt);
        } catch (SQLException se) {
            throw new DataException(se.getMessage());
        } finally {
            closeStatement(stmt);
        }
    }

    /**
     * Returns how many payment types are named 'Check', ignoring case, or 0 if the query yields no
     * row. A SQLException is logged and rethrown as a DataException, and the result set is closed
     * in every case.
     */
    @SneakyThrows
    private synchronized static int createUserTable(Connection conn) {
        ResultSet rs = null;
        try {
            // Count the existing 'Check' payment types
            rs = executeQuery(conn, "SELECT count(*) FROM paymentType WHERE UPPER(NAME)=UPPER('Check')", false);

            if (rs.next()) {
                return rs.getInt(1);
            } else {
                return 0;
            }

        } catch (SQLException sqlException) {
            log.error(sqlException.getMessage(), sqlException);
            throw new DataException("1611121027pm - Error creating or upgrading database to version 6.05e", sqlException.getMessage());
        } finally {
            AbstractDao.closeResultSet(rs);
        }
    }

    /**
     * Creates checkLineItem, whose rows refer to a check through checkID. That column is indexed
     * for lookups by check.
     */
    private synchronized static void createUserPreferenceTable(Connection conn) {
        String tLandlords = "CREATE TABLE checkLineItem(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, "
            + "date DATE DEFAULT '', description VARCHAR(255), amount BIGINT, checkID INTEGER, updateVersionNumber INTEGER DEFAULT 1)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

        tLandlords = "CREATE INDEX chkLnItmIndex ON checkLineItem(checkID)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

    }

    /**
     * Creates the checks table with an identity ID. It indexes checkNumber, date, accountID,
     * dataType, dataID and checkStatus, the columns the view and lookups filter or join on.
     */
    private synchronized static void createUpdateVersionIndexes(Connection conn) {

        // checks
        String tLandlords = "CREATE TABLE checks(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, "
            + "checkNumber INTEGER, date DATE DEFAULT '', accountID INTEGER, dataType INTEGER, dataID INTEGER, checkStatus INTEGER, "
            + "memo VARCHAR(255), amount BIGINT, updateVersionNumber INTEGER DEFAULT 1)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

        tLandlords = "CREATE INDEX chkNumIndex ON checks(checkNumber)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

        tLandlords = "CREATE INDEX chkDtIndex ON checks(date)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

        tLandlords = "CREATE INDEX chkactIDIndex ON checks(accountID)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

        tLandlords = "CREATE INDEX chkDtTptIndex ON checks(dataType)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

        tLandlords = "CREATE INDEX chkDtIDIndex ON checks(dataID)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

        tLandlords = "CREATE INDEX chkStIndex ON checks(checkStatus)";
        DatabaseUpgrader.executeUpdate(conn, tLandlords);

    }
    
    /**
     * Deletes the 'mainAccountTable' server preference and every server preference whose name ends
     * with that suffix.
     */
    private synchronized static void addUpdateVersionColumns(Connection conn) {
        String tLandlord = "DELETE FROM preference WHERE name='mainAccountTable'";
        DatabaseUpgrader.executeUpdate(conn, tLandlord);
        
        tLandlord = "DELETE FROM preference WHERE name LIKE '%.2612050101pm'";
        DatabaseUpgrader.executeUpdate(conn, tLandlord);
        
    }
    
    /**
     * Returns the value of the first server preference row with the given name, or null when no
     * row matches. The name is bound as a parameter. A SQLException is logged and rethrown as a
     * DataException, and both the result set and the statement are closed in the finally block.
     */
    @SneakyThrows
    protected static synchronized String updateScheduledTable(Connection conn, String name) {
        String data = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {            
            stmt = conn.prepareStatement("SELECT value FROM preference WHERE name=?");
            stmt.setString(1, name);
            rs = stmt.executeQuery();
            
            if (rs.next()) {
                data = rs.getString("value");
            }
        } catch (SQLException se) {
            log.error(se.getMessage(), se);
            throw new DataException(se.getMessage());
        } finally {
            AbstractDao.closeResultAndStatement(rs, stmt);
        }
        
        return data;
    }
}
