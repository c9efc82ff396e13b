/*
 * Lists the landlords of the building of the owning dialog's entry. PrintOptionListener loads it
 * on demand.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

class LandlordComboBox extends SortedFilterComboBox
{
  final CreateCheckDialog owner;

  LandlordComboBox(CreateCheckDialog owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * @return the landlords of the entry's building.
   */
  public Vector<Landlord> loadItems()
  {
    // While SharedFlags.active is set, returns an empty list and leaves the model unchanged.
    if (SharedFlags.active)
      return new Vector<Landlord>();
    
    ChargeRepository ds = ServiceLocator.getInjector().getInstance(ChargeRepository.class);
    Vector<Landlord> vec = ds.getListByParent(owner.entry.getBuildingId());

    setModel(new DefaultComboBoxModel<Landlord>(vec));
    return vec;
  }
}
