package com.selnovik;

/**
 * Stateless adapter for ChargeCommands over WorkorderScheduler; the callbacks are passed on as
 * progress listeners.
 */
public class ChargeFacade implements ChargeCommands {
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
}
