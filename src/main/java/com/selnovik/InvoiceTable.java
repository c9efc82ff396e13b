package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * The table displays multiple invoices to the tab
 */
public class InvoiceTable extends AbstractDataTable {

    //The invoice table in the list of tenant invoices table tab
    public static final int TENANT_PARTY_TYPE = 0;
    //The invoice table in the list of landlord invoices table tab
    public static final int LANDLORD_PARTY_TYPE = 1;
    //The position/index of the column in the table which shows the invoice ID
    private static final int INVOICE_NUMBER_COLUMN = 0;
    //The position/index of the column in the table which shows the invoice date
    private static final int DATE_COLUMN = 1;
    //The position/index of the column in the table which shows the tenant and landlord 
    private static final int PARTY_COLUMN = 2;
    //The position/index of the column in the table which shows the invoice amount
    private static final int AMOUNT_COLUMN = 3;
    //The position/index of the column in the table which has the underlying 
    //invoice object which can then be used to show the invoice in the tab
    protected static final int DATA_COLUMN = 4;
    //The array of invoice objects which populate the table to be sorted
    private Vector<Invoice> invoices = new Vector<Invoice>();
    //The party type shown in the party column
    private int partyType = TENANT_PARTY_TYPE;

    /**
     * Sets up the table 
     * @param session The session to which this table, and the table holder belong
     */
    public InvoiceTable(AbstractDataPanel panel, int isTenantParty, String tableName, UiContext session) {
        // The stored name is the given name, a dot and a fixed suffix, for example
        // "Invoices.2612050107pm".
        super(panel, tableName + "." + "2612050107pm", session);
        // This holds TENANT_PARTY_TYPE (0) or LANDLORD_PARTY_TYPE (1). Any value other than 0
        // behaves as landlord.
        partyType = isTenantParty;

    }

    /**
     * This method is called after the columns are loaded
     */
    @Override
    public void onColumnsReady() {
        setColumnPreferredWidth(INVOICE_NUMBER_COLUMN, 10);
        setColumnPreferredWidth(DATE_COLUMN, 50);
        setColumnPreferredWidth(PARTY_COLUMN, 200);
        setColumnPreferredWidth(AMOUNT_COLUMN, 100);
        // The data column holds the Invoice object and is never displayed.
        hideColumn(DATA_COLUMN);
    }

    @Override
    public void onInit() {
        // the string renderer excludes the amount column
        registerRenderer(String.class, new StringRenderer(new int[]{AMOUNT_COLUMN}));
        // The amount column is excluded from the String renderer.
        registerRenderer(LocalDate.class, new LocalDateRenderer());
    }

    /**
     * Sets the array of invoice objects the table will sort
     * @param invoices The array of invoice objects
     */
    public void setInvoices(Vector<Invoice> invoices) {
        // The vector is kept by reference and sorted in place by getRows, so the caller's order
        // changes too.
        this.invoices = invoices;
    }

    /**
     * The rows of the table, each of which is a record
     * @return The data items contained within the table as rows
     */
    @Override
    public Object[][] getRows() {
        //Return if there are no invoices to show
        if (invoices == null) {
            // A null vector gives null rows. An empty one gives an empty array.
            return null;
        }
        //Sort the invoices
        sortInvoices();
        //Create a number of rows equal to the number invoices to show
        Object[][] rows = new Object[invoices.size()][];
        //Add a row for each invoice
        for (int i1 = 0; i1 < invoices.size(); i1++) {
            Invoice invoice = invoices.elementAt(i1);
            // The ID and amount go in as text, so they sort as strings. The element order must
            // match the column constants and getColumnNames.
            rows[i1] = new Object[]{Integer.toString(invoice.getID()),
                invoice.getInvoiceDate(),
                getPartyName(invoice),
                MoneyUtils.format(invoice.getTotalRental()), invoice
                };
        }
        return rows;
    }

    /**
     * All tables have columns names.  These are not the actual columns, but a
     * prescription for what the actual columns are to be cast as.
     * @return The array of column types
     */
    @Override
    public Object[] getColumnNames() {
        // The third header follows the party type: "Tenant" for 0, "Landlord" otherwise.
        return new String[]{"Invoice #",
            "Invoice Date",
            getPartyColumnName(),
            "Total Invoice Amount", "data"};
    }

    /**
     * Gets the name of the tenant or landlord, depending on which party for 
     * which the invoice relates
     * @param invoice The invoice for which the party name is to be looked up
     */
    private String getPartyName(Invoice invoice) {
        // An invoice with no tenant or landlord shows an empty name.
        if (partyType == TENANT_PARTY_TYPE) {
            Tenant tenant = invoice.getTenant();
            if (tenant == null) {
                return "";
            } else {
                return tenant.getName();
            }
        } else {
            Landlord landlord = invoice.getLandlord();
            if (landlord == null) {
                return "";
            } else {
                return landlord.getName();
            }
        }
    }

    /**
     * Gets the invoice party type column name
     */
    private String getPartyColumnName() {
        if (partyType == TENANT_PARTY_TYPE) {
            return "Tenant";
        } else {
            return "Landlord";
        }
    }

    /**
     * Sorts the invoices shown by this table.
     */
    public void sortInvoices() {
        //Sort the invoices
        Collections.sort(invoices, new InvoiceDateComparator2());
    }

    /**
     * The table will be sorted, by this model.  Currently the purpose of this
     * model is simply to address sorting the table by date instead of by text.
     * @param data The rows available to the table
     * @param headers The headers of the table columns
     * @return The sortable table model containing the columns, rows and sort
     * type
     */
    @Override
    public SortableTableModel createModel(Object[][] data, Object[] headers) {
        //Creates and returns a TableModel that allows sorting
        return new InvoiceSortableModel(this,
                new DataTableModel(data, headers));
    }
}
