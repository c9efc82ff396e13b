package com.selnovik;

import java.util.Vector;

import com.drarara.core.data.accountdata.PaymentType;

/**
 * Stores and lists the payment types (paymentType table). The entry screens call the short names;
 * they lead to the operations an implementation (RecordRemoteService) provides.
 */
public interface PaymentTypeService {

    Vector<PaymentType> getAllRecords();

    PaymentType getRecord(int id);

    PaymentType saveRecord(PaymentType record);

    boolean deleteRecord(PaymentType record);

    void updateRecord(PaymentType record);

    int getRecordCount();

    default Vector<PaymentType> getPaymentTypes() {
        return getAllRecords();
    }

    default PaymentType getPaymentType(int id) {
        return getRecord(id);
    }

    default PaymentType save(PaymentType record) {
        return saveRecord(record);
    }

    /**
     * The ID of the Check payment type, or -1 when there is none.
     */
    default int getCurrentId() {
        for (PaymentType type : getAllRecords()) {
            if (type.isCheck())
                return type.getID();
        }
        return -1;
    }
}
