/*
 * Suspend lambda that mirrors an AudioPlayer's playback position into its position flow while the
 * launching scope is active and the player is playing. It loops without suspending and writes
 * MediaPlayer.getCurrentPosition through a compareAndSet retry. It ends with Unit when playback
 * stops, when the player field is cleared or when a call throws, so it must be launched again to
 * resume updates after a pause.
 */
package app.chat.messages;

import android.media.MediaPlayer;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.coroutines4.MutableStateFlow;
import app.jobs.CoroutineScope;
import app.ui.util2.AccountSetupWizardKt;
import coroutines.SuspendLambda;
import logging2.AppLogger;
import result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaybackProgressContinuation extends SuspendLambda implements Function2 {
    public Object scope;
    public final AudioPlayer this$0;

    public PlaybackProgressContinuation(AudioPlayer audioPlayer, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = audioPlayer;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        PlaybackProgressContinuation playbackProgressContinuation = new PlaybackProgressContinuation(this.this$0, continuation2);
        // The receiver scope is kept so the loop can poll whether it is still active.
        playbackProgressContinuation.scope = obj;
        return playbackProgressContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackProgressContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AudioPlayer audioPlayer = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            while (AccountSetupWizardKt.isCoroutineActive(coroutineScope)) {
                MediaPlayer mediaPlayer = audioPlayer.player;
                // A missing or non-playing player ends tracking outright rather than waiting for
                // playback to resume.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    break;
                }
                MutableStateFlow mutableStateFlow = audioPlayer.position;
                Object value;
                int currentPosition;
                do {
                    value = mutableStateFlow.getValue();
                    ((Number) value).intValue();
                    // The player field is read again inside the retry because it may have been
                    // cleared since the check. In that case 0 is published.
                    MediaPlayer mediaPlayer2 = audioPlayer.player;
                    currentPosition = mediaPlayer2 != null ? mediaPlayer2.getCurrentPosition() : 0;
                } while (!mutableStateFlow.compareAndSet(value, new Integer(currentPosition)));
            }
        } catch (Exception e10) {
            // Any exception, such as MediaPlayer's IllegalStateException when queried in a bad
            // state, is logged and ends the loop instead of failing the coroutine.
            AppLogger.instance.error("Exception in startPlaybackProgressTracking()", e10);
        }
        return Unit.INSTANCE;
    }
}
