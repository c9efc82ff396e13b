/*
 * Forwards the add button's action to the owning CategoryPanel, which shows its new-category
 * dialog.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class CategoryAddListener extends BusyGuardedActionListener
{
  final UiContext ui;
  final CategoryPanel owner;
  
  CategoryAddListener(CategoryPanel owner, UiContext ui, boolean modal, UiContext context)
  {
    super(ui, modal);
    this.owner = owner;
    // The dialog receives this context argument, not the one given to the superclass.
    this.ui = context;
  }

  public void onAction(ActionEvent event)
  {
    owner.showAddDialog(ui);
  }
}
