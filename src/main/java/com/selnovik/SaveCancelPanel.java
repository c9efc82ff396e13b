/*
 * Base panel for edit forms: a subclass header sits above a Cancel/Save button row, and the panel
 * tracks whether there are unsaved edits. Subclasses attach documentListener or actionListener to
 * their inputs, so edits set the dirty flag and the needs-saving icon. Save runs canSave and the
 * save hook, Cancel runs the cancel hook, and both then clear the flag and restore the normal
 * icon.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SaveCancelPanel extends JPanel {

	private static Logger log = LoggerFactory
			.getLogger(SaveCancelPanel.class);

	protected abstract void initialize();
	protected abstract JPanel createHeaderPanel();
	protected abstract void cancel();
	protected abstract void save();
	protected abstract void onOpen();

	JButton cancelButton = new JButton("Cancel");
	JButton saveButton = new JButton("Save");

	private boolean dirty = false;

	protected DirtyDocumentListener documentListener = new DirtyDocumentListener(this);
	protected DirtyActionListener actionListener = new DirtyActionListener(this);

	public SaveCancelPanel(UiContext context) {
		
		setLayout(new BorderLayout(0, 0));
		// These calls run inside the superclass constructor, so a subclass's createHeaderPanel and
		// initialize run before that subclass's own field initializers and must not rely on those
		// fields.
		JPanel header = createHeaderPanel();
		header.setBackground(Colors.BACKGROUND);
		add(header, BorderLayout.NORTH);

		// Two 65px columns hold Cancel and Save with a 4dlu gap between them; the 560px column
		// pads out the row.
		FormLayout layout = new FormLayout("65px, 4dlu, 65px, 560px", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		builder.appendSeparator("");

		builder.append(cancelButton);
		builder.append(saveButton);

		ButtonIcons.styleButton(this.cancelButton, "extraWorkArea/cancel");
		ButtonIcons.styleButton(this.saveButton, "save");

		JPanel buttonRow = builder.getPanel();
		buttonRow.setBackground(Colors.BACKGROUND);
		add(buttonRow);

		SaveCancelActionListener actionListener = new SaveCancelActionListener(this,context);
		this.cancelButton.addActionListener(actionListener);
		this.saveButton.addActionListener(actionListener);
		
		initialize();
	}

	void onCancel() {
		performCancel();
	}

	/**
	 * Can be override to prevent save being executed
	 */
	protected boolean canSave() {
		return true;
	}

	/**
	 * When canSave returns false, the flag and icon are left untouched, so the panel stays dirty.
	 */
	protected void onSave() {
		if (!canSave()) {
			return;
		}
		performSave();
	}
	


	public void clearDirty() {
		this.dirty = false;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public void performCancel() {
		UiUtil.clearBusy();
		cancel();
		this.dirty = false;
		ButtonIcons.applyNormalIcon(this.saveButton);
		UiUtil.restoreCursorIfIdle();
	}

	public void performSave() {
		UiUtil.clearBusy();
		// If save throws, the dirty flag and the needs-saving icon stay set, because the reset
		// below is skipped.
		save();
		this.dirty = false;
		ButtonIcons.applyNormalIcon(this.saveButton);
		UiUtil.restoreCursorIfIdle();
	}

	void markDirty() {
		ButtonIcons.applyNeedsSavingIcon(this.saveButton);
		this.dirty = true;
	}
}
