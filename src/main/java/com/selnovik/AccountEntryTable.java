/*
 * Shows accounting entries in a sortable table and exports them for a report. getRows fetches the
 * accounts and the filtered entries from the repository, using the four filter fields that the
 * setters store. It builds one row per entry, with the entry object in the last column, and
 * appends a totals row. onInit creates the renderers and onModelReady attaches them to columns.
 * The selection helpers read entries back from the entry column, and exportTable copies the
 * visible columns without the totals row into a DefaultTableModel with amounts and dates
 * formatted.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jfree.report.types.LandlordMaxDouble;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountEntryTable extends SortableTablePanel {
   private static Logger LOG = LoggerFactory.getLogger(AccountEntryTable.class);

   /**
    * Model column indexes into COLUMN_HEADERS and into each row array built in getRows. COL_ENTRY
    * holds the AccountEntry object itself.
    */
   public static final int COL_COLOR_CODE = 0;
   public static final int COL_DATE_DUE = 1;
   public static final int COL_DATE_PAID = 2;
   public static final int COL_DESCRIPTION = 3;
   public static final int COL_CATEGORY = 4;
   public static final int COL_AMOUNT_DUE = 5;
   public static final int COL_AMOUNT_PAID = 6;
   public static final int COL_AMOUNT_REMAINING = 7;
   public static final int COL_ACCOUNT = 8;
   public static final int COL_PAYMENT_TYPE = 9;
   public static final int COL_TENANT = 10;
   public static final int COL_BUILDING = 11;
   public static final int COL_UNIT = 12;
   public static final int COL_VENDOR = 13;
   public static final int COL_COMMENTS = 14;
   public static final int COL_ENTRY = 15;

   /**
    * Refetched on every getRows call and handed to colorCodeRenderer before any row is built.
    */
   private AccountDataItem[] accounts;

   /**
    * The four filter fields start at the EntryFilterConstants defaults and an account ID of -1.
    * The setters below only store new values, so a change takes effect on the next getRows call.
    * All four are passed to getTransactionsFiltered.
    */
   private CheckFilter filterType = EntryFilterConstants.DEFAULT_FILTER;
   private int filterIndex = 0;
   private Category categoryFilter = EntryFilterConstants.ALL_CATEGORIES;
   private int accountFilterId = -1;
  /**
   * Receives the loadData request, so this table never reloads its own rows directly.
   */
  private AccountEntryPanel2 parentPanel;

    /**
     * The " " title trims to empty, so the header scans below skip the color column in exports.
     */
    public static final String[] COLUMN_HEADERS = { " ",
         "Date Due",
         "Date Paid",
         "Description",
         "Category",
         "Amount Due",
         "Amount Paid",
         "Amount Remaining",
         "Account",
         "Payment Type",
         "Tenant",
         "Building",
         "Unit",
         "Vendor",
         "Comments",
         "AccountEntry" };
   /**
    * One fewer title than COLUMN_HEADERS: the trailing AccountEntry column has no visible title.
    */
   private static final String VISIBLE_HEADERS[] = { "Color Code",
            "Date Due",
            "Date Paid",
            "Description",
            "Category",
            "Amount Due",
            "Amount Paid",
            "Amount Remaining",
            "Account",
            "Payment Type",
            "Tenant",
            "Building",
            "Unit",
            "Vendor",
            "Comments" };
    /**
     * Fifteen flags, one per visible title, returned as column visibility.
     */
    private static final boolean[] VISIBLE_COLUMNS = { true, true, true, true, true, true, true, true, false, false, false,
          false, false, false, false };

  /**
   * All seven renderers stay null until onInit runs. getRows and onModelReady both use them, so
   * onInit must come first.
   */
  private StatusRenderer colorCodeRenderer;
   private DateRenderer dateRenderer;
   private AmountRenderer categoryRenderer;
   private TextRenderer textRenderer;
   private AccountNameRenderer amountDueRenderer;
   private CategoryRenderer amountPaidRenderer;
   private SummaryRenderer remainingRenderer;

   /**
    * The panel is kept so that loadData can call its viewEntry method.
    */
   public AccountEntryTable(AccountEntryPanel2 panel2, UiContext uiContext) {
        super("mainAccountTable", uiContext);
       this.parentPanel = panel2;

      enableColumnChooser();
   }

   @Override
   protected String[] getColumnTitles() {
      return VISIBLE_HEADERS;
   }

   @Override
   protected boolean[] getColumnVisibility() {
      return VISIBLE_COLUMNS;
   }

   @Override
   public SortableTableModel createModel(Object[][] rowData, Object[] columnTitles) {
      // Wraps the raw rows in a DataTableModel, then in an AccountEntryTableModel that also holds
      // a reference to this table.
      return new AccountEntryTableModel(this, new DataTableModel(rowData, columnTitles));
   }

   /**
    * Returns the column model's columns in view order, so a column the user has moved appears at
    * its moved position. The export helpers iterate this enumeration.
    */
   public Enumeration<TableColumn> applyHeaderRenderers() {
      return getTable().getColumnModel().getColumns();
   }

   @Override
   public Object[] getColumnNames() {
      // These are the sixteen model titles, including the blank color title and the AccountEntry
      // title. getColumnTitles supplies the fifteen visible ones instead.
      return COLUMN_HEADERS;
   }

   @Override
   public void loadData() {
      // Reloading goes through the parent panel's viewEntry rather than through getRows directly.
      parentPanel.viewEntry();
   }

   public void setFilterType(CheckFilter newType) {
      this.filterType = newType;
   }

   public void setAccountFilter(int accountFilterId) {
      this.accountFilterId = accountFilterId;
   }

   /**
    * Builds one row per entry plus a final totals row. filterIndex indexes FILTER_NAMES, so it
    * must stay between 0 and 2. colorCodeRenderer is created in onInit, which must run before this
    * method.
    */
   @Override
   public Object[][] getRows() {

      // For the first column
        accounts = ServiceLocator.getInjector().getInstance(AccountRemote.class).getAccounts();

      // filterIndex is turned into a filter name from FILTER_NAMES here, and the other three
      // filters are passed through unchanged.
      AccountEntry[] entries = ServiceLocator.getInjector().getInstance(TransactionRepository.class)
            .getTransactionsFiltered(filterType, EntryFilterConstants.FILTER_NAMES[filterIndex], categoryFilter, accountFilterId);
      
      colorCodeRenderer.setEntries(accounts);
      String amountDueFinal, amountRemaining, amountPaidText;
      AccountEntry accountEntry = null;
      
      // One extra row for the totals
      Object[][] rowData = new Object[entries.length + 1][];
      // The totals start at zero. With no entries they stay zero, and the totals row shows three
      // formatted zeros.
      double accountDueTotal = 0.0;
      double userPaidTotal = 0.0;
      double remaining = 0.0;
      
      for (int row = 0; row < entries.length; row++) {
         accountEntry = entries[row];

         // Each amount is read once as text, and the same strings are parsed for the totals below.
         amountRemaining = getAmountRemainingText(accountEntry);
         amountPaidText = getAmountPaidText(accountEntry);
         amountDueFinal = getAmountDueText(accountEntry);
         // The element order must match the COL_ constants. Each related object (account, payment
         // type, tenant, building, unit, vendor) is dereferenced here, so each getter must return
         // a non-null object.
         rowData[row] = new Object[] {
               accountEntry.getColorCode(),
               accountEntry.getDateDue(),
               accountEntry.getDatePaid(),
               accountEntry.getDescription(),
               accountEntry.getCategory(),
               getAmountDueText(accountEntry),
               amountPaidText,
               amountRemaining,
               accountEntry.getAccount().getName(),
               accountEntry.getPaymentType().getName(),
               accountEntry.getTenant().getDisplayName(),
               accountEntry.getBuilding().getName(),
               accountEntry.getUnit().getName(),
               accountEntry.getVendor().getName(),
               accountEntry.getNotes(),
               accountEntry };

         // Category type 1 adds to the totals and every other type subtracts. For example, a type
         // 1 entry due 100.00 and another entry due 40.00 give a due total of 60.00.
         if ((accountEntry).getCategory().getType() == 1) {
            accountDueTotal += MoneyUtils.parse(amountDueFinal);
            // Paid and remaining follow the same sign rule as the due amount, so all three totals
            // use one convention.
            userPaidTotal += MoneyUtils.parse(amountPaidText);
            remaining += MoneyUtils.parse(amountRemaining);
         } else { // other entries subtract from the total
            // For example, a non-type-1 entry with 30.00 remaining lowers the remaining total by
            // 30.00.
            accountDueTotal -= MoneyUtils.parse(amountDueFinal);
            userPaidTotal -= MoneyUtils.parse(amountPaidText);
            remaining -= MoneyUtils.parse(amountRemaining);
         }
      }

      // The totals row fills only columns 5 to 7. Every other cell, including COL_ENTRY, holds an
      // empty Total rather than an AccountEntry, so the selection and export helpers must not cast
      // this row's entry cell.
      rowData[entries.length] = new Object[] {
            new Total(),
            new Total(),
            new Total(),
            new Total(),
            new Total(),
            new Total(MoneyUtils.format(accountDueTotal)),
            new Total(MoneyUtils.format(userPaidTotal)),
            new Total(MoneyUtils.format(remaining)),
            new Total(),
            new Total(),
            new Total(),
            new Total(),
            new Total(),
            new Total(),
            new Total(),
            new Total() };

      return rowData;
   }

   @Override
   public void onInit() {
      // Runs before the model exists, so the renderers are ready both for getRows and for
      // onModelReady.
      colorCodeRenderer = new StatusRenderer();
      dateRenderer = new DateRenderer();
      categoryRenderer = new AmountRenderer();
      textRenderer = new TextRenderer();
      amountDueRenderer = new AccountNameRenderer();
      amountPaidRenderer = new CategoryRenderer();
      remainingRenderer = new SummaryRenderer();
   }

   /**
    * Column renderers take precedence over the String default. Because getColumnClass reports
    * String for unlisted columns, textRenderer covers the rest.
    */
   @Override
   protected void onModelReady() {
      getTable().getColumnModel().getColumn(COL_COLOR_CODE).setCellRenderer(colorCodeRenderer);
      getTable().getColumnModel().getColumn(COL_DATE_DUE).setCellRenderer(dateRenderer);
      getTable().getColumnModel().getColumn(COL_DATE_PAID).setCellRenderer(dateRenderer);
      getTable().getColumnModel().getColumn(COL_CATEGORY).setCellRenderer(categoryRenderer);
      getTable().getColumnModel().getColumn(COL_AMOUNT_DUE).setCellRenderer(amountDueRenderer);
      getTable().getColumnModel().getColumn(COL_AMOUNT_PAID).setCellRenderer(amountPaidRenderer);
      getTable().getColumnModel().getColumn(COL_AMOUNT_REMAINING).setCellRenderer(remainingRenderer);
      setDefaultCellRenderer(String.class, textRenderer);
   }

   /**
    * These three helpers return the entry's amount strings unchanged. getRows uses them both for
    * the row cells and for the totals.
    */
   private String getAmountRemainingText(AccountEntry entry) {
      return entry.getAmountRemaining();
   }

   private String getAmountDueText(AccountEntry accountEntry) {
      return accountEntry.getAmountDue();
   }

   private String getAmountPaidText(AccountEntry accountEntry) {
      return accountEntry.getAmountPaid();
   }

   /**
    * Reads the entry from the repository by ID, so the result reflects stored data rather than the
    * cached row object.
    */
   private AccountEntry loadEntryById(int entryId) {
      return ServiceLocator.getInjector().getInstance(TransactionRepository.class).getTransactionById(entryId);
   }

   /**
    * Returns the entry stored in the selected row's COL_ENTRY cell as is, without reloading it.
    */
   public AccountEntry getSelectedEntry() {
      return (AccountEntry) getTable().getModel().getValueAt(getTable().getSelectedRow(), COL_ENTRY);
   }

   public List<AccountEntry> getSelectedEntries() {
      // The entries are cell objects taken as they are, in the order of the selected indexes,
      // without reloading.
      List<AccountEntry> entries = new ArrayList<>();

      // Each index from getSelectedRows2 is passed straight to the model's getValueAt as a row
      // number.
      int[] selectedIds = getSelectedRows2();
      for (int i = 0; i < selectedIds.length; i++) {
         AccountEntry entry = (AccountEntry) getTable().getModel().getValueAt(selectedIds[i], COL_ENTRY);
         entries.add(entry);
      }

      return entries;
   }

   /**
    * Fetches a fresh copy of the selected row's entry from the repository by ID.
    */
   public AccountEntry reloadSelectedEntry() {
      return loadEntryById(((AccountEntry) getTable().getModel().getValueAt(getTable().getSelectedRow(), COL_ENTRY)).getID());
   }

   /**
    * Reloads by ID, like reloadSelectedEntry, but for any given row.
    */
   public AccountEntry getEntryAtRow(int row) {
      return loadEntryById(((AccountEntry) getTable().getModel().getValueAt(row, COL_ENTRY)).getID());
   }

   public int[] getSelectedEntryIds() {
      // The result array has one ID per selected row, in the same order as the selection.
      int[] selectedIds = getSelectedRows2();
      int[] ids = new int[selectedIds.length];
      for (int i = 0; i < selectedIds.length; i++) {
         ids[i] = ((AccountEntry) getTable().getModel().getValueAt(selectedIds[i], COL_ENTRY)).getID();
      }

      return ids;
   }

   public void onSelectionReset() {
      // Deliberately blank
   }

   @Override
   public void onColumnsReady() {
      // The color column is capped at 10 pixels, while the other widths are only preferences the
      // user can change.
      setColumnMaxWidth(COL_COLOR_CODE, 10);
      setColumnPreferredWidth(COL_DATE_PAID, 80);
      setColumnPreferredWidth(COL_DESCRIPTION, 200);
      setColumnPreferredWidth(COL_CATEGORY, 75);
      setColumnPreferredWidth(COL_AMOUNT_DUE, 75);
      setColumnPreferredWidth(COL_AMOUNT_PAID, 75);
      setColumnPreferredWidth(COL_AMOUNT_REMAINING, 75);
   }

   public Category getCategoryFilter() {
      return categoryFilter;
   }

   public void setCategoryFilter(Category categoryFilter) {
      this.categoryFilter = categoryFilter;
   }

   public void setFilterIndex(int filterIndex) {
      this.filterIndex = filterIndex;
   }

   @Override
   public String getPreferenceKey() {
      return "2612051246am";
   }

   public void exportTable() {
      // Headers, widths and the model all come from the same blank-title filtering, so the report
      // receives three lists of equal length.
      AccountingEntriesReport.showReport(buildTableModel(), getVisibleWidths(), getVisibleHeaders());
   }

   public TableModel buildTableModel() {
      // Gathering the indexes and the headers in the same pass order keeps export column i paired
      // with header i.
      ArrayList<Integer> visibleIndices = getVisibleModelIndexes();
      Vector<String> headers = getVisibleHeaders();

      return buildFilteredModel(visibleIndices, headers);
   }

   /**
    * Row count minus one drops the totals row. With no entries the table holds only the totals
    * row, so the export has zero rows.
    */
   private TableModel buildFilteredModel(ArrayList<Integer> visibleIndices, Vector<String> headers) {
      TableModel table = getTableModel();

      // For example, three entries give four table rows, and the export model gets three rows.
      DefaultTableModel model = new DefaultTableModel(headers, table.getRowCount() - 1);

      // The last row holds the totals and is skipped
      for (int row = 0; row < table.getRowCount() - 1; row++) {
         for (int col = 0; col < visibleIndices.size(); col++) {
            int subIndex = visibleIndices.get(col);

            // The source row and the export row share the same index, because only the trailing
            // totals row is dropped.
            int fixedRow = row;
            Object modelValue = table.getValueAt(fixedRow, subIndex);
            Object formattedValue = formatCell(modelValue, subIndex, row);
            model.setValueAt(formattedValue, row, col);
         }
      }

      return model;
   }

   /**
    * Model indexes 5 to 7 are the three amount columns. Each is converted to a number formatted
    * for the row's category, which requires a non-null cell value.
    */
   private Object formatCell(Object modelValue, int columnIndex, int row) {
      // Need dates, 5-7 formatted and that's it
      if (columnIndex == 5 || columnIndex == 6 || columnIndex == 7) {
         return formatAmount(modelValue, row);
      }

      // Dates are formatted with the user's date format, and every other value is copied
      // unchanged.
      if (modelValue instanceof LocalDate) {
         return UserSession.formatDate((LocalDate) modelValue);
      }

      return modelValue;
   }

   private LandlordMaxDouble formatAmount(Object modelValue, int row) {
      // The category comes from the entry stored in the same row, so each amount is formatted for
      // its own entry.
      AccountEntry entry = ((AccountEntry) getTableModel().getValueAt(row, COL_ENTRY));
      String value = AccountReportTables.formatAmountForCategory(modelValue.toString(),
            entry.getCategory(),
            -1);
      // Wraps the formatted text in LandlordMaxDouble so that the report receives a numeric value
      // rather than a plain string.
      return new LandlordMaxDouble(value);
   }

   /**
    * This method, getVisibleWidths and getVisibleModelIndexes must skip the same blank-titled
    * columns in the same view order, or the exported titles, widths and columns go out of
    * alignment.
    */
   private Vector<String> getVisibleHeaders() {
      Vector<String> titles = new Vector<>();
      TableColumn tableColumn;

      for (Enumeration<TableColumn> columns = applyHeaderRenderers(); columns.hasMoreElements();) {
         tableColumn = columns.nextElement();
         // Trimming is used only for the blank test. A blank title, such as the color column's
         // single space, is skipped.
         String columnName = tableColumn.getHeaderValue().toString().trim();
         if (TextUtils.isNullOrBlank(columnName)) {
            continue;
         }

         // The untrimmed title is what is stored in the list.
         titles.add(tableColumn.getHeaderValue().toString());
      }

      return titles;
   }

   public List<Integer> getVisibleWidths() {
      List<Integer> widths = new ArrayList<>();

      // Iterating by position gives the same view order as the enumeration used by the other two
      // helpers.
      for (int i = 0; i < getTable().getColumnModel().getColumnCount(); i++) {
         TableColumn tableColumn = getTable().getColumnModel().getColumn(i);
         String columnName = tableColumn.getHeaderValue().toString().trim();
         if (TextUtils.isNullOrBlank(columnName)) {
            continue;
         }

         // Uses the column's current on-screen width, which reflects any resizing by the user.
         widths.add(tableColumn.getWidth());
      }

      return widths;
   }

   private ArrayList<Integer> getVisibleModelIndexes() {
      ArrayList<Integer> indices = new ArrayList<>();
      TableColumn tableColumn;
      for (Enumeration<TableColumn> columns = applyHeaderRenderers(); columns.hasMoreElements();) {
         tableColumn = columns.nextElement();
         String columnName = tableColumn.getHeaderValue().toString().trim();
         if (TextUtils.isNullOrBlank(columnName)) {
            continue;
         }

         // Stores the model index, not the view position, so that buildFilteredModel reads the
         // right source column even after columns have been moved.
         indices.add(tableColumn.getModelIndex());
      }

      return indices;
   }
}
