/*
 * Loads, saves and deletes Image2 metadata rows in the images table, together with their owner
 * links in buildingImages, tenantImages, unitImages or documentImages, chosen by owner type 0 to
 * 3. Image bytes are not stored in these rows: reads go through ImageCache, insertImage passes the
 * image to ImageCache.storeImage and then clears the object's bytes, and updates and deletes keep
 * the cache in step. saveImage decides for each image whether to insert and link it, update it
 * under optimistic locking on updateVersionNumber, or delete and unlink it.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.Image2;

public class ImageDao extends AbstractDao {

	private static Logger logger = LoggerFactory.getLogger(ImageDao.class);

	private static final String DESCRIPTION_COLUMN = "description";
	private static final String IMAGE_TYPE_COLUMN = "imageType";

	/**
	 * Owner types are 0 for building, 1 for tenant, 2 for unit and 3 for document, matching the
	 * branches in loadImages and linkImage.
	 */
	public static Vector<Image2> loadBuildingImages(Connection conn, int id) {
		return loadImages(conn, id, 0);
	}

	public static Vector<Image2> loadTenantImages(Connection conn, int id) {
		return loadImages(conn, id, 1);
	}

	public static Vector<Image2> loadUnitImages(Connection conn, int id) {
		return loadImages(conn, id, 2);
	}

	public static Vector<Image2> loadDocumentImages(Connection conn, int id) {
		// A null result for an unsaved owner (id -1) is passed on as null.
		Vector<Image2> images = loadImages(conn, id, 3);
		if (images == null)
			return null;
		Iterator<Image2> iter = images.iterator();
		while (iter.hasNext()) {
			Image2 image = (Image2) iter.next();
			// Document images carry their thumbnail bytes, fetched from ImageCache with kind 2,
			// not the full image.
			image.setImageBytes(getThumbnailBytes(image));
		}
		return images;
	}

	// ==================================================================== METHODS =

	public static synchronized void deleteDocumentImages(Connection conn, int id)
			throws DataException {
		// Loading through loadImages sets each image's owner type, which unlinkImage needs to pick
		// the link table.
		Vector<Image2> images = loadImages(conn, id, 3);
		if (images == null)
			images = new Vector<Image2>();
		Iterator<Image2> iter = images.iterator();
		while (iter.hasNext()) {
			Image2 image = iter.next();
			deleteImage(conn, image);
		}
		// Once the rows are gone, the cached entries for this owner are dropped too.
		ImageCache.removeOwnerImages(id, 3);
	}

	public static synchronized void deleteBuildingImages(Connection conn, int id)
			throws DataException {
		Vector<Image2> images = loadBuildingImages(conn, id);
		if (images == null)
			images = new Vector<Image2>();
		Iterator<Image2> iter = images.iterator();
		while (iter.hasNext()) {
			Image2 image = (Image2) iter.next();
			deleteImage(conn, image);
		}
		ImageCache.removeOwnerImages(id, 0);
	}

	public static synchronized void deleteTenantImages(Connection conn, int id)
			throws DataException {
		Vector<Image2> images = loadTenantImages(conn, id);
		if (images == null)
			images = new Vector<Image2>();
		Iterator<Image2> iter = images.iterator();
		while (iter.hasNext()) {
			Image2 image = (Image2) iter.next();
			deleteImage(conn, image);
		}
		ImageCache.removeOwnerImages(id, 1);
	}

	public static synchronized void deleteUnitImages(Connection conn, int id)
			throws DataException {
		Vector<Image2> images = loadUnitImages(conn, id);
		if (images == null)
			images = new Vector<Image2>();
		Iterator<Image2> iter = images.iterator();
		while (iter.hasNext()) {
			Image2 image = (Image2) iter.next();
			deleteImage(conn, image);
		}
		ImageCache.removeOwnerImages(id, 2);
	}

	/**
	 * Kind 1 asks ImageCache for the full image data; getThumbnailBytes uses kind 2 for the
	 * thumbnail.
	 */
	public static byte[] getImageBytes(Image2 image) {
		return ImageCache.getImageData(image, 1);
	}

	public static byte[] getThumbnailBytes(Image2 image) {
		return ImageCache.getImageData(image, 2);
	}

	/**
	 * Loads from the database, all images linked to the specified building,
	 * tenant, unit or document.
	 * 
	 * @param imageType
	 *            Owner of the images (0 = building, 1 = tenant, 2 = unit,
	 *            3 = document)
	 */
	@SneakyThrows
	public static Vector<Image2> loadImages(Connection conn, int ownerID, int imageType) {
		if (ownerID == -1)
			return null; // New entities have no images stored in the database
		ResultSet rs = null;
		Statement stmt = null;
		Vector<Image2> images = new Vector<Image2>();
		try {
			stmt = conn.createStatement();

			// Each owner type joins images to its own link table and filters on that owner column.
			// Only the four listed columns are read, never the image bytes.
			if (imageType == 0) {
				rs = stmt
						.executeQuery("SELECT images.id, images.description, images.imageType, images.updateVersionNumber FROM images LEFT JOIN buildingImages on images.id=buildingImages.imageID WHERE buildingID="
								+ ownerID);
			}
			if (imageType == 1) {
				rs = stmt
						.executeQuery("SELECT images.id, images.description, images.imageType, images.updateVersionNumber FROM images LEFT JOIN tenantImages on images.id=tenantImages.imageID WHERE tenantID="
								+ ownerID);
			}
			if (imageType == 2) {
				rs = stmt
						.executeQuery("SELECT images.id, images.description, images.imageType, images.updateVersionNumber FROM images LEFT JOIN unitImages on images.id=unitImages.imageID WHERE unitID="
								+ ownerID);
			}
			if (imageType == 3) {
				rs = stmt
						.executeQuery("SELECT images.id, images.description, images.imageType, images.updateVersionNumber FROM images LEFT JOIN documentImages on images.id=documentImages.imageID WHERE documentID="
								+ ownerID);
			}

			// An imageType outside 0 to 3 leaves rs null. The resulting NullPointerException is
			// caught below and rethrown as DataException.
			while (rs.next()) {
				// Owner id and type are taken from the arguments because the query does not select
				// them; later unlink and cache calls depend on them.
				Image2 image = (Image2) readImage(rs);
				image.setOwnerID(ownerID);
				image.setNew(false); // Loaded images are not new
				image.setOwnerType(imageType);
				images.add(image);
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new DataException("Error loading images from the database");
		} finally {
			closeResultAndStatement(rs, stmt);
		}

		return images;
	}

	/**
	 * Creates a single image object from a result set row
	 */
	private static Image2 readImage(ResultSet rs) throws SQLException {
		Image2 image = new Image2();
		image.setID(rs.getInt(ID_COLUMN));
		image.setDescription(DbUtils.getStringOrEmpty(rs, DESCRIPTION_COLUMN));
		image.setImageType(DbUtils.getIntOrMinusOne(rs, IMAGE_TYPE_COLUMN));
		image.setUpdateVersionNumber(rs.getInt(UPDATE_VERSION_COLUMN));
		return image;
	}

	// =================================================================== DELETE ==

	/**
	 * Deletes the specified image entry from the database and removes it from
	 * the image cache
	 */
	public static synchronized void deleteImage(Connection conn, Image2 image)
			throws DataException {
		// A negative id means the image was never stored, so there is no row to delete.
		if (image.getID() < 0) {
			throw new DataException("2502061052pm - Cannot delete image from database");
		}
		// Removes the images row first, then the owner link through unlinkImage, then the cached
		// data.
		deleteRowOrFail(conn, image.getID(), "images");
		unlinkImage(conn, image);
		ImageCache.removeImage(image);
	}

	public static synchronized void deleteImageById(Connection conn, int id)
			throws DataException {
		if (id < 0) {
			throw new DataException("0803060959pm - Cannot delete image from database");
		}
		// Only the images row is removed; link rows and ImageCache entries stay as they are.
		deleteRowOrFail(conn, id, "images");

	}

	// ========================================================= INSERTS & UPDATES ==

	/**
	 * Inserts or updates (saves) a vector of images to the databse
	 * 
	 * @param images
	 *            Vector of images to be inserted or updated in the database
	 * @throws DataException
	 */
	public static synchronized Vector<Image2> saveAll(Connection conn, Vector<Image2> images)
			throws DataException {
		// Results keep the input order, and a deleted image adds a null entry, so the returned
		// vector is the same size as the input.
		Vector<Image2> checked = new Vector<Image2>();
		Iterator<Image2> iter = images.iterator();
		while (iter.hasNext()) {
			Image2 image = (Image2) iter.next();
			checked.add(saveImage(conn, image));
		}
		return checked;
	}

	/**
	 * Inserts, updates or deletes the image; returns null when it was deleted.
	 */
	public static synchronized Image2 saveImage(Connection conn, Image2 image)
			throws DataException {
		// Does object exist in database already?
		if (image.getID() > -1) {
			// For a stored image, either the deleted flag or data status 1 counts as removal.
			if (image.isDeleted() == true || image.getDataStatus() == 1) // Deleted
			{
				deleteImage(conn, image);
				return null;
			}
			// Status 0 means the image is unchanged, so no SQL is run.
			if (image.getStatus() == 0) {
				return image; // Nothing to update
			} else {
				return updateImage(conn, image);
			}
		} else {
			// Object new image
			Image2 newImage = insertImage(conn, image);
			linkImage(conn, newImage);
			return newImage;
		}
	}

	// ====================================================================== HELPER ==

	/**
	 * Updates an existing image in the database's images table
	 */
	private static synchronized Image2 updateImage(Connection conn, Image2 image)
			throws DataException {
		PreparedStatement stmt = null;
		try {
			// Same optimistic lock as for comments: version v must match the row, which then
			// becomes v+1. An update count of zero raises StaleRecordException and leaves the
			// object unchanged.
			stmt = conn
					.prepareStatement("UPDATE images SET description=?, imageType=?, updateVersionNumber=? WHERE id=? AND updateVersionNumber=?");
			int i = 1;
			stmt.setString(i++, image.getDescription());
			stmt.setInt(i++, image.getImageType());
			stmt.setInt(i++, image.getUpdateVersionNumber() + 1);
			stmt.setInt(i++, image.getID());
			stmt.setInt(i++, image.getUpdateVersionNumber());

			stmt.execute();

			if (stmt.getUpdateCount() < 1)
				throw new StaleRecordException("Image " + image.getDescription());

			image.incrementUpdateVersionNumber();

			// Update cached references to this image
			ImageCache.updateImage(image);
			return image;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	private static synchronized Image2 insertImage(Connection conn, Image2 image)
			throws DataException {
		PreparedStatement stmt = null;
		try {
			// Only description and image type are written; the id comes back as a generated key.
			stmt = conn.prepareStatement("INSERT INTO " + "images"
					+ " (description,imageType) VALUES(?,?)", Statement.RETURN_GENERATED_KEYS);
			int i = 1;
			stmt.setString(i++, image.getDescription());
			stmt.setInt(i++, image.getImageType());

			stmt.execute();
			image.setID(readGeneratedKey(stmt));
			// The cache gets the image after it has its id and before its bytes are cleared, so
			// the bytes stay in the cache and not in the returned object.
			ImageCache.storeImage(image);
			image.setImageBytes((byte[]) null);
			return image;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * Links a newly created image to its owner in the matching link table
	 */
	private static synchronized void linkImage(Connection conn, Image2 image)
			throws DataException {
		// An owner type of -1 or lower means there is no owner, so no link row is written.
		if (image.getOwnerType() <= -1)
			return;

		PreparedStatement stmt = null;
		try {
			// The fragment holds the table name and the opening parenthesis of the column list.
			// Any owner type other than 1, 2 or 3 uses the building table. Owner type 3 gives
			// INSERT INTO documentImages (documentid, imageID) VALUES(?,?).
			String imageTableOwnerColumn = "buildingImages (buildingid";
			if (image.getOwnerType() == 1)
				imageTableOwnerColumn = "tenantImages (tenantid";
			else if (image.getOwnerType() == 2)
				imageTableOwnerColumn = "unitImages (unitid";
			else if (image.getOwnerType() == 3)
				imageTableOwnerColumn = "documentImages (documentid";

			stmt = conn.prepareStatement("INSERT INTO " + imageTableOwnerColumn + ", imageID"
					+ ") VALUES(" + "?," + "?" + ")");
			stmt.setInt(1, image.getOwnerID());
			stmt.setInt(2, image.getID());

			stmt.execute();
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	private static synchronized void unlinkImage(Connection conn, Image2 image)
			throws DataException {
		if (image.getOwnerType() <= -1)
			return;

		PreparedStatement stmt = null;
		try {
			// Picks the table the same way as linkImage, with the building table as the default.
			String imageTableOwnerColumn = "buildingImages";
			if (image.getOwnerType() == 1)
				imageTableOwnerColumn = "tenantImages";
			else if (image.getOwnerType() == 2)
				imageTableOwnerColumn = "unitImages";
			else if (image.getOwnerType() == 3)
				imageTableOwnerColumn = "documentImages";

			// The images row is deleted by id, and then each link row whose imageID matches is
			// removed from the chosen table.
			deleteRowOrFail(conn, image.getID(), "images");
			stmt = conn.prepareStatement("DELETE FROM " + imageTableOwnerColumn
					+ " WHERE imageID= ?");
			stmt.setInt(1, image.getID());

			stmt.execute();
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

}
