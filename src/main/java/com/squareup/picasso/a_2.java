/*
 * Base class for one Picasso image action, holding the Picasso instance, the request, the load
 * options and a weak reference to the target. The target is wrapped in a_3, which is registered on
 * picasso.referenceQueue and points back to the action. A reference taken from that queue
 * therefore leads to the action whose target was collected.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a_2<T> {

    public final Picasso a;
    public final Request b;
    public final WeakReference<T> c;

    public boolean k;
    public boolean l;

    public a_2(Picasso picasso, T t, Request data, int memoryPolicy, int networkPolicy, int errorResId,
        Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.a = picasso;
        this.b = data;
        // A null target leaves c null, and d() then returns null as well.
        this.c =
                t == null ? null : new a_3<>(this, t, picasso.referenceQueue);
        this.e = memoryPolicy;
        this.f = networkPolicy;
        this.d = noFade;
        this.g = errorResId;
        this.h = errorDrawable;
        this.i = key;
        // Without a tag the action itself is used
        this.j = tag == null ? this : tag;
    }

    /**
     * Subclasses implement b to receive a loaded bitmap with its source, and c to receive a
     * failure.
     */
    public abstract void b(Bitmap result, Picasso.LoadedFrom from);

    public abstract void c(Exception e);

    public void a() {
        // This only sets the flag l, and nothing else in this class acts on it.
        l = true;
    }

    public T d() {
        return c == null ? null : c.get();
    }

    public static class a_3<M> extends WeakReference<M> {
        public final a_2 a;

        public a_3(a_2 action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.a = action;
        }
    }

    public final int e;
    public final int f;
    public final int g;
    public final Drawable h;
    public final String i;
    public final Object j;
    public final boolean d;
}
