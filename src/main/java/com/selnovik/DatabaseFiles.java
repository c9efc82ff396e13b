package com.selnovik;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * The server's folders and files: everything lives in the server's data folder,
 * AppPaths.dataDirectory (the APPDATA setting and the server's folder name).
 */
public class DatabaseFiles {

    public static final String dataFolder = AppPaths.dataDirectory.getPath();

    public static final String databaseFolder = dataFolder + File.separator + "database";

    public static final String databasePath = databaseFolder + File.separator + "db";

    public static final String tempFolder = dataFolder + File.separator + "temp";

    public static void createFolder(File folder) {
        folder.mkdirs();
    }

    public static void deleteRecursively(File file) throws IOException {
        if (file.exists()) {
            FileUtils.forceDelete(file);
        }
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeText(String text, File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes a backup: a zip of the folder, whose entries start below it (db/... and the version
     * file db.version).
     */
    public static void copyFile(File backupFile, File folder) {
        try (ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(backupFile))) {
            for (File file : FileUtils.listFiles(folder, null, true)) {
                zout.putNextEntry(new ZipEntry(folder.toPath().relativize(file.toPath()).toString().replace('\\', '/')));
                try (InputStream in = new FileInputStream(file)) {
                    IOUtils.copy(in, zout);
                }
                zout.closeEntry();
            }
        } catch (IOException e) {
            throw new DatabaseException("0711110950pm", "Error backing up database: " + e.getMessage());
        }
    }

    /**
     * Writes the zip entry the stream stands at to the given path.
     */
    public static void extractEntry(ZipInputStream zin, String path) throws IOException {
        File target = new File(path);
        if (path.endsWith("/")) {
            target.mkdirs();
            return;
        }
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            IOUtils.copy(zin, out);
        }
    }
}
