/*
 * Shows the stored letterhead image in a scaled image panel and lets the user replace it from a
 * local file or remove it. The constructor lays out the form and wires both buttons to a
 * LetterheadActionListener, which calls back into chooseImage or removeImage. chooseImage checks
 * the file's extension before saveImage reads the file into an Image2 and passes it to
 * PreferenceService.storeImage. removeImage asks for confirmation, then clears the logo. Both
 * paths finish in refreshImage, which reads the "reportLogo" and "reportLogoImageType" preferences
 * and shows nothing, the built image, or a placeholder.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

/**
 * Allows a letterhead to be added from a local file.
 */
public class LetterheadPanel extends StyledFormPanel {

	private static Logger logger = LoggerFactory.getLogger(LetterheadPanel.class);

	/**
	 * Package-private so that LetterheadActionListener can compare event sources against these two
	 * buttons.
	 */
	JButton getButton = new JButton("Get");
	JButton removeButton = new JButton("Remove");
	private ImagePanel imageLabel = new ImagePanel();

	/**
	 * The layout has nine columns and eight rows; the image fills columns 4 to 8 of the growing
	 * row 5, and the buttons sit in row 7, columns 4 and 6.
	 */
	private FormLayout formLayout = new FormLayout(
			// 1     2   3   4   5   6   7   8   9
			"right:max(15px;p), 10px, 4px, 65px, 4px, 65px, 25px, fill:50px:grow, 10px",
         // 1   2    3    4       5       6    7    8
         "2px, 15px, 15px, 5px, fill:300px:grow, 15px, 23px, 5px");

	public LetterheadPanel(UiContext context) {
		super();

		ButtonIcons.styleButton ( getButton, "get" );
		ButtonIcons.styleButton ( removeButton, "remove" );

		// create layout
		imageLabel.setBackground(Color.white);
		String sectionTitle = "Letterhead";
		String imageLabelString = "Letterhead Image";
		String imageFileString = "Letterhead File";

		PanelBuilder lb = new PanelBuilder(formLayout);
		CellConstraints cc = new CellConstraints();

		lb.border(Borders.DIALOG);
		// xywh(1, 2, 8, 1) stretches the separator across columns 1 to 8 of row 2.
		lb.addSeparator(sectionTitle,  cc.xywh(1, 2, 8, 1)).setBackground(UiColors.BACKGROUND);
		lb.addLabel(imageLabelString, cc.xy(1, 5));
		lb.add(imageLabel, cc.xywh(4, 5, 5, 1));
		lb.addLabel(imageFileString, cc.xy(1, 7));
		lb.add(getButton, cc.xy(4, 7));
		lb.add(removeButton, cc.xy(6, 7));

		this.setLayout(new BorderLayout(0, 0));
		JPanel p = lb.getPanel();
		p.setBackground(UiColors.BACKGROUND);
		add(p);

		LetterheadActionListener listener = new LetterheadActionListener(this, context);
		getButton.addActionListener(listener);
		removeButton.addActionListener(listener);
	}

	void removeImage() {
		int selection = MessageDialogs.showConfirmWithCancel("Are you sure you want to remove the Letterhead Image?",
			"Removing Letterhead Image",
			"Remove",
			"Cancel"
		);

		// A result of 1 is treated as cancel; any other result goes on to remove the image.
		if (selection == 1) {
			return;
		}

		// do removal
		PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
		service.clearLogo();
		// The old child components are removed before refreshImage redraws from the cleared
		// preference.
		imageLabel.removeAll();
		refreshImage();
		validate();
	}

	void chooseImage() {
		// ask user for a local file
		File file = LetterheadFileChooser.chooseFile(null, this);
		// Null means the chooser was not approved, so nothing changes.
		if (file == null) return;

		// validate the file
		if (file.getName().indexOf(".") < 0) {
			// Reached when the name has no dot, such as "logo"; only names like "logo.png" go on
			// to the supported-type check.
			MessageDialogs.showError("Invalid image file", "Invalid Image File");
			return;
		}

		// check format
		if (!ImageUtil.isSupportedType(AppPaths.getFileExtension(file))) {
			MessageDialogs.showError("Invalid image file", "Invalid Image File");
			return;
		}

		// over-write existing value
		saveImage(file);
	}

