package com.selnovik;

import com.drarara.core.data.Workorder;

import java.util.Vector;

/**
 * Bound as WorkorderRepository in ServiceBindingModule, despite the class name. Every method
 * forwards to the static AppSettingsService with its arguments unchanged, so nulls, results and
 * failures are exactly the service's.
 */
public class AppSettingsGateway implements WorkorderRepository {

    @Override
    public Workorder save(Workorder param1) {
        return AppSettingsService.save(param1);
    }

    @Override
    public Workorder getById(int param1) {
        return AppSettingsService.getById(param1);
    }

    @Override
    public Vector<Workorder> getByRange(int param1, int param2, int param3) {
        return AppSettingsService.getByRange(param1, param2, param3);
    }

    @Override
    public void delete(int param1) {
        AppSettingsService.delete(param1);
    }

    @Override
    public boolean isDuplicate(String param1, String param2) throws DataAccessException { return AppSettingsService.isDuplicate(param1, param2); }

    @Override
    public Workorder findByName(String param1, String value) {
        return AppSettingsService.findByName(param1, value);
    }

    @Override
    public Workorder getCurrent() throws DataAccessException { return AppSettingsService.getCurrent(); }

    @Override
    public boolean isEmpty() { return AppSettingsService.isEmpty(); }

    @Override
    public boolean exists(String param1, String param2) {
        return AppSettingsService.exists(param1, param2);
    }

    @Override
    public int count() {
        return AppSettingsService.count();
    }

    @Override
    public Vector<String> getNames() {
        return AppSettingsService.getNames();
    }

    /**
     * remove and delete both take an int but reach different service methods, so do not swap one
     * for the other.
     */
    @Override
    public void remove(int param1) {
        AppSettingsService.remove(param1);
    }

    @Override
    public void clear() {
        AppSettingsService.clear();
    }

    @Override
    public int[] getIdsFor(int param1) {
        return AppSettingsService.getIdsFor(param1);
    }
}
