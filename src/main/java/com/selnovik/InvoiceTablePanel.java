/*
 * Loads invoices for the current date filter and tenant id and shows each one as invoice number,
 * date, tenant and formatted total, with the Invoice object itself in a hidden column. The
 * selection helpers read that hidden column to turn rows back into invoices or ids. The filters
 * are plain fields that the manager panel sets before a refresh, and loadData hands off to the
 * owning InvoicePanel's viewSelected.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Vector;

import org.joda.time.LocalDate;

public class InvoiceTablePanel extends SortableTablePanel {

  private InvoicePanel panel;

  private static final int INVOICE_NUMBER_COLUMN = 0;

  private static final int INVOICE_DATE_COLUMN = 1;

  private static final int TENANT_COLUMN = 2;

  private static final int TOTAL_AMOUNT_COLUMN = 3;

  protected static final int DATA_COLUMN = 4;

  public static final String COLUMN_NAMES[] = { "Invoice #", "Invoice Date", "Tenant",
      "Total Invoice Amount", "data"};

  private CheckFilter dateFilter;

  private int tenantId;

  public InvoiceTablePanel(UiContext uiContext) {
    super("2612051238am", uiContext);
    dateFilter = EntryFilterConstants.DEFAULT_FILTER;
    // Tenant id -1 is kept until setTenantId supplies a selection.
    tenantId = -1;
  }

  protected void setOwner(InvoicePanel panel) {
    this.panel = panel;
  }

  @Override
  public void onInit() {
    // The 3 matches TOTAL_AMOUNT_COLUMN, the formatted money column.
    setRenderer(String.class, new RightAlignColumnRenderer(3));
    setRenderer(LocalDate.class, new DateCellRenderer());
    setRenderer(Tenant.class, new TenantCellRenderer2());
    setRenderer(Integer.class, new RightAlignColumnRenderer());
  }

  @Override
  public Object[] getColumnNames() {
    return COLUMN_NAMES;
  }

  @Override
  public void onColumnsReady() {
    // Column 4 is DATA_COLUMN, which holds the Invoice that the selection helpers read.
    hideColumn(4);
  }

  @Override
  public SortableTableModel createModel(Object data[][], Object columnNames[]) {
    return new InvoiceTableModel(this, new DataTableModel(data, columnNames));
  }

  @Override
  public void loadData() {
    panel.viewSelected();
  }

  @Override
  public Object[][] getRows() {
    InvoiceRepository invoiceRepository = ServiceLocator.getLocator().getInstance(
        InvoiceRepository.class);
    Vector<Invoice> invoices = invoiceRepository.getInvoicesByType(dateFilter, tenantId);
    // One five-cell row per invoice, in COLUMN_NAMES order; if no invoices match, the result is a
    // zero-row array.
    Object data[][] = new Object[invoices.size()][];
    int i = 0;
    for (Invoice invoice : invoices) {
      data[i] = (new Object[] { invoice.getID(), invoice.getDate(), invoice.getTenant(),
          MoneyUtils.format(invoice.getTotalAmount()), invoice});
      i++;
    }

    return data;
  }

  public Invoice getSelectedInvoice() {
    // Reads the row's Invoice, fetches it again by id and loads its lines, so callers get stored
    // data rather than the table snapshot; callers check that a row is selected first.
    Invoice tenant = (Invoice) getTable().getModel().getValueAt(getTable().getSelectedRow(), 4);
    InvoiceRepository invoiceRepository = ServiceLocator.getLocator().getInstance(
        InvoiceRepository.class);
    tenant = invoiceRepository.getInvoiceById(tenant.getID());
    InvoiceRepository invoiceRepository1 = ServiceLocator.getLocator().getInstance(
        InvoiceRepository.class);
    return invoiceRepository1.loadInvoiceLines(tenant);
  }

  protected int[] getSelectedInvoiceIds() {
    int rows[] = getTable().getSelectedRows();
    // Returns null, not an empty array, when nothing is selected.
    if (rows.length <= 0)
      return null;
    int ids[] = new int[rows.length];
    for (int i = 0; i < rows.length; i++)
      ids[i] = ((Invoice) getTable().getModel().getValueAt(rows[i], 4)).getID();

    return ids;
  }

  public Invoice getInvoiceAt(int i) {
    return (Invoice) getTable().getModel().getValueAt(i, 4);
  }

  public void setDateFilter(CheckFilter dateFilter1) {
    dateFilter = dateFilter1;
  }

  public void setTenantId(int tenantId1) {
    tenantId = tenantId1;
  }
}
