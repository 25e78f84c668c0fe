/*
 * Resolves a colour resource id for the given context through ContextCompat.getColor.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorCompat {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
