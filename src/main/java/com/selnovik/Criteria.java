package com.selnovik;

/**
 * A work order as the server side names it; the same record as Charge. The owner is the user the
 * work order is filed for.
 */
public class Criteria extends Charge {

    public Criteria() {
    }

    public void setOwnerID(int id) {
        setUserID(id);
    }
}
