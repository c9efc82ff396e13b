package com.selnovik;

import com.drarara.core.data.Image2;

import java.util.Vector;

/**
 * Documents (Image2) with archive, restore and purge actions.
 */
public interface DocumentRepository {

	public abstract Vector<Image2> getDocumentsByParent(int id);
	
	public abstract Vector<Image2> getDocumentsByType(int type);
	
	public abstract boolean isDocumentArchived(int id);
	
	public abstract Vector<Image2> getDocumentsByStatus(int status);
	
	public abstract Image2 saveDocument(final Image2 image);
	
	
	public abstract Vector<Image2> getDocumentsRange(int startRow, int endRow);
	
	/**
	 * Archive, restore and purge are three separate calls, each taking the document ID.
	 */
	public abstract void archiveDocument(int doc_id);
	
	public abstract void restoreDocument(int doc_id);
	
	public abstract void purgeDocument(int doc_id);
	
	/**
	 * Thumbnail and full content are both returned as raw bytes.
	 */
	public abstract byte[] getDocumentThumbnail(final Image2 doc);
	
	public abstract byte[] getDocumentBytes(final Image2 image);

	public abstract boolean isDocumentValid(Image2 image);
	
	
}
