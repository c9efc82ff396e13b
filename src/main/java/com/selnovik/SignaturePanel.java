/*
 * Displays an account's signature image beside get and remove buttons, and edits the Image2 object
 * it is handed. setSignature shows that object's bytes. Browsing to a file stores a scaled copy in
 * the object and clearing empties it; both then notify the listener from setListener with a null
 * event. setListener and setSignature must both have been called before either button is used.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.Image2;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignaturePanel extends JPanel {

    private static Logger logger = LoggerFactory.getLogger(SignaturePanel.class);
    private ImagePanel imageView = new ImagePanel();
    /**
     * Package-private so that SignaturePanelListener can tell the two buttons apart by identity.
     */
    JButton getButton = new JButton();
    JButton removeButton = new JButton();
    private Image2 signature;
    private ActionListener listener;

    public SignaturePanel(UiContext ui) {
        // A 350px image column and a 72px button column with 8px gaps, in one 75px row.
        FormLayout layout = new FormLayout("350px, 8px, center:72px, 8px", "fill:75px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        JPanel imagePanel = new JPanel(new BorderLayout(0, 0));
        imagePanel.add(imageView);
        builder.add(imagePanel, cc.xy(1, 1));
        builder.add(buildButtonPanel(ui), cc.xy(3, 1));
        this.setLayout(new BorderLayout(0, 0));
        JPanel result = builder.getPanel();
        result.setBackground(Colors.BACKGROUND);
        add(result);
    }

    public JPanel buildButtonPanel(UiContext ui) {
        ButtonIcons.styleButton(getButton, "tabbedPanel/getTabbedButton");
        ButtonIcons.styleButton(removeButton, "tabbedPanel/removeTabbedButton");
        FormLayout layout = new FormLayout("4px, 65px, 4px",
                "5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        builder.add(getButton, cc.xy(2, 2));
        builder.add(removeButton, cc.xy(2, 4));
        JPanel result = builder.getPanel();
        result.setBackground(Colors.BACKGROUND);
        // One listener serves both buttons and dispatches on the event source.
        SignaturePanelListener listener = new SignaturePanelListener(this, ui);
        getButton.addActionListener(listener);
        removeButton.addActionListener(listener);
        return result;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setSignature(Image2 signature) {
        this.signature = signature;
        try {
            // No bytes means no signature, so the view is cleared instead of decoding anything.
            if (signature.getBytes() == null) {
                imageView.clearImage();
            } else {
                BufferedImage img = ImageUtil.decodeImage(signature.getBytes());
                imageView.setImage(img);
            }
            repaint();
            revalidate();
        } catch (ServiceException ex) {
            // On a decode failure the view keeps its previous image, although signature already
            // refers to the new object.
            MessageDialogs.showError("Invalid loading signature file", "Invalid Signature Image");
        }
    }

    final void clearSignature() {
        // Image type -1 with null bytes is the empty state; status and data status are both set to
        // 1.
        signature.setImageType(-1);
        signature.setBytes((byte[]) null);
        signature.setStatus(1);
        signature.setDataStatus(1);
        imageView.clearImage();
        // Tells the form's listener that the signature changed.
        listener.actionPerformed(null);
        repaint();
        revalidate();
    }

    final void browseSignature() {
        File signatureFile = SignatureFileChooser.chooseSignatureFile(null, this);
        // null means the dialog was cancelled.
        if (signatureFile == null) {
            return;
        }
        // A file must pass both the readable-image check and the extension check before it is
        // imported.
        if (!ImageUtil.isReadableImageFile(signatureFile)) {
            MessageDialogs.showError("Invalid image file", "Invalid Image File");
            return;
        }
        String fileExt = FileUtil.getExtension(signatureFile);
        if (!ImageUtil.isSupportedType(fileExt)) {
            MessageDialogs.showError("Invalid image file", "Invalid Image File");
            return;
        }
        importFromFile(signatureFile);
    }

    private void importFromFile(File f) {
        try {
            UiUtil.clearBusy();
            int imageType = ImageUtil.getImageTypeCode(f);
            byte[] signatureData = FileUtil.readBytes(f);
            // The stored bytes are the image scaled to fit 300 by 100, not the original file; the
            // type code is still taken from the original file.
            byte[] scaledData = ImageUtil.scaleToFitBytes(signatureData, 300, 100);
            BufferedImage image = ImageUtil.decodeImage(scaledData);
            // The signature object changes only after reading, scaling and decoding have all
            // succeeded, so a failure leaves it as it was.
            this.signature.setImageType(imageType);
            this.signature.setBytes(scaledData);
            this.signature.setStatus(1);
            imageView.setImage(image);
            listener.actionPerformed(null);
            repaint();
            revalidate();
        } catch (DocumentException | IOException ex) {
            logger.error(ex.getMessage(), ex);
            UiUtil.restoreCursorIfIdle();
            MessageDialogs.showError("Error Reading Image From File", "Error Reading Image");
        } catch (ServiceException se) {
            logger.error(se.getMessage(), se);
            UiUtil.restoreCursorIfIdle();
            MessageDialogs.showError("Error Reading Image From File", "Error Reading Image");
        } finally {
            // The cursor is restored whether the import succeeds or fails.
            UiUtil.restoreCursorIfIdle();
        }
    }
}
