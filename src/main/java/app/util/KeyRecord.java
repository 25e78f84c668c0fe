/*
 * Immutable record of shape groups keyed by a type character, a name and a label; its hash uses
 * only those three.
 */
package app.util;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

public class KeyRecord {

    public final List<ShapeGroup> items;
    public final char type;
    public final double weight;
    public final String name;
    public final String label;

    public KeyRecord(List<ShapeGroup> items, char type, double width, double height, String name, String label) {
        this.items = items;
        this.type = type;
        this.weight = height;
        this.name = name;
        this.label = label;
    }

    /**
     * Equals 961*type + 31*label.hashCode() + name.hashCode(), with int overflow wrapping. A null
     * label or name throws NullPointerException.
     */
    public static int hashKey(char type, String label, String name) {
        return name.hashCode() + ((type * 31) + label.hashCode()) * 31;
    }

    @Override
    public int hashCode() {
        return hashKey(this.type, this.label, this.name);
    }
}
