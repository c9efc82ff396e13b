/*
 * Static helpers for the desktop app's file work: fixed paths under the per-platform application
 * data folder, Java serialization of objects to files, recursive copy, move and delete of folders,
 * text and byte I/O, URL-to-file conversion, zipping and unzipping under the database folder,
 * upload checks by extension and leading bytes, and docx-to-FO conversion through docx4j. Static
 * fields initialise in textual order, so the temp folder is created while the class loads, and
 * propertiesPath is built from fields declared above it. Failures are either logged and turned
 * into null or false, or rethrown as the application's unchecked exceptions carrying code strings.
 */
package com.selnovik;

import com.google.common.io.Files;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.docx4j.Docx4J;
import org.docx4j.convert.out.FOSettings;
import org.docx4j.fonts.IdentityPlusMapper;
import org.docx4j.fonts.Mapper;
import org.docx4j.fonts.PhysicalFont;
import org.docx4j.fonts.PhysicalFonts;
import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {

  private static Logger logger = LoggerFactory.getLogger(FileUtils.class);

  public static final String resourcesFolder = "resources";
  public static final String baseDir = Platform.getMacAppSupportDir();
  public static final File baseDirFile = new File(baseDir);
  /**
   * On a Mac this is the same folder as baseDir; on any other platform it is the Windows
   * application data folder.
   */
  public static final String appDir = Platform.isMac() ? baseDir : Platform.getWindowsAppDataDir();

  /**
   * Relative path that climbs one level from appDir; resourcesPath joins it onto appDir.
   */
  public static final String externalResourcesPath =
      ".." + File.separator + "llmaxResources" + File.separator + "resources";
  public static final String resourcesPath =
      appDir + File.separator + externalResourcesPath;
  public static final String propertiesFolder = "properties";

  public static final String imagesFolder = "images";

  // 100MB
  public static final int maxFileSize = 100 * 1024 * 1024;
  /**
   * maxFileSize is 104857600 bytes; readBytes and validateUpload both compare file length against
   * it.
   */
  public static final int smallFileLimit = 10 * 1024 * 1024;
  public static final String tempFolder = "temp";
  public static final String tempPath = getOrCreateTempPath();
  public static final String libFolder = "lib";

  public static final String propertiesPath = buildPropertiesPath();

  public static final String resourcePrefix = Platform.isDevelopment() ? "resources/" : "";
  public static final String ranFolder = "ran";
  public static final String databaseFolder = "database";
  public static final String dbFolder = "db";

  /**
   * Chooses the folder the same way appDir does, and appends the database folder name.
   */
  public static final String databasePath =
      ((Platform.isMac() ? Platform.getMacAppSupportDir() : Platform.getWindowsAppDataDir()))
      + File.separator + databaseFolder;

  public static final String dbPath =
      databasePath + File.separator + dbFolder;

  public static final String dbExtFilesPath = databasePath + File.separator + "db-ext-files";

  public static final String scratchPath =
      Platform.getAppDataDir() + File.separator + "wp-scratch";

  public static final byte[] zipSignature = { 0x50, 0x4b }; // PK is the standard
  /**
   * Leading bytes that hasSignature expects at the start of an uploaded .pdf file.
   */
  public static final byte[] pdfSignature = { 0x25, 0x50, 0x44, 0x46 };
  /**
   * Type codes that callers pass in the array given to validateUpload to pick the allowed formats.
   */
  public static final int PDF_TYPE = 0;
  public static final int DOCX_TYPE = 1;

  /**
   * In development the result is relative, so it resolves against the working directory; otherwise
   * it is absolute under appDir.
   */
  private static String buildPropertiesPath() {
    if (Platform.isDevelopment()) {
      return externalResourcesPath + File.separator + propertiesFolder;
    }
    return appDir + File.separator + propertiesFolder;
  }

  /**
   * Runs during class initialisation and returns the path even if the folder could not be made,
   * because makeDirectories ignores mkdir results.
   */
  private static final String getOrCreateTempPath() {
    String tempDir = appDir + File.separator + tempFolder;
    File tempDirFile = new File(tempDir);
    if (!tempDirFile.exists()) {
      makeDirectories(tempDirFile);
    }
    return tempDir;
  }

  /**
   * A missing file throws; any read or deserialisation error, including an unknown class, is
   * logged and null is returned, so callers cannot tell a stored null from a failure.
   */
  public static Object loadObject(File messageFile) {
    if (!messageFile.exists()) {
      throw new RuntimeException("This message does not exist!");
    }
    Object objectRestored = null;
    try (FileInputStream fis = new FileInputStream(messageFile);
        ObjectInputStream ois = new ObjectInputStream(fis)) {
      objectRestored = ois.readObject();
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return null;
    }
    return objectRestored;
  }

  public static void makeDirectory(String dir) {
    makeDirectories(new File(dir));
  }

  /**
   * Walks the absolute path one segment at a time and calls mkdir for each missing level, so
   * "/a/b/c" tries "/a", then "/a/b", then "/a/b/c"; mkdir results are ignored, and a failure only
   * shows up later when the folder is used.
   */
  public static void makeDirectories(File dir) {
    String dirPath = dir.getAbsolutePath();
    StringTokenizer st = new StringTokenizer(dirPath, File.separator);
    // Unix absolute paths begin with the separator, which the tokenizer drops, so it is put back;
    // Windows paths begin with a drive such as "C:" and start empty.
    StringBuffer currentPath = new StringBuffer(dirPath.startsWith(File.separator) ? File.separator : "");
    while (st.hasMoreTokens()) {
      String seg = st.nextToken();
      currentPath.append(seg);
      File segDir = new File(currentPath.toString());
      if (!segDir.exists()) {
        segDir.mkdir();
      }
      currentPath.append(File.separator);
    }
  }

  public static boolean saveObject( Object obj, File messageFile) {
    return saveObjectOverwrite(obj, messageFile, false);
  }

  /**
   * An existing file with overwrite false throws before anything is written; any IOException,
   * including one for an object that is not serialisable, is logged and gives false.
   */
  public static boolean saveObjectOverwrite(Object obj, File messageFile,
      boolean overwrite) {
    if (messageFile.exists() && !overwrite) {
      throw new AppRuntimeException("Not a unique name, you will be " +
      		"overwriting and already saved message!");
    }
    try {
      FileOutputStream fos = new FileOutputStream(messageFile);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(obj);
      oos.close();
      return true;
    } catch (IOException e) {
      logger.error(e.getMessage(), e);
      return false;
    }
  }


  public static boolean deleteRecursively(String path) {
    return deleteRecursively(new File(path));
  }

  public static boolean deleteDirectory(String path) {
    return deleteRecursively(path);
  }

  /**
   * Depth-first: children are deleted before their folder. It stops at the first child that fails
   * and leaves the rest in place; a path that does not exist gives false.
   */
  public static boolean deleteRecursively(File path) {
    if (!path.exists()) return false;

    if (path.isFile()) return path.delete();

    File[] files = path.listFiles();
    for (int i = 0; i < files.length; i++) {
      if (!deleteRecursively(files[i])) return false;
    }

    if (path.delete()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Copies the whole tree first and deletes the source only afterwards, ignoring the delete
   * result, so a partly deleted source can remain after a successful copy.
   */
  public static void moveDirectory(File src, File dest) {
    copyDirectory(src, dest);
    deleteRecursively(src);
  }

  /**
   * Rebuilds the source tree under the target by recursing per child name; an IOException from
   * copying a file becomes a ClientException with a fixed code prefix.
   */
  @SneakyThrows
  public static void copyDirectory(File sourceLocation,
      File targetLocation) {
    try {
      logger.info("Copying " + sourceLocation.getAbsoluteFile() + " directory to : "
          + targetLocation.getAbsoluteFile());

      if (sourceLocation.isDirectory()) {
        if (!targetLocation.exists()) {
          makeDirectories(targetLocation);
        }

        String[] children = sourceLocation.list();
        for (int i=0; i<children.length; i++) {
          copyDirectory(new File(sourceLocation, children[i]),
              new File(targetLocation, children[i]));
        }
      } else {
        copyFile(sourceLocation, targetLocation);
      }

    } catch (IOException e) {
      throw new ClientException("200510020828pm: " + e.getMessage());
    }
  }

  public static boolean deleteFile(String filePath) {
    return deleteFile(new File(filePath));
  }

  /**
   * Only regular files are deleted; a folder or a missing path gives false without touching the
   * disk.
   */
  public static boolean deleteFile(File file) {
    if (!file.exists()) return false;

    if (!file.isFile()) return false;

    return file.delete();
  }

  public static void copyFile(File src, File dest) throws IOException {
    Files.copy(src, dest);
  }

  @SneakyThrows
  public static void moveFile(File src, File dest) {
    com.google.common.io.Files.move(src, dest);
  }

  /**
   * Replaces any existing contents and writes with FileWriter's platform default charset.
   */
  public static void writeText(String text, File dest) throws IOException {
    FileWriter writer = new FileWriter(dest);
    writer.write(text);
    writer.flush();
    writer.close();
  }

  // This does not remove any existing text in dest
  public static void appendLine(String line, File dest) throws IOException {
    BufferedWriter out = null;
    try {
      // The true flag opens the file in append mode; newLine then writes the platform line
      // separator.
      out = new BufferedWriter(new FileWriter(dest, true));
      out.write(line);
      out.newLine();
      out.flush();
    } catch (IOException e) {
      throw e;
    } finally {
      if (out != null) {
        try {
          // Close failures are ignored because the line has already been flushed.
          out.close();
        } catch (IOException e) {
          // no-op here
        }
      }
    }
  }

  public static String readText(File src) throws IOException {
    return readTextFromLine(src, 0);
  }

  public static String readTextFromLine(File src, int line) throws IOException {
    try (BufferedReader r = new BufferedReader(new FileReader(src))) {
      // Skip over this many lines.
      for (int i = 0; i < line; i++) {
        r.readLine();
      }
      String s = null;
      StringBuffer b = new StringBuffer();
      while ((s = r.readLine()) != null) {
        b.append(s + "\n");
      }
      return b.toString();
    }
  }

  /**
   * File name without its folder and last extension, so "report.final.docx" gives "report.final".
   */
  public static String getBaseName(File file) {
    return FilenameUtils.getBaseName(file.getName());
  }

  public static String getExtension(File file) {
    return getExtensionOf(file.getName());
  }

  /**
   * Text after the last dot of the name, or an empty string when there is no dot.
   */
  public static String getExtensionOf(String fileName) {
    return FilenameUtils.getExtension(fileName);
  }

  public static void writeBytes(byte[] bytes, String destFile) {
    writeBytes(bytes, new File(destFile));
  }

  /**
   * An IOException is logged and rethrown as a ReportException that carries only its message.
   */
  @SneakyThrows
  public static void writeBytes(byte[] bytes, File destFile) {
    try {
      Files.write(bytes, destFile);
    } catch (IOException e) {
      logger.error(e.getMessage());
      throw new ReportException(e.getMessage());
    }
  }

  public static byte[] readBytes(String sourceFile) {
    return readBytes(new File(sourceFile));
  }

  @SneakyThrows
  public static byte[] readBytes(File sourceFile) {
    if (sourceFile.length() > maxFileSize) {
      throw new ReportException("File " + sourceFile.getName() + " is too large too read " +
                "- " + (maxFileSize / (1024 * 1024)) + "MB max file size allowed");

    }
    return Files.toByteArray(sourceFile);
  }

  /**
   * Returns value unchanged; decodeIf only decodes when its flag is true.
   */
  public static String passThrough(String value) {
    return decodeIf(value, false);
  }

  public static String decodeIf(String value, boolean decode) {
    return decode ? TextUtils.decodeUrlEscapes(value) : value;
  }

  /**
   * Null URLs and blank paths throw with fixed error codes.
   */
  public static File urlToFile(URL url) {
    if (url == null) {
      throw new AppRuntimeException("1504090448pm",
      "Please contact support@company.example with the following error code: 1504090448pm");
    }

    String fileName = url.getFile();
    if (TextUtils.isNullOrBlank(fileName)) {
      throw new AppRuntimeException("2304090845pm",
      "Please contact support@company.example with the following error code: 2304090845pm");
    }

    // On Windows a URL path looks like "/C:/dir/a%20b.txt"; dropping the first character gives
    // "C:/dir/a%20b.txt", and the next step turns that into "C:/dir/a b.txt". Only "%20" is
    // decoded; other escapes stay as they are.
    String fileNameNoLeadingSlash = Platform.isWindows() ? fileName.substring(1) : fileName;
    String withoutEncoding =
        StringUtils.replace(fileNameNoLeadingSlash, "%20", " ");
    return new File(withoutEncoding);
  }

  /**
   * Text after the last "/" in the URL path; with no "/" the whole path is returned.
   */
  public static String getUrlFileName(URL url) {
    return url.getFile().substring(url.getFile().lastIndexOf('/') + 1);
  }

  /**
   * Passes the URL's path to the system shell on Windows, or to the open command on a Mac, so the
   * file opens in its default application; other platforms do nothing, and the started process is
   * not waited for.
   */
  public static void openFile(URL fileName) throws ReportException {
    try {
      if (Platform.isWindows() && Platform.isWindows98Or95()) {
        Runtime.getRuntime().exec("command.com /C \"" + fileName.getFile().substring(1) + "\"");
      } else if (Platform.isWindows()) {
        Runtime.getRuntime().exec("cmd /c \"" + fileName.getFile().substring(1) + "\"");
      } else if (Platform.isMac()) {
        // The first character is dropped and "/" is added back, so the path keeps exactly one
        // leading slash.
        Runtime.getRuntime().exec(new String[] { "open", "/" + fileName.getFile().substring(1) });
      }
    } catch (IOException e) {
      throw new ReportException("1304091116pm", e);
    }
  }

  public static String getUrlLastSegment(URL url) {
    return url.getFile().substring(url.getFile().lastIndexOf("/") + 1);
  }

  /**
   * Creates the zip's parent folders and then writes every regular file found under dir; a
   * FileNotFoundException becomes a ServerException, and other IOExceptions propagate unchecked.
   */
  @SneakyThrows
  public static void zipDirectory(File zipFile, File dir) {
    try {
      Files.createParentDirs(zipFile);
      try (FileOutputStream dest = new FileOutputStream(zipFile);
          ZipOutputStream out = new ZipOutputStream(dest)) {
        addDirectoryToZip(out, dir);
        out.flush();
      }
    } catch (FileNotFoundException e) {
      throw new ServerException("2603071239pm", e);
    }
  }

  /**
   * Folders are only recursed into and are never written as entries, so empty folders do not
   * appear in the archive.
   */
  private static void addDirectoryToZip( ZipOutputStream out, File f )
  throws IOException {
      File[] files = f.listFiles();
      for (int i = 0; i < files.length; i++) {
        if (!files[i].isFile()) {
          addDirectoryToZip(out, files[i]);
          continue;
        }
        addFileToZip(out, files[i]);
      }
  }

  /**
   * Each file must lie under a path containing database<separator>db, because the entry name is
   * cut at the first such match, so "/x/database/db/a/b.bin" becomes "db/a/b.bin".
   */
  private static void addFileToZip( ZipOutputStream out, File f )
  throws IOException {
    try (FileInputStream in = new FileInputStream(f)) {

      String inlineFileName = f.getPath();
      String stringToDrop = "database" + File.separator + "db";
      int firstIndex = inlineFileName.indexOf(stringToDrop);
      // Entry names start at the "db" folder.
      String relativePath = inlineFileName.substring(
          firstIndex + ("database" + File.separator).length());
      // Zip entry names use '/' so an archive made on Windows reads the same elsewhere.
      relativePath = relativePath.replace(File.separatorChar, '/');

      ZipEntry entry = new ZipEntry(relativePath);
      out.putNextEntry(entry);
      byte[] buffer = new byte[1024];
      int bytesRead;
      while( (bytesRead = in.read( buffer )) > 0 ) {
        out.write( buffer, 0, bytesRead );
      }
      out.closeEntry();
    }
  }

  /**
   * entryName is used directly as the output path, relative to the working directory unless
   * absolute. The caller owns the stream, must already have moved it to this entry, and closes it.
   */
  @SneakyThrows
  public static void extractZipEntry(ZipInputStream in, String entryName) {
    // entryName must contain the platform separator; without one, lastIndexOf returns -1 and
    // substring throws.
    String dirName = entryName.substring(0, entryName.lastIndexOf(File.separator));
    File dirFile = new File(dirName);
    if (!dirFile.exists()) {
      makeDirectories(dirFile);
    }

    // Wait up to six seconds for the folder to appear.
    try {
      int sleeps = 0;
      // Polls once a second, at most six times, and carries on even if the folder never appears.
      while (sleeps < 6 && !dirFile.exists()) {
        Thread.sleep(1000);
        sleeps++;
      }
    } catch (InterruptedException e) {
      logger.error(e.getMessage(), e);
    }

    // A name ending in '/' or the platform separator marks a folder entry, which is only created
    // and has no data to copy.
    boolean isDirectory = entryName.endsWith("/") || entryName.endsWith(File.separator);
    FileOutputStream out = null;

    String unixFile = entryName.replace(File.separatorChar, '/');
    File outputFile = new File(unixFile);

    if (isDirectory) {
      outputFile.mkdirs();
      return;
    } else {

      // The parent is taken from the '/' form of the name so it works whatever separator the entry
      // used.
      String lastPathChunk = unixFile.substring(0, unixFile.lastIndexOf('/'));
      makeDirectory(lastPathChunk);
      outputFile.createNewFile();
    }

    out = new FileOutputStream(outputFile);
    try {
      byte[] buf = new byte[512];
      int numread = 0;
      // ZipInputStream.read returns -1 at the end of the current entry, so only this entry's bytes
      // are copied.
      while((numread = in.read(buf)) != -1) {
        out.write(buf, 0, numread);
      }
    } finally {
      out.close();
    }
  }

  /**
   * Collects every problem instead of stopping at the first, except for .doc, which returns at
   * once; an empty list means the file is accepted. For example, with both type codes allowed,
   * "notes.txt" yields only the docx-or-PDF message.
   */
  public static List<String> validateUpload(File f, int[] valdationTypes) {
    List<String> errMessages = new ArrayList<String>();

    if (f.isDirectory()) {
      errMessages.add("File :" + f.getName() + "is a directory and not a file.");
    }

    if (f.length() > FileUtils.maxFileSize) {
      errMessages.add("File :" + f.getName() + "has a filesize greater than " +
          (FileUtils.maxFileSize / (1024*1024)) + "MB" +
          " (" +  f.length() + ")\n" +
          "No files will be saved.");
    }

    String ext = FileUtils.getExtension(f);
    if (TextUtils.isNullOrBlank(ext)) {
      errMessages.add("The selected file is not a valid file.");
    }

    // With neither code in the array, no extension rule applies, but the signature checks below
    // still run.
    boolean allowPdf = containsType(valdationTypes, FileUtils.PDF_TYPE);
    boolean allowWordDoc = containsType(valdationTypes, FileUtils.DOCX_TYPE);

    // The doc format is not supported.
    if (allowWordDoc && ext.equalsIgnoreCase("doc")) {
      errMessages.add("The software only supports docx Word files. The older Word doc files are not supported.");
      return errMessages;
    }

    if (allowWordDoc && allowPdf) {
      if (!ext.equalsIgnoreCase("docx") &&
          !ext.equalsIgnoreCase("pdf")) {
        errMessages.add("Only Word docx files and PDF files are supported by the software.");
      }
    } else if (allowWordDoc) {
      if (!ext.equalsIgnoreCase("docx")) {
        errMessages.add("Only Word docx files are allowed.");
      }
    } else if (allowPdf) {
      if (!ext.equalsIgnoreCase("pdf")) {
        errMessages.add("Only Pdf files are allowed.");
      }
    }

    // A docx file is a zip container, so a real one starts with the zip signature.
    if (ext.equalsIgnoreCase("docx") && !hasSignature(f, zipSignature)) {
      errMessages.add("The file you are trying to load has an invalid binary signature.");
    }

    if (ext.equalsIgnoreCase("pdf") && !hasSignature(f, pdfSignature)) {
      errMessages.add("The file you are trying to load has an invalid binary signature.");
    }


    return errMessages;
  }

  private static boolean containsType(int[] valdationTypes, int type) {
    for (int i : valdationTypes) {
      if (i == type) return true;
    }
    return false;
  }

  /**
   * IOUtils.read keeps reading until the header buffer is full or the stream ends, so a file
   * shorter than the signature gives false, as does any read error.
   */
  public static boolean hasSignature(File f, byte[] sig) {
    FileInputStream is = null;
    try {
      is = new FileInputStream(f);
      byte[] header = new byte[sig.length];
      int read = IOUtils.read(is, header);
      if (read < sig.length) {
        return false;
      }
      for (int i = 0; i < sig.length; i++) {
        if (sig[i] != header[i]) return false;
      }
      return true;
    } catch (IOException e) {
      return false;
    } finally {
      try {
        if (is != null) {
          is.close(); // might throw IOException
        }
      } catch (IOException e) {
        // A failure while closing also returns false, which replaces an earlier true result.
        return false;
      }
    }
  }

  /**
   * Converts a docx document to fo.
   *
   * @param docx the docx to convert
   * @return the generated fo file
   * @throws ImportException if a problem occurs during the conversion (such as invalid file)
   */
  @SneakyThrows
  public static byte[] convertDocxToFo(byte[] docx) {
    try {
      WordprocessingMLPackage wmlp =
          WordprocessingMLPackage.load(new ByteArrayInputStream(docx));
      // The identity mapper maps each document font to the installed font with the same name.
      Mapper fontMapper = new IdentityPlusMapper();
      wmlp.setFontMapper(fontMapper);

      PhysicalFont mr = PhysicalFonts.getPhysicalFonts().get("Arial Unicode MS");
      // Text set in Times New Roman is rendered with the Arial Unicode MS font instead.
      fontMapper.getFontMappings().put("Times New Roman", mr);

      FOSettings foSettings = Docx4J.createFOSettings();
      foSettings.setWmlPackage(wmlp);

      ByteArrayOutputStream foOut = new ByteArrayOutputStream();
      // The FO output is written to memory and returned as bytes; any failure during loading or
      // conversion becomes an ImportException.
      Docx4J.toFO(foSettings, foOut, Docx4J.FLAG_NONE);

      return foOut.toByteArray();
    } catch (Exception e) {
      logger.warn(e.getMessage());
      throw new ImportException("2302140506pm", e);
    }

  }


}
