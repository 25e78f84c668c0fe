package settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * One sticker or frame item. storageType 0 is a packaged item whose sourceType picks the source
 * (1 an asset file, 2 a drawable resource, 3 this item's own loader: its asset if isAsset, else
 * its resource); storageType 2 is a file.
 */
public class ImageSettings {
    public int storageType;
    public int sourceType;
    public int resourceId;
    public int thumbnailResId;
    public String assetPath;
    public String filePath;
    /** Asset path of an item decoded by the app itself. */
    public String imageData;
    public String name;
    public boolean isVector;
    public boolean isAsset;
    public int width;
    public int height;
    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;
    public float rotation;
    public float alpha;

    public ImageSettings(int resourceId) {
        this.resourceId = resourceId;
        sourceType = 2;
    }

    public ImageSettings(int resourceId, String assetPath) {
        this.resourceId = resourceId;
        this.assetPath = assetPath;
        sourceType = 1;
    }

    public ImageSettings(String filePath, String assetPath, String name) {
        this.filePath = filePath;
        this.assetPath = assetPath;
        this.name = name;
        storageType = 2;
    }

    public Bitmap loadVector(Context context) {
        Drawable drawable = context.getDrawable(resourceId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Bitmap loadBitmap(Context context, BitmapFactory.Options options) {
        if (isAsset) {
            try (InputStream in = context.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), resourceId, options);
    }
}
