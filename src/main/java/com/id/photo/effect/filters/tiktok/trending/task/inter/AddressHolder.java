package com.id.photo.effect.filters.tiktok.trending.task.inter;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.id.photo.effect.filters.tiktok.trending.mapping.CancellableFuture;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoEditActivity;

import grid.WorkerPool;

import java.io.IOException;
import java.util.List;

/**
 * Looks up the address of a photo's location for the details dialog: the lookup runs on a worker
 * and AddressResultCallback puts the result into the callback's list.
 */
public class AddressHolder {
    public static final WorkerPool pool = new WorkerPool();

    public final PhotoEditActivity activity;
    public final Geocoder geocoder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object callback;
    public CancellableFuture<Address> pending;

    public AddressHolder(PhotoEditActivity activity) {
        this.activity = activity;
        this.geocoder = new Geocoder(activity);
    }

    // A new lookup replaces one still running.
    public void resolve(final double latitude, final double longitude, Object callback) {
        if (pending != null) pending.cancel();
        this.callback = callback;
        pending = pool.load(new WorkerPool.Loader<Address>() {
            @Override
            public Address call(WorkerPool.LoadContext ctx) {
                try {
                    List<Address> found = geocoder.getFromLocation(latitude, longitude, 1);
                    return found == null || found.isEmpty() ? null : found.get(0);
                } catch (IOException e) {
                    return null;
                }
            }
        }, new AddressResultCallback(this));
    }
}
