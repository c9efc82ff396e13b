package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The accounts' signature images, kept as files in the server's database folder (so backups carry
 * them); images read once are kept in memory until the store is cleared or released.
 */
public class SignatureStore {

    private static final String SIGNATURE_FOLDER = DatabaseFiles.databaseFolder + File.separator + "signatures";

    private static final HashMap<Integer, byte[]> images = new HashMap<>();

    private static final HashMap<Integer, Integer> imageTypes = new HashMap<>();

    public static synchronized void initialize() {
        DatabaseFiles.createFolder(new File(SIGNATURE_FOLDER));
    }

    /**
     * The image of the account, or null when the account has none stored; imageType is the image
     * file's type number, its extension.
     */
    public static synchronized byte[] readSignatureImage(int accountID, int imageType) throws IOException {
        byte[] image = images.get(accountID);
        if (image == null || !Integer.valueOf(imageType).equals(imageTypes.get(accountID))) {
            File file = new File(SIGNATURE_FOLDER, accountID + "." + imageType);
            if (!file.exists()) {
                return null;
            }
            image = Files.readAllBytes(file.toPath());
            images.put(accountID, image);
            imageTypes.put(accountID, imageType);
        }
        return image;
    }

    /**
     * Forgets the images read so far (after a restore replaced the files).
     */
    public static synchronized void clear() {
        images.clear();
    }

    public static synchronized void release() {
        images.clear();
    }
}
