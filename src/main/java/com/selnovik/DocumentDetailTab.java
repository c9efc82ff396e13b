/*
 * Detail view for one Document2 within DocumentController. It edits fields through
 * DocumentEditPanel and adds four buttons for preview, print, email and export, all passed to
 * DocumentUtils with the selected index and file type. New loads a file through DocumentUtils and
 * appends it to the shared document vector. New and List drop a blank document first. setDocuments
 * re-finds the open document by ID in a fresh list, or returns to the table.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.DocumentOwner;
import com.drarara.ui.UiContext;

public class DocumentDetailTab extends AbstractTabbedPanel {
	/**
	 * Package-visible so DocumentButtonAction can log through it.
	 */
	static Logger log = LoggerFactory.getLogger(DocumentDetailTab.class);

	/**
	 * Built here and triggered only by onNew.
	 */
	private RefreshDocumentListener updateListener;
	private DocumentEditPanel editPanel;
	private Vector<Document2> documents = new Vector<Document2>();

	private DocumentOwner documentData;
	/**
	 * Set with each setDocument call and passed to every DocumentUtils action.
	 */
	private int selectedIndex = -1;
	/**
	 * Set once by the controller's constructor and passed to every DocumentUtils action.
	 */
	private int fileType;
	private UiContext ui;

	public DocumentDetailTab(final DocumentController controller, final UiContext ui) {
		super(controller, ui);
		this.ui = ui;
		updateListener = new RefreshDocumentListener(ui);
	}

	@Override
	public void loadData(final Object o) {
		
	}
	
	public void setDocument(final Document2 document, final int selectedIndex) {
		editPanel.setDocument(document);
		this.selectedIndex = selectedIndex;
	}

// Interface

	JButton previewButton;
	/**
	 * The four fields are package-visible because DocumentButtonAction compares event sources
	 * against them.
	 */
	JButton printButton;
	JButton emailButton;
	JButton exportButton;

	@Override
	public boolean hasExtraButtons() {
		return true;
    }
    
	@Override
    public JButton[] createExtraButtons(final UiContext ui) {
		// Array order sets the order of the extra buttons: preview, print, email, export.
		final JButton[] extraButtons = new JButton[4];
		previewButton = new JButton();
		previewButton.setActionCommand("tabbedPanel/previewTabbedButton");
		printButton = new JButton();
		printButton.setActionCommand("tabbedPanel/printTabbedButton");
		emailButton = new JButton();
		emailButton.setActionCommand("tabbedPanel/emailTabbedButton");
		exportButton = new JButton();
		exportButton.setActionCommand("tabbedPanel/exportTabbedButton");
		// A single listener serves all four buttons and tells them apart by the event source.
		final DocumentButtonAction action = new DocumentButtonAction(this, ui);
		previewButton.addActionListener(action);
		printButton.addActionListener(action);
		emailButton.addActionListener(action);
		exportButton.addActionListener(action);

		extraButtons[0] = previewButton;
		extraButtons[1] = printButton;
		extraButtons[2] = emailButton;
		extraButtons[3] = exportButton;
		return extraButtons;
    }

	public void setDocumentData(final DocumentOwner data) {
		this.documentData = data;
	}
	
	@Override
	public void reload() {
		editPanel.commitFields();
	}

	public void setFileType(final int fileType) {
		this.fileType = fileType;
	}

// Layout

	@Override
	public JPanel createMainPanel(final UiContext ui) {
		editPanel = new DocumentEditPanel(ui);
		return editPanel;
	}

// Interface

	@Override
	public void onNew(final ActionEvent e) {
		final Document2 existing = getSelectedDocument();
		// A blank document is removed from the shared list before another is added, so at most one
		// placeholder is left behind.
		if(existing.isEmpty()) getDocuments().remove(existing);
		
		try {
			final Document2 document = DocumentUtils.chooseAndLoadFile(this);
			// A null return ends New without changes.
			if(document == null) return;
			getDocuments().add(document);
			editPanel.setDocument(document);
			// Fires the refresh listener as though a field had changed, because the new document
			// adds content that no field edit reported.
			updateListener.changedUpdate(null);
		} catch (final DocumentException e1) {
			// Import failures are shown in a dialog, and the list keeps whatever it held before
			// the load.
			MessageDialogs.showError(e1.getMessage(), "Error importing document");
		} 
	}
	
	@Override
	public void onList(final ActionEvent e) {
		final Document2 existing = getSelectedDocument();
		// As in onNew, a blank document is not left in the list when returning to the table.
		if(existing.isEmpty()) getDocuments().remove(existing);
		super.onList(e);
	}

	public void setDocuments(final Vector<Document2> documents) {
		this.documents = documents;
		// While the table is shown, no detail view needs re-syncing.
		if(getParentPanel().isTableShown()) return;
		if(getSelectedDocument() == null) return;		
		final Document2 selectedDocument = getSelectedDocument();
		for(final Document2 document : documents) {
			// Matched by ID because the new vector may hold different Document2 objects for the
			// same entries.
			if(document.getID() == selectedDocument.getID()) {
				editPanel.setDocument(document);
				return;
			}
		}
		
		// The open document is gone from the new list, so the table is shown instead.
		getParentPanel().showTable();
	}

	@Override
	public void setContext(final UiContext context) {
		super.setContext(context);
		editPanel.bindUi(context);
	}
	
	public Vector<Document2> getDocuments() {
		return documents;
	}
	
	@Override
	public void onDelete(final ActionEvent e) {
		if(MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != JOptionPane.YES_OPTION) return;
		// Status 1 marks the document for deletion before the superclass finishes the action.
		getSelectedDocument().setDataStatus(1);
		super.onDelete(e);
	}

	final void preview() {
		// getSelectedDocument writes the current field values into the document first, so each
		// action uses unsaved edits.
		DocumentUtils.previewItem(getSelectedDocument(), selectedIndex, fileType, ui);
    }

	final void print() {
		DocumentUtils.printItem(getSelectedDocument(), selectedIndex, fileType, ui);
    }

    final void email() {
    	// Needs setDocumentData to have supplied an owner; documentData is null until then.
    	DocumentUtils.emailItem(getSelectedDocument(), selectedIndex, fileType, documentData.getEmailAddress(), ui);
    }

    final void export() {
    	DocumentUtils.exportSingle(getSelectedDocument(), selectedIndex, fileType, this, ui);
    }
    
    private Document2 getSelectedDocument() {
    	// Calls DocumentEditPanel.getDocument, which copies the form fields into the document
    	// before returning it.
    	return editPanel.getDocument();
    }
}
