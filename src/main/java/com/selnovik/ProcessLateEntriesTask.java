/*
 * Turns every selected late entry in the owning panel into an accepted entry dated today,
 * reporting progress per entry. Each entry is changed before it is passed to the AccountWriter
 * service. An exception stops the loop, is kept through setError, and makes process return false.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

class ProcessLateEntriesTask extends ProgressDialog
{
	final SuggestedEntriesTabbedPanel owner;

	ProcessLateEntriesTask(SuggestedEntriesTabbedPanel panel, String s, String s1, int i)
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
			int selectedRows[] = owner.entryTable.getSelectedRows2();
			int percentDone = 0;
			for (int i = 0; i < selectedRows.length; i++)
			{
				percentDone = UiUtil.calcPercent(i, selectedRows.length);
				listener.setProgress(percentDone, "Processing Late Entries: " + percentDone + "%");
				AccountEntry2 entry = owner.entryTable.entryAt(selectedRows[i]);
				// The comment is cleared and the date set to today before acceptance, so the entry
				// is accepted with these values.
				entry.setComment("");
				entry.setDate(DateUtils.today());
				ServiceLocator.getDefault().getInstance(AccountWriter.class).acceptSuggestedEntry(entry);
			}

			listener.setProgress(100, "Updating List of Late Entries");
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
