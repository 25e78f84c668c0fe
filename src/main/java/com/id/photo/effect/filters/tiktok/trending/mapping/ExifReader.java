/*
 * Loads EXIF metadata into an ExifInterface from JPEG bytes or a file path, then answers lookups
 * of the orientation tag only. A read has to come first; before it, every lookup gives null or
 * zero rotation.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reads the EXIF data of a JPEG, from bytes or from a file.
 */
public class ExifReader {
    public static final int TAG_ORIENTATION = 0x0112;
    public ExifInterface exif;

    public void readExif(byte[] jpeg) throws IOException {
        exif = new ExifInterface(new ByteArrayInputStream(jpeg));
    }

    public void readFile(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public Integer getTagIntValue(int tag) {
        // Any tag other than orientation gives null, as does having read no data yet.
        if (exif == null || tag != TAG_ORIENTATION) {
            return null;
        }
        int value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        // 0 is the default for a missing tag, so a missing tag comes back as null rather than as a
        // number.
        return value == 0 ? null : value;
    }

    /**
     * The EXIF orientation in degrees: 0, 90, 180 or 270.
     */
    public int getRotationDegrees() {
        Integer value = getTagIntValue(TAG_ORIENTATION);
        if (value == null) {
            return 0;
        }
        switch (value) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Normal, mirrored and transposed orientations all count as no rotation.
            default:
                return 0;
        }
    }
}
