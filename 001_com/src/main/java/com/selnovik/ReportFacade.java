package com.selnovik;

import java.util.Vector;

/**
 * Stateless adapter for ReportQueries. Each summary is a Vector of String arrays from ReportDao,
 * returned as received.
 */
public class ReportFacade implements ReportQueries {
    @Override
    public Vector<String[]> loadSummaryA() {
        return ReportDao.loadSummaryA();
    }

    @Override
    public Vector<String[]> loadSummaryB() {
        return ReportDao.loadSummaryB();
    }

    @Override
    public Vector<String[]> loadSummaryC() {
        return ReportDao.loadSummaryC();
    }

    @Override
    public Vector<String[]> loadSummaryD() {
        return ReportDao.loadSummaryD();
    }

    @Override
    public Vector<String[]> loadSummaryE() {
        return ReportDao.loadSummaryE();
    }

    @Override
    public Vector<String[]> loadSummaryF() {
        return ReportDao.loadSummaryF();
    }

    @Override
    public Vector<String[]> loadSummaryG() {
        return ReportDao.loadSummaryG();
    }

    @Override
    public Vector<String[]> loadSummaryH() {
        return ReportDao.loadSummaryH();
    }

    /**
     * Both values go straight to the DAO, and this layer gives no meaning to grouping.
     */
    @Override
    public Vector<String[]> loadSummaryFor(boolean starred, int grouping) {
        return ReportDao.loadSummaryFor(starred, grouping);
    }
}
