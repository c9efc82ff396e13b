package com.selnovik;

/**
 * Tenant status choice, "All" first, each status in its colour.
 */
public class TenantStatusCombo extends BaseComboBox<String> {

	public TenantStatusCombo() {
		super(StatusFilter2.FILTER_LABELS);
		setRenderer(new ColorCodedListRenderer());
	}
}
