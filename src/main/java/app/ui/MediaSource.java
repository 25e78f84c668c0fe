/*
 * EntryLoader whose name is the fixed string "secure". It passes a null first argument and zero to
 * the parent constructor.
 */
package app.ui;

import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;
import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;

import java.util.ArrayList;

public class MediaSource extends EntryLoader {

    protected MediaSource() {
        super(null, 0L);
    }

    @Override
    public ArrayList<ThumbnailSource> loadEntries(int start, int count) {
        throw null;
    }

    @Override
    public long getDataVersion() {
        throw null;
    }

    @Override
    public int getEntryCount() {
        throw null;
    }

    @Override
    public String getName() {
        return "secure";
    }

}
