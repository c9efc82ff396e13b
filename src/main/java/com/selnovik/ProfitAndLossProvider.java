package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implements ProfitAndLossSource by forwarding to ProfitAndLossReports. The two-argument form
 * passes no id; the building form takes a property id and the landlord form a landlord id.
 */
public class ProfitAndLossProvider implements ProfitAndLossSource {

    @Override
    public List<ProfitAndLossData> getProfitAndLoss(LocalDate startDate, LocalDate endDate) {
        return ProfitAndLossReports.getProfitAndLoss(startDate, endDate);
    }

    @Override
    public List<ProfitAndLossData> getProfitAndLossForBuilding(int propertyId, LocalDate startDate, LocalDate endDate) {
        return ProfitAndLossReports.getProfitAndLossForProperty(propertyId, startDate, endDate);
    }

    @Override
    public List<ProfitAndLossData> getProfitAndLossForLandlord(int landlordId, LocalDate startDate, LocalDate endDate) {
        return ProfitAndLossReports.getProfitAndLossForLandlord(landlordId, startDate, endDate);
    }
}
