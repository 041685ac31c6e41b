package app.galnevia.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Waits for taps and passes each tap position to [onTap]. */
suspend fun PointerInputScope.detectHourTap(onTap: (Offset) -> Unit) =
    detectTapGestures(onTap = { onTap(it) })
