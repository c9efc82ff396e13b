/*
 * Building form for single-unit buildings that adds a classified ad text area and a tenant combo.
 * setBuilding applies permissions, finds the tenant the repository links to the building, and
 * fills all fields through loadTenant with the listeners quiet. Saving copies the ad text into the
 * building. SingleUnitPanel reads the selected tenant through addListeners.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

public class TenantUnitPanel extends BuildingForm {

   private TextAreaPanel classifiedAd;
   private TenantComboBox tenantList;
   private ComboRefreshListener tenantSelectionListener;
   private ComboStatusActionListener tenantLinkListener;
   /**
    * The building this form edits, which getBuilding returns; it holds a placeholder until
    * setBuilding runs.
    */
   private Building building2 = new Building(BuildingType.MULTI_UNIT);

   @Override
   protected void initializeForm() {
      createFields();

      classifiedAd = new TextAreaPanel();
      addSectionRow("Classified Ad", classifiedAd);

      addExtraFields();

      RefreshDocumentListener docListener = getDocumentListener();
      DocumentStatusListener dataListener = getBuildingListener();

      classifiedAd.getDocument().addDocumentListener( docListener);
      classifiedAd.getDocument().addDocumentListener( dataListener);

      // The link listener gets the placeholder building here and receives the real one through
      // setRecords in setBuilding.
      tenantLinkListener = new ComboStatusActionListener( building2);
      tenantSelectionListener = new ComboRefreshListener( getWorkArea());
      // tenantList exists only after addSeparator has run during the form's field setup.
      tenantList.addActionListener(tenantSelectionListener);
      this.tenantList.addActionListener(tenantLinkListener);
   }

   @Override
   protected void addSeparator() {
      tenantList = new TenantComboBox();

      addLabeledField("Tenant", tenantList);
   }

   @Override
   public void enableFields() {
      super.enableFields();

      // Enables both extra fields regardless of role; applyPermissions may disable them again.
      this.classifiedAd.setEnabled(true);
      tenantList.setEnabled( true);
   }

   @Override
   protected void applyPermissions() {
      super.applyPermissions();

      boolean enabled = UserSession.isRoleZeroOrOne();

      this.classifiedAd.setEnabled(enabled);
      tenantList.setEnabled(enabled);
   }

   @Override
   public void setWorkArea(BuildingWorkArea context) {
      super.setWorkArea(context);

      // The selection listener is created in initializeForm, which must have run before this call.
      tenantSelectionListener.setPanel(context);
   }

   @Override
   public void copyFieldsToBuilding() {
      super.copyFieldsToBuilding();

      getBuilding().setClassifiedAd( classifiedAd.getText());
   }

   @Override
   public void loadFieldsFromBuilding() {
      // Direct loading is refused. loadTenant calls the base version instead and then fills the
      // extra fields.
      throw new InvalidStateException("1906031213am");
   }

   public boolean setPriceFieldsVisible() {
      return true;
   }

   public void loadTenant( int tenantId) {
      super.loadFieldsFromBuilding();

      // Filled as the other fields are, with their listeners quiet, so loading marks nothing
      // edited.
      getDocumentListener().setMode(1);
      getBuildingListener().setMode(1);
      tenantSelectionListener.setMode(1);
      classifiedAd.setText(this.getBuilding().getClassifiedAd());

      this.tenantList.loadItems();
      // A tenantId of -1, used when no tenant is linked, is passed to selectById like any other
      // ID.
      this.tenantList.selectById( tenantId);
      getDocumentListener().setMode(0);
      getBuildingListener().setMode(0);
      tenantSelectionListener.setMode(0);
   }

   public Tenant addListeners() {
      return tenantList.getSelectedTenant();
   }

   @Override
   public void setBuilding(Building otherBldg) {
      this.building2 = otherBldg;

      // Multi-unit buildings are refused with InvalidStateException.
      if ( otherBldg.isMultiUnit()) throw new InvalidStateException("1906030153pm");

      applyPermissions();

      Tenant tenant = ServiceLocator.getDefault().getInstance(TenantRepository.class).getTenantForBuilding(otherBldg);

      // With no linked tenant, loadTenant gets -1.
      loadTenant(tenant == null ? -1 : tenant.getID());

      tenantLinkListener.setRecords(otherBldg);
   }

   @Override
   public Building getBuilding() {
      return building2;
   }
}
