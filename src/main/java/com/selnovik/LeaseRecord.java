package com.selnovik;

/**
 * A lease as the server's report queries hand it out: the same record as Lease, with the unit
 * number and a key that sorts leases by building and then unit.
 */
public class LeaseRecord extends Lease {

    public LeaseRecord() {
    }

    public String getUnit() {
        return getUnitNumber();
    }

    public String getSortKey() {
        return getBuildingName() + " " + getUnitNumber();
    }
}
