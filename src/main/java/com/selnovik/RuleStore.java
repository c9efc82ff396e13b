package com.selnovik;

import java.util.Vector;

/**
 * Rules are the suggested invoices (SuggestedInvoice objects) the schedules produce. The two
 * reads declare CodedException, while saving and deleting do not.
 */
public interface RuleStore {

    /**
     * Get array of all rules
     */
    public SuggestedInvoice[] getRuleArray() throws CodedException;

    /**
     * Get all rules as a Vector
     */
    public Vector<SuggestedInvoice> getRules() throws CodedException;

    /**
     * Save a rule
     */
    public SuggestedInvoice saveRule(SuggestedInvoice rule);

    /**
     * Delete a rule
     */
    public void deleteRule(int ruleId);
}
