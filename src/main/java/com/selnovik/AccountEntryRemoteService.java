/*
 * Turns each transaction query, save and delete into one request and returns the reply's value.
 * Each method builds a PropertyBag from a fixed code pair, then either passes one value to the
 * constructor or adds named properties with setProperty. It hands the bag to
 * ServerConnection.sendRequest and casts getValue() to the return type. The class has no fields,
 * so no state is kept between calls and the methods may be called in any order. Most range queries
 * send one key such as landlordID, tenantID, buildingID, unitID or categoryID, plus startDate and
 * endDate.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Every request here carries first code 1, and the second code picks the operation. No two methods
 * share a second code, and none sends 2, 9, 11 or 65. Results are cast from getValue(). A cast to
 * a generic Vector is unchecked at run time, so a wrong element type only fails where an element
 * is read as an AccountEntry. A null value passes any of these casts and is returned as null.
 */
public class AccountEntryRemoteService implements TransactionRepository {

    /**
     * Unlike the Vector casts, this array cast is checked when it runs, so a reply value that is
     * not an AccountEntry array throws ClassCastException here, before the caller gets anything.
     * No filter is sent, only the code pair; getTransactionList also takes no filter, but it uses
     * second code 59 and yields a Vector.
     */
    @Override
    public AccountEntry[] getAllTransactions() {
        // 1,0
        return (AccountEntry[]) ServerConnection.sendRequest(new PropertyBag(1, 0)).getValue();
    }
    /**
     * Four filters are packed under keys that differ from the parameter names: typeFilter holds
     * filterType and accountFilter holds filterNumber. Nothing is checked before sending, so a
     * null dateFilter, filterType or filterCategory is passed to setProperty as is.
     */
    @Override
    public AccountEntry[] getTransactionsFiltered(CheckFilter dateFilter, String filterType, Category filterCategory, int filterNumber) {
        // 1,3
        PropertyBag pb = new PropertyBag(1, 3);
        pb.setProperty("dateFilter", dateFilter);
        pb.setProperty("typeFilter", filterType);
        pb.setProperty("categoryFilter", filterCategory);
        // filterNumber is an int, so it has no null case; 0 and negative values are sent
        // unchanged.
        pb.setProperty("accountFilter", filterNumber);
        // This result is an array, so the checked cast described for getAllTransactions applies
        // here too.
        return (AccountEntry[]) ServerConnection.sendRequest(pb).getValue();
    }
    
