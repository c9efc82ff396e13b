package com.selnovik;

import static org.junit.Assert.assertEquals;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;
import org.junit.Test;

public class CashflowReportsTest {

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
        entries.add(entry(new LocalDate(2020, 1, 20), "NSF", Category.INCOME));
        entries.add(entry(new LocalDate(2020, 2, 1), "50", Category.INCOME));

        TableModel model = CashflowReports.cashflowTotals(entries);

        assertEquals(2, model.getRowCount());
        assertEquals("2020", model.getValueAt(0, 0));
        assertEquals(AmountFormatter.format(70.0), model.getValueAt(0, 2));
        assertEquals(AmountFormatter.format(50.0), model.getValueAt(1, 2));
    }
}
