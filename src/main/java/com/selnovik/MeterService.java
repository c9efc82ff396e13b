/*
 * Receipt queries by date range, id, id list, period filter or a pair of ints, plus save and
 * delete by id.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;
import org.joda.time.LocalDate;

/**
 * What the server binds to MeterGateway (ServiceBindingModule).
 */
public interface MeterService {

    Receipt[] getAll();

    Vector<Receipt> getByDateRange(LocalDate param1, LocalDate param2);

    Vector<Receipt> getByPeriod(CheckFilter param1, int param2);

    Vector<Receipt> getByIdAndDateRange(int param1, LocalDate param2, LocalDate param3);

    Vector<Receipt> listByIdAndDateRange(int param1, LocalDate param2, LocalDate param3);

    /**
     * getBetween and listBetween are the only methods here that declare DataAccessException.
     */
    Vector<Receipt> getBetween(int param1, int param2) throws DataAccessException;

    Vector<Receipt> listBetween(int param1, int param2) throws DataAccessException;

    Vector<Receipt> listAll();

    Receipt save(Receipt param1);

    /**
     * Delete reports its outcome as a boolean rather than through an exception.
     */
    boolean delete(int param1);

    Vector<Receipt> listByIds(int[] param1);

    Receipt getByIdLegacy(int param1);

    Vector<Receipt> getByIds(int[] param1);

    Receipt findById(int param1);
}
