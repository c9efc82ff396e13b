/*
 * Checks in-memory rules of the domain records, with no database. Names round-trip unchanged.
 * Units sort with whole-number names first, by value, and the rest after them, with letters
 * compared regardless of case. A multi-unit building's count follows its units once any are added.
 * Landlords display by company or as "last, first", and an ownership share that isn't a number
 * reads as zero.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Naming, ordering and ownership rules of buildings, units and landlords.
 */
public class DomainRulesTest {

	@Test
	public void nameStoredByTheDaoIsTheNameShown() {
		// BuildingDao and BuildingUnitDao set names through the record's setName
		Building building = new Building(Building.MULTI_UNIT);
		building.setName("Maple Court");
		assertEquals("Maple Court", building.getName());
		BuildingUnit unit = new BuildingUnit();
		unit.setName("12B");
		assertEquals("12B", unit.getName());
	}

	@Test
	public void unitsSortByNumberThenByName() {
		List<BuildingUnit> units = new Vector<BuildingUnit>();
		for (String n : new String[] { "10", "B", "2", "a" }) {
			units.add(new BuildingUnit(n));
		}
		units.sort(new BuildingUnitComparator());
		// 2 comes before 10, unlike text order, because both are numbers. Then a comes before B,
		// so case is ignored.
		assertEquals("[2, 10, a, B]", units.toString());
	}

	@Test
	public void unitNamesStartingWithADigitSortAfterTheNumbers() {
		List<BuildingUnit> units = new Vector<BuildingUnit>();
		for (String n : new String[] { "1a", "2", "10" }) {
			units.add(new BuildingUnit(n));
		}
		units.sort(new BuildingUnitComparator());
		// 1a starts with a digit but is not a whole number, so it sorts after both numbers.
		assertEquals("[2, 10, 1a]", units.toString());
	}

	@Test
	public void multiUnitBuildingFromAListReportsTheCountedUnits() {
		Building listed = new Building(Building.MULTI_UNIT);
		// The count set here holds only while the building has no units: the first addUnit drops
		// it from 4 to 1. A single-unit building reports 1.
		listed.setUnitCount(4);
		assertEquals(4, listed.getUnitCount());
		listed.addUnit(new BuildingUnit("1"));
		assertEquals(1, listed.getUnitCount());
		assertEquals(1, new Building(Building.SINGLE_UNIT).getUnitCount());
	}

	@Test
	public void landlordIsListedByCompanyOrByPersonName() {
		Landlord company = new Landlord(true);
		company.setCompany("Acme Holdings");
		company.setFirstName("Ann");
		Landlord person = new Landlord(false);
		person.setFirstName("Ann");
		person.setLastName("Bell");
		assertEquals("Acme Holdings", company.getDisplayName());
		assertEquals("Bell, Ann", person.getDisplayName());
		List<Landlord> sorted = new Vector<Landlord>(Arrays.asList(person, company));
		sorted.sort(new ItemComparator());
		// After sorting with ItemComparator, the company landlord comes ahead of "Bell, Ann".
		assertEquals("Acme Holdings", sorted.get(0).getDisplayName());
	}

	@Test
	public void ownershipShareThatIsNotANumberCountsAsNothing() {
		LandlordBuildingLink link = new LandlordBuildingLink();
		// Surrounding spaces are accepted, so " 37.5 " reads as 37.5. "half" then yields 0.0
		// rather than an error.
		link.setPercentage(" 37.5 ");
		assertEquals(37.5, link.getPercentageValue(), 0.0);
		link.setPercentage("half");
		assertEquals(0.0, link.getPercentageValue(), 0.0);
	}
}
