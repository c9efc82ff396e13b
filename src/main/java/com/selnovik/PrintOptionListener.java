/*
 * Shows the landlord combo and its label only while the option combo is at index 1, and loads the
 * building's landlords into the combo at that point.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;

class PrintOptionListener extends ComboBoxSelectionListener
{
  private JComboBox optionCombo;

  private SortedFilterComboBox landlordCombo;

  private JLabel landlordLabel;

  final CreateCheckDialog owner;

  public PrintOptionListener(CreateCheckDialog owner, UiContext ui, JComboBox optionCombo, SortedFilterComboBox landlordCombo, JLabel landlordLabel) 
  {
    super(ui, false);
    this.owner = owner;
    this.optionCombo = optionCombo;
    this.landlordCombo = landlordCombo;
    this.landlordLabel = landlordLabel;
  }
  
  public void onAction(ActionEvent event)
  {
    landlordCombo.setVisible(optionCombo.getSelectedIndex() == 1);
    landlordLabel.setVisible(optionCombo.getSelectedIndex() == 1);

    // Loading happens on each selection of index 1. Other indices hide the combo but keep its old
    // items.
    if (optionCombo.getSelectedIndex() == 1)
      landlordCombo.loadItems();
  }
}
