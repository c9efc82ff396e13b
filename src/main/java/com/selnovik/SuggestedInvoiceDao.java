/*
 * Stores and loads SuggestedInvoice rows over JDBC. findAll joins every invoice with its payment
 * rows and tenant, folds the joined rows into one object per invoice with a summed paymentsTotal,
 * sorts the result by date and then loads each invoice's items; findAllArray copies that result
 * into an array. save picks update or insert by id and then always stores the items. All methods
 * except findAll, findAllArray, loadItems and mapRow are static synchronized, so they share the
 * class lock and never overlap within one JVM.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class SuggestedInvoiceDao extends AbstractDao
{
	public static final String suggestedInvoiceTableName = "suggestedinvoice";

	/**
	 * These names are spliced into the UPDATE and INSERT text and serve as ResultSet labels in
	 * mapRow, so renaming one changes all three.
	 */
	public static final String idColumn = "id";
	public static final String dateColumn = "date";
	public static final String typeColumn = "type";
	public static final String landlordColumn = "landlord";
	public static final String tenantColumn = "tenant";
	public static final String startDateColumn = "startDate";
	public static final String endDateColumn = "endDate";
	public static final String scheduledInvoiceIdColumn = "scheduledInvoiceID";

	public static SuggestedInvoice[] findAllArray(Connection connection) throws DataException
	{
		Vector<SuggestedInvoice> suggestedInvoices = findAll(connection);
		// The array is sized from the Vector and keeps findAll's date order.
		return suggestedInvoices.toArray(new SuggestedInvoice[suggestedInvoices.size()]);
	}

	public static Vector<SuggestedInvoice> findAll(Connection connection) throws DataException
	{
		Statement statement = null;
		ResultSet resultSet = null;
		Vector<SuggestedInvoice> result = new Vector<SuggestedInvoice>();
		// ORDER BY id keeps all joined rows of one invoice next to each other, which the loop
		// below needs in order to fold them into one object. Each payment adds a row, and because
		// of the LEFT JOIN an invoice with no payments still yields one row, with a null amount.
		String query =
				"SELECT" +
					" suggestedinvoice.*, suggestedInvoicePayments.amount AS paymentsTotal," +
					" " + TenantDao.getTenantSummaryColumns() +
					" FROM suggestedinvoice" +
					" LEFT JOIN suggestedinvoicepayments" +
					" ON suggestedinvoice.ID=suggestedinvoicepayments.suggestedinvoiceID" +
					" LEFT JOIN tenant ON suggestedinvoice.tenant=tenant.ID" +
					" ORDER BY suggestedinvoice.id ASC";
		try
		{
			statement = connection.createStatement();
			resultSet = statement.executeQuery(query);
			SuggestedInvoice oldSuggestedInvoice = new SuggestedInvoice();
			SuggestedInvoice suggestedInvoice = new SuggestedInvoice();
			while (resultSet.next())
			{
				// Every row is mapped, but the mapped object is kept only when its id differs from
				// the previous row's; for further rows of the same invoice it is dropped and only
				// the amount is used.
				suggestedInvoice = mapRow(resultSet);
				if (suggestedInvoice.getID() != oldSuggestedInvoice.getID())
				{
					suggestedInvoice.setTenant(TenantDao.mapTenantSummary(resultSet));
					result.add(suggestedInvoice);
					oldSuggestedInvoice = suggestedInvoice;
				}
				// Amounts are summed into the kept invoice: for example, two joined rows for
				// invoice 7 with amounts 100 and 50 add 150 to its paymentsTotal.
				oldSuggestedInvoice.setPaymentsTotal(
						oldSuggestedInvoice.getPaymentsTotal() +
								MoneyUtils.parseAmount(DbUtils.getStringOrEmpty(resultSet, "paymentsTotal")));
			}
			// Collections.sort is stable, so invoices with equal dates stay in the ascending id
			// order from the query.
			Collections.sort(result, new InvoiceDateComparator());
			// Each invoice is listed with its lines, which its view shows.
			for (SuggestedInvoice listed : result) loadItems(connection, listed);
			return result;
		}
		catch (SQLException e)
		{
			// Only the message is carried into DataException.
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(resultSet, statement);
		}
	}

	public static synchronized boolean existsById(Connection connection, int id) throws DataException
	{
		return exists(connection, id, suggestedInvoiceTableName);
	}

	public static synchronized void save(Connection connection, SuggestedInvoice suggestedInvoice) throws
			DataException
	{
		// An id above -1 counts as stored: -1 goes to insert, while 0 or any positive id goes to
		// update.
		if (suggestedInvoice.getID() > -1)
		{
			update(connection, suggestedInvoice);
		}
		else
		{
			insert(connection, suggestedInvoice);
		}
		// Items are saved after the row, so an insert has already set the generated id that
		// saveItems copies onto each item.
		saveItems(connection, suggestedInvoice);
	}

	public static void loadItems(Connection connection, SuggestedInvoice suggestedInvoice) throws DataException
	{
		suggestedInvoice.setItems(SuggestedInvoicePaymentDao.listBySuggestedInvoice(connection, suggestedInvoice.getID()));
	}

	private static synchronized void saveItems(Connection connection, SuggestedInvoice suggestedInvoice) throws
			DataException
	{
		Vector<InvoiceItem> invoiceItems = suggestedInvoice.getItems();
		for (int i = 0; i < invoiceItems.size(); i++)
		{
			invoiceItems.elementAt(i).setSuggestedInvoiceId(suggestedInvoice.getID());
		}
		SuggestedInvoicePaymentDao.saveAll(connection, suggestedInvoice.getItems());
	}

	private static synchronized void update(Connection connection, SuggestedInvoice suggestedInvoiceToUpdate) throws
			DataException
	{
		// A data status of 1 deletes the row instead of updating it, and save still runs saveItems
		// afterwards.
		if (suggestedInvoiceToUpdate.getDataStatus() == 1)
		{
			deleteById(connection, suggestedInvoiceToUpdate.getID());
			return;
		}

		PreparedStatement preparedStatement = null;
		try
		{
			// This is optimistic locking: the row is written only if its stored
			// updateVersionNumber still matches the one this object was loaded with, and the same
			// statement raises the stored number by one.
			preparedStatement = connection.prepareStatement("UPDATE suggestedInvoice" +
					" SET " + dateColumn + "=?, " +
					typeColumn + "=?, " +
					landlordColumn + "=?, " +
					tenantColumn + "=?, " +
					startDateColumn + "=?, " +
					endDateColumn + "=?, " +
					scheduledInvoiceIdColumn + "=?," +
					"updateVersionNumber=?" +
					" WHERE " + idColumn + "=? AND updateVersionNumber=?");
			preparedStatement.setDate(1, DbUtils.toSqlDate(suggestedInvoiceToUpdate.getDate()));
			preparedStatement.setInt(2, suggestedInvoiceToUpdate.getType());
			preparedStatement.setInt(3, suggestedInvoiceToUpdate.getLandlordId());
			preparedStatement.setInt(4, suggestedInvoiceToUpdate.getTenantId());
			preparedStatement.setDate(5, DbUtils.toSqlDate(suggestedInvoiceToUpdate.getStartDate()));
			preparedStatement.setDate(6, DbUtils.toSqlDate(suggestedInvoiceToUpdate.getEndDate()));
			preparedStatement.setInt(7, suggestedInvoiceToUpdate.getScheduledInvoiceId());
			// For example, an object loaded at version 4 writes 5 where the row still holds 4; if
			// another save already moved the row to 5, no row matches.
			preparedStatement.setInt(8, suggestedInvoiceToUpdate.getUpdateVersionNumber() + 1);
			preparedStatement.setInt(9, suggestedInvoiceToUpdate.getID());
			preparedStatement.setInt(10, suggestedInvoiceToUpdate.getUpdateVersionNumber());
			preparedStatement.execute();
			// Zero updated rows means the id or version no longer matched, and this is reported as
			// StaleRecordException naming the invoice date.
			if (preparedStatement.getUpdateCount() < 1)
			{
				throw new StaleRecordException("Suggested Invoice Date " + DateUtils.formatDate(suggestedInvoiceToUpdate.getDate(), "MMM d, yyyy"));
			}
			// The local number rises only after a successful write, so the next save of this
			// object matches the new stored version.
			suggestedInvoiceToUpdate.incrementUpdateVersionNumber();
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeStatement(preparedStatement);
		}
	}

	private static synchronized void insert(Connection connection, SuggestedInvoice suggestedInvoiceToInsert) throws
			DataException
	{
		// A data status of 1 on an unsaved invoice inserts nothing and leaves its id unchanged.
		if (suggestedInvoiceToInsert.getDataStatus() == 1)
		{
			return;
		}
		PreparedStatement preparedStatement = null;
		try
		{
			preparedStatement =
					connection.prepareStatement("INSERT INTO suggestedInvoice (" +
							dateColumn + "," +
							typeColumn + "," +
							landlordColumn + "," +
							tenantColumn + "," +
							startDateColumn + "," +
							endDateColumn + "," +
							scheduledInvoiceIdColumn + ") VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
			preparedStatement.setDate(1, DbUtils.toSqlDate(suggestedInvoiceToInsert.getDate()));
			preparedStatement.setInt(2, suggestedInvoiceToInsert.getType());
			preparedStatement.setInt(3, suggestedInvoiceToInsert.getLandlordId());
			preparedStatement.setInt(4, suggestedInvoiceToInsert.getTenantId());
			preparedStatement.setDate(5, DbUtils.toSqlDate(suggestedInvoiceToInsert.getStartDate()));
			preparedStatement.setDate(6, DbUtils.toSqlDate(suggestedInvoiceToInsert.getEndDate()));
			preparedStatement.setInt(7, suggestedInvoiceToInsert.getScheduledInvoiceId());
			preparedStatement.execute();
			// The generated key becomes the object's id, so a later save of the same object takes
			// the update path.
			suggestedInvoiceToInsert.setID(readGeneratedKey(preparedStatement));
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeStatement(preparedStatement);
		}
	}

	public static synchronized void deleteById(Connection connection, int id)
	{
		deleteRowOrFail(connection, id, "suggestedInvoice");
	}

	private static SuggestedInvoice mapRow(ResultSet resultSet) throws SQLException
	{
		SuggestedInvoice suggestedInvoiceToMap = new SuggestedInvoice();
		suggestedInvoiceToMap.setID(resultSet.getInt(idColumn));
		suggestedInvoiceToMap.setDate(DbUtils.getLocalDate(resultSet, dateColumn));
		suggestedInvoiceToMap.setType(resultSet.getInt(typeColumn));
		suggestedInvoiceToMap.setLandlordId(resultSet.getInt(landlordColumn));
		suggestedInvoiceToMap.setTenantId(resultSet.getInt(tenantColumn));
		suggestedInvoiceToMap.setStartDate(DbUtils.getLocalDate(resultSet, startDateColumn));
		suggestedInvoiceToMap.setEndDate(DbUtils.getLocalDate(resultSet, endDateColumn));
		suggestedInvoiceToMap.setScheduledInvoiceId(resultSet.getInt(scheduledInvoiceIdColumn));
		suggestedInvoiceToMap.setUpdateVersionNumber(resultSet.getInt("updateVersionNumber"));
		return suggestedInvoiceToMap;
	}
}
