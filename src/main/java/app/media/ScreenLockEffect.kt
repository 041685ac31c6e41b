/*
 * Builds a Compose disposable effect chosen by index. Each branch finds the activity from context,
 * changes it at once, and returns the object Compose keeps until the effect is disposed.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.dispatch.SwitchRunnable
import com.bumptech.glide.d_2
import ws.loops.app.core.LoopsActivity

/**
 * Index 0 frees the activity's orientation until disposed; any other index keeps the screen on.
 */
class ScreenLockEffect(
  val context: Context,
  val index: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    when (index) {
      0 -> {
        val activity: LoopsActivity = d_2.f0(context)
        // The old orientation is read before it is overwritten so that ActivityOrientationRestorer
        // receives the value in force before this effect.
        val currentOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        return ActivityOrientationRestorer(activity, currentOrientation, 0)
      }

      else -> {
        val activity: Activity = d_2.f0(context)
        activity.window.addFlags(128)

        // The same activity is handed on with 15 as its selector.
        return SwitchRunnable(activity, 15)
      }
    }
  }
}
