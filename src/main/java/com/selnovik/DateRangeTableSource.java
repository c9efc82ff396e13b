/*
 * Declares receipt tables as Swing TableModels for a Joda LocalDate start and end, either for
 * everyone or narrowed by a landlord or tenant id.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public interface DateRangeTableSource {
    public TableModel getAllReceipts(LocalDate start, LocalDate end);
    public TableModel getReceiptsForLandlord(int landlordID, LocalDate start, LocalDate end);
    public TableModel getReceiptsForTenant(int tenantID, LocalDate start, LocalDate end);
}
