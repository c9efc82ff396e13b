/*
 * Reads numeric report settings from string tables and builds a blank image by fetching the bytes
 * of a new Image2 from the DocumentRepository and decoding them.
 */
package com.selnovik;

import com.drarara.core.data.Image2;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Hashtable;

public class SettingsParser {

	public static BufferedImage createBlankImage(int width, int height) throws IOException {
		Image2 image = new Image2(width, height, -1);
		DocumentRepository documentRepository = ServiceLocator.getDefault()
				.getInstance(DocumentRepository.class);
		return (ImageUtil.decodeImage(documentRepository.getDocumentBytes(image)));
	}

	/**
	 * A missing or blank value reads as 0. A non-numeric value throws NumberFormatException.
	 */
	public static float getFloatSetting(Hashtable<String, String> settings, String key) {
		String settingString = (String) settings.get(key);
		if (TextUtils.isBlank(settingString)) {
			return (float) 0.0;
		}
		return Float.parseFloat(settingString);
	}

	/**
	 * Same rule as getFloatSetting: blank gives 0, "12" gives 12, and "1.5" throws
	 * NumberFormatException.
	 */
	public static int getIntSetting(Hashtable<String, String> settings, String key) {
		String settingString = (String) settings.get(key);
		if (TextUtils.isBlank(settingString)) {
			return 0;
		}
		return Integer.parseInt(settingString);
	}
}
