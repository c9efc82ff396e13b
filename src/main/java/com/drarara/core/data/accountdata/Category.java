/*
 * A ledger category record: a name, a description and an int type that is EXPENSE (0) or INCOME
 * (1), plus active and editAllowed flags. The static helpers turn type codes into labels through
 * TYPE_NAMES. Several accessors near the end read or write the same name, type and active fields
 * under other names.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.TextUtils;
import com.drarara.core.data.BaseRecord;

public class Category extends BaseRecord {

    // NOTE: COPY METHOD DOES NOT COPY THE ACTIVE FLAG!

    private String name = "";
    private String description = "";
    private int type = 0;

    private boolean active = true;

    public Category() {
    }

    public Category(boolean filterAll) {
        setFilterAll(filterAll);
    }

    public Category(String name) {
        this.name = name;
    }

    public Category(String name, String description, int type) {
        this.name = name;
        this.description = description;
        this.type = type;
    }

    public Category(int categoryId, String name, String description, int type) {
        super();
        setID(categoryId);
        this.name = name;
        this.description = description;
        this.type = type;
    }

    /**
     * True for any value at or above EXPENSE, so 0 and 1 pass and every negative value fails.
     */
    public static boolean isValidType(int type) {
        return (type >= EXPENSE);
    }

    public Category copy() {
        // Builds a fresh instance through the four-argument constructor, so editAllowed on the
        // copy also starts at true, whatever the original holds.
        return new Category(getID(), getName(), getDescription(), getType());
    }

    public String toString() {
        return this.name;
    }

    /**
     * Empty only when name and description are both null or blank; type and both flags are
     * ignored, so a plain new Category() is empty.
     */
    public boolean isEmpty() {
        if (!TextUtils.isNullOrBlank(this.name))
            return false;
        if (!TextUtils.isNullOrBlank(this.description))
            return false;
        return true;
    }

    public static final int EXPENSE = 0;
    public static final int INCOME = 1;
    public static final String[] TYPE_NAMES = {"Expense", "Income"};

    /**
     * Returns the TYPE_NAMES array itself, not a copy, so writes into it change the labels
     * getTypeName hands out.
     */
    public static String[] getTypeNames() {
        return TYPE_NAMES;
    }

    public boolean isExpense() {
        return (type == EXPENSE);
    }

    public boolean isIncome() {
        return (type == INCOME);
    }

    public static boolean isIncomeType(int type) {
        return (type == INCOME);
    }

    public static boolean isExpenseType(int type) {
        return (type == EXPENSE);
    }


    public String getDescription() {
        return description;
    }

    public static String getTypeName(int type) {
        // Indexes TYPE_NAMES directly: 0 gives "Expense", 1 gives "Income", and any other value
        // throws ArrayIndexOutOfBoundsException.
        return TYPE_NAMES[type];
    }

    public String getTypeString() {
        // Any type other than INCOME, including codes outside 0 and 1, reads as "Expense".
        if (isIncome())
            return "Income";
        return "Expense";
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /////////   STATIC CATEGORY NAMES:

    public static final String LATE_FEE = "Late Fee";
    public static final String RENT = "Rent";


    // ---- names the category DAO, entry screens and reports use ----

    private boolean editAllowed = true;

    public boolean isEditAllowed() {
        return editAllowed;
    }

    public void setEditAllowed(boolean editAllowed) {
        this.editAllowed = editAllowed;
    }

    public boolean isRevenue() {
        // Same test as isIncome: true only when type is INCOME (1).
        return isIncome();
    }

    public int getTypeId() {
        return type;
    }

    /**
     * The chart series colour follows the type: expense and income bars differ.
     */
    public int getColorIndex() {
        return type;
    }

    /**
     * Inactive categories are not offered to personnel.
     */
    public boolean isHiddenFromPersonnel() {
        return !active;
    }

    public void setDisplayName(String name) {
        // Writes the same name field as setName, so getName and toString show the new value.
        this.name = name;
    }
}
