package com.drarara.core.data;

import com.selnovik.ImageUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A picture (images table) filed under an owner record: ownerType says which kind of record
 * (0 building, 1 tenant, 2 unit, 3 document), ownerID which one. The name is the stored
 * description; the bytes are held only until the image cache has them.
 */
public class Image2 extends BaseRecord {

    private String description = "";
    private String extension = "";
    private int ownerID = -1;
    private int ownerType = -1;
    private int imageType = -1;
    private byte[] bytes;
    private boolean isNew = false;
    private boolean editable = true;
    private boolean selected = false;

    public Image2() {
    }

    /**
     * A stored picture read back by its id and the image type code it was stored with.
     */
    public Image2(int id, int imageType, int ownerType) {
        setID(id);
        this.imageType = imageType;
        this.ownerType = ownerType;
    }

    public Image2(String name, int ownerID, byte[] bytes, boolean isNew, String extension, int ownerType) {
        this.description = name;
        this.ownerID = ownerID;
        this.bytes = bytes;
        this.isNew = isNew;
        this.extension = extension;
        this.ownerType = ownerType;
        // The type code is what the images table keeps of the file's kind.
        if (ImageUtil.isSupportedType(extension)) this.imageType = ImageUtil.toImageTypeCode(extension);
    }

    @Override
    public boolean isEmpty() {
        return bytes == null && (description == null || description.trim().length() == 0);
    }

    /**
     * Null when there are no bytes or they are not a readable picture.
     */
    public BufferedImage loadImage() {
        if (bytes == null) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    public void markNew() {
        isNew = true;
        needsSaving();
    }

    public boolean isNew() { return isNew; }

    public void setNew(boolean isNew) { this.isNew = isNew; }

    public String getName() { return description; }

    public void setName(String name) { this.description = name; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    /**
     * The file's extension, or for a picture read back from the table the one of its type code.
     */
    public String getExtension() {
        if (extension != null && !extension.isEmpty()) return extension;
        return imageType == 1 ? "gif" : imageType == 0 ? "jpg" : extension;
    }

    public int getOwnerID() { return ownerID; }

    public void setOwnerID(int ownerID) { this.ownerID = ownerID; }

    public int getOwnerType() { return ownerType; }

    public void setOwnerType(int ownerType) { this.ownerType = ownerType; }

    public int getImageType() { return imageType; }

    public void setImageType(int imageType) { this.imageType = imageType; }

    public byte[] getBytes() { return bytes; }

    public void setBytes(byte[] bytes) { this.bytes = bytes; }

    public void setImageBytes(byte[] bytes) { this.bytes = bytes; }

    public boolean isEditable() { return editable; }

    public void setEditable(boolean editable) { this.editable = editable; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
