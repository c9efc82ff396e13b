/*
 * Edit side of ItemTabbedComponent: it wraps an AttributeEditPanel that shows one Attribute and
 * keeps the current attribute vector. It has no new or delete buttons. Returning to the list drops
 * an empty attribute from the vector. setItems keeps the editor on the attribute with the same ID
 * in a new list, or switches the parent back to the table when none matches.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import com.drarara.core.data.Attribute;
import com.drarara.ui.UiContext;

public class ItemPanel extends AbstractTabbedPanel {

	private AttributeEditPanel editor;
	private Vector<Attribute> items = new Vector<Attribute>();

	public ItemPanel(ItemTabbedComponent parent, UiContext context) {
		super(parent, context);
	}
	
	@Override
	public void loadData(Object element) {
	}
	
	@Override
	public boolean hasNewButton() {
		return false;
	}
	
	@Override
	public boolean hasDeleteButton() {
		return false;
	}

	public void setEditorItem(Attribute value) {
		editor.setAttribute(value);
	}

	@Override
	public JPanel createMainPanel(UiContext context) {
		// editor is created only here, so setEditorItem, reload and setItems depend on this having
		// run.
		editor = new AttributeEditPanel(context);
		return editor;
	}

	@Override
	public void reload() {
		editor.getAttribute();
	}
	
	
	@Override
	public void onNew(ActionEvent e) {
		throw new InvalidStateException("0306031253pm");
	}

	@Override
	public void onDelete(ActionEvent e) {
	}

	@Override
	public void onList(ActionEvent e) {
		Attribute value = editor.readAttribute();
		// An attribute that reads back empty is removed from the items before the list is shown.
		if (value.isEmpty())
			getItems().remove(value);
		super.onList(e);
	}

	public void setItems(Vector<Attribute> values) {
		items = values;
		// When the table is already shown, only the vector is replaced.
		if (getParentPanel().isTableShown())
			return;
		if (editor.readAttribute() == null)
			return;		
		Attribute cur = editor.readAttribute();		
		for (Attribute value : values) {
			// IDs are compared so a freshly loaded list still matches the attribute open in the
			// editor; the first match replaces it.
			if (value.getID() == cur.getID()) {
				editor.setAttribute(value);
				return;
			}
		}
		getParentPanel().showTable();
	}

	public Vector<Attribute> getItems() {
		return items;
	}
}
