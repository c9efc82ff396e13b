/*
 * Builds the accounting list page and keeps its four filters, the list and the user settings in
 * step. The constructor only lays out the panels and does not attach filterListener. loadFilters
 * must run to fill the category and account lists, restore the saved choices and load the list and
 * tabs, and it attaches the listener at its end. From then on, a change in any filter control runs
 * applyFilters(true), which pushes all four choices to the summary panel, reloads it and saves
 * them. The remaining public methods pass straight to the summary panel or the tabs.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The accounting list page: the entries list on top, the suggested and scheduled entries, the
 * accounts and the colour codes in tabs below, the filter bar on the north side. Filter choices
 * are kept as user settings under the accountingFilter keys.
 */
public class AccountingPanel extends JPanel
{
   /**
    * Each setting value is stored as a decimal string: the range code, the type index, the
    * category ID and the account ID.
    */
   private static final String DATE_RANGE_KEY = "accountingFilter.dateRange";
   private static final String TYPE_KEY = "accountingFilter.type";
   private static final String CATEGORY_KEY = "accountingFilter.category";
   private static final String ACCOUNT_KEY = "accountingFilter.account";
   private AccountEntryPanel2 summaryPanel;
   private AccountingEntryTabbedPane suggestedPanel;
   private ScheduledEntriesTabbedPanel scheduledPanel;
   private AccountsPanel accountsPanel;
   private ColorCodeTabbedComponent colorCodesPanel;
   JTabbedPane tabbedPane = new JTabbedPane();
   EnumComboBox dateRangeCombo = new EnumComboBox(DateRangeConstants.RANGE_OPTIONS);
   JComboBox<String> typeCombo = new JComboBox<String>(EntryFilterConstants.FILTER_NAMES);
   CategoryComboBox categoryCombo = new CategoryComboBox();
   AccountSelectorPanel accountCombo = new AccountSelectorPanel(null, AccountSelectorPanel.SELECT_ACCOUNT, false, false);
   /**
    * One shared listener instance, so setFilterListener can remove it by identity from each
    * control; a fresh lambda would not match the one already registered.
    */
   private ActionListener filterListener = e -> applyFilters(true);

