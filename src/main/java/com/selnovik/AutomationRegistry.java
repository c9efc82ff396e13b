package com.selnovik;

import com.drarara.core.data.automation.automations.LandlordPackageAutomation;

import java.util.HashMap;
import java.util.Map;

/**
 * The editor of each automation, keyed by the automation's class name. Each editor is built once,
 * so the card added by AutomationEntryPanel.loadEditors is the editor showAutomation later fills.
 */
public class AutomationRegistry {

  private static final AutomationRegistry INSTANCE = new AutomationRegistry();
  private final Map<String, AutomationEditor> handlers = new HashMap<String, AutomationEditor>();

  private AutomationRegistry() {
    handlers.put(LandlordPackageAutomation.class.getName(), new LandlordPackagePanel());
  }

  public static AutomationRegistry getInstance() {
    return INSTANCE;
  }

  public AutomationEditor getHandler(String className) {
    return handlers.get(className);
  }
}
