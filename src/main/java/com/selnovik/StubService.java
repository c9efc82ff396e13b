/*
 * Implements each of its three load methods by throwing InvalidStateException with a support
 * message, so any call fails at once.
 */
package com.selnovik;

public class StubService implements StubApi{
    @Override
    public void load(int id) {
        // Each message carries a different code, so a report shows which method was called.
        throw new InvalidStateException("0902130355pm - Please contact SelnoVik Support");
    }

    @Override
    public void loadAll() {
        throw new InvalidStateException("1002130334pm - Please contact SelnoVik Support");
    }

    @Override
    public void loadByIds(int[] ids) {
        throw new InvalidStateException("1002131012pm - Please contact SelnoVik Support");
    }
}
