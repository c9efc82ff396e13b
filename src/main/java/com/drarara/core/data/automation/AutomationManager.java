/*
 * Eagerly built singleton registry: loading the class creates the one instance, whose constructor
 * adds a LandlordPackageAutomation without calling its setDefatultSettings, so the list starts
 * with that single entry in its initial state. getAutomations returns the internal list itself, so
 * an addition or removal by one caller is seen by every other caller.
 */
package com.drarara.core.data.automation;

import com.drarara.core.data.automation.automations.LandlordPackageAutomation;

import java.util.ArrayList;
import java.util.List;

public class AutomationManager {

    private static final AutomationManager INSTANCE = new AutomationManager();
    private final List<Automation> automations = new ArrayList<>();

    private AutomationManager() {
        loadAutomations();
    }

    public static AutomationManager getInstance() {
        return INSTANCE;
    }

    private void loadAutomations() {
        addAutomation(new LandlordPackageAutomation());
    }

    private void addAutomation(Automation automation) {
        automations.add(automation);
    }

    public List<Automation> getAutomations() {
        return automations;
    }
}
