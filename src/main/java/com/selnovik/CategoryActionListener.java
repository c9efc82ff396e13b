/*
 * Relays each category combo action to the owning report's cell renderer by passing it the
 * currently selected category. That category may be null when nothing is chosen.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CategoryActionListener implements ActionListener {
    final CategoryAccountingReport owner;
    CategoryActionListener(CategoryAccountingReport report) {
        this.owner = report;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.cellRenderer.setCategory(owner.categoryBox.getSelectedCategory());
    }
}
