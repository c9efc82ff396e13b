/*
 * Receipt module whose data panel is a ReceiptDetailTab2 and whose table panel is a
 * ReceiptTableTab, each built with this module as both of its first two arguments and stored in
 * the inherited controller fields.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class MortgageComponentFactory extends ReceiptModule {

    public MortgageComponentFactory(UiContext context)
    {
        super(context);
    }

    @Override
    public PanelComponent createDataPanel(UiContext context)
    {
        detailController = new ReceiptDetailTab2(this, this, context);
        return detailController;
    }

    @Override
    public TabbedTableComponent createTablePanel(UiContext context)
    {
        tableController = new ReceiptTableTab(this, this, context);
        return tableController;
    }
}
