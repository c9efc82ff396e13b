/*
 * Stand-in for com.jidesoft.grid.TableUtils of JIDE Grids (commercial, not served by any
 * registry). Written from the project's callers: encodes a table's column order and widths (keyed
 * by header name) and a SortableTable's sort columns as strings kept in user preferences, and
 * reapplies them; strings it cannot read (e.g. saved by another version) are ignored.
 */
package com.jidesoft.grid;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableUtils {

    /** "name=width,name=width,..." in view order, then the hidden columns as "name=-1"; names URL-encoded */
    public static String getTablePreferenceByName(JTable table) {
        StringBuilder text = new StringBuilder();
        TableColumnModel columns = table.getColumnModel();
        for (int view = 0; view < columns.getColumnCount(); view++) {
            TableColumn column = columns.getColumn(view);
            if (view > 0) text.append(',');
            text.append(URLEncoder.encode(String.valueOf(column.getHeaderValue()), StandardCharsets.UTF_8))
                            .append('=').append(column.getWidth());
        }
        // hidden columns follow with the width -1, so they are hidden again when reapplied
        for (int modelIndex : TableColumnChooser.getAllHiddenColumns(table)) {
            if (text.length() > 0) text.append(',');
            text.append(URLEncoder.encode(table.getModel().getColumnName(modelIndex), StandardCharsets.UTF_8)).append("=-1");
        }
        return text.toString();
    }

    public static void setTablePreferenceByName(JTable table, String preference) {
        try {
            TableColumnModel columns = table.getColumnModel();
            int position = 0;
            for (String item : preference.split(",")) {
                int split = item.lastIndexOf('=');
                String name = URLDecoder.decode(item.substring(0, split), StandardCharsets.UTF_8);
                int width = Integer.parseInt(item.substring(split + 1));
                for (int view = 0; view < columns.getColumnCount(); view++) {
                    TableColumn column = columns.getColumn(view);
                    if (name.equals(String.valueOf(column.getHeaderValue())) && width < 0) {
                        columns.removeColumn(column);
                        break;
                    }
                    if (name.equals(String.valueOf(column.getHeaderValue()))) {
                        column.setPreferredWidth(width);
                        column.setWidth(width);
                        if (view != position && position < columns.getColumnCount()) columns.moveColumn(view, position);
                        position++;
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            // not a preference this stand-in wrote: keep the current layout
        }
    }

    /** "column:A,column:D,..." for the sort columns of the table's model in order of priority */
    public static String getSortableTablePreference(SortableTable table) {
        StringBuilder text = new StringBuilder();
        for (int[] sort : table.getSortableTableModel().getSortColumns()) {
            if (text.length() > 0) text.append(',');
            text.append(sort[0]).append(':').append(sort[1] == 1 ? 'A' : 'D');
        }
        return text.toString();
    }

    public static void setSortableTablePreference(SortableTable table, String preference) {
        try {
            List<int[]> sorts = new ArrayList<>();
            for (String item : preference.split(",")) {
                String[] parts = item.split(":");
                if (!parts[1].equals("A") && !parts[1].equals("D")) return;
                sorts.add(new int[]{Integer.parseInt(parts[0]), parts[1].equals("A") ? 1 : 0});
            }
            table.getSortableTableModel().setSortColumns(sorts);
        } catch (RuntimeException e) {
            // not a preference this stand-in wrote: keep the current order
        }
    }
}
