package navtypes

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import com.google.android.gms.maps.model.LatLng
import routes.RouteSerializers

/** A route argument that is a position, written into the route as "latitude,longitude" (RouteSerializers.latLng). */
object LatLngNavType : NavType<LatLng?>(true) {
    override fun get(bundle: Bundle, key: String): LatLng? = BundleCompat.getParcelable(bundle, key, LatLng::class.java)

    override fun parseValue(value: String): LatLng = RouteSerializers.latLng.deserialize(value)

    override fun put(bundle: Bundle, key: String, value: LatLng?) = bundle.putParcelable(key, value)

    /** The position under [key] in [bundle]; null without a bundle (StaticLocationPreviewDestination's reading). */
    fun get(key: String, bundle: Bundle?): LatLng? = bundle?.let { get(it, key) }
}
