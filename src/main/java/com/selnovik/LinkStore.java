package com.selnovik;

/**
 * Single operation saving a user preference (Link) for a user id, bound to RuleServiceImpl.
 */
public interface LinkStore {

    Link linkTo(int entryId, Link campaign);


}
