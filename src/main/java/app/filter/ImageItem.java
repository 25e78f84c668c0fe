/*
 * Represents one media-store image as a Parcelable list item: title, list position, selection
 * count, media id and media type. getThumbnail loads a MINI_KIND thumbnail through the held
 * Context. The Context is not parcelled, so an item rebuilt from a Parcel has a null context and
 * getThumbnail returns null for it.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class ImageItem implements Parcelable {
    public String title;

    public int position;

    public int selectionCount = 0;

    public long imageId;
    public int mediaType;

    public Context context;

    /**
     * isPhoneCam is accepted but not stored.
     */
    public ImageItem(Context context, String title, int position, boolean isPhoneCam, long imageId, int mediaType) {
        this.title = title;
        this.position = position;
        this.context = context;
        this.imageId = imageId;
        this.mediaType = mediaType;
    }

    public Bitmap getThumbnail() {
        Bitmap bitmap;
        // Returns null both when there is no context and when the thumbnail lookup throws.
        if (context != null) {
            try {
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
            } catch (Exception ex) {
                bitmap = null;
            }
        } else return null;
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is position, title, imageId, a zero byte, mediaType, selectionCount. The
        // Parcel constructor must read the fields in the same order.
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeLong(imageId);
        dest.writeByte((byte) 0);
        dest.writeInt(mediaType);
        dest.writeInt(selectionCount);
    }

    public ImageItem(Parcel in) {
        this.position = in.readInt();
        this.title = in.readString();
        this.imageId = in.readLong();
        // skip the unused flag byte
        in.readByte();
        this.mediaType = in.readInt();
        this.selectionCount = in.readInt();
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
