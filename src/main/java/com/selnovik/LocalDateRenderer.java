package com.selnovik;

/**
 * DateCellRenderer under the name some tables use for their date columns.
 */
@SuppressWarnings("serial")
public class LocalDateRenderer extends DateCellRenderer {
}
