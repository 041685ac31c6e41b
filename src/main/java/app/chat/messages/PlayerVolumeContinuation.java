/*
 * Suspend lambda that sets playWhenReady on every ExoPlayer in the VideoCodecLimiter's
 * activeCodecs. The value is true when the captured AppLifecycleState is Foreground and false for
 * any other state. It runs in one pass without suspending and returns Unit.
 */
package app.chat.messages;

import androidx.media3.exoplayer.ExoPlayer;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.auth.AppLifecycleState;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;
import playback.PlayerImpl;
import result.ResultKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerVolumeContinuation extends SuspendLambda implements Function2 {
    public final AppLifecycleState $mode;
    public final VideoCodecLimiter this$0;

    public PlayerVolumeContinuation(AppLifecycleState appLifecycleState, VideoCodecLimiter videoCodecLimiter, Continuation2 continuation2) {
        super(2, continuation2);
        this.$mode = appLifecycleState;
        this.this$0 = videoCodecLimiter;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The scope argument is dropped because the body never reads it. Each call still gets a
        // fresh instance bound to the given continuation.
        return new PlayerVolumeContinuation(this.$mode, this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerVolumeContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only Foreground resumes playback. Every other lifecycle state pauses all the players in
        // the set.
        if (this.$mode == AppLifecycleState.Foreground) {
            Iterator it = this.this$0.activeCodecs.iterator();
            while (it.hasNext()) {
                ExoPlayer exoPlayer = (ExoPlayer) it.next();
                // Each entry is cast to PlayerImpl before setPlayWhenReady, so any other ExoPlayer
                // implementation in the set throws ClassCastException.
                PlayerImpl player = (PlayerImpl) exoPlayer;
                player.setPlayWhenReady(true);
            }
        } else {
            Iterator it2 = this.this$0.activeCodecs.iterator();
            while (it2.hasNext()) {
                ExoPlayer exoPlayer2 = (ExoPlayer) it2.next();
                PlayerImpl player2 = (PlayerImpl) exoPlayer2;
                player2.setPlayWhenReady(false);
            }
        }
        return Unit.INSTANCE;
    }
}
