package com.selnovik;

/**
 * Stateless adapter for ChargeCommands over WorkorderScheduler; the callbacks are passed on as
 * progress listeners. It is also the desktop's BillWriter, the suggested work order writes of the
 * Workorders screen (the client sends these as request 57).
 */
public class ChargeFacade implements ChargeCommands, BillWriter {
    @Override
    public void saveRecord(SuggestedWorkorder charge) {
        WorkorderScheduler.saveWorkorder(charge);
    }

    @Override
    public void updateRecord(SuggestedWorkorder charge) {
        WorkorderScheduler.postWorkorder(charge);
    }

    @Override
    public void deleteRecord(SuggestedWorkorder charge) throws CodedException {
        WorkorderScheduler.deleteWorkorder(charge);
    }

    @Override
    public void saveContract(StatusCallback reservation) {
        WorkorderScheduler.processWorkorders(new StatusCallbackProgress(reservation));
    }

    @Override
    public void saveContractWith(StatusCallback charge, Record reservation) {
        WorkorderScheduler.processWorkorder(new StatusCallbackProgress(charge), reservation);
    }

    @Override
    public void addWorkorder(SuggestedWorkorder reminder) {
        saveRecord(reminder);
    }

    @Override
    public void updateWorkorder(SuggestedWorkorder reminder) {
        updateRecord(reminder);
    }

    @Override
    public void removeWorkorder(SuggestedWorkorder reminder) {
        WorkorderScheduler.deleteWorkorder(reminder);
    }

    @Override
    public void writeAll(ProgressListener listener) {
        WorkorderScheduler.processWorkorders(listener);
    }

    @Override
    public void writeRecord(ProgressListener listener, Record scheduledRecord) {
        WorkorderScheduler.processWorkorder(listener, scheduledRecord);
    }
}
