/*
 * Registers a saved MP4 file in the MediaStore video collection. insertVideo builds ContentValues
 * from the file (name, path, size, timestamps) and reads its duration with MediaMetadataRetriever.
 * Before inserting, it copies the date taken, location and resolution from the row at
 * thumbnailValues through queryCursor. queryCursor runs a query and passes only the first row to a
 * CursorReader; it swallows query errors and always closes the cursor.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import app.filter.QueryHelper;
import app.model.VideoFile;

import java.io.IOException;

/**
 * Các hàm hỗ trợ liên quan đến MediaStore.
 */
public class MediaStoreHelper {

    /**
     * Thêm video vào MediaStore; ngày chụp, vị trí và độ phân giải được lấy từ {@code thumbnailValues} nếu có.
     *
     * @return Uri của phần tử mới trong MediaStore.
     */
    public static Uri insertVideo(final VideoFile videofile, ContentResolver resolver, Uri thumbnailValues) {
        // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED are stored in
        // seconds; for example, 12,345,678 ms becomes 12,345 s.
        long timestamp = System.currentTimeMillis();
        long timestampInSec = timestamp / 1000L;

        final ContentValues values = new ContentValues(13);
        values.put(MediaStore.Video.Media.TITLE, videofile.title);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videofile.file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestampInSec);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestampInSec);
        values.put(MediaStore.Video.Media.DATA, videofile.file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videofile.file.length());

        {
            String path = videofile.file.getPath();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // If the file can't be opened, setDataSource throws IllegalArgumentException, which
            // propagates out of insertVideo.
            retriever.setDataSource(path);
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = 0;
            // When the duration metadata is missing, duration stays 0; a non-numeric value makes
            // parseInt throw.
            if (durationText != null)
                duration = Integer.parseInt(durationText);
            try {
                retriever.release();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            values.put(MediaStore.Video.Media.DURATION, duration);
        }

        // Queries the first row at thumbnailValues. If the query fails or returns no row, the
        // values above are inserted unchanged.
        queryCursor(resolver, thumbnailValues, new String[] {
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.LATITUDE,
                MediaStore.Images.ImageColumns.LONGITUDE,
                "resolution",
        }, new QueryHelper.CursorReader() {
            @Override
            public void read(Cursor cursor)
            {
                long dateTaken = cursor.getLong(0);
                // Only a positive date replaces the current time set earlier.
                if (dateTaken > 0)
                    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
                double latitude = cursor.getDouble(1);
                double longitude = cursor.getDouble(2);
                // A location of exactly 0,0 counts as no location and is skipped; if either
                // coordinate is non-zero, both are copied.
                if (latitude != 0 || longitude != 0)
                {
                    values.put(MediaStore.Images.ImageColumns.LATITUDE, latitude);
                    values.put(MediaStore.Images.ImageColumns.LONGITUDE, longitude);
                }
                values.put("resolution", cursor.getString(3));
            }

        });

        // Returns the new row's Uri; ContentResolver.insert can return null if the provider
        // rejects the row.
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Reads at most one row. cursorReader is called with the cursor on the first row, and nothing
     * happens when the query returns null or zero rows.
     */
    public static void queryCursor(ContentResolver resolver, Uri uri, String[] columns, QueryHelper.CursorReader cursorReader) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, columns, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                cursorReader.read(cursor);
            }
        }
        catch (Exception e) {
            // bỏ qua lỗi truy vấn; con trỏ được đóng trong finally
            return;
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
