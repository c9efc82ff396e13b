/*
 * Lets the user pick account entries to copy into an invoice. The caller sets the account id and
 * date range, shows the dialog, and after confirmation reads the chosen entries back as
 * AccountEntry objects. The embedded ItemSelectionTable2 reads accountId, startDate and endDate
 * directly from this dialog's package-visible fields.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JPanel;

import org.joda.time.LocalDate;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;

public class ItemSelectionDialog2 extends ButtonDialog {
	private ItemSelectionTable2 selectionTable;
	public static final String[] COLUMN_NAMES = new String[] { "Date", "Description", "Amount", "Account Entry" };
	
	/**
	 * -1 loads the entries of all accounts through getAllByDueDate. Any other id loads that
	 * account's entries through getByTenantDueBetween.
	 */
	int accountId=-1;
	/**
	 * Both dates start unset and go to the repository as they are, unless the table moves them for
	 * role two.
	 */
	LocalDate startDate=DateUtils.getUnsetDate();
	LocalDate endDate=DateUtils.getUnsetDate();

	public ItemSelectionDialog2(UiContext w) {
		super(null, w);
		
		setSize(450, 225);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers on screen: on a 1920 by 1080 screen the 450 by 225 dialog lands at 735, 428,
		// since 225 / 2 truncates to 112.
		setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);
	}

	public ItemSelectionDialog2(Point p,UiContext w) {
		super(null, w);
		setSize(350, 225);
		setLocation(p);
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/select";
	}

	
	
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setStartDate(LocalDate startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(LocalDate endDate) {
		this.endDate = endDate;
	}

	@Override
	public String getDialogTitle() {
		return "Item Entry Selection";
	}

	@Override
	public JPanel createContentPanel(UiContext w) {
		selectionTable = new ItemSelectionTable2(this,w);
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(5, 5));
		panel.add(selectionTable);
		return (panel);
	}

	@Override
	public void setVisible(boolean b) {
		try {
			UiUtil.clearBusy();
			// Rows are rebuilt only when the dialog is being shown and SharedFlags.active is off,
			// so hiding the dialog never queries data.
			if (!SharedFlags.active && b)
				selectionTable.refresh();
			super.setVisible(b);
		} catch (Exception e) {
			ExceptionHandler.handleException(e, getDialogModel());
			return;
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	public Vector<AccountEntry> getSelectedItems() {
		return selectionTable.getSelectedItems();
	}
}
