package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * The desktop's TransactionRepository: each query runs in this process through the static
 * PaymentEntryService, the same call the server makes for the request AccountEntryRemoteService
 * sends.
 */
public class LocalTransactionRepository implements TransactionRepository {

    @Override
    public AccountEntry[] getAllTransactions() {
        return PaymentEntryService.getAll();
    }

    @Override
    public AccountEntry[] getTransactionsFiltered(CheckFilter dateFilter, String filterType, Category filterCategory, int filterNumber) {
        return PaymentEntryService.search(dateFilter, filterType, filterCategory, filterNumber);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByAccount(int accountID) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByAccountInRange(con, accountID, null, null);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    @Override
    public Vector<AccountEntry> getTransactionsByProperty(int propertyID) {
        return PaymentEntryService.getPendingByAccount(propertyID);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByVendor(int vendorID) {
        return PaymentEntryService.getOverdueByAccount(vendorID);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByAccountBetween(int categoryID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getByAccountBetween(categoryID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByPairBetween(int categoryID, int vendorID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getByAccountAndTypeBetween(categoryID, vendorID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByPairRange(int categoryID, int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPendingByAccountAndTypeBetween(categoryID, landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsInRange(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPendingBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsInPeriod(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getOverdueBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByAccountRange(int accountID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPendingByAccountBetween(accountID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByAccountPeriod(int accountID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getOverdueByAccountBetween(accountID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsByCategoryBetween(int peerID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPaidByAccountBetween(peerID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getIncomeBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPartialByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getExpensesBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPaidInFullByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getDepositsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getRefundedByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getWithdrawalsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getVoidedByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransfersBetween(int vendorID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getScheduledByAccountBetween(vendorID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getRefundsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getRecurringByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getChargesBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getCreditsByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getFeesBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getDebitsByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getAdjustmentsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getAdjustmentsByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getPaymentsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getChargesByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getCreditsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getFeesByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getDebitsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getLateByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsBetweenLimited(int landlordID, LocalDate date1, LocalDate date2, int top) {
        return PaymentEntryService.getByAccountBetweenWithStatus(landlordID, date1, date2, top);
    }

    @Override
    public Vector<AccountEntry> getTaxesBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getDepositsByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getInterestBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getWithdrawalsByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getDiscountsBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getTransfersByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsBetweenAll(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getDueBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getSortedTransactions(int landlordID, LocalDate date1, LocalDate date2, Comparator<AccountEntry> comparator) {
        return PaymentEntryService.getByAccountBetweenSorted(landlordID, date1, date2, comparator);
    }

    @Override
    public Vector<AccountEntry> getSortedTransactionsPage(int landlordID, LocalDate date1, LocalDate date2, Comparator<AccountEntry> comparator, int filter) {
        return PaymentEntryService.getByAccountBetweenSortedLimited(landlordID, date1, date2, comparator, filter);
    }

    @Override
    public Vector<AccountEntry> getAllBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPaidBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getLedgerBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPartialBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getJournalBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPaidInFullBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getClosingBalances(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getRefundedBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getPostedBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getVoidedBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getUnpostedBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getScheduledBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getVoidedBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getRecurringBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getReconciledBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getUnreconciledByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionsPagedBy(int buildingID, int landlordID, LocalDate date1, LocalDate date2, int sortField) {
        return PaymentEntryService.getByAccountAndTypeBetweenWithStatus(buildingID, landlordID, date1, date2, sortField);
    }

    @Override
    public Vector<AccountEntry> getPendingBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getArchivedByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getClearedBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getDraftsByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getDisputedBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getSubmittedByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getApprovedBetween(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getApprovedByAccountBetween(landlordID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getRejectedBetween(int propertyID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getRejectedByAccountBetween(propertyID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getScheduledBetween(int tenantID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getCancelledByAccountBetween(tenantID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getRecurringBetween(int unitID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getCompletedByAccountBetween(unitID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getOneTimeBetween(int tenantID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getReceiptsByAccountBetween(tenantID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getManualBetween(int unitID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPaymentsByAccountBetween(unitID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getImportedBetween(int tenantID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getInvoicesByAccountBetween(tenantID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getExportedBetween(int unitID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getBillsByAccountBetween(unitID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getArchivedBetween(int unitID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getRentByAccountBetween(unitID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getDeletedBetween(int propertyID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getDepositsHeldByAccountBetween(propertyID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getDraftBetween(int propertyID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getExpensesByAccountBetween(propertyID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getTransactionList() {
        return PaymentEntryService.getAllAsVector();
    }

    @Override
    public AccountEntry saveTransaction(AccountEntry accountEntry) {
        return PaymentEntryService.save(accountEntry);
    }

    @Override
    public AccountEntry mergeTransactions(AccountEntry accountEntry, AccountEntry partialAccountEntry) {
        return PaymentEntryService.savePartialPayment(accountEntry, partialAccountEntry);
    }

    @Override
    public void deleteTransaction(int accountEntry) {
        PaymentEntryService.delete(accountEntry);
    }

    @Override
    public void deleteTransactions(int[] accountArray) {
        PaymentEntryService.deleteByIds(accountArray);
    }

    @Override
    public AccountEntry getTransactionById(int id) {
        return PaymentEntryService.getById(id);
    }

    @Override
    public Vector<AccountEntry> getLatestBetween(int vendorID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getIncomeByAccountBetween(vendorID, date1, date2);
    }

    @Override
    public Vector<AccountEntry> getNetBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getLedgerBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getBalanceBetween(LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getPaidOutBetween(date1, date2);
    }

    @Override
    public Vector<AccountEntry> getOpeningBalances(int landlordID, LocalDate date1, LocalDate date2) {
        return PaymentEntryService.getTenantChargesByAccountBetween(landlordID, date1, date2);
    }
}
