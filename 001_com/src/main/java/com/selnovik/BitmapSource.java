package com.selnovik;

/**
 * Both methods take a target width, a height and an upper bound maxBytes, and return the rendered
 * image as bytes.
 */
public interface BitmapSource {

    /**
     * Render a thumbnail of this document as bytes
     */
    public byte[] renderThumbnail(int width, int height, int maxBytes);

    /**
     * Render a larger preview of this document as bytes
     */
    public byte[] renderPreview(int width, int height, int maxBytes);
}
