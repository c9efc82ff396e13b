package com.drarara.core.data;

import java.io.Serializable;

/**
 * Base of all stored records. BaseRecord adds a list of comments; the records that extend this
 * class directly keep their notes as a single text field (leases, appliances, occupants, vehicles,
 * contacts...). Holds the ID, delete flag, status and update version counter.
 */
public abstract class StoredRecord implements Serializable {

	private int ID = BaseRecord.NO_DATA_ID;
	private int dataStatus = BaseRecord.NORMAL_STATUS;
	private int updateVersionNumber = BaseRecord.UPDATE;
	private int status = BaseRecord.NORMAL_STATUS;

	public abstract boolean isEmpty();

	public int getID() { return ID; }

	public void setID(int id) { this.ID = id; }

	public int getStatus() { return status; }

	public void setStatus(int status) { this.status = status; }

	public void needsSaving() { setStatus(BaseRecord.UPDATE); }

	public int getDataStatus() { return dataStatus; }

	public void setDataStatus(int status) { this.dataStatus = status; }

	public void setDataStatus(boolean isDeleted) {
		this.dataStatus = isDeleted ? BaseRecord.DELETE_STATUS : BaseRecord.NORMAL_STATUS;
	}

	public boolean isDeleted() { return dataStatus == BaseRecord.DELETE_STATUS; }

	public int getUpdateVersionNumber() { return updateVersionNumber; }

	public void setUpdateVersionNumber(int updateVersionNumber) { this.updateVersionNumber = updateVersionNumber; }

	public void incrementUpdateVersionNumber() { updateVersionNumber += 1; }

	/**
	 * Equal when of the same class and with the same ID.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass()) return false;
		return getID() == ((StoredRecord) obj).getID();
	}

	@Override
	public int hashCode() {
		return getID() != BaseRecord.NO_DATA_ID ? getID() : super.hashCode();
	}
}
