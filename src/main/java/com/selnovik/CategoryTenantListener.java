/*
 * Keeps the tenant report's cell renderer in step with its category picker. On each combo action
 * it passes the currently selected category, which may be null, to that renderer.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CategoryTenantListener implements ActionListener {
    final AccountEntriesForCategoryTenantReport owner;

    CategoryTenantListener(AccountEntriesForCategoryTenantReport owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.cellRenderer.setCategory(owner.categoryPicker.getSelectedCategory());
    }
}
