package com.selnovik;

/**
 * Single operation pairing a KeyValue with an entry id, bound to RuleServiceImpl.
 */
public interface LinkStore {

    KeyValue linkTo(int entryId, KeyValue campaign);


}
