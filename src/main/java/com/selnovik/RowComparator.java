/*
 * Sorts Object[] report rows. Column 0 is read as a Building or a String depending on the flag
 * given at construction, column 4 as a Joda LocalDate and column 1 as a String.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Comparator;

class RowComparator implements Comparator<Object[]>
{
	boolean byBuilding;
	String label;
	
	public RowComparator(boolean sortByBuilding)
	{
		byBuilding = sortByBuilding;
	}
	
	// Orders rows by building address or name, then by date, then by the second column
	public int compareRows(Object[] thisRow, Object[] thatRow)
	{
		String firstString;
		String secondString;
		int compareResult;
		
		firstString = "";
		secondString = "";
		
		// Cells of any other type throw ClassCastException.
		if(byBuilding)
		{
			Building thisBuilding;
			
			thisBuilding = (Building) thisRow[0];
			firstString = AddressFormatter.formatAddress(thisBuilding);
			thisBuilding = (Building) thatRow[0];
			secondString = AddressFormatter.formatAddress(thisBuilding);
		}
		else
		{
			firstString = (String) thisRow[0];
			secondString = (String) thatRow[0];
		}
		
		compareResult = firstString.compareTo(secondString);
		
		if(compareResult != 0)
			return(compareResult);
		
		// Example: two rows with equal column-0 text whose dates are one day apart sort by date,
		// earlier first, and column 1 is never read.
		compareResult = ((org.joda.time.LocalDate) thisRow[4]).compareTo((org.joda.time.LocalDate) thatRow[4]);
		
		if(compareResult != 0)
			return(compareResult);
		
		return(((String) thisRow[1]).compareTo((String) thatRow[1]));
	}

	@Override
	public int compare(Object[] thisRow, Object[] thatRow)
	{
		return(compareRows(thisRow, thatRow));
	}
}
