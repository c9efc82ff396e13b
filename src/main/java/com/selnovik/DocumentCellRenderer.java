/*
 * Renders Integer cells of the document table. The format column, index 2, becomes a pair of icon
 * slots for PDF and DOCX, filled from the row's Document2; other columns use the data-status
 * rendering.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class DocumentCellRenderer extends DataStatusCellRenderer {
	final DocumentTable owner;

	public DocumentCellRenderer(final DocumentTable documentTable) {
		owner = documentTable;
	}
	
	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// DocumentTable registers this renderer for every Integer column, so the status column 0
		// also arrives here and is passed on.
		if(2 != column) return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The static iconPanel is reused for every cell, so the icons left from the previous cell
        // are cleared first.
        DocumentTable.iconPanel.removeAll();
        // Model column 4 is the hidden data column holding the Document2.
        final Document2 document = (Document2) table.getModel().getValueAt(row , 4);
        // Each slot gets a blank label when its format is absent, so the DOCX icon keeps its
        // position.
        DocumentTable.iconPanel.add(document.isPdf() ? DocumentTable.pdfIcon : DocumentTable.blankIcon);
        DocumentTable.iconPanel.add(document.isDocx() ? DocumentTable.docxIcon : DocumentTable.blankIcon);

		DocumentTable.iconPanel.setBackground(isSelected ? UiColors.SELECTION_BACKGROUND : Color.WHITE);
        return DocumentTable.iconPanel;
	}
}
