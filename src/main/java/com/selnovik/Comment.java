package com.selnovik;

/**
 * A dated note filed under another record. The note text is the item description; dataType says
 * which kind of record owns it (see CommentDao.DATA_TYPE_*) and dataID which one.
 */
public class Comment extends ScheduleItem {

    private int dataID = -1;

    public Comment() {
    }

    public String getComment() { return getDescription(); }

    public void setComment(String comment) { setDescription(comment); }

    public String getNotes() { return getDescription(); }

    public void setNotes(String notes) { setDescription(notes); }

    public String getText() { return getDescription(); }

    public int getDataID() { return dataID; }

    public void setDataID(int id) { this.dataID = id; }

    public void setDataId(int id) { setDataID(id); }

    public void setRecordId(int id) { setDataID(id); }

    public void setRecordID(int id) { setDataID(id); }

    public void setOwnerID(int id) { setDataID(id); }

    public int getDataType() { return getTypeId(); }

    public void setDataType(int type) { setTypeId(type); }
}
