/*
 * Builds the row data behind accounting report tables from payees and transactions. Each builder
 * allocates one row per input element in input order, writes cells at fixed column positions from
 * Transaction or Payee getters, and hands the grid to one table model constructor, so the column
 * order in each builder has to match what that model expects. Amount cells go through
 * formatAmount, which yields strings, or parseAmount, which yields Double values; both pick a
 * signed or unsigned form from the category type and a sign argument. The one-line methods near
 * the end fix that argument to POSITIVE_SIGN or NEGATIVE_SIGN, and every method is static with no
 * state kept between calls.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.Payee;
import com.drarara.core.data.accountdata.Transaction;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByAccountTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByCategoryTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByTenantTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByUnitForBuildingTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByVendorTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryWithoutCategoryTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountTableModel;

import java.util.Enumeration;
import java.util.Vector;

import org.jfree.report.types.LandlordMaxDouble;

/**
 * Static-only helper; callers use the methods directly and there is no instance state.
 */
public class AccountReportTables {

    /**
     * Only this exact value forces the unsigned format in formatAmount and parseAmount; any other
     * int, including 0, is treated the same as NEGATIVE_SIGN.
     */
    public static final int POSITIVE_SIGN = 1;
    /**
     * Requests the signed form, which takes effect only for categories whose type is not 1; type 1
     * categories stay unsigned whatever the sign.
     */
    public static final int NEGATIVE_SIGN = -1;

    /**
     * Produces four string columns per payee: display name, email, phone and address. An empty
     * array gives a model with zero rows, and a null element throws NullPointerException at its
     * row.
     */
    public static AccountTableModel createAccountTable(Payee[] payees) {
        String[][] tableModelData;

        // The outer array is sized to the input so that row i holds payee i; each inner row is
        // created inside the loop.
        tableModelData = new String[payees.length][];

        for (int i = 0; i < payees.length; i++) {
            tableModelData[i] = new String[4];
            tableModelData[i][0] = payees[i].getDisplayName();
            tableModelData[i][1] = payees[i].getEmail();
            tableModelData[i][2] = payees[i].getPhone();
            tableModelData[i][3] = payees[i].getAddress();
        }

        return new AccountTableModel(tableModelData);
    }

