package com.selnovik;

import com.drarara.core.data.automation.Automation;

/**
 * AutomationProcessor that hands each Automation to AutomationOperations and returns what it gets back.
 * It is the desktop's AutomationSource too: insert saves (request 60 code 0), update loads the stored
 * copy (request 60 code 1).
 */
public class AutomationProcessorImpl implements AutomationProcessor, AutomationSource
{
  @Override
  public Automation runAutomation(Automation automation){
    return AutomationOperations.load(automation);
  }

  @Override
  public Automation scheduleAutomation(Automation automation){
    return AutomationOperations.save(automation);
  }

  @Override
  public Automation insert(Automation automation){
    return scheduleAutomation(automation);
  }

  @Override
  public Automation update(Automation automation){
    return runAutomation(automation);
  }
}
