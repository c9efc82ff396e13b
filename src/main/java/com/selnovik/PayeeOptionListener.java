/*
 * Reacts to payee combo changes in CreateCheckDialog. It first hides the landlord option controls,
 * then checks the chosen option against the entry's data: index 1 needs a building with landlords,
 * 3 a tenant, 4 a vendor. A failed check shows an error and hands the payee combo to
 * restoreSelection. As the dialog wires it, tenantCombo and tenantLabel are the dialog's landlord
 * option combo and option label.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

class PayeeOptionListener extends ComboBoxSelectionListener
{
  private JComboBox optionCombo;

  private JComboBox tenantCombo;

  private JComboBox landlordCombo;

  private JLabel tenantLabel;

  private JLabel landlordLabel;

  final CreateCheckDialog owner;

  public PayeeOptionListener(CreateCheckDialog owner, UiContext ui, JComboBox optionCombo, JComboBox tenantCombo, JComboBox landlordCombo, JLabel tenantLabel, JLabel landlordLabel) 
  {
    super(ui, false);
    this.owner = owner;
    this.optionCombo = optionCombo;
    this.tenantCombo = tenantCombo;
    this.landlordCombo = landlordCombo;
    this.tenantLabel = tenantLabel;
    this.landlordLabel = landlordLabel;
  }
  
  public void onAction(ActionEvent event)
  {
    // Everything is hidden first, so switching away from index 1 leaves the landlord controls
    // hidden.
    tenantLabel.setVisible(false);
    landlordLabel.setVisible(false);
    tenantCombo.setVisible(false);
    landlordCombo.setVisible(false);

    // Indices 0 and 2 need no check, and indices outside 0 to 4 do nothing.
    switch (optionCombo.getSelectedIndex())
    {
      case 0:
      case 2:
        break;
      case 1:
        showLandlordChoice();
        break;
      case 3:
        warnNoTenant();
        break;
      case 4:
        warnNoVendor();
        break;
    }
  }

  private void warnNoVendor()
  {
    // An id of -1 or lower means no vendor is assigned. Ids of 0 and above pass.
    if (owner.entry.getVendorId() <= -1)
    {
      MessageDialogs.showError("You cannot select this option because there is no assigned vendor for this accounting entry.", "Option Error");
      restoreSelection(optionCombo);
      return;
    }
  }

  private void warnNoTenant()
  {
    if (owner.entry.getTenantId() <= -1)
    {
      MessageDialogs.showError("You cannot select this option because there is no assigned tenant for this accounting entry.", "Option Error");
      restoreSelection(optionCombo);
      return;
    }
  }

  private void showLandlordChoice()
  {
    if (owner.entry.getBuildingId() <= -1)
    {
      MessageDialogs.showError("You cannot select this option because there is no assigned building for this entry.", "Option Error");
      restoreSelection(optionCombo);
      return;
    }

    // The landlords are queried again on every selection of index 1.
    ChargeRepository chargeDS = ServiceLocator.getInjector().getInstance(ChargeRepository.class);
    Vector<Landlord> landlords = chargeDS.getListByParent(owner.entry.getBuildingId());

    if (landlords.size() <= 0)
    {
      MessageDialogs.showError("You cannot select this option because there is no assigned landlord(s) for this building.", "Option Error");
      restoreSelection(optionCombo);
      return;
    }

    // With exactly one landlord the choice controls stay hidden. With two or more, the combo
    // passed as tenantCombo and its label are shown.
    if (landlords.size() == 1)
    {
      return;
    }

    tenantLabel.setVisible(true);
    tenantCombo.setVisible(true);
  }
}
