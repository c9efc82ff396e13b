/*
 * Serves payment methods by passing each call to AccountDataService2. Each PaymentMethod argument
 * is first converted to the PaymentType that service takes, and results come back unchanged,
 * except that getSchedules copies the list into a new Vector that callers can change without
 * affecting the source collection.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentMethod;
import com.drarara.core.data.accountdata.PaymentType;

import java.util.Vector;

/**
 * Static store behind AccountServiceImpl: forwards to AccountDataService2, which holds the
 * connection handling; PaymentType is the stored PaymentMethod.
 */
public class AccountStore2 {

    public static Vector<PaymentMethod> getSchedules() {
        return new Vector<PaymentMethod>(AccountDataService2.getAll());
    }

    public static PaymentMethod getSchedule(int scheduleId) {
        return AccountDataService2.getById(scheduleId);
    }

    public static PaymentMethod saveSchedule(PaymentMethod schedule) {
        return AccountDataService2.insert(toType(schedule));
    }

    public static boolean removeSchedule(PaymentMethod schedule) {
        return AccountDataService2.deleteIfUnused(toType(schedule));
    }

    public static void updateSchedule(PaymentMethod schedule) {
        AccountDataService2.forceDelete(toType(schedule));
    }

    public static int getScheduleCount() {
        return AccountDataService2.getCheckPaymentTypeId();
    }

    /**
     * A PaymentType argument is passed on as the same object; any other method is rebuilt from its
     * name and description, with RecordState.copy carrying over its record state.
     */
    private static PaymentType toType(PaymentMethod method) {
        if (method instanceof PaymentType) {
            return (PaymentType) method;
        }
        PaymentType type = new PaymentType(method.getName(), method.getDescription());
        RecordState.copy(method, type);
        return type;
    }
}
