/*
 * Marks an EntryFormComponent dirty whenever text is inserted or removed, unless mode is
 * SUPPRESSED or no handler is set; attribute-change events throw.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextChangeListener4
	implements DocumentListener
{
	/**
	 * Starts as ENABLED; setMode accepts any int, and only SUPPRESSED silences notifications.
	 */
	private int mode = 0;
	public static final int ENABLED = 0;
	public static final int SUPPRESSED = 1;

	public TextChangeListener4(EntryFormComponent handler)
	{
		this.handler = handler;
	}

	public void setMode(int newMode)
	{
		mode = newMode;
	}

	EntryFormComponent handler;

	@Override
	public void changedUpdate(DocumentEvent documentevent)
	{
		throw new RuntimeException("Error, please call support");
	}

	@Override
	public void insertUpdate(DocumentEvent documentevent)
	{
		if( mode == SUPPRESSED )
			return;
		if( handler != null )
			handler.markDirty();;
	}

	@Override
	public void removeUpdate(DocumentEvent documentevent)
	{
		if( mode == SUPPRESSED )
			return;
		if( handler != null )
			handler.markDirty();
	}

	/**
	 * The handler can be swapped or set to null; null turns edits into no-ops.
	 */
	public void setHandler(EntryFormComponent myHandler)
	{
		handler = myHandler;
	}
}
