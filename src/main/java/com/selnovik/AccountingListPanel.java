/*
 * Button bar for the accounting work area. It adds check, schedule, partial, copy and late-fee
 * buttons to the shared context buttons and forwards most actions to AccountingWorkArea. Partial
 * payment, copy and check creation first ask the user to save when editState is 0, and they stop
 * unless Save is chosen. A late fee is built as a copy of the current entry, given the default
 * category and the late fee of the lease that covers the entry's building, unit and due date.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.components.ContextButtonPanel;

public class AccountingListPanel
  extends ContextButtonPanel
{
  private static Logger LOG = LoggerFactory.getLogger(AccountingListPanel.class);
  private AccountingWorkArea workArea;
  protected static final String LIST_TITLE = "Accounting List";
  protected static final String ENTRY_TITLE = "Accounting Entry";
  JButton lateFeeButton;
  JButton scheduleButton;
  JButton checkButton;
  JButton partialButton;
  JButton copyButton;
  
  public AccountingListPanel(AccountingWorkArea workArea)
  {
    super(workArea);
    this.workArea = workArea;
    setContextText("Accounting List");
  }
  
  /**
   * Called with the shared button vector; all five buttons share one listener that dispatches on
   * the source.
   */
  @Override
  public void onButtonsReady(Vector<JButton> buttonVector, com.drarara.ui.UiContext workArea)
  {
    checkButton = new JButton("check");
    scheduleButton = new JButton("schedule");
    partialButton = new JButton("partial");
    copyButton = new JButton("copy");
    lateFeeButton = new JButton("lateFee");
    
    buttonVector.add(checkButton);
    buttonVector.add(scheduleButton);
    buttonVector.add(partialButton);
    buttonVector.add(copyButton);
    buttonVector.add(lateFeeButton);
    
    AccountingListActionListener listener = new AccountingListActionListener(this, workArea);
    
    checkButton.addActionListener(listener);
    scheduleButton.addActionListener(listener);
    
    partialButton.addActionListener(listener);
    copyButton.addActionListener(listener);
    
    lateFeeButton.addActionListener(listener);
  }
  
  @Override
  protected boolean isButtonShown(JButton button)
  {
    // The schedule and check buttons appear only for roles zero and one; every other button is
    // always shown.
    if ((scheduleButton.equals(button)) || (checkButton.equals(button))) {
      return UserSession.isRoleZeroOrOne();
    }
    return true;
  }
  
  public void setLateFeeVisible(boolean isVisible) {
    lateFeeButton.setVisible(isVisible);
  }
  
  /**
   * Opens a new entry view, then loads a copy of the current entry turned into a late fee. The
   * copy gets the default category and its type, an amount due and paid both set to the lease late
   * fee (empty text when none matches), a prefixed description and status 1.
   */
  void addLateFee(ActionEvent e) {
    super.onNew(e);
    workArea.selectPanel("AccountEntryEntry");
    
    AccountEntry rent = workArea.getEntry();
    AccountEntry lateFee = rent.createCopy();
    
    lateFee.setCategoryId(ServiceLocator.getInjector().getInstance(CategoryService.class).getDefaultCategory().getID());
    lateFee.setCategoryType(ServiceLocator.getInjector().getInstance(CategoryService.class).getCategory(lateFee.getCategoryId()).getType());
    String lateFeeSchedule = findScheduleName(rent);
    lateFee.setAmountDue(lateFeeSchedule);
    lateFee.setAmountPaid(lateFeeSchedule);
    
    lateFee.setDescription("Late Fee: " + lateFee.getDescription());
    lateFee.setStatus(1);
    
    workArea.loadEntry(lateFee);
    
    setContextText("Accounting Entry");
    // markSaved is called after the load, so the new late fee starts out unmodified.
    markSaved();
    setViewingState();
    setEditingState();
  }
  
  // Late fee of the tenant's lease that covers the entry's building, unit and due date
  private String findScheduleName(AccountEntry entry) {
    // -1 means no tenant. In that case, and also when there are no leases or no lease matches, the
    // result is an empty string.
    if (entry.getTenantId() == -1) {
      return "";
    }
    Lease[] schedules = ServiceLocator.getInjector().getInstance(LeaseService.class).getLeases(entry.getTenantId());
    
    if ((schedules == null) || (schedules.length == 0)) {
      return "";
    }
    
    // The first lease that matches both the building and unit and the dates wins; later leases are
    // not checked.
    for (int i = 0; i < schedules.length; i++) {
      if ((matchesSchedule(entry, schedules[i])) && 
        (isWithinScheduleDates(entry, schedules[i]))) {
        return schedules[i].getLateFee();
      }
    }
    
    return "";
  }
  
  private boolean matchesSchedule(AccountEntry entry, Lease schedule)
  {
    return (schedule.getBuildingId() == entry.getBuildingId()) && 
      (schedule.getUnitId() == entry.getUnitId());
  }
  
  private boolean isWithinScheduleDates(AccountEntry entry, Lease schedule)
  {
    // Both ends are inclusive: a due date equal to the start or end date passes, since only
    // isBefore or isAfter rejects it.
    if (entry.getDateDue().isBefore(schedule.getStartDate())) {
      return false;
    }
    if (entry.getDateDue().isAfter(schedule.getEndDate())) {
      return false;
    }
    
    return true;
  }
  
  public void partialPayment(ActionEvent e) {
    // The cursor is restored before the dialog and set busy again only when saving; any answer
    // other than 0 (Save) cancels the partial payment.
    if (editState == 0)
    {
      UiUtil.restoreCursorIfIdle();
      
      int num = MessageDialogs.showConfirmWithCancel("You need to save before you can create a Partial Payment.", "Do you wish to save?", "Save", "Do Not Save");
      if (num != 0) {
        return;
      }
      
      UiUtil.clearBusy();
      save();
    }
    
    workArea.partialPayment();
  }
  
  public void copyEntry(ActionEvent e)
  {
    // Same save prompt as partialPayment: only answer 0 saves and goes on to the copy.
    if (editState == 0) {
      UiUtil.restoreCursorIfIdle();
      
      int num = MessageDialogs.showConfirmWithCancel("You need to save before you can copy an Accounting Entry.", "Do you wish to save?", "Save", "Do Not Save");
      
      if (num != 0) {
        return;
      }
      
      UiUtil.clearBusy();
      save();
    }
    
    workArea.copyEntry();
  }
  
  public void createChecks(ActionEvent e) {
    // Same save prompt: only answer 0 saves and goes on to check creation.
    if (editState == 0) {
      UiUtil.restoreCursorIfIdle();
      
      int num = MessageDialogs.showConfirmWithCancel("You need to save before creating your check(s).", "Do you wish to save?", "Save", "Do Not Save");
      
      if (num != 0) {
        return;
      }
      
      UiUtil.clearBusy();
      save();
    }
    
    workArea.createChecks();
  }
  
  @Override
  public void initButtons(com.drarara.ui.UiContext workArea)
  {
    super.initButtons(workArea);
  }
  
  @Override
  public boolean isFormValid()
  {
    return workArea.isEntryValid();
  }
  
  @Override
  public boolean isSaveAllowed()
  {
    // Saving happens here, and the result is always true.
    workArea.saveEntry();
    return true;
  }
  
  @Override
  public void onNew(ActionEvent e)
  {
    super.onNew(e);
    workArea.selectPanel("AccountEntryEntry");
    workArea.newEntry();
    setContextText("Accounting Entry");
    markSaved();
  }
  
  @Override
  public void viewItem()
  {
    // super.viewItem runs only when hasListChanges reports true, which it never does on the entry
    // page.
    if (workArea.hasListChanges()) {
      super.viewItem();
    }
  }
  
  @Override
  public void goToList(boolean saveChanges)
  {
    // After the base navigation it shows the list page, marks the panel saved, sets the list state
    // and calls workArea.onShow so the list reloads its filters.
    super.goToList(saveChanges);
    workArea.selectPanel("AccountEntryList");
    markSaved();
    setListState();
    setContextText("Accounting List");
    workArea.onShow();
  }
  
  @Override
  public void onPrint(ActionEvent e)
  {
    super.onPrint(e);
    // undoChanges throws InvalidStateException unless the current page is the entry page or the
    // list page.
    if (!isDirty()) {
      workArea.undoChanges();
    }
  }
  
  public void openSchedule(ActionEvent e) {
    // Passes the work area itself as the context for the schedule.
    workArea.openWorkArea(workArea);
  }
}
