package com.selnovik;

import javax.swing.JPanel;

/**
 * Entry card of a workarea: shows one record for editing, or a blank one for a new record.
 */
@SuppressWarnings("serial")
public abstract class BaseEntryPanel<T> extends JPanel {

	public abstract void loadEntry(T entry);

	public abstract void newEntry();
}
