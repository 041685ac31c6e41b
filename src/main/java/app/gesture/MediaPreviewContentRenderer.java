/*
 * Function2 taking a Composer that re-runs ComposeScreensKt.MediaPreviewLayout with the arguments
 * it was created with. It holds every layout parameter: toolbar controller, bar visibility, ui
 * state flow, items, metadata, player, playback flags, size hints, settings, content lambda and
 * all the callbacks, plus four change bitmasks. On invoke it passes them back unchanged along with
 * the Composer it receives. Only the four masks are rewritten, each through
 * ComposeFlags.updateChangedFlags, before the call.
 */
package app.gesture;

import androidx.media3.exoplayer.ExoPlayer;

import app.coroutines4.Flow2;
import app.collections.ChannelSettings;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.holder.CoroutineHolder;
import app.toolbar.ToolbarController;
import app.ui.screens.ComposeScreensKt;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeFlags;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MediaPreviewContentRenderer implements Function2 {
    public final ToolbarController toolbarController;
    public final boolean showTopBar;
    public final boolean showBottomBar;
    public final Flow2 uiState;
    public final List items;
    public final Map metadata;
    public final String title;
    public final CoroutineHolder holder;
    public final ExoPlayer player;
    public final boolean isPlaying;
    public final boolean isMuted;
    public final float aspectRatio;
    public final Integer width;
    public final Integer height;
    public final int initialIndex;
    public final ChannelSettings settings;
    public final ItemList itemList;
    public final LooperNameMap nameMap;
    public final Function3 content;
    public final Function1 onPageChanged;
    public final Function1 onItemClick;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onDelete;
    public final Function1 onSave;
    public final Function1 onSend;
    public final Function1 onCaption;
    public final Function1 onVideoClick;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function0 onFinished;
    /**
     * changed through changed3 are passed to the layout as its last four arguments, in this order.
     * Keep that order if fields are added or moved.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Every argument is stored by reference with no copying or null checks, so the list, map and
     * callbacks are shared with whoever built this object.
     */
    public MediaPreviewContentRenderer(ToolbarController toolbarController, boolean showTopBar, boolean showBottomBar, Flow2 uiState, List items, Map metadata, String title, CoroutineHolder holder, ExoPlayer player, boolean isPlaying, boolean isMuted, float aspectRatio, Integer width, Integer height, int initialIndex, ChannelSettings settings, ItemList itemList, LooperNameMap nameMap, Function3 content, Function1 onPageChanged, Function1 onItemClick, Function0 onBack, Function0 onShare, Function0 onDelete, Function1 onSave, Function1 onSend, Function1 onCaption, Function1 onVideoClick, Function0 onDismiss, Function0 onRetry, Function1 onSelect, Function0 onFinished, int changed, int changed1, int changed2, int changed3) {
        this.toolbarController = toolbarController;
        this.showTopBar = showTopBar;
        this.showBottomBar = showBottomBar;
        this.uiState = uiState;
        this.items = items;
        this.metadata = metadata;
        this.title = title;
        this.holder = holder;
        this.player = player;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.aspectRatio = aspectRatio;
        this.width = width;
        this.height = height;
        this.initialIndex = initialIndex;
        this.settings = settings;
        this.itemList = itemList;
        this.nameMap = nameMap;
        this.content = content;
        this.onPageChanged = onPageChanged;
        this.onItemClick = onItemClick;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.onSend = onSend;
        this.onCaption = onCaption;
        this.onVideoClick = onVideoClick;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onFinished = onFinished;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object value, Object changedValue) {
        // The Composer cast throws ClassCastException for any other type, and nothing is drawn.
        Composer composer = (Composer) value;
        ((Integer) changedValue).intValue();
        // Only the first mask has its lowest bit set before the update; the other three go in as
        // stored. Example: a stored changed of 6 becomes 7 before updateChangedFlags, while 7
        // stays 7.
        int flags = ComposeFlags.updateChangedFlags(this.changed | 1);
        int flags1 = ComposeFlags.updateChangedFlags(this.changed1);
        int flags2 = ComposeFlags.updateChangedFlags(this.changed2);
        int flags3 = ComposeFlags.updateChangedFlags(this.changed3);
        // The argument order must match MediaPreviewLayout's parameter list exactly. Many
        // callbacks share the types Function0 or Function1, so swapping onShare and onDelete, or
        // onSave and onSend, would still compile but wire the wrong action to the button.
        ComposeScreensKt.MediaPreviewLayout(this.toolbarController, this.showTopBar, this.showBottomBar, this.uiState,
                this.items, this.metadata, this.title, this.holder, this.player, this.isPlaying, this.isMuted,
                this.aspectRatio, this.width, this.height, this.initialIndex, this.settings, this.itemList,
                this.nameMap, this.content, this.onPageChanged, this.onItemClick, this.onBack, this.onShare,
                this.onDelete, this.onSave, this.onSend, this.onCaption, this.onVideoClick, this.onDismiss,
                this.onRetry, this.onSelect, this.onFinished, composer, flags, flags1, flags2, flags3);
        // The layout call is made only for its effect on the composer; the returned value is
        // always Unit.
        return Unit.INSTANCE;
    }
}
