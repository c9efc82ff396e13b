package com.selnovik;

/**
 * Stateless adapter for ChargeCommands. Every call forwards its arguments, in order, to the static
 * ChargeDao method of the same name.
 */
public class ChargeFacade implements ChargeCommands {
    @Override
    public void saveRecord(NumberedTask charge) {
        ChargeDao.saveRecord(charge);
    }

    @Override
    public void updateRecord(NumberedTask charge) {
        ChargeDao.updateRecord(charge);
    }

    @Override
    public void deleteRecord(NumberedTask charge) throws CodedException {
        ChargeDao.deleteRecord(charge);
    }

    @Override
    public void saveContract(StatusCallback reservation) {
        ChargeDao.saveContract(reservation);
    }

    @Override
    public void saveContractWith(StatusCallback charge, RecurringTask reservation) {
        ChargeDao.saveContractWith(charge, reservation);
    }
}
