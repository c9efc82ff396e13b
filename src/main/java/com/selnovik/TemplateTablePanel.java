/*
 * Sortable table listing every attachment from the AttachmentService, with name, notes and date
 * columns and a hidden fourth column holding the Attachment object itself. getRows builds one row
 * per attachment, and createModel wraps the rows in a SortedTemplateModel so the date column sorts
 * as dates. onInit sets a renderer for each column class. Row lookups read the hidden column to
 * return the Attachment behind a row. loadData opens the selected entry through the list area
 * given to setListArea.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import java.util.Vector;

import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

/**
 * Sortable TablePanel for showing a list of all {@link Attachment }  with a {@link SortableTableModel }
 */
public class TemplateTablePanel extends SortableTablePanel {
    private static Logger log = LoggerFactory.getLogger(TemplateTablePanel.class);

    /**
     * These indexes must follow the COLUMN_NAMES order and the date column index used in
     * SortedTemplateModel.
     */
    private static final int    NAME_COLUMN     = 0;
    private static final int    NOTES_COLUMN = 1;
    private static final int    DATE_COLUMN = 2;
    protected static final int    DATA_COLUMN     = 3;

    private EntryListPanel2 listArea;

    public static final String[] COLUMN_NAMES = {
        "Name",
        "Notes",
        "Date",
        "data" //Holds the template itself in a column.
    };

    public TemplateTablePanel(UiContext rWorkArea) {
        super("1207130519am", rWorkArea);
    }

    @Override
    public void onColumnsReady() {
        setColumnPreferredWidth(NAME_COLUMN, 200);
        setColumnPreferredWidth(NOTES_COLUMN, 200);
        setColumnPreferredWidth(DATE_COLUMN, 50);


        // The data column stays in the model for row lookups but is not shown.
        hideColumn(DATA_COLUMN);
    }

    protected void setListArea(EntryListPanel2 listArea) {
        this.listArea = listArea;
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    @Override
    public void loadData() {
        // listArea must be set with setListArea before this runs, as nothing else assigns it.
        listArea.viewSelectedEntry();
    }

    @Override
    public Object[][] getRows() {
        AttachmentService emailPreferenceSource = ServiceLocator.getInjector()
                .getInstance(AttachmentService.class);

        Vector<Attachment> templates = emailPreferenceSource.getAllAttachments();
        // An empty attachment list gives a table with zero rows.
        Object[][] data = new Object[templates.size()][];
        for (int i = 0; i < templates.size(); i++) {
            Attachment template = templates.elementAt(i);

            Object[] row = new Object[4];
            row[NAME_COLUMN] = template.getName();
            row[NOTES_COLUMN] = template.getNotes();
            row[DATE_COLUMN] = (template.getDate());
            // Stores the attachment object itself, so lookups get its ID and every other field
            // without another service call.
            row[DATA_COLUMN] = template; // ID AND STUFF
            data[i] = row;
        }
        return data;
    }

    @Override
    public SortableTableModel createModel(Object[][] rows, Object[] colNames) {
        return new SortedTemplateModel(this, new DataTableModel(rows, colNames));
    }

    @Override
    public void onInit() {
        setCellRenderer(LocalDate.class, new DateCellRenderer());
        setCellRenderer(String.class, new DefaultTableCellRenderer());
    }

    public Attachment getSelectedTemplate() {
        // Needs a selected row, since getSelectedRow gives -1 when nothing is selected.
        return (Attachment) getTable().getModel().getValueAt(getTable().getSelectedRow(), DATA_COLUMN);
    }

    public Attachment getTemplateAt(int row) {
        return (Attachment) getTable().getModel().getValueAt(row, DATA_COLUMN);
    }
}
