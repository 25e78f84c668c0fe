package app.util;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

public class KeyRecord {

    public final List<ShapeGroup> items;
    public final char type;
    public final double weight;
    public final String name;
    public final String label;

    public KeyRecord(List<ShapeGroup> keys, char c, double width, double height, String name2, String txt) {
        this.items = keys;
        this.type = c;
        this.weight = height;
        this.name = name2;
        this.label = txt;
    }

    /**
     * Folds name, type and label with multiplier 31, so equal triples always hash alike; a null
     * name or label throws NullPointerException.
     */
    public static int hashKey(char type2, String label2, String name2) {
        return name2.hashCode() + (((type2 + 0) * 31) + label2.hashCode()) * 31;
    }

    @Override
    public int hashCode() {
        // Uses the same formula as hashKey, so a hash computed from loose fields matches this
        // record's hash.
        return hashKey(this.type, this.label, this.name);
    }
}