    /**
     * Six columns with no category column, yet the category is still read for each amount because
     * formatAmount needs its type. The sign is fixed to POSITIVE_SIGN, so every amount takes the
     * unsigned AmountFormatter.format path whatever the category type.
     */
    public static AccountEntryWithoutCategoryTableModel createEntryWithoutCategoryTable(Vector<Transaction> transactions) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[6];
            // Dates and description are stored exactly as the getters return them; only the amount
            // columns are converted.
            tableModelData[i][0] = transaction.getDueDate();
            tableModelData[i][1] = transaction.getDatePaid();
            tableModelData[i][2] = transaction.getDescription();
            // Due, paid and balance cells are formatted strings: a null or blank amount becomes
            // "0.00" and "NSF" is kept as is.
            tableModelData[i][3] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), POSITIVE_SIGN);
            tableModelData[i][4] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), POSITIVE_SIGN);
            // Balance comes from getBalance rather than a text getter, but it is formatted by the
            // same rule as the due and paid amounts.
            tableModelData[i][5] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), POSITIVE_SIGN);
        }

        return new AccountEntryWithoutCategoryTableModel(tableModelData);
    }

    /**
     * Eight columns led by the building's text; the sign argument affects only the three amount
     * columns.
     */
    public static AccountEntryByBuildingForLandlordTotalsTableModel createEntryByBuildingForLandlordTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[8];
            // toText gives a string, so this column holds text rather than the Building object
            // stored by the percentage-owned tables; a transaction whose getBuilding returns null
            // throws NullPointerException here.
            tableModelData[i][0] = transaction.getBuilding().toText();
            tableModelData[i][1] = transaction.getDueDate();
            tableModelData[i][2] = transaction.getDatePaid();
            tableModelData[i][3] = transaction.getDescription();
            // The Category object itself is stored, not its name.
            tableModelData[i][4] = transaction.getCategory();
            tableModelData[i][5] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), sign);
            tableModelData[i][6] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            tableModelData[i][7] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), sign);
        }

        return new AccountEntryByBuildingForLandlordTotalsTableModel(tableModelData);
    }

    /**
     * Seven columns like createEntryTotalsTable, but the sign is fixed to NEGATIVE_SIGN and each
     * formatted amount is wrapped in a LandlordMaxDouble instead of being left as a String.
     */
    public static AccountEntryTotalsBasicTableModel createEntryTotalsTableFromArray(Transaction[] transactions) {
        Object[][] tableModelData;

        tableModelData = new Object[transactions.length][];

        for (int i = 0; i < transactions.length; i++) {
            tableModelData[i] = new Object[7];
            // Cells are written out of column order here (1 before 0, 5 before 4); each write
            // targets its own index, so the finished row is the same as writing them in order.
            tableModelData[i][1] = transactions[i].getDatePaid();
            tableModelData[i][0] = transactions[i].getDueDate();
            tableModelData[i][2] = transactions[i].getDescription();
            tableModelData[i][3] = transactions[i].getCategory();
            // Example: paid text "25.00" with a category of type 2 goes through
            // AmountFormatter.formatWithSign("25.00", -1), while with type 1 it goes through
            // AmountFormatter.format; either result is then passed to the LandlordMaxDouble
            // constructor.
            tableModelData[i][5] =  new LandlordMaxDouble(formatAmountForCategory(transactions[i].getAmountPaidText(), transactions[i].getCategory(), NEGATIVE_SIGN));
            tableModelData[i][4] = new LandlordMaxDouble(formatAmountForCategory(transactions[i].getAmountDueText(), transactions[i].getCategory(), NEGATIVE_SIGN));
            tableModelData[i][6] = new LandlordMaxDouble(formatAmountForCategory(transactions[i].getBalance(), transactions[i].getCategory(), NEGATIVE_SIGN));
        }

        return new AccountEntryTotalsBasicTableModel(tableModelData);
    }

    /**
     * Eight columns keyed by unit name in column 0; otherwise laid out like the by-building
     * landlord table.
     */
    public static AccountEntryByUnitForBuildingTotalsTableModel createEntryByUnitForBuildingTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[8];
            // Reads getName from the unit, so a transaction whose getUnit returns null throws
            // NullPointerException here.
            tableModelData[i][0] = transaction.getUnit().getName();
            tableModelData[i][1] = transaction.getDueDate();
            tableModelData[i][2] = transaction.getDatePaid();
            tableModelData[i][3] = transaction.getDescription();
            tableModelData[i][4] = transaction.getCategory();
            tableModelData[i][5] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), sign);
            tableModelData[i][6] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            tableModelData[i][7] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), sign);
        }

        return new AccountEntryByUnitForBuildingTotalsTableModel(tableModelData);
    }

    /**
     * Seven-column layout: due date, paid date, description, category, then the due, paid and
     * balance amounts as formatted strings.
     */
    public static AccountEntryTotalsBasicTableModel createEntryTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[7];
            tableModelData[i][0] = transaction.getDueDate();
            tableModelData[i][1] = transaction.getDatePaid();
            tableModelData[i][2] = transaction.getDescription();
            tableModelData[i][3] = transaction.getCategory();
            // Columns 4 to 6 follow the getter order: due amount, paid amount, then balance.
            tableModelData[i][4] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), sign);
            tableModelData[i][5] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            tableModelData[i][6] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), sign);
        }

        return new AccountEntryTotalsBasicTableModel(tableModelData);
    }

    /**
     * Fills exactly the same seven columns as createEntryTotalsTable; only the table model type it
     * returns differs.
     */
    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[7];
            tableModelData[i][0] = transaction.getDueDate();
            tableModelData[i][1] = transaction.getDatePaid();
            tableModelData[i][2] = transaction.getDescription();
            tableModelData[i][3] = transaction.getCategory();
            tableModelData[i][4] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), sign);
            tableModelData[i][5] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            tableModelData[i][6] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), sign);
        }

        return new AccountEntryByCategoryTotalsBasicTableModel(tableModelData);
    }

    /**
     * Seven columns per transaction in which the amounts are Double values from parseAmount rather
     * than strings; column 5 holds the transaction's percentage and column 6 its paid share.
     */
    public static AccountEntryForLandlordWithPercentageOwnedTableModel createEntryForLandlordWithPercentageOwnedTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[7];
            tableModelData[i][0] = transaction.getDatePaid();
            tableModelData[i][1] = transaction.getDescription();
            tableModelData[i][2] = transaction.getCategory();
            // The Building object itself is stored, unlike the by-building variant, which stores
            // its text.
            tableModelData[i][3] = transaction.getBuilding();
            // Uses the category's type directly, so a null category throws NullPointerException
            // before any parsing.
            tableModelData[i][4] = parseAmount(transaction.getAmountPaidText(), transaction.getCategory().getType(), sign);
            // The percentage is copied as returned, with no sign or formatting applied.
            tableModelData[i][5] = transaction.getPercentage();
            // The paid share text goes through the same parse as the paid amount, so both Double
            // cells get the same sign treatment.
            tableModelData[i][6] = parseAmount(transaction.getPaidShare(), transaction.getCategory().getType(), sign);
        }

        return new AccountEntryForLandlordWithPercentageOwnedTableModel(tableModelData);
    }

    /**
     * Same cells as createEntryForLandlordWithPercentageOwnedTable except column 3, which holds
     * the building's text from toText.
     */
    public static AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel createEntryByBuildingForLandlordWithPercentageOwnedTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[7];
            tableModelData[i][0] = transaction.getDatePaid();
            tableModelData[i][1] = transaction.getDescription();
            tableModelData[i][2] = transaction.getCategory();
            tableModelData[i][3] = transaction.getBuilding().toText();
            tableModelData[i][4] = parseAmount(transaction.getAmountPaidText(), transaction.getCategory().getType(), sign);
            tableModelData[i][5] = transaction.getPercentage();
            tableModelData[i][6] = parseAmount(transaction.getPaidShare(), transaction.getCategory().getType(), sign);
        }

        return new AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel(tableModelData);
    }

    /**
     * Same columns as the percentage-owned table, with the Building object in column 3, but it
     * walks the vector with an Enumeration and reaches parseAmount through parseAmountForCategory;
     * the resulting Double cells equal parseAmount called with the category's type.
     */
    public static AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel createEntryByCategoryForLandlordWithPercentageOwnedTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;
        Enumeration enumeration;
        int i;

        tableModelData = new Object[transactions.size()][];

        // The Enumeration yields elements in index order, so row i still matches
        // transactions.elementAt(i).
        enumeration = transactions.elements();

        // Manual row index advanced at the end of each pass; the row array was sized from size()
        // before the walk, so each element fills one preallocated row.
        i = 0;
        while (enumeration.hasMoreElements()) {
            transaction = (Transaction) enumeration.nextElement();
            tableModelData[i] = new Object[7];
            tableModelData[i][0] = transaction.getDatePaid();
            tableModelData[i][1] = transaction.getDescription();
            tableModelData[i][2] = transaction.getCategory();
            tableModelData[i][3] = transaction.getBuilding();
            tableModelData[i][4] = parseAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            // The percentage is copied unchanged between the two parsed amount cells.
            tableModelData[i][5] = transaction.getPercentage();
            tableModelData[i][6] = parseAmountForCategory(transaction.getPaidShare(), transaction.getCategory(), sign);
            i++;
        }

        return new AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel(tableModelData);
    }

    /**
     * Eleven columns: tenant, due and paid dates, building, unit, description, category, the three
     * formatted amounts, and the tenant again.
     */
    public static AccountEntryByTenantTotalsBasicTableModel createEntryByTenantTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[11];
            // Column 0 and column 10 hold the same Tenant object from getTenant.
            tableModelData[i][0] = transaction.getTenant();
            tableModelData[i][1] = transaction.getDueDate();
            tableModelData[i][2] = transaction.getDatePaid();
            tableModelData[i][3] = transaction.getBuilding();
            tableModelData[i][4] = transaction.getUnit();
            tableModelData[i][5] = transaction.getDescription();
            tableModelData[i][6] = transaction.getCategory();
            tableModelData[i][7] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), sign);
            tableModelData[i][8] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            tableModelData[i][9] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), sign);
            tableModelData[i][10] = transaction.getTenant();
        }

        return new AccountEntryByTenantTotalsBasicTableModel(tableModelData);
    }

    /**
     * Nine columns led by the payee's display name as text, with the Payee object itself kept in
     * column 8.
     */
    public static AccountEntryByAccountTotalsBasicTableModel createEntryByAccountTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[9];
            // Calls getDisplayName on the payee, so a transaction whose getPayee returns null
            // throws NullPointerException here.
            tableModelData[i][0] = transaction.getPayee().getDisplayName();
            tableModelData[i][1] = transaction.getDueDate();
            tableModelData[i][2] = transaction.getDatePaid();
            tableModelData[i][3] = transaction.getDescription();
            tableModelData[i][4] = transaction.getCategory();
            tableModelData[i][5] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), sign);
            tableModelData[i][6] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            tableModelData[i][7] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), sign);
            // The Payee object sits alongside its display name from column 0.
            tableModelData[i][8] = transaction.getPayee();
        }

        return new AccountEntryByAccountTotalsBasicTableModel(tableModelData);
    }

    /**
     * Nine columns led by the vendor's name, with the vendor object itself kept in column 8.
     */
    public static AccountEntryByVendorTotalsBasicTableModel createEntryByVendorTotalsTable(Vector<Transaction> transactions, int sign) {
        Object[][] tableModelData;
        Transaction transaction;

        tableModelData = new Object[transactions.size()][];

        for (int i = 0; i < transactions.size(); i++) {
            transaction = transactions.elementAt(i);
            tableModelData[i] = new Object[9];
            // A transaction whose getVendor returns null throws NullPointerException here.
            tableModelData[i][0] = transaction.getVendor().getName();
            tableModelData[i][1] = transaction.getDueDate();
            tableModelData[i][2] = transaction.getDatePaid();
            tableModelData[i][3] = transaction.getDescription();
            tableModelData[i][4] = transaction.getCategory();
            tableModelData[i][5] = formatAmountForCategory(transaction.getAmountDueText(), transaction.getCategory(), sign);
            tableModelData[i][6] = formatAmountForCategory(transaction.getAmountPaidText(), transaction.getCategory(), sign);
            tableModelData[i][7] = formatAmountForCategory(transaction.getBalance(), transaction.getCategory(), sign);
            tableModelData[i][8] = transaction.getVendor();
        }

        return new AccountEntryByVendorTotalsBasicTableModel(tableModelData);
    }



    /**
     * Same as createEntryTotalsTableFromArray but with POSITIVE_SIGN, so every amount takes the
     * unsigned AmountFormatter.format path before being wrapped in LandlordMaxDouble.
     */
    public static AccountEntryTotalsBasicTableModel createPositiveEntryTotalsTableFromArray(Transaction[] transactions) {
        Object[][] tableModelData;

        tableModelData = new Object[transactions.length][];

        for (int i = 0; i < transactions.length; i++) {
            tableModelData[i] = new Object[7];
            tableModelData[i][0] = transactions[i].getDueDate();
            tableModelData[i][1] = transactions[i].getDatePaid();
            tableModelData[i][2] = transactions[i].getDescription();
            tableModelData[i][3] = transactions[i].getCategory();
            // As in the negative array variant, these cells are LandlordMaxDouble objects rather
            // than strings.
            tableModelData[i][5] =  new LandlordMaxDouble(formatAmountForCategory(transactions[i].getAmountPaidText(), transactions[i].getCategory(), POSITIVE_SIGN));
            tableModelData[i][4] = new LandlordMaxDouble(formatAmountForCategory(transactions[i].getAmountDueText(), transactions[i].getCategory(), POSITIVE_SIGN));
            tableModelData[i][6] = new LandlordMaxDouble(formatAmountForCategory(transactions[i].getBalance(), transactions[i].getCategory(), POSITIVE_SIGN));
        }

        return new AccountEntryTotalsBasicTableModel(tableModelData);
    }

    /* ------------------------------ Util ------------------------------ */

    public static AccountEntryWithoutCategoryTableModel createEntryWithoutCategoryTableDefault(Vector<Transaction> transactions) {
        // Delegates with no extra arguments; the result is the same as
        // createEntryWithoutCategoryTable for the same vector.
        return createEntryWithoutCategoryTable(transactions);
    }

    /**
     * For callers holding a Category: it reads getType and forwards, so a null category throws
     * NullPointerException before the amount is examined.
     */
    public static String formatAmountForCategory(String amount, Category category, int sign) {
        return formatAmount(amount, category.getType(), sign);
    }

    /**
     * Returns display text for an amount. Checks run in order: the "NSF" marker, then null or
     * blank, then the literal "0.00", and only then a formatter. Example: ("", 2, -1) gives
     * "0.00"; ("40.00", 2, -1) calls AmountFormatter.formatWithSign("40.00", -1); ("40.00", 1, -1)
     * calls AmountFormatter.format("40.00").
     */
    public static String formatAmount(String amount, int type, int sign) {

        // "NSF" is checked first so that it never reaches a number formatter.
        if ("NSF".equals(amount)) {
            return "NSF";
        }
        // Null or blank input is shown as zero rather than as an empty cell.
        if (TextUtils.isNullOrBlank(amount)) {
            return "0.00";
        }
        // An exact "0.00" is returned without formatting or a sign; other zero spellings such as
        // "0" still reach the formatter.
        if ("0.00".equals(amount)) {
            return "0.00";
        }
        // only category type 1 or a positive sign uses the unsigned format
        if (type != 1 && sign != POSITIVE_SIGN) {
            return AmountFormatter.formatWithSign(amount, sign);
        } else {
            return AmountFormatter.format(amount);
        }
    }

    /**
     * Double-returning counterpart of formatAmountForCategory; only the category's type is used.
     */
    protected static Double parseAmountForCategory(String amount, Category category, int sign) {
        return parseAmount(amount, category.getType(), sign);
    }

    /**
     * Returns a Double for numeric report cells. It uses the same branch rule as formatAmount, but
     * has no "NSF" or "0.00" shortcuts, so every non-blank string on either branch goes to
     * AmountFormatter.
     */
    protected static Double parseAmount(String amount, int type, int sign) {
        if (type != 1 && sign != POSITIVE_SIGN) {
            // The blank check exists only on the signed branch; on the unsigned branch a null or
            // blank amount is passed to AmountFormatter.parse unchanged, so its result depends on
            // that method.
            if (TextUtils.isNullOrBlank(amount)) {
                return new Double(0.0d);
            }
            // Example: parseAmount("15.00", 2, -1) wraps AmountFormatter.parseWithSign("15.00",
            // -1) in a new Double, while with type 1 the same call uses AmountFormatter.parse.
            return new Double(AmountFormatter.parseWithSign(amount, sign));
        } else {
            return new Double(AmountFormatter.parse(amount));
        }
    }

    /**
     * From here on each method forwards to one builder with a fixed sign; methods whose names
     * differ only by an Alt suffix pass the same sign to the same builder and build the same rows
     * for the same input.
     */
    public static  AccountEntryTotalsBasicTableModel createEntryTotalsTableNegative(Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * POSITIVE_SIGN makes every amount cell use the unsigned format whatever the category type.
     */
    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositive(Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryTotalsTablePositive.
     */
    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt(Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Unit-keyed table with every amount unsigned.
     */
    public static AccountEntryByUnitForBuildingTotalsTableModel createEntryByUnitForBuildingTotalsTablePositive(Vector<Transaction> transactions) {
        return createEntryByUnitForBuildingTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryByUnitForBuildingTotalsTablePositive.
     */
    public static AccountEntryByUnitForBuildingTotalsTableModel createEntryByUnitForBuildingTotalsTablePositiveAlt(Vector<Transaction> transactions) {
        return createEntryByUnitForBuildingTotalsTable(transactions, POSITIVE_SIGN);
    }



    /**
     * NEGATIVE_SIGN gives signed amounts for categories whose type is not 1; type 1 categories
     * stay unsigned.
     */
    public static AccountEntryByUnitForBuildingTotalsTableModel createEntryByUnitForBuildingTotalsTableNegative(Vector<Transaction> transactions) {
        return createEntryByUnitForBuildingTotalsTable(transactions, NEGATIVE_SIGN);
    }


    /**
     * Negative variant of the by-building landlord table; the sign changes only the three amount
     * columns.
     */
    public static AccountEntryByBuildingForLandlordTotalsTableModel createEntryByBuildingForLandlordTotalsTableNegative(Vector<Transaction> transactions) {
        return createEntryByBuildingForLandlordTotalsTable(transactions, NEGATIVE_SIGN);
    }

   public static AccountEntryByBuildingForLandlordTotalsTableModel createEntryByBuildingForLandlordTotalsTablePositive(Vector<Transaction> transactions) {
        // Every amount column is unsigned in this variant.
        return createEntryByBuildingForLandlordTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByBuildingForLandlordTotalsTableModel createEntryByBuildingForLandlordTotalsTablePositiveAlt(Vector<Transaction> transactions) {
        return createEntryByBuildingForLandlordTotalsTable(transactions, POSITIVE_SIGN);
    }

   /**
    * The Double cells here come from parseWithSign for categories whose type is not 1, and from
    * parse otherwise.
    */
   public static AccountEntryForLandlordWithPercentageOwnedTableModel createEntryForLandlordWithPercentageOwnedTableNegative( Vector<Transaction> transactions) {
        return createEntryForLandlordWithPercentageOwnedTable(transactions, NEGATIVE_SIGN);
    }

    public static AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel createEntryByBuildingForLandlordWithPercentageOwnedTotalsTableNegative(Vector<Transaction> transactions) {
        return createEntryByBuildingForLandlordWithPercentageOwnedTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * With POSITIVE_SIGN every Double cell comes from AmountFormatter.parse, including the paid
     * share.
     */
    public static AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel createEntryByBuildingForLandlordWithPercentageOwnedTotalsTablePositive(Vector<Transaction> transactions) {
        return createEntryByBuildingForLandlordWithPercentageOwnedTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel createEntryByBuildingForLandlordWithPercentageOwnedTotalsTablePositiveAlt(Vector<Transaction> transactions) {
        return createEntryByBuildingForLandlordWithPercentageOwnedTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryTotalsTableNegative.
     */
    public static AccountEntryTotalsBasicTableModel createEntryTotalsTableNegativeAlt(Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * Every Double cell comes from AmountFormatter.parse in this variant.
     */
    public static AccountEntryForLandlordWithPercentageOwnedTableModel createEntryForLandlordWithPercentageOwnedTablePositive(Vector<Transaction> transactions) {
        return createEntryForLandlordWithPercentageOwnedTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryForLandlordWithPercentageOwnedTableModel createEntryForLandlordWithPercentageOwnedTablePositiveAlt(Vector<Transaction> transactions) {
        return createEntryForLandlordWithPercentageOwnedTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryTotalsTablePositive.
     */
    public static  AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt2(Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt3(Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Category totals table with every amount unsigned.
     */
    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt2(Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Negative counterpart of the category totals table; the Category column itself is not
     * affected by the sign.
     */
    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTableNegative(Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt3(Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryTotalsTableNegative.
     */
    public static AccountEntryTotalsBasicTableModel createEntryTotalsTableNegativeAlt2(Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static  AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt4( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt5( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt6( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTableNegativeAlt3( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static  AccountEntryTotalsBasicTableModel createEntryTotalsTableNegativeAlt4( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTableNegativeAlt5( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static  AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt7( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt8( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt9( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt10( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryTotalsTableNegative.
     */
    public static AccountEntryTotalsBasicTableModel createEntryTotalsTableNegativeAlt6( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static AccountEntryTotalsBasicTableModel createEntryTotalsTablePositiveAlt11( Vector<Transaction> transactions) {
        return createEntryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt4( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt5( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt6( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt7( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryByCategoryTotalsTableNegative.
     */
    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTableNegativeAlt(Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt8( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt9(Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTableNegativeAlt2( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTableNegativeAlt3( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * Negative variant; amounts reach parseAmount through parseAmountForCategory.
     */
    public static  AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel createEntryByCategoryForLandlordWithPercentageOwnedTotalsTableNegative( Vector<Transaction> transactions) {
        return createEntryByCategoryForLandlordWithPercentageOwnedTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * With POSITIVE_SIGN both parsed columns come from AmountFormatter.parse.
     */
    public static AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel createEntryByCategoryForLandlordWithPercentageOwnedTotalsTablePositive( Vector<Transaction> transactions) {
        return createEntryByCategoryForLandlordWithPercentageOwnedTotalsTable(transactions, POSITIVE_SIGN);
    }
    
    public static AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel createEntryByCategoryForLandlordWithPercentageOwnedTotalsTablePositiveAlt( Vector<Transaction> transactions) {
        return createEntryByCategoryForLandlordWithPercentageOwnedTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTableNegativeAlt4( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, NEGATIVE_SIGN);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt10( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static  AccountEntryByCategoryTotalsBasicTableModel createEntryByCategoryTotalsTablePositiveAlt11( Vector<Transaction> transactions) {
        return createEntryByCategoryTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Tenant table with signed amounts for categories whose type is not 1.
     */
    public static  AccountEntryByTenantTotalsBasicTableModel createEntryByTenantTotalsTableNegative( Vector<Transaction> transactions) {
        return createEntryByTenantTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * Account table with the same sign rule; the two payee columns are unaffected.
     */
    public static AccountEntryByAccountTotalsBasicTableModel createEntryByAccountTotalsTableNegative(Vector<Transaction> transactions) {
        return createEntryByAccountTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * Vendor table with the same sign rule; the name and vendor object columns are unaffected.
     */
    public static AccountEntryByVendorTotalsBasicTableModel createEntryByVendorTotalsTableNegative(Vector<Transaction> transactions) {
        return createEntryByVendorTotalsTable(transactions, NEGATIVE_SIGN);
    }

    /**
     * Tenant table with every amount unsigned.
     */
    public static  AccountEntryByTenantTotalsBasicTableModel createEntryByTenantTotalsTablePositive( Vector<Transaction> transactions) {
        return createEntryByTenantTotalsTable(transactions, POSITIVE_SIGN);
    }

    public static AccountEntryByAccountTotalsBasicTableModel createEntryByAccountTotalsTablePositive(Vector<Transaction> transactions) {
        return createEntryByAccountTotalsTable(transactions, POSITIVE_SIGN);
    }
    
    public static AccountEntryByTenantTotalsBasicTableModel createEntryByTenantTotalsTablePositiveAlt( Vector<Transaction> transactions) {
        return createEntryByTenantTotalsTable(transactions, POSITIVE_SIGN);
    }

    /**
     * Builds the same rows as createEntryByAccountTotalsTablePositive.
     */
    public static AccountEntryByAccountTotalsBasicTableModel createEntryByAccountTotalsTablePositiveAlt(Vector<Transaction> transactions) {
        return createEntryByAccountTotalsTable(transactions, POSITIVE_SIGN);
    }
}
