/*
 * Models a graduated-colour mask as a fixed list of 16 Point2 slots. Visible points come first and
 * hidden padding slots follow. Each point has two corners, (x1,y1) and (x2,y2), plus hue,
 * brightness and saturation. selected points at the slot that the setters edit. resizePoints
 * restores the 16-slot length after the constructor, readJson and addPointAndSpread. writeJson and
 * readJson round-trip only the visible points as seven-int arrays. The getX1s-style getters expose
 * parallel per-slot arrays.
 */
package app.filter;

import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonWriter;

import app.editors.GradEditor;
import app.filter.ui.EditorItem;
import text.MessageBuilder;
import keys.KeyBuilder;

import id.photo.effect.tiktok.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class GradFilter extends EditorItem {
    public Vector<Point2> points;
    public Point2 selected;
    public GradFilter() {
        super("Grad");
        this.points = new Vector<Point2>();
        this.tag = "grad";
        // The starting point is visible, with hue -50, while the Point2 defaults use hue -40 and
        // hidden. This gives a fresh filter one active point followed by 15 hidden pads.
        Point2 point = new Point2();
        point.hidden = false;
        point.x1 = -1;
        point.y1 = 100;
        point.x2 = -1;
        point.y2 = 100;
        point.hue = -50;
        point.brightness = 0;
        point.saturation = 0;
        this.points.add(0, point);
        this.selected = point;
        this.resizePoints();
        this.valueI = R.drawable.gs_ic_mask_default;
        this.type = GradEditor.class;
        this.order = R.string.grad;
        this.editorId = R.id.editorGrad;
    }

    @Override
    public void readJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Vector<Point2> tempPoints = new Vector<Point2>();
        // Points are appended in the order they appear in the JSON, not by the number after
        // "Point". Any key that does not start with "Point" is skipped.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.startsWith("Point")) {
                int c = Integer.parseInt(name.substring("Point".length()));
                reader.beginArray();
                Point2 point = new Point2();
                // Every point that is read back is marked visible, because writeJson emits only
                // visible points. The field order x1,y1,x2,y2,hue,brightness,saturation must match
                // writeJson.
                point.hidden = false;
                reader.hasNext();
                point.x1 = reader.nextInt();
                reader.hasNext();
                point.y1 = reader.nextInt();
                reader.hasNext();
                point.x2 = reader.nextInt();
                reader.hasNext();
                point.y2 = reader.nextInt();
                reader.hasNext();
                point.hue = reader.nextInt();
                reader.hasNext();
                point.brightness = reader.nextInt();
                reader.hasNext();
                point.saturation = reader.nextInt();
                reader.hasNext();
                reader.endArray();
                tempPoints.add(point);
            } else {
                reader.skipValue();
            }
        }
        // An object with no Point keys yields an empty list. It is padded to 16 hidden slots, so
        // selected becomes a hidden pad. More than 16 points are trimmed to the first 16.
        this.points = tempPoints;
        this.resizePoints();
        this.selected = this.points.get(0);
        reader.endObject();
    }

    @Override
    public boolean isSameContent(EditorItem i) {
        // Does not consult the base-class comparison. Equal visible counts are required first,
        // then every slot in this list is compared field by field, including hidden slots.
        if (!(i instanceof GradFilter)) {
            return false;
        } else if (((GradFilter) i).getVisibleCount() != this.getVisibleCount()) {
            return false;
        } else {
            for (int c = 0; c < this.points.size(); ++c) {
                Point2 point = this.points.get(c);
                Point2 point2 = ((GradFilter) i).points.get(c);
                if (point.hidden != point2.hidden || point.hue != point2.hue || point.brightness != point2.brightness || point.saturation != point2.saturation || point.x1 != point2.x1 || point.x2 != point2.x2 || point.y1 != point2.y1 || point.y2 != point2.y2) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        int n = this.points.size();
        int i = 0;

        for (int j = 0; j < n; ++j) {
            Point2 point = this.points.get(j);
            // Hidden slots are skipped and i counts only written points, so names stay contiguous.
            // For example, visible slots 0 and 2 are written as Point0 and Point1.
            if (!point.hidden) {
                writer.name("Point" + i);
                ++i;
                writer.beginArray();
                writer.value(point.x1);
                writer.value(point.y1);
                writer.value(point.x2);
                writer.value(point.y2);
                writer.value(point.hue);
                writer.value(point.brightness);
                writer.value(point.saturation);
                writer.endArray();
            }
        }
        writer.endObject();
    }

    @Override
    public void onCopied(EditorItem original) {
        // Deep-copies every Point2 so the two filters share no point objects. The new selected is
        // the slot at the same index as the original's selection, or index 0 when the original had
        // none.
        GradFilter gradFilter = (GradFilter) original;
        Vector<Point2> points = new Vector<Point2>();
        int currentIndex = gradFilter.selected == null ? 0 : gradFilter.points.indexOf(gradFilter.selected);
        for (Point2 point : gradFilter.points) {
            points.add(new Point2(point));
        }
        this.selected = null;
        this.points = points;
        this.selected = points.elementAt(currentIndex);
    }

    public int addPointAndSpread(Rect rect) {
        // Inserts a new point at the front, centred on the rect with corners at cy+30 and cy-30,
        // and marks it visible because the Point2(x,y) constructor leaves it hidden. The list
        // briefly holds 17 slots, until resizePoints drops the last one.
        this.points.add(0, this.selected = new Point2(rect.centerX(), rect.centerY()));
        this.selected.hidden = false;
        int centerX = (this.selected.x1 + this.selected.x2) / 2;
        int centerY = (this.selected.y1 + this.selected.y2) / 2;
        // The step is 5% of the rect's larger side. For a 1000x800 rect the step is 50. The new
        // point's corners are (500,430) and (500,370), so its centre is (500,400).
        double maxDimension = Math.max(rect.width(), rect.height());
        double halfDimension = maxDimension * 0.05;
        int pointNum = this.points.indexOf(this.selected);
        int extraLoopCount = 0;
        boolean hasOverlap = true;
        // shift the new point diagonally until no visible point is too close, at most 14 passes
        while (hasOverlap && ++extraLoopCount <= 14) {
            Iterator<Point2> iterator = this.points.iterator();
            while (iterator.hasNext()) {
                Point2 point = iterator.next();
                if (point.hidden) {
                    break;
                }
            }
            hasOverlap = false;
            Iterator<Point2> iterator2 = this.points.iterator();
            while (iterator2.hasNext()) {
                Point2 point2 = iterator2.next();
                // The scan stops at the first hidden slot, relying on visible points preceding the
                // padding. Distance is measured from the other point's first corner to the new
                // point's centre.
                if (point2.hidden) {
                    break;
                }
                if (pointNum != this.points.indexOf(point2) && Math.hypot(point2.x1 - centerX, point2.y1 - centerY) < halfDimension) {
                    // Worked example: with another point at (520,410), the distance from the
                    // centre is about 28, which is under 50. Both corners shift by 50 to (550,480)
                    // and (550,420), and the new centre is (550,450). On the next pass the
                    // distance is hypot(30,40)=50, which is not below 50, so the loop ends.
                    int dx = (int) ((double) this.selected.x1 + halfDimension);
                    this.selected.x1 = dx;
                    int dy = (int) ((double) this.selected.y1 + halfDimension);
                    this.selected.y1 = dy;
                    int dx2 = (int) ((double) this.selected.x2 + halfDimension);
                    this.selected.x2 = dx2;
                    int dy2 = (int) ((double) this.selected.y2 + halfDimension);
                    this.selected.y2 = dy2;
                    // The centre is recomputed from the shifted corners before the wrap below. A
                    // wrap of x1 or y1 therefore changes only that single corner coordinate and
                    // not this pass's centre.
                    centerX = (dx2 + dx) / 2;
                    centerY = (dy2 + dy) / 2;
                    if (dy > rect.bottom) {
                        this.selected.y1 = (int) ((double) rect.top + halfDimension);
                    }

                    if (dx > rect.right) {
                        this.selected.x1 = (int) ((double) rect.left + halfDimension);
                    }

                    hasOverlap = true;
                }
            }
        }

        // Drops the extra 17th slot created by the insertion and always returns 0.
        this.resizePoints();
        return 0;
    }

    public boolean[] getVisibilityFlags() {
        boolean[] result = new boolean[this.points.size()];
        int index = 0;
        for (Point2 point : this.points) {
            result[index] = !point.hidden;
            ++index;
        }
        return result;
    }

    public int getVisibleCount() {
        int length = 0;
        for (Point2 point : this.points) {
            if (!point.hidden) {
                ++length;
            }
        }
        return length;
    }

    public int getTypeValue(int type) {
        // For any of types 0, 1 and 2 the result is the fixed value -100. Any other type throws.
        if (type != 0 && type != 1 && type != 2) {
            throw new IllegalArgumentException(KeyBuilder.build("no such type ", type));
        } else {
            return -100;
        }
    }

    public int[] getX1s() {
        int[] result = new int[this.points.size()];
        int index = 0;
        for (Point2 point : this.points) {
            result[index] = point.x1;
            ++index;
        }
        return result;
    }

    public int[] getX2s() {
        int[] result = new int[this.points.size()];
        int index = 0;
        for (Point2 point : this.points) {
            result[index] = point.x2;
            ++index;
        }
        return result;
    }

    public int[] getY1s() {
        int[] result = new int[this.points.size()];
        int index = 0;
        for (Point2 point : this.points) {
            result[index] = point.y1;
            ++index;
        }
        return result;
    }

    public int[] getY2s() {
        int[] result = new int[this.points.size()];
        int index = 0;
        for (Point2 point : this.points) {
            result[index] = point.y2;
            ++index;
        }
        return result;
    }

    public void setExtraValue(int type, int value) {
        // The point is made visible before the switch, so an invalid type throws but still leaves
        // selected visible. Type 0 sets hue, 1 sets saturation and 2 sets brightness, which
        // differs from the JSON field order.
        this.selected.hidden = false;
        switch (type) {
            case 0:
                this.selected.hue = value;
                break;
            case 1:
                this.selected.saturation = value;
                break;
            case 2:
                this.selected.brightness = value;
                break;
            default:
                throw new IllegalArgumentException(KeyBuilder.build("no such type ", type));
        }
    }

    public void setTopLeft(float x, float y) {
        // Float coordinates are truncated toward zero by the int casts.
        this.selected.x1 = (int) x;
        this.selected.y1 = (int) y;
    }

    public void setBottomRight(float x, float y) {
        this.selected.x2 = (int) x;
        this.selected.y2 = (int) y;
    }

    // pads the list with hidden points up to 16 slots
    public void resizePoints() {
        int originalNum = this.points.size();

        // Adds hidden pads until there are 16 slots. The second loop removes indices 16 and above
        // from the end, so at most 16 slots remain.
        for (int i = originalNum; i < 16; ++i) {
            this.points.add(new Point2());
        }

        for (int i = originalNum - 1; i >= 16; --i) {
            this.points.remove(i);
        }

    }

    @Override
    public String toString() {
        int c = 0;
        for (Point2 point : this.points) {
            if (!point.hidden) {
                c++;
            }
        }
        StringBuilder builder = MessageBuilder.start("c=");
        // Produces the selected index, the slot count in brackets, then the visible count. For
        // example, "c=0[16]2".
        return builder.append(this.points.indexOf(this.selected)).append("[").append(this.points.size()).append("]").append(c).toString();
    }

    @Override
    public EditorItem copy() {
        // The no-argument constructor builds a default point, and onCopied then replaces the whole
        // list with deep copies of this filter's points.
        GradFilter editorItem = new GradFilter();
        super.copyTo(editorItem);
        editorItem.onCopied(this);
        return editorItem;
    }

    @Override
    public void copyTo(EditorItem editorItem) {
        super.copyTo(editorItem);
        editorItem.onCopied(this);
    }

    /**
     * One mask point. Its defaults are hidden, hue -40, zero brightness and saturation, and both
     * corners at (-1,100).
     */
    public static class Point2 {
        public boolean hidden;
        public int x1;
        public int x2;
        public int y1;
        public int y2;
        public int hue;
        public int brightness;
        public int saturation;

        public Point2() {
            this.hue = -40;
            this.brightness = 0;
            this.hidden = true;
            this.saturation = 0;
            this.x1 = -1;
            this.x2 = -1;
            this.y1 = 100;
            this.y2 = 100;
        }

        public Point2(int x, int y) {
            this.hue = -40;
            this.brightness = 0;
            this.hidden = true;
            this.saturation = 0;
            this.x1 = -1;
            this.x2 = -1;
            this.y1 = 100;
            this.y2 = 100;
            this.x1 = x;
            // Places the corners 30 above and 30 below y at the same x. The point stays hidden
            // until the caller clears the flag.
            this.y1 = y + 30;
            this.x2 = x;
            this.y2 = y - 30;
        }

        public Point2(Point2 point) {
            this.hue = -40;
            this.brightness = 0;
            this.hidden = true;
            this.saturation = 0;
            this.x1 = -1;
            this.x2 = -1;
            this.y1 = 100;
            this.y2 = 100;
            // Copies every field, including hidden, over the defaults just assigned.
            this.hidden = point.hidden;
            this.x1 = point.x1;
            this.y1 = point.y1;
            this.x2 = point.x2;
            this.y2 = point.y2;
            this.hue = point.hue;
            this.brightness = point.brightness;
            this.saturation = point.saturation;
        }
    }
}
