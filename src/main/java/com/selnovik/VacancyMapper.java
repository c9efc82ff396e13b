package com.selnovik;

import com.drarara.core.data.reportdata.Vacancy;

import java.util.Comparator;

/**
 * Orders vacancies for the vacancy reports: with 1 by unit only (one building), with 2 by building
 * name and then unit. Unit numbers compare in natural order, so "2" precedes "10".
 */
public class VacancyMapper implements Comparator<Vacancy> {
    private final int columns;

    public VacancyMapper(int columns) {
        this.columns = columns;
    }

    @Override
    public int compare(Vacancy a, Vacancy b) {
        if (columns > 1) {
            int byBuilding = NaturalOrderComparator.compareNatural(a.getPropertyName(), b.getPropertyName());
            if (byBuilding != 0) {
                return byBuilding;
            }
        }
        return NaturalOrderComparator.compareNatural(a.getUnitName(), b.getUnitName());
    }
}
