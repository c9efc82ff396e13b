package com.selnovik;

/**
 * Supplies suggested workorders for a given status by delegating to a new RemoteItemGateway.
 */
public class ChargeArrayProvider implements ReportSectionSource {

    @Override
    public SuggestedWorkorder[] getSuggestedWorkorders(int status){
        return new RemoteItemGateway().getBills(status);
    }
}
