package routes

import com.google.android.gms.maps.model.LatLng

/** How route arguments of library types are written into a route. */
object RouteSerializers {
    interface Serializer<T> {
        fun serialize(value: T): String
        fun deserialize(text: String): T
    }

    /** A position as "latitude,longitude". */
    val latLng = object : Serializer<LatLng> {
        override fun serialize(value: LatLng): String = "${value.latitude},${value.longitude}"

        override fun deserialize(text: String): LatLng {
            val (latitude, longitude) = text.split(',').map { it.trim().toDouble() }
            return LatLng(latitude, longitude)
        }
    }
}
