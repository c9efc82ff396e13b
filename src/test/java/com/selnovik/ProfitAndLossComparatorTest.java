/*
 * Sorts four profit-and-loss rows, each given only a name and a category type, with
 * ProfitAndLossComparator, and checks that income rows come first and expense rows second, each in
 * alphabetical order.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ProfitAndLossComparatorTest {

    private static ProfitAndLossData row(String name, int type) {
        ProfitAndLossData d = new ProfitAndLossData();
        d.setCategoryName(name);
        d.setCategoryType(type);
        return d;
    }

    @Test
    public void revenueLinesComeBeforeExpensesThenByName() {
        List<ProfitAndLossData> rows = new ArrayList<ProfitAndLossData>();
        rows.add(row("Repairs", Category.EXPENSE));
        rows.add(row("Rent", Category.INCOME));
        rows.add(row("Insurance", Category.EXPENSE));
        rows.add(row("Late Fee", Category.INCOME));

        // The input mixes the types and is out of name order, so both keys must act: Late Fee
        // before Rent within income, Insurance before Repairs within expense.
        Collections.sort(rows, new ProfitAndLossComparator());

        assertEquals("Late Fee", rows.get(0).getName());
        assertEquals("Rent", rows.get(1).getName());
        assertEquals("Insurance", rows.get(2).getName());
        assertEquals("Repairs", rows.get(3).getName());
    }
}
