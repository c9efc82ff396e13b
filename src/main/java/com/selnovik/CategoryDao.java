/*
 * Static data access for the category table. Rows become Category objects through one row reader,
 * and objects go back through saveCategory. saveCategory sends an object with an id above -1 to an
 * optimistic-locking update and any other object to an insert. Writes and deletes update the
 * shared CategoryCache singleton after the database call. The rent category is looked up once and
 * then held in a static field. getSelectColumns, readPrefixedCategory and readCategoryAt let
 * queries that join other tables read a category from aliased or positioned columns.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryDao extends AbstractDao
{
  private static Logger log = LoggerFactory.getLogger(CategoryDao.class);

  public static final String ID_COLUMN = "id";
  public static final String NAME_COLUMN = "name";
  public static final String DESCRIPTION_COLUMN = "description";
  public static final String TYPE_COLUMN = "type";
  public static final String EDIT_ALLOWED_COLUMN = "isEditAllowed";

  /**
   * Filled on the first getRentCategory call and returned as is afterwards, under that method's
   * class-level lock.
   */
  private static Category rentCategory = null;

  public static synchronized Category getRentCategory(Connection conn)
  throws DataException
  {
    // If no row is named Rent, findIdByName gives -1 and getCategoryById returns a new blank
    // Category, so that blank object is what gets held from then on.
    if (rentCategory == null)
    {
      rentCategory = getCategoryById(conn, findIdByName(conn, "Rent"));
    }

    return rentCategory;
  }

  public static Category[] getAllCategories(Connection conn)
  throws DataException
  {
    // The Vector already holds the categories in CategoryComparator order, and copyInto keeps that
    // order in the array.
    Vector cats = loadAllCategoriesSorted(conn);

    Category[] caArray = new Category[cats.size()];
    cats.copyInto(caArray);

    return caArray;
  }


  public static Vector<Category> loadCategoriesOfType1(Connection conn)
  throws DataException
  {
    return queryCategoriesByType(conn, 1);
  }


  public static Vector<Category> loadCategoriesOfType0(Connection conn)
  throws DataException
  {
    return queryCategoriesByType(conn, 0);
  }

  /**
   * Shared by the type 0 and type 1 loaders. The int is appended straight into the SQL text, and
   * rows come back in whatever order the database returns.
   */
  private static Vector<Category> queryCategoriesByType(Connection conn, int i)
  throws DataException
  {
    Vector<Category> cats = new Vector<>();
    ResultSet rs = null;
        Statement s = null;

        try
        {
      s = conn.createStatement();
      rs = s.executeQuery("SELECT * FROM "
          + "category" + " "
          + "WHERE "
          + TYPE_COLUMN
          + "="
          + i);

      while (rs.next())
      {
        cats.add(readCategory(rs));
      }
    }
    catch (SQLException e)
    {
      // The SQL error is logged with its stack trace and replaced by a DataException with a fixed
      // message; the finally block closes both resources on either path.
      log.error(e.getMessage(), e);
      throw new DataException("Error loading to categories from the database");
    }
    finally
    {
      closeResultAndStatement(rs, s);
    }

        return cats;
    }

  /**
   * Sorting is done in memory with CategoryComparator after all rows are read. The return inside
   * try still lets the finally block close the result set.
   */
  public static Vector<Category> loadAllCategoriesSorted(Connection conn)
  throws DataException
  {
    ResultSet rs = null;
    Vector<Category> v = new Vector<>();

    try
    {
      rs = selectAll(conn, "category");

      while (rs.next())
      {
        v.add(readCategory(rs));
      }

      Collections.sort(v, new CategoryComparator());
      return v;
    }
    catch (SQLException e)
    {
      log.error(e.getMessage(), e);
      throw new DataException("Error loading to categories from the database");
    }
    finally
    {
      closeResultSet(rs);
    }
  }

  /**
   * Exact-name lookup: when several rows share the name, the first row returned wins, and -1 means
   * no match.
   */
  public static int findIdByName(Connection conn, String name)
  throws DataException
  {
    ResultSet rs = null;
    PreparedStatement ps = null;
        try
        {
      ps = conn.prepareStatement("SELECT * FROM " + "category" + " WHERE " + NAME_COLUMN + "=?");
      ps.setString(1, name);
      rs = ps.executeQuery();

      if (!rs.next())
      {
        return -1;
      }
      else
      {
        return rs.getInt(ID_COLUMN);
      }
    }
    catch (SQLException e)
    {
      log.error(e.getMessage(), e);
      throw new DataException(e.getMessage());
    }
    finally
    {
      closeResultAndStatement(rs, ps);
    }
  }

  public static boolean existsByName(Connection conn, String name)
  throws DataException
  {
    // Relies on -1 being the not-found value of findIdByName.
    return findIdByName(conn, name) != -1;
  }

  public static boolean existsByNameLike(Connection conn, String name)
  throws DataException
  {
    ResultSet rs = null;
    PreparedStatement ps = null;
    try
    {
      // The name is bound as the LIKE pattern as given, so any % or _ in it act as wildcards; for
      // example "Ren%" matches a row named Rent.
      ps = conn.prepareStatement("SELECT * FROM " + "category" + " WHERE " + NAME_COLUMN + " LIKE ?");
      ps.setString(1, name);
      rs = ps.executeQuery();

      return rs.next();
    }
    catch (SQLException e)
    {
      log.error(e.getMessage(), e);
      throw new DataException(e.getMessage());
    }
    finally
    {
      closeResultAndStatement(rs, ps);
    }
  }

  public static Category getCategoryById(Connection conn, int aID)
  throws DataException
  {
    // -1 is the id of an unsaved category, so a blank Category is returned without a query.
    if (aID == -1)
    {
      return new Category();
    }

    ResultSet rs = null;
    Statement stmt = null;
    try
    {
      stmt = conn.createStatement();
      rs = stmt.executeQuery("SELECT * FROM "
          + "category"
          + " "
          + "WHERE "
          + ID_COLUMN
          + "="
          + aID);
      if (!rs.next())
      {
        // Only SQLException is caught, so this reaches the caller unchanged after the finally
        // block runs.
        throw new NotFoundException("Category");
      }

      return readCategory(rs);
    }
    catch (SQLException sqle)
    {
      log.error(sqle.getMessage(), sqle);
      throw new DataException(sqle.getMessage());
    }
    finally
    {
      closeResultAndStatement(rs, stmt);
    }
  }


  public static synchronized Category saveCategory(Connection conn, Category category)
  throws DataException
  {
    // An id of 0 or more means the row exists: id 7 goes to update, while id -1 goes to insert.
    if (category.getID() > -1)
    {
      return updateCategory(conn, category);
    }
    return insertCategory(conn, category);
  }

  private static synchronized Category updateCategory(Connection conn, Category category)
  throws DataException

  {
    PreparedStatement ps = null;
    try
    {
      // The WHERE clause matches only while the stored version equals the in-memory one, and the
      // same statement raises it by one. Example: an object at version 3 is written only if the
      // row still holds 3, and the row then holds 4.
      ps = conn.prepareStatement("UPDATE "
          + "category"
          + " SET "
          + NAME_COLUMN + "=?, "
          + DESCRIPTION_COLUMN + "=?, "
          + TYPE_COLUMN + "=?, "
          + "isDeleted" + "=?,"
          + "updateVersionNumber" + "=?,"
          + EDIT_ALLOWED_COLUMN + "=? "
          + "WHERE "
          + ID_COLUMN + "=? AND "
          + "updateVersionNumber" + "=?");
      ps.setString(1, category.getName());
      ps.setString(2, category.getDescription());
      ps.setInt(3, category.getType());
      ps.setBoolean(4, category.isDeleted());
      ps.setInt(5, category.getUpdateVersionNumber() + 1);
      ps.setBoolean(6, category.isEditAllowed());
      ps.setInt(7, category.getID());
      ps.setInt(8, category.getUpdateVersionNumber());

      ps.execute();

      // Zero rows changed means another writer bumped the version or the row is gone; nothing was
      // written and the cache is left alone.
      if (ps.getUpdateCount() < 1)
      {
        throw new ConcurrencyException("Category " + category.getName());
      }

      // Brings the object up to the stored version so a second save of it passes the version
      // check.
      category.incrementUpdateVersionNumber();


 // update cache
      CategoryCache.getInstance().replaceItem(category);
      return category;
    }
    catch (SQLException e)
    {
      throw new DataException(e.getMessage());
    }
    finally
    {
 closeStatement(ps);
 }
  }

  private static Category insertCategory(
      Connection conn,
      Category category) throws DataException
  {
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement("INSERT INTO "
          + "category"
          + " ("
          + NAME_COLUMN + ","
          + DESCRIPTION_COLUMN + ","
          + TYPE_COLUMN + ","
          + "isDeleted" + ", "
          + EDIT_ALLOWED_COLUMN + ""
          + ") VALUES(?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
      ps.setString(1, category.getName());
      ps.setString(2, category.getDescription());
      ps.setInt(3, category.getType());
      // New categories are always stored as not deleted, whatever the object's own flag says.
      ps.setBoolean(4, false);
      ps.setBoolean(5, category.isEditAllowed());
      ps.execute();
      // The generated key replaces the -1 id, so a later save becomes an update; it is set before
      // addItem so the cache holds the real id.
      category.setID(readGeneratedKey(ps));
 // update cache
      CategoryCache.getInstance().addItem(category);
      return category;

    }
    catch (SQLException e)
    {
      throw new DataException(e.getMessage());
    }
    finally
    {
 closeStatement(ps);
 }
  }


  public static synchronized boolean deleteCategory(Connection conn, Category category)
  throws DataException
  {
 // A category still in use is left in place and false is returned, with neither the row nor the
 // cache touched.
 if (ReferenceGuard.isCategoryInUse(conn, category.getID()))
 {
  return false;
 }
    boolean deleted = deleteRow(conn, category.getID(), "category");
 // update cache
      CategoryCache.getInstance().removeItem(category);
    return deleted;
  }

  public static synchronized boolean forceDeleteCategory(Connection conn, Category category) throws DataException
  {
 // Skips the in-use check that deleteCategory makes.
 boolean deleted = deleteRow(conn, category.getID(), "category");
  CategoryCache.getInstance().removeItem(category);
    return deleted;
  }

  private static Category readCategory(ResultSet rs)
      throws SQLException
  {

    return readCategoryRow(rs, false);
  }

  public static Category readPrefixedCategory(ResultSet rs)
      throws SQLException
  {
    return readCategoryRow(rs, true);
  }

  private static Category readCategoryRow(ResultSet rs, boolean prefixedColumnNames)
      throws SQLException
  {
    // With the prefix, each name becomes a getSelectColumns alias, for example "category" + "id"
    // gives categoryid.
    String columnPrefix = prefixedColumnNames ? "category" : "";

    Category category = new Category();

    category.setID(DbUtils.getIntOrMinusOne(rs, columnPrefix + ID_COLUMN));
    category.setName(DbUtils.getStringOrEmpty(rs, columnPrefix + NAME_COLUMN));
    category.setDescription(DbUtils.getStringOrEmpty(rs, columnPrefix + DESCRIPTION_COLUMN));
    category.setType(rs.getInt(columnPrefix + TYPE_COLUMN));
    // wasNull refers to the last value read, so it must directly follow the type read; a NULL type
    // is stored as 0.
    if (rs.wasNull())
    {
      category.setType(0);
    }
    category.setDataStatus(rs.getBoolean(columnPrefix + "isDeleted"));
    category.setUpdateVersionNumber(rs.getInt(columnPrefix + "updateVersionNumber"));
    category.setEditAllowed(rs.getBoolean(columnPrefix + EDIT_ALLOWED_COLUMN));

    return category;
  }

  public static String getSelectColumns()
  {
    // Seven columns in a fixed order, each aliased with the category prefix; readPrefixedCategory
    // and readCategoryAt both depend on it.
    return "category.id AS categoryid, "
        + "category.name AS categoryname, "
        + "category.description AS categorydescription, "
        + "category.type AS categorytype, "
        + "category.isDeleted AS categoryisDeleted, "
        + "category.updateVersionNumber AS categoryUpdateVersionNumber, "
        + "category.isEditAllowed AS categoryIsEditAllowed";
  }


  // reads the columns in the order given by getSelectColumns(), starting at startIndex
  public static Category readCategoryAt(ResultSet rs, int startIndex) throws SQLException
  {
 // Example: with startIndex 5, id comes from column 5 and the edit-allowed flag from column 11;
 // reordering getSelectColumns breaks this.
 int i = startIndex;

    Category category = new Category();

 category.setID(DbUtils.getIntOrMinusOne(rs, i++));
 category.setName(DbUtils.getStringOrEmpty(rs, i++));
 category.setDescription(DbUtils.getStringOrEmpty(rs, i++));
 category.setType(rs.getInt(i++));
    if (rs.wasNull())
    {
      category.setType(0);
    }
 category.setDataStatus(rs.getBoolean(i++));
 category.setUpdateVersionNumber(rs.getInt(i++));
  category.setEditAllowed(rs.getBoolean(i++));

    return category;

  }

}
