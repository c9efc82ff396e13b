/*
 * Table of documents with status, name, format icons, date and a hidden column holding the
 * Document2. getRows sorts the document vector in place with DocumentComparator and builds one row
 * per document. Statically shared labels and one shared panel are used by DocumentCellRenderer to
 * draw format icons. DocumentSortableModel supplies the sorting classes and comparators.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.UiContext;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.joda.time.LocalDate;

public class DocumentTable extends AbstractDataTable
{
	private static final int ICON_COLUMN = 0;
	private static final int NAME_COLUMN = 1;
	/**
	 * Aliases: STATUS_COLUMN is the same index as ICON_COLUMN, and NAME_COLUMN_INDEX the same as
	 * NAME_COLUMN.
	 */
	private static final int STATUS_COLUMN = ICON_COLUMN;
	private static final int NAME_COLUMN_INDEX = NAME_COLUMN;
	private static final int FORMAT_COLUMN = 2;
	private static final int DATE_COLUMN = 3;
	protected static final int DATA_COLUMN = 4;
	/**
	 * "data" at index 4 is hidden and read by the renderer and callers to get back the Document2.
	 */
	public static final String[] columnNames = {" ", "Name", "Format", "Date", "data"};
	private Vector<Document2> documents = new Vector<Document2>();

	public DocumentTable(final DocumentTabbedTableComponent documentTabs, final String name, final UiContext ui) {
		super(documentTabs, name + "." + "0401140447pm", ui);
	}

// Layout

	@Override
	public void onColumnsReady() {
		setMaxWidth(ICON_COLUMN, 10);
		setPreferredWidth(NAME_COLUMN, 500);
		setPreferredWidth(FORMAT_COLUMN, 75);
		setPreferredWidth(DATE_COLUMN, 75);
		hideColumn(DATA_COLUMN);
	}

// Data

	public void setDocuments(final Vector<Document2> documents) {
		this.documents = documents;
	}
	
	@Override
	public Object[][] getRows() {
		// Rows stay null until a non-null vector is set.
		if(documents == null) return null;
		// Sorts the shared vector itself, so the controller and the detail tab see the same order.
		sortRows();

		final Object[][] rows = new Object[documents.size()][];
		for(int i = 0; i < documents.size (); i++) {
			final Document2 record = (Document2) documents.elementAt(i);
			// The format cell is 1 for a PDF and 0 otherwise; the renderer reads the Document2
			// itself to choose the icons.
			final int formatIcon = (record.isPdf()? 1 : 0);
			rows[i] = new Object[] {
				record.getDataStatus(),
				record.getName(),
				formatIcon,
				record.getDate(),
				record
			};
		}
		
		return rows;
	}

	@Override
	public void onInit() {
		registerRenderer(LocalDate.class, new DateCellRenderer());
		// Registered for Integer, so DocumentCellRenderer handles both the status and the format
		// columns.
		registerRenderer(Integer.class, new DocumentCellRenderer(this));
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	public void sortRows() {
		Collections.sort(documents, new DocumentComparator());
	}

// Layout

	static final JPanel iconPanel = new JPanel();
	static {
		// Left-aligned with no gaps, so the icon labels sit flush beside each other.
		iconPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		iconPanel.setMaximumSize(new Dimension(25,16));
	}
	
	static final JLabel pdfIcon = new JLabel(IconLoader.loadIcon("icons/pdf-16.gif"));
	static final JLabel docxIcon = new JLabel(IconLoader.loadIcon("icons/docx-16.png"));
	/**
	 * Fills the slot of an absent format.
	 */
	static final JLabel blankIcon = new JLabel("");

	@Override
	public SortableTableModel createModel(final Object[][] rows, final Object[] columnNames) {
		return new DocumentSortableModel(this, new DataTableModel(rows, columnNames));
	}
}
