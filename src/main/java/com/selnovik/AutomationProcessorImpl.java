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
  public Automation loadAutomation(Automation automation){
    return AutomationOperations.load(automation);
  }

  @Override
  public Automation saveAutomation(Automation automation){
    return AutomationOperations.save(automation);
  }

  @Override
  public Automation insert(Automation automation){
    return saveAutomation(automation);
  }

  @Override
  public Automation update(Automation automation){
    return loadAutomation(automation);
  }
}
