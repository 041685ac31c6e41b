package app.events

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

/** A one-time thing a screen's view model asks its screen to do with the screen's context. */
fun interface ScreenEvent {
    fun run(context: Context)
}

/** Runs each new [event] once, as the screen shows it. */
@Composable
fun ScreenEventEffect(event: ScreenEvent?) {
    val context = LocalContext.current
    LaunchedEffect(event) { event?.run(context) }
}
