package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * The desktop's ProfitLossSource: each profit-and-loss list is read in this process through the
 * static ProfitAndLossReports, the same call the server makes for the request
 * ProfitAndLossReportClient sends.
 */
public class LocalProfitLossSource implements ProfitLossSource {

    @Override
    public List<ProfitAndLossData> getProfitAndLoss(LocalDate date, LocalDate date2) {
        return ProfitAndLossReports.getProfitAndLoss(date, date2);
    }

    @Override
    public List<ProfitAndLossData> getProfitAndLossForBuilding(int buildingID, LocalDate date, LocalDate date2) {
        return ProfitAndLossReports.getProfitAndLossForProperty(buildingID, date, date2);
    }

    @Override
    public List<ProfitAndLossData> getProfitAndLossForLandlord(int landlordID, LocalDate date, LocalDate date2) {
        return ProfitAndLossReports.getProfitAndLossByCategory(landlordID, date, date2);
    }
}
