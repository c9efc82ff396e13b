/*
 * Pairs the suggested-entries table with the entry form: showData loads an entry into the form
 * first, and refreshTable reloads the form's choices while an entry is shown, otherwise the table.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.ui.UiContext;

public class AccountingEntryTabbedPane extends AbstractTablePanel
{
	private AccountingEntryFormPanel formPanel;

	private SuggestedEntriesTabbedPanel tablePanel;

	public AccountingEntryTabbedPane(AccountingWorkArea context)
	{
		super(context);

		// Both panels must already exist when super returns, or these calls fail.
		tablePanel.setContext(context);
		formPanel.setContext(context);
	}

	@Override
	public void setData(BaseRecord data)
	{
		// Records are shown only through showData; this path always throws.
		throw new InvalidStateException("1407031221am");
	}

	@Override
	public void showData(Object data)
	{
		formPanel.loadEntry((AccountEntry2) data);
		super.showData(data);
	}

	@Override
	public void refreshTable()
	{
		if(isDataShown())
			formPanel.commitDetails();
		else
			tablePanel.refresh2();
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext ui)
	{
		formPanel = new AccountingEntryFormPanel(this, ui);
		return formPanel;
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext ui)
	{
		tablePanel = new SuggestedEntriesTabbedPanel(this, ui);
		return tablePanel;
	}

}
