package app.util.continuation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's location for the location picker: its updates from the platform's location service (the last known fix
 * first), and the address of a point from the platform's geocoder. The caller holds the location permission.
 */
class LocationClient(private val context: Context) {

    private val manager: LocationManager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Each fix of the device's location while collected. */
    @SuppressLint("MissingPermission")
    fun locationUpdates(): Flow<Location> = callbackFlow {
        val listener = LocationListener { trySend(it) }
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { trySend(it) }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
        awaitClose { manager.removeUpdates(listener) }
    }

    /** The first address line that the geocoder finds at the point; a failure when it finds none. */
    @Suppress("DEPRECATION")
    fun reverseGeocode(latitude: Double, longitude: Double): Result<String> = runCatching {
        Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
            ?: error("No address at $latitude,$longitude")
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 5_000L
    }
}
