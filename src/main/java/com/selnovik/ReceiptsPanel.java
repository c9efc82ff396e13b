/*
 * Combines the receipt list above with a tabbed pane of suggested and scheduled receipts below,
 * under a filter bar at the top. ReceiptFilterListener applies the date range and tenant filters
 * to the list and stores them. loadFilters restores the filters from user preferences and
 * refreshes all three views. The offered date ranges and the presence of the scheduled tab both
 * depend on the current user's role, so refreshView rebuilds them. Each change to the combos or
 * tabs is made with the matching listener detached.
 */
package com.selnovik;

import javax.swing.table.TableModel;
import java.io.File;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptsPanel extends JPanel
{
   private static Logger logger = LoggerFactory.getLogger(ReceiptsPanel.class);
   private static final String DATE_RANGE_KEY = "receiptFilter.dateRange";
   private static final String TENANT_KEY = "receiptFilter.tenant";
   private static final String SUGGESTED_TAB_TITLE = "Suggested Receipts";
   private static final String SCHEDULED_TAB_TITLE = "Scheduled Receipts";
   ReceiptListPanel receiptListPanel;
   JTabbedPane tabbedPane = new JTabbedPane();
   private ScheduledReceiptsPanel scheduledPanel;
   private ReceiptTabbedPanel suggestedPanel;
   EnumComboBox dateRangeCombo = new EnumComboBox(DateRangeConstants.RANGE_OPTIONS);
   TenantComboBox tenantCombo = new TenantComboBox(1);
   private ReceiptFilterListener filterListener;
   private TabHighlightListener tabChangeListener;

   public ReceiptsPanel(ReceiptWorkArea context)
   {
      this.receiptListPanel = new ReceiptListPanel(context);
      this.suggestedPanel = new ReceiptTabbedPanel(context);
      this.scheduledPanel = new ScheduledReceiptsPanel(context);
      this.tabChangeListener = new TabHighlightListener();
      this.tabbedPane.addChangeListener(this.tabChangeListener);

      this.tabbedPane.addTab("Suggested Receipts", this.suggestedPanel);
      this.tabbedPane.addTab("Scheduled Receipts", this.scheduledPanel);

      if (AppSettings.useCustomBackground()){
    	  this.tabbedPane.setBackground(UiColors.BACKGROUND);
      }

      // A single column. The list row fills the space and grows from 40px, followed by a 10px gap
      // and a fixed 245px row for the tabs.
      FormLayout layout = new FormLayout("700px:grow", "fill:40px:grow, 10px, 245px");
      PanelBuilder builder = new PanelBuilder(layout);

      CellConstraints cc = new CellConstraints();

      builder.add(this.receiptListPanel, cc.xy(1, 1));
      builder.add(this.tabbedPane, cc.xy(1, 3));

      setLayout(new BorderLayout(0, 0));
      builder.getPanel().setBackground(UiColors.BACKGROUND);
      add(builder.getPanel());

      JPanel panel = new JPanel();
      // FlowLayout alignment 0 is left alignment.
      panel.setLayout(new FlowLayout(0));
      panel.add(new JLabel("Filters: "));
      // The defaults are set before the filter listener is attached below, so they do not trigger
      // a reload or store settings.
      this.dateRangeCombo.setCategory(DateRangeConstants.INITIAL_RANGE);
      this.tenantCombo.setSelectedItem(1);
      panel.add(new JLabel("Date range"));
      panel.add(this.dateRangeCombo);
      panel.add(new JLabel("Tenant"));
      panel.add(this.tenantCombo);
      panel.setBackground(UiColors.BACKGROUND);
      add(panel, "North");

      this.tabbedPane.addChangeListener(new ReceiptTabChangeListener(this, context));

      this.filterListener = new ReceiptFilterListener(this, context);
      this.dateRangeCombo.addActionListener(this.filterListener);
      this.tenantCombo.addActionListener(this.filterListener);
   }

   public void showSuggestedReceipts()
   {
      this.suggestedPanel.setDataMode(false);
      this.scheduledPanel.setDataMode(false);

      this.tabbedPane.setSelectedComponent(this.suggestedPanel);
   }

   public ReceiptListPanel getReceiptListPanel() {
      return this.receiptListPanel;
   }

   public void scheduleReceipt(UiContext uiContext) {
      this.receiptListPanel.scheduleReceipt(uiContext);
   }

   @Override
   public void setVisible(boolean visible)
   {
      // The list panel is shown or hidden along with this panel, and its setVisible reloads the
      // table.
      super.setVisible(visible);

      this.receiptListPanel.setVisible(visible);
   }

   @SneakyThrows
   public void loadFilters()
   {
      // The filter listener stays off while preferences are restored, so the combos can change
      // without reloading or overwriting the stored settings.
      this.dateRangeCombo.removeActionListener(this.filterListener);
      this.tenantCombo.removeActionListener(this.filterListener);
      refreshView();
      try {
         int tenantId = 0;
         UiUtil.clearBusy();

         refreshView();
         // refreshView reattaches the date range listener, so detach it again until finally.
         this.dateRangeCombo.removeActionListener(this.filterListener);

         this.tenantCombo.loadItems();
         Link tenantLink = UserSession.getUserPreference("receiptFilter.tenant");
         Link dateLink = UserSession.getUserPreference("receiptFilter.dateRange");

         if (tenantLink != null) {
            // The tenant setting was stored as a string and the date range as an integer code,
            // matching ReceiptFilterListener.
            this.tenantCombo.selectById(Integer.parseInt(tenantLink.getStringValue()));
         }

         if (dateLink != null) {
            this.dateRangeCombo.selectByCode(dateLink.getIntValue());
         }

         // The filters are applied directly here because the listener is detached.
         this.receiptListPanel.getReceiptTable().setFilter(this.dateRangeCombo.getSelectedCategory());

         // Assumes the selected tenant item is a Tenant.
         tenantId = ((Tenant)this.tenantCombo.getSelectedItem()).getID();

         this.receiptListPanel.getReceiptTable().setFilterId(tenantId);

         this.receiptListPanel.refreshReceipts();

         this.scheduledPanel.refreshTable();

         this.suggestedPanel.refreshTable();
      }
      catch (DataException|WarningException|ConfigurationException ex)
      {
         logger.error(ex.getMessage(), ex);
         throw ex;
      }
      finally
      {
         UiUtil.restoreCursorIfIdle();
         // Both listeners are reattached even if loading fails.
         this.dateRangeCombo.addActionListener(this.filterListener);
         this.tenantCombo.addActionListener(this.filterListener);
      }
   }

   private void refreshView()
   {
      // With no user logged in, the role checks are skipped and the tabs and ranges stay as they
      // are.
      if (UserSession.getCurrentUser() == null) {
         return;
      }
      updateScheduledTab();
      updateDateRangeOptions();
   }

   private void updateDateRangeOptions()
   {
      // The current range is remembered before the option list is replaced and is applied again
      // afterwards.
      CheckFilter selected = this.dateRangeCombo.getSelectedCategory();
      this.dateRangeCombo.removeActionListener(this.filterListener);
      if (UserSession.isRoleTwo()) {
         // Role two gets the limited options and their initial range. Other roles get the full
         // list.
         ComboBoxUtils.setItems(this.dateRangeCombo, DateRangeConstants.LIMITED_RANGE_OPTIONS);

         this.dateRangeCombo.setCategory(DateRangeConstants.LIMITED_INITIAL_RANGE);
      }
      else
      {
         ComboBoxUtils.setItems(this.dateRangeCombo, DateRangeConstants.RANGE_OPTIONS);
      }
      this.dateRangeCombo.setCategory(selected);

      this.dateRangeCombo.addActionListener(this.filterListener);
   }

   private void updateScheduledTab()
   {
      Component c = this.tabbedPane.getSelectedComponent();

      // The highlight listener is detached while the scheduled tab is removed and possibly added
      // back, so these tab changes do not reach it.
      this.tabbedPane.removeChangeListener(this.tabChangeListener);
      this.tabbedPane.remove(this.scheduledPanel);
      // Only role zero or one sees the scheduled tab, and adding it back places it last.
      if (UserSession.isRoleZeroOrOne()) {
         this.tabbedPane.addTab("Scheduled Receipts", this.scheduledPanel);
      }

      this.tabbedPane.addChangeListener(this.tabChangeListener);
      // The earlier selection is restored only if that tab still exists. If the earlier tab was
      // the removed scheduled tab, the pane keeps the selection that the removal left.
      if (this.tabbedPane.indexOfComponent(c) >= 0) {
         this.tabbedPane.setSelectedComponent(c);
      }
   }

   public void printReceipt() {
      UiUtil.clearBusy();
      int[] rows = this.receiptListPanel.getSelectedReceiptIds();
      // With no selection, the whole filtered list is printed instead of individual receipts.
      if ((rows == null) || (rows.length == 0)) {
         printList();
      }
      else
         ReceiptReports.printReceipts(rows);
   }

   public void printList()
   {
      File report = ReportHelper.findReportFile("ReceiptListPrint.xml");

      // Uses column 4 of the list table's model, as ReceiptListPanel.printList does, but with a
      // different report file and builder.
      Vector receipts = TableModelUtils.getColumnValues(this.receiptListPanel.getReceiptTable().getTableModel(), 4);

      TableModel ds = OccupancyTableBuilder.buildReceiptListPrint(receipts);

      ReportPrinter.printReport(this, report, ds);
   }
}
