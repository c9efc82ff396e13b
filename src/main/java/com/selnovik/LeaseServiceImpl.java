/*
 * Gives CheckLedgerStore callers Check ledger entries through one-line delegations to LeaseStore
 * statics: lookups by id or id array, saves with or without line items, linking to a Transaction,
 * and date-bounded queries using Joda LocalDate.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Transaction;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * CheckLedgerStore over Check entries; each method forwards unchanged to LeaseStore, so results for
 * empty ranges or unknown ids are whatever LeaseStore returns.
 */
public class LeaseServiceImpl implements CheckLedgerStore {

  /**
   * Range, type, page and propertyId reach LeaseStore.searchLedgerEntries in the same order, so
   * paging and the meaning of type are set there.
   */
  @Override
  public List<Check> searchLedgerEntries(DateRange range, int type, int page, int propertyId) {
    return LeaseStore.searchLedgerEntries(range, type, page, propertyId);
  }

  @Override
  public List<Check> getAllLedgerEntries() {
    return LeaseStore.getAllLedgerEntries();
  }

  @Override
  public Check getLedgerEntry(int id) {
    return LeaseStore.getLedgerEntry(id);
  }

  @Override
  public Check saveLedgerEntry(Check e) {
    return LeaseStore.saveLedgerEntry(e);
  }

  @Override
  public Check saveLedgerEntryWithoutLineItems(Check invoiceEntry) {
    return LeaseStore.saveLedgerEntryWithoutLineItems(invoiceEntry);
  }

  @Override
  public void deleteLedgerEntryById(int id) {
    LeaseStore.deleteLedgerEntryById(id);
  }

  @Override
  public List<Check> getLedgerEntriesByIds(int[] ids) {
    return LeaseStore.getLedgerEntriesByIds(ids);
  }

  /**
   * Both the entry and the Transaction go to LeaseStore.linkLedgerEntry, and the returned Check
   * comes from there, not from the argument.
   */
  @Override
  public Check linkLedgerEntry(Check e, Transaction t) {
    return LeaseStore.linkLedgerEntry(e, t);
  }

  @Override
  public List<Check> getGroupLedgerEntries(SearchFilter filter, int[] sel) {
    return LeaseStore.getGroupLedgerEntries(filter, sel);
  }

  /**
   * Takes an account id and a property id ahead of the two dates, in the order
   * LeaseStore.getLedgerEntriesInRange expects.
   */
  @Override
  public List<Check> getLedgerEntriesInRange(int accountId, int propId, LocalDate dateFrom, LocalDate dateTo) {
    return LeaseStore.getLedgerEntriesInRange(accountId, propId, dateFrom, dateTo);
  }

  @Override
  public List<Check> getAccountLedgerEntries(int accountId, LocalDate dateFrom, LocalDate dateTo) {
    return LeaseStore.getAccountLedgerEntries(accountId, dateFrom, dateTo);
  }

  /**
   * Takes an accountId, unlike getUnpostedLedgerEntries, which takes only the two dates.
   */
  @Override
  public List<Check> getAccountUnpostedEntries(int accountId, LocalDate dateFrom, LocalDate dateTo) {
    return LeaseStore.getAccountUnpostedEntries(accountId, dateFrom, dateTo);
  }

  @Override
  public List<Check> getUnpostedLedgerEntries(LocalDate dateFrom, LocalDate dateTo) {
    return LeaseStore.getUnpostedLedgerEntries(dateFrom, dateTo);
  }

  @Override
  public List<Check> getLedgerEntriesBetween(LocalDate dateFrom, LocalDate dateTo) {
    return LeaseStore.getLedgerEntriesBetween(dateFrom, dateTo);
  }
}
