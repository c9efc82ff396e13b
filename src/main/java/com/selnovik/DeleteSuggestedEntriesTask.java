/*
 * Deletes every row selected in the owning panel's entry table from the suggested entries, showing
 * progress per entry. The AccountWriter service is fetched once before the loop. An exception
 * stops the loop, leaves earlier deletions in place, is stored through setError, and makes process
 * return false.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

class DeleteSuggestedEntriesTask extends ProgressDialog
{
	final SuggestedEntriesTabbedPanel owner;

	DeleteSuggestedEntriesTask(SuggestedEntriesTabbedPanel panel, String s, String s1, int i)
	{
		super(s, s1, i);
		owner = panel;
	}

	@Override
	public boolean process(ProgressListener listener)
	{
		UiUtil.clearBusy();
		boolean success = false;
		try
		{
			int percentDone = 0;
			int selectedRows[] = owner.entryTable.getSelectedRows2();
			AccountWriter accountWriter = ServiceLocator.getDefault().getInstance(AccountWriter.class);
			for (int i = 0; i < selectedRows.length; i++)
			{
				// Progress is computed from the index before each deletion, and 100 is set after
				// the loop.
				percentDone = UiUtil.calcPercent(i, selectedRows.length);
				listener.setProgress(percentDone, "Deleting Suggested Accounting Entries: " + percentDone + "%");
				AccountEntry2 entry = owner.entryTable.entryAt(selectedRows[i]);
				accountWriter.deleteSuggestedEntry(entry);
			}

			listener.setProgress(100, "Updating List of Suggested Accounting Entries");
			success = true;
		}
		catch (Exception ex)
		{
			success = false;
			setError(ex);
		}
		finally
		{
			UiUtil.restoreCursorIfIdle();
		}
		return success;
	}
}
