/*
 * Tab panel that lists an entry's images in a table, with add, view, delete and export buttons all
 * wired to one ImagePanelActionListener. Adding needs a saved parent entry and checks every chosen
 * file's size and extension before anything is imported; the import then runs as an
 * ImageImportTask in a progress dialog. Deleting only marks the selected images with data status 1
 * and marks the frame modified. Exporting writes image bytes into a chosen folder, fetching them
 * from the DocumentRepository when they are not loaded, and asks before overwriting an existing
 * file.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageTabbedPanel extends JPanel {

    static Logger LOG = LoggerFactory.getLogger(ImageTabbedPanel.class);
    /* Instance variables */
    JButton viewButton = new JButton();
    JButton addButton = new JButton();
    JButton deleteButton = new JButton();
	JButton exportButton = new JButton();
    TableContainerPanel imageTable;
    DocumentPanel parent;
    private boolean initialized = false;
    /**
     * Shared with the table through setImages and appended to by ImageImportTask; table row
     * indices are used directly as positions in this vector.
     */
    Vector<Image2> images;
    /**
     * Must be a saved record (ID not -1) before images can be added; its ID is passed to each new
     * Image2.
     */
    BaseRecord parentEntry;
    private UiContext context;
    /**
     * Set when the user dismisses an overwrite prompt during a bulk export; checked after each
     * file to stop the loop.
     */
    private boolean exportCancelled = false;
    int entryId;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ImageTabbedPanel(DocumentPanel parent, UiContext context, int entryId)
    {
        this.context = context;
        this.parent = parent;
        this.entryId = entryId;
        this.imageTable = new TableContainerPanel(context);
        buildUi(context);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void setContext(UiContext cntx)
    {
        this.context = cntx;
        this.imageTable.setUi(cntx);
    }

    public FormLayout createLayout()
    {
        // Columns are a 615px table, a 1px gap, a 72px centered button column and an 8px margin;
        // the single row grows from at least 50px.
        return new FormLayout("615px, 1px, center:72px, 8px", "fill:50px:grow");
    }

    public void buildUi(UiContext context)
    {
        // Throws on a second call, so the panels and listeners are never added twice.
        if (initialized) throw new SupportException("1111051100pm");
        initialized = true;
        FormLayout layout = createLayout();
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(this.imageTable, cc.xy(1, 1));

        Vector buttons = new Vector();

        ComponentNames.styleButton(addButton, "tabbedPanel/addTabbedButton");
        buttons.add(addButton);

        ComponentNames.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
        buttons.add(viewButton);

        ComponentNames.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");
        buttons.add(deleteButton);

        ComponentNames.styleButton(exportButton, "tabbedPanel/exportTabbedButton");
        buttons.add(exportButton);

		builder.add(UiUtil.createButtonPanel(buttons), cc.xy(3, 1));

        this.setLayout(new BorderLayout(0, 0));

        JPanel panel = builder.getPanel();
        panel.setBackground(Colors.PANEL_BACKGROUND);
        this.add(panel);

        ImagePanelActionListener listener = new ImagePanelActionListener(this, context);

        viewButton.addActionListener(listener);
        addButton.addActionListener(listener);
        deleteButton.addActionListener(listener);
		exportButton.addActionListener(listener);
    }

    /**
     * Only replaces the field; the new table is not added to this panel's layout here.
     */
    public TableContainerPanel recreateImageTable()
    {
        imageTable = new TableContainerPanel(this.context);

        return imageTable;
    }

    public void refreshImages()
    {
        this.imageTable.refreshView();
    }

    public void setImages(Vector<Image2> images2)
    {
        this.images = images2;
        imageTable.setRows(images2);
    }

    public void viewImage()
    {
        // Any renames open in the table are cancelled before the action runs, as in add and
        // delete.
        imageTable.cancelRenames();

        int selectedEntry = imageTable.getSelectedIndex();

        if (selectedEntry < 0) {
            MessageDialogs.showError("You must first select which image to view", "No Image Selected");
        } else {
            UiUtil.clearBusy();
            // Passes the selected image, its position and the whole list to the viewer.
            PictureViewer pv = PictureViewer.open(images.elementAt(selectedEntry), selectedEntry, this.images, this.context);
            UiUtil.restoreCursorIfIdle();
            pv.setVisible(true);
            this.revalidate();
            this.updateUI();
        }
    }

    public void addImages()
    {
        this.imageTable.cancelRenames();

        // An ID of -1 marks an entry that has not been saved; new images need a stored parent ID.
        if ((this.parentEntry == null) || (this.parentEntry.getID() == -1)) {
            MessageDialogs.showError("You must first save your new entry before\nyou can add and associate an image to it.\n",
                                     "Save Before Adding Image");
        } else {
            File[] imageFiles = ImageFileChooser2.chooseImageFiles(this);

            // Null here means the chooser was not approved.
            if ((imageFiles == null) || (imageFiles.length == 0)) return;

            // ------------------------------------------------
            for (int i = 0; i < imageFiles.length; i++) {
                if (imageFiles[i].length() > 104857600L) {
                    MessageDialogs.showError("Image :" + imageFiles[i].getName() + "has a filesize greater than 100MB (" + imageFiles[i].length() + ")\nNo images will be saved.",
                                             "Image Filesize Too Large");

                    return;
                } else if (imageFiles[i].getName().indexOf(".") < 0) {
                    MessageDialogs.showError("At least one image file is invalid.\nNo images will be saved",
                                             "Invalid Image File");

                    return;
                } else if (!ImageUtil.isSupportedType(imageFiles[i].getName().substring(imageFiles[i].getName().lastIndexOf('.') + 1))) {
                    MessageDialogs.showError("At least one image file is invalid\nNo images will be saved", "Invalid Image File");

                    return;
                }
            }

            // numOps 0 is passed to ProgressDialog unchanged; the task reports its own
            // percentages.
            ProgressDialog dlg = new ImageImportTask(this, "Importing Images", "Importing images", 0, imageFiles);
            dlg.setVisible(true);

            // Blocks this thread, yielding, until the dialog reports that it is cancelled; only
            // then is completion checked and any stored error passed to ExceptionHandler.
            while (!dlg.isCancelled()) {
                Thread.yield();
            }

            if (!dlg.isDone()) ExceptionHandler.handleException(dlg.getError(), context);
            dlg.dispose();
        }
    }

    public void exportImages()
    {
        try {
            int[] selectedImages = imageTable.getSelectedRows();
            // With a selection, YES exports only the first selected row, NO exports every image and
            // any other answer exports nothing.
            if (selectedImages != null && selectedImages.length > 0) {
                int exportOption = MessageDialogs.showConfirmWithCancel("Would you like to export the Selected Image or All Images",
                        "Export Images Option", "Export Selected", "Export All");
                if (exportOption == JOptionPane.YES_OPTION) {
                    exportImage(selectedImages[0]);
                } else if (exportOption == JOptionPane.NO_OPTION) { // All
                    exportAllImages();
                }

            } else { // none selected
                exportAllImages();
            }
        } catch (DocumentException e) {
            // A DocumentException from any export ends that export and is shown in an error
            // dialog.
            MessageDialogs.showError("Error exporting images: " + e.getMessage(), "Error Exporting Images");
        }
    }

	/**
	 * exportCancelled is reset first, so an export cancelled earlier does not stop this one at
	 * once.
	 */
	private void exportAllImages() {
		File folder = FolderChooserHelper.chooseFolder();
		if (folder == null) return;

		// A chosen folder that does not exist yet is created before anything is written.
		if (!folder.exists()) {
			FileUtil.createDirectory(folder);
		}
		UiUtil.clearBusy();

		exportCancelled = false;
		for (Image2 image : images) {
			exportImageToFile(folder, image, "Skip");
			if (exportCancelled) break;
		}
		UiUtil.restoreCursorIfIdle();
	}

	/**
	 * A single export uses "No" as the button label; a dismissed prompt just returns, since there
	 * is no loop to stop.
	 */
	private void exportImage(int index) {
		File folder = FolderChooserHelper.chooseFolder();
		if (folder == null) return;

		if (!folder.exists()) {
			FileUtil.createDirectory(folder);
		}
		Image2 image = images.elementAt(index);
		exportImageToFile(folder, image, "No");
	}

	private void exportImageToFile(File folder, Image2 image, String noLabel) {
		// The output path is folder, separator, name, dot and extension; e.g. folder out and an
		// image named "front" with extension "jpg" give out/front.jpg.
		File outFile = new File(folder.getAbsolutePath() + File.separator + image.getName() + "." + image.getExtension());
		if (outFile.exists()) {
			int selection = MessageDialogs.showConfirmWithCancel("Do you want to overwrite file: " + outFile.getAbsoluteFile(),
                        "Overwrite File?", "Yes", noLabel);
			// Only YES_OPTION writes. NO_OPTION skips this file; closing the prompt also stops a
			// bulk export.
			if (selection == JOptionPane.NO_OPTION) return;
			if (selection != JOptionPane.YES_OPTION) {
				exportCancelled = true;
				return;
			}
		}

		// Bytes that are not loaded are fetched once and kept on the Image2, so later exports
		// reuse them.
		if(image.getBytes() == null) {
			DocumentRepository documentRepository = ServiceLocator.getInjector().getInstance(DocumentRepository.class);
			byte[] imageBytes = documentRepository.getDocumentBytes(image);
			image.setBytes(imageBytes);
		}
		FileUtil.writeBytes(image.getBytes(), outFile);
	}

	public void deleteImages()
    {
        this.imageTable.cancelRenames();

        int[] selectedImages = imageTable.getSelectedRows();

        if ((selectedImages == null) || (selectedImages.length <= 0)) {
            MessageDialogs.showError("You must first select which image to delete", "No Image Selected");
        } else {
            int result = ConfirmDialog.confirm((selectedImages.length < 2) ? "Are you sure you want to delete this entry ?"
                                                                      : "Are you sure you want to delete these entries ?");

            // A ConfirmDialog result of 1 is treated as declining.
            if (result == 1) return;

            // Authorization is checked only after the user confirms.
            if (!UserSession.ensureAuthorized()) return;

            // Images are not removed from the vector; data status 1 marks them, and each row is
            // then refreshed.
            for (int i = 0; i < selectedImages.length; i++) {
                this.images.elementAt(selectedImages[i]).setDataStatus(1);
            }

            for (int i = 0; i < selectedImages.length; i++) {
                imageTable.refreshImage(selectedImages[i]);
            }

            this.parent.getFrame().markModified();
            this.revalidate();
            this.updateUI();
        }
    }

    /**
     * Returns the file's bytes, or null after the failure has been shown to the user or passed to
     * ErrorReporter.
     */
    public byte[] readImageBytes(File imageFile)
    {
        try {
            byte[] bytes = FileUtil.readBytes(imageFile);

            return bytes;
        } catch (DocumentException e) {
            LOG.error(e.getMessage(), e);
            MessageDialogs.showError("Error Retrieving Image From File : " + imageFile.getName(), "Error Retrieving Image");
        } catch (Exception e) {
            ErrorReporter.reportThrowable(e, false);
        }

        return null;
    }

    public void setParentEntry(BaseRecord e)
    {
        parentEntry = e;
    }
}
