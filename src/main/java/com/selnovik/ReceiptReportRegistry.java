/*
 * Supplies ReportPanel with the three receipt reports, each keyed by its TITLE constant. That is
 * the same string each class's getReportName returns, so the map key and the report name stay
 * equal.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.HashMap;

public class ReceiptReportRegistry extends ReportPanel{

    public ReceiptReportRegistry(UiContext uiContext){
        super(uiContext);
    }

    @Override
    protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses(){
        HashMap<String, Class<? extends ReportDefinition>> reportClasses = new HashMap<String, Class<? extends ReportDefinition>>();
        reportClasses.put(LandlordReceiptsReport.TITLE, LandlordReceiptsReport.class);
        reportClasses.put(TenantReceiptsReport.TITLE, TenantReceiptsReport.class);
        reportClasses.put(AllReceiptsReport.TITLE, AllReceiptsReport.class);
        return reportClasses;
    }
}
