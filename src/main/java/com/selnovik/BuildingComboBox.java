/*
 * Combo box of Building entries loaded on demand from BuildingRepository for the current user. The
 * mode chosen at construction picks which scope constant goes to getBuildingsPaged, and the
 * selection can be read or set by building ID.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class BuildingComboBox extends JComboBox<Building> {

	public static final int TYPE_OWN = 0;
	public static final int TYPE_ALL = 1;
	public static final int SCOPE_ALL = 1;
	public static final int SCOPE_OWN = 0;

	private int filterId = 0;
	private int mode = TYPE_OWN;

	private BuildingComparator helper = new BuildingComparator();

	public BuildingComboBox() {
		this(TYPE_OWN, SCOPE_OWN);
	}

	public BuildingComboBox(int type) {
		this(type, SCOPE_OWN);
	}

	public BuildingComboBox(int type, int scope) {
		// The second argument, named scope, is kept in filterId and sent as the repository's
		// second argument; the repository's first argument comes from type in loadBuildings.
		mode = type;
		filterId = scope;
		this.setPrototypeDisplayValue(new Building("Multi-unit", "mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm"));
		this.setMaximumRowCount(15);
		this.setRenderer(new ColoredBuildingRenderer());
	}

	@SuppressWarnings("unchecked")
	public Vector<Building> loadBuildings() {
		// While SharedFlags.active is set, an empty vector is returned and the current model is
		// kept.
		if (SharedFlags.active) {
			return new Vector<>();
		}	
		Vector<Building> values = null;
		if (!SharedFlags.active) {
			if (this.mode == TYPE_OWN) {
				values = ServiceLocator.getInjector().getInstance(BuildingRepository.class).getBuildingsPaged(SCOPE_OWN, filterId, UserSession.getUserId());
			} else if (this.mode == TYPE_ALL) {
				values = ServiceLocator.getInjector().getInstance(BuildingRepository.class).getBuildingsPaged(SCOPE_ALL, filterId, UserSession.getUserId());
			}
		}
		setModel(new DefaultComboBoxModel<>(values));
		return values;
	}

	public Building getSelectedBuilding() {
		return (Building) getSelectedItem();
	}

	public int getSelectedBuildingId() {
		Building item = (Building) getSelectedItem();
		if (item == null) {
			// -1 means nothing is selected.
			return -1;
		}
		return item.getID();
	}

	public void selectBuildingById(int id) {
		// The first building with a matching ID is selected; with no match the selection is left
		// as it is.
		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i).getID() == id) {
				setSelectedIndex(i);
				return;
			}
		}
	}

}
