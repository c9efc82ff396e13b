/*
 * Declares operations on Appliance records kept as attachments: listing all or by a parent int,
 * fetching, deleting and archiving by int key, and saving a whole Vector.
 */
package com.selnovik;

import com.drarara.core.data.Appliance;

import java.util.Vector;

public interface AttachmentRepository {

	public abstract Vector<Appliance> getAttachmentsByParent(int p_id);

	public abstract Vector<Appliance> getAllAttachments();

	public abstract void saveAttachments(Vector<Appliance> attachments);

	public abstract void deleteAttachment(int key);

	public abstract void archiveAttachment(int key);

	/**
	 * 
	 * @param key is the attachment id
	 * @return found attachment
	 */
	public abstract Appliance getAttachmentById(int key);

}
