/*
 * Turns workorders into report rows. Only the ids of the given Charges are used: the records are
 * fetched again through ServiceRequestGateway.findByIds. Each fetched Charge becomes one row of
 * twelve text columns covering the workorder, its vendor and its tenant or location. So the rows
 * show stored data, and the row count follows what findByIds returns rather than the input size.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Vendor;

import java.util.Vector;

/**
 * A TableModel that formats workorders for the workorder report
 */
public class WorkorderTableModel2 extends ReportTable
{

    public static final int COL_NUMBER = 0;
    public static final int COL_DATE = 1;
    public static final int COL_DESCRIPTION = 2;
    public static final int COL_STATUS = 3;
    public static final int COL_PRIORITY = 4;
    
    public static final int COL_VENDOR_NAME = 5;
    public static final int COL_VENDOR_ADDRESS = 6;
    public static final int COL_VENDOR_PHONE = 7;
    
    public static final int COL_LOCATION_NAME = 8;
    public static final int COL_LOCATION_ADDRESS = 9;
    public static final int COL_LOCATION_PHONE = 10;
    
    public static final int COL_COMMENTS = 11;
    public static final int COL_SPARE = 12;

    /**
     * Twelve names, one per column index from COL_NUMBER to COL_COMMENTS; rows are sized by this
     * array.
     */
    public static final String[] COLUMN_NAMES = { "Number", "Date",
            "Description", "Status", "Priority", "Vendor Name", "Vendor Address",
             "Vendor Phone","Location Name", "Location Address", "Location Phone","Workorder Comments" };
    
    private WorkorderTableModel2()
    {
        // Starts with no data; forWorkorders fills it through setDataVector.
        super((Object[][]) null );
    }
    
    public static WorkorderTableModel2 forWorkorder(Charge workorder,
            boolean printComments)
    {
        return forWorkorders(wrapInList(workorder), printComments);
    }

    public static WorkorderTableModel2 forWorkorders(
            Vector<Charge> workorders, boolean printComments)
    {
        WorkorderTableModel2 model = new WorkorderTableModel2();
        model.setDataVector(buildRows( workorders, printComments ), COLUMN_NAMES);
        return model;
    }
    
    @Override
    public String[] getColumnNames()
    {
        return COLUMN_NAMES;
    }
    
    
    @Override
    public void reset()
    {
    }

    private static Vector<Charge> wrapInList(Charge workorder)
    {
        Vector<Charge> list = new Vector<Charge>(1);
        list.add( workorder );
        return list;
    }

    private static Object[][] buildRows(Vector<Charge> workorders,
        boolean printComments)
    {
        Vector<Charge> workorders2 = (ServiceLocator.getContainer().getInstance(
            ServiceRequestGateway.class )).findByIds( collectIds( workorders ) );
        Object[][] data = new Object[workorders2.size()][];
        
        for ( int row = 0; row < workorders2.size(); row++ )
        {
            data[row] = new Object[COLUMN_NAMES.length];
            Charge workorder3 = (Charge) workorders2.elementAt( row );
            data[row][COL_NUMBER] = Integer.toString(workorder3.getID());
            data[row][COL_DATE] = UserSession.formatDate( workorder3.getDate() );
            data[row][COL_DESCRIPTION] = workorder3.getDescription();
            data[row][COL_STATUS] = workorder3.getStatusName();
            // The priority value is used as an index into Charge.PRIORITIES.
            data[row][COL_PRIORITY] = Charge.PRIORITIES[workorder3.getPriority()];
            data[row][COL_VENDOR_NAME] = workorder3.getVendor().getName();
            data[row][COL_VENDOR_ADDRESS] = buildVendorAddress( workorder3 );
            data[row][COL_VENDOR_PHONE] = workorder3.getVendor().getPhone();
            // Location columns: the name is the tenant or else the building, the address is the
            // building address, and the phone is the tenant's phone.
            data[row][COL_LOCATION_NAME] = buildTenantOrLocation(workorder3);
            data[row][COL_LOCATION_ADDRESS] = buildLocationText(workorder3);
            data[row][COL_LOCATION_PHONE] = buildTenantName(workorder3);
            // Comments are left as an empty string when printComments is false.
            data[row][COL_COMMENTS] = printComments ? workorder3.getNotes() : "";
        }
        return data;
    }

    private static String buildLocationText(Charge workorder3)
    {
        // A building id of -1 or lower gives an empty address.
        if (workorder3.getBuildingId() <= -1)
        {
            return "";
        }
        
        Building b = workorder3.getBuilding();
        // Address parts are joined with line breaks. A building that is not single unit gets the
        // unit name in front, e.g. "2B - " before the address.
        String location = b.getAddress() + "\n" +
            b.getCity() + " " +
            b.getState() + "\n" +
            b.getZip() + "\n" +
            b.getCountry();
        
        if (b.isSingleUnit())
        {
           return location;
        }
        
        return workorder3.getUnit().getName() + " - " + location;
    }
    
    private static String buildTenantName( Charge workorder3 )
    {
        // Returns the tenant's phone, or an empty string when the tenant id is -1 or lower.
        if ( workorder3.getTenantId() <= -1 )
            return "";
        
        return workorder3.getTenant().getPhone();
    }

    private static String buildTenantOrLocation( Charge workorder3 )
    {
        // The tenant's full name wins. Without a tenant the building name is used, e.g. tenant id
        // -1 and building id 5 give that building's name, and with neither the result is empty.
        if ( workorder3.getTenantId() > -1)
        {
            return workorder3.getTenant().getFirstName() + " " +
                workorder3.getTenant().getLastName();
        }
        
        else if ( workorder3.getBuildingId() > -1 )
        {
            return workorder3.getBuilding().getName();
        }
        
        return "";
    }
    
    private static String buildVendorAddress( Charge workorder3 )
    {
        // Same line layout as buildLocationText: the address, then city and state, zip, and
        // country on separate lines.
        Vendor vendor = workorder3.getVendor();
        
        return
        vendor.getAddress() + "\n" +
        vendor.getCity() + " " +
        vendor.getState() + "\n" +
        vendor.getZip() + "\n" +
        vendor.getCountry();
    }

    private static int[] collectIds( Vector<Charge> workorders )
    {
        // Ids keep the input order.
        int[] ids = new int[workorders.size()];
        
        for ( int i = 0; i < workorders.size(); i++ )
        {
            ids[i] = workorders.elementAt( i ).getID();
        }
        
        return ids;
    }
}
