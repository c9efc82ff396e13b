package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * AutomationProcessor that hands each Automation to AutomationOperations and returns what it gets back.
 */
public class AutomationProcessorImpl implements AutomationProcessor
{
  @Override
  public Automation runAutomation(Automation automation){
    return AutomationOperations.load(automation);
  }

  @Override
  public Automation scheduleAutomation(Automation automation){
    return AutomationOperations.save(automation);
  }
}
