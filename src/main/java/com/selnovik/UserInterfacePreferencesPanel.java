/*
 * Edits one user setting, whether tooltips show, stored under "show.tooltip.user.preference".
 * Saving also switches Swing's shared ToolTipManager on or off at once.
 */
package com.selnovik;

import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;

import com.drarara.ui.UiContext;

public class UserInterfacePreferencesPanel  extends PreferenceEditPanel {
	
	public static final String TITLE = "User Interface Preferences";
	
	private JCheckBox tooltipCheck;
	
   public UserInterfacePreferencesPanel(PreferenceGroupPanel originatingPanel, UiContext context) {
      super(originatingPanel, context);
   }

   /** {@inheritDoc} */
   @Override
   public void buildComponents(UiContext context) {
      tooltipCheck = new JCheckBox("Show Tooltips");
      tooltipCheck.setBackground(UiColors.BACKGROUND);
      addComponentLine(tooltipCheck);
   }

   /** {@inheritDoc} */
   @Override
   public void resetValues() {
		// With no saved value, the default follows AppSettings: tooltips disabled by default gives
		// "False", which parseBoolean reads as false because it ignores case.
		String defaultIsSelected = AppSettings.isTooltipsDisabledByDefault() ? "False" : "True";
      String savedValue = UserSession.getUserSettingOr("show.tooltip.user.preference", defaultIsSelected);
		tooltipCheck.setSelected(Boolean.parseBoolean(savedValue));
   }

   /** {@inheritDoc} */
   @Override
   public void storeValues() {
      // A Boolean object is stored here, and the shared ToolTipManager is updated so that the
      // choice applies without a restart.
      UserSession.setUserSetting("show.tooltip.user.preference", Boolean.valueOf(tooltipCheck.isSelected()));
		ToolTipManager.sharedInstance().setEnabled ( tooltipCheck.isSelected() );
   }

   /** {@inheritDoc} */
   @Override
   public void bindAction(PreferenceActionListener actionListener) {
      tooltipCheck.addActionListener ( actionListener );
   }

   /** {@inheritDoc} */
   @Override
   public void unbindAction(PreferenceActionListener actionListener) {
      tooltipCheck.removeActionListener ( actionListener );
   }
}
