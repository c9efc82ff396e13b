package com.drarara.core.data;

import java.io.Serializable;

/**
 * Base of all stored records. BaseRecord adds a list of comments; the records that extend this
 * class directly keep their notes as a single text field (leases, appliances, occupants, vehicles,
 * contacts...). Holds the ID, delete flag, status and update version counter.
 */
public abstract class StoredRecord implements Serializable {

	private int recordID = BaseRecord.NO_DATA_ID;
	private int recordDataStatus = BaseRecord.NORMAL_STATUS;
	private int recordUpdateVersionNumber = BaseRecord.UPDATE;
	private int recordStatus = BaseRecord.NORMAL_STATUS;

	public abstract boolean isEmpty();

	public int getID() { return recordID; }

	public void setID(int id) { this.recordID = id; }

	public int getStatus() { return recordStatus; }

	public void setStatus(int status) { this.recordStatus = status; }

	public void needsSaving() { setStatus(BaseRecord.UPDATE); }

	public int getDataStatus() { return recordDataStatus; }

	public void setDataStatus(int status) { this.recordDataStatus = status; }

	public void setDataStatus(boolean isDeleted) {
		this.recordDataStatus = isDeleted ? BaseRecord.DELETE_STATUS : BaseRecord.NORMAL_STATUS;
	}

	public boolean isDeleted() { return recordDataStatus == BaseRecord.DELETE_STATUS; }

	public int getUpdateVersionNumber() { return recordUpdateVersionNumber; }

	public void setUpdateVersionNumber(int updateVersionNumber) { this.recordUpdateVersionNumber = updateVersionNumber; }

	public void incrementUpdateVersionNumber() { recordUpdateVersionNumber += 1; }

	/**
	 * Equal when of the same class and with the same ID; a record not yet stored only to itself, as
	 * hashCode has it.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj == null || obj.getClass() != getClass() || getID() == BaseRecord.NO_DATA_ID) return false;
		return getID() == ((StoredRecord) obj).getID();
	}

	@Override
	public int hashCode() {
		return getID() != BaseRecord.NO_DATA_ID ? getID() : super.hashCode();
	}
}
