/*
 * Shows the editor for whichever automation is selected, one card per automation in a scrolling
 * card panel, and routes save, add and update requests to that editor. Editors come from
 * AutomationRegistry, keyed by the automation's class name, which also serves as the card name.
 * showAutomation must run before validation, save, add or update, since it is what sets
 * currentEditor. Add and update hand the editor's automation to an AutomationSource from the
 * service locator and put the returned copy back into the editor.
 */
package com.selnovik;

import com.drarara.core.data.automation.Automation;
import com.drarara.core.data.automation.AutomationManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutomationEntryPanel extends JPanel
{
  private static Logger log = LoggerFactory.getLogger(AutomationEntryPanel.class);

  private Automation automation;
  private JPanel cardPanel = new JPanel();
  private CardLayout cardLayout = new CardLayout();
  private AutomationEditor currentEditor;
  
  public AutomationEntryPanel(AutomationTab automationTab)
  {
    setLayout(new BorderLayout(0, 0));
    setBackground(UiColors.BACKGROUND);

    cardPanel.setLayout(cardLayout);
    cardPanel.setBackground(UiColors.BACKGROUND);
  
    loadEditors(automationTab);
    
    JScrollPane scrollPane = new JScrollPane(cardPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setBorder(null);
    scrollPane.setViewportBorder(null);
    add(scrollPane);
  }
  
  
  
  private void loadEditors(AutomationTab automationTab) {
    // Builds one card for each automation the manager holds, giving each editor the tab as its
    // context.
    for (Automation automation : AutomationManager.getInstance().getAutomations()) {
      String className = automation.getClass().getName();
      AutomationEditor handler = AutomationRegistry.getInstance().getHandler(automation.getClass().getName());
      handler.setContext(automationTab);
      cardPanel.add(className, handler);
    }
  }

  public boolean validateInput()
  {
    // commitFields runs before the error check so the editor's current values are checked. This
    // needs currentEditor, which only showAutomation sets.
    currentEditor.commitFields();
    String error = getValidationError();
    // A null or blank message means the input is valid.
    if (TextUtils.isNotBlank(error)) {
      MessageDialogs.showValidationMessage(error);
      return false;
    }

    return true;
  }

  private String getValidationError() {
    return currentEditor.getValidationError();
  }

  public Automation getAutomation()
  {
    return automation;
  }

  public void save()
  {
    // A validation failure stops the save once its dialog has been shown.
    if (!validateInput()) return;
    
    currentEditor.saveAutomation();
  }

  public void addAutomation() {
    if (!validateInput()) return;
    Automation automation = currentEditor.getAutomation();
    AutomationSource source = ServiceLocator.getInjector().getInstance(AutomationSource.class);
    Automation persistedAutomation = source.insert(automation);
    // From here on the editor shows the automation returned by insert, not the one it built.
    currentEditor.setAutomation(persistedAutomation);
  }


  
  public void updateAutomation() {
    // Does nothing while this panel is hidden, and unlike addAutomation it runs no validation.
    if (!isVisible()) return;
    Automation automation = currentEditor.getAutomation();
    AutomationSource source = ServiceLocator.getInjector().getInstance(AutomationSource.class);
    Automation persistedAutomation = source.update(automation);
    currentEditor.setAutomation(persistedAutomation);
  }
  
  
  public void showAutomation(Automation automation)
  {
    this.automation = automation;
    
    cardLayout.show(cardPanel, automation.getClass().getName());
    currentEditor = AutomationRegistry.getInstance().getHandler(automation.getClass().getName());
    currentEditor.setAutomation(automation);
  }
}
