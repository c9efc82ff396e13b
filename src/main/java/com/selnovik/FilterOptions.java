/*
 * Status filter choices: "All" first, then each TenantStatus name in its own order.
 */
package com.selnovik;

public class FilterOptions {

    public static final String ALL_LABEL = "All";

    public static String[] FILTERS = new String[TenantStatus.getNames().length + 1];
    static {
        FILTERS[0] = ALL_LABEL;
        for (int i = 0; i < TenantStatus.getNames().length; i++)
            FILTERS[i + 1] = TenantStatus.getNames()[i];
    }

    /**
     * Returns the position in TenantStatus.getNames(), one less than the same name's slot in
     * FILTERS. An unknown or null status throws.
     */
    public static int indexOfName(String status) {
        for (int i = 0; i < TenantStatus.getNames().length; i++) {
            if (TenantStatus.getNames()[i].equals(status))
                return i;
        }
        throw new AppRuntimeException("1110060231pm");
    }
}
