/*
 * Lists the image save formats with the file extension each uses; only JPG exists, with its
 * leading dot.
 */
package com.id.photo.effect.filters.tiktok.trending.gallery.pack.base;

/**
 * Format an image is saved in.
 */
public enum OutputFormat {
    JPG(".jpg");

    public final String extension;

    OutputFormat(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
