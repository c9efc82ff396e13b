/*
 * Acts as the context button bar for the invoice workarea. It adds schedule and email buttons to
 * the inherited set, switches its title between list and entry, and hands each action to
 * InvoiceWorkarea. Page changes, saving, printing and emailing all go through the workarea, which
 * owns the entry and list pages.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

public class InvoiceListPanel extends ContextButtonPanel {
	protected static final String LIST_TITLE = "Invoice List";
	protected static final String ENTRY_TITLE = "Invoice Entry";

	private InvoiceWorkarea workarea;
	private JButton scheduleButton;
	private JButton emailButton;

	public InvoiceListPanel(InvoiceWorkarea workarea) {
		super(workarea);
		this.workarea = workarea;
		setContextText(LIST_TITLE);
	}

	@Override
	protected boolean isButtonShown(JButton btn) {
		// With unrestricted settings every button shows; otherwise only schedule depends on role
		// and is shown for roles zero or one. scheduleButton must already exist, so onButtonsReady
		// has to run first.
		if (AppSettings2.unrestricted)
			return (true);
		if (scheduleButton.equals(btn)) {
			return UserSession.isRoleZeroOrOne();
		}
		return (true);
	}

	@Override
	public void onButtonsReady(Vector<JButton> buttonList, final UiContext w) {
		scheduleButton=new JButton("schedule");
		buttonList.add(scheduleButton);
		emailButton = new JButton("email");
		buttonList.add(emailButton);
		emailButton.addActionListener(new EmailButtonListener3(this, w, true));
		scheduleButton.addActionListener(new ScheduleButtonListener(this, w, true));
	}

	

	public void setEmailVisible(boolean visible) {
		emailButton.setVisible(visible);
	}

	void onEmailClicked(ActionEvent e) {
		// Saving is offered only while editing, and declining or closing the prompt still goes on
		// to email.
		if (isEditing()) {
			UiUtil.restoreCursorIfIdle();
			int saveOptions = MessageDialogs.showConfirmWithCancel(
					"Would you like to save before emailing otherwise non-saved changes will not be present in the attached file?",
					"Do you wish to save?", "Save", "Do Not Save");

			if (saveOptions == JOptionPane.YES_OPTION) {
				UiUtil.clearBusy();
				save();
			}
		}
		// editCurrent emails only when the entry page is current.
		workarea.editCurrent();
	}

	public void onScheduleClicked(ActionEvent event) {
		workarea.addNew();
	}

	@Override
	public boolean isSaveAllowed() {
		// Saving happens here, and the answer is always true.
		workarea.saveEntry();
		return true;
	}

	@Override
	public void onNew(ActionEvent event) {
		super.onNew(event);
		workarea.selectPage(InvoiceWorkarea.ENTRY_MODE);
		workarea.showEntryPanel();
		setContextText(ENTRY_TITLE);
		// The new invoice starts in the saved state rather than the edited one.
		markSaved();
	}

	@Override
	public void viewItem() {
		if (workarea.validateEntry()) {
			super.viewItem();
		}
	}

	@Override
	public void goToList(boolean goingOut) {
		super.goToList(goingOut);
		workarea.selectPage(InvoiceWorkarea.LIST_MODE);
		markSaved();
		setListState();
		setContextText(LIST_TITLE);
		workarea.refreshView();
	}

	/**
	 * printCurrent prints: the open invoice on the entry page, or the selected invoices on the
	 * list page.
	 */
	@Override
	public void onPrint(ActionEvent event) {
		super.onPrint(event);
		workarea.printCurrent();
	}
}
