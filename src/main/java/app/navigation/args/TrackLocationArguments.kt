/*
 * Pairs a map LatLng coordinate with an address string.
 */
package app.navigation.args

import com.google.android.gms.maps.model.LatLng

data class TrackLocationArguments(
    val targetLocationLatLng: LatLng,
    val address: String
)
