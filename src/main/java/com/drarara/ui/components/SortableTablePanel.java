package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jidesoft.comparator.BooleanComparator;
import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.NumberComparator;
import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableUtils;
import com.selnovik.BuildingUnitComparator;
import com.selnovik.CategoryComparator;
import com.selnovik.HeaderCellRenderer;
import com.selnovik.Link;
import com.selnovik.LocalDateComparator;
import com.selnovik.NaturalOrderComparator;
import com.selnovik.BaseSortComparator;
import com.selnovik.NumericStringComparator;
import com.selnovik.WorkStatusComparator;
import com.selnovik.NsfAwareComparator;
import com.selnovik.TotalLastComparator;
import com.selnovik.SeptenaryTextComparator;
import com.selnovik.SharedFlags;
import com.selnovik.TextUtils;
import com.selnovik.TenantNameComparator;
import com.selnovik.DoubleComparator;
import com.selnovik.TotalLastNumericComparator;
import com.selnovik.TooltipTable;
import com.selnovik.UiColors;
import com.selnovik.UiUtil;
import com.selnovik.UserSession;
import com.selnovik.TableModelUtils;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.commons.lang3.ArrayUtils;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table panel whose rows and column names come from the subclass on every refresh. Column widths
 * and sort order are stored per user under preferenceKey. A double-click calls loadData, and an
 * optional column chooser hides columns by model index.
 */
public abstract class SortableTablePanel extends JPanel {
    private static Logger logger = LoggerFactory.getLogger(SortableTablePanel.class);

    /**
     * Each constant is a context under which registerComparators installs a comparator; a column
     * picks its ordering by naming the context. Several String comparators differ only by context.
     */
    public static final ComparatorContext TEXT_COMPARATOR = TableModelUtils.currencyComparator;
    public static final ComparatorContext NATURAL_TEXT_COMPARATOR = TableModelUtils.stringComparator;
    public static final ComparatorContext LOCAL_DATE_COMPARATOR = TableModelUtils.totalComparator;
    public static final ComparatorContext SECONDARY_TEXT_COMPARATOR = TableModelUtils.colorCodeComparator;
    public static final ComparatorContext TERTIARY_TEXT_COMPARATOR = TableModelUtils.numberComparator;
    public static final ComparatorContext BOOLEAN_COMPARATOR = TableModelUtils.booleanComparator;
    public static final ComparatorContext INTEGER_COMPARATOR = TableModelUtils.integerComparator;
    public static final ComparatorContext QUATERNARY_TEXT_COMPARATOR = TableModelUtils.longComparator;
    public static final ComparatorContext QUINARY_TEXT_COMPARATOR = TableModelUtils.numberWithNsfComparator;
    public static final ComparatorContext SENARY_TEXT_COMPARATOR = TableModelUtils.unitComparator;

    public static final ComparatorContext SEPTENARY_TEXT_COMPARATOR = TableModelUtils.dateComparator;
    public static final ComparatorContext OCTONARY_TEXT_COMPARATOR = TableModelUtils.workorderStatusComparator;
    public static final ComparatorContext TENANT_COMPARATOR = TableModelUtils.tenantComparator;
    public static final ComparatorContext NONARY_TEXT_COMPARATOR = TableModelUtils.workorderPriorityComparator;
    public static final ComparatorContext CATEGORY_COMPARATOR = TableModelUtils.categoryComparator;

    /**
     * Stored keys are preferenceKey plus "." plus one of these, e.g. "rent.width" and "rent.sort".
     * TableHeaderMouseListener spells the same suffixes inline.
     */
    private static final String WIDTH_KEY = "width";
    private static final String SORT_KEY = "sort";

    JTable table;

    private SortableTableModel tableModel;

    private JScrollPane scrollPane;
    private Vector<DefaultTableCellRenderer> renderers = new Vector<>();

    public static final int SCROLLBAR_POLICY = JScrollPane.VERTICAL_SCROLLBAR_ALWAYS; // always show scrollbar
    protected static final int INITIAL_SELECTION_MODE = ListSelectionModel.SINGLE_SELECTION; // no multiple selections, by default
    private JPopupMenu popupMenu;
    /**
     * Model indices of hidden columns. Null until restoreHiddenColumns runs with the chooser
     * enabled, and null also means they have not been restored yet.
     */
    List<Integer> hiddenColumns;
    private boolean columnChooserEnabled = false;

    static HeaderCellRenderer headerRenderer = new HeaderCellRenderer();
    String preferenceKey = "";

