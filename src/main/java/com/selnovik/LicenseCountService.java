package com.selnovik;

/**
 * The number of users the licence check reports.
 */
public interface LicenseCountService {

    int getCount();
}
