/*
 * Lists receipts in a sortable grid, fetching them from the ReceiptRepository with the current
 * filter and filter id each time rows are built. Each row keeps the Receipt itself in a hidden
 * data column, which the selection helpers read to map table rows back to receipts. loadData
 * defers to the owning ReceiptListPanel, so setOwner must be called before data is loaded.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Receipt;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Vector;

import org.joda.time.LocalDate;

public class ReceiptListTable extends SortableTablePanel {

    private static final int ID_COLUMN = 0;
    
    private static final int DATE_COLUMN = 1;

    private static final int TENANT_COLUMN = 2;

    private static final int AMOUNT_COLUMN = 3;

    protected static final int DATA_COLUMN = 4;
    
    private ReceiptListPanel owner;
    
    public static final String[] COLUMN_NAMES = new String[] {"Receipt #", "Receipt Date", "Tenant", "Total Receipt Amount", "data"};

    /**
     * The filter and filterId are passed as they are to getRecordsByType. Their setters only store
     * them, so a change takes effect only when rows are next built.
     */
    private CheckFilter filter = EntryFilterConstants.DEFAULT_FILTER;

    private int filterId = -1;

    public ReceiptListTable(UiContext context)
    {
        super("2905131116pm", context);
    }

    protected void setOwner(ReceiptListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onInit() {

        setRenderer(LocalDate.class, new DateCellRenderer());
        // Strings get a RightAlignColumnRenderer built with AMOUNT_COLUMN. The amount reaches this
        // renderer because getRows formats it to a String.
        setRenderer(String.class, new RightAlignColumnRenderer(AMOUNT_COLUMN));
        setRenderer(Tenant.class, new TenantCellRenderer2());
        setRenderer(Integer.class, new RightAlignColumnRenderer());
    }    
    
    @Override
    public Object[] getColumnNames() {
 
        return COLUMN_NAMES;
    }

    @Override
    public void onColumnsReady() {
        hideColumn(DATA_COLUMN);
    }
 
    @Override
    public SortableTableModel createModel(Object[][] rows, Object[] columnNames) {
        return new ReceiptSortableModel(this, new DataTableModel(rows, columnNames));
    }

    @Override
    public void loadData() {
        
        owner.viewReceipt();    
    }

    @Override
    public Object[][] getRows() {
        
        ReceiptRepository r = (ReceiptRepository)
                ServiceLocator.getInjector().getInstance(ReceiptRepository.class);

        Vector<Receipt> entries = r.getRecordsByType(filter, filterId);
        
        Object[][] rows = new Object[entries.size()][];

        int i = 0;
        
        for (Receipt e : entries){
            // The amount is formatted to text here, which is why the sort model compares column 3
            // as text.
            rows[i] = new Object[]{e.getID(), e.getReceiptDate(), e.getTenant(), 
                    MoneyUtils.formatAmount(e.getTotalAmount()), e};
            i++;
        }

        return rows;
    }

    protected int[] getSelectedReceiptIds() {
        
        int[]rows = getTable().getSelectedRows();
        
        // With no selection this returns null, not an empty array.
        if (rows.length <= 0)
            return null;
        
        int []ids = new int[rows.length];
        
        // Each id comes from the Receipt in the hidden column, giving one id per selected row in
        // the order the table reports them.
        for (int i = 0; i < rows.length; i++)
            ids[i] = ((Receipt)getTable().getModel().
                    getValueAt(rows[i], DATA_COLUMN)).getID();
       
        return ids;
    }

    public Receipt getSelectedReceipt() {

        Object o = getTable().getModel().getValueAt(getTable().getSelectedRow(), DATA_COLUMN);
       
        Receipt r = (Receipt)o;
        
        ReceiptRepository repository = 
                ServiceLocator.getInjector().getInstance(ReceiptRepository.class);
        // The receipt is reloaded by id from the repository, so the caller gets the repository's
        // record instead of the object held in the row.
        r = repository.getRecordById(r.getID());
        
        return r;
    }

    public Receipt getReceiptAt(int i) {
        return (Receipt) getTable().getModel().getValueAt(i, DATA_COLUMN);
    }

    public void setFilter(CheckFilter filter) {
        this.filter  = filter; 
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }
}
