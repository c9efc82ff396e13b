package com.selnovik;

import java.util.Vector;

/**
 * Report summaries as rows of String arrays.
 */
public interface ReportQueries {
    Vector<String[]> loadSummaryA();

    Vector<String[]> loadSummaryB();

    Vector<String[]> loadSummaryC();

    Vector<String[]> loadSummaryD();

    Vector<String[]> loadSummaryE();

    Vector<String[]> loadSummaryF();

    Vector<String[]> loadSummaryG();

    Vector<String[]> loadSummaryH();

    Vector<String[]> loadSummaryFor(boolean starred, int grouping);
}
