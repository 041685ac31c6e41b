package app.sync

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ws.loops.app.core.LoopsActivity

/**
 * Hands the view models the launcher activity while it is alive (MessageRelay holds it from LoopsActivity.onCreate
 * to onDestroy), for its messages.
 */
interface ActivityProvider {
    val activity: LoopsActivity?

    /**
     * The answers that a screen hands on from a sheet it opened (the invite sheet's: whether it invites to the
     * workspace), to the job that waits for them; MessageRelay relays them, other providers none.
     */
    val readyEvents: Flow<Boolean?> get() = emptyFlow()

    /** Hands [ready] to the jobs collecting [readyEvents]; nothing waits without a relay. */
    suspend fun emitReady(ready: Boolean?) {}

    /** The launcher's navigation bar takes [color] while a sheet shows it; null gives it the theme's back. */
    fun updateAppTheme(color: Color?) {
        val activity = activity ?: return
        activity.runOnUiThread {
            val theme = activity.obtainStyledAttributes(intArrayOf(android.R.attr.navigationBarColor))
            @Suppress("DEPRECATION")
            activity.window.navigationBarColor = color?.toArgb() ?: theme.getColor(0, 0)
            theme.recycle()
        }
    }
}
