/*
 * Pairs an attribute table (AttributeTabbedComponent) with an ItemPanel editor and switches
 * between them. setItems gives the same vector to both and then shows the table. showData puts the
 * chosen attribute into the editor. setData always throws, so items arrive only through setItems
 * or setItemsArray.
 */
package com.selnovik;

import java.util.Vector;

import com.drarara.core.data.Attribute;
import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class ItemTabbedComponent extends AbstractTablePanel {

	private ItemPanel itemPanel;
	private AttributeTabbedComponent tableComponent;

	public ItemTabbedComponent(UiContext context) {
		super(context);
	}

	@Override
	public void setData(BaseRecord entry) {
		throw new InvalidStateException("0306031246pm");
	}

	@Override
	public void showData(Object element) {
		super.showData(element);
		itemPanel.setEditorItem((Attribute) element);
	}

	public void setItems(Vector<Attribute> values) {
		tableComponent.setAttributes(values);
		// ItemPanel.setItems runs before showTable, so it still sees whether the table was already
		// showing.
		itemPanel.setItems(values);
		showTable();
	}

	public void setItemsArray(Attribute[] values) {		
		// A null array becomes an empty list; otherwise the elements are copied in order into a
		// new vector.
		if (values == null) {
			setItems(new Vector<Attribute>());
			return;
		}
		Vector<Attribute> value_vector = new Vector<Attribute>();
		for (int i = 0; i < values.length; i++) {
			value_vector.add(values[i]);
		}
		setItems(value_vector);
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext context) {
		itemPanel = new ItemPanel(this, context);
		return itemPanel;
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext context) {
		tableComponent = new AttributeTabbedComponent(this, context);
		return tableComponent;
	}

}
