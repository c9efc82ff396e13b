/*
 * Supplies filter codes and the string keys for work order filter and id parameters. The codes are
 * consecutive ints from 0 to 21 with no meaning assigned here. The keys name date, status,
 * priority, building and unit filters, several entity ids and a list of work order ids.
 */
package com.selnovik;

public interface WorkorderFilterConstants extends ConstantsBase {

    /**
     * Each code equals its suffix, for example FILTER_CODE_7 is 7.
     */
    int FILTER_CODE_0 = 0;
    int FILTER_CODE_1 = 1;
    int FILTER_CODE_2 = 2;
    int FILTER_CODE_3 = 3;
    int FILTER_CODE_4 = 4;
    int FILTER_CODE_5 = 5;
    int FILTER_CODE_6 = 6;
    int FILTER_CODE_7 = 7;
    int FILTER_CODE_8 = 8;
    int FILTER_CODE_9 = 9;
    int FILTER_CODE_10 = 10;
    int FILTER_CODE_11 = 11;
    int FILTER_CODE_12 = 12;
    int FILTER_CODE_13 = 13;
    int FILTER_CODE_14 = 14;
    int FILTER_CODE_15 = 15;
    int FILTER_CODE_16 = 16;
    int FILTER_CODE_17 = 17;
    int FILTER_CODE_18 = 18;
    int FILTER_CODE_19 = 19;
    int FILTER_CODE_20 = 20;
    int FILTER_CODE_21 = 21;

    String DATE_FILTER_KEY = "dateFilter";
    String STATUS_FILTER_KEY = "statusFilter";
    String PRIORITY_FILTER_KEY = "priorityFilter";
    String BUILDING_FILTER_KEY = "buildingFilter";
    String UNIT_FILTER_KEY = "unitFilter";
    /**
     * Shares the value "userID" with UserPreferenceConstants, so implementing both interfaces
     * makes an unqualified reference ambiguous.
     */
    String USER_ID_KEY = "userID";
    String BUILDING_ID_KEY = "buildingID";
    String VENDOR_ID_KEY = "vendorID";
    String UNIT_ID_KEY = "unitID";
    String TENANT_ID_KEY = "tenantID";
    String WORKORDER_IDS_KEY = "workorderIDs";

}
