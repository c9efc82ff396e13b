/*
 * Button bar for the automation tab: it adds a run button to the inherited context buttons and
 * turns off New and Print. It hands run and save requests to AutomationTab and keeps the context
 * title and list state in step as the user moves between the list and entry cards.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

public class AutomationListPanel extends ContextButtonPanel {
  private static Logger log = LoggerFactory.getLogger(AutomationListPanel.class);
  private AutomationTab automationTab;
  protected static final String LIST_TITLE = "Automations List";
  protected static final String AUTOMATIONS_TITLE = "Automations";
  private JButton runButton;
  
  public AutomationListPanel(AutomationTab automationTab) {
    super(automationTab);
    this.automationTab = automationTab;
    setContextText(LIST_TITLE);
  }

  @Override
  protected boolean isNewAllowed() {
    return false;
  }
  
  @Override
  protected boolean isButtonShown(JButton b) {
    // The run button shows only while the entry card is visible, unless SharedFlags.active is set
    // or there is no tab; every other button is always shown.
    if (SharedFlags.active) return true;
    if (b != runButton) return true;
    if (automationTab == null) return true;
    return automationTab.isEntryShowing();
  }
  
  @Override public void onButtonsReady(Vector<JButton> buttons, UiContext context) {
    runButton = new JButton("run");
    buttons.add(runButton);
    runButton.addActionListener(new AutomationRunListener(this, context));
  }

  final void runAutomation() {
    // When editState is 0 the user must confirm saving first; any answer other than 0 cancels the
    // run, otherwise the panel saves before the tab saves the automation.
    if (editState == 0) {
      UiUtil.restoreCursorIfIdle();
      int answer = MessageDialogs.showConfirmWithCancel("You need to save before running the automation.",
                                                        "Do you wish to save?", "Save", "Do Not Save");

      if (answer != 0) { return; }
      UiUtil.clearBusy();
      save();
    }
    automationTab.saveAutomation();
  }
  

   
  @Override
  public boolean isPrintAllowed() {
    return false;
  }
  
  @Override
  public boolean isSaveAllowed() {
    // Asking this also inserts the current automation through the tab's addAutomation, and it
    // returns true even when validation there fails.
    automationTab.addAutomation();
    return true;
  }
  
  @Override
  public void onNew(ActionEvent e) {
    throw new InvalidStateException("2706140310pm", "New is not available for automations");
  }

  @Override
  public void viewItem() {
    // The item view opens only when trySave succeeds, but the layout is rebuilt either way.
    if (automationTab.trySave()) {
      super.viewItem();
    }
    rebuildLayout();
  }
  

  
  @Override
  public void goToList(boolean refreshData) {
    super.goToList(refreshData);
    automationTab.switchToCard(AutomationTab.LIST_CARD);
    markSaved();
    setListState();
    setContextText(LIST_TITLE);
    automationTab.refreshView();
  }
  
  @Override
  public void onPrint(ActionEvent e) {
    throw new InvalidStateException("2706140311pm", "Print is not available for automations");
  }
}
