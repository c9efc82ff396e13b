/*
 * Contract for NumberedTask records: load by id as an array or a Vector, save a list, and remove
 * or find by id.
 */
package com.selnovik;

import java.util.Vector;

public interface RecordSource {
    NumberedTask[] loadArray(int id);

    Vector<NumberedTask> loadList(int id);

    void saveList(Vector<NumberedTask> notes) throws CodedException;

    void removeRecord(int id);

    NumberedTask findRecord(int id);
}
