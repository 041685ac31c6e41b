package app.ui.screens3

import android.content.Context
import android.media.MediaActionSound
import android.media.SoundPool
import k0.I0_2
import kotlin.jvm.internal.Ref

/**
 * Waits for the press to end; unless [isShown] holds, plays the stop-recording sound if the flag
 * is set (the pool sound instead, unless in silent mode), clears the flag and runs [onDone].
 */
class SoundPlaybackTask(
    private val isShown: () -> Boolean,
    private val playedFlag: Ref.BooleanRef,
    private val mediaSound: MediaActionSound,
    private val context: Context,
    private val soundPool: SoundPool,
    private val streamId: Int,
    private val onDone: () -> Unit
) {
    suspend fun run(fetchItems: I0_2, item: Y0.c_2) {
        // Suspends until fetchItems.b() returns. Nothing below runs before then.
        fetchItems.b()
        // When shown, the flag stays set and onDone does not run.
        if (isShown()) {
            return
        }
        if (playedFlag.element) {
            when {
                canPlayShutterSound() -> mediaSound.play(3)
                !isSilentMode(context) -> soundPool.play(streamId, 1f, 1f, 1, 0, 1f)
            }
            // The flag is cleared so a later stop does not play the stop sound again.
            playedFlag.element = false
        }
        onDone()
    }
}
