package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the splitting iterator of the Guava copy bundled in Google Mobile Ads; it yields
 * no parts here.
 */
public class sp1 implements Iterator<Object> {
    public sp1(Object strategy, p7_2 splitter, CharSequence sequence) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
