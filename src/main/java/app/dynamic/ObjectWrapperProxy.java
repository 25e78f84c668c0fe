/*
 * Wraps a remote IBinder as an ObjectWrapper, tagged with the IObjectWrapper interface descriptor.
 */
package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.a_2;

public final class ObjectWrapperProxy extends a_2 implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
