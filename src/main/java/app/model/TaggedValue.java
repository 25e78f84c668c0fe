/*
 * Holds no state; the constructor accepts a tag and a non-null string.
 */
package app.model;

import androidx.annotation.NonNull;

public class TaggedValue {

    public TaggedValue(int tag, @NonNull final String value) {
    }
}
