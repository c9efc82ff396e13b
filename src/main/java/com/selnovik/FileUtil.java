package com.selnovik;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.docx4j.Docx4J;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;

/**
 * Files and folders of the program under the names the shared code uses; the work is done by
 * FileUtils.
 */
public class FileUtil extends FileUtils {

	public static final String applicationDirectory = appDir;
	public static final String configDirectory = propertiesPath;
	public static final String localInstallDirectory = Platform.getInstallDir();
	public static final String networkInstallDirectory = Platform.getInstallDir();
	public static final File logFolder = new File(appDir);

	/**
	 * The path, with URL escapes such as %20 decoded when decode is set.
	 */
	public static String resolvePath(String path, boolean decode) {
		return decodeIf(path, decode);
	}

	public static void createDirectory(File folder) {
		makeDirectories(folder);
	}

	public static void writeFile(byte[] bytes, File file) {
		writeBytes(bytes, file);
	}

	/**
	 * The reasons the file fails the given upload checks; empty when it passes.
	 */
	public static List<String> validate(File file, int[] rules) {
		return validateUpload(file, rules);
	}

	/**
	 * The PDF rendering of a docx document.
	 */
	public static byte[] convertToPdf(byte[] docx) {
		try {
			WordprocessingMLPackage wmlp = WordprocessingMLPackage.load(new ByteArrayInputStream(docx));
			ByteArrayOutputStream pdfOut = new ByteArrayOutputStream();
			Docx4J.toPDF(wmlp, pdfOut);
			return pdfOut.toByteArray();
		} catch (Exception e) {
			throw new ImportException("2302140506pm", e);
		}
	}
}
