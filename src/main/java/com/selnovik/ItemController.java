/*
 * Runs a tabbed view of Charge items: a table tab and a detail form for one item. The superclass
 * constructor's hooks createDataPanel and createTablePanel build both tabs, and this class keeps
 * them so that setItems can pass one vector to both tabs and showData can load a Charge into the
 * form. Records arrive only through setItems and showData; setData always throws.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

import java.util.Arrays;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemController extends TabbedContainer {
    private static Logger LOGGER = LoggerFactory.getLogger(ItemController.class);

    /**
     * Assigned only in createDataPanel, which must have run during super(ctxt) because the
     * constructor uses it straight away. A field initializer here would run after super(ctxt) and
     * overwrite that value.
     */
    private ItemDetailView detailTab;
    private WorkorderTabbedComponent tableTab;

    public ItemController(UiContext ctxt) {
        super(ctxt);
        refreshDetails();
        detailTab.setContext(ctxt);
    }

    public void refreshDetails() {
        detailTab.refreshForm();
    }

    @Override
    public void setData(BaseRecord data) {
        throw new InvalidStateException("0206030139am");
    }

    public void refreshTable2() {
       detailTab.clearForm();
    }

    @Override
    public void showData(Object data) {
        detailTab.showItem((Charge) data);
        super.showData(data);
    }

    public void setItems(Vector<Charge> items) {
        setItems(items, true);
    }

    public void setItems(Vector<Charge> items, boolean initTable) {
        tableTab.setWorkorders(items);
        detailTab.setItems(items);
        if (initTable) showTable();
    }



    public void setItems(Charge[] items) {
        // A null array becomes an empty vector; otherwise the elements are copied into a new
        // Vector.
        if (items == null) {
            setItems(new Vector<Charge>());
        } else {
            setItems(new Vector<Charge>(Arrays.asList(items)));
        }
    }

    @Override
    public PanelComponent createDataPanel(UiContext ctxt) {
        detailTab = new ItemDetailView(this, ctxt);
        return detailTab;
    }

    @Override
    public TabbedTableComponent createTablePanel(UiContext ctxt) {
        tableTab = new WorkorderTabbedComponent(this, ctxt);
        return tableTab;
    }

}
