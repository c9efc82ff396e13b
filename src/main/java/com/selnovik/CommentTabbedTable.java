/*
 * List view of the current record's comments inside the comment controller. It allows multiple
 * selection and opens a comment by reading the Comment object from the table's hidden data column.
 * New adds a comment to the record and opens it at once. Delete confirms, checks the session,
 * marks every selected comment with status 1, then refreshes the table and flags the screen as
 * modified.
 */
package com.selnovik;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import com.drarara.ui.UiContext;

public class CommentTabbedTable extends AbstractDataPanel {
	private CommentTable commentTable;
	private CommentPanelController controller;

	public CommentTabbedTable(final CommentPanelController commentsTabbedComponent, final UiContext ui) {
		super("CommentTabbedTableComponent", ui);
		this.controller = commentsTabbedComponent;
		// Multiple-interval selection is what lets onDelete act on several rows at once.
		getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	public AbstractDataTable createTable(final UiContext ui) {
		commentTable = new CommentTable(this, getName(), ui);
		// The table reads its comments from the record on every row build.
		commentTable.setData(getData());
		return commentTable;
	}

// Interface

	@Override
	public void onView() {
		final int row = commentTable.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected.
		if(row < 0) {
			MessageDialogs.showError("You must first select which note to view", "No Note Selected");
			return;
		}
		
		// The hidden data column holds the Comment object itself, so no lookup by ID is needed.
		final Comment comment = (Comment) commentTable.getCellValue(row, CommentTable.DATA_COLUMN);
		controller.showData(comment);
	}

	@Override
	public void onNew() {
		final Comment comment = new Comment();
		// The comment is tied to the record's ID and added to the record before it is shown, so
		// the detail tab edits an entry that already belongs to the data.
		comment.setRecordId(getData().getID());
		getData().addNewComment(comment);
		controller.showData(comment);
	}

	@Override
	public void onDelete() {
		if(commentTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
		}

		// The prompt is singular for one selected row and plural for two or more.
		if(MessageDialogs2.showWarning(commentTable.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?") != JOptionPane.YES_OPTION) return;

		// Stops after confirmation if the session cannot be authorized, leaving every row
		// unchanged.
		if(!UserSession.ensureAuthorized()) return;
		
		final int[] selectedRows = commentTable.getSelectedRows();
		for(int i=0; i<selectedRows.length; i++) {
			((Comment) commentTable.getCellValue(selectedRows[i], CommentTable.DATA_COLUMN)).setDataStatus(1);
			commentTable.setData(getData());
		}
		// The table is refreshed and the screen marked edited once, after all rows have been marked;
		// the save removes them.
		commentTable.refreshTable();
		controller.getContext().markModified();
	}
}
