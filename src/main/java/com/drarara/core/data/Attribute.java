package com.drarara.core.data;

import com.selnovik.Link;

/**
 * A named value kept for a record (attributes table), edited on the attributes tab; the same
 * name/value pair as Link.
 */
public class Attribute extends Link {

    public Attribute() {
    }
}
