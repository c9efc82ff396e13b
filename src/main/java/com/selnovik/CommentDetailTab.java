/*
 * Detail view for one comment of the current record, shown in place of the comment table. setData
 * re-finds the edited comment in fresh record data by ID. The New and List actions first drop a
 * blank comment, so abandoned empty entries do not pile up. Deletion marks the comment and lets
 * the superclass finish.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class CommentDetailTab extends AbstractTabbedPanel {
	CommentEditPanel commentPanel;

	public CommentDetailTab(final CommentPanelController controller, final UiContext ui) {
		super(controller, ui);
	}

	@Override
	public void loadData(final Object o) {
	}
	
	public void loadComment(final Comment comment) {
		commentPanel.setComment(comment);
	}

	@Override
	public void setData(final BaseRecord data) {
		super.setData(data);
		// While the table is visible there is no open comment to keep in step.
		if(getParentPanel().isTableShown()) return;
		if(commentPanel.getComment() == null) return;
		final Comment selectedComment = commentPanel.getComment();
		// Matches by ID, not by reference, because the record's comment list may hold new objects
		// after a reload; the panel is pointed at the new instance.
		for(final Comment comment : getData().getComments()) {
			if(comment.getID() == selectedComment.getID()) {
				commentPanel.setComment(comment);
				return;
			}
		}
		
		// The edited comment no longer exists in the record, so the view falls back to the list.
		getParentPanel().showTable();
	}
	
	@Override
	public void reload() {
		// Copies the field values into the current comment before anything reads it.
		commentPanel.commitFields();
	}

	@Override
	public void setContext(final UiContext context) {
		super.setContext(context);
		commentPanel.bindUi(context);
	}

// Layout

	@Override
	public JPanel createMainPanel(final UiContext ui) {
		commentPanel = new CommentEditPanel(ui);
		return commentPanel;
	}

// Interface

	@Override
	public void onNew(final ActionEvent e) {
		final Comment existingComment = commentPanel.getComment();
		// A comment left blank by an earlier New is removed from the record, so only one empty
		// placeholder exists at a time.
		if(existingComment.isEmpty()) getData().deleteComment(existingComment);
		
		final Comment comment = new Comment();
		comment.setRecordId(getData().getID());
		getData().addNewComment(comment);
		commentPanel.setComment(comment);
	}
	
	@Override
	public void onList(final ActionEvent e) {
		final Comment existingComment = commentPanel.getComment();
		if(existingComment.isEmpty()) getData().deleteComment(existingComment);
		super.onList(e);
	}

	@Override
	public void onDelete(final ActionEvent e) {
		if(MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != JOptionPane.YES_OPTION) return;
		if(!UserSession.ensureAuthorized()) return;
		// Status 1 marks the comment for deletion before the superclass handles the rest of the
		// delete.
		commentPanel.getComment().setDataStatus(1);
		super.onDelete(e);
	}
}
