package editor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.filter.ImageItem;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;

import filters.FilterSnapshot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the photo editor and reads the device's albums for the gallery chooser.
 */
public class EditorLauncher {
    public static final String ACTION_SIMPLE_EDIT = "action_simple_edit";

    /**
     * Starts the editor (FilterShowActivity) on the image at uri.
     */
    public static void openEditor(Activity activity, Uri uri) {
        Intent intent = new Intent(ACTION_SIMPLE_EDIT);
        intent.setClass(activity, FilterShowActivity.class);
        intent.setDataAndType(uri, "image/*").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Starts the calling screen again, e.g. once a permission it waited for was granted.
     */
    public static void start(Activity activity) {
        activity.recreate();
    }

    /**
     * One FilterSnapshot per MediaStore folder (bucket), newest first, its images in filters and
     * their ids in the same order; then one last entry whose filters are the albums themselves
     * (title, image count in position, cover id). No images give an empty list.
     */
    public static List<FilterSnapshot> loadAlbums(Activity activity) {
        List<FilterSnapshot> albums = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        Map<String, FilterSnapshot> byTitle = new LinkedHashMap<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return albums;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String title = cursor.getString(1);
                if (title == null) {
                    title = "";
                }
                FilterSnapshot album = byTitle.get(title);
                if (album == null) {
                    album = new FilterSnapshot();
                    album.title = title;
                    album.timestamp = cursor.getLong(2);
                    album.filters = new ArrayList<>();
                    byTitle.put(title, album);
                }
                album.filters.add(new ImageItem(activity, null, album.filters.size(), false, id,
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
                album.ids.add(id);
            }
        } finally {
            cursor.close();
        }
        if (byTitle.isEmpty()) {
            return albums;
        }
        FilterSnapshot albumList = new FilterSnapshot();
        albumList.filters = new ArrayList<>();
        for (FilterSnapshot album : byTitle.values()) {
            album.position = albums.size();
            albums.add(album);
            albumList.filters.add(new ImageItem(activity, album.title, album.ids.size(), false,
                    album.ids.get(0), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            albumList.ids.add(album.ids.get(0));
            albumList.counts.add(album.ids.size());
        }
        albums.add(albumList);
        return albums;
    }
}
