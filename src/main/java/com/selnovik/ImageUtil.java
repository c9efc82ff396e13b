/*
 * Static helpers that decode, encode, resize, rotate, flip and combine BufferedImages. Most
 * transforms allocate a new image of the needed size and draw the source onto its Graphics,
 * leaving the input untouched; rotateImage with angle 0 is the exception and hands back the same
 * instance. fitImage and scaleToFitBytes both take their scale from fitScaleFactor. decodeImage
 * falls back to a shared placeholder, loaded once through the ImageResources icon cache when the
 * class initialises, whenever it is given null.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageUtil {

	/**
	 * Declared ahead of the other static fields because Java initialises them top to bottom and
	 * createBlankSignatureBytes logs through it.
	 */
	private static Logger logger = LoggerFactory.getLogger(ImageUtil.class);
	private static BufferedImage invalidImage = loadInvalidImage();
	private static final byte[] gifHeader = {71, 73, 70, 56, 57};

	/**
	 * A 300 by 100 all-white one-bit image encoded as JPEG, or null if encoding threw.
	 */
	public static final byte[] blankSignature = createBlankSignatureBytes();

	private static byte[] createBlankSignatureBytes() {
		try {
			BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_BYTE_BINARY);
			Graphics2D g = img.createGraphics();
			g.setPaint(Color.WHITE);
			g.fillRect(0, 0, img.getWidth(), img.getHeight());
			return toJpegBytes(img);
		} catch (IOException e) {
			logger.error("1306140221am", "Error generating blank signature image.");
			return null;
		}
	}

	private static BufferedImage loadInvalidImage() {
		return iconToImage(ImageResources.loadIcon("invalidImage.jpg"));
	}

	/**
	 * Converts and scales a supplied image to an image with a specific height/width size (row/columns)
	 * 
	 * @return scaled image.
	 */
	public static BufferedImage stretchToSize(BufferedImage image, int width, int height) {
		// Keeps the source type and draws the whole source into the new bounds without keeping
		// aspect ratio, so a 200x100 image stretched to 100x100 is squeezed only horizontally.
		BufferedImage newImage = new BufferedImage(width, height, image.getType());
		newImage.getGraphics().drawImage(image, 0, 0, width, height, null);
		return newImage;
	}

	/**
	 * Scales an image by the same factor in both directions.
	 */
	public static BufferedImage scaleImage(BufferedImage image, float scaleFactor) {
		// Null hints give nearest-neighbour interpolation, and a null destination makes filter
		// allocate one sized to the transformed bounds, so a factor of 0.5 turns 400x300 into
		// 200x150.
		return new AffineTransformOp(AffineTransform.getScaleInstance(
				scaleFactor,
				scaleFactor),
				null).filter(image, null);
	}

	public static BufferedImage fitImage(BufferedImage image, int width, int height, ImageObserver imageObserver) {
		Dimension current = new Dimension(image.getWidth(imageObserver), image.getHeight(imageObserver));
		Dimension max = new Dimension(width, height);
		double sf = fitScaleFactor(current, max);
		double widthd = image.getWidth(imageObserver) * sf;
		double heightd = image.getHeight(imageObserver) * sf;
		int newWidth = (int) widthd;
		int newHeight = (int) heightd;
		final BufferedImage after = new BufferedImage(newWidth, newHeight, image.getType());
		final Graphics2D g = after.createGraphics();
		g.drawImage(image, 0, 0, newWidth, newHeight, imageObserver);
		g.dispose();
		return after;
	}

	/**
	 * Finds a factor no greater than 1.0 that fits the image inside the boundary while keeping its
	 * aspect ratio. The longer side is checked first, then the other side at the reduced size; a
	 * square image takes the second branch. For 1000x900 into 500x300: the width gives 0.5, the
	 * height becomes 450, which exceeds 300, so the factor is multiplied by 300/450, giving about
	 * 0.333 and a 333x300 result.
	 */
	public static double fitScaleFactor(Dimension imgSize, Dimension boundary) {
		double original_width = imgSize.getWidth();
		double original_height = imgSize.getHeight();
		double bound_width = boundary.getWidth();
		double bound_height = boundary.getHeight();
		double scaling_factor = 1.0;

		if (original_width > original_height) {
			// first check if we need to scale width
			if (original_width > bound_width) {
				scaling_factor = bound_width / original_width;
			}
			// then check if we need to scale even with the new height
			double new_height = original_height * scaling_factor;
			if (new_height > bound_height) {
				scaling_factor *= bound_height / new_height;
			}
		} else {
			// first check if we need to scale height
			if (original_height > bound_height) {
				scaling_factor = bound_height / original_height;
			}
			// then check if we need to scale even with the new width
			double new_width = original_width * scaling_factor;
			if (new_width > bound_width) {
				scaling_factor *= bound_width / new_width;
			}
		}
		return scaling_factor;
	}

	/**
	 * Matches the lower-cased extension against ImageIO's reader format names with a
	 * case-sensitive equals; a null extension matches nothing and gives false.
	 */
	public static boolean isReadableImageFile(File file) {
		String fileExt = getFileExtension(file);
		String[] readerFormat = ImageIO.getReaderFormatNames();
		for (int i = 0; i < readerFormat.length; i++) {
			if (readerFormat[i].equals(fileExt)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null unless the file exists as a regular file and has a dot after the first character of its
	 * name; otherwise the text after the last dot, lower-cased, so photo.JPG gives jpg,
	 * archive.tar.gz gives gz and .hidden gives null.
	 */
	public static String getFileExtension(File file) {
		String ext = null;
		if (file.isFile()) {
			String fileName = file.getName();
			int pos = fileName.lastIndexOf(".");
			if (pos > 0) {
				ext = fileName.substring(pos + 1).toLowerCase();
			}
		}
		return ext;
	}

	public static byte[] toJpegBytes(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		out.flush();
		byte[] result = out.toByteArray();
		out.close();
		return result;
	}

	@SneakyThrows
	public static BufferedImage decodeImage(byte[] imageData) {
		// Null input is answered with the shared placeholder instead of an exception.
		if (imageData == null) {
			return invalidImage;
		}
		BufferedImage img;
		try {
			InputStream in = new ByteArrayInputStream(imageData);
			// ImageIO.read returns null when no registered reader recognises the bytes, and that
			// null is returned as is.
			img = ImageIO.read(in);
		} catch (IIOException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("1711060124pm", e.getMessage());
		}
		return img;
	}

	public static BufferedImage iconToImage(Icon icon) {
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		// The ARGB canvas keeps icon transparency; paintIcon needs a component, so a throwaway
		// JLabel is supplied.
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		icon.paintIcon(new JLabel(), g, 0, 0);
		g.dispose();
		return bi;
	}

	/**
	 * Rotates an image 90 degrees clockwise.
	 */
	public static BufferedImage rotateRight(BufferedImage image) {
		// Width and height swap, and the source is rotated about its own centre, then offset so it
		// lands inside the new bounds. For a 200x100 source, dest is 100x200 and the draw offset
		// is (50,50); rotating (50,50) by +90 degrees about (100,50) sends the source's top-left
		// corner to (100,0), the top-right of the result.
		BufferedImage dest = new BufferedImage(image.getHeight(), image.getWidth(), image.getType());
		Graphics2D g = dest.createGraphics();
		AffineTransform saveTransform = g.getTransform();
		AffineTransform trans = new AffineTransform();
		trans.rotate(Math.PI / 2, image.getWidth() / 2, image.getHeight() / 2);
		g.transform(trans);
		g.drawImage(image, null, image.getWidth() / 2 - dest.getWidth() / 2, (image.getHeight() / 2 - dest.getHeight() / 2) * -1);
		g.setTransform(saveTransform);
		return dest;
	}

	/**
	 * Rotates an image 90 degrees counter-clockwise.
	 */
	public static BufferedImage rotateLeft(BufferedImage image) {
		BufferedImage dest = new BufferedImage(image.getHeight(), image.getWidth(), image.getType());
		Graphics2D g = dest.createGraphics();
		AffineTransform saveTransform = g.getTransform();
		AffineTransform trans = new AffineTransform();
		trans.rotate(-Math.PI / 2, image.getWidth() / 2, image.getHeight() / 2);
		g.transform(trans);
		g.drawImage(image, null, (image.getWidth() / 2 - dest.getWidth() / 2) * -1, image.getHeight() / 2 - dest.getHeight() / 2);
		g.setTransform(saveTransform);
		return dest;
	}

	/**
	 * Rotates an image via an arbitrary angle
	 */
	public static BufferedImage rotateImage(BufferedImage image, double angle) {
		// Return original image if no actual rotation neeeded.
		if (angle == 0) {
			return image;
		}
		int imageWidth = 0, imageHeight = 0, x = 0, y = 0;

		// The canvas keeps the source size only for whole multiples of pi; any other angle gets
		// width and height swapped, which is the exact rotated size for plus or minus pi/2.
		if ((angle % Math.PI) == 0) {
			imageWidth = image.getWidth();
			imageHeight = image.getHeight();
		} else {
			imageWidth = image.getHeight();
			imageHeight = image.getWidth();
		}
		BufferedImage target = new BufferedImage(imageWidth, imageHeight, image.getType());

		if (angle > 0) {
			x = image.getWidth() / 2 - target.getWidth() / 2;
			y = (image.getHeight() / 2 - target.getHeight() / 2) * -1;
		} else {
			x = (image.getWidth() / 2 - target.getWidth() / 2) * -1;
			y = image.getHeight() / 2 - target.getHeight() / 2;
		}

		Graphics2D g = target.createGraphics();
		AffineTransform saveTransform = g.getTransform();
		AffineTransform trans = new AffineTransform();
		trans.rotate(angle, image.getWidth() / 2, image.getHeight() / 2);
		g.transform(trans);
		g.drawImage(image, null, x, y);
		g.setTransform(saveTransform);
		return target;
	}

	/**
	 * Flips an image horizontally/left to right
	 */
	public static BufferedImage flipHorizontal(BufferedImage image) {
		BufferedImage newImage;
		int width = image.getWidth();
		int height = image.getHeight();
		newImage = new BufferedImage(width, height, image.getType());
		// Destination corners run right to left while source corners run left to right, which
		// makes drawImage mirror the image along x; flipVertical does the same along y.
		newImage.getGraphics().drawImage(image, width - 1, 0, 0, height - 1, 0, 0, width - 1, height - 1, null);
		return newImage;
	}

	/**
	 * Flips an image vertically/up to down
	 */
	public static BufferedImage flipVertical(BufferedImage image) {
		BufferedImage newImage;
		int width = image.getWidth();
		int height = image.getHeight();
		newImage = new BufferedImage(width, height, image.getType());
		newImage.getGraphics().drawImage(image, 0, height - 1, width - 1, 0, 0, 0, width - 1, height - 1, null);
		return newImage;
	}

	public static boolean isSupportedType(String type) {
		if ("jpg".equalsIgnoreCase(type) || "jpeg".equalsIgnoreCase(type)) {
			return true;
		} else if ("gif".equalsIgnoreCase(type)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Case-insensitive: jpg and jpeg map to 0, gif maps to 1, and any other value, null included,
	 * throws AppRuntimeException.
	 */
	public static int toImageTypeCode(String type) {
		if ("jpg".equalsIgnoreCase(type) || "jpeg".equalsIgnoreCase(type)) {
			return 0;
		} else if ("gif".equalsIgnoreCase(type)) {
			return 1;
		} else {
			throw new AppRuntimeException("1502131212am - Invalid Image file type - Please contact PropertyDesk Support");
		}
	}

	public static int getImageTypeCode(File file) {
		return toImageTypeCode(FileUtils.getExtension(file));
	}

	/**
	 * The report logo used when none is chosen in the settings: the logo of this installation's
	 * system type.
	 */
	public static BufferedImage getDefaultLogo() {
		return iconToImage(ImageResources.loadIcon(SystemType.logoFileName()));
	}

	public static BufferedImage getInvalidImage() {
		return invalidImage;
	}

	public static boolean isGifData(byte[] data) {
		if (data.length < gifHeader.length) {
			return false;
		}
		for (int i = 0; i < gifHeader.length; i++) {
			if (data[i] != gifHeader[i]) {
				return false;
			}
		}

		return true;
	}

	public static BufferedImage appendSideBySide(BufferedImage one, BufferedImage two) {
		if (one.getHeight() != two.getHeight()) {
			throw new AppRuntimeException("1703081050pm", "Charts cannot be displayed side by side as they aren't the same height");
		}
		// Widths add and the second image starts where the first ends, so 300x200 plus 200x200
		// gives 500x200 with the second image drawn at x=300.
		int imageWidth = one.getWidth() + two.getWidth();
		int imageHeight = one.getHeight();
		BufferedImage newImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = newImage.createGraphics();
		g.drawImage(one, 0, 0, null);
		g.drawImage(two, one.getWidth(), 0, null);
		g.dispose();
		return newImage;
	}

	public static byte[] scaleToFitBytes(byte[] imageBytes, int width, int height) throws IOException {
		BufferedImage img = ImageUtil.decodeImage(imageBytes);
		int w = img.getWidth();
		int h = img.getHeight();
		Dimension boundary = new Dimension(width, height);
		// The boundary is shrunk by 5 pixels each way before fitting, so 400x300 fits into
		// 395x295; the decoded image is then scaled by that factor and re-encoded as JPEG.
		Dimension padding = new Dimension((int) boundary.getWidth() - 5, (int) boundary.getHeight() - 5);
		double fit = ImageUtil.fitScaleFactor(new Dimension(w, h), padding);
		return toJpegBytes(scaleImage(img, (float) fit));
	}

}
