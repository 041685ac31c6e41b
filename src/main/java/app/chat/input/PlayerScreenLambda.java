/*
 * A two-argument function that, given a composer, calls MessageUtils.PlayerScreen. It passes every
 * value captured at construction in field order, then the composer, then five changed words and
 * two default words. It holds no logic of its own beyond preparing those flag words. Because
 * everything is passed by position, the order of the constructor parameters, the fields and the
 * PlayerScreen arguments must stay in step.
 */
package app.chat.input;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

import app.collections.BorderStyle;
import app.collections.ChannelItems;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.ui.lazy2.AppDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import screens.MessageUtils;
import ws.loops.common.model.Channel;

public final class PlayerScreenLambda implements Function2 {
    public final Modifier2 modifier;
    /**
     * isFullscreen, isMuted, isLive and isLoading are all plain booleans. If two of them are
     * swapped in the constructor or the call, the code still compiles but the behaviour changes,
     * so only their position keeps them apart.
     */
    public final boolean isFullscreen;
    public final boolean isMuted;
    /**
     * index, width and height are boxed Integers, so null is a possible value. This class never
     * unboxes them and hands them to PlayerScreen as they are.
     */
    public final Integer index;
    public final Channel channel;
    /**
     * playbackState and uiState share the type ChannelItems, just as progressState and bufferState
     * share BorderStyle. The compiler cannot catch a swap within either pair.
     */
    public final ChannelItems playbackState;
    public final AppDefaults playerSession;
    public final String title;
    public final boolean isLive;
    /**
     * The lambda keeps a reference to the player for as long as the lambda itself is reachable. It
     * never creates, prepares or releases the player; it only passes it on.
     */
    public final ExoPlayer player;
    /**
     * metadata, tracks and extras are raw Maps kept by reference. A caller that changes them after
     * construction changes what PlayerScreen sees on the next invoke, and nothing here checks the
     * types of keys or values.
     */
    public final Map metadata;
    public final Map tracks;
    public final Map extras;
    public final boolean isLoading;
    public final ChannelItems uiState;
    public final Integer width;
    public final Integer height;
    public final String subtitle;
    /**
     * The callback types fix only how many arguments each callback takes: Function0 takes none,
     * Function1 takes one and Function2 takes two. When they are called, and with what, is decided
     * inside PlayerScreen.
     */
    public final Function1 onSeek;
    public final Function1 onPause;
    public final Function2 onVolumeChange;
    public final Function2 onQualityChange;
    public final Function2 onCaptionChange;
    public final Function1 onBack;
    public final Function1 onTap;
    public final Function1 onSwipe;
    public final Function1 onRetry;
    public final Function0 onDismiss;
    public final Function1 onExpand;
    public final Function1 onCollapse;
    public final Function1 onShare;
    public final Function2 onReport;
    public final Function1 onFollow;
    public final Function1 onMute;
    public final Function0 onLike;
    public final Function1 onSkip;
    public final Function0 onReplay;
    public final Function1 onLoadMore;
    public final Function2 onMessageSend;
    public final Function1 onMessageDelete;
    public final LooperNameMap playbackEvents;
    public final Function1 onEmoteSelect;
    public final Function1 onProfileOpen;
    public final Function2 onChatScroll;
    public final BorderStyle progressState;
    public final BorderStyle bufferState;
    public final Function2 onPinToggle;
    public final Function0 onRefresh;
    public final Function2 onModeChange;
    /**
     * The five changed words are passed in this order right after the composer. In invoke, only
     * changedBits0 gets bit 0 forced on with or 1 before updateChangedFlags; the other four go
     * through updateChangedFlags unchanged.
     */
    public final int changedBits0;
    public final int changedBits1;
    public final int changedBits2;
    public final int changedBits3;
    public final int changedBits4;
    /**
     * The two default words reach PlayerScreen without any updateChangedFlags call.
     */
    public final int defaultBits0;
    public final int defaultBits1;

