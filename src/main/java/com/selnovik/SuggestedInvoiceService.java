/*
 * Turns invoice schedules into suggested invoices and turns an accepted suggestion into a real
 * Invoice. generateScheduledInvoices walks every ScheduledInvoice and reports progress. For each
 * one, processInvoiceSchedule saves one SuggestedInvoice per due date up to today plus the lead
 * time, then stores the last date it used so the next run resumes after it. acceptSuggestedInvoice
 * checks that the suggestion still exists, copies it into an Invoice, saves that, and removes the
 * payment rows and the suggestion. Every method is static synchronized, so calls into this class
 * are serialized on its class object.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import com.drarara.core.data.Invoice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedInvoiceService extends ProgressCalculator
{
	private static Logger logger = LoggerFactory.getLogger(SuggestedInvoiceService.class);
	
	/**
	 * The order matters. The existence check runs first, so nothing is saved for a suggestion that
	 * is gone. The invoice is saved before any rows are deleted, and the payment rows go before
	 * the suggestion row.
	 */
	public static synchronized void acceptSuggestedInvoice(Connection thisConnection, SuggestedInvoice suggestedInvoice) throws DataException
	{
		verifyInvoiceNotModified(thisConnection, suggestedInvoice);
		InvoiceRepository2.save(thisConnection, buildInvoiceRecord(thisConnection, suggestedInvoice));
		SuggestedInvoicePaymentDao.deleteBySuggestedInvoice(thisConnection, suggestedInvoice.getID());
		SuggestedInvoiceDao.deleteById(thisConnection, suggestedInvoice.getID());
	}

	private static synchronized void verifyInvoiceNotModified(Connection thisConnection, SuggestedInvoice suggestedInvoice) throws DataException
	{
		// If the row is missing, NotFoundException stops acceptSuggestedInvoice before any write.
		if (!SuggestedInvoiceDao.existsById(thisConnection, suggestedInvoice.getID()))
		{			
			throw new NotFoundException("The edits you have just made cannot be saved because the Suggested Invoice has either been deleted or accepted by another user", true);
		}
	}

	private static synchronized Invoice buildInvoiceRecord(Connection thisConnection, SuggestedInvoice suggestedInvoice) throws DataException
	{
		// Load the lines from the database when none are held in memory
		if (suggestedInvoice.getInvoiceLines().size() <= 0)
		{
			// This replaces the lines on the caller's object, and copyActiveInvoiceLines then
			// reads them.
			suggestedInvoice.setInvoiceLines(SuggestedInvoicePaymentDao.listBySuggestedInvoice(thisConnection, suggestedInvoice.getID()));
		}

		Invoice newInvoice;
		
		newInvoice = new Invoice();
		newInvoice.setInvoiceDate(suggestedInvoice.getInvoiceDate());
		newInvoice.setTenant(suggestedInvoice.getTenant());
		newInvoice.setTenantId(suggestedInvoice.getTenantId());
		newInvoice.setUnit(suggestedInvoice.getUnit());
		newInvoice.setNotes(suggestedInvoice.getNotes());
		newInvoice.setPeriodStart(suggestedInvoice.getPeriodStart());
		newInvoice.setPeriodEnd(suggestedInvoice.getPeriodEnd());
		newInvoice.setStatus(1);
		// The lines are copied rather than shared, so the saved invoice gets new line objects with
		// ID -1.
		newInvoice.setInvoiceLines(copyActiveInvoiceLines(thisConnection, suggestedInvoice));

		return (newInvoice);
	}

	public static synchronized void deleteSuggestedInvoice(Connection thisConnection, SuggestedInvoice suggestedInvoice) throws DataException
	{
		SuggestedInvoicePaymentDao.deleteBySuggestedInvoice(thisConnection, suggestedInvoice.getID());
		SuggestedInvoiceDao.deleteById(thisConnection, suggestedInvoice.getID());
	}

	public static synchronized void generateScheduledInvoices(Connection thisConnection, ProgressListener progressListener) throws DataException
	{
		ScheduledInvoice[] resultsList;
		int lastIncrement;

		resultsList = ScheduledInvoiceDao.loadAll(thisConnection);
		lastIncrement = 0;

		for (int i = 0; i < resultsList.length; i++)
		{
			int recordProgress;

			// Example with 4 schedules: i = 0 gives 25, i = 2 gives 75, and i = 3 gives 100, which
			// percentComplete caps at 99. With no schedules the loop never runs, so
			// percentComplete never receives a zero total.
			recordProgress = percentComplete(i, resultsList.length);
			progressListener.setProgress(recordProgress, "Processing Scheduled Invoices: " + recordProgress + "%");
			processInvoiceSchedule(thisConnection, resultsList[i]);
		}

		// Sent after the loop even when there were no schedules.
		progressListener.setProgress(100, "Updating List of Suggested Invoices");
	}

	public static synchronized void processInvoiceSchedule(Connection thisConnection, ScheduledInvoice scheduledInvoice) throws DataException
	{
		org.joda.time.LocalDate earliestStartDate;
		org.joda.time.LocalDate previousDate;
		org.joda.time.LocalDate nextDate;
		org.joda.time.LocalDate earliestEndDate;

		// A defaulted start date stays on the schedule and is written back by saveInvoice below.
		if (scheduledInvoice.getStartDate() == null)
			scheduledInvoice.setStartDate(DateUtils.today());

		earliestStartDate = scheduledInvoice.getStartDate();
		// Seeded with the stored date so that, when no date is due, the same value is written back
		// unchanged.
		previousDate = scheduledInvoice.getLastGeneratedDate();
		// The first candidate is the start date when no date has been generated yet, otherwise one
		// period after the last generated date.
		nextDate = nextDate(scheduledInvoice.getLastGeneratedDate(), scheduledInvoice.getFrequency(), earliestStartDate);
		earliestEndDate = DateCalculator.addPeriod(DateUtils.today(), scheduledInvoice.getLeadTime());

		// Create a suggested invoice for every due date up to the look-ahead limit
		while (DateUtils.isOnOrBefore(nextDate, earliestEndDate))
		{
			SuggestedInvoice suggestedInvoice;

			suggestedInvoice = buildSuggestedInvoice(scheduledInvoice, nextDate);
			// nextDate advances before the save, so previousDate holds the date of the suggestion
			// about to be saved.
			previousDate = nextDate;
			nextDate = nextDate(previousDate, scheduledInvoice.getFrequency(), earliestStartDate);
			SuggestedInvoiceDao.save(thisConnection, suggestedInvoice);
		}

		// If a save in the loop throws, this write-back is skipped and the stored last date stays
		// as it was.
		scheduledInvoice.setLastGeneratedDate(previousDate);
		ScheduledInvoiceDao.saveInvoice(thisConnection, scheduledInvoice, false);
	}

	private static synchronized org.joda.time.LocalDate nextDate(org.joda.time.LocalDate previousDate, int frequency, org.joda.time.LocalDate earliestStartDate)
	{
		if (DateUtils.isUnset(previousDate))
			return (earliestStartDate);
		else
			return (PaymentPeriods.addPeriod(previousDate, frequency));
	}

	public static synchronized SuggestedInvoice buildSuggestedInvoice(ScheduledInvoice scheduledInvoice, org.joda.time.LocalDate nextDate)
	{	
		SuggestedInvoice newInvoice;
		
		newInvoice = new SuggestedInvoice();
		newInvoice.setInvoiceDate(nextDate);
		newInvoice.setTenant(scheduledInvoice.getTenant());
		newInvoice.setTenantId(scheduledInvoice.getTenantId());
		newInvoice.setUnit(scheduledInvoice.getUnit());
		newInvoice.setNotes(scheduledInvoice.getNotes());
		newInvoice.setPeriodStart(nextDate);
		// The period ends the day before the next due date, because nextDate uses the same
		// addPeriod and frequency, so consecutive suggestions cover back-to-back periods.
		newInvoice.setPeriodEnd(PaymentPeriods.addPeriod(nextDate, scheduledInvoice.getFrequency()).minusDays(1));
		newInvoice.setScheduledInvoiceID(scheduledInvoice.getID());
		newInvoice.setGeneratedItems(buildInvoiceLines(scheduledInvoice, nextDate));

		return (newInvoice);
	}

	private static synchronized Vector<InvoiceItem> buildInvoiceLines(ScheduledInvoice scheduledInvoice, org.joda.time.LocalDate nextDate)
	{
		Vector<InvoiceLine> oldList;
		InvoiceItem copyInvoiceLine;
		Vector<InvoiceItem> newList;

		oldList = scheduledInvoice.getInvoiceLines();
		newList = new Vector<InvoiceItem>();

		for (InvoiceLine invoiceLine : oldList)
		{
			copyInvoiceLine = new InvoiceItem();
			copyInvoiceLine.setCategory(invoiceLine.getCategory());
			copyInvoiceLine.setDescription(invoiceLine.getDescription());
			copyInvoiceLine.setAmount(invoiceLine.getAmount());
			copyInvoiceLine.setDate(nextDate);
			// Each copy gets ID -1 and status 1 instead of the template line's values, and is
			// dated with the suggestion's date.
			copyInvoiceLine.setID(-1);
			copyInvoiceLine.setStatus(1);
			newList.add(copyInvoiceLine);
		}

		return (newList);
	}

	private static synchronized Vector<InvoiceLine> copyActiveInvoiceLines(Connection thisConnection, SuggestedInvoice oldInvoice)
	{
		Vector<InvoiceLine> oldList;
		InvoiceLine copyInvoiceLine;
		Vector<InvoiceLine> newList;

		oldList = oldInvoice.getInvoiceLines();
		newList = new Vector<InvoiceLine>();

		for (InvoiceLine invoiceLine : oldList)
		{
			// Lines whose data status is 1 are left out of the invoice.
			if (invoiceLine.getDataStatus() == 1)
				continue;

			copyInvoiceLine = new InvoiceLine();
			copyInvoiceLine.setCategory(invoiceLine.getCategory());
			copyInvoiceLine.setDescription(invoiceLine.getDescription());
			copyInvoiceLine.setAmount(invoiceLine.getAmount());
			copyInvoiceLine.setDate(oldInvoice.getInvoiceDate());
			copyInvoiceLine.setID(-1);
			copyInvoiceLine.setStatus(1);
			newList.add(copyInvoiceLine);
		}

		return (newList);
	}

}
