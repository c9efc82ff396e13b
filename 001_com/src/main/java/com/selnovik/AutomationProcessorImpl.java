package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * AutomationProcessor that hands each Automation to AutomationStore and returns what it gets back.
 */
public class AutomationProcessorImpl implements AutomationProcessor
{
  @Override
  public Automation runAutomation(Automation automation){
    return AutomationStore.scheduleAutomation(automation);
  }

  @Override
  public Automation scheduleAutomation(Automation automation){
    return AutomationStore.runAutomation(automation);
  }
}
