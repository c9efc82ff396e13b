/*
 * Each method fills a PropertyBag with a date range and, in the building and landlord variants, an
 * ID. It sends the bag through ServerConnection and casts the returned data to a list of
 * ProfitAndLossData. All three requests share the first constructor number and differ only in the
 * second.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.util.List;

import org.joda.time.LocalDate;

public class ProfitAndLossReportClient implements ProfitLossSource {

    @Override
    public List<ProfitAndLossData> getProfitAndLoss(LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(56, 0);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        // A reply that is not a List fails here with ClassCastException. The element type is not
        // checked here, so wrong elements fail only when the list is read.
        return (List<ProfitAndLossData>) result.getData();        
    }

    @Override
    public List<ProfitAndLossData> getProfitAndLossForBuilding(int buildingID,
        LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(56, 1);
        pb.setProperty("buildingID", buildingID);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (List<ProfitAndLossData>) result.getData();             
    }

    @Override
    public List<ProfitAndLossData> getProfitAndLossForLandlord(int landlordID,
        LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(56, 2);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (List<ProfitAndLossData>) result.getData();      
    }
    
}
