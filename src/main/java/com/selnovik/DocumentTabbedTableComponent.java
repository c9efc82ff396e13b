/*
 * Lists a record's documents in a multi-select table and drives every action on them. View hands
 * the selected Document2 to the DocumentController, New imports a user-chosen file, Delete flags
 * rows, and four extra buttons run preview, print, email and export through DocumentUtils. The
 * document vector is shared with DocumentTable. Page height arrives with setDocuments and page
 * width through setPageWidth, and both are passed to every DocumentUtils call. Preview, print and
 * email act on exactly one selected row, while export takes all selected rows.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.DocumentOwner;
import com.drarara.ui.UiContext;

public class DocumentTabbedTableComponent extends AbstractDataPanel {

   static Logger log = LoggerFactory.getLogger(DocumentTabbedTableComponent.class);

   private DocumentTable table;
   private DocumentController controller;
   private Vector<Document2> documents;
   /**
    * Both start at -1 until set and are passed unchanged to each DocumentUtils call.
    */
   private int pageWidth = -1, pageHeight = -1;
   /**
    * email reads the address from this at click time, so setEmailSettings has to be called before
    * the email button is used.
    */
   private DocumentOwner emailSettings;
   private UiContext frame;
   private RefreshDocumentListener documentListener;
   JButton previewButton, printButton, emailButton, exportButton;

   public DocumentTabbedTableComponent(DocumentController controller, UiContext frame)
	{
	   super("DocumentTabbedTableComponent", frame);
	   this.controller = controller;
	   this.frame = frame;
	   getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	   // Its changedUpdate is called with a null event after each successful import.
	   documentListener = new RefreshDocumentListener(frame);
	}

   @Override
   public JButton[] createExtraButtons(UiContext context) {
	   // The fields are kept as well as returned, so DocumentActionListener can match event
	   // sources against them; array order is the order handed back.
	   JButton[] buttons = new JButton[4];

	   previewButton = new JButton();
	   previewButton.setActionCommand("tabbedPanel/previewTabbedButton");
	   printButton = new JButton();
	   printButton.setActionCommand("tabbedPanel/printTabbedButton");
	   emailButton = new JButton();
	   emailButton.setActionCommand("tabbedPanel/emailTabbedButton");
	   exportButton = new JButton();
	   exportButton.setActionCommand("tabbedPanel/exportTabbedButton");

	   // A single listener for all four buttons tells them apart by event source.
	   DocumentActionListener listener = new DocumentActionListener(this, context);
	   previewButton.addActionListener(listener);
	   printButton.addActionListener(listener);
	   emailButton.addActionListener(listener);
	   exportButton.addActionListener(listener);

	   buttons[0] = previewButton;
	   buttons[1] = printButton;
	   buttons[2] = emailButton;
	   buttons[3] = exportButton;

	   return buttons;
   }

   @Override
   public AbstractDataTable createTable(UiContext context)
	{
	   table = new DocumentTable(this, getName(), context);
	   table.setData(getData());
	   return table;
	}

   /**
    * The vector is handed to the table as the same object, so additions made by onNew reach the
    * list the table reads.
    */
   public void setDocuments(Vector<Document2> documents, int pageHeight)
	{
	   this.documents = documents;
	   this.pageHeight = pageHeight;
	   table.setDocuments(documents);
	}
   
   public void setEmailSettings(DocumentOwner emailSettings) {
	   this.emailSettings = emailSettings;
    }

   public Vector<Document2> getDocuments() {
	   return documents;
   }

   public void setPageWidth(int pageWidth)
	{
	   this.pageWidth = pageWidth;
	}

   @Override
   public void onView()
	{
	   if (table.getSelectedRow() < 0)
		{
		   MessageDialogs.showError("You must first select which document to view", "No Document Selected");
		   return;
		}
	   // Column 4 holds the Document2 record itself.
	   Document2 document = (Document2) table.getSelectedValue(4);
	   controller.showData(document);
	}

   @Override
   public void onNew()
	{
	   try {
		 Document2 doc = DocumentUtils.chooseAndLoadFile(this);
		 // Null means the chooser was cancelled, validation failed or the extension was not pdf or
		 // docx; nothing is added then.
		 if (doc == null)
			{
			   return;
			}
		 // Added to the shared vector before it is shown, then the listener is told of the change.
		 getDocuments().add(doc);
		 controller.showData(doc); 
		 documentListener.changedUpdate(null);
		} catch (DocumentException ex) {	
	      MessageDialogs.showError(ex.getMessage(), "Error importing document");
		}

   }

   @Override
   public void onDelete()
	{	   
	   if (table.getSelectedCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
	   }
	   // The wording depends on how many rows are selected; only OK goes on.
	   int answer = MessageDialogs2.showWarning(table.getSelectedCount() == 1 ? "Are you sure you want to delete this entry ?"
				: "Are you sure you want to delete these entries ?");
		if (answer != JOptionPane.YES_OPTION) {
			return;
		}
	   int[] rows = table.getSelectedRows();
	   for(int i = 0; i < rows.length; i++){
	 	  Document2 doc = (Document2)  table.getValueAt3(rows[i], 4);
		  // Status 1 flags the document; it stays in the vector and in the table.
		  doc.setDataStatus(1);
		  table.setData(getData());
	   }
	   table.refreshRows();
	   // The owner is marked edited after all rows are marked; the save removes them.
	   controller.getContext().markModified();
	}

   public void preview()
	{		
	   // Zero selected rows is rejected first, then more than one, so only a single selection
	   // reaches previewItem.
	   if (table.getSelectedCount() <= 0)
		{
		   MessageDialogs.showError("You must first select which item to preview", "No Item Selected");
		   return;
		}
	   if (table.getSelectedCount() > 1)
		{
		   MessageDialogs.showError("You can only preview one item at a time", "Too Many Items Selected");
		   return;
		}
	   // Exactly one row is selected here, so getSelectedRow names it; column 4 holds the record.
	   Document2 document = (Document2) table.getValueAt3(table.getSelectedRow(), 4);
	   DocumentUtils.previewItem(document, pageHeight, pageWidth, frame);
	}

   public void print()
	{
	   if (table.getSelectedCount() <= 0)
		{
		   MessageDialogs.showError("You must first select which item to print", "No Item Selected");
		   return;
		}
	   if (table.getSelectedCount() > 1)
		{
		   MessageDialogs.showError("You can only print one item at a time", "Too Many Items Selected");
		   return;
		}
	   Document2 document = (Document2) table.getValueAt3(table.getSelectedRow(), 4);
	   DocumentUtils.printItem(document, pageHeight, pageWidth, frame);
	}
 
   public void email()
	{
	   if (table.getSelectedCount() <= 0)
		{
		   MessageDialogs.showError("You must first select which item to email", "No Item Selected");
		   return;
		}
	   if (table.getSelectedCount() > 1)
		{
		   MessageDialogs.showError("You can only email one item at a time", "Too Many Items Selected");
		   return;
		}
	   Document2 document = (Document2) table.getValueAt3(table.getSelectedRow(), 4);
	   // The address comes from the owner set through setEmailSettings.
	   DocumentUtils.emailItem(document, pageHeight, pageWidth, emailSettings.getEmailAddress(), frame);
	}

   public void export()
	{
	   if (table.getSelectedCount() <= 0) {
		   MessageDialogs.showError("You must first select which item to export", "No Item Selected");
		   return;
	   }
	   // Unlike the other buttons, export accepts any number of rows. Records are collected in
	   // selection order and all go to one folder.
	   int[] rows = table.getSelectedRows();
	   Document2[] documents = new Document2[rows.length];
	   for(int i = 0; i < rows.length; i++)
	      documents[i] = (Document2) table.getValueAt3(rows[i], 4);
	   DocumentUtils.exportItems(documents, pageHeight, pageWidth, this, frame);
	}
}