    /**
     * The account ID travels as the third constructor argument, not as a named property.
     * getByAccountInRange, by contrast, sends its ID under the key accountID.
     */
    @Override
    public Vector<AccountEntry> getTransactionsByAccount(int accountID) {
        // 1,4
        return (Vector<AccountEntry>) ServerConnection.sendRequest(new PropertyBag(1, 4, accountID)).getValue();
    }
    /**
     * Same shape as getTransactionsByAccount, with the vendor ID as the lone constructor value.
     */
    @Override
    public Vector<AccountEntry> getByVendor(int vendorID) {
        // 1,6
        return (Vector<AccountEntry>) ServerConnection.sendRequest(new PropertyBag(1, 6, vendorID)).getValue();
    }
    @Override
    public Vector<AccountEntry> getByCategory(int categoryID) {
        // 1,13
        return (Vector<AccountEntry>) ServerConnection.sendRequest(new PropertyBag(1, 13, categoryID)).getValue();
    }
    /**
     * date1 goes under startDate and date2 under endDate, as in every dated method in this class.
     * No order or null check is made here, so swapped or null dates are sent exactly as given.
     */
    @Override
    public Vector<AccountEntry> getByCategoryBetween(int categoryID, LocalDate date1, LocalDate date2) {
        // 1,14
        PropertyBag pb = new PropertyBag(1, 14);
        pb.setProperty("categoryID", categoryID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * The second argument is sent under the key tenantID. Parameter names never reach the request,
     * so the key alone names the value. getByTenantDueBetween does the same with its vendorID.
     */
    @Override
    public Vector<AccountEntry> getByCategoryAndTenant(int categoryID, int vendorID, LocalDate date1, LocalDate date2) {
        // 1,15
        PropertyBag pb = new PropertyBag(1, 15);
        pb.setProperty("categoryID", categoryID);
        pb.setProperty("tenantID", vendorID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Same four keys as getByCategoryAndTenant, with landlordID in place of tenantID.
     */
    @Override
    public Vector<AccountEntry> getByCategoryAndLandlord(int categoryID, int landlordID, LocalDate date1, LocalDate date2) {
        // 1,16
        PropertyBag pb = new PropertyBag(1, 16);
        pb.setProperty("categoryID", categoryID);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * A date-only query whose bag holds just startDate and endDate. getExpensesBetween (17) and
     * getIncomeBetween (39) send the same two keys, so only the second code tells the three apart.
     */
    @Override
    public Vector<AccountEntry> getTransactionsBetween(LocalDate date1, LocalDate date2) {
        // 1,1
        PropertyBag pb = new PropertyBag(1, 1);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpensesBetween(LocalDate date1, LocalDate date2) {
        // 1,17
        PropertyBag pb = new PropertyBag(1, 17);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Takes no landlord. getSortedByCategory sends the same dates plus landlordID, under code 26.
     */
    @Override
    public Vector<AccountEntry> getAllSortedByCategory(LocalDate date1, LocalDate date2) {
        // 1,18
        PropertyBag pb = new PropertyBag(1, 18);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * accountID is sent under the key unitID. For example, getExpensesByUnit(7, a, b) sends codes
     * 1 and 19 with unitID=7, startDate=a and endDate=b.
     */
    @Override
    public Vector<AccountEntry> getExpensesByUnit(int accountID, LocalDate date1, LocalDate date2) {
        // 1,19
        PropertyBag pb = new PropertyBag(1, 19);
        pb.setProperty("unitID", accountID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Same keys as getExpensesByUnit; only the second code differs, 20 instead of 19.
     */
    @Override
    public Vector<AccountEntry> getIncomeByUnit(int accountID, LocalDate date1, LocalDate date2) {
        // 1,20
        PropertyBag pb = new PropertyBag(1, 20);
        pb.setProperty("unitID", accountID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * peerID is sent as buildingID, the key that getByBuildingInRange, getIncomeByUnitAndBuilding
     * and getSortedByUnit also use.
     */
    @Override
    public Vector<AccountEntry> getExpensesByBuilding(int peerID, LocalDate date1, LocalDate date2) {
        // 1,21
        PropertyBag pb = new PropertyBag(1, 21);
        pb.setProperty("buildingID", peerID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Codes 22 to 32 all send the identical keys landlordID, startDate and endDate. A call to the
     * wrong one of these methods cannot show up as a key mismatch; only the second code differs.
     */
    @Override
    public Vector<AccountEntry> getIncomeByLandlord(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,22
        PropertyBag pb = new PropertyBag(1, 22);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpensesByLandlord(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,23
        PropertyBag pb = new PropertyBag(1, 23);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Same keys as getIncomeByLandlord; only the second code differs, 24 instead of 22.
     */
    @Override
    public Vector<AccountEntry> getIncomes(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,24
        PropertyBag pb = new PropertyBag(1, 24);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpenses(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,25
        PropertyBag pb = new PropertyBag(1, 25);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * The vendor ID moves from the constructor to the key vendorID here because dates are added.
     * The second code, 7, sits next to getByVendor's 6.
     */
    @Override
    public Vector<AccountEntry> getByVendorBetween(int vendorID, LocalDate date1, LocalDate date2) {
        // 1,7
        PropertyBag pb = new PropertyBag(1, 7);
        pb.setProperty("vendorID", vendorID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getSortedByCategory(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,26
        PropertyBag pb = new PropertyBag(1, 26);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Same keys as getSortedByCategory (26); only the code, 27, differs. The same holds for 28 and
     * for the by-name trio 29 to 31.
     */
    @Override
    public Vector<AccountEntry> getIncomeSortedByCategory(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,27
        PropertyBag pb = new PropertyBag(1, 27);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpenseSortedByCategory(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,28
        PropertyBag pb = new PropertyBag(1, 28);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getSortedByName(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,29
        PropertyBag pb = new PropertyBag(1, 29);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getIncomeSortedByName(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,30
        PropertyBag pb = new PropertyBag(1, 30);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpenseSortedByName(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,31
        PropertyBag pb = new PropertyBag(1, 31);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getSortedByDate(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,32
        PropertyBag pb = new PropertyBag(1, 32);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Adds categoryType to the landlord and date keys. getSortedByCategoryType (35) sends these
     * same keys plus a comparator.
     */
    @Override
    public Vector<AccountEntry> getByCategoryType(int landlordID, LocalDate date1, LocalDate date2, int categoryType) {
        // 1,34
        PropertyBag pb = new PropertyBag(1, 34);
        pb.setProperty("categoryType", categoryType);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Same three keys as getExpensesByLandlord (23), under code 36.
     */
    @Override
    public Vector<AccountEntry> getExpensesForLandlord(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,36
        PropertyBag pb = new PropertyBag(1, 36);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getLandlordSorted(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,37
        PropertyBag pb = new PropertyBag(1, 37);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getIncomeByLandlordBuilding(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,38
        PropertyBag pb = new PropertyBag(1, 38);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getIncomeBetween(LocalDate date1, LocalDate date2) {
        // 1,39
        PropertyBag pb = new PropertyBag(1, 39);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * The caller's Comparator object is placed in the request itself, next to the landlord and
     * date keys; this method and getSortedByCategoryType are the only two here that do this. A
     * null comparator is passed on unchanged.
     */
    @Override
    public Vector<AccountEntry> getSortedTransactions(int landlordID, LocalDate date1, LocalDate date2, Comparator<AccountEntry> comparator) {
        // 1,33
        PropertyBag pb = new PropertyBag(1, 33);
        pb.setProperty("accountEntryComparator", comparator);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Compared with getSortedTransactions this adds only categoryType, and compared with
     * getByCategoryType it adds only the comparator. Codes 33, 34 and 35 therefore cover three
     * combinations of the same inputs.
     */
    @Override
    public Vector<AccountEntry> getSortedByCategoryType(int landlordID, LocalDate date1, LocalDate date2, Comparator<AccountEntry> comparator, int categoryType) {
        // 1,35
        PropertyBag pb = new PropertyBag(1, 35);
        pb.setProperty("categoryType", categoryType);
        pb.setProperty("accountEntryComparator", comparator);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Codes 40 to 46 are all date-only queries with the same two keys, and they differ by code
     * alone.
     */
    @Override
    public Vector<AccountEntry> getBuildingEntriesSorted(LocalDate date1, LocalDate date2) {
        // 1,40
        PropertyBag pb = new PropertyBag(1, 40);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getTenantEntriesSorted(LocalDate date1, LocalDate date2) {
        // 1,41
        PropertyBag pb = new PropertyBag(1, 41);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getAccountEntries(LocalDate date1, LocalDate date2) {
        // 1,42
        PropertyBag pb = new PropertyBag(1, 42);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpensesByTenant(LocalDate date1, LocalDate date2) {
        // 1,43
        PropertyBag pb = new PropertyBag(1, 43);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpensesByAccount(LocalDate date1, LocalDate date2) {
        // 1,44
        PropertyBag pb = new PropertyBag(1, 44);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();

    }
    @Override
    public Vector<AccountEntry> getIncomeByTenant(LocalDate date1, LocalDate date2) {
        // 1,45
        PropertyBag pb = new PropertyBag(1, 45);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getIncomeByAccount(LocalDate date1, LocalDate date2) {
        // 1,46
        PropertyBag pb = new PropertyBag(1, 46);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Sends the landlord and date keys under code 47, the start of the 47 to 51 run.
     */
    @Override
    public Vector<AccountEntry> getByLandlordDetailed(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,47
        PropertyBag pb = new PropertyBag(1, 47);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * The only request here that carries both buildingID and landlordID; with categoryType and the
     * two dates it holds five named values.
     */
    @Override
    public Vector<AccountEntry> getByBuildingLandlordType(int buildingID, int landlordID, LocalDate date1, LocalDate date2, int categoryType) {
        // 1,48
        PropertyBag pb = new PropertyBag(1, 48);
        pb.setProperty("buildingID", buildingID);
        pb.setProperty("categoryType", categoryType);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Uses code 5, outside the 47 to 51 run of landlord range queries, though it sends the same
     * three keys.
     */
    @Override
    public Vector<AccountEntry> getByLandlordSorted(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,5
        PropertyBag pb = new PropertyBag(1, 5);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getByLandlordWithBuilding(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,49
        PropertyBag pb = new PropertyBag(1, 49);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Code 50 and the next method's 51 send the same keys as getIncomeByLandlord and
     * getExpensesByLandlord, under different codes.
     */
    @Override
    public Vector<AccountEntry> getIncomeByLandlordSorted(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,50
        PropertyBag pb = new PropertyBag(1, 50);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpensesByLandlordSorted(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,51
        PropertyBag pb = new PropertyBag(1, 51);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * propertyID is sent as buildingID.
     */
    @Override
    public Vector<AccountEntry> getByBuildingInRange(int propertyID, LocalDate date1, LocalDate date2) {
        // 1,10
        PropertyBag pb = new PropertyBag(1, 10);
        pb.setProperty("buildingID", propertyID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Codes 8, 53 and 55 send identical tenantID, startDate and endDate values, and so does 66 in
     * getByTenantDueBetween.
     */
    @Override
    public Vector<AccountEntry> getByTenantInRange(int tenantID, LocalDate date1, LocalDate date2) {
        // 1,8
        PropertyBag pb = new PropertyBag(1, 8);
        pb.setProperty("tenantID", tenantID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * unitID is sent under accountID, as in 54 and 56, while getByUnitInRange (12) sends its ID
     * under unitID.
     */
    @Override
    public Vector<AccountEntry> getByAccountInRange(int unitID, LocalDate date1, LocalDate date2) {
        // 1,52
        PropertyBag pb = new PropertyBag(1, 52);
        pb.setProperty("accountID", unitID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getIncomeByTenantInRange(int tenantID, LocalDate date1, LocalDate date2) {
        // 1,53
        PropertyBag pb = new PropertyBag(1, 53);
        pb.setProperty("tenantID", tenantID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getIncomeByAccountInRange(int unitID, LocalDate date1, LocalDate date2) {
        // 1,54
        PropertyBag pb = new PropertyBag(1, 54);
        pb.setProperty("accountID", unitID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpensesByTenantInRange(int tenantID, LocalDate date1, LocalDate date2) {
        // 1,55
        PropertyBag pb = new PropertyBag(1, 55);
        pb.setProperty("tenantID", tenantID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getExpensesByAccountInRange(int unitID, LocalDate date1, LocalDate date2) {
        // 1,56
        PropertyBag pb = new PropertyBag(1, 56);
        pb.setProperty("accountID", unitID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getByUnitInRange(int unitID, LocalDate date1, LocalDate date2) {
        // 1,12
        PropertyBag pb = new PropertyBag(1, 12);
        pb.setProperty("unitID", unitID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Sends only buildingID and the two dates. getSortedByUnit (58) sends the same keys.
     */
    @Override
    public Vector<AccountEntry> getIncomeByUnitAndBuilding(int propertyID, LocalDate date1, LocalDate date2) {
        // 1,57
        PropertyBag pb = new PropertyBag(1, 57);
        pb.setProperty("buildingID", propertyID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getSortedByUnit(int propertyID, LocalDate date1, LocalDate date2) {
        // 1,58
        PropertyBag pb = new PropertyBag(1, 58);
        pb.setProperty("buildingID", propertyID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }

    @Override
    public Vector<AccountEntry> getTransactionList() {
        // 1,59
        return (Vector<AccountEntry>) ServerConnection.sendRequest(new PropertyBag(1, 59)).getValue();
    }
    /**
     * The entry travels as the constructor value, and the method returns the reply's value, not
     * its argument.
     */
    @Override
    public AccountEntry saveTransaction(AccountEntry accountEntry) {
        // 1,60
        return (AccountEntry) ServerConnection.sendRequest(new PropertyBag(1, 60, accountEntry)).getValue();
    }
    /**
     * Both entries go in one request, under the keys accountEntry and partialPaymentAccountEntry,
     * instead of two separate saveTransaction calls. Only one AccountEntry comes back.
     */
    @Override
    public AccountEntry savePartialPayment(AccountEntry accountEntry, AccountEntry partialAccountEntry) {
        // 1,61
        PropertyBag pb = new PropertyBag(1, 61);
        pb.setProperty("accountEntry", accountEntry);
        pb.setProperty("partialPaymentAccountEntry", partialAccountEntry);
        return (AccountEntry) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * The reply is never read, so any value it carries is dropped; a failure reaches the caller
     * only if sendRequest itself throws.
     */
    @Override
    public void deleteTransaction(int accountEntry) {
        // 1,62
        ServerConnection.sendRequest(new PropertyBag(1, 62, accountEntry));
    }
    /**
     * The whole id array is the single constructor value. An empty array is still sent, since
     * nothing is checked here, and as with deleteTransaction the reply is ignored.
     */
    @Override
    public void deleteTransactions(int[] accountArray) {
        // 1,63
        ServerConnection.sendRequest(new PropertyBag(1, 63, accountArray));
    }
    /**
     * The cast to AccountEntry is checked, so a reply value of another type throws here.
     */
    @Override
    public AccountEntry getTransactionById(int id) {
        // 1,64
        return (AccountEntry) ServerConnection.sendRequest(new PropertyBag(1, 64, id)).getValue();
    }
    @Override
    public Vector<AccountEntry> getByTenantDueBetween(int vendorID, LocalDate date1, LocalDate date2) {
        // 1,66
        PropertyBag pb = new PropertyBag(1, 66);
        pb.setProperty("tenantID", vendorID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Date-only, with the same two keys as the 40 to 46 run.
     */
    @Override
    public Vector<AccountEntry> getAllByDueDate(LocalDate date1, LocalDate date2) {
        // 1,67
        PropertyBag pb = new PropertyBag(1, 67);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    @Override
    public Vector<AccountEntry> getVendorEntries(LocalDate date1, LocalDate date2) {
        // 1,68
        PropertyBag pb = new PropertyBag(1, 68);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
    /**
     * Adds only landlordID to getVendorEntries' keys, under the next code, 69.
     */
    @Override
    public Vector<AccountEntry> getVendorEntriesForLandlord(int landlordID, LocalDate date1, LocalDate date2) {
        // 1,69
        PropertyBag pb = new PropertyBag(1, 69);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", date1);
        pb.setProperty("endDate", date2);
        return (Vector<AccountEntry>) ServerConnection.sendRequest(pb).getValue();
    }
}
