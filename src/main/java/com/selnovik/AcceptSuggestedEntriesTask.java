/*
 * Accepts every row selected in the owning panel's entry table as a real accounting entry and
 * reports progress as it goes. The constructor passes the dialog texts and delay to the progress
 * dialog base and records the date choice. process then walks the selection and hands each entry
 * to the AccountWriter service.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

class AcceptSuggestedEntriesTask
extends ProgressDialog
{
	/**
	 * When true each entry is accepted with today's date; when false it keeps its suggested date.
	 */
	final boolean withNewDate;
	final SuggestedEntriesTabbedPanel owner;

	AcceptSuggestedEntriesTask(SuggestedEntriesTabbedPanel panel, String title, String detailText, int delaySeconds, boolean withNewDate)
	{
		super(title, detailText, delaySeconds);
		owner = panel;
		this.withNewDate = withNewDate;
	}

	@Override
	public boolean process(ProgressListener listener)
	{
		UiUtil.clearBusy();
		// Any exception ends the loop early. Entries already accepted stay accepted, the error is
		// kept through setError, and false is returned.
		boolean success = false;
		try
		{
			int percentDone = 0;
			int selectedRows[] = owner.entryTable.getSelectedRows2();
			for (int i = 0; i < selectedRows.length; i++)
			{
				// Progress is reported before each entry is handled, and 100 is set separately
				// once the loop finishes.
				percentDone = UiUtil.calcPercent(i, selectedRows.length);
				listener.setProgress(percentDone, "Accepting Suggested Accounting Entries: " + percentDone + "%");
				if (withNewDate)
				{
					AccountEntry2 entry = owner.entryTable.entryAt(selectedRows[i]);
					ServiceLocator.getDefault().getInstance(AccountWriter.class).acceptSuggestedEntryToday(entry);
				} else
				{
					AccountEntry2 entry = owner.entryTable.entryAt(selectedRows[i]);
					ServiceLocator.getDefault().getInstance(AccountWriter.class).acceptSuggestedEntry(entry);
				}
			}

			listener.setProgress(100, "Updating Accounting Entries");
			success = true;
		}
		catch (Exception ex)
		{
			success = false;
			setError(ex);
		}
		finally
		{
			// Runs whether or not an entry failed, so the cursor is restored in both cases.
			UiUtil.restoreCursorIfIdle();
		}
		return success;
	}
}
