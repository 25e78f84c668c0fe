package app.model;

import androidx.annotation.RecentlyNonNull;

/**
 * Instances hold no fields; the constructor keeps neither its tag nor its value.
 */
public class TaggedValue {

    public TaggedValue(int tag, @RecentlyNonNull final String value) {
    }
}
