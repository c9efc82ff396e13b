/*
 * Supplies ReportPanel with the reports it can offer, keyed by each report class's title constant.
 * createReportClasses builds a new map on every call and maps each title to its ReportDefinition
 * subclass. HashMap keys are unique, so two classes sharing a title would leave only the later put
 * in the map, and the map does not keep insertion order.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.HashMap;

public class ReportRegistry extends ReportPanel {
	public ReportRegistry(UiContext context) {
		super(context);
	}
	
    /**
     * Create the map of reports that the user can generate.
     *
     * @return a new map containing each report name and its class
     */
    @SuppressWarnings("unchecked")
    @Override
	protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses() {
        // A raw HashMap is assigned from a typed one, which is why unchecked warnings are
        // suppressed on this method.
        HashMap map = new HashMap<String, Class<? extends ReportDefinition>>();
        map.put(SecurityDepositByBuildingForLandlordReport.title, SecurityDepositByBuildingForLandlordReport.class);
        map.put(SecurityDepositReport.title, SecurityDepositReport.class);
        map.put(SecurityDepositForBuildingReport.title, SecurityDepositForBuildingReport.class);
        map.put(SecurityDepositByBuildingReport.title, SecurityDepositByBuildingReport.class);
        map.put(ContactListReport.TITLE, ContactListReport.class);
        map.put(VacancyByBuildingForLandlordReport.title, VacancyByBuildingForLandlordReport.class);
        map.put(VacancyByBuildingReport.title, VacancyByBuildingReport.class);
        map.put(VacancyForBuildingReport.title, VacancyForBuildingReport.class);
        map.put(VacancyReport.title, VacancyReport.class);
        map.put(LeaseExpirationByBuildingForLandlordReport.TITLE, LeaseExpirationByBuildingForLandlordReport.class);
        map.put(LeaseExpirationReport.TITLE, LeaseExpirationReport.class);
        map.put(LeaseExpirationByBuildingReport.TITLE, LeaseExpirationByBuildingReport.class);
        map.put(ExpiringLeasesForBuildingReport.TITLE, ExpiringLeasesForBuildingReport.class);
      	// To add a report, add a put here with its title constant. Some classes expose that
      	// constant as TITLE and others as title.
      	map.put(RentRollByBuildingForLandlordReport.TITLE, RentRollByBuildingForLandlordReport.class);
	    map.put(RentRollByBuildingReport.TITLE, RentRollByBuildingReport.class);
	    map.put(RentRollForBuildingReport.TITLE, RentRollForBuildingReport.class);
	    map.put(RentRollReport.TITLE, RentRollReport.class);
        map.put(MailingLabelsForTenantsReport.TITLE, MailingLabelsForTenantsReport.class);
        map.put(MailingLabelsForBuildingReport.TITLE, MailingLabelsForBuildingReport.class);
        map.put(MailingLabelsReport.TITLE, MailingLabelsReport.class);
      return map;
    }
}
