/*
 * Holds search settings: a role, a landlord choice, a memo option and memo text, a date option and
 * a date, a selected id and a limit. Each option group defines int codes starting at 0 next to a
 * label array whose positions match those codes, so each code's label is ARRAY[code]. isEmpty
 * always returns false, so a filter never counts as empty.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import org.joda.time.LocalDate;

public class SearchFilter extends BaseRecord {

    // Roles
    public static final int ROLE_ALL = 0;
    public static final int ROLE_LANDLORD = 1;
    public static final int ROLE_MANAGEMENT = 2;
    public static final int ROLE_TENANT = 3;
    public static final int ROLE_VENDOR = 4;
    /**
     * Equals ROLE_ALL at 0, so the no-argument constructor gives role 0.
     */
    public static final int ROLE_DEFAULT = 0;

    /**
     * Lists the role codes in the same order as both name arrays, so ROLE_CODES[i] is labelled by
     * ROLE_NAMES[i]; for example, ROLE_TENANT 3 maps to "Tenant".
     */
    public static final int[] ROLE_CODES = new int[]{
            ROLE_ALL, ROLE_LANDLORD, ROLE_MANAGEMENT, ROLE_TENANT, ROLE_VENDOR
    };

    /**
     * Position 0 holds an empty string for ROLE_ALL, while ROLE_NAMES_WITH_ALL gives "All" there;
     * the other four labels are the same in both arrays.
     */
    public static final String[] ROLE_NAMES = new String[]{
            "", "Landlord", "Management", "Tenant", "Vendor"
    };

    public static final String[] ROLE_NAMES_WITH_ALL = new String[]{
            "All", "Landlord", "Management", "Tenant", "Vendor"
    };

    // Landlord options
    public static final int LANDLORD_PRIMARY = 0;
    public static final int LANDLORD_SELECT = 1;

    /**
     * Indexed by LANDLORD_PRIMARY 0 and LANDLORD_SELECT 1.
     */
    public static final String[] LANDLORD_OPTIONS = new String[]{
            "Primary Landlord", "Select Landlord"
    };

    // Memo options
    public static final int MEMO_NONE = 0;
    public static final int MEMO_SET = 1;
    public static final int MEMO_ACCOUNT_ENTRY_OR_NONE = 2;
    public static final int MEMO_ACCOUNT_ENTRY_OR_SET = 3;

    /**
     * Indexed by the MEMO_* codes 0 to 3, so MEMO_ACCOUNT_ENTRY_OR_SET 3 reads "AccountEntry or
     * Set".
     */
    public static final String[] MEMO_OPTIONS = new String[]{
            "No Memo", "Set Memo", "AccountEntry or none", "AccountEntry or Set"
    };

    // Date options
    public static final int DATE_TODAY = 0;
    public static final int DATE_SET = 1;
    public static final int DATE_EARLIEST_OR_TODAY = 2;
    public static final int DATE_EARLIEST_OR_SET = 3;

    /**
     * Indexed by the DATE_* codes 0 to 3; DATE_TODAY 0 is also the starting value of dateOption.
     */
    public static final String[] DATE_OPTIONS = new String[]{
            "Today", "Set Date", "AccountEntry Earliest or Today", "AccountEntry Earliest or Set"
    };

    private int selectedId = -1;
    private int role;
    /**
     * Has no initializer, but every constructor sets it, to -1 unless a value is passed; -1 is
     * neither LANDLORD_PRIMARY nor LANDLORD_SELECT.
     */
    private int landlord;
    /**
     * Every constructor overwrites this field; the no-argument, one-argument and two-argument
     * forms pass -1, which matches none of the MEMO_* codes.
     */
    private int memoOption = -1;
    private int dateOption = 0;
    private String memo = "";
    private int limit = 0;
    /**
     * Set from LocalDate.now() at construction, regardless of dateOption.
     */
    private LocalDate date = LocalDate.now();

    /**
     * Chains down to the three-argument constructor with role ROLE_DEFAULT, landlord -1 and memo
     * option -1.
     */
    public SearchFilter() {
        this(ROLE_DEFAULT);
    }

    public SearchFilter(int nRole) {
        this(nRole, -1, -1);
    }

    public SearchFilter(int nRole, int nLandlord) {
        this(nRole, nLandlord, -1);
    }

    public SearchFilter(int nRole, int nLandlord, int nMemo) {
        this.role = nRole;
        this.landlord = nLandlord;
        this.memoOption = nMemo;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLandlord() {
        return landlord;
    }

    public void setLandlord(int landlord) {
        this.landlord = landlord;
    }

    public int getMemoOption() {
        return memoOption;
    }

    public void setMemoOption(int memoOption) {
        this.memoOption = memoOption;
    }

    /**
     * Always false, whatever the fields hold.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    public int getDateOption() {
        return dateOption;
    }

    public void setDateOption(int dateOption) {
        this.dateOption = dateOption;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }
}
