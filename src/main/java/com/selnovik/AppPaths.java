package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Folders of the programs. dataDirectory is the running program's own folder below the user's
 * application data folder (Platform.getAppDataDir: the APPDATA setting and the program's AppInfo
 * name). The file helpers of FileUtils serve under the names the callers use.
 */
public class AppPaths extends FileUtils {

    public static final File dataDirectory = new File(Platform.getAppDataDir());

    public static final String tempDir = tempPath;

    public static final String installDir = Platform.getInstallDir();

    public static final String RESOURCE_PREFIX = resourcePrefix;

    public static String readFileContents(File file) throws IOException {
        return readText(file);
    }

    public static void writeFile(String text, File file) throws IOException {
        writeText(text, file);
    }

    public static byte[] readFileData(File file) throws IOException {
        return readBytes(file);
    }

    public static String getFileExtension(File file) {
        return getExtension(file);
    }

    public static String getExtension(String fileName) {
        return getExtensionOf(fileName);
    }

    /**
     * The local file path a file: URL points at.
     */
    public static String toLocalPath(URL url) {
        return new File(decodeIf(url.getPath(), true)).getPath();
    }

    public static String getFileName(URL url) {
        return getUrlFileName(url);
    }

    public static void copyFile(String src, File dest) throws IOException {
        copyFile(new File(src), dest);
    }

    public static void createDirectory(File dir) {
        makeDirectories(dir);
    }

    public static void createDirectories(File dir) {
        makeDirectories(dir);
    }

    public static void prepareTempDirectory() {
        makeDirectories(new File(tempPath));
    }
}
