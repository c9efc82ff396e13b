/*
 * Lays out the workorder screen with a WorkorderPanel on top and a tab pane below that holds the
 * suggested and scheduled workorder tabs. refresh reloads all three parts in order, after
 * updateScheduledTabVisibility has shown or hidden the scheduled tab for the current user's role.
 * The tab pane has two change listeners: a TabHighlightListener and a WorkorderTabChangeListener
 * that refreshes the tab being shown.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class WorkorderTabbedPanel extends JPanel
{
  private static Logger logger = LoggerFactory.getLogger(WorkorderTabbedPanel.class);
  private static final String SUGGESTED_TAB_TITLE = "Suggested Workorders";

  private static final String SCHEDULED_TAB_TITLE = "Scheduled Workorders";

  private WorkorderTabbedPanel2 suggestedPanel;

  private ScheduledWorkorderTabbedPanel scheduledPanel;

  private WorkorderPanel workorderPanel;

  JTabbedPane tabbedPane = new JTabbedPane();
  private TabHighlightListener tabChangeListener;

  public WorkorderTabbedPanel(WorkorderArea area)
  {
    this.workorderPanel = new WorkorderPanel(area);

    this.suggestedPanel = new WorkorderTabbedPanel2(area);

    this.scheduledPanel = new ScheduledWorkorderTabbedPanel(area);

    this.tabChangeListener = new TabHighlightListener();
    this.tabbedPane.addChangeListener(this.tabChangeListener);

    this.tabbedPane.addTab("Suggested Workorders", this.suggestedPanel);
    this.tabbedPane.addTab("Scheduled Workorders", this.scheduledPanel);
    if (AppSettings.useTabBackground()) {
      this.tabbedPane.setBackground(UiColors.BACKGROUND);
    }
    // One column at least 700px wide that grows. The rows are the list, which fills and grows from
    // 40px, then a 10px gap, then the tab pane fixed at 245px.
    FormLayout localFormLayout = new FormLayout("700px:grow", "fill:40px:grow, 10px, 245px");

    PanelBuilder localPanelBuilder = new PanelBuilder(localFormLayout);
    CellConstraints localCellConstraints = new CellConstraints();

    localPanelBuilder.add(this.workorderPanel, localCellConstraints
      .xy(1, 1));

    localPanelBuilder.add(this.tabbedPane, localCellConstraints.xy(1, 3));

    setLayout(new BorderLayout(0, 0));

    localPanelBuilder.getPanel().setBackground(UiColors.BACKGROUND);
    add(localPanelBuilder.getPanel());
    // rebuildTabs does not detach this listener, so it still reacts to selection changes while the
    // scheduled tab is removed and added back.
    this.tabbedPane.addChangeListener(new WorkorderTabChangeListener(this, area));
  }

  /**
   * True when the list had a selection and it was opened in the entry card.
   */
  public boolean isWorkorderViewed()
  {
    return this.workorderPanel.viewSelected();
  }

  public void resetTabs()
  {
    this.suggestedPanel.setEditMode(false);
    this.scheduledPanel.setEditMode(false);
    this.tabbedPane.setSelectedComponent(this.suggestedPanel);
  }

  public WorkorderPanel getWorkorderPanel()
  {
    return this.workorderPanel;
  }

  public void handleEvent(UiContext context)
  {
  }

  /**
   * Passing visibility down keeps workorderPanel.isVisible in step, and loadFilters checks that
   * flag before it queries.
   */
  @Override
  public void setVisible(boolean b)
  {
    super.setVisible(b);
    this.workorderPanel.setVisible(b);
  }

  /**
   * SneakyThrows lets the caught checked exceptions be rethrown without declaring them; they are
   * logged here first, and the cursor is restored either way.
   */
  @SneakyThrows
  public void refresh()
  {
    try
    {
      UiUtil.clearBusy();
      updateScheduledTabVisibility();
      this.workorderPanel.loadFilters();
      this.scheduledPanel.refresh();
      this.suggestedPanel.refresh();
    }
    catch (DataException | WarningException | ConfigurationException ex)
    {
      logger.error(ex.getMessage(), ex);
      throw ex;
    }
    finally
    {
      UiUtil.restoreCursorIfIdle();
    }
  }

  /**
   * The tabs stay as they are until a user is logged in.
   */
  private void updateScheduledTabVisibility()
  {
    if (UserSession.getCurrentUser() == null) {
      return;
    }
    rebuildTabs();
  }

  private void rebuildTabs() {
    // The scheduled tab is removed, then added back only for roles zero, one and three. The
    // highlight listener is detached during this, and the previous selection is restored
    // afterwards when its tab remains.
    Component localComponent = this.tabbedPane.getSelectedComponent();

    this.tabbedPane.removeChangeListener(this.tabChangeListener);
    this.tabbedPane.remove(this.scheduledPanel);
    if ((UserSession.isRoleZeroOrOne()) || (UserSession.isRoleThree())) {
      this.tabbedPane.addTab("Scheduled Workorders", this.scheduledPanel);
    }

    this.tabbedPane.addChangeListener(this.tabChangeListener);
    if (this.tabbedPane.indexOfComponent(localComponent) >= 0) {
      this.tabbedPane.setSelectedComponent(localComponent);
    }
  }

  public void printWorkorders()
  {
    this.workorderPanel.print();
  }
}
