/*
 * Gallery helpers for loading, saving and picking images through the content resolver and
 * MediaStore. getExifOrientation reads the orientation column for a picked Uri, and
 * loadScaledBitmap uses that angle to rotate a bitmap it decodes at a reduced sample size.
 * saveImageToGallery inserts a MediaStore row and compresses the bitmap into it. openGallery
 * launches a photo picker; on Android Q and later it uses createPickerIntent, which collects one
 * per-package intent for each matching activity through queryActivityIntents.
 */
package app.util.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {
    /**
     * Decodes the image at uri with a sample size chosen so the longer side ends near maxPixel,
     * then rotates it by orientation degrees; an IOException gives null.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, float orientation, int maxPixel) {
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // check image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // size is known before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
            int neededSize;
            // Each side is divided by maxPixel and rounded, and the larger ratio wins: 4000x3000
            // with maxPixel 1000 gives 4 and 3, so inSampleSize is 4; 400x300 rounds to 0 and
            // falls back to 1, decoding at full size.
            int widthSample = Math.round((float)options.outWidth / (float)maxPixel);
            int heightSample = Math.round((float)options.outHeight / (float)maxPixel);
            neededSize = widthSample > heightSample ? widthSample : heightSample;
            scaleOptions.inSampleSize = neededSize > 0? neededSize : 1;
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, scaleOptions);
            parcelFileDescriptor.close();
            // Rotate bitmap; an unknown orientation (-1) or an unreadable image keeps it as it is
            if (orientation > 0 && bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                Bitmap oldBitmap = bitmap;
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the source itself when nothing changes, so the old
                // bitmap is recycled only when a new one was made.
                if (bitmap != oldBitmap) {
                    oldBitmap.recycle();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    /**
     * Save image to public gallery.
     */
    public static Uri saveImageToGallery(Context context,
                                            Bitmap bitmap,
                                            String saveFileName,
                                            String directoryName,
                                            boolean isPNG) {
        Uri imageUri = null;
        try {
            ContentValues values = new ContentValues();
            // isPNG picks both the MIME type stored with the row and the compression format used
            // below.
            String mimeType = (isPNG ? "image/png" : "image/jpg" );
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            File galleryFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File directory = new File(galleryFolder, directoryName);
            if(!directory.exists()){
                directory.mkdirs();
            }
            // From Android Q the location is given as a relative path under Pictures; older
            // versions store the absolute file path in the DATA column instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + directoryName);
            }else{
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + directoryName, saveFileName);
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            }
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Bitmap.CompressFormat type = (isPNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            if(imageUri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = context.getContentResolver().openOutputStream(imageUri);
                    // PNG output is lossless and ignores the quality value of 100.
                    bitmap.compress(type, 100, outputStream);
                    outputStream.flush();
                } catch (Exception e) {
                    // A failed write turns the result to null, and the finally block still closes
                    // the stream.
                    imageUri = null;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Other failures are only logged, and the method returns imageUri, which is null
            // unless the insert already succeeded.
            Log.v("JvL", "Android11 save Error: " + e.getLocalizedMessage());
        }
        return  imageUri;
    }

    /**
     * Adds to intents one copy of launchIntent for every activity that resolves it, each pinned to
     * that activity's package, and returns the same list; no matches leave it unchanged.
     */
    public static final List queryActivityIntents(Context context, List intents, Intent launchIntent) {
        PackageManager packageManager = context.getPackageManager();
        List resolveMatches = packageManager.queryIntentActivities(launchIntent, 0);

        for (Object rInfo : resolveMatches) {
            ResolveInfo resolveInfo =(ResolveInfo) rInfo;
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(launchIntent);
            intent.setPackage(packageName);
            intents.add(intent);
        }

        return intents;
    }

    public static Intent createPickerIntent(Context context) {
        Intent resultIntent = null;
        List intentList = new ArrayList();
        Intent pickPhotoIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentList = queryActivityIntents(context, intentList, pickPhotoIntent);
        // If no app answers ACTION_PICK on the images collection, ACTION_GET_CONTENT is tried
        // instead.
        if (intentList.size() <= 0) {
            pickPhotoIntent = new Intent("android.intent.action.GET_CONTENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentList = queryActivityIntents(context, intentList, pickPhotoIntent);
        }

        if (intentList.size() > 0) {
            // The last collected intent becomes the chooser's main target and the rest are offered
            // as initial intents; with none collected the method returns null.
            Intent chooserIntent = Intent.createChooser((Intent)intentList.remove(intentList.size() - 1), "Please Select Photo");
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", ((Parcelable[])intentList.toArray(new Parcelable[intentList.size()])));
            resultIntent = chooserIntent;
        }

        return resultIntent;
    }

    /**
     * Open public gallery to select image
     */
    public static void openGallery(Activity rootActivity, int requestCode) {
        try {
            Intent intent;
            // Android Q and later use the per-package chooser; older versions get a plain chooser
            // over ACTION_GET_CONTENT for any image type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = createPickerIntent(rootActivity);
            } else {
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent = Intent.createChooser(intent, "Please Select Photo");

            }
            rootActivity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Any exception while building or launching the picker, such as no activity handling
            // it, shows the no_gallery_app_error toast instead.
            Toast.makeText(rootActivity, rootActivity.getString(R.string.no_gallery_app_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns 0 when the query gives no cursor, -1 when it does not yield exactly one row, and
     * otherwise the stored orientation in degrees.
     */
    public static int getExifOrientation(Context context, Uri photoUri) {
        int exifOrientation = 0;
        Cursor mediaCursor = context.getContentResolver().query(photoUri, new String[] {
                MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
        if (mediaCursor == null) {
            return 0;
        } else if (mediaCursor.getCount() != 1) {
            mediaCursor.close();
            exifOrientation = -1;
        } else {
            mediaCursor.moveToFirst();
            exifOrientation = mediaCursor.getInt(0);
            mediaCursor.close();
        }
        return exifOrientation;
    }
}
