/*
 * Converts profit-and-loss entries, in list order, into four-column rows of name, amount, category
 * and the fixed text "Net" for a ProfitAndLossTableModel.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;
import com.drarara.core.tablemodels.reports.accounting.ProfitAndLossTableModel;

import java.util.List;

public class ProfitAndLossTables {
	public static ProfitAndLossTableModel buildProfitAndLossTable(List<ProfitAndLossData> data) {
		Object rows[][] = new Object[data.size()][];
		for (int i = 0; i < data.size(); ++i) {
			ProfitAndLossData datum = data.get(i);
			rows[i] = new Object[4];
			rows[i][0] = datum.getName();
			rows[i][1] = datum.getAmount();
			// Only type 0 shows as expenses; any other value shows as revenues.
			rows[i][2] = datum.getType() == 0 ? "Expenses" : "Revenues";
			rows[i][3] = "Net";
		}
		return new ProfitAndLossTableModel(rows);
	}
}
