package com.selnovik;

import java.awt.BorderLayout;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.icepdf.ri.common.ComponentKeyBinding;
import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.util.PropertiesManager;

/**
 * Modal PDF viewer built on ICEpdf's SwingController and view builder.
 */
public class PdfViewerDialog extends JDialog {

	private SwingController controller = new SwingController();

	/**
	 * Viewer properties shared by all dialogs; they hide the local storage
	 * dialogs and most toolbars and utility panes.
	 */
	private static PropertiesManager propertiesManager = createProperties();

	/**
	 * Creates a modal dialog holding a PDF viewer panel.
	 */
	public PdfViewerDialog() {

		super(UiUtil.getMainFrame());

		setSize(800, 600);
		// Modal, so setVisible(true) blocks the caller; showDocument must be called before
		// showing.
		setModal(true);

		JPanel factory = new SwingViewBuilder(controller, propertiesManager)
				.buildViewerPanel();
		
		factory.setFocusable(true);
		setLayout(new BorderLayout(0, 0));
		add(factory);

		// Install the viewer's keyboard shortcuts
		ComponentKeyBinding.install(controller, factory);

		// Add interactive mouse link annotation support via callback
		controller.getDocumentViewController().setAnnotationCallback(
				new MyAnnotationCallback(controller.getDocumentViewController()));
	}

	/**
	 * Builds the viewer properties on top of the system properties.
	 */

	public static PropertiesManager createProperties() {
		// Every viewer dialog shares these settings through the static propertiesManager; changes
		// here affect all of them.
		Properties defaults = new Properties();
		defaults.setProperty("application.showLocalStorageDialogs", "false");
		defaults.setProperty("application.toolbar.show.utility.search", "false");
		defaults.setProperty("application.toolbar.show.utility.upane", "false");
		defaults.setProperty("application.toolbar.show.utility.save", "false");
		defaults.setProperty("application.utilitypane.show.bookmarks", "false");
		defaults.setProperty("application.utilitypane.show.search", "false");
		defaults.setProperty("application.utilitypane.show.layers", "false");
		defaults.setProperty("application.utilitypane.show.thumbs", "false");
		defaults.setProperty("application.toolbar.show.tool", "false");
		defaults.setProperty("application.toolbar.show.annotation", "false");
		defaults.setProperty("application.statusbar.show.viewmode", "false");
		defaults.setProperty("document.viewtype", "2");

		return new PropertiesManager(System.getProperties(), defaults, ResourceBundle
				.getBundle("org.icepdf.ri.resources.MessageBundle"));
	}

	/**
	 * Opens the whole array from offset 0; a null array fails at pdf.length.
	 */
	public void showDocument(byte[] pdf) {

		controller.openDocument(pdf, 0, pdf.length, "", null);
		controller.setPageViewMode(2, true);
	}
}
