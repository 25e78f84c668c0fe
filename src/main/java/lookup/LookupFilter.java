package lookup;

import android.content.Context;
import android.graphics.BitmapFactory;

import id.photo.effect.tiktok.R;
import lut.LookupTableFilter;

/**
 * The app's own colour table, mixed over the input by strength.
 */
public class LookupFilter extends LookupTableFilter {
    public LookupFilter(Context context, float strength) {
        setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_amatorka));
        intensity = strength;
    }
}
