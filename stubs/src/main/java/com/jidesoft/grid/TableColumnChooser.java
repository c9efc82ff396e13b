/*
 * Stand-in for com.jidesoft.grid.TableColumnChooser of JIDE Grids (commercial, not served by any
 * registry). Written from the project's callers: hides model columns from a table's view (showing
 * the others again) and reports which are hidden and where a model column is shown.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableColumnChooser {

    /**
     * removes the columns with these model indexes from the view and shows the model's other
     * columns again, each after the shown columns of lower model index
     */
    public static void hideColumns(JTable table, int[] modelIndexes) {
        TableColumnModel columns = table.getColumnModel();
        for (int modelIndex = 0; modelIndex < table.getModel().getColumnCount(); modelIndex++) {
            int shown = modelIndex;
            if (getColumnIndex(columns, shown) >= 0 || Arrays.stream(modelIndexes).anyMatch(hidden -> hidden == shown)) continue;
            int position = 0;
            while (position < columns.getColumnCount() && columns.getColumn(position).getModelIndex() < modelIndex) position++;
            table.addColumn(new TableColumn(modelIndex));
            columns.moveColumn(columns.getColumnCount() - 1, position);
        }
        for (int modelIndex : modelIndexes) {
            int view = getColumnIndex(columns, modelIndex);
            if (view >= 0) columns.removeColumn(columns.getColumn(view));
        }
    }

    /** the model indexes of the table's columns that are not shown */
    public static int[] getAllHiddenColumns(JTable table) {
        List<Integer> hidden = new ArrayList<>();
        for (int modelIndex = 0; modelIndex < table.getModel().getColumnCount(); modelIndex++) {
            if (getColumnIndex(table.getColumnModel(), modelIndex) < 0) hidden.add(modelIndex);
        }
        int[] result = new int[hidden.size()];
        for (int i = 0; i < result.length; i++) result[i] = hidden.get(i);
        return result;
    }

    /** the view index of the column with this model index, or -1 when it is hidden */
    public static int getColumnIndex(TableColumnModel columns, int modelIndex) {
        for (int view = 0; view < columns.getColumnCount(); view++) {
            if (columns.getColumn(view).getModelIndex() == modelIndex) return view;
        }
        return -1;
    }
}
