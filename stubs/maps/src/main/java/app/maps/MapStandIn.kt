/*
 * Stand-in for the map of Google Maps (maps-compose's GoogleMap): its tiles come from Google's map service, which this
 * machine can't reach, and its view needs Google Play services. The stand-in draws a plain panel with a pin and the
 * shown point's coordinates, so the location screens that show a map run.
 */
package app.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

/** The map at [latitude], [longitude] (a pin at its middle), or an empty map while no point is known. */
@Composable
fun MapStandIn(latitude: Double?, longitude: Double?, modifier: Modifier = Modifier) {
    Box(modifier.background(Color(0xFFCFE3C8)).testTag("map"), contentAlignment = Alignment.Center) {
        if (latitude != null && longitude != null) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(Icons.Filled.LocationOn, contentDescription = null, tint = Color(0xFFD32F2F))
                Text("%.5f, %.5f".format(latitude, longitude), color = Color.Black)
            }
        }
    }
}
