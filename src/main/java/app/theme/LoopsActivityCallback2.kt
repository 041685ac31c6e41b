/*
 * Extension functions on LoopsActivity that return lambdas for composables to run. One reacts to
 * in-app update install states. The other is a DisposableEffect body that clears the orientation
 * lock on entry and returns an ActivityOrientationRestorer holding the saved orientation, which
 * Compose disposes when the effect leaves composition.
 */
package app.theme

import analytics.AnalyticsEvent
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.media.ActivityOrientationRestorer
import app.ui.screens2.InstallStateEvent
import com.google.android.play.core.install.model.InstallStatus
import ws.loops.app.core.LoopsActivity

/**
 * Callback for update state changes
 */
fun LoopsActivity.InAppUpdateCallback(): (InstallStateEvent) -> Unit = { event ->
    when (event.installStatus) {
        // Tracked on each DOWNLOADING event; statuses other than these two match no branch and are
        // ignored.
        InstallStatus.DOWNLOADING -> viewModel.trackEvent(AnalyticsEvent.InAppUpdateStartedFlexible)
        InstallStatus.DOWNLOADED -> onFlexibleUpdateDownloaded()
    }
}

/**
 * Unlocks the screen orientation and hands the previously requested one to the returned result
 */
fun LoopsActivity.OrientationUnlockEffect(): DisposableEffectScope.() -> DisposableEffectResult = {
    val requestedOrientation = this@OrientationUnlockEffect.requestedOrientation
    this@OrientationUnlockEffect.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    ActivityOrientationRestorer(this@OrientationUnlockEffect, requestedOrientation, 1)
}
