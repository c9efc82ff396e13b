/*
 * Gauge meter whose displayed value text is the current value formatted as a memory size by
 * AmountFormatter.
 */
package com.selnovik;

class MemoryUsageMeter extends GaugeMeter {
    final DashboardInfoPanel panel;

    public MemoryUsageMeter(DashboardInfoPanel panel, String caption, long maxValue, int height) {
        super(caption, maxValue, height);
        this.panel = panel;
    }

    @Override
    protected String formatValue() {
        return AmountFormatter.formatSize(getValue(), true);
    }
}
