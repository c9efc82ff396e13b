/*
 * Top-level automation context with an entry card and a list card, plus the AutomationListPanel
 * button bar built in createButtonPanel. It switches cards, keeps the button bar's layout and
 * state in step, and forwards add and save requests to the entry panel.
 */
package com.selnovik;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;

public class AutomationTab extends UiContext {
  private static Logger log = LoggerFactory.getLogger(AutomationTab.class);

  /**
   * Assigned only in createButtonPanel, so every method here that touches listPanel depends on
   * that having run.
   */
  private AutomationListPanel listPanel;
  private AutomationEntryPanel entryPanel = new AutomationEntryPanel(this);
  private AutomationListPanel2 listCard = new AutomationListPanel2(this);
  
  public static final String ENTRY_CARD = "AutomationEntry";
  public static final String LIST_CARD = "AutomationList";
  
  public AutomationTab(LandlordWindow container) {
    super("automation", container);
    addCard(entryPanel, ENTRY_CARD);
    addCard(listCard, LIST_CARD);
    showCard(LIST_CARD);
  }

  /**
   * The argument is ignored; the single entry panel is always returned.
   */
  public AutomationEntryPanel getEntryPanel(String s) {
    return entryPanel;
  }

  @Override
  public JPanel createButtonPanel() {
    listPanel = new AutomationListPanel(this);
    return listPanel;
  }

  public boolean trySave()
  {
    // Returns false at once while the entry card shows; otherwise the result comes from
    // listCard.viewSelectedAutomation.
    if (getCurrentCard() instanceof AutomationEntryPanel) return false;
    listPanel.rebuildLayout();
    listPanel.setContextText(AutomationListPanel.AUTOMATIONS_TITLE);
    return listCard.viewSelectedAutomation();
  }

  @Override
  public void onSaved()
  {
    listPanel.markSaved();
  }
  
  @Override
  public void beginEditing() {
    listPanel.setEditingState();
  }

  @Override
  public void switchToCard(String cardName)
  {
    showCard(cardName);
    listPanel.rebuildLayout();
  }
  
  protected boolean isEntryShowing() {
    return getCurrentCard() instanceof AutomationEntryPanel;
  }
  
  protected boolean isListShowing() {
    return getCurrentCard() instanceof AutomationListPanel2;
  }

  public void showList() {
    listPanel.setViewingState();
    listPanel.setContextText(AutomationListPanel.AUTOMATIONS_TITLE);
  }
  
  protected void addAutomation() {
    entryPanel.addAutomation();
  }

  protected void saveAutomation() {
    entryPanel.save();
  }

  @Override
  public void refreshView() {
    // Skipped entirely while SharedFlags.active is set; otherwise the entry card updates its
    // automation or the list card refreshes.
    if (SharedFlags.active) return;
    listPanel.rebuildLayout();
    if (getCurrentCard() instanceof AutomationEntryPanel) {
      entryPanel.updateAutomation();
    } else {
      listCard.refresh();
    }
  }
  
  @Override
  public void returnToList(boolean refresh) {
    listPanel.rebuildLayout();
    listPanel.setListState();
    showCard(LIST_CARD);
  }

}
