/*
 * Robolectric tests drive the gallery fragment from two hosts, the home screen and the collection
 * screen, against an in-memory images table registered under the MediaStore authority. setUp
 * installs that provider and a stub thumbnail before each test. addImages writes three JPEG files,
 * inserts their rows and records the generated ids, so the tests can compare them with the URIs
 * the screens start. settle pumps the main looper while background thumbnail work finishes. Each
 * test then opens the gallery, finds the fragment by its tag and checks album and grid counts, the
 * started intents and back navigation.
 */
package app.filter.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.HomeScreenTest;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.PermissionRouter;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoHost;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.process.CollectionActivity;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * The gallery chooser over MediaStore: three JPEGs of this run in two folders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GalleryFragmentTest {

    /** MediaStore's images table, in memory. */
    public static class MediaProvider extends ContentProvider {
        /**
         * In-memory database created in onCreate; every query and insert of this provider goes
         * through it.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes the database live only in memory, so the provider instance set up
            // in each setUp starts with an empty images table.
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore.Images.Media constants that addImages fills:
            // the file path, the folder name and the date added.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri is ignored, and projection, selection, arguments and sort order pass
            // straight to SQLite, so any ordering the gallery asks for, such as by date added, is
            // applied by the table itself; grouping is not supported.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLiteDatabase.insert returns the new row id, which is appended to the requested URI
            // so that ContentUris.parseId in addImages can recover it.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same type, since all test images are JPEGs.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted, and zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is updated, and zero rows are reported.
            return 0;
        }
    }

    /**
     * Row ids of the three inserted images, in insertion order, so ids[i] belongs to folders[i];
     * tests compare the URIs of started intents against them.
     */
    long[] ids = new long[3];

    @Before
    public void setUp() throws Exception {
        // Registering under MediaStore.AUTHORITY routes content resolver calls on
        // EXTERNAL_CONTENT_URI to the in-memory provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A solid 96x96 bitmap is served for every thumbnail request, so grid cells render without
        // decoding the files.
        Bitmap thumb = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.rgb(0x3D, 0x8B, 0xFF));
        ShadowMediaStore.setStubBitmapForThumbnails(thumb);
    }

    /** Writes three JPEGs, two in Camera (newest first) and one in the given folder. */
    void addImages(String secondFolder) throws Exception {
        // Images 0 and 1 always go to Camera and image 2 to the given folder, which yields two
        // albums unless that folder is also named Camera.
        String[] folders = {"Camera", "Camera", secondFolder};
        // The files live under the app's external files directory, and their absolute paths are
        // stored in the DATA column.
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        for (int i = 0; i < 3; i++) {
            File dir = new File(root, folders[i]);
            dir.mkdirs();
            File file = new File(dir, "img" + i + ".jpg");
            // Each image gets a different red component (0, 80, 160), so the three files differ.
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(80 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folders[i]);
            // DATE_ADDED is 1000, 999 and 998 for i = 0, 1, 2, so img0 is the newest and, sorted
            // newest first, Camera lists img0 and then img1.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 - i);
            Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // parseId reads the trailing path segment, which the provider set to the SQLite row
            // id.
            ids[i] = ContentUris.parseId(uri);
        }
    }

    /** Lets the thumbnail jobs finish and their results reach the main thread. */
    static void settle(Activity activity) throws InterruptedException {
        // Fifteen rounds of idling the main looper, each followed by a 20 ms sleep, give
        // background threads about 300 ms to post their results; each idle runs whatever has
        // reached the main queue.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static GalleryFragment gallery(FragmentActivity activity) {
        // The tag must equal the one the hosting activity uses when it adds the fragment;
        // otherwise this returns null.
        return (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("GalleryFragmentTag");
    }

    @Test
    public void homeGalleryListsAlbumsShowsTheirPhotosAndOpensTheEditor() throws Exception {
        addImages("Holiday");
        FragmentActivity home = (FragmentActivity) HomeScreenTest.launch();
        home.findViewById(R.id.btn_gallery).performClick();
        settle(home);
        GalleryFragment gallery = gallery(home);
        RecyclerView albums = gallery.albumRecycler;
        assertEquals(View.VISIBLE, albums.getVisibility());
        // Two albums are expected: Camera and the second folder passed to addImages.
        assertEquals(2, albums.getAdapter().getItemCount());
        HomeScreenTest.screenshot(home, "gallery-albums.png");

        // Tap the second album, Holiday: its one photo fills the grid.
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(home);
        GridView grid = home.findViewById(R.id.gridView);
        assertEquals("Holiday", gallery.spinnerText.getText().toString());
        // The Holiday album holds only img2.
        assertEquals(1, grid.getAdapter().getCount());
        // The album list slides away; Camera's two photos after picking it from the header.
        gallery.spinnerGroup.performClick();
        // Position 0 is Camera, the album holding img0 and img1.
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(home);
        assertEquals(2, grid.getAdapter().getCount());
        HomeScreenTest.screenshot(home, "gallery.png");

        // Position 1 in Camera's grid is img1, the second newest (DATE_ADDED 999), which is why
        // ids[1] is expected in the editor intent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals("action_simple_edit", editor.getAction());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids[1]), editor.getData());
        assertEquals(FilterShowActivity.class.getName(), editor.getComponent().getClassName());

        // Back brings the album list, back on the album list closes the gallery.
        home.onBackPressed();
        assertEquals(View.VISIBLE, albums.getVisibility());
        home.findViewById(R.id.gallery_header_back_button).performClick();
        // Idling runs the pending fragment removal before the fragment is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gallery(home));
        // Closing the gallery removes only the fragment; the home activity keeps running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void collectionOpensOnTheSaveFolderAndAPhotoGoesToTheSaveScreen() throws Exception {
        // Naming the second folder PicaStudio gives the collection screen an album to open on, as
        // the spinner assertion below checks.
        addImages("PicaStudio");
        // The permission router's action opens it from a PhotoHost (the home screen).
        PhotoHost home = (PhotoHost) HomeScreenTest.launch();
        // The home activity is passed for both constructor arguments.
        new PermissionRouter.OpenCollectionAction(home, home).execute();
        // Robolectric records started activities instead of launching them, so the intent is
        // captured here and used to build the collection activity by hand.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity collection = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        settle(collection);
        GalleryFragment gallery = gallery(collection);
        // In the collection screen the gallery header is hidden.
        assertEquals(View.GONE, collection.findViewById(R.id.ll_gallery_header).getVisibility());
        assertEquals("PicaStudio", gallery.spinnerText.getText().toString());
        GridView grid = collection.findViewById(R.id.gridView);
        // Position 0 of the PicaStudio album is its only image, img2, hence ids[2] below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent save = shadowOf(collection).getNextStartedActivity();
        assertEquals("com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity",
                save.getComponent().getClassName());
        // The save screen receives the URI as the string extra param_uri, not as the intent data
        // as the editor does.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids[2]).toString(),
                save.getStringExtra("param_uri"));

        collection.findViewById(R.id.imvBack).performClick();
        assertTrue(collection.isFinishing());
    }

    /**
     * addImages is not called, so the images table is empty and the gallery has nothing to list.
     */
    @Test
    public void withoutPhotosTheGalleryShowsItsEmptyState() throws Exception {
        FragmentActivity home = (FragmentActivity) HomeScreenTest.launch();
        home.findViewById(R.id.btn_gallery).performClick();
        settle(home);
        assertEquals(View.GONE, home.findViewById(R.id.gridView).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_gallery_empty).getVisibility());
    }
}
