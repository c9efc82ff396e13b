package com.selnovik;

/**
 * Writes of charges and their contracts.
 */
public interface ChargeCommands {
    void saveRecord(NumberedTask charge);

    void updateRecord(NumberedTask charge);

    void deleteRecord(NumberedTask charge) throws CodedException;

    void saveContract(StatusCallback reservation);

    void saveContractWith(StatusCallback charge, RecurringTask reservation);
}
