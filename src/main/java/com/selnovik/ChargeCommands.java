package com.selnovik;

/**
 * Writes of suggested work orders, and the runs that suggest them from their schedules.
 */
public interface ChargeCommands {
    void saveRecord(SuggestedWorkorder charge);

    void updateRecord(SuggestedWorkorder charge);

    void deleteRecord(SuggestedWorkorder charge) throws CodedException;

    void saveContract(StatusCallback reservation);

    void saveContractWith(StatusCallback charge, Record reservation);
}
