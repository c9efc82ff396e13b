package com.selnovik;

public class ChargeArrayProvider implements ReportSectionSource {

    @Override
    public SuggestedWorkorder[] getSlots(int status){
        // Constructed directly, and status is passed on unchanged.
        return new RemoteItemGateway().getBills(status);
    }
}
