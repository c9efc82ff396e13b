/*
 * Turns query results from VacancyQueries and LeaseQueries into Swing table models for vacancy,
 * lease-expiration, security-deposit and rent-roll reports. Each report fetches records over a
 * connection and maps each record to a fixed-position row array, whose column order must match the
 * target table model. Most reports then convert the row Vector into a 2D array with toObjectArray.
 * Security-deposit reports drop leases whose deposit is blank or parses to zero. Rent rolls expand
 * leases into one Rent per due date through collectRents, which rewrites each lease's rent date as
 * it steps forward.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.Rent;
import com.drarara.core.data.reportdata.Vacancy;
import com.drarara.core.tablemodels.reports.lease.LeaseExpirationForBuildingTableModel;
import com.drarara.core.tablemodels.reports.lease.LeaseExpirationTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollByBuildingTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollForBuildingTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollTableModel;
import com.drarara.core.tablemodels.reports.other.VacancyForOneBuildingTableModel;
import com.drarara.core.tablemodels.reports.other.VacancyTableModel;
import com.drarara.core.tablemodels.reports.securityList.SecurityDepositByBuildingTableModel;
import com.drarara.core.tablemodels.reports.securityList.SecurityDepositTableModel;

import java.sql.Connection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class ReportModelFactory {
    public static TableModel vacancyReport(Connection connection, int id) {
        Vacancy[] vacancies = VacancyQueries.findVacancies(connection, id);
        // Shares its row mapping with allVacancyReport through buildVacancyModel; only the query
        // differs.
        return buildVacancyModel(vacancies);
    }

    private static TableModel buildVacancyModel(Vacancy[] vacancies) {
        // Sized up front from the array length, so an empty result gives a model with zero rows.
        String[][] rows = new String[vacancies.length][];
        for (int i = 0; i < vacancies.length; i++) {
            rows[i] = new String[7];
            // Column 0 combines the building name and unit through AddressFormatter, so this model
            // has seven columns where the single-building model has six.
            rows[i][0] = AddressFormatter.format(vacancies[i].getBuildingName(), vacancies[i].getUnit());
            rows[i][1] = vacancies[i].getDescription();
            rows[i][2] = vacancies[i].getUnit();
            rows[i][3] = vacancies[i].getSize();
            rows[i][4] = vacancies[i].getRent();
            rows[i][5] = vacancies[i].getDeposit();
            rows[i][6] = vacancies[i].getVacantSince();
        }
        return new VacancyTableModel(rows);
    }

    public static TableModel allVacancyReport(Connection connection) {
        Vacancy[] vacancies = VacancyQueries.findAllVacancies(connection);
        return buildVacancyModel(vacancies);
    }

    public static TableModel vacancyForBuildingReport(Connection connection, int buildingId) {
        Vacancy[] vacancies = VacancyQueries.findVacanciesForBuilding(connection, buildingId);
        // Six columns with no address column, since every row belongs to the same building; the
        // order must match VacancyForOneBuildingTableModel.
        String[][] rows = new String[vacancies.length][];
        for (int i = 0; i < vacancies.length; i++) {
            rows[i] = new String[6];
            rows[i][0] = vacancies[i].getDescription();
            rows[i][1] = vacancies[i].getUnit();
            rows[i][2] = vacancies[i].getSize();
            rows[i][3] = vacancies[i].getRent();
            rows[i][4] = vacancies[i].getDeposit();
            rows[i][5] = vacancies[i].getVacantSince();
        }
        return new VacancyForOneBuildingTableModel(rows);
    }

    public static TableModel leaseExpirationForBuildingReport(Connection connection, int buildingId, LocalDate startDate, LocalDate endDate) {
        LeaseRecord[] leases = LeaseQueries.findExpiringLeasesForBuilding(connection, buildingId, startDate, endDate);
        // Dates go into the row as the lease returns them, while deposit and rent are turned into
        // currency strings; the six-column layout omits the building name.
        Vector rows = new Vector();
        for (int i = 0; i < leases.length; i++) {
            Object[] row = new Object[6];
            row[0] = leases[i].getStartDate();
            row[1] = leases[i].getEndDate();
            row[2] = leases[i].getTenantName();
            row[3] = leases[i].getUnit();
            row[4] =
                    CurrencyFormatter.format(leases[i].getSecurityDeposit());
            row[5] = CurrencyFormatter.format(leases[i].getRentAmount());
            rows.add(row);
        }
        return new LeaseExpirationForBuildingTableModel(toObjectArray(rows));
    }

    public static TableModel leaseExpirationReport(Connection connection, LocalDate startDate, LocalDate endDate) {
        LeaseRecord[] leases = LeaseQueries.findExpiringLeases(connection, startDate, endDate);
        Vector rows = new Vector();
        for (int i = 0; i < leases.length; i++) {
            // Seven columns with the building name at index 3, which is what
            // LeaseExpirationTableModel expects.
            Object[] row = new Object[7];
            row[0] = leases[i].getStartDate();
            row[1] = leases[i].getEndDate();
            row[2] = leases[i].getTenantName();
            row[3] = leases[i].getBuildingName();
            row[4] = leases[i].getUnit();
            row[5] =
                    CurrencyFormatter.format(leases[i].getSecurityDeposit());
            row[6] =
                    CurrencyFormatter.format(leases[i].getRentAmount());
            rows.add(row);
        }
        return new LeaseExpirationTableModel(toObjectArray(rows));
    }

    public static TableModel leaseExpirationByBuildingReport(Connection connection, int id, LocalDate startDate, LocalDate endDate) {
        // Builds the same seven-column rows and model as leaseExpirationReport, but uses the
        // per-building query keyed by id.
        LeaseRecord[] leases = LeaseQueries.findExpiringLeasesByBuilding(connection, id, startDate, endDate);
        Vector rows = new Vector();
        for (int i = 0; i < leases.length; i++) {
            Object[] row = new Object[7];
            row[0] = leases[i].getStartDate();
            row[1] = leases[i].getEndDate();
            row[2] = leases[i].getTenantName();
            row[3] = leases[i].getBuildingName();
            row[4] = leases[i].getUnit();
            row[5] =
                    CurrencyFormatter.format(leases[i].getSecurityDeposit());
            row[6] =
                    CurrencyFormatter.format(leases[i].getRentAmount());
            rows.add(row);
        }
        return new LeaseExpirationTableModel(toObjectArray(rows));
    }

    public static TableModel securityDepositForBuildingReport(Connection connection, int buildingId, LocalDate startDate, LocalDate endDate) {
        Vector rows = new Vector();
        Vector leases = LeaseQueries.findDepositLeasesForBuilding(connection, buildingId, startDate, endDate);
        for (int i = 0; i < leases.size(); i++) {
            LeaseRecord lease = (LeaseRecord) leases.elementAt(i);
            // A lease is kept only when its building id is set (not -1) and equals buildingId, and
            // its deposit is non-blank and parses to a non-zero amount. Short-circuiting means
            // parse runs only on non-blank deposits.
            if (lease.getBuildingId() != -1 && lease.getBuildingId() == buildingId && !TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
                    CurrencyFormatter.parse(lease.getSecurityDeposit()) != 0.0) {
                Object[]
                        row = new Object[7];
                row[0] = lease.getTenantName();
                // The unit prefix appears only for multi-unit buildings; for example, unit "3B" at
                // "12 Main St" gives "3B - 12 Main St", while a single-unit building shows just
                // the address.
                row[1] =
                        (lease.getBuilding().isMultiUnit() ?
                                (lease.getUnit() + " - ") :
                                "") + lease.getBuilding().getAddress();
                row[2] =
                        lease.getBuilding().getCity();
                row[3] =
                        lease.getBuilding().getState();
                row[4] = lease.getStartDate();
                row[5] = lease.getEndDate();
                row[6] =
                        CurrencyFormatter.format(lease.getSecurityDeposit());
                rows.add(row);
            }
        }
        return new SecurityDepositTableModel(toObjectArray(rows));
    }

    public static TableModel securityDepositByBuildingReport(Connection connection, LocalDate startDate, LocalDate endDate) {
        Vector leases = LeaseQueries.findDepositLeasesByBuilding(connection, startDate, endDate);
        // Sorting happens before filtering, so the surviving rows keep the sort-key order in the
        // model.
        Collections.sort(leases, new LeaseSortKeyComparator());
        Vector rows = new Vector();
        for (int i = 0; i < leases.size(); i++) {
            LeaseRecord lease = (LeaseRecord) leases.elementAt(i);
            if (!TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
                    CurrencyFormatter.parse(lease.getSecurityDeposit()) != 0.0) {
                Object[]
                        row = new Object[8];
                // Column 0 holds the building object itself rather than a string, giving eight
                // columns instead of the seven used by the per-building deposit reports.
                row[0] = lease.getBuilding();
                row[1] =
                        lease.getTenantName();
                row[2] =
                        (lease.getBuilding().isMultiUnit() ?
                         (lease.getUnit() + " - ") :
                         "") + lease.getBuilding().getAddress();
                row[3] =
                        lease.getBuilding().getCity();
                row[4] =
                        lease.getBuilding().getState();
                row[5] = lease.getStartDate();
                row[6] = lease.getEndDate();
                row[7] =
                        CurrencyFormatter.format(lease.getSecurityDeposit());
                rows.add(row);
            }
        }
        return new SecurityDepositByBuildingTableModel(toObjectArray(rows));
    }

    public static TableModel securityDepositByBuildingWithBuildingReport(Connection connection, int id, LocalDate startDate, LocalDate endDate) {
        Vector leases = LeaseQueries.findDepositLeasesByBuildingForId(connection, id, startDate, endDate);
        // LeaseKeyComparatorAlt orders leases by getSortKey and casts each element to LeaseRecord,
        // so the vector must hold only LeaseRecord instances.
        Collections.sort(leases, new LeaseKeyComparatorAlt());
        Vector rows = new Vector();
        for (int i = 0; i < leases.size(); i++) {
            LeaseRecord lease = (LeaseRecord) leases.elementAt(i);
            if (!TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
                    CurrencyFormatter.parse(lease.getSecurityDeposit()) != 0.0) {
                Object[]
                        row = new Object[8];
                row[0] = lease.getBuilding();
                row[1] =
                        lease.getTenantName();
                row[2] =
                        (lease.getBuilding().isMultiUnit() ?
                         (lease.getUnit() + " - ") :
                         "") + lease.getBuilding().getAddress();
                row[3] =
                        lease.getBuilding().getCity();
                row[4] =
                        lease.getBuilding().getState();
                row[5] = lease.getStartDate();
                row[6] = lease.getEndDate();
                row[7] =
                        CurrencyFormatter.format(lease.getSecurityDeposit());
                rows.add(row);
            }
        }
        return new SecurityDepositByBuildingTableModel(toObjectArray(rows));
    }

    public static TableModel securityDepositReport(Connection connection, LocalDate startDate, LocalDate endDate) {
        Vector rows = new Vector();
        // Unlike securityDepositForBuildingReport, this report applies no building-id check; only
        // the deposit filter decides which leases appear.
        Vector leases = LeaseQueries.findDepositLeases(connection, startDate, endDate);
        for (int i = 0; i < leases.size(); i++) {
            LeaseRecord lease = (LeaseRecord) leases.elementAt(i);
            if (!TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
                    CurrencyFormatter.parse(lease.getSecurityDeposit()) != 0.0) {
                Object[]
                        row = new Object[7];
                row[0] = lease.getTenantName();
                row[1] =
                        (lease.getBuilding().isMultiUnit() ?
                         (lease.getUnit() + " - ") :
                         "") + lease.getBuilding().getAddress();
                row[2] =
                        lease.getBuilding().getCity();
                row[3] =
                        lease.getBuilding().getState();
                row[4] = lease.getStartDate();
                row[5] = lease.getEndDate();
                row[6] =
                        CurrencyFormatter.format(lease.getSecurityDeposit());
                rows.add(row);
            }
        }
        return new SecurityDepositTableModel(toObjectArray(rows));
    }

    public static TableModel rentRollReport(Connection connection, LocalDate startDate, LocalDate endDate) {
        LeaseRecord[] leases = LeaseQueries.findRentRollLeases(connection, startDate, endDate);
        // Each lease expands into zero or more Rent entries, one per due date falling inside the
        // report range.
        Vector rents = collectRents(leases, startDate, endDate);
        Iterator iterator = rents.iterator();
        Vector rows = new Vector();
        while (iterator.hasNext()) {
            Rent rent = (Rent) iterator.next();
            // The row length comes from the model's constant, but indexes 0 to 7 are filled here,
            // so the constant must be at least eight.
            Object[] row = new Object[RentRollTableModel.COLUMN_COUNT];
            row[0] = rent.getBuildingName();
            row[1] = rent.getUnit();
            row[2] = rent.getTenantName();
            row[3] = rent.getPeriodStart();
            row[4] = rent.getPeriodEnd();
            row[5] =
                    CurrencyFormatter.format(rent.getSecurityDeposit());
            row[6] =
                    CurrencyFormatter.format(rent.getAmountDue());
            row[7] =
                    CurrencyFormatter.format(rent.getRentAmount());
            rows.add(row);
        }
        return new RentRollTableModel(toObjectArray(rows));
    }

    private static boolean isPeriodicRentDue(LeaseRecord lease) {
        // True only for a prorated lease whose rent date is not the first of the month and whose
        // frequency code equals 4; such a lease gets a partial first payment before regular
        // stepping.
        return (lease.isProrated() && !DateUtils.isFirstDayOfMonth(lease.getRentDate()) && lease.getRentFrequency() ==
                4);
    }

    /**
     * For each lease, collectRents picks a starting rent date and may add a prorated first
     * payment. It then keeps stepping the rent date by the lease frequency until that date passes
     * the report end or the lease end, recording a Rent for each date inside the report range. It
     * writes rent dates back into the lease objects, so the caller's LeaseRecord instances are
     * changed.
     */
    public static Vector<Rent> collectRents(LeaseRecord[] leases, LocalDate startDate, LocalDate endDate) {
        try {
            Vector rents = new Vector();
            leaseLoop:
            for (int i = 0; i < leases.length; i++) {
                // With no end date on either the lease or the report, the stepping loop below
                // would have no stopping point, so this throws a ServiceException that names the
                // tenant.
                if (DateUtils.isUnset(leases[i].getEndDate()) && DateUtils.isUnset(endDate)) {
                    throw new ServiceException(
                            "At least one lease will never terminate.\n\nPlease enter in either a an \"End date\" for \nthis report or for the lease for\n\nTenant: " +
                                    leases[i].getTenantName() +
                                    "\n\n");
                }
                // Reassigning the parameter means that, once set to today, startDate stays today
                // for every later lease in the same array.
                if (DateUtils.isUnset(leases[i].getStartDate()) && DateUtils.isUnset(startDate)) {
                    startDate = DateUtils.today();
                }
                // The lease start wins, then the report start, then DateUtils.getUnsetDate().
                leases[i].setRentDate(effectiveStartDate(leases[i].getStartDate(), startDate));
                if (isPeriodicRentDue(leases[i])) {
                    // The prorated payment is recorded only if its date lies within the report
                    // range, but the rent date advances either way.
                    if (DateUtils.isWithinRange(leases[i].getRentDate(), startDate, endDate)) {
                        Rent rent = Rent.fromLease(leases[i]);
                        // The Rent is copied from the lease, and then its amount due is replaced
                        // with the prorated figure based on the rent date and the rent amount.
                        rent.setAmountDue(LeaseRecord.prorateRent(leases[i].getRentDate(), leases[i].getRentAmount()));
                        rents.add(rent);
                    }
                    // Regular stepping then starts from the first of the next month, so the
                    // partial period is never counted twice.
                    leases[i].setRentDate(DateUtils.firstDayOfNextMonth(leases[i].getRentDate()));
                }
                do {
                    // Leaves this lease once the rent date passes the report end or the lease end;
                    // a date equal to either end still counts, and continue leaseLoop moves on to
                    // the next lease.
                    if (!(isLeaseActiveInRange(leases[i].getRentDate(), endDate) &&
                           isEndDateInRange(leases[i].getRentDate(), leases[i].getEndDate())))
                        continue leaseLoop;
                    // Dates before the report start are stepped through without being recorded, so
                    // a lease that began before the range still lands on its in-range due dates.
                    if (DateUtils.isWithinRange(leases[i].getRentDate(), startDate, endDate)) {
                        rents.add(Rent.fromLease(leases[i]));
                    }
                    // The stepped date is the only thing the exit check above looks at, so the
                    // loop ends only when LeaseDateStepper moves it past an end date.
                    leases[i].setRentDate(LeaseDateStepper.next(leases[i].getRentDate(), leases[i].getRentFrequency()));
                } while (true);
            }
            return rents;
        } catch (Throwable thrown) {
            // Any Throwable, including a checked ServiceException, is rethrown unchanged through
            // sneakyThrow, so callers receive the original exception without collectRents
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    private static LocalDate effectiveStartDate(LocalDate leaseStart, LocalDate reportStart) {
        // An unset date is detected with DateUtils.isUnset rather than a null check; if both dates
        // are unset, the unset marker itself becomes the rent date.
        if (!DateUtils.isUnset(leaseStart))
            return leaseStart;
        if (!DateUtils.isUnset(reportStart))
            return reportStart;
        return DateUtils.getUnsetDate();
    }

    private static boolean isLeaseActiveInRange(LocalDate date, LocalDate reportEnd) {
        // A null or unset report end means no upper limit; otherwise the limit is inclusive of the
        // end day.
        if (reportEnd == null || DateUtils.isUnset(reportEnd))
            return true;
        return (DateUtils.isBefore(date, reportEnd) || DateUtils.isSameDay(date, reportEnd));
    }

    private static boolean isEndDateInRange(LocalDate date, LocalDate leaseEnd) {
        // Only the unset marker is treated as an open end here; a set lease end is inclusive of
        // its own day.
        if (DateUtils.isUnset(leaseEnd))
            return true;
        return (DateUtils.isBefore(date, leaseEnd) || DateUtils.isSameDay(date, leaseEnd));
    }

    private static Vector<Rent> collectRentsForLease(LeaseRecord lease, LocalDate startDate, LocalDate endDate) {
        // Wrapping a single lease gives each lease its own collectRents call, so a startDate
        // replaced with today does not carry over to the next lease.
        LeaseRecord[] leases = new LeaseRecord[]{lease};
        return collectRents(leases, startDate, endDate);
    }

    public static TableModel rentRollForBuildingReport(Connection connection, int buildingId, LocalDate startDate, LocalDate endDate) {
        LeaseRecord[] leases = LeaseQueries.findRentRollLeasesForBuilding(connection, buildingId, startDate, endDate);
        Vector rents = collectRents(leases, startDate, endDate);
        Iterator iterator = rents.iterator();
        Vector rows = new Vector();
        while (iterator.hasNext()) {
            Rent rent = (Rent) iterator.next();
            // The seven columns leave out the building name, since the whole report covers one
            // building.
            Object[] row = new Object[RentRollForBuildingTableModel.COLUMN_COUNT];
            row[0] = rent.getUnit();
            row[1] = rent.getTenantName();
            row[2] = rent.getPeriodStart();
            row[3] = rent.getPeriodEnd();
            row[4] =
                    CurrencyFormatter.format(rent.getSecurityDeposit());
            row[5] =
                    CurrencyFormatter.format(rent.getAmountDue());
            row[6] =
                    CurrencyFormatter.format(rent.getRentAmount());
            rows.add(row);
        }
        return new RentRollForBuildingTableModel(toObjectArray(rows));
    }

    public static TableModel rentRollByBuildingReport(Connection connection, LocalDate startDate, LocalDate endDate) {
        LeaseRecord[] leases = LeaseQueries.findRentRollLeasesByBuilding(connection, startDate, endDate);
        // Passing false puts the building name, not the address, in column 0 and in the sort.
        return buildRentRollModel(leases, startDate, endDate, false);
    }

    public static TableModel rentRollByBuildingForOneReport(Connection connection, int id, LocalDate startDate, LocalDate endDate) {
        LeaseRecord[] leases = LeaseQueries.findRentRollLeasesByBuildingForId(connection, id, startDate, endDate);
        // Same layout and ordering as rentRollByBuildingReport, restricted to the building given
        // by id.
        return buildRentRollModel(leases, startDate, endDate, false);
    }

    private static TableModel buildRentRollModel(LeaseRecord[] leases, LocalDate startDate, LocalDate endDate, boolean useAddress) {
        Vector rows = new Vector();
        for (int i = 0; i < leases.length; i++) {
            Vector rents = collectRentsForLease(leases[i], startDate, endDate);
            Iterator iterator = rents.iterator();
            while (iterator.hasNext()) {
                Rent rent = (Rent) iterator.next();
                Object[] row = new Object[RentRollByBuildingTableModel.COLUMN_COUNT];
                // useAddress picks address or name for column 0, and the same flag goes to the
                // comparator, so display and sort order agree.
                if (useAddress) {
                    row[0] = rent.getBuildingAddress();
                } else {
                    row[0] = rent.getBuildingName();
                }
                row[1] = rent.getUnit();
                row[2] = rent.getTenantName();
                row[3] =
                        rent.getPeriodStart();
                row[4] =
                        rent.getPeriodEnd();
                row[5] =
                        CurrencyFormatter.format(rent.getSecurityDeposit());
                row[6] =
                        CurrencyFormatter.format(rent.getAmountDue());
                row[7] =
                        CurrencyFormatter.format(rent.getRentAmount());
                rows.add(row);
            }
        }
        // Sorting after all leases are expanded makes the final order independent of the order the
        // query returned leases in.
        Collections.sort(rows, new RentRollOrderComparator(useAddress));
        return new RentRollByBuildingTableModel(toObjectArray(rows));
    }

    private static Object[][] toObjectArray(Vector<Object[]> rows) {
        // Only the outer array is new; each row is the same Object[] instance that was added to
        // the vector, and an empty vector gives a zero-length array.
        Object[][] result = new Object[rows.size()][];
        for (int i = 0; i < rows.size(); i++) {
            result[i] = rows.elementAt(i);
        }
        return result;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as an unchecked type at the call site and the cast is erased, the
        // original throwable is thrown as-is; the RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
