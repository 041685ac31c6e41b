/*
 * Binder proxy for the map view delegate, built from a binder and descriptor.
 */
package maps.proxy;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class MapViewDelegateProxy extends zza {
    public MapViewDelegateProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
