package app.ui.screens3

import android.content.Context
import android.media.MediaActionSound
import android.media.SoundPool
import H0.l0_2
import kotlin.jvm.internal.Ref

/**
 * Flips [toggleState]. When [isOn] holds, stops or starts recording with the matching sound
 * depending on the flag; otherwise plays the shutter sound and runs [onStop].
 * The pool sounds are used instead of [MediaActionSound] and skipped in silent mode.
 */
class ToggleSoundCallback(
    private val isOn: () -> Boolean,
    private val playedFlag: Ref.BooleanRef,
    private val onOn: () -> Unit,
    private val mediaSound: MediaActionSound,
    private val context: Context,
    private val soundPool: SoundPool,
    private val onStreamId: Int,
    private val offStreamId: Int,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
    private val offStreamId2: Int,
    private val toggleState: l0_2<Boolean>
) : Function1<Y0.c_2, Unit> {
    override fun invoke(it: Y0.c_2) {
        // The state is flipped on every call, before any branch.
        toggleState.value = !toggleState.value
        if (isOn()) {
            // A set flag means recording has started. It is stopped with STOP_VIDEO_RECORDING (3)
            // and the flag is cleared.
            if (playedFlag.element) {
                onOn()
                when {
                    canPlayShutterSound() -> mediaSound.play(3)
                    !isSilentMode(context) -> soundPool.play(onStreamId, 1f, 1f, 1, 0, 1f)
                }
                playedFlag.element = false
            } else {
                // The flag is set before onStart, so a later toggle takes the stop path.
                playedFlag.element = true
                when {
                    canPlayShutterSound() -> mediaSound.play(2)
                    !isSilentMode(context) -> soundPool.play(offStreamId, 1f, 1f, 1, 0, 1f)
                }
                onStart()
            }
        } else {
            when {
                canPlayShutterSound() -> {
                    // Sound 0 is SHUTTER_CLICK. onStop runs after the sound on both paths, even in
                    // silent mode.
                    mediaSound.play(0)
                    onStop()
                }
                else -> {
                    if (!isSilentMode(context)) {
                        soundPool.play(offStreamId2, 1f, 1f, 1, 0, 1f)
                    }
                    onStop()
                }
            }
        }
    }
}
