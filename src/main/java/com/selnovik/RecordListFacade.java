package com.selnovik;

import java.util.Vector;

/**
 * Stateless adapter. Each RecordSource call goes to the static RecordListDao method of the same
 * name, with its arguments unchanged. It is also the desktop's BillStore and ReportSectionSource,
 * the suggested work orders of the Workorders screen (the client reads these as request 59), read
 * through BookingService.
 */
public class RecordListFacade implements RecordSource, BillStore, ReportSectionSource {
    @Override
    public NumberedTask[] loadArray(int ownerId) {
        return RecordListDao.loadArray(ownerId);
    }

    @Override
    public Vector<NumberedTask> loadList(int ownerId) {
        return RecordListDao.loadList(ownerId);
    }

    /**
     * A CodedException thrown by the DAO reaches the caller unchanged.
     */
    @Override
    public void saveList(Vector<NumberedTask> entries) throws CodedException {
        RecordListDao.saveList(entries);
    }

    @Override
    public void removeRecord(int recordId) {
        RecordListDao.removeRecord(recordId);
    }

    @Override
    public NumberedTask findRecord(int recordId) {
        return RecordListDao.findRecord(recordId);
    }

    @Override
    public SuggestedWorkorder[] getBills(int ledgerId) {
        return BookingService.getByParent(ledgerId);
    }

    @Override
    public Vector<SuggestedWorkorder> getBillList(int ledgerId) {
        return BookingService.listByParent(ledgerId);
    }

    @Override
    public void saveBills(Vector<SuggestedWorkorder> bills) {
        BookingService.saveAll(bills);
    }

    @Override
    public void deleteBill(int id) {
        BookingService.deleteById(id);
    }

    @Override
    public SuggestedWorkorder getBill(int id) {
        return BookingService.getById(id);
    }

    @Override
    public SuggestedWorkorder[] getSuggestedWorkorders(int id) {
        return getBills(id);
    }
}
