package com.selnovik;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

/**
 * The "CheckEntry" page of the Checks workarea: the check form on top and its line items below,
 * typed into the table and added or removed with the buttons on the east. Saving stores the check
 * with its lines; the amount is the sum of the lines.
 */
@SuppressWarnings("serial")
public class CheckEntryPanel extends BaseEntryPanel<Check> implements TableModelListener {

    private static final String[] LINE_COLUMNS = { "Date", "Description", "Amount" };

    private final UiContext context;
    private final CheckEntryFormPanel form;
    private final DefaultTableModel lineModel = new DefaultTableModel(LINE_COLUMNS, 0);
    private final JTable lineTable = new JTable(lineModel);
    //The stored line item of each table row, null for a row typed since the check was loaded
    private final List<CheckLineItem> rowItems = new ArrayList<>();
    JButton addLineButton = new JButton();
    JButton removeLineButton = new JButton();
    private Check check;
    //True while the rows are filled from the check, so the workarea is not marked modified
    private boolean loading;

    public CheckEntryPanel(UiContext context) {
        this.context = context;
        setLayout(new BorderLayout());
        form = new CheckEntryFormPanel(context);
        form.finishPanel();
        add(form, BorderLayout.NORTH);
        add(new JScrollPane(lineTable));
        lineTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        lineModel.addTableModelListener(this);

        Vector<JButton> buttons = new Vector<JButton>();
        buttons.add(addLineButton);
        buttons.add(removeLineButton);
        ButtonIcons.styleButton(addLineButton, "tabbedPanel/addTabbedButton");
        ButtonIcons.styleButton(removeLineButton, "tabbedPanel/removeTabbedButton");
        add(UiUtil.createButtonPanel(buttons), BorderLayout.EAST);
        addLineButton.addActionListener(e -> addLine());
        removeLineButton.addActionListener(e -> removeSelectedLines());
        newEntry();
    }

    @Override
    public void loadEntry(Check entry) {
        check = entry;
        loading = true;
        try {
            form.setCheck(entry);
            lineModel.setRowCount(0);
            rowItems.clear();
            for (CheckLineItem item : entry.getLineItems()) {
                if (item.isDeleted()) {
                    continue;
                }
                rowItems.add(item);
                lineModel.addRow(new Object[] { UserSession.formatDate(item.getDate()), item.getDescription(),
                        MoneyUtils.formatLong(item.getAmount()) });
            }
        } finally {
            loading = false;
        }
    }

    @Override
    public void newEntry() {
        loadEntry(new Check());
    }

    public Check getCheck() {
        return check;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        if (!loading) {
            context.markModified();
        }
    }

    void addLine() {
        lineModel.addRow(new Object[] { "", "", "" });
        rowItems.add(null);
    }

    /**
     * A stored line is marked deleted and removed with the next save; a typed one is dropped.
     */
    void removeSelectedLines() {
        stopEditing();
        int[] rows = lineTable.getSelectedRows();
        for (int i = rows.length - 1; i >= 0; i--) {
            CheckLineItem item = rowItems.remove(rows[i]);
            if (item != null && item.getID() > -1) {
                item.setDataStatus(BaseRecord.DELETE_STATUS);
                item.needsSaving();
            } else if (item != null) {
                // by identity: unsaved lines all have ID -1 and so are equal to each other
                check.getItems().removeIf(entry -> entry == item);
            }
            lineModel.removeRow(rows[i]);
        }
    }

    private void stopEditing() {
        if (lineTable.isEditing()) {
            lineTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Copies the form and the table rows into the shown check. A row without a date takes the
     * check's date.
     */
    public Check buildEntry() {
        stopEditing();
        form.buildCheck();
        for (int row = 0; row < lineModel.getRowCount(); row++) {
            CheckLineItem item = rowItems.get(row);
            if (item == null) {
                item = new CheckLineItem();
                check.addLineItem(item);
                rowItems.set(row, item);
            }
            String date = String.valueOf(lineModel.getValueAt(row, 0)).trim();
            item.setDate(date.isEmpty() ? check.getDate() : UserSession.parseDate(date));
            item.setDescription(String.valueOf(lineModel.getValueAt(row, 1)));
            item.setAmount(MoneyUtils.toLong(String.valueOf(lineModel.getValueAt(row, 2))));
            item.needsSaving();
        }
        check.recalcTotal();
        return check;
    }

    /**
     * Stores the check with its lines and shows it as stored. A check without a date or number is
     * refused with the message the check dialog gives.
     */
    public boolean saveEntry() {
        Check entry = buildEntry();
        String error = null;
        if (DateUtils.isUnset(entry.getDate())) {
            error = "A date is required to print the check";
        } else if (entry.getCheckNumber() < 0) {
            error = "A check number is required to print the check";
        }
        if (error != null) {
            UiUtil.restoreCursorIfIdle();
            MessageDialogs.showError(error, "Validation Error");
            return false;
        }
        CheckService service = ServiceLocator.getInjector().getInstance(CheckService.class);
        loadEntry(service.saveCheck(entry));
        return true;
    }

    public void printEntry() {
        CheckReportBuilder.printCheck(buildEntry());
    }
}
