/*
 * Describes one editor entry: a display name, a type key, and a set of flags and integer settings,
 * with helpers to copy, compare and serialise it. isSameType compares only the type, while
 * isSameContent compares every setting except tag. JSON goes through string pairs: writeJson emits
 * toPairs as a flat object, and readJson gathers name/value strings back into pairs for
 * applyPairs, so overriding the two pair methods changes what both JSON methods carry. Here the
 * pairs hold only the name.
 */
package app.filter.ui;

import android.util.JsonReader;
import android.util.JsonWriter;

import config.EditorConfig;

import custom.CustomEditorItem;

import id.photo.effect.tiktok.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditorItem {
    public String tag;
    public String name;
    public Class<?> type;
    public int level;
    public boolean locked;
    public boolean flagD;
    public int valueF;
    public int valueG;
    public int order;
    public int editorId;
    public int valueI;
    public boolean flagJ;
    public boolean enabled;
    public boolean flagC;
    public boolean flagE;
    /**
     * Defaults are the basic editor id, level 6, enabled, unlocked, order 0, every flag false and
     * every counter zero; tag and type stay null.
     */
    public EditorItem(String name) {
        // Touches the shared editor configuration; the value itself is not used here.
        int mode = EditorConfig.mode;
        this.editorId = R.id.basicEditor;
        this.flagC = false;
        this.flagD = false;
        this.flagE = false;
        this.valueF = 0;
        this.valueG = 0;
        this.valueI = 0;
        this.flagJ = false;
        this.level = 6;
        this.enabled = true;
        this.locked = false;
        this.order = 0;
        this.name = name;
    }

    public boolean isCustom() {
        return this instanceof CustomEditorItem;
    }

    public void copyTo(EditorItem root) {
        root.name = this.name;
        root.type = this.type;
        root.level = this.level;
        root.locked = this.locked;
        root.flagD = this.flagD;
        root.valueF = this.valueF;
        root.valueG = this.valueG;
        // Order is read through getOrder, so an override of that method decides the copied value.
        root.order = this.getOrder();
        root.editorId = this.editorId;
        root.valueI = this.valueI;
        root.flagJ = this.flagJ;
        root.enabled = this.enabled;
        root.tag = this.tag;
        root.flagC = this.flagC;
        root.flagE = this.flagE;
    }

    public void onCopied(EditorItem statement) {
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public String getSubtitle() {
        return "";
    }

    public int getOrder() {
        return this.order;
    }

    /**
     * Only the name is carried over; every other field takes the constructor defaults, and copyTo
     * is what transfers the rest.
     */
    public EditorItem copy() {
        return new EditorItem(this.name);
    }

    public boolean isSameType(EditorItem item) {
        if (item == null) {
            return false;
        } else {
            // Class objects are compared by reference, so two items with null type count as the
            // same type.
            return item.type == this.type;
        }
    }

    public boolean isSameContent(EditorItem item) {
        // Names match ignoring case, and a null name on the argument throws NullPointerException;
        // tag is left out of the comparison.
        return item != null && (item.type == this.type && item.name.equalsIgnoreCase(this.name) && item.level == this.level && item.locked == this.locked && item.flagD == this.flagD && item.valueF == this.valueF && item.valueG == this.valueG && item.order == this.order && item.editorId == this.editorId && item.valueI == this.valueI && item.flagJ == this.flagJ && item.enabled == this.enabled && item.flagC == this.flagC && item.flagE == this.flagE);
    }

    public String[][] toPairs() {
        return (new String[][]{{"Name", this.name}});
    }

    public void applyPairs(String[][] pairs) {
        // Only the first "Name" pair is applied and other keys are ignored; {{"Name", "Blur"}}
        // sets name to "Blur", and input with no such pair leaves the name unchanged.
        for (int i = 0; i < pairs.length; i++) {
            if ("Name".equals(pairs[i][0])) {
                this.name = pairs[i][1];
                break;
            }
        }
    }

    public void writeJson(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        String[][] strings = this.toPairs();
        for (int j = 0; j < strings.length; ++j) {
            jsonWriter.name(strings[j][0]);
            jsonWriter.value(strings[j][1]);
        }
        jsonWriter.endObject();
    }

    public void readJson(JsonReader jsonreader) throws IOException {
        List jl = new ArrayList();
        jsonreader.beginObject();
        while (jsonreader.hasNext()) {
            // Every value is read with nextString, so values must be strings or numbers; booleans,
            // nulls or nested objects make it throw.
            String[] ss = new String[]{jsonreader.nextName(), jsonreader.nextString()};
            jl.add(ss);
        }
        jsonreader.endObject();
        String[][] pairs = new String[jl.size()][];
        pairs = (String[][]) jl.toArray(pairs);
        applyPairs(pairs);
    }

    public String toString() {
        return name;
    }

}
