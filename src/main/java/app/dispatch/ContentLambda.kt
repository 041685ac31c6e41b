/*
 * Captures toggle button arguments and replays them into Controls.ToggleButton with the composer
 * it receives.
 */
package app.dispatch

import app.controls.Controls
import runtime.snapshot.Composer
import kotlin.jvm.internal.Lambda

/** Recomposes [Controls.ToggleButton] with the captured arguments. */
class ContentLambda(
    @JvmField val enabled: Boolean,
    @JvmField val name: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val fraction: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedArg: Int) {
        // Ignores changedArg; uses the captured changed value with bit 0 forced set.
        Controls.ToggleButton(
            changed or 1,
            fraction,
            composer,
            name,
            enabled,
        )
    }
}
