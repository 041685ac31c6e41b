/*
 * Wires three sound-related callbacks to the tap gestures of one pointer-input scope. All three
 * share a single flag object, so a long press, a press and a tap can see each other's state. The
 * sound player, context and pool go to each callback. The soundId goes only to the long-press and
 * tap handlers, and the streamId only to the press and tap handlers.
 */
package app.ui.screens3

import android.content.Context
import android.media.MediaActionSound
import android.media.SoundPool
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun ShutterSoundSuspend(
    scope: PointerInputScope,
    sound: MediaActionSound?,
    context: Context?,
    pool: SoundPool,
    soundId: Int,
    onPlayStart: () -> Unit,
    onPlayEnd: () -> Unit,
    streamId: Int,
    onError: () -> Unit,
    onFinish: () -> Unit,
    repeatCount: Int,
    dispatcher: MutableState<*>
): Unit {
    // Shared between the three gesture callbacks below.
    val flag = kotlin.jvm.internal.G_2(0)
    val shutterCallback = ShutterSoundCallback(flag, sound, context, pool, soundId, onPlayStart)
    val playbackTask = SoundPlaybackTask(onPlayEnd, flag, sound, context, pool, streamId, onError, null)
    val toggleCallback = ToggleSoundCallback(onPlayEnd, flag, onError, sound, context, pool, streamId, soundId, onPlayStart, onFinish, repeatCount, dispatcher)
    // detectTapGestures keeps listening for gestures, so this function suspends until the
    // pointer-input coroutine is cancelled.
    scope.detectTapGestures(
        onLongPress = shutterCallback,
        onPress = playbackTask,
        onTap = toggleCallback
    )
}
