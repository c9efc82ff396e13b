/*
 * Holds one image attached to a source record: the encoded image bytes, an optional thumbnail made
 * from them, a type code, a title, a sort position and an enabled flag. Every constructor passes
 * its values to the six-argument one, so a new attachment is enabled and has no image bytes unless
 * told otherwise. Images stay as encoded bytes and are decoded through ImageUtil on each read.
 * generateThumbnail must run after the image bytes are set, and it then stores scaled bytes,
 * stores a placeholder image, or throws. The UUID is created lazily on first read.
 */
package com.drarara.core.data;

import com.selnovik.DataException;
import com.selnovik.AppRuntimeException;
import com.selnovik.ImageUtil;
import com.selnovik.TextUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Attachment extends BaseRecord {
    private static Logger LOG
            = LoggerFactory.getLogger(Attachment.class);

    public static final int MAX_NAME_LENGTH = 20;

    /**
     * Type codes stored in imageType: NO_TYPE (-1) marks an unknown format, and TYPE_JPG through
     * TYPE_PDF run from 0 to 5.
     */
    public static final int NO_TYPE = -1;
    public static final int TYPE_JPG = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_PNG = 2;
    public static final int TYPE_BMP = 3;
    public static final int TYPE_TIFF = 4;
    public static final int TYPE_PDF = 5;
    public static final int THUMBNAIL_WIDTH = 128;
    public static final int THUMBNAIL_HEIGHT = 128;
    public static final int MAX_DIMENSION = 300;
    public static final int DEFAULT_DIMENSION = 100;
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_LARGE = 2;
    public static final int NO_STATUS = -1;
    public static final int STATUS_OK = 0;
    public static final int STATUS_WARNING = 1;
    public static final int STATUS_ERROR = 2;

    private String title = "";
    private int sourceId = -1;
    private int sortOrder = -1;
    private byte[] imageBytes = null;
    private byte[] thumbnailBytes = null;
    private int imageType = NO_TYPE;
    private String uuid = "";
    private boolean enabled = true;

    public Attachment() {
    }

    public Attachment(int sourceId, int imageType, int sortOrder) {
        this("",sourceId, imageType, sortOrder);
    }

    public Attachment(String title, int sourceId, int imageType, int sortOrder) {
        this(title, sourceId, true, imageType, sortOrder);
    }

    public Attachment(String title, int sourceId, byte[] imageBytes, int imageType, int sortOrder) {
        this(title,sourceId,imageBytes,true,imageType,sortOrder);
    }

    public Attachment(String title,
                      int sourceId,
                      boolean enabled,
                      int imageType,
                      int sortOrder) {
        this(title,sourceId,null,enabled,imageType,sortOrder);
    }

    /**
     * Target of every other constructor; the byte array is kept by reference, so later changes to
     * the caller's array show up in this attachment.
     */
    public Attachment(String title,
                      int sourceId,
                      byte[] imageBytes,
                      boolean enabled,
                      int imageType,
                      int sortOrder) {
        this.enabled = enabled;
        this.title = title;
        this.sourceId = sourceId;
        this.imageBytes = imageBytes;
        this.imageType = imageType;
        this.sortOrder = sortOrder;
    }

    /**
     * Maps only TYPE_JPG, TYPE_GIF and TYPE_PNG to an extension. TYPE_BMP, TYPE_TIFF, TYPE_PDF,
     * NO_TYPE or any other code throws AppRuntimeException, so the type must be checked before a
     * file name is built from it.
     */
    public String getFileExtension() {
        switch (imageType) {
            case TYPE_JPG: return "jpg";
            case TYPE_GIF: return "gif";
            case TYPE_PNG: return "png";
            default:
                throw new AppRuntimeException("1502131249am - Please contact Northwind Support.");
        }
    }

    public String getUuid() {
        // A random UUID is assigned when the stored one is null or blank. The first read therefore
        // fixes the identity and later reads return the same value, while setting a blank value
        // makes the next read generate a fresh one.
        if (TextUtils.isNullOrBlank(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public byte[] getThumbnailBytes() {
        return thumbnailBytes;
    }

    public void setThumbnailBytes(byte[] thumbnailBytes) {
        this.thumbnailBytes = thumbnailBytes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    /**
     * True for any non-null array, including an empty one; it does not check that the bytes
     * decode.
     */
    public boolean hasImage() {
        return imageBytes != null;
    }

    @Override
    public boolean isEmpty() {
        if (TextUtils.isNullOrBlank(title)) {
            return false;
        }
        if (imageType < 0) {
            return false;
        }
        return true;
    }

    /**
     * Decodes the stored bytes again on each call, because nothing is cached.
     */
    public BufferedImage getImage() {
        return ImageUtil.decodeImage(imageBytes);
    }

    public BufferedImage getThumbnail() {
        return ImageUtil.decodeImage(thumbnailBytes);
    }

    /**
     * Scales imageBytes to fit a THUMBNAIL_WIDTH by THUMBNAIL_HEIGHT box (128 by 128) and
     * overwrites thumbnailBytes. Call it only after the image bytes are set, since it reads their
     * current value.
     */
    public void generateThumbnail() {
        try {
            thumbnailBytes = ImageUtil.scaleToFitBytes(imageBytes, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
            setInvalidThumbnail();
        } catch (DataException ex) {
            LOG.error(ex.getMessage(), ex);
            setInvalidThumbnail();

        } catch (IllegalArgumentException ex) {
            LOG.error(ex.getMessage(), ex);
            setInvalidThumbnail();
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
            throw new AppRuntimeException("1120101312pm - Error generating thumbnail image: " + sourceId);
        }
    }

    /**
     * Stores the JPEG encoding of ImageUtil's invalid-image picture. If that fails too, the error
     * becomes an AppRuntimeException, so the fallback path of generateThumbnail can also throw.
     */
    private void setInvalidThumbnail() {
        try {
            thumbnailBytes = ImageUtil.toJpegBytes(ImageUtil.getInvalidImage());
        } catch (Exception ex1) {
            LOG.error(ex1.getMessage(), ex1);
            throw new AppRuntimeException("1120101313pm - Error generating invalid image icon");
        }
    }
}
