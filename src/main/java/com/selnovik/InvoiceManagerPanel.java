/*
 * Lays out the invoice screen: a filter bar of date range and tenant boxes on top, the invoice
 * table panel filling the upper area, and a tabbed pane of suggested and scheduled invoices below.
 * Filter changes reach the table through InvoiceFilterListener, and switching tabs reloads the
 * shown tab through InvoiceTabChangeListener. applyFilters restores the saved filters, fits the
 * tabs and date ranges to the user's role, and refreshes all three views while the filter listener
 * is detached. Printing previews the selected invoices or, when none are selected, prints the
 * whole list.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.table.TableModel;

import lombok.SneakyThrows;

import org.jfree.report.SubReport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceManagerPanel extends JPanel {

  private static Logger LOG = LoggerFactory.getLogger(com.selnovik.InvoiceManagerPanel.class);
  private static final String DATE_RANGE_FILTER_KEY = "invoiceFilter.dateRange";
  private static final String TENANT_FILTER_KEY = "invoiceFilter.tenant";
  private static final String SUGGESTED_TAB_TITLE = "Suggested Invoices";
  private static final String SCHEDULED_TAB_TITLE = "Scheduled Invoices";
  /**
   * Package-private, like tabs and both combo boxes, because the listener classes read these
   * fields directly.
   */
  InvoicePanel invoicePanel;
  JTabbedPane tabs;
  private InvoiceTabbedComponent2 scheduledPanel;
  private PendingInvoiceTabbedComponent suggestedPanel;
  EnumComboBox dateRangeBox;
  TenantComboBox tenantBox;
  private InvoiceFilterListener filterListener;
  private TabHighlightListener tabChangeListener;

  public InvoiceManagerPanel(InvoiceWorkarea host) {
    tabs = new JTabbedPane();
    dateRangeBox = new EnumComboBox(DateRangeConstants.DATE_RANGES);
    tenantBox = new TenantComboBox(1);
    invoicePanel = new InvoicePanel(host);
    suggestedPanel = new PendingInvoiceTabbedComponent(host);
    scheduledPanel = new InvoiceTabbedComponent2(host);
    tabChangeListener = new TabHighlightListener();
    // Registered before the tabs are added, so it also sees the selection change that adding the
    // first tab causes.
    tabs.addChangeListener(tabChangeListener);
    tabs.addTab(SUGGESTED_TAB_TITLE, suggestedPanel);
    tabs.addTab(SCHEDULED_TAB_TITLE, scheduledPanel);
    if (AppSettings.useCustomColors())
      tabs.setBackground(UiColors.PANEL_BACKGROUND);
    // One column at least 700px wide that grows; the rows are the growing table area, a 10px gap
    // and a fixed 245px strip for the tabs.
    FormLayout layout = new FormLayout("700px:grow", "fill:40px:grow, 10px, 245px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints addc = new CellConstraints();
    builder.add(invoicePanel, addc.xy(1, 1));
    builder.add(tabs, addc.xy(1, 3));
    setLayout(new BorderLayout(0, 0));
    JPanel panel = builder.getPanel();
    panel.setBackground(UiColors.PANEL_BACKGROUND);
    add(builder.getPanel());
    JPanel filterPanel = new JPanel();
    filterPanel.setLayout(new FlowLayout(0));
    filterPanel.add(new JLabel("Filters: "));
    dateRangeBox.setCategory(DateRangeConstants.DEFAULT_RANGE);
    tenantBox.setSelectedItem(1);
    filterPanel.add(new JLabel("Date range"));
    filterPanel.add(dateRangeBox);
    filterPanel.add(new JLabel("Tenant"));
    filterPanel.add(tenantBox);
    filterPanel.setBackground(UiColors.PANEL_BACKGROUND);
    add(filterPanel, "North");
    // Added only after both tabs exist, so building the pane does not trigger a table reload.
    tabs.addChangeListener(new InvoiceTabChangeListener(this, host));
    // The filter listener goes on last, so setting the default range and tenant above does not
    // fire a reload.
    filterListener = new InvoiceFilterListener(this, host);
    dateRangeBox.addActionListener(filterListener);
    tenantBox.addActionListener(filterListener);
  }

  public void showSuggested() {
    suggestedPanel.setRefreshing(false);
    scheduledPanel.setRefreshing(false);
    tabs.setSelectedComponent(suggestedPanel);
  }

  public InvoicePanel getInvoicePanel() {
    return invoicePanel;
  }

  public void scheduleSelected(UiContext uiContext) {
    invoicePanel.scheduleSelected(uiContext);
  }

  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    invoicePanel.setVisible(visible);
  }

  /**
   * SneakyThrows lets the exceptions rethrown in the catch below leave without a throws clause.
   */
  @SneakyThrows
  public void applyFilters() {
    // listeners are detached so restoring the saved filters does not trigger a reload
    dateRangeBox.removeActionListener(filterListener);
    tenantBox.removeActionListener(filterListener);
    try {
      UiUtil.clearBusy();
      updateTabs();
      // updateTabs reattaches the date range listener, so it is detached again until finally.
      dateRangeBox.removeActionListener(filterListener);
      // Tenants are reloaded before the saved tenant id is selected, so the selection is made
      // against the current list.
      tenantBox.loadItems();
      Link tlink = UserSession.getUserPreference("invoiceFilter.tenant");
      Link alink = UserSession.getUserPreference("invoiceFilter.dateRange");
      if (tlink != null)
        tenantBox.selectById(Integer.parseInt(tlink.getValue()));
      if (alink != null)
        dateRangeBox.selectByCode(alink.getIntValue());
      invoicePanel.getInvoiceTable().setDateFilter(dateRangeBox.getSelectedCategory());
      invoicePanel.getInvoiceTable().setTenantId(((Tenant) tenantBox.getSelectedItem()).getID());
      invoicePanel.refresh();
      scheduledPanel.refresh();
      suggestedPanel.refresh();
    }
    catch (DataException | WarningException | ConfigurationException ex) {
      LOG.error(ex.getMessage(), ex);
      throw ex;
    }
    finally {
      // Each box ends up with exactly one registration here: updateDateFilter re-added the date
      // listener, it was removed again above, and removing a listener that is not registered does
      // nothing.
      dateRangeBox.addActionListener(filterListener);
      tenantBox.addActionListener(filterListener);
      UiUtil.restoreCursorIfIdle();
    }
  }

  private void updateTabs() {
    // Without a logged-in user the tabs and the date range list stay as they are.
    if (UserSession.getCurrentUser() == null)
      return;
    updateScheduledTab();
    updateDateFilter();
  }

  private void updateDateFilter() {
    // The current selection is remembered because replacing the items would lose it; when
    // isRoleTwo holds, the role default is selected first and the remembered filter is then
    // selected over it.
    CheckFilter dateFilter = dateRangeBox.getSelectedCategory();
    dateRangeBox.removeActionListener(filterListener);
    if (UserSession.isRoleTwo()) {
      ComboBoxUtils.setItems(dateRangeBox, DateRangeConstants.ROLE_DATE_RANGES);
      dateRangeBox.setCategory(DateRangeConstants.ROLE_DEFAULT_RANGE);
    }
    else {
      ComboBoxUtils.setItems(dateRangeBox, DateRangeConstants.DATE_RANGES);
    }
    dateRangeBox.setCategory(dateFilter);
    dateRangeBox.addActionListener(filterListener);
  }

  private void updateScheduledTab() {
    // The scheduled tab is removed and re-added only when isRoleZeroOrOne holds, which also moves
    // it to the end; TabHighlightListener is detached meanwhile, and the old selection is restored
    // if that tab is still present.
    Component selected = tabs.getSelectedComponent();
    tabs.removeChangeListener(tabChangeListener);
    tabs.remove(scheduledPanel);
    if (UserSession.isRoleZeroOrOne())
      tabs.addTab(SCHEDULED_TAB_TITLE, scheduledPanel);
    tabs.addChangeListener(tabChangeListener);
    if (tabs.indexOfComponent(selected) != -1)
      tabs.setSelectedComponent(selected);
  }

  public void printSelectedInvoices() {
    UiUtil.clearBusy();
    int invoiceIds[] = invoicePanel.getSelectedInvoiceIds();
    // getSelectedInvoiceIds gives null for an empty selection, so both null and empty lead to
    // printing the full list.
    if (invoiceIds == null || invoiceIds.length == 0)
      printInvoiceList();
    else
      InvoiceReports.showPreview(invoiceIds);
  }

  public void printInvoiceList() {
    // Column 4 is the hidden column that holds each Invoice object, so the report model is built
    // from the invoices in table order.
    ResultTableModel model = SummaryResultTableModels.createTableModel(TableModelUtils.getColumnValues(invoicePanel.getInvoiceTable().getTableModel(),
        4));
    File reportFilePath = ReportHelper.findReportFile("InvoiceListPrint.xml");
    ReportPrinter.printReport(this, reportFilePath, model);
  }

  @SneakyThrows
  public static void addReportLogo(SubReport report1) {
    try {
      // Both settings are parsed as integers; a missing value makes parseInt throw
      // NumberFormatException, which is an IllegalArgumentException, so the default logo is used.
      // An image id of -1 leaves the report with no logo property.
      Hashtable names = ServiceLocator.getLocator().getInstance(
          PreferenceService.class).getSettings(new String[]{"reportLogo", "reportLogoImageType"});
      int imageId = Integer.parseInt((String) names.get("reportLogo"));
      int imageType = Integer.parseInt((String) names.get("reportLogoImageType"));
      if (imageId == -1)
        return;
      report1.setProperty("reportLogo", SettingsParser.createBlankImage(imageId, imageType));
    }
    catch (ServiceException ex) {
      LOG.error(ex.getMessage(), ex);
      report1.setProperty("reportLogo", ImageUtil.getDefaultLogo());
    }
    catch (IllegalArgumentException ex) {
      LOG.error(ex.getMessage(), ex);
      report1.setProperty("reportLogo", ImageUtil.getDefaultLogo());
    }
    catch (Exception ex) {
      // Any other failure is rethrown as DataException carrying only the message.
      LOG.error(ex.getMessage(), ex);
      throw new DataException(ex.getMessage());
    }
  }

  protected TableModel createTableModel(Invoice invoice) {
    return new PaymentTableModel2(invoice.getPayments(), invoice.getComment());
  }
}
