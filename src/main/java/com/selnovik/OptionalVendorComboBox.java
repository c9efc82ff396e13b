package com.selnovik;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A vendor combo box with the addition of an empty value to allow a user to select no vendor. 
 */
public class OptionalVendorComboBox extends AutoCompleteComboBox 
{

  public OptionalVendorComboBox()
  {
    super();
    super.setMaximumRowCount(15);
  }

  public OptionalVendorComboBox(String[] items)
  {
    super(items);
    super.setMaximumRowCount(15);
  }

  /**
   * Loads a fresh set of vendor data from the data store.
   */
  public void reloadVendors()
  {
    // Caret is reset even when the shared flag skips the reload.
    super.resetCaretPosition();
    
    if (SharedFlags.active)
      return;

  	Vector<String> vecModel = new Vector<String>();
    // Index 0 is always the empty string, meaning no vendor. Vendors follow in service order.
    vecModel.add("");

    AccountDataService ds = ServiceLocator.getInjector().getInstance(AccountDataService.class);
    Vector<String> vec = ds.getAccountDataNames();
    vecModel.addAll(vec);

    setModel(new DefaultComboBoxModel<String>(vecModel));
  }
}
