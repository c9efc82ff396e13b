package com.selnovik;

import com.drarara.core.data.automation.Automation;
import com.drarara.core.data.automation.AutomationManager;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * List card of the automation tab: every automation AutomationManager knows, by name and
 * description. The header's edit button opens the selected one in the entry card.
 */
public class AutomationListPanel2 extends JPanel {
  private static final String[] COLUMN_NAMES = {"Name", "Description"};

  private AutomationTab automationTab;
  private JTable table = new JTable();

  public AutomationListPanel2(AutomationTab automationTab) {
    this.automationTab = automationTab;
    setLayout(new BorderLayout(0, 0));
    setBackground(UiColors.BACKGROUND);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    add(new JScrollPane(table));
    refresh();
  }

  public void refresh() {
    List<Automation> automations = AutomationManager.getInstance().getAutomations();
    Object[][] rows = new Object[automations.size()][];
    for (int i = 0; i < automations.size(); i++) {
      rows[i] = new Object[] {automations.get(i).getName(), automations.get(i).getDescription()};
    }
    table.setModel(new DefaultTableModel(rows, COLUMN_NAMES) {
      @Override
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    });
  }

  /**
   * Loads the stored settings of the selected automation into the entry card and shows it; false,
   * after an error dialog, when nothing is selected.
   */
  public boolean viewSelectedAutomation() {
    int row = table.getSelectedRow();
    if (row < 0) {
      MessageDialogs.showError("You must first select which item to view", "No Item Selected");
      return false;
    }
    Automation automation = AutomationManager.getInstance().getAutomations().get(row);
    AutomationSource source = ServiceLocator.getInjector().getInstance(AutomationSource.class);
    automationTab.getEntryPanel(AutomationTab.ENTRY_CARD).showAutomation(source.update(automation));
    automationTab.switchToCard(AutomationTab.ENTRY_CARD);
    return true;
  }
}