    /**
     * Each argument is stored in the field of the same name, with no null checks and no copies.
     */
    public PlayerScreenLambda(Modifier2 modifier, boolean isFullscreen, boolean isMuted, Integer index, Channel channel, ChannelItems playbackState, AppDefaults playerSession, String title, boolean isLive, ExoPlayer player, Map metadata, Map tracks, Map extras, boolean isLoading, ChannelItems uiState, Integer width, Integer height, String subtitle, Function1 onSeek, Function1 onPause, Function2 onVolumeChange, Function2 onQualityChange, Function2 onCaptionChange, Function1 onBack, Function1 onTap, Function1 onSwipe, Function1 onRetry, Function0 onDismiss, Function1 onExpand, Function1 onCollapse, Function1 onShare, Function2 onReport, Function1 onFollow, Function1 onMute, Function0 onLike, Function1 onSkip, Function0 onReplay, Function1 onLoadMore, Function2 onMessageSend, Function1 onMessageDelete, LooperNameMap playbackEvents, Function1 onEmoteSelect, Function1 onProfileOpen, Function2 onChatScroll, BorderStyle progressState, BorderStyle bufferState, Function2 onPinToggle, Function0 onRefresh, Function2 onModeChange, int changedBits0, int changedBits1, int changedBits2, int changedBits3, int changedBits4, int defaultBits0, int defaultBits1) {
        this.modifier = modifier;
        this.isFullscreen = isFullscreen;
        this.isMuted = isMuted;
        this.index = index;
        this.channel = channel;
        this.playbackState = playbackState;
        this.playerSession = playerSession;
        this.title = title;
        this.isLive = isLive;
        this.player = player;
        this.metadata = metadata;
        this.tracks = tracks;
        this.extras = extras;
        this.isLoading = isLoading;
        this.uiState = uiState;
        this.width = width;
        this.height = height;
        this.subtitle = subtitle;
        this.onSeek = onSeek;
        this.onPause = onPause;
        this.onVolumeChange = onVolumeChange;
        this.onQualityChange = onQualityChange;
        this.onCaptionChange = onCaptionChange;
        this.onBack = onBack;
        this.onTap = onTap;
        this.onSwipe = onSwipe;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onFollow = onFollow;
        this.onMute = onMute;
        this.onLike = onLike;
        this.onSkip = onSkip;
        this.onReplay = onReplay;
        this.onLoadMore = onLoadMore;
        this.onMessageSend = onMessageSend;
        this.onMessageDelete = onMessageDelete;
        this.playbackEvents = playbackEvents;
        this.onEmoteSelect = onEmoteSelect;
        this.onProfileOpen = onProfileOpen;
        this.onChatScroll = onChatScroll;
        this.progressState = progressState;
        this.bufferState = bufferState;
        this.onPinToggle = onPinToggle;
        this.onRefresh = onRefresh;
        this.onModeChange = onModeChange;
        this.changedBits0 = changedBits0;
        this.changedBits1 = changedBits1;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
        this.changedBits4 = changedBits4;
        this.defaultBits0 = defaultBits0;
        this.defaultBits1 = defaultBits1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The changed argument is cast to Number and read, so a null or a value that is not a
        // Number fails before this call, yet its value has no effect on it. Example: changedBits0
        // of 6 is sent as updateChangedFlags(7), while changedBits1 of 6 is sent as
        // updateChangedFlags(6).
        MessageUtils.PlayerScreen(this.modifier, this.isFullscreen, this.isMuted, this.index, this.channel, this.playbackState, this.playerSession, this.title, this.isLive, this.player, this.metadata, this.tracks, this.extras, this.isLoading, this.uiState, this.width, this.height, this.subtitle, this.onSeek, this.onPause, this.onVolumeChange, this.onQualityChange, this.onCaptionChange, this.onBack, this.onTap, this.onSwipe, this.onRetry, this.onDismiss, this.onExpand, this.onCollapse, this.onShare, this.onReport, this.onFollow, this.onMute, this.onLike, this.onSkip, this.onReplay, this.onLoadMore, this.onMessageSend, this.onMessageDelete, this.playbackEvents, this.onEmoteSelect, this.onProfileOpen, this.onChatScroll, this.progressState, this.bufferState, this.onPinToggle, this.onRefresh, this.onModeChange, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits0 | 1), ComposeUtils.updateChangedFlags(this.changedBits1), ComposeUtils.updateChangedFlags(this.changedBits2), ComposeUtils.updateChangedFlags(this.changedBits3), ComposeUtils.updateChangedFlags(this.changedBits4), this.defaultBits0, this.defaultBits1);
        return Unit.INSTANCE;
    }
}
