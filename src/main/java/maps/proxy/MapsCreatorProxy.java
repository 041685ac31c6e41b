/*
 * Client-side Binder proxy for the maps creator service. Each method fills a request parcel, sends
 * it with a transaction code, reads a binder from the reply and wraps it in a typed proxy. A
 * binder whose local interface is already the proxy type is reused directly, and a null binder
 * yields null. The reply parcel is recycled before returning.
 */
package maps.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectWrapper;

public final class MapsCreatorProxy extends zza {

    public MapsCreatorProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final MapViewDelegateProxy createMapView(ObjectWrapper wrapper, GoogleMapOptions googleMapOptions) {
        Parcel zza = zza();
        zzc.zze(zza, wrapper);
        zzc.zzd(zza, googleMapOptions);
        // Transaction code 3 carries the wrapper and then the options, in that order, so the order
        // of the two writes must match what the remote side reads.
        Parcel zzJ = zzJ(3, zza);
        MapViewDelegateProxy proxy = null;
        IBinder readStrongBinder = zzJ.readStrongBinder();
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapViewDelegate");
            if (queryLocalInterface instanceof MapViewDelegateProxy) {
                proxy = (MapViewDelegateProxy) queryLocalInterface;
            } else {
                proxy = new MapViewDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
            }
        }
        zzJ.recycle();
        return proxy;
    }

    public final CameraUpdateFactoryProxy getCameraUpdateFactory() {
        CameraUpdateFactoryProxy cameraUpdateFactoryDelegate;
        // Code 4 sends an empty request; the reply is handled the same way as in createMapView.
        Parcel zzJ = zzJ(4, zza());
        IBinder readStrongBinder = zzJ.readStrongBinder();
        if (readStrongBinder == null) {
            cameraUpdateFactoryDelegate = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            if (queryLocalInterface instanceof CameraUpdateFactoryProxy) {
                cameraUpdateFactoryDelegate = (CameraUpdateFactoryProxy) queryLocalInterface;
            } else {
                cameraUpdateFactoryDelegate = new CameraUpdateFactoryProxy(readStrongBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            }
        }
        zzJ.recycle();
        return cameraUpdateFactoryDelegate;
    }
}
