/*
 * Lists every scheduled receipt from ScheduledReceiptService in a sortable table of start date,
 * tenant name and formatted amount, plus a hidden fourth column holding the ScheduledReceipt
 * itself. getRows builds the rows and createModel wraps them in ScheduledReceiptsSortModel.
 * getSelectedEntry and getEntryAt read the hidden column to hand the entry back. The most recently
 * built table is kept in a static field, so refreshInstance can refresh it from elsewhere.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import org.joda.time.LocalDate;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

public class ScheduledReceiptsTable  extends AbstractDataTable {

   public static final int COLUMN_DATE = 0;
   public static final int COLUMN_TENANT = 1;
   public static final int COLUMN_AMOUNT = 2;
   /**
    * Index of the hidden column that carries the entry; it must match the fourth element of each
    * row and of COLUMN_NAMES.
    */
   private static final int COLUMN_ENTRY = 3;

   public static final String[] COLUMN_NAMES = {
		"Start Date",
      "Tenant",
      "Amount",
		"data"
   };

   /**
    * Each constructor call overwrites this field, so refreshInstance acts on the latest table; the
    * field is null until one has been built.
    */
   private static ScheduledReceiptsTable instance;

   public ScheduledReceiptsTable(AbstractDataPanel dataPanel, UiContext context) {
      super(dataPanel, "2612050315pm", context);
      instance = this;
   }
	
	@Override
	public SortableTableModel createModel(Object[][] data, Object[] columnNames) {
		return new ScheduledReceiptsSortModel(this, new DataTableModel(data, columnNames));
	}
	
	public static void refreshInstance() {
		instance.refresh();
	}

   @Override
   public Object[][] getRows() {
      ScheduledReceiptService service = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);
      ScheduledReceipt[] entries = service.getAll();
      // Both a null result and an empty array give null rather than an empty row array.
      if (entries == null) return null;
      if (entries.length <= 0) return null;

      prepareRows();

      Object rows[][] = new Object[entries.length][];
      for (int i = 0; i < entries.length; i++) {
         ScheduledReceipt entry = entries[i];
         // Row order follows the column constants: date 0, tenant 1, amount 2, entry 3; each entry
         // needs a non-null tenant.
         rows[i] = new Object[] {
            entry.getStartDate(),
            entry.getTenant().getName(),
            MoneyUtils.format(entry.getAmount()),
			   entry
         };
      }
      return rows;
   }

	@Override
	public void onInit() {
		registerRenderer(LocalDate.class, new DateCellRenderer());
		// String cells use a renderer that right-aligns COLUMN_AMOUNT.
		registerRenderer(String.class, new RightAlignColumnRenderer(COLUMN_AMOUNT));
   }
	
   public ScheduledReceipt getSelectedEntry() {
      return (ScheduledReceipt) getTable().getModel().getValueAt(getTable().getSelectedRow(), COLUMN_ENTRY);
   }

	public ScheduledReceipt getEntryAt(int row) {
		return (ScheduledReceipt) getTable().getModel().getValueAt(row, COLUMN_ENTRY);
	}
	
   @Override
   public Object[] getColumnNames() {
      return COLUMN_NAMES;
   }
	
	public void prepareRows() {		
	}
	
	@Override
	public void onColumnsReady() {
		setColumnPreferredWidth(COLUMN_DATE, 30);
		setColumnPreferredWidth(COLUMN_TENANT, 200);
		setColumnPreferredWidth(COLUMN_AMOUNT, 75);
		// The entry column stays in the model for getSelectedEntry and getEntryAt but is not
		// shown.
		hideColumn(COLUMN_ENTRY);
	}
}
