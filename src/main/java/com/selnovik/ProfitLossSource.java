package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Returns data lists rather than TableModels; the building and landlord forms take an id.
 */
public interface ProfitLossSource {
    public List<ProfitAndLossData> getProfitAndLoss(LocalDate date, LocalDate date2);

    public List<ProfitAndLossData> getProfitAndLossForBuilding(int buildingID, LocalDate date, LocalDate date2);
    public List<ProfitAndLossData> getProfitAndLossForLandlord(int landlordID, LocalDate date, LocalDate date2);
}
