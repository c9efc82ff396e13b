/*
 * Maps the tenant's comments to the two-column "Notes" sub-report rows: each comment's date
 * formatted by UserSession.formatDate and its text as stored.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class NotesTableModel extends GenericTableModel {
	public static final int DATE_COLUMN = 0;
	public static final int COMMENT_COLUMN = 1;
	public static final int COLUMN_COUNT = 2;

	public NotesTableModel(List<Comment> comments) {
		super((Object[][]) null);
		this.setDataVector(buildRows(comments), getColumnNames());
	}

	public Object[][] buildRows(List<Comment> data) {
		if (data == null) {
			// A null list returns null instead of an empty array, and the constructor passes that
			// straight to setDataVector.
			return null;
		}

		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			Comment comment = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];
			rows[i][DATE_COLUMN] = UserSession.formatDate(comment.getDate());
			rows[i][COMMENT_COLUMN] = comment.getText();

		}
		return rows;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Comment" };
	}

}