   public AccountingPanel(AccountingWorkArea context)
   {
      summaryPanel = new AccountEntryPanel2(context);
      suggestedPanel = new AccountingEntryTabbedPane(context);
      scheduledPanel = new ScheduledEntriesTabbedPanel(context);
      accountsPanel = new AccountsPanel(context);
      colorCodesPanel = new ColorCodeTabbedComponent(context);
      tabbedPane.addTab("Suggested Entries", suggestedPanel);
      tabbedPane.addTab("Scheduled Entries", scheduledPanel);
      tabbedPane.addTab("Accounts", accountsPanel);
      tabbedPane.addTab("Color Codes", colorCodesPanel);

      // The list grows from 40px; the tabs below keep a fixed 245px, as on the receipts page.
      FormLayout layout = new FormLayout("700px:grow", "fill:40px:grow, 10px, 245px");
      PanelBuilder builder = new PanelBuilder(layout);
      CellConstraints cc = new CellConstraints();
      // Row 2 stays empty as the 10px gap between the list and the tabs.
      builder.add(summaryPanel, cc.xy(1, 1));
      builder.add(tabbedPane, cc.xy(1, 3));

      setLayout(new BorderLayout(0, 0));
      builder.getPanel().setBackground(UiColors.BACKGROUND);
      add(builder.getPanel());

      categoryCombo.showActiveOnly();
      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout(FlowLayout.LEFT));
      panel.add(new JLabel("Filters: "));
      panel.add(new JLabel("Date range"));
      panel.add(dateRangeCombo);
      panel.add(new JLabel("Type"));
      panel.add(typeCombo);
      panel.add(new JLabel("Category"));
      panel.add(categoryCombo);
      panel.add(new JLabel("Account"));
      panel.add(accountCombo);
      panel.setBackground(UiColors.BACKGROUND);
      add(panel, BorderLayout.NORTH);
   }

   public AccountEntryPanel2 getSummaryPanel()
   {
      return summaryPanel;
   }

   /**
    * Reloads the category and account lists, restores the saved choices with the filter listener
    * detached, then reloads the list and both tabs.
    */
   public void loadFilters()
   {
      // Detaching first keeps the selections restored below from firing applyFilters(true) once
      // per control, which would reload the list several times and write settings back while they
      // are only half restored.
      setFilterListener(false);
      try {
         categoryCombo.loadCategories();
         accountCombo.loadAccounts();
         // Missing settings fall back to the initial range code, type index 0, and ID -1 for
         // category and account; a stored value that is not a number makes parseInt throw, and the
         // finally block still reattaches the listener.
         dateRangeCombo.selectByCode(Integer.parseInt(UserSession.getUserSettingOr(DATE_RANGE_KEY,
               Integer.toString(DateRangeConstants.INITIAL_RANGE.getCode()))));
         typeCombo.setSelectedIndex(Integer.parseInt(UserSession.getUserSettingOr(TYPE_KEY, "0")));
         categoryCombo.selectById(Integer.parseInt(UserSession.getUserSettingOr(CATEGORY_KEY, "-1")));
         accountCombo.selectAccountById(Integer.parseInt(UserSession.getUserSettingOr(ACCOUNT_KEY, "-1")));
         // Passes false because the choices were just read from the settings, so there is nothing
         // to save.
         applyFilters(false);
         suggestedPanel.refreshTable();
         scheduledPanel.refreshTable();
         accountsPanel.refreshTable();
         colorCodesPanel.refreshTable();
      } finally {
         setFilterListener(true);
      }
   }

   private void setFilterListener(boolean attach)
   {
      // Removing first on both paths keeps each control at a single registration, even if attach
      // is requested twice in a row.
      dateRangeCombo.removeActionListener(filterListener);
      typeCombo.removeActionListener(filterListener);
      categoryCombo.removeActionListener(filterListener);
      accountCombo.removeAccountListener(filterListener);
      if (attach) {
         dateRangeCombo.addActionListener(filterListener);
         typeCombo.addActionListener(filterListener);
         categoryCombo.addActionListener(filterListener);
         accountCombo.addAccountListener(filterListener);
      }
   }

   /**
    * Hands the chosen filters to the list and reloads it; a choice made by the user is also saved.
    */
   private void applyFilters(boolean save)
   {
      // All four filters are set before the single refresh, so the list reloads once with the
      // complete set.
      summaryPanel.setEntryStatus(dateRangeCombo.getSelectedCategory());
      summaryPanel.setFilterIndex(typeCombo.getSelectedIndex());
      summaryPanel.setCategory(categoryCombo.getSelectedCategory());
      summaryPanel.setAccountFilter(accountCombo.getSelectedAccountId());
      summaryPanel.refresh();
      if (save) {
         // The range is saved by its code and the type by its list index, the same forms
         // loadFilters parses back.
         UserSession.setUserSetting(DATE_RANGE_KEY, Integer.toString(dateRangeCombo.getSelectedCategory().getCode()));
         UserSession.setUserSetting(TYPE_KEY, Integer.toString(typeCombo.getSelectedIndex()));
         UserSession.setUserSetting(CATEGORY_KEY, Integer.toString(categoryCombo.getSelectedId()));
         UserSession.setUserSetting(ACCOUNT_KEY, Integer.toString(accountCombo.getSelectedAccountId()));
      }
   }

   /**
    * Prints the entries as listed.
    */
   public void printEntries()
   {
      summaryPanel.exportTable();
   }

   public void createChecks()
   {
      summaryPanel.createChecks();
   }

   public void scheduleEntry(UiContext context)
   {
      summaryPanel.scheduleEntry(context);
   }

   public void copyEntry(UiContext context)
   {
      summaryPanel.copyEntry(context);
   }

   public void createPartialPayment(UiContext context)
   {
      summaryPanel.createPartialPayment(context);
   }

   /**
    * The tabs go back to their tables and the suggested entries are shown.
    */
   public void reset()
   {
      suggestedPanel.setDataMode(false);
      scheduledPanel.setDataMode(false);
      accountsPanel.setDataMode(false);
      colorCodesPanel.setDataMode(false);
      tabbedPane.setSelectedComponent(suggestedPanel);
   }
}
