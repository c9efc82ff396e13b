/*
 * Holds string constants naming chart types, with "None" meaning no chart.
 */
package com.selnovik;

public class ChartTypeConstants {

    public static final String NONE = "None";
    public static final String PIE_CHART = "Pie Chart";
    public static final String BAR_CHART = "Bar Chart";
    public static final String GRAPH = "Graph";
}
