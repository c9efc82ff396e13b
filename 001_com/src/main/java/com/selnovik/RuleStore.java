package com.selnovik;

import java.util.Vector;

/**
 * Rules are PageInfo objects. The two reads declare CodedException, while saving and deleting do
 * not.
 */
public interface RuleStore {

    /**
     * Get array of all rules
     */
    public PageInfo[] getRuleArray() throws CodedException;

    /**
     * Get all rules as a Vector
     */
    public Vector<PageInfo> getRules() throws CodedException;

    /**
     * Save a rule
     */
    public PageInfo saveRule(PageInfo rule);

    /**
     * Delete a rule
     */
    public void deleteRule(int ruleId);
}
