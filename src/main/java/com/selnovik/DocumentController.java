/*
 * Switches between a document table and a document detail tab for a list of Document2 owned by a
 * DocumentOwner. setDocuments hands the same vector to both panels, stores the owner's email
 * settings and shows the table. refreshData releases the loaded byte data of documents whose
 * status is 0. setData is rejected, so documents must come in through setDocuments.
 */
package com.selnovik;

import java.util.Vector;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.DocumentOwner;
import com.drarara.ui.UiContext;

public class DocumentController extends AbstractTablePanel
{
	private DocumentDetailTab documentsTab;
	private DocumentTabbedTableComponent documentTable;
	private Vector<Document2> documents;

	/**
	 * Passed to the detail tab and on to the DocumentUtils preview, print, email and export calls.
	 */
	private int selectedIndex = -1;

	public DocumentController(final UiContext ui, final int type) {
		super(ui);
		// These fields are assigned only in the create methods, so super(ui) must already have
		// called them. type sets the table's page width and the detail tab's file type.
		this.documentsTab.setContext(ui);
		this.documentTable.setPageWidth(type);
		this.documentsTab.setFileType(type);
	}

// Load and Save
	
	@Override
	public void refreshData() {
		super.refreshData();
		// Expects setDocuments to have run first; documents is null until then.
		for(final Document2 document : documents) {
			// Only documents with status 0 have their preview and content bytes set to null;
			// others keep them.
			if(document.getStatus() == 0) {
				document.setPreviewData((byte[])null);
				document.setContentData((byte[])null);
			}
		}
	}

	public void setDocumentData(final DocumentOwner doc) {
		documentsTab.setDocumentData(doc);
		documentTable.setEmailSettings(doc);
	}

	@Override
	public void setData(final BaseRecord data) {
		// Always throws; this controller takes data only through setDocuments.
		throw new InvalidStateException("1207030521pm");
	}

// Interface

	@Override
	public void showData(final Object o) {
		super.showData(o);
		documentsTab.setDocument((Document2) o, selectedIndex);
	}

// Data
	
	public void setDocuments(final Vector<Document2> documents, final int selectedIndex, final DocumentOwner data) {
		// The same vector object goes to the table and the detail tab, so additions or removals
		// made by either are seen by both.
		this.documents = documents;
		this.selectedIndex = selectedIndex;
		documentTable.setDocuments(this.documents, selectedIndex);
		documentsTab.setDocuments(documents);
		setDocumentData(data);
		// Any open detail view is closed, and the list shows the new documents.
		showTable();
	}

	public Vector<Document2> getDocuments() {
		return documents;
	}

	public void setDocuments(final Document2[] documents, final int selectedIndex, final DocumentOwner data) {
		// A null array is treated as an empty list.
		if(documents == null) {
			setDocuments(new Vector<Document2>(), selectedIndex, data);
			return;
		}

		// Copies the array into a new Vector, because the panels share and change the vector.
		final Vector<Document2> docs = new Vector<Document2>();
		for(int i=0; i<documents.length; i++) {
			docs.add(documents[i]);
		}

		setDocuments(docs, selectedIndex, data);
	}

// Layout

	@Override
	public AbstractTabbedPanel createDataPanel(final UiContext ui) {
		documentsTab = new DocumentDetailTab(this, ui);
		return documentsTab;
	}

	@Override
	public AbstractDataPanel createTablePanel(final UiContext ui) {
		documentTable = new DocumentTabbedTableComponent(this, ui);
		return documentTable;
	}
}