    private int[] columnWidths;
    private UiContext frame;

    /**
     * get the data for the table
     *
     * @return row data
     */
    public abstract Object[][] getRows();

    /**
     * get the column names
     *
     * @return column names
     */
    public abstract Object[] getColumnNames();

    public abstract void loadData();

    public SortableTablePanel(String preferenceKey, final UiContext frame) {
        this.preferenceKey = preferenceKey; //preference keys must be unique!
        this.frame = frame;
        setBackground(Color.white);

        // createTable and onInit are overridable and run from the constructor, before subclass
        // fields are initialized. No data is loaded here; the first refresh does that.
        table = createTable();
        table.setCellSelectionEnabled(false);
        table.setShowGrid(false);
        table.setShowHorizontalLines(true);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        addHeaderMouseListener(frame);

        scrollPane =
                        new JScrollPane(
                                        table,
                                        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, // always show scrollbar
                                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // getParent is the viewport only once the scroll pane wraps the table, so this must follow
        // its construction.
        table.getParent().setBackground(Color.white);
        FormLayout layout = new FormLayout("75dlu:grow", "fill:default:grow");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(scrollPane, cc.xy(1, 1));

        setLayout(new BorderLayout(0, 0));
        add(builder.getPanel());

        table.addMouseListener(new TableLoadMouseListener(this, frame));
        // Reordering stays off unless enableColumnChooser turns it on.
        table.getTableHeader().setReorderingAllowed(false);
        onInit(); // for customizing table

        setVisible(true);
    }

    /*
    key prefix for the stored table preferences (column widths, sort)
     */
    public String getPreferenceKey() {
        return preferenceKey;
    }

    /**
     * save the column width preference
     */
    protected void savePreferences() {
        // Saves only the width preference. The sort preference is saved by the header click
        // listener.
        UiUtil.clearBusy();
        storePreference(
                        UserSession.getUserPreference(preferenceKey + "." + WIDTH_KEY),
                        preferenceKey + "." + WIDTH_KEY,
                        TableUtils.getTablePreferenceByName(table));
    }

    void storePreference(Link link, String key, String value) {
        // A null link means nothing is stored yet. The value is set either way before saving.
        if (link == null) // construct if not stored yet
        {
            link = new Link(key, value);
        }
        link.setValue(value);

        UserSession.saveUserPreference(link);
    }

    private void addHeaderMouseListener(final UiContext frame) {
        table.getTableHeader().addMouseListener(new TableHeaderMouseListener(this, frame));
    }

    boolean isPreferenceChanged(Link pref) {
        // pref must be non-null.
        return !TableUtils.getTablePreferenceByName(table).equals(pref.getValue());
    }

    private String loadPreference(String key) {
        return UserSession.getUserSetting(key);
    }

    /**
     * re-model the table, then apply header renderers
     * <p/>
     * applies preferences if this panel is visible
     */
    public void refresh() {
        // While the shared flag is set, refresh leaves the model, preferences and hidden columns
        // untouched.
        if (SharedFlags.active) {
            return;
        }

        refreshModel();
        // A hidden panel keeps its default widths and sort until it is refreshed while visible.
        if (isVisible()) applyPreferences();

        saveHiddenColumns();
    }

    protected void applyPreferences() {
        // An empty or missing stored value leaves the current widths. Sort order is restored only
        // on a SortableTable.
        if (!TextUtils.isNullOrBlank(loadPreference(preferenceKey + "." + WIDTH_KEY))) {
            TableUtils.setTablePreferenceByName(
                            table,
                            loadPreference(preferenceKey + "." + WIDTH_KEY));
        }
        if (table instanceof SortableTable) {
            if (!TextUtils.isNullOrBlank(loadPreference(preferenceKey + "." + SORT_KEY))) {
                TableUtils.setSortableTablePreference(
                                (SortableTable) table,
                                loadPreference(preferenceKey + "." + SORT_KEY));
            }
        }
    }

    /**
     * re-applies the hidden columns
     */
    protected void saveHiddenColumns() {
        // Only re-hides the listed columns; nothing is stored. With the chooser disabled this does
        // nothing.
        hideColumns(hiddenColumns);
    }

    public synchronized JTable createTable() {
        // Override to supply another table. Sort preferences apply only when the result is a
        // SortableTable.
        TooltipTable table2 = new TooltipTable();
        table2.setCellRendererManagerEnabled(false);
        return table2;
    }

    public TableModel getTableModel() {
        return table.getModel();
    }

    private void applyHeaderRenderers() {
        TableColumnModel colModel = table.getTableHeader().getColumnModel();
        for (int index = 0; index < colModel.getColumnCount(); index++) {
            colModel.getColumn(index).setHeaderRenderer(headerRenderer);
        }
    }

    public void setColumnRenderer(Class<?> colClass, DefaultTableCellRenderer renderer) {
        table.setDefaultRenderer(colClass, renderer);
        // Kept so setEnabled can switch the renderer state along with the backgrounds.
        renderers.add(renderer);
    }

    // The names under which the table panels install renderers and set widths.
    public void registerRenderer(Class<?> colClass, DefaultTableCellRenderer renderer) {
        setColumnRenderer(colClass, renderer);
    }

    public void setRenderer(Class<?> colClass, DefaultTableCellRenderer renderer) {
        setColumnRenderer(colClass, renderer);
    }

    public void setDefaultRenderer(Class<?> colClass, DefaultTableCellRenderer renderer) {
        setColumnRenderer(colClass, renderer);
    }

    public void setCellRenderer(Class<?> colClass, DefaultTableCellRenderer renderer) {
        setColumnRenderer(colClass, renderer);
    }

    public void setColumnWidth(final int column, final int width) {
        setColumnPreferredWidth(column, width);
    }

    public void setPreferredWidth(final int column, final int width) {
        setColumnPreferredWidth(column, width);
    }

    public void setMaxWidth(final int column, final int width) {
        setColumnMaxWidth(column, width);
    }

    public void setFixedColumnWidth(final int column, final int width) {
        setColumnMaxWidth(column, width);
    }

    // The names under which the table panels read the selection and reload.
    public int[] getSelectedRows() {
        return getSelectedRows2();
    }

    public int[] getSelectedRowIndices() {
        return getSelectedRows2();
    }

    public int[] getSelectedIndices() {
        return getSelectedRows2();
    }

    public int getSelectedCount() {
        return getSelectedRowCount();
    }

    public int getSelectedRow() {
        return getSelectedRow2();
    }

    public int getSelectedRowIndex() {
        return getSelectedRow2();
    }

    public int getSelectedIndex() {
        return getSelectedRow2();
    }

    public Object getValueAt(int row, int column) {
        return getValueAt2(row, column);
    }

    public Object getCellValue(int row, int column) {
        return getValueAt2(row, column);
    }

    public void refreshTable() {
        refresh();
    }

    public void reload() {
        refresh();
    }

    public void updateTable() {
        refresh();
    }

    public void reloadTable() {
        refresh();
    }

    public void refreshData() {
        refresh();
    }

    public int getSelectionCount() {
        return getSelectedRowCount();
    }

    public void setDefaultCellRenderer(Class<?> colClass, DefaultTableCellRenderer renderer) {
        setDefaultRenderer(colClass, renderer);
    }

    public void reloadData() {
        refresh();
    }

    public void refreshRows() {
        refresh();
    }

    public void addRenderer(DefaultTableCellRenderer renderer) {
        renderers.add(renderer);
    }

    @Override
    public void setEnabled(boolean b) {
        // super.setEnabled is not called, so only colors and renderer state change.
        setBackground((b ? Color.WHITE : UiColors.disabledBackground));
        scrollPane.setBackground(b ? Color.WHITE : UiColors.disabledBackground);
        scrollPane.getViewport().setBackground(b ? Color.WHITE : UiColors.disabledBackground);
        for (DefaultTableCellRenderer defaultRenderer : renderers) {
            defaultRenderer.setEnabled(b);
        }
    }

    /**
     * @return the table
     */
    public JTable getTable() {
        return table;
    }

    public int getSelectedRowCount() {
        return getSelectedRows2().length;
    }

    /**
     * gets the _real_ value at the given location
     *
     * @param row selected row (top is zero)
     * @param column column number
     * @return the value from the table model
     */
    public Object getValueAt2(int row, int column) {
        // Reads the model from the last refreshModel, which is null before the first refresh.
        return tableModel.getValueAt(row, column);
    }

    /**
     * see getSelectedRowCount
     *
     * @return selected rows, ignoring a trailing total row
     */
    public int[] getSelectedRows2() {
        // Only the last selected row is checked for a Total in column 0. With rows {2, 5, 9}
        // selected and row 9 a total, the result is {2, 5}. A lone selected total gives an empty
        // array.
        int[] rows = table.getSelectedRows();
        if (rows.length == 0) return rows; // none selected
        Object obj = getValueAt2(rows[rows.length - 1], 0);
        if (obj instanceof Total) {
            rows = ArrayUtils.remove(rows, rows.length - 1);
        }
        return rows;
    }

    public int getRowCount() {
        return table.getRowCount();
    }

    /**
     * sets the vertical scroll bar policy
     *
     * @param policy new vertical scrollbar policy
     */

    public void setScrollBarPolicy(final int policy) {
        scrollPane.setVerticalScrollBarPolicy(policy);
    }

    /**
     * Allows rows to be selected using a mouse click
     */

    public void setRowSelectionAllowed(final boolean b) {
        table.setRowSelectionAllowed(b);
    }

    /**
     * Color to highlight rows
     */

    public void setSelectionColors() {
        table.setSelectionBackground(Color.blue);
        table.setSelectionForeground(Color.white);
    }

    /**
     * @param mode new selection mode
     * @see ListSelectionModel#setSelectionMode
     */

    public void setSelectionMode(final int mode) {
        table.setSelectionMode(mode);
    }

    public void setMode(final int mode) {
        setSelectionMode(mode);
    }

    public void setSortMode(final int mode) {
        setSelectionMode(mode);
    }

    public void setLayoutMode(final int mode) {
        setSelectionMode(mode);
    }

    public void setVisibleButtons(final int mode) {
        setSelectionMode(mode);
    }

    public void setSortColumn(final int mode) {
        setSelectionMode(mode);
    }

    public void setEntryType(final int mode) {
        setSelectionMode(mode);
    }

    public void setVisibleRows(final int mode) {
        setSelectionMode(mode);
    }

    public void setDisplayMode(final int mode) {
        setSelectionMode(mode);
    }

    /**
     * re-model the table, then apply header renderers and hidden columns
     */
    protected void refreshModel() {
        Object[] colNames = getColumnNames();
        if (columnWidths == null) {
            // Allocated once from the first column count and never resized afterwards.
            columnWidths = new int[colNames.length];
        }
        table.setVisible(true);
        Object[][] rows = null;
        rows = getRows();

        // A fresh model is built on every refresh, so the previous selection does not carry over.
        tableModel = createModel(rows, colNames);

        // always use comparators!
        tableModel.setAlwaysUseComparators(true);

        table.setModel(tableModel);
        // Applied after setModel so the renderers reach the current columns.
        applyHeaderRenderers();
        onModelReady();
        // Restores only once per panel, and on that first pass also applies the stored
        // preferences.
        restoreHiddenColumns();
        onColumnsReady(); // do this first, then set column widths!
        hideColumns(hiddenColumns);
    }

    public SortableTableModel createModel(final Object[][] rows, final Object[] columnNames) {
        // Override to supply another model. The default wraps the rows in a DataTableModel.
        return new SortableDataModel(this, new DataTableModel(rows, columnNames));
    }

    /**
     * override hook; does nothing by default
     */
    public void onLoad() {
        // do nothing
    }

    /*
    called right after the table is constructed - override to customize
     */

    public void onInit() {
        //    do nothing
    }

    /**
     * called after refreshing model
     */
    protected void onModelReady() {
        //    do nothing
    }

    /**
     * @return TableColumnModel
     */
    public TableColumnModel getColumnModel2() {
        return table.getColumnModel();
    }

    public boolean isRowSelected(int i) {
        return table.isRowSelected(i);
    }

    /**
     * @return the selected row
     */
    public int getSelectedRow2() {
        return table.getSelectedRow();
    }

    /**
     * @return true by default
     */
    public boolean isFilterable() {
        return true;
    }

    /*
    called after columns are established - override to customize
     */

    public void onColumnsReady() {
        // do nothing
    }

    /**
     * sets a fixed size for a particular column
     *
     * @param column column number
     * @param width column width
     * @see #refreshModel()
     */
    public void setColumnPreferredWidth(final int column, final int width) {
        // no hidden columns yet, so the model index is the view index
        if (hiddenColumns == null) {
            getColumnModel2().getColumn(column).setPreferredWidth(width);
            return;
        }
        if (!hiddenColumns.contains(column)) {
            // A hidden column is skipped. Otherwise the model index is mapped to its view
            // position; without reordering, model column 3 with column 1 hidden is view column 2.
            int displayIndex = TableColumnChooser.getColumnIndex(getColumnModel2(), column);
            getColumnModel2().getColumn(displayIndex).setPreferredWidth(width);
        }
    }

    /**
     * sets a maximum size for a particular column
     *
     * @param column column number
     * @param width column width
     * @see #refreshModel()
     */
    public void setColumnMaxWidth(final int column, final int width) {
        // no hidden columns yet, so the model index is the view index
        if (hiddenColumns == null) {
            getColumnModel2().getColumn(column).setMaxWidth(width);
            return;
        }
        if (!hiddenColumns.contains(column)) {
            // Same mapping as in setColumnPreferredWidth.
            int displayIndex = TableColumnChooser.getColumnIndex(getColumnModel2(), column);
            getColumnModel2().getColumn(displayIndex).setMaxWidth(width);
        }
    }

    /**
     * hide one column
     *
     * @param column column number
     */
    public void hideColumn(final int column) {
        TableColumnChooser.hideColumns(table, new int[]{column});
    }

    /**
     * hide multiple columns
     *
     * @param hidden hidden columns
     */
    public void hideColumns(final int[] hidden) {
        TableColumnChooser.hideColumns(table, hidden);
    }

    /**
     * @param hidden a list of column numbers - does nothing unless the column chooser is enabled
     */
    public void hideColumns(final List<Integer> hidden) {
        if (!columnChooserEnabled) return;
        // Sorts the caller's list in place, so hiddenColumns itself ends up sorted. A null list
        // throws once the chooser is enabled.
        Collections.sort(hidden);
        int[] indices = new int[hidden.size()];
        for (int index = 0; index < hidden.size(); index++) {
            indices[index] = hidden.get(index);
        }
        TableColumnChooser.hideColumns(table, indices);
    }

    /**
     * returns a list of hidden columns
     *
     * @return a list of hidden columns
     * @see #hideColumns(List)
     */
    protected List<Integer> getHiddenColumns() {
        // Returns a new mutable list; restoreHiddenColumns appends the defaults to it.
        int[] cols = TableColumnChooser.getAllHiddenColumns(table);
        List<Integer> columns = new ArrayList<>(cols.length);
        for (int index = 0; index < cols.length; index++) {
            columns.add(new Integer(cols[index]));
        }
        return columns;
    }

    /**
     * @param popup add a popup menu to both
     */
    protected void attachPopupMenu(JPopupMenu popup) {
        attachPopupMenu(popup, true, true);
    }

    /**
     * @param popup        popup menu
     * @param header       apply listener to header
     * @param feedbackList apply listener to the table and scroll pane
     */
    protected void attachPopupMenu(final JPopupMenu popup, boolean header, boolean feedbackList) {
        // One popup per panel. A later call replaces it, and listeners attached earlier then show
        // the newest popup.
        this.popupMenu = popup;

        if (header) {
            table.getTableHeader().addMouseListener(new PopupMouseListener(this, frame));
        }
        if (feedbackList) {
            table.addMouseListener(new PopupMouseListener(this, frame));
            scrollPane.addMouseListener(new PopupMouseListener(this, frame));
        }
    }

    /**
     * shows the popup (if the event triggered it)
     *
     * @param e mouse event
     */
    protected void showPopup(MouseEvent e) {
        // Whether press or release is the trigger varies by platform, so listeners forward both
        // and this ignores the other.
        if (!e.isPopupTrigger()) {
            return;
        }

        popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * call before modeling any tables
     */
    public static void registerComparators() {
        // Call once before any table is modeled, because models are set to always use comparators.
        // This runs first so the registrations below are added on top of the defaults.
        ObjectComparatorManager.initDefaultComparator();

        ObjectComparatorManager
                        .registerComparator(Integer.class, NumberComparator.getInstance(), INTEGER_COMPARATOR);

        ObjectComparatorManager.registerComparator(String.class, new TotalLastNumericComparator(), TEXT_COMPARATOR);

        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new NaturalOrderComparator(),
                                        NATURAL_TEXT_COMPARATOR);

        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new TotalLastComparator(),
                                        SECONDARY_TEXT_COMPARATOR);

        ObjectComparatorManager
                        .registerComparator(LocalDate.class, new LocalDateComparator(), LOCAL_DATE_COMPARATOR);

        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new DoubleComparator(),
                                        TERTIARY_TEXT_COMPARATOR);
        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new NsfAwareComparator(),
                                        QUINARY_TEXT_COMPARATOR);
        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new BuildingUnitComparator(),
                                        SENARY_TEXT_COMPARATOR);
        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new SeptenaryTextComparator(),
                                        SEPTENARY_TEXT_COMPARATOR);
        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new WorkStatusComparator(),
                                        OCTONARY_TEXT_COMPARATOR);
        ObjectComparatorManager
                        .registerComparator(
                                        Tenant.class,
                                        new TenantNameComparator(),
                                        TENANT_COMPARATOR);
        ObjectComparatorManager
                        .registerComparator(
                                        String.class,
                                        new NumericStringComparator(new BaseSortComparator()),
                                        NONARY_TEXT_COMPARATOR);

        ObjectComparatorManager
                        .registerComparator(Boolean.class, BooleanComparator.getInstance(), BOOLEAN_COMPARATOR);

        ObjectComparatorManager.registerComparator(Category.class, new CategoryComparator(), CATEGORY_COMPARATOR);
    }

    /**
     * create the given column item
     *
     * @param columnIndex column index
     * @param checked     true to default check it
     * @param listener    action listener for the check item
     * @return constructed menu item (checkBox)
     */
    private JCheckBoxMenuItem createColumnItem(
                    int columnIndex,
                    boolean checked,
                    ActionListener listener) {
        // The title and the initial check state come from getColumnTitles and getColumnVisibility
        // at the same index, so both arrays must cover every index. The action command is the
        // column index as text, which ColumnToggleListener parses back.
        JCheckBoxMenuItem columnItem = new JCheckBoxMenuItem(getColumnTitles()[columnIndex]);
        columnItem.setState(getColumnVisibility()[columnIndex]);
        columnItem.setActionCommand(Integer.toString(columnIndex));
        columnItem.addActionListener(listener);
        return columnItem;
    }

    /**
     * create the column menu (however, you must make a call to {@link #enableColumnChooser()})
     *
     * @param uiContext ui frame
     * @return column menu
     */
    private JPopupMenu createColumnMenu(final UiContext uiContext) {
        // Menu item i controls column i; restoreHiddenColumns finds items by that position.
        popupMenu = new JPopupMenu();

        ActionListener listener = new ColumnToggleListener(this, uiContext);

        for (int index = 0; index < getColumnTitles().length; index++) {
            popupMenu.add(createColumnItem(index, true, listener));
        }

        return popupMenu;
    }

    /**
     * enable the column chooser (allows it to attach the table popup and enable column reordering)
     *
     * @see #refreshModel()
     */
    protected void enableColumnChooser() {
        // Subclasses must override getColumnTitles and getColumnVisibility first, since both
        // return null by default.
        columnChooserEnabled = true;
        // attach popup
        attachPopupMenu(createColumnMenu(frame));
        table.getTableHeader().setReorderingAllowed(true);
    }

    /**
     * restores the hidden columns from table preference
     */
    private void restoreHiddenColumns() {
        // if we've already restored the hidden columns, skip
        if (hiddenColumns != null) return;
        // Stored preferences are applied first so getHiddenColumns reflects the saved state.
        if (!columnChooserEnabled) return;
        applyPreferences();
        hiddenColumns = getHiddenColumns();

        // nothing stored: fall back to the default visibility
        if (hiddenColumns.isEmpty()) {
            // An empty list means nothing is hidden, stored or not, so the defaults apply.
            // Visibility {true, false, true} with four model columns gives [1, 3].
            for (int column = 0; column < getColumnVisibility().length; column++) {
                if (!getColumnVisibility()[column])
                    hiddenColumns.add(new Integer(column));
            }
            hiddenColumns.add(new Integer(getLastColumnIndex())); // last column is hidden too
        }

        // check all by default
        for (int index = 0; index < getColumnTitles().length; index++) {
            ((JCheckBoxMenuItem) popupMenu.getComponent(index)).setState(true);
        }

        // uncheck items that are in the hiddenColumns
        for (Integer column1 : hiddenColumns) {
            // Every other hidden index must have a menu item at the same position.
            if (column1 != getLastColumnIndex()) { // skip the last column
                ((JCheckBoxMenuItem) popupMenu.getComponent(column1)).setState(false);
            }
        }

    }

    /**
     * override to apply custom column chooser items
     *
     * @return columnTitles to display in the column chooser menu
     */
    protected String[] getColumnTitles() {
        return null;
    }

    /**
     * override to apply custom column chooser item visibility
     * Visibility depends on the index, just like column titles.
     *
     * @return column visibility by default
     */
    protected boolean[] getColumnVisibility() {
        return null;
    }

    /**
     * @return index of the last model column
     */
    protected int getLastColumnIndex() {
        // Gives -1 for a model with no columns.
        return table.getModel().getColumnCount() - 1;
    }
}
