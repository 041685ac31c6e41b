/*
 * Captures every argument of a MessageMediaPreview.Content call and replays the call with the
 * Composer given at invoke. The arguments are the file attachment, a DpValue, a float, five
 * booleans, a status, the metadata, an ExoPlayer, ten callbacks and four int masks. Nothing is
 * evaluated at construction. The callbacks and the player are held by reference and handed over
 * unchanged each time the lambda runs.
 */
package app.chat.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import app.channel.MessageMetadata;
import app.model2.FileAttachment;
import app.model2.MessageStatus2;
import app.units.DpValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class PlayerRenderLambda implements Function2 {
    public final FileAttachment component;
    public final DpValue state;
    public final float progress;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final boolean isMuted;
    public final boolean isLooping;
    public final boolean isVisible;
    public final MessageStatus2 modifier;
    public final MessageMetadata info;
    public final Function0 onPlay;
    /**
     * This class neither creates nor releases the player; it only forwards the captured reference.
     */
    public final ExoPlayer player;
    public final Function0 onPause;
    public final Function0 onSeek;
    public final Function0 onStop;
    public final Function0 onFinish;
    public final Function0 onError;
    public final Function0 onBuffer;
    /**
     * This is the only two-argument callback; the other nine callbacks take no arguments.
     */
    public final Function2 onProgress;
    public final Function0 onRetry;
    public final Function0 onReady;
    public final int changed;
    public final int changed2;
    public final int changed3;
    public final int flags;

    /**
     * The constructor parameters are assigned in the same order invoke forwards them. onPlay comes
     * before the player, then the remaining callbacks, and the four ints are changed, changed2,
     * changed3 and flags.
     */
    public PlayerRenderLambda(FileAttachment fileAttachment, DpValue dpValue, float f, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, MessageStatus2 messageStatus2, MessageMetadata messageMetadata, Function0 function0, ExoPlayer exoPlayer, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function2 function2, Function0 function08, Function0 function09, int i, int i2, int i3, int i4) {
        this.component = fileAttachment;
        this.state = dpValue;
        this.progress = f;
        this.isPlaying = z;
        this.isBuffering = z2;
        this.isMuted = z3;
        this.isLooping = z4;
        this.isVisible = z5;
        this.modifier = messageStatus2;
        this.info = messageMetadata;
        this.onPlay = function0;
        this.player = exoPlayer;
        this.onPause = function02;
        this.onSeek = function03;
        this.onStop = function04;
        this.onFinish = function05;
        this.onError = function06;
        this.onBuffer = function07;
        this.onProgress = function2;
        this.onRetry = function08;
        this.onReady = function09;
        this.changed = i;
        this.changed2 = i2;
        this.changed3 = i3;
        this.flags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Three masks are recomputed. Only the first gets its lowest bit set, so 16 becomes 17.
        // changed2 and changed3 go through updateChangedFlags as they are, and flags is forwarded
        // untouched.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changed2);
        int updateChangedFlags3 = ComposeUtils.updateChangedFlags(this.changed3);
        MessageMediaPreview.Content(this.component, this.state, this.progress, this.isPlaying, this.isBuffering, this.isMuted, this.isLooping, this.isVisible, this.modifier, this.info, this.onPlay, this.player, this.onPause, this.onSeek, this.onStop, this.onFinish, this.onError, this.onBuffer, this.onProgress, this.onRetry, this.onReady, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.flags);
        return Unit.INSTANCE;
    }
}
