/*
 * Turns receipt schedules into suggested receipts and turns an accepted suggestion into a
 * ReceiptRecord. generateScheduledReceipts walks every ScheduledReceipt. For each one,
 * processReceiptSchedule saves one suggested Receipt per due date up to today plus the lead time,
 * then records the last date used. acceptSuggestedReceipt confirms that the suggestion still
 * exists, copies it, can restamp its date with today, saves it, and deletes the item rows and then
 * the suggestion. All methods are static synchronized, and verifyReceiptNotModified uses rethrow
 * so that checked exceptions pass without being declared.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedReceiptService extends ProgressCalculator
{
	private static Logger logger = LoggerFactory.getLogger(SuggestedReceiptService.class);

	public static synchronized void acceptSuggestedReceipt(Connection databaseConnection, Receipt receipt, boolean stampToday)
	{		
		// Runs before any write, so a vanished suggestion aborts the accept with nothing saved.
		verifyReceiptNotModified(databaseConnection, receipt);
		com.drarara.core.data.ReceiptRecord newReceipt;

		newReceipt = buildReceiptRecord(databaseConnection, receipt);
		
		if(stampToday)
			newReceipt.setReceiptDate(LocalDate.now());
		
		ReceiptDao.save(databaseConnection, newReceipt);
		// The item rows go before the suggestion row, and only after the new receipt is saved.
		SuggestedReceiptPaymentStore.deleteByReceiptId(databaseConnection, receipt.getID());
		SuggestedReceiptStore.deleteById(databaseConnection, receipt.getID());		
	}

	private static synchronized void verifyReceiptNotModified(Connection databaseConnection, Receipt receipt)
	{
		boolean recordExists;
		
		try
		{
			recordExists = SuggestedReceiptStore.existsById(databaseConnection, receipt.getID());
			
			// This NotFoundException is thrown inside the try, so the catch below receives it as
			// well and passes it on unchanged.
			if(recordExists == false)
				throw new NotFoundException("The edits you have just made cannot be saved because the Suggested Receipt has either been deleted or accepted by another user", true);
		}
		catch(Throwable Ex)
		{
			// rethrow always throws, so this throw is never executed; it lets the compiler see
			// that the method cannot complete normally after the catch.
			throw rethrow(Ex);
		}
	}
	
	private synchronized static com.drarara.core.data.ReceiptRecord buildReceiptRecord(Connection databaseConnection, Receipt receipt)
	{
		// Load the lines from the database when none are held in memory
		if (receipt.getReceiptItems().size() <= 0)
			receipt.setReceiptItems(SuggestedReceiptPaymentStore.loadByReceiptId(databaseConnection, receipt.getID()));
				
		com.drarara.core.data.ReceiptRecord newReceipt;
		
		newReceipt = new com.drarara.core.data.ReceiptRecord();
		newReceipt.setReceiptDate(receipt.getReceiptDate());
		newReceipt.setTenant(receipt.getTenant());
		newReceipt.setTenantId(receipt.getTenantId());
		newReceipt.setUnit(receipt.getUnit());
		newReceipt.setNotes(receipt.getNotes());
		newReceipt.setPeriodStart(receipt.getPeriodStart());
		newReceipt.setPeriodEnd(receipt.getPeriodEnd());
		newReceipt.setStatus(1);
		newReceipt.setReceiptItems(copyActiveReceiptLines(databaseConnection, receipt));
		return (newReceipt);
	}

	public static synchronized void deleteSuggestedReceipt(Connection databaseConnection, Receipt receipt)
	{
		SuggestedReceiptPaymentStore.deleteByReceiptId(databaseConnection, receipt.getID());
		SuggestedReceiptStore.deleteById(databaseConnection, receipt.getID());
	}

	public static synchronized void generateScheduledReceipts(Connection databaseConnection, ProgressListener progressListener) throws DataException
	{
		ScheduledReceipt[] resultsList;
		int lastIncrement;

		resultsList = ScheduledReceiptStore.loadAll(databaseConnection);
		lastIncrement = 0;

		for (int i = 0; i < resultsList.length; i++)
		{
			int recordProgress;

			// Example with 3 schedules: i = 0 gives 33, i = 1 gives 66, and i = 2 gives 100,
			// capped at 99; the final 100 comes from the call after the loop.
			recordProgress = percentComplete(i,resultsList.length);
			progressListener.setProgress(recordProgress,"Processing Scheduled Receipts: " + recordProgress + "%");
			processReceiptSchedule(databaseConnection,resultsList[i]);
		}

		progressListener.setProgress(100,"Updating List of Suggested Receipts");
	}

	public static synchronized void processReceiptSchedule(Connection databaseConnection, ScheduledReceipt scheduledReceipt) throws DataException
	{
		org.joda.time.LocalDate earliestStartDate;
		org.joda.time.LocalDate previousDate;
		org.joda.time.LocalDate nextDate;
		org.joda.time.LocalDate earliestEndDate;

		if(scheduledReceipt.getStartDate() == null)
			scheduledReceipt.setStartDate(DateUtils.today());
		
		earliestStartDate = scheduledReceipt.getStartDate();
		// Seeded with the stored date, so a schedule with nothing due writes back the same value.
		previousDate = scheduledReceipt.getLastGeneratedDate();		
		// The start date is used when no date has been generated yet; otherwise the date moves one
		// period past the last one.
		nextDate = nextDate(scheduledReceipt.getLastGeneratedDate(),
						  	scheduledReceipt.getFrequency(),
							earliestStartDate);
		earliestEndDate = DateCalculator.addPeriod(DateUtils.today(), scheduledReceipt.getLeadTime());

		// Create a suggested receipt for every due date up to the look-ahead limit
		while (DateUtils.isOnOrBefore(nextDate, earliestEndDate))
		{
			Receipt suggestedReceipt;

			suggestedReceipt = buildSuggestedReceipt(scheduledReceipt, nextDate);			
			// Records the date whose suggestion is about to be saved before nextDate advances.
			previousDate = nextDate;
			nextDate = nextDate(previousDate,
							    scheduledReceipt.getFrequency(),
							    earliestStartDate);
			SuggestedReceiptStore.save(databaseConnection, suggestedReceipt);
		}

		// Persists both the new last date and any start date defaulted above; if a save in the
		// loop throws, this step is skipped.
		scheduledReceipt.setLastGeneratedDate(previousDate);
		ScheduledReceiptStore.saveReceipt(databaseConnection, scheduledReceipt, false);
	}

	private static synchronized org.joda.time.LocalDate nextDate(org.joda.time.LocalDate previousDate, int onType, org.joda.time.LocalDate earliestStartDate)
	{
		if(DateUtils.isUnset(previousDate))
			return(earliestStartDate);
		else
			return(PaymentPeriods.addPeriod(previousDate, onType));
	}

	public static synchronized Receipt buildSuggestedReceipt(ScheduledReceipt scheduledReceipt, org.joda.time.LocalDate nextDate)
	{	
		Receipt newReceipt;		
		
		newReceipt = new Receipt();
		newReceipt.setReceiptDate(nextDate);
		newReceipt.setTenant(scheduledReceipt.getTenant());
		newReceipt.setUnit(scheduledReceipt.getUnit());
		newReceipt.setNotes(scheduledReceipt.getNotes());
		newReceipt.setPeriodStart(nextDate);
		// The period ends the day before the next due date computed by nextDate, so consecutive
		// suggestions cover adjacent periods.
		newReceipt.setPeriodEnd(PaymentPeriods.addPeriod(nextDate,scheduledReceipt.getFrequency()).minusDays(1));
		newReceipt.setScheduledReceiptID(scheduledReceipt.getID());
		newReceipt.setGeneratedItems(buildReceiptLines(scheduledReceipt, nextDate));
			
		return(newReceipt);
	}

	private static synchronized Vector<ReceiptItem2> buildReceiptLines(ScheduledReceipt scheduledReceipt, org.joda.time.LocalDate nextDate)
	{
		Vector<ReceiptItem> oldList;
		ReceiptItem2 copyInvoiceLine;
		Vector<ReceiptItem2> newList;
	
		oldList = scheduledReceipt.getReceiptItems();
		newList = new Vector<ReceiptItem2>();

		for(ReceiptItem invoiceLine: oldList)
		{
			// Each template ReceiptItem becomes a ReceiptItem2 copy dated with the due date, with
			// ID -1 and status 1.
			copyInvoiceLine = new ReceiptItem2();
			copyInvoiceLine.setCategory(invoiceLine.getCategory());
			copyInvoiceLine.setDescription(invoiceLine.getDescription());
			copyInvoiceLine.setAmount(invoiceLine.getAmount());
			copyInvoiceLine.setDate(nextDate);
			copyInvoiceLine.setID(-1);
			copyInvoiceLine.setStatus(1);			
			newList.add(copyInvoiceLine);
		}

		return(newList);
	}

	private static synchronized Vector<ReceiptItem> copyActiveReceiptLines(Connection thisConnection, Receipt oldReceipt)
	{
		Vector<ReceiptItem> oldList;
		ReceiptItem copyInvoiceLine;
		Vector<ReceiptItem> newList;

		oldList = oldReceipt.getReceiptItems();
		newList = new Vector<ReceiptItem>();

		for (ReceiptItem invoiceLine : oldList)
		{
			// Items whose data status is 1 are not copied into the receipt.
			if (invoiceLine.getDataStatus() == 1)
				continue;

			copyInvoiceLine = new ReceiptItem();
			copyInvoiceLine.setCategory(invoiceLine.getCategory());
			copyInvoiceLine.setDescription(invoiceLine.getDescription());
			copyInvoiceLine.setAmount(invoiceLine.getAmount());
			copyInvoiceLine.setDate(oldReceipt.getReceiptDate());
			copyInvoiceLine.setID(-1);
			copyInvoiceLine.setStatus(1);
			newList.add(copyInvoiceLine);
		}

		return (newList);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original Throwable is thrown as it is. At the
		// call site T is inferred as RuntimeException, which needs no throws clause.
		throw (T) thrown;
	}
}
