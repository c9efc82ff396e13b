/*
 * Builds a ten-row, three-column table of check line items with date, description and amount. A
 * list of up to ten items is shown one item per row, padded with blank rows. A longer list is
 * reduced to an expenses total row and a revenues total row, followed by blanks. Amounts arrive as
 * whole hundredths and are shown as two-decimal BigDecimal values.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CheckLineItemsModel extends GenericTableModel
{
  public static final int DATE_COLUMN = 0;
  public static final int DESCRIPTION_COLUMN = 1;
  public static final int AMOUNT_COLUMN = 2;
  public static final int DETAIL_COLUMN = 3;

  /**
   * Every table this model builds has exactly this many rows, whichever path is taken.
   */
  private static final int ROW_COUNT = 10;
  private static final int EXPENSES_ROW = 0;
  private static final int REVENUES_ROW = 1;

  public CheckLineItemsModel(Object[][] newRows)
  {
    super(newRows);
  }

  public CheckLineItemsModel(List<CheckLineItem> items)
  {
    // An instance method such as buildRows can't run before super, so the base is created empty
    // and filled through setDataVector once the rows exist.
    super((Object[][]) null);
    Object[][] rows = buildRows(items);
    setDataVector(rows, getColumnNames());
  }

  public Object[][] buildRows(List<CheckLineItem> items)
  {
    // A null list yields null rows, not a table of blanks.
    if (items == null)
    {
      return (Object[][]) null;
    }
    // too many items to list: show only the expense and revenue totals
    if (items.size() <= ROW_COUNT)
    {
      return buildPaddedRows(items);
    }
    return buildTotalRows(items);
  }

  private Object[][] buildPaddedRows(List<CheckLineItem> items)
  {
    Object[][] rows = new Object[ROW_COUNT][];
    for (int i = 0; i < items.size(); i++)
    {
      CheckLineItem item = items.get(i);
      rows[i] = new Object[3];
      rows[i][0] = UserSession.formatDate(item.getDate());
      rows[i][1] = item.getDescription();
      // Amount is in hundredths. For example, 12345 / 100.00 gives 123.45, which setScale(2,
      // HALF_UP) keeps as 123.45.
      rows[i][2] = new BigDecimal(item.getAmount() / 100.00).setScale(2,
          RoundingMode.HALF_UP);
    }
    int startPosition = items.size();
    // Padding starts at the first unused row. With 3 items, rows 3 to 9 get empty strings in all
    // three cells.
    for (int i = startPosition; i < ROW_COUNT; i++)
    {
      rows[i] = new Object[3];
      rows[i][0] = "";
      rows[i][1] = "";
      rows[i][2] = "";
    }
    return rows;
  }

  private Object[][] buildTotalRows(List<CheckLineItem> items)
  {
    Object[][] rows = new Object[ROW_COUNT][];
    rows[EXPENSES_ROW] = new Object[3];
    rows[REVENUES_ROW] = new Object[3];
    // The date cell stays null in both total rows.
    rows[EXPENSES_ROW][1] = "Expenses Total";
    rows[REVENUES_ROW][1] = "Revenues Total";
    rows[EXPENSES_ROW][2] = new Long(0);
    rows[REVENUES_ROW][2] = new Long(0);
    for (CheckLineItem item : items)
    {
      // Zero and positive amounts add to expenses and negative ones to revenues, so the revenues
      // total is zero or negative. For example, items 500, -200 and 0 give 5.00 and -2.00.
      if (item.getAmount() >= 0)
      {
        rows[EXPENSES_ROW][2] = (Long) rows[EXPENSES_ROW][2]
            + item.getAmount();
      }
      else
      {
        rows[REVENUES_ROW][2] = (Long) rows[REVENUES_ROW][2]
            + item.getAmount();
      }
    }
    // The sums stay Long while accumulating and are converted to two-decimal BigDecimal only after
    // every item is added.
    rows[EXPENSES_ROW][2] = new BigDecimal(
        ((Long) rows[EXPENSES_ROW][2]) / 100.00).setScale(2,
        RoundingMode.HALF_UP);
    rows[REVENUES_ROW][2] = new BigDecimal(
        ((Long) rows[REVENUES_ROW][2]) / 100.00).setScale(2,
        RoundingMode.HALF_UP);
    for (int i = 2; i < ROW_COUNT; i++)
    {
      rows[i] = new Object[3];
      rows[i][0] = "";
      rows[i][1] = "";
      rows[i][2] = "";
    }
    return rows;
  }

  @Override
  public String[] getColumnNames()
  {
    return new String[] { "Date", "Description", "Amount" };
  }
}
