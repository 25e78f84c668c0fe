/*
 * Holds one mutable Cursor reference, which both constructors leave null.
 */
package app.dynamite;

import android.database.Cursor;

import com.google.android.gms.internal.ads.d0_2;

public final class CursorHolder {

    public Cursor cursor;


    public CursorHolder() {
    }

    public CursorHolder(d0_2 source) {
    }
}
