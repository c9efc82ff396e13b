/*
 * Grid form panel base whose subclasses must implement reload to refresh themselves.
 */
package com.selnovik;

import com.drarara.ui.components.GridFormPanel;

public abstract class AbstractRefreshableComponent extends GridFormPanel {

	public abstract void reload();

}
