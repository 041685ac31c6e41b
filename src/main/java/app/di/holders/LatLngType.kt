/*
 * Adapts LatLng values for BundleArgReader. Bundle reads and writes use Parcelable rather than
 * Serializable, and string input is decoded by the injected Parcelable converter.
 */
package app.di.holders

import android.os.Bundle
import android.os.Parcelable
import app.codec.BundleArgReader
import app.codec.ValueConverter
import com.google.android.gms.maps.model.LatLng
import parcels.ParcelableConverter

class LatLngType(stringSerializer: ParcelableConverter) : BundleArgReader(true) {
    val serializer: ValueConverter = stringSerializer

    override fun fromBundle(
            key: String,
            bundle: Bundle
    ): Any? {
        // A missing key gives null, which the nullable cast passes through unchanged.
        return bundle.getParcelable<Parcelable>(key) as LatLng?
    }

    override fun fromString(value: String): Any? {
        // Empty text maps to null; other text must decode to a LatLng or the cast throws.
        return if (value == "") null else serializer.decode(value) as LatLng
    }

    override fun putToBundle(
            bundle: android.os.Bundle,
            key: String,
            value: Any?
    ) {
        bundle.putParcelable(key, value as LatLng?)
    }
}
