/*
 * Lets the user choose which printed documents show comments. There are five checkboxes, each
 * saved as a "true" or "false" user setting under a "Printing.*.comments" key. buildComponents
 * puts them in a SidePanel group. refresh rebuilds that group by role, showing only the workorder
 * box when isRoleThree holds and all five otherwise. resetValues and storeValues cover all five
 * boxes whatever the role, so hidden boxes keep and rewrite the values they hold.
 */
package com.selnovik;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import com.drarara.ui.UiContext;

public class PrintingPreferencesPanel  extends PreferenceEditPanel {
	
	public static final String TITLE = "Printing Preferences";
	
	private JCheckBox workorderCommentsCheck;
	private JCheckBox accountingCommentsCheck;
	private JCheckBox todoCommentsCheck;
	private JCheckBox receiptCommentsCheck;
	private JCheckBox invoiceCommentsCheck;
	
	/**
	 * Holds the boxes on display; refresh replaces its contents.
	 */
	private SidePanel commentGroup;
		
   public PrintingPreferencesPanel(PreferenceGroupPanel originatingPanel, UiContext context) {
      super(originatingPanel, context);
   }

   /** {@inheritDoc} */
   @Override
   public void buildComponents(UiContext context) {
      workorderCommentsCheck = new JCheckBox("Show comments on Workorder");
      accountingCommentsCheck = new JCheckBox("Show comments on Account Entry");
      todoCommentsCheck = new JCheckBox("Show comments on To Do");
      receiptCommentsCheck = new JCheckBox("Show comments on Receipt");
      invoiceCommentsCheck = new JCheckBox("Show comments on Invoice");
				
      workorderCommentsCheck.setBackground(UiColors.BACKGROUND);
      accountingCommentsCheck.setBackground(UiColors.BACKGROUND);
      todoCommentsCheck.setBackground(UiColors.BACKGROUND);
      receiptCommentsCheck.setBackground(UiColors.BACKGROUND);
      invoiceCommentsCheck.setBackground(UiColors.BACKGROUND);

      // This order (accounting, workorder, invoice, receipt, to do) sets the display order and is
      // repeated in refresh, so change both together.
      JComponent[] components = new JComponent[] {accountingCommentsCheck, workorderCommentsCheck, invoiceCommentsCheck, receiptCommentsCheck, todoCommentsCheck};
		commentGroup = new SidePanel(components, "North", "West");
      commentGroup.setBackground(UiColors.BACKGROUND);

      // A blank row comes before the group and two after it.
      nextLine();
      addSection(commentGroup);
      nextLine();
      nextLine();
   }

	/** Shows the comment options available to the current user's role. */
	@Override
	public void refresh() {	
		// With no current user, the group is left unchanged and super.refresh is skipped as well.
		if (UserSession.getCurrentUser() == null) {
			return;
		}
		
		// Role-three users see only the workorder box; the other four stay in memory and are still
		// loaded and saved.
		if (UserSession.isRoleThree()) {
			// show only a workorder comments
			JComponent[] components = new JComponent[] {workorderCommentsCheck};
			commentGroup.setComponents(components);
		} else {
			// show all comment types
			JComponent[] components = new JComponent[] {accountingCommentsCheck, workorderCommentsCheck, invoiceCommentsCheck, receiptCommentsCheck, todoCommentsCheck};
			commentGroup.setComponents(components);
		}
		super.refresh();
	}

   /** {@inheritDoc} */
   @Override
   public void resetValues() {
		// Each box reads its own key; storeValues must use the same five keys.
		workorderCommentsCheck.setSelected(UserSession.isSettingEnabled("Printing.workorder.comments"));
		accountingCommentsCheck.setSelected(UserSession.isSettingEnabled("Printing.accounting.comments"));
		todoCommentsCheck.setSelected(UserSession.isSettingEnabled("Printing.todo.comments"));
		invoiceCommentsCheck.setSelected(UserSession.isSettingEnabled("Printing.invoice.comments"));
		receiptCommentsCheck.setSelected(UserSession.isSettingEnabled("Printing.receipt.comments"));
   }

   /** {@inheritDoc} */
   @Override
   public void storeValues() {
      // Every box is written, including those that refresh hid, each with whatever state it
      // currently holds.
      UserSession.setUserSetting("Printing.workorder.comments", Boolean.toString(workorderCommentsCheck.isSelected()));
      UserSession.setUserSetting("Printing.accounting.comments", Boolean.toString(accountingCommentsCheck.isSelected()));
      UserSession.setUserSetting("Printing.todo.comments", Boolean.toString(todoCommentsCheck.isSelected()));
      UserSession.setUserSetting("Printing.invoice.comments", Boolean.toString(invoiceCommentsCheck.isSelected()));
      UserSession.setUserSetting("Printing.receipt.comments", Boolean.toString(receiptCommentsCheck.isSelected()));
   }

   /** {@inheritDoc} */
   @Override
   public void bindAction(PreferenceActionListener actionListener) {
      // The same listener is added to all five boxes and removed from all five in unbindAction.
      workorderCommentsCheck.addActionListener ( actionListener );
      accountingCommentsCheck.addActionListener ( actionListener );
      todoCommentsCheck.addActionListener ( actionListener );
      receiptCommentsCheck.addActionListener ( actionListener );
      invoiceCommentsCheck.addActionListener ( actionListener );
   }

   /** {@inheritDoc} */
   @Override
   public void unbindAction(PreferenceActionListener actionListener) {
      workorderCommentsCheck.removeActionListener ( actionListener );
      accountingCommentsCheck.removeActionListener ( actionListener );
      todoCommentsCheck.removeActionListener ( actionListener );
      receiptCommentsCheck.removeActionListener ( actionListener );
      invoiceCommentsCheck.removeActionListener ( actionListener );
   }
}
