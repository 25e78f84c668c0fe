/*
 * Builds the list of sticker items from a fixed table of drawable sprite sheets plus entries read
 * from a JSON array in the app assets. buildStickerList puts a blank item first, then the asset
 * entries in file order, then the fixed table. A StickerItem decodes its image lazily in
 * getBitmap. It samples wide sheets down, cuts out the first grid cell, tints the result and
 * caches it until the bitmap is recycled. TextStickerItem keeps the same eye fields but uses them
 * to place a hashtag bitmap, and maps them through HashTagManager.baseScale instead of returning
 * them unchanged.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.util.AppUtil;

import menu.MenuItem2;

import com.id.photo.effect.filters.tiktok.trending.task.inter.model.HashTagManager;

import text.MessageBuilder;

import filters.BitmapTinter;

import id.photo.effect.tiktok.R;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerCatalog {
    /**
     * Built in the static block with id 0 and preload set. buildStickerList does not use it; it
     * creates its own blank entry with id -1.
     */
    public static final StickerItem noneSticker;

    /**
     * Created once at class load. buildStickerList appends these same instances on every call, so
     * per-item state such as cachedBitmap is shared between the arrays it returns.
     */
    public static final StickerItem[] stickers;

    /**
     * Calls loadStickers with hiddenOnly and includeSpecial false, which keeps every entry whose
     * type is not -100; withRegular has no effect in that branch. The array length is loaded +
     * stickers.length + 1. With 3 loaded entries, slot 0 is the blank item, slots 1 to 3 hold the
     * asset entries and the presets start at slot 4.
     */
    public static StickerItem[] buildStickerList(Context context) {
        int index = 1;
        ArrayList<StickerItem> loaded = (ArrayList) loadStickers(context, true, false, false);

        StickerItem[] content = new StickerItem[loaded.size() + stickers.length + 1];
        // Blank entry with id -1 and a 1x1 grid. preload is set, so getBitmap also decodes it at
        // full size.
        StickerItem stickerItem = new StickerItem(-1, R.drawable.ic_camera_sticker_none, 0.0F, 0.0F, 0.0F);
        stickerItem.preload = true;
        content[0] = stickerItem;
        Iterator<StickerItem> iterator = loaded.iterator();
        while (iterator.hasNext()) {
            content[index] = iterator.next();
            index++;
        }
        for (StickerItem preset : stickers) {
            content[index] = preset;
            index++;
        }
        return content;
    }

    /**
     * Returns an empty list when the asset can't be opened or is empty. The filter works as
     * follows: with hiddenOnly, only entries with hide true are kept. Otherwise, with
     * includeSpecial, type -100 entries are kept, and all entries are kept if withRegular is also
     * set. With neither flag, everything except type -100 is kept.
     */
    public static List<StickerItem> loadStickers(Context context, boolean withRegular, boolean hiddenOnly, boolean includeSpecial) {
        String json = null;
        InputStream stream = null;
        try {
            stream = context.getAssets().open("s/inf");
            byte[] bytes = AppUtil.readFully(stream);
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            json = new String(bytes);
        } catch (IOException e) {
            // an unreadable catalog is treated as empty
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (json == null || json.equals("")) {
            return new ArrayList<>();
        }
        ArrayList<StickerItem> list = new ArrayList<>();
        // A JSONException ends the loop but keeps the entries already added, so one malformed
        // entry drops itself and every entry after it.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                // optInt yields 0 for a missing key. An entry without a type therefore takes the
                // type 0 branch and must carry the three eye numbers.
                int id = entry.optInt("id");
                // The path is relative to the assets root. A missing name gives the bare prefix
                // "s/d/".
                String path = "s/d/" + entry.optString("name");
                int type = entry.optInt("type");
                boolean hidden = entry.optBoolean("hide");
                // either only hidden entries, or type -100 entries on request, or everything but type -100
                if (hiddenOnly ? hidden : includeSpecial ? type == -100 || withRegular : type != -100) {
                    // Type 0 entries carry their own eye numbers. getDouble throws when a key is
                    // missing, which ends parsing. These items keep category 100, while the preset
                    // constructor on the other branch sets category to the type.
                    if (type == 0) {
                        float leftEye = BigDecimal.valueOf(entry.getDouble("leftEye")).floatValue();
                        float rightEye = BigDecimal.valueOf(entry.getDouble("rightEye")).floatValue();
                        float maskEye = BigDecimal.valueOf(entry.getDouble("maskEye")).floatValue();
                        // resId 0 makes hasContent true. isAsset set just below routes every
                        // decode through decodeAsset with assetPath.
                        StickerItem stickerItem = new StickerItem(id, 0, leftEye, rightEye, maskEye);
                        stickerItem.assetPath = path;
                        stickerItem.sourceType = 1;
                        stickerItem.isAsset = true;
                        list.add(stickerItem);
                    } else {
                        // Any other type takes its eye values from the preset table in that
                        // constructor, or 0 when the type matches none of them.
                        list.add(new StickerItem(id, path, type, true));
                    }
                }
            }
        } catch (JSONException e) {
            Log.v("JvL", MessageBuilder.start("failed: ").append(e.getLocalizedMessage()).toString());
        }
        return list;

    }

    /**
     * One selectable sticker. It holds where its image comes from, the grid layout of its sprite
     * sheet and three placement values (leftEyeX, rightEyeX, eyeY). The accessors return these
     * values, and the subclass rescales them.
     */
    public static class StickerItem extends MenuItem2 {
        /**
         * Each preset is {leftEyeX, rightEyeX, eyeY}. These three arrays are static and shared, so
         * writing into one changes the values copied by every item built afterwards.
         */
        public static final float[] presetCatPosition = {0.4F, 0.6F, 0.5F};
        public static final float[] presetGoldPosition = {0.38F, 0.59F, 0.85F};
        public static final float[] presetHairPosition = {0.4F, 0.6F, 0.17F};
        /**
         * Filled by getBitmap and reused until it is recycled.
         */
        public Bitmap cachedBitmap;
        public int category;
        public float leftEyeX;
        public final float[] leftPreset;
        public float rightEyeX;
        /**
         * Used only when isAsset is false: 1 decodes assetPath as a file path, and any other value
         * decodes a drawable resource.
         */
        public int sourceType;
        public boolean preload;
        /**
         * -1 makes decodeSticker crop the first cell of a multi-cell sheet. Any other value leaves
         * the sheet whole.
         */
        public int tileIndex;
        public boolean isAsset;
        public String assetPath;
        /**
         * Checked by hasContent, where -1 means no content. loadBitmap decodes this id, while
         * getBitmap and decodeSticker use iconResId.
         */
        public int resId;
        public int frameCount;
        /**
         * Divisor in getBitmap's sample size and in decodeSticker's crop, together with gridRows.
         */
        public int gridCols;
        public int gridRows;
        public float eyeY;
        public final float[] centerPreset;
        public final float[] nosePreset;
        public final float[] sidePreset;
        /** The placement the sticker picker copies into its ImageSettings; no item sets it. */
        public int width;
        public int height;
        public float translateX;
        public float translateY;
        public float scaleX;
        public float scaleY;
        public float rotation;
        public float alpha;
        public String name;

        /**
         * Sets the presets and category but leaves gridCols, gridRows and tileIndex at 0. With a 0
         * tileIndex, no cropping is done.
         */
        public StickerItem() {
            leftPreset = new float[]{0.27F, 0.71F, -2.01F};
            centerPreset = new float[]{0.34F, 0.65F, -1.1F};
            nosePreset = new float[]{0.34F, 0.59F, 2.3F};
            sidePreset = new float[]{0.37F, 0.65F, 0.34F};
            sourceType = 0;
            category = 100;
        }

        /**
         * type selects the eye preset: 1 leftPreset, 2 centerPreset, 100 cat, 200 nosePreset, 300
         * sidePreset, 400 gold, 500 hair. Any other value leaves the eyes at 0. resId is 0, so
         * hasContent is true.
         */
        public StickerItem(int id, String path, int type, boolean isAsset) {
            // Starts from a 1x1 item with resId 0, then overrides the eyes, category and source.
            this(id, 0, 0.0F, 0.0F, 0.0F);
            if (type == 1) {
                this.leftEyeX = this.leftPreset[0];
                this.rightEyeX = this.leftPreset[1];
                this.eyeY = this.leftPreset[2];
            } else if (type == 2) {
                this.leftEyeX = this.centerPreset[0];
                this.rightEyeX = this.centerPreset[1];
                this.eyeY = this.centerPreset[2];
            } else if (type == 100) {
                this.leftEyeX = presetCatPosition[0];
                this.rightEyeX = presetCatPosition[1];
                this.eyeY = presetCatPosition[2];
            } else if (type == 200) {
                this.leftEyeX = this.nosePreset[0];
                this.rightEyeX = this.nosePreset[1];
                this.eyeY = this.nosePreset[2];
            } else if (type == 300) {
                this.leftEyeX = this.sidePreset[0];
                this.rightEyeX = this.sidePreset[1];
                this.eyeY = this.sidePreset[2];
            } else if (type == 400) {
                this.leftEyeX = presetGoldPosition[0];
                this.rightEyeX = presetGoldPosition[1];
                this.eyeY = presetGoldPosition[2];
            } else if (type == 500) {
                this.leftEyeX = presetHairPosition[0];
                this.rightEyeX = presetHairPosition[1];
                this.eyeY = presetHairPosition[2];
            }
            // category stores the raw type, including values with no preset.
            this.category = type;
            this.assetPath = path;
            this.sourceType = 1;
            this.isAsset = isAsset;
        }

        /**
         * size is ignored here; TextStickerItem overrides this method to scale the value by size.
         */
        public float getEyeY(int size) {
            return this.eyeY;
        }

        public float getRightEyeX(int size) {
            return this.rightEyeX;
        }

        /**
         * Reads the whole asset into memory before decoding. Returns null on IOException or
         * undecodable bytes. When the options ask only for bounds, BitmapFactory returns null and
         * writes the size into options.
         */
        public static Bitmap decodeAsset(Context context, BitmapFactory.Options options, String path) {
            Bitmap bitmap;
            InputStream stream = null;
            try {
                stream = context.getAssets().open(path);
                byte[] bytes = AppUtil.readFully(stream);
                if (options == null) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } else {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                }
            } catch (IOException e) {
                bitmap = null;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return bitmap;

        }

        @Override
        public Bitmap getBitmap(Context context) {
            // A recycled bitmap can't be drawn, so it is decoded again just as when nothing is
            // cached.
            if (this.cachedBitmap == null || this.cachedBitmap.isRecycled()) {
                if (this.preload) {
                    this.cachedBitmap = loadBitmap(context);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // first pass reads only the bounds to choose the sample size
                options.inJustDecodeBounds = true;
                // This source choice must match the one in decodeSticker so the bounds come from
                // the same image that is decoded.
                if (this.isAsset) {
                    decodeAsset(context, options, this.assetPath);
                } else if (this.sourceType == 1) {
                    BitmapFactory.decodeFile(this.assetPath, options);
                } else {
                    BitmapFactory.decodeResource(context.getResources(), iconResId, options);
                }
                int outWidth = options.outWidth;
                int cols = this.gridCols;
                // Compares the width of one grid column. Example: an 1800-pixel-wide sheet with 3
                // columns gives 600, so the sample size is 4. A 900-pixel sheet gives 300, so it
                // is 2. A failed bounds read leaves the width below 256, so it stays 1.
                int sampleSize = outWidth / cols >= 512 ? 4 : outWidth / cols >= 256 ? 2 : 1;
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                options.inMutable = true;
                this.cachedBitmap = decodeSticker(context, options);
            }
            return this.cachedBitmap;
        }

        /**
         * Full-size decode with no sampling, cropping or tinting.
         */
        public Bitmap loadBitmap(Context context) {
            if (this.isAsset) {
                return decodeAsset(context, null, this.assetPath);
            }
            if (this.sourceType == 1) {
                return BitmapFactory.decodeFile(this.assetPath);
            }
            return BitmapFactory.decodeResource(context.getResources(), this.resId);
        }

        public float getLeftEyeX(int size) {
            return this.leftEyeX;
        }

        /**
         * Decodes from the same source as getBitmap's bounds pass, then crops and tints in place.
         * Returns null when decoding fails, and skips both steps in that case.
         */
        public final Bitmap decodeSticker(Context context, BitmapFactory.Options options) {
            Bitmap bmp;
            if (isAsset) {
                bmp = decodeAsset(context, options, assetPath);
            } else if (sourceType == 1) {
                bmp = BitmapFactory.decodeFile(assetPath, options);
            } else {
                bmp = BitmapFactory.decodeResource(context.getResources(), iconResId, options);
            }
            if (bmp != null) {
                // a sprite sheet without a fixed tile shows its first cell
                if (tileIndex == -1 && gridCols * gridRows > 1) {
                    // Example: a 1000x800 sheet with 5 columns and 4 rows yields the 200x200 cell
                    // at the top-left corner.
                    Bitmap tile = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth() / gridCols, bmp.getHeight() / gridRows);
                    // Only the cropped cell is kept, so the full sheet is released.
                    bmp.recycle();
                    bmp = tile;
                }
                // Item 106 gets different tint arguments from all other items.
                if (id == 106) {
                    BitmapTinter.drawTintedBitmap(bmp, 5, 5, -1895825408);
                } else {
                    BitmapTinter.drawTintedBitmap(bmp, 3, 3, -1885364321);
                }
            }
            return bmp;
        }

        /**
         * False only for resId -1. Subclasses with their own content rule override this.
         */
        public boolean hasContent() {
            return this.resId != -1;
        }

        /**
         * For single images: sets a 1x1 grid with a frame count of 1 and no fixed tile.
         */
        public StickerItem(int id, int resId, float leftEyeX, float rightEyeX, float eyeY) {
            this(id, -1, resId, leftEyeX, rightEyeX, eyeY, 1, 1, 1);
        }

        /**
         * Sprite sheet without a fixed tile, so decodeSticker shows its first cell.
         */
        public StickerItem(int id, int resId, float leftEyeX, float rightEyeX, float eyeY, int gridCols, int gridRows, int frameCount) {
            this(id, -1, resId, leftEyeX, rightEyeX, eyeY, gridCols, gridRows, frameCount);
        }

        public StickerItem(int id, int tileIndex, int resId, float leftEyeX, float rightEyeX, float eyeY, int gridCols, int gridRows, int frameCount) {
            // Passes resId to MenuItem2 unless it is -1, then tileIndex unless that is also -1.
            super(id, resId != -1 ? resId : tileIndex != -1 ? tileIndex : -1);
            this.leftPreset = new float[]{0.27F, 0.71F, -2.01F};
            this.centerPreset = new float[]{0.34F, 0.65F, -1.1F};
            this.nosePreset = new float[]{0.34F, 0.59F, 2.3F};
            this.sidePreset = new float[]{0.37F, 0.65F, 0.34F};
            this.sourceType = 0;
            this.category = 100;
            this.tileIndex = -1;
            this.resId = resId;
            this.leftEyeX = leftEyeX;
            this.rightEyeX = rightEyeX;
            this.eyeY = eyeY;
            this.gridCols = gridCols;
            this.gridRows = gridRows;
            this.frameCount = frameCount;
            this.tileIndex = tileIndex;
        }
    }

    /**
     * Sticker whose bitmap is drawn from a hashtag's text and style. Its eye fields decide the
     * side of the face it is placed on.
     */
    public static class TextStickerItem extends StickerItem {
        public HashTagManager.HashTag tag;

        @Override
        public boolean hasContent() {
            // Empty or null text means nothing to show.
            return this.tag.mText != null && this.tag.mText.length() > 0;
        }

        @Override
        public Bitmap getBitmap(Context context) {
            // Passes baseScale and true, while loadBitmap passes 0 and false; both use the
            // placement from computePosition.
            return HashTagManager.createTagBitmap(context, this.tag.mText, HashTagManager.baseScale, this.tag.mStyle, computePosition(), 10, true);
        }

        @Override
        public Bitmap loadBitmap(Context context) {
            return HashTagManager.createTagBitmap(context, this.tag.mText, 0, this.tag.mStyle, computePosition(), 10, false);
        }

        /**
         * Checks run in order, so an item that is both left of 0.2 and right of 0.8 counts as
         * LEFT. An eyeY between -1 and 1 gives NONE.
         */
        public HashTagManager.Position computePosition() {
            HashTagManager.Position none = HashTagManager.Position.NONE;
            if (this.rightEyeX < 0.2F) {
                return HashTagManager.Position.LEFT;
            }
            if (this.leftEyeX > 0.8F) {
                return HashTagManager.Position.RIGHT;
            }
            if (this.eyeY > 1.0F) {
                return HashTagManager.Position.UP;
            }
            return this.eyeY < -1.0F ? HashTagManager.Position.DOWN : none;
        }

        /**
         * Both operands are cast to float, so there is no integer truncation. When size equals
         * baseScale the offset is 0.7.
         */
        public final float stepOffset(int size) {
            return (((float) size) / ((float) HashTagManager.baseScale)) * 0.7F;
        }

        /**
         * Scales the distance from 0.5 by baseScale / step. When step equals baseScale, the value
         * comes back unchanged; when step is twice baseScale, 0.9 becomes 0.7.
         */
        public final float toScreenCoord(float value, int step) {
            return (((value - 0.5F) * ((float) HashTagManager.baseScale)) / ((float) step)) + 0.5F;
        }

        @Override
        public float getEyeY(int size) {
            // Unlike the base class, the result depends on size.
            return toScreenCoord(this.eyeY, size);
        }

        @Override
        public float getLeftEyeX(int size) {
            // Left- or right-placed tags are pushed further out by stepOffset. Example: with
            // leftEyeX 0.05, rightEyeX 0.1 and size equal to baseScale, the result is 0.05 - 0.7 =
            // -0.65, which is unchanged by toScreenCoord.
            float leftEye = this.leftEyeX;
            if (this.rightEyeX < 0.2F) {
                leftEye -= stepOffset(size);
            } else if (this.leftEyeX > 0.8F) {
                leftEye += stepOffset(size);
            }
            return toScreenCoord(leftEye, size);
        }

        @Override
        public float getRightEyeX(int size) {
            // Uses the same side test as getLeftEyeX, so both eyes move by the same offset.
            float rightEye = this.rightEyeX;
            if (this.rightEyeX < 0.2F) {
                rightEye -= stepOffset(size);
            } else if (this.leftEyeX > 0.8F) {
                rightEye += stepOffset(size);
            }
            return toScreenCoord(rightEye, size);
        }

        public TextStickerItem(HashTagManager.HashTag hashTag) {
            // resId -1 would make the base hasContent false, so the override above decides
            // instead. The eye values come from the tag's stored position.
            super(hashTag.mId, -1, 0.0F, 0.0F, 0.0F);
            this.tag = hashTag;
            this.leftEyeX = hashTag.mPosition.mLeftEyeX;
            this.rightEyeX = hashTag.mPosition.mRightEyeX;
            this.eyeY = hashTag.mPosition.mEyeY;
        }
    }

    static {
        // Runs at class load, before buildStickerList can read stickers.length.
        StickerItem stickerItem = new StickerItem(0, R.drawable.gs_ic_overlay_none, 0.0F, 0.0F, 0.0F);
        stickerItem.preload = true;
        noneSticker = stickerItem;
        // Each entry is id, drawable, leftEyeX, rightEyeX, eyeY and, when given, grid columns,
        // rows and frame count. Entries with only five arguments are single images.
        stickers = new StickerItem[]{new StickerItem(103, R.drawable.gs_mask_animal_rabbit_03, 0.37F, 0.63F, 1.0F, 3, 3, 9), new StickerItem(104, R.drawable.gs_mask_animal_rabbit_01, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(105, R.drawable.gs_mask_animal_rabbit_02, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(100, R.drawable.gs_mask_animal_cat_01, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(101, R.drawable.gs_mask_animal_cat_02, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(102, R.drawable.gs_mask_animal_dog_03, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(106, R.drawable.gs_mask_animal_cat_03, 0.39F, 0.61F, 0.55F, 3, 3, 9), new StickerItem(107, R.drawable.gs_mask_animal_bear_01, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(108, R.drawable.gs_mask_animal_fox_01, 0.39F, 0.61F, 0.6F, 3, 3, 9), new StickerItem(109, R.drawable.gs_mask_animal_01, 0.4F, 0.6F, 0.5F, 3, 1, 3), new StickerItem(110, R.drawable.gs_mask_animal_02, 0.4F, 0.6F, 0.5F, 3, 1, 3), new StickerItem(111, R.drawable.gs_mask_animal_03, 0.4F, 0.6F, 0.5F, 3, 1, 3), new StickerItem(112, R.drawable.gs_mask_animal_06, 0.39F, 0.61F, 0.57F, 3, 1, 3), new StickerItem(113, R.drawable.gs_mask_animal_07, 0.4F, 0.6F, 0.5F, 3, 1, 3), new StickerItem(114, R.drawable.gs_mask_animal_10, 0.39F, 0.61F, 0.57F, 3, 1, 3), new StickerItem(115, R.drawable.gs_mask_animal_cat_04, 0.36F, 0.64F, 0.6F, 3, 3, 9), new StickerItem(116, R.drawable.gs_mask_animal_cat_05, 0.32F, 0.68F, 0.88F, 3, 3, 9), new StickerItem(117, R.drawable.gs_mask_animal_cat_06, 0.32F, 0.68F, 0.88F, 3, 3, 9), new StickerItem(118, R.drawable.gs_mask_animal_mouse, 0.36F, 0.64F, 0.55F, 3, 3, 9), new StickerItem(119, R.drawable.gs_mask_animal_pig, 0.36F, 0.64F, 0.55F, 3, 3, 9), new StickerItem(120, R.drawable.gs_mask_animal_rabbit_04, 0.34F, 0.66F, 1.0F, 3, 3, 9), new StickerItem(121, R.drawable.gs_mask_new_mouse, 0.35F, 0.65F, 0.7F, 4, 4, 14), new StickerItem(122, R.drawable.gs_mask_new_rabit, 0.36F, 0.64F, 0.85F, 4, 4, 13), new StickerItem(123, R.drawable.gs_mask_new_cow, 0.35F, 0.65F, 0.5F, 5, 4, 18), new StickerItem(124, R.drawable.gs_mask_new_cat, 0.32F, 0.68F, 0.65F, 5, 5, 25), new StickerItem(127, R.drawable.gs_mask_face_03, 0.415F, 0.585F, 0.66F, 3, 1, 3), new StickerItem(128, R.drawable.gs_mask_animal_04, 0.33F, 0.67F, 0.5F, 3, 1, 3), new StickerItem(129, R.drawable.gs_mask_animal_11, 0.33F, 0.67F, 0.5F, 3, 1, 3), new StickerItem(130, R.drawable.gs_mask_face_04, 0.405F, 0.625F, 0.49F, 3, 1, 3), new StickerItem(125, R.drawable.gs_mask_face_01, 0.41F, 0.62F, 0.7F, 3, 1, 3), new StickerItem(126, R.drawable.gs_mask_face_02, 0.415F, 0.585F, 0.72F, 3, 1, 3), new StickerItem(200, R.drawable.gs_mask_cat_nose_01, 0.39F, 0.61F, 0.67F, 3, 3, 9), new StickerItem(201, R.drawable.gs_mask_cat_nose_02, 0.39F, 0.61F, 0.45F, 3, 3, 9), new StickerItem(202, R.drawable.gs_mask_cat_nose_03, 0.39F, 0.61F, 0.45F, 3, 3, 9), new StickerItem(203, R.drawable.gs_mask_ribbon_01, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(700, R.drawable.gs_a42, 0.32F, 0.719F, -0.629F, 5, 1, 2), new StickerItem(701, R.drawable.gs_a20, 0.33F, 0.659F, 0.2F, 5, 1, 2), new StickerItem(702, R.drawable.gs_mask_cheek, 0.38F, 0.62F, 0.4F, 3, 3, 9), new StickerItem(301, R.drawable.gs_a4, 0.44F, 0.61F, 0.52F, 3, 7, 21), new StickerItem(400, R.drawable.gs_a24, 0.33F, 0.63F, 2.158F, 5, 6, 30), new StickerItem(500, R.drawable.gs_mask_hair_01, 0.41F, 0.59F, 0.57F, 3, 1, 3), new StickerItem(600, R.drawable.gs_mask_animal_heart_04, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(601, R.drawable.gs_mask_eye_mozaic, 0.35F, 0.65F, 0.45F, 3, 3, 9), new StickerItem(602, R.drawable.gs_mask_black_ear_01, 0.39F, 0.61F, 0.55F, 3, 3, 9), new StickerItem(603, R.drawable.gs_mask_sunflower_01, 0.37F, 0.63F, 0.63F, 3, 3, 9), new StickerItem(801, R.drawable.gs_a28, 0.35F, 0.669F, 0.64F, 5, 10, 48), new StickerItem(802, R.drawable.gs_a31, 0.34F, 0.729F, 0.469F, 5, 3, 15), new StickerItem(803, R.drawable.gs_a40, 0.3F, 0.669F, 0.689F, 5, 4, 20), new StickerItem(804, R.drawable.gs_mask_sunglass_crowes, 0.385F, 0.615F, 0.46F), new StickerItem(805, R.drawable.gs_mask_sunglass_jezebel, 0.385F, 0.615F, 0.46F), new StickerItem(806, R.drawable.gs_mask_sunglass_trex, 0.385F, 0.615F, 0.46F), new StickerItem(807, R.drawable.gs_mask_sunglass_zephyr, 0.385F, 0.615F, 0.46F), new StickerItem(808, R.drawable.gs_mask_sunglass_stones, 0.385F, 0.615F, 0.46F), new StickerItem(809, R.drawable.gs_mask_sunglass_jimmy, 0.385F, 0.615F, 0.46F), new StickerItem(810, R.drawable.gs_mask_sunglass_dreamlover, 0.385F, 0.615F, 0.46F), new StickerItem(811, R.drawable.gs_mask_sunglass_misskitten, 0.385F, 0.615F, 0.46F), new StickerItem(812, R.drawable.gs_mask_sunglass_05, 0.33F, 0.67F, 0.5F, 3, 1, 3), new StickerItem(813, R.drawable.gs_mask_sunglass_06, 0.33F, 0.67F, 0.5F, 3, 1, 3), new StickerItem(814, R.drawable.gs_mask_sunglass_dreamlover2, 0.385F, 0.615F, 0.46F), new StickerItem(815, R.drawable.gs_mask_sunglass_misskitten2, 0.385F, 0.615F, 0.46F), new StickerItem(816, R.drawable.gs_mask_sunglass_stones2, 0.385F, 0.615F, 0.46F), new StickerItem(817, R.drawable.gs_mask_sunglass_07, 0.33F, 0.67F, 0.5F, 3, 1, 3), new StickerItem(818, R.drawable.gs_mask_sunglass_01, 0.33F, 0.67F, 0.5F, 3, 1, 3), new StickerItem(819, R.drawable.gs_mask_sunglass_03, 0.33F, 0.67F, 0.5F, 3, 1, 3)};
    }
}