	private void saveImage(File file) {

		try {
			// The busy state is cleared before reading the file; each catch below calls
			// UiUtil.restoreCursorIfIdle before it reports.
			UiUtil.clearBusy();

			// create new image from file
			Image2 image = new Image2(
				file.getName(), 
				-1, 
				AppPaths.readFileData(file), 
				false,
				ImageUtil.getFileExtension(file),
				-1
			);

			// save new image
			PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
			service.storeImage(image);

			// refresh display of image
			refreshImage();
			validate();
		} catch (DataException | WarningException | ConfigurationException e) {
			// These three exception types are logged and rethrown to the caller; the two below are
			// only logged and shown to the user as an error dialog.
			logger.error(e.getMessage(), e);
			UiUtil.restoreCursorIfIdle();
			throw e;
		} catch (DocumentException e) {
			logger.error(e.getMessage(), e);
			UiUtil.restoreCursorIfIdle();
			MessageDialogs.showError("Error Reading Image From File", "Error Reading Image");
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			UiUtil.restoreCursorIfIdle();
			MessageDialogs.showError("Error Retrieving Image From File", "Error Retrieving Image");
		}
	}
	
	/**
	 * Displays the image picked by user.
	 */
	public void refreshImage() {

		// do not even bother if our panel isn't active
		if (!isVisible()) return;

		try {
			// retrieve id of selected image
			PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
			Hashtable table = service.getPreferences(new String[] {
				"reportLogo",
				"reportLogoImageType"
			});

			String imageIdString = (String) table.get("reportLogo");
			// A missing or non-numeric value makes parseInt throw NumberFormatException, so "no
			// logo" has to be stored as -1 to reach the empty branch below.
			int imageId = Integer.parseInt(imageIdString);
			imageLabel.removeAll(); // clear image panel

			// handle a "none" value
			imageLabel.setImage(null);
			if (imageId == -1) {
				// none specified by user
				repaint();
				revalidate();
				return; 
			}

			// Load the image based on the stored type
			String targetTypeString = (String) table.get("reportLogoImageType");
			int targetType = Integer.parseInt(targetTypeString);
			BufferedImage converted = SettingsParser.createBlankImage(imageId, targetType);

			// fitImage reads the panel's current size, so the scale matches the panel as it is
			// laid out now.
			fitImage(imageLabel, converted);

			// replace image in label
			imageLabel.setImage(converted);
			repaint();
			revalidate();
		} catch (DataException | WarningException | ConfigurationException e) {
			// Like saveImage, these three types are rethrown; IOException goes to ErrorReporter,
			// and every other exception swaps in the invalid-image placeholder.
			logger.error(e.getMessage(), e);
			throw e;
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			ErrorReporter.reportMessage("0803061020pm - Error refreshing Letterhead image", e);
		} catch (ServiceException t) {
			logger.error(t.getMessage(), t);
			// show the placeholder image instead
			imageLabel.setImage(ImageUtil.getInvalidImage());
			repaint();
			revalidate();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// show the placeholder image instead
			imageLabel.setImage(ImageUtil.getInvalidImage());
			repaint();
			revalidate();
		}
	}
	
	/**
	 * One factor from ImageUtil.fitScaleFactor is applied to both axes, which keeps the aspect
	 * ratio; the target is the panel less 5 pixels each way, so a 310x205 panel gives a 305x200
	 * target.
	 */
	public void fitImage(ImagePanel imageLabel, BufferedImage image) {

		int imgWidth = image.getWidth();
		int imgHeight = image.getHeight();
		
		Dimension currSize = new Dimension(imageLabel.getWidth(), imageLabel.getHeight());
		Dimension targetSize = new Dimension( (int) currSize.getWidth() - 5, (int) currSize.getHeight() - 5);
		Dimension imgSize = new Dimension(imgWidth, imgHeight);

		// calculate scaling rate
		double factor = ImageUtil.fitScaleFactor(imgSize, targetSize);
		imageLabel.setScale(factor, factor);
	}
}
