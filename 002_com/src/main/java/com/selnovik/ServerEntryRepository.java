package com.selnovik;

import java.util.Vector;
import org.joda.time.LocalDate;

/**
 * What the server binds to InvoiceGateway (ServiceBindingModule): the work order charges the
 * client's ServiceRequestGateway asks for (request 27).
 */
public interface ServerEntryRepository {

    Charge[] loadAllEntries();

    Vector<Charge> listAllEntries();

    Vector<Charge> listEntriesBetween(LocalDate param1, LocalDate param2);

    Vector<Charge> listAccountEntriesBetween(int param1, LocalDate param2, LocalDate param3);

    Vector<Charge> listEntriesByRange(LocalDate param1, LocalDate param2);

    Vector<Charge> listAccountEntriesByRange(int param1, LocalDate param2, LocalDate param3);

    Vector<Charge> listAccountEntriesOfType(int param1, LocalDate param2, LocalDate param3);

    Vector<Charge> listAccountEntriesWithin(int param1, LocalDate param2, LocalDate param3);

    Vector<Charge> listAccountEntriesFrom(int param1, LocalDate param2, LocalDate param3);

    Vector<Charge> listEntriesInRange(LocalDate param1, LocalDate param2);

    Vector<Charge> listEntriesWithin(LocalDate param1, LocalDate param2);

    Vector<Charge> searchEntries(CheckFilter param1, int param2, int param3, int param4, int param5, int param6);

    Charge[] loadEntriesFor(int param1, int param2);

    Charge[] loadEntriesPage(int param1, int param2);

    Charge[] loadEntriesSummary(int param1, int param2);

    Charge[] loadEntriesRange(int param1, int param2);

    Vector<Charge> listEntriesFor(int param1);

    Charge saveEntry(Charge param1);

    boolean hasEntry(int param1);

    Charge postEntry(int param1);

    Charge loadEntry(int param1);

    Vector<Charge> listEntriesByIds(int[] param1);
}
