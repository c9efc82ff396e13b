/*
 * Checks the cashflow report against account entries built in memory. A temporary data folder and
 * the core Guice bindings are set up once before any test. The first two tests turn entries into a
 * table model through CashflowReports.cashflowTotals and compare amounts as text made by
 * AmountFormatter, so the expected value follows the same formatting. The third test calls
 * ReportHelper.groupByYear directly and checks its yearly sum in cents.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

import com.google.inject.Guice;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.jfree.data.time.Month;
import org.jfree.data.time.Year;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

public class CashflowReportsTest {

    @BeforeClass
    public static void dataFolder() throws Exception {
        // Each run gets a fresh, empty directory as appdata.dir, set before the injector is
        // created.
        System.setProperty("appdata.dir", Files.createTempDirectory("cashflow").toString());
        InjectorRegistry.register(InjectorRegistry.MODULE_APPLICATION, Guice.createInjector(new CoreBindingsModule()));
    }

    /**
     * Only the date, the amount as text and the category type are set; every test here depends
     * only on the type.
     */
    private static AccountEntry entry(LocalDate date, String amount, int categoryType) {
        AccountEntry e = new AccountEntry();
        e.setDate(date);
        e.setAmount(amount);
        e.setCategory(new Category("c", "", categoryType));
        return e;
    }

    @Test
    public void monthlyTotalsAddIncomeSubtractExpensesAndSkipNsf() {
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        entries.add(entry(new LocalDate(2020, 1, 5), "100", Category.INCOME));
        entries.add(entry(new LocalDate(2020, 1, 9), "30", Category.EXPENSE));
        // The NSF amount on an income entry must add nothing: January's expected total is still
        // 100 - 30 = 70.
        entries.add(entry(new LocalDate(2020, 1, 20), "NSF", Category.INCOME));
        entries.add(entry(new LocalDate(2020, 2, 1), "50", Category.INCOME));

        TableModel model = CashflowReports.cashflowTotals(entries);

        // There is one row per month that has entries: January and February of 2020.
        assertEquals(2, model.getRowCount());
        assertEquals("2020", model.getValueAt(0, 0));
        assertEquals(AmountFormatter.format(70.0), model.getValueAt(0, 2));
        assertEquals(AmountFormatter.format(50.0), model.getValueAt(1, 2));
    }

    @Test
    public void yearSubtotalRowShowsOnlyTheYearsSum() {
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        entries.add(entry(new LocalDate(2020, 1, 5), "100", Category.INCOME));
        entries.add(entry(new LocalDate(2021, 1, 5), "40", Category.INCOME));

        GenericTotalsTableModel model = (GenericTotalsTableModel) CashflowReports.cashflowTotals(entries);
        // The subtotal and closing rows are only counted after this explicit call.
        model.calculateTotals();

        // 2020, its subtotal, 2021, the closing total.
        assertEquals(4, model.getRowCount());
        // Row 1 is 2020's subtotal: blank year and month cells, and only that year's 100, not
        // 2021's 40.
        assertEquals("", model.getValueAt(1, 0).toString());
        assertEquals("", model.getValueAt(1, 1).toString());
        assertEquals(AmountFormatter.format(100.0), model.getValueAt(1, 2).toString());
    }

    @Test
    public void yearSumsLeaveTheMonthlySumsAsTheyWere() {
        HashMap<Month, MoneyAmount> months = new HashMap<Month, MoneyAmount>();
        months.put(new Month(1, 2020), new MoneyAmount(100.0));
        months.put(new Month(3, 2020), new MoneyAmount(50.0));

        HashMap<Year, MoneyAmount> years = ReportHelper.groupByYear(months);

        // 100.0 + 50.0 = 150.00 in units, which is 15000 cents.
        assertEquals(15000, years.get(new Year(2020)).getCents());
        // The month entries still hold 10000 and 5000, so grouping did not add into the first
        // month's MoneyAmount in place.
        assertEquals(10000, months.get(new Month(1, 2020)).getCents());
        assertEquals(5000, months.get(new Month(3, 2020)).getCents());
    }
}
