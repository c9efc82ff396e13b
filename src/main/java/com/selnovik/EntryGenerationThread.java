package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;

/**
 * Processes a newly saved scheduled entry on its own thread.
 */
final class EntryGenerationThread extends Thread
{
	final AccountingEntry entry;

	EntryGenerationThread(AccountingEntry ae)
	{
		this.entry = ae;
	}

	@Override
	public void run()
	{
		// Only DataException and WarningException are caught and logged; any other
		// exception escapes run() and ends the thread.
		try
		{
			GenerationContext bc = new GenerationContext();
			
			AccountingEntryScheduler.processScheduledEntry(bc, entry);
		}
		catch (DataException e2)
		{
			ScheduledAccountEntryDao.logger.error(e2.getMessage(), e2);
		}
		catch (WarningException e)
		{
			ScheduledAccountEntryDao.logger.warn(e.getMessage(), e);
		}
	}

}
