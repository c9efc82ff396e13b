/*
 * Builds the preference groups the current user may edit, keyed by their displayed title, choosing
 * panels from the access flags in AppSettings2. Before each reload it hides group selection and
 * the title for users where UserSession.isRoleFour holds, and pins them to the date group.
 */
package com.selnovik;

import java.util.Hashtable;

import com.drarara.ui.UiContext;

public class PreferenceGroupsPanel extends PreferenceGroupPanel {


    public PreferenceGroupsPanel( final UiContext env){
      super(env);
    }

    @Override
    public Hashtable<String, PreferenceEditPanel> createPanels( final UiContext env){
      Hashtable<String, PreferenceEditPanel> groups = new Hashtable<String, PreferenceEditPanel>();

      // fullAccess gets both this set and the manager set below. adminAccess alone gets this set
      // plus network. managerAccess alone gets only the manager set.
      if(AppSettings2.fullAccess || AppSettings2.adminAccess){

        groups.put("Printing Preferences", new PrintingPreferencesPanel(this, env));
        groups.put("Date Preferences", new DateFormatPreferences(this,env));
        groups.put("User Interface Preferences", new UserInterfacePreferencesPanel(this, env));
      }

      if(AppSettings2.fullAccess || AppSettings2.managerAccess){
        groups.put("Lease Preferences", new LeasePreferencesPanel(this, env));
        groups.put("Workorder Preferences", new WorkorderPreferencesPanel(this, env));
        groups.put("Invoice and Receipt Preferences", new InvoicePreferences(this, env));
        groups.put("Check Preferences", new CheckPreferences(this, env));
      }

      // Checked apart from the others, so fullAccess without adminAccess does not include the
      // network group.
      if(AppSettings2.adminAccess){
        groups.put("Network Preferences", new NetworkPreferencesPanel(this,env));
      }

      return groups;
    }

    @Override
    protected void beforeReload(){

      boolean disableGroups = UserSession.isRoleFour();
      getGroupSelector().setVisible(!disableGroups);
      getTitleLabel().setVisible(!disableGroups);


        if (disableGroups) {
        // This name must match the key used for the date group in createPanels.
        selectGroup("Date Preferences");

      }
    }

}
