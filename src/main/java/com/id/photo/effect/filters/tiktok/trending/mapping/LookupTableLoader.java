package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

import glfilter.GlFilter;
import lut.LookupTableFilter;

public class LookupTableLoader {
    /**
     * Gives the filter the table image tableRes and appends it; a table that cannot be decoded
     * appends nothing.
     */
    public static void addLookupFilter(Context context, int tableRes, LookupTableFilter filter, ArrayList<GlFilter> filters) {
        Bitmap table = BitmapFactory.decodeResource(context.getResources(), tableRes);
        if (table != null) {
            filters.add(filter.setTable(table));
        }
    }
}
