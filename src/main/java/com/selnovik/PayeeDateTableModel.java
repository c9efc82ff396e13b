/*
 * Holds a one-row, two-column table of a check summary's payee name and check date, both stored as
 * strings. The base is created empty and filled once that row exists.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

public class PayeeDateTableModel extends GenericTableModel
{
  @Override
  public String[] getColumnNames()
  {
    return new String[] { "Payee Name", "Check Date" };
  }

  public PayeeDateTableModel(CheckSummary summary)
  {
    super((Object[][]) null);
    String[][] rows = new String[1][];

    rows[0] = new String[] { summary.getPayeeName(),
        summary.getCheckDate() };
    setDataVector(rows, getColumnNames());
  }
}
