package com.selnovik;

/**
 * RightAlignColumnRenderer under the name some tables use for their text columns.
 */
@SuppressWarnings("serial")
public class StringRenderer extends RightAlignColumnRenderer {

	public StringRenderer() {
	}

	public StringRenderer(int column) {
		super(column);
	}

	public StringRenderer(int[] columns) {
		super(columns);
	}
}
