/*
 * Shows a list of invoice lines as payment rows, in a dated layout (status, date, description,
 * amount) or an undated one (status, description, amount), with the InvoiceLine itself in a hidden
 * last column. The list is kept by reference and sorted in place by PaymentComparator2 every time
 * rows are built. getColumnNames sets the hidden column index and the right-aligned column to fit
 * the layout.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;

public class PaymentTablePanel extends SortableTablePanel {

  private Vector<InvoiceLine> payments;

  boolean dated;

  private PaymentComparator2 paymentComparator;

  private RightAlignColumnRenderer stringRenderer;

  // index of the hidden column that holds the InvoiceLine itself
  private int dataColumn;

  public PaymentTablePanel(boolean dated, UiContext uiContext) {
    super("2612050310pm", uiContext);
    payments = new Vector<InvoiceLine>();
    paymentComparator = new PaymentComparator2(this);
    dataColumn = 3;
    this.dated = dated;
    stringRenderer = new RightAlignColumnRenderer();
  }

  public InvoiceLine applyHeaderRenderers() {
    // Returns the InvoiceLine in the hidden column of the selected row; callers check that a row
    // is selected.
    return (InvoiceLine) getTable().getModel().getValueAt(getTable().getSelectedRow(), dataColumn);
  }

  public void setPayments(Vector<InvoiceLine> payments) {
    this.payments = payments;
  }

  public void replacePayments(Vector<InvoiceLine> payments) {
    this.payments = payments;
  }

  public boolean restoreHiddenColumns() {
    return dated;
  }

  public Vector<InvoiceLine> getPayments() {
    return payments;
  }

  public void removePayment(InvoiceLine payment) {
    payments.remove(payment);
  }

  @Override
  public Object[][] getRows() {
    if (payments == null)
      return (Object[][]) null;
    Object data[][] = new Object[payments.size()][];
    // Sorting reorders the caller's own vector, because the list is held by reference.
    sortPayments();
    for (int i = 0; i < payments.size(); i++) {
      InvoiceLine p = payments.elementAt(i);
      if (dated)
        data[i] = (new Object[] { p.getDataStatus(), p.getDate(), p.getDescription(), p.getAmount(),
            p});
      else
        data[i] = (new Object[] { p.getDataStatus(), p.getDescription(), p.getAmount(), p});
    }

    return data;
  }

  @Override
  public Object[] getColumnNames() {
    // Dated columns are status, Date, Description, Amount and data, so data is 4 and Amount is 3;
    // the undated layout drops Date, which gives 3 and 2.
    if (dated)
      dataColumn = 4;
    else
      dataColumn = 3;
    stringRenderer.setRightAlignedColumn(dated ? 3 : 2);
    if (dated)
      return new String[] { " ", "Date", "Description", "Amount", "data"};
    else
      return new String[] { " ", "Description", "Amount", "data"};
  }

  @Override
  public void onInit() {
    setRenderer(Integer.class, new DataStatusCellRenderer());
    setRenderer(LocalDate.class, new DateCellRenderer());
    setRenderer(String.class, stringRenderer);
  }

  public void sortPayments() {
    Collections.sort(payments, paymentComparator);
  }

  @Override
  public SortableTableModel createModel(Object data[][], Object columnNames[]) {
    return new PaymentTableModel(this, new DataTableModel(data, columnNames));
  }

  @Override
  public void onColumnsReady() {
    if (dated) {
      // The status column is capped at 10px and the data column is hidden; the widths differ only
      // by the offset the date column adds.
      setColumnMaxWidth(0, 10);
      setColumnPreferredWidth(1, 75);
      setColumnPreferredWidth(2, 200);
      setColumnPreferredWidth(3, 100);
      hideColumn(4);
    }
    else {
      setColumnMaxWidth(0, 10);
      setColumnPreferredWidth(1, 200);
      setColumnPreferredWidth(2, 100);
      hideColumn(3);
    }
  }

  @Override
  public void loadData() {
  }
}
