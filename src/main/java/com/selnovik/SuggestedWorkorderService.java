/*
 * Generates suggested workorders from scheduled ones and converts an accepted suggestion into a
 * saved Charge. generateScheduledWorkorders walks every schedule record. processWorkorderSchedule
 * first collects one SuggestedWorkorder per due date up to today plus the lead time, then saves
 * them, showing a second progress display for batches over 20, and finally saves the schedule with
 * its advanced last date. Accepting checks that the suggestion still exists, saves the Charge
 * through EntryDao and deletes the suggestion. All methods are static synchronized on the class.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import org.joda.time.LocalDate;

public class SuggestedWorkorderService extends ProgressCalculator
{
	public static synchronized void acceptSuggestedWorkorder(Connection thisConnection, SuggestedWorkorder suggestedWorkorder, boolean stampToday) throws DataException
	{
		// Checked before the Charge is saved, so a suggestion removed elsewhere leads to
		// NotFoundException and no write.
		verifyWorkorderNotModified(thisConnection, suggestedWorkorder);
		
		// The save happens inside buildWorkorderRecord, so the suggestion is deleted only after
		// that save returns.
		buildWorkorderRecord(thisConnection, suggestedWorkorder, stampToday);
		SuggestedWorkorderDao.deleteById(thisConnection, suggestedWorkorder.getID());
	}

	private static synchronized void verifyWorkorderNotModified(Connection thisConnection, SuggestedWorkorder suggestedWorkorder) throws DataException
	{
		if (!SuggestedWorkorderDao.exists(thisConnection, suggestedWorkorder.getID()))
		{			
			throw new NotFoundException("The edits you have just made cannot be saved because the Suggested Workorder has either been deleted or accepted by another user", true);
		}
	}

	public static synchronized void deleteSuggestedWorkorder(Connection thisConnection, SuggestedWorkorder suggestedWorkorder) 
	{
		// Deletes with no existence check and declares no checked exception.
		SuggestedWorkorderDao.deleteById(thisConnection, suggestedWorkorder.getID());
	}

	public static synchronized void generateScheduledWorkorders(Connection thisConnection, ProgressListener progressListener) throws DataException
	{
		Vector<Record> resultsList;
		int lastIncrement;

		resultsList = ScheduledWorkorderDao.listAllScheduledWorkorders(thisConnection);
		lastIncrement = 0;

		for (int i = 0; i < resultsList.size(); i++)
		{
			int recordProgress;

			// Outer progress is computed per schedule and stays at 99 or below until the final
			// 100.
			recordProgress = percentComplete(i, resultsList.size());
			progressListener.setProgress(recordProgress, "Processing Scheduled Workorders: " + recordProgress + "%");
			// The listener is passed on so that a large schedule can show its own sub-progress.
			processWorkorderSchedule(thisConnection, resultsList.elementAt(i), progressListener);
		}

		progressListener.setProgress(100,"Updating List of Suggested Workorders");
	}

	public static synchronized void processWorkorderSchedule(Connection thisConnection, Record schedule, ProgressListener progressListener) throws DataException
	{
		org.joda.time.LocalDate earliestStartDate;
		org.joda.time.LocalDate previousDate;
		org.joda.time.LocalDate nextDate;
		org.joda.time.LocalDate earliestEndDate;

		if (schedule.getStartDate() == null)
			schedule.setStartDate(DateUtils.today());

		earliestStartDate = schedule.getStartDate();
		previousDate = schedule.getLastGeneratedDate();
		// The start date when nothing has been generated yet, otherwise one period after the last
		// generated date.
		nextDate = nextDate(schedule.getLastGeneratedDate(), schedule.getFrequency(), earliestStartDate);
		
		earliestEndDate = DateCalculator.addPeriod(DateUtils.today(), schedule.getLeadTime());

		int pointCounter;
		Vector<SuggestedWorkorder> pointList;
		
		pointList = new Vector<SuggestedWorkorder>();
		
		// Collect a suggested workorder for every due date up to the look-ahead limit
		while (DateUtils.isOnOrBefore(nextDate, earliestEndDate))
		{
			SuggestedWorkorder suggestedWorkorder;

			suggestedWorkorder = buildSuggestedWorkorder(schedule, nextDate);
			pointList.add(suggestedWorkorder);
			previousDate = nextDate;
			nextDate = nextDate(previousDate, schedule.getFrequency(), earliestStartDate);	
			// The schedule's last date advances in memory on every pass, before any suggestion is
			// saved. If a save below throws, the schedule save at the end is skipped, but this
			// object already holds the new date.
			schedule.setLastGeneratedDate(previousDate);
		}	
		
		boolean showProgress = false;
		pointCounter = 0;

		// Only large batches get their own progress display
		if(pointList.size() > 20)
		{
			// Example: 25 suggestions show sub-progress of 4, 8 and so on up to 96, then 100
			// capped to 99 for the last one, and finally Done at 100. Exactly 20 suggestions show
			// no sub-progress.
			showProgress = true;
			progressListener.beginSubProgress("Processing: " + schedule.getDescription(), "Percentage Done: 0%");
		}
			
		int counter = 0;
		
		for(SuggestedWorkorder suggestedWorkorder: pointList)
		{
			if(showProgress)
			{
				int currentProgress;
		
				currentProgress = percentComplete(counter,pointList.size());
				progressListener.setSubProgress(currentProgress,"Percentage Done: " + currentProgress + "%");
			}
			
			// Suggestions are saved in due-date order, one per pass.
			SuggestedWorkorderDao.save(thisConnection, suggestedWorkorder);
			counter++;
		}
		
		if(showProgress)
			progressListener.setSubProgress(100,"Done...");
		
		// Stores the advanced last date and any defaulted start date.
		ScheduledWorkorderDao.save(thisConnection, schedule);
	}

	private static synchronized org.joda.time.LocalDate nextDate(org.joda.time.LocalDate previousDate, int onType, org.joda.time.LocalDate earliestStartDate)
	{
		if(DateUtils.isUnset(previousDate))
			return(earliestStartDate);
		else
			return(PaymentPeriods.addPeriod(previousDate, onType));
	}

	private static synchronized Charge buildWorkorderRecord(Connection thisConnection, SuggestedWorkorder suggestedWorkorder, boolean stampToday)
	{
		Charge newWorkorder;
		
		newWorkorder = new Charge();
		// With stampToday the workorder is dated today instead of the suggested date.
		newWorkorder.setWorkorderDate(stampToday?(LocalDate.now()):(suggestedWorkorder.getWorkorderDate()));
		newWorkorder.setDescription(suggestedWorkorder.getDescription());
		newWorkorder.setBuilding(suggestedWorkorder.getBuilding());
		newWorkorder.setUnit(suggestedWorkorder.getUnit());
		newWorkorder.setTenant(suggestedWorkorder.getTenant());
		newWorkorder.setVendor(suggestedWorkorder.getVendor());
		// A suggestion read back from its table holds only the IDs, which the save writes.
		newWorkorder.setBuildingId(suggestedWorkorder.getBuildingId());
		newWorkorder.setUnitId(suggestedWorkorder.getUnitId());
		newWorkorder.setTenantId(suggestedWorkorder.getTenantId());
		newWorkorder.setVendorId(suggestedWorkorder.getVendorId());
		newWorkorder.setCategoryId(suggestedWorkorder.getCategoryId());
		newWorkorder.setPriority(suggestedWorkorder.getPriority());
		newWorkorder.setCategory(suggestedWorkorder.getCategory());
		newWorkorder.setCost(suggestedWorkorder.getCost());
		newWorkorder.setAssignedTo(suggestedWorkorder.getAssignedTo());
		newWorkorder.setNotes(suggestedWorkorder.getNotes());
		newWorkorder.setStatus(1);
	
		// Returns the result of EntryDao.save, which acceptSuggestedWorkorder does not use.
		return(EntryDao.save(thisConnection, newWorkorder));
	}
	
	private static synchronized SuggestedWorkorder buildSuggestedWorkorder(Record schedule, org.joda.time.LocalDate nextDate)
	{
		SuggestedWorkorder suggestedWorkorder;

		suggestedWorkorder = new SuggestedWorkorder();
		// The due date becomes the suggestion's workorder date. All other fields, names and IDs
		// alike, come straight from the schedule, along with a link back through its ID.
		suggestedWorkorder.setWorkorderDate(nextDate);
		suggestedWorkorder.setDescription(schedule.getDescription());
		suggestedWorkorder.setBuilding(schedule.getBuilding());
		suggestedWorkorder.setUnit(schedule.getUnit());
		suggestedWorkorder.setTenant(schedule.getTenant());
		suggestedWorkorder.setVendor(schedule.getVendor());
		// A schedule read back from its table holds only the IDs, which the suggestion's save writes.
		suggestedWorkorder.setBuildingId(schedule.getBuildingId());
		suggestedWorkorder.setUnitId(schedule.getUnitId());
		suggestedWorkorder.setTenantId(schedule.getTenantId());
		suggestedWorkorder.setVendorId(schedule.getVendorId());
		suggestedWorkorder.setCategoryId(schedule.getCategoryId());
		suggestedWorkorder.setPriority(schedule.getPriority());
		suggestedWorkorder.setCategory(schedule.getCategory());
		suggestedWorkorder.setCost(schedule.getCost());
		suggestedWorkorder.setAssignedTo(schedule.getAssignedTo());
		suggestedWorkorder.setNotes(schedule.getNotes());
		suggestedWorkorder.setScheduledWorkorderID(schedule.getID());
		suggestedWorkorder.setStatus(1);

		return(suggestedWorkorder);
	}
}
