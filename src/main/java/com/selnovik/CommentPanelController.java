/*
 * Switches between a table of a record's comments and a detail tab for one comment. The superclass
 * builds both panels through the create methods. showData passes the chosen Comment to the detail
 * tab.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class CommentPanelController extends AbstractTablePanel {
	private CommentDetailTab commentsTab;
	private CommentTabbedTable commentTabbedTable;

	public CommentPanelController(final UiContext ui) {
		super(ui);
		// commentsTab is assigned only in createDataPanel, so this line needs super(ui) to have
		// called it already.
		commentsTab.setContext(ui);
	}

// Interface

	@Override
	public void showData(final Object o) {
		super.showData(o);
		// The object must be a Comment; the table and New actions pass the selected or newly added
		// one.
		commentsTab.loadComment((Comment) o);
	}

// Layout

	@Override
	public AbstractTabbedPanel createDataPanel(final UiContext ui) {
		commentsTab = new CommentDetailTab(this, ui);
		return commentsTab;
	}

	@Override
	public AbstractDataPanel createTablePanel(final UiContext ui) {
		commentTabbedTable = new CommentTabbedTable(this, ui);
		return commentTabbedTable;
	}
}
