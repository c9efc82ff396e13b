/*
 * Base generic combo box for the package's filtered lists; both constructors turn off opaqueness,
 * so the parent's background shows through.
 */
package com.selnovik;

import javax.swing.JComboBox;

public class BaseComboBox<T> extends JComboBox<T> {
	/** Combo box modes */
	public static final int MODE_ALL = 0;
	public static final int MODE_NEW = 1;
	/**
	 * Label of the leading placeholder entry that SortedFilterComboBox inserts in MODE_ALL.
	 */
	public static final String ALL_LABEL = "All";
	public static final String EMPTY_LABEL = "";
	
	public BaseComboBox(T[] data) {
		super(data);
		this.setOpaque(false);
	}
	
	public BaseComboBox() {
		super();
		this.setOpaque(false);
	}

}
