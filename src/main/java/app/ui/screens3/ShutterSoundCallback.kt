package app.ui.screens3

import android.content.Context
import android.media.MediaActionSound
import android.media.SoundPool
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/**
 * Sets the flag, plays the start-recording sound (the pool sound instead, unless in silent mode)
 * and then runs [onPlayed].
 */
class ShutterSoundCallback(
    private val playedFlag: Ref.BooleanRef,
    private val mediaSound: MediaActionSound,
    private val context: Context,
    private val soundPool: SoundPool,
    private val streamId: Int,
    private val onPlayed: () -> Unit
) : Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        // The flag is set before any sound plays, so later stop paths know recording has started.
        playedFlag.element = true
        when {
            // MediaActionSound 2 is START_VIDEO_RECORDING. In silent mode without it, nothing
            // plays, but onPlayed still runs.
            canPlayShutterSound() -> mediaSound.play(2)
            !isSilentMode(context) -> soundPool.play(streamId, 1f, 1f, 1, 0, 1f)
        }
        onPlayed()
    }
}
