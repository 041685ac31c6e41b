package app.location

import androidx.compose.ui.unit.dp

/** The location screens' sizes: the room kept free under the map (for the sheet over it). */
object LocationDimens {
    val mapBottomPadding = 96.dp
}
