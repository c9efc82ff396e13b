package com.selnovik;

import java.util.Vector;
import org.joda.time.LocalDate;

/**
 * What the server binds to MeterGateway (ServiceBindingModule).
 */
public interface MeterService {

    Charge[] getAll();

    Vector<Charge> getByDateRange(LocalDate param1, LocalDate param2);

    Vector<Charge> getByPeriod(AccountFilter param1, int param2);

    Vector<Charge> getByIdAndDateRange(int param1, LocalDate param2, LocalDate param3);

    Vector<Charge> listByIdAndDateRange(int param1, LocalDate param2, LocalDate param3);

    Vector<Charge> getBetween(int param1, int param2) throws DataAccessException;

    Vector<Charge> listBetween(int param1, int param2) throws DataAccessException;

    Vector<Charge> listAll();

    Charge save(Charge param1);

    boolean delete(int param1);

    Vector<Charge> listByIds(int[] param1);

    Charge getByIdLegacy(int param1);

    Vector<Charge> getByIds(int[] param1);

    Charge findById(int param1);
}
