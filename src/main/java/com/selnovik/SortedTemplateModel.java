/*
 * Sorting model for the template table that types column 2 as LocalDate and every other column as
 * String. It also pairs column 2 with a local-date comparator and all others with natural text
 * ordering, so dates sort by calendar order rather than as text.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

import com.drarara.ui.components.SortableTablePanel;

/**
 *   {@link SortableTableModel} for the table that holds the actual information on {@link Attachment }'
 */
class SortedTemplateModel extends SortableTableModel {
    final TemplateTablePanel owner;

    SortedTemplateModel(TemplateTablePanel owner, TableModel rModel) {
        super(rModel);
        this.owner = owner;
    }

    @Override
    public Class<?> getColumnClass(int i) {
        // column 2 holds the date
        if (i == 2) {
            return LocalDate.class;
        }
        return String.class;
    }

    /**
     * Uses the same column index as getColumnClass; both must change together with the date
     * column's position in the table.
     */
    public ComparatorContext getColumnComparatorContext(int column) {
        if (column == 2) {
            return SortableTablePanel.LOCAL_DATE_COMPARATOR;
        } else {
            return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
        }
    }
}
