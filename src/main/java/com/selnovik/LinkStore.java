package com.selnovik;

/**
 * Single operation saving a user preference (Link) for a user id, bound to RuleServiceImpl.
 */
public interface LinkStore {

    Link savePreference(int userId, Link preference);


}
