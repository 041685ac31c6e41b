/*
 * Content lambda that draws a MediaPager for the preview items. On each non-skipped composition it
 * reads the width and height Dp states and the showOverlay flag. It remembers a ContentLambda4
 * select callback keyed on allowDelete, showOverlay and the toolbar controller. It then hands
 * these, with the stored items, metadata, player, holder, start index, size hints and click
 * callback, to MediaPager.
 */
package app.gesture;

import androidx.media3.exoplayer.ExoPlayer;

import app.holder.CoroutineHolder;
import app.media.pager.MediaPagerKt;
import app.toolbar.ToolbarController;
import app.ui.units.Dp;
import app.ui5.ContentLambda4;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreviewOverlayRenderer implements Function2 {
    public final List items;
    public final Map metadata;
    public final ExoPlayer player;
    public final CoroutineHolder holder;
    public final boolean allowDelete;
    public final int initialIndex;
    public final Integer width;
    public final Integer height;
    public final MutableState showOverlay;
    public final ToolbarController toolbarController;
    public final Function1 onItemClick;
    public final MutableState widthDp;
    public final MutableState heightDp;

    public PreviewOverlayRenderer(List items, Map metadata, ExoPlayer player, CoroutineHolder holder, boolean allowDelete, int initialIndex, Integer width, Integer height, MutableState showOverlay, ToolbarController toolbarController, Function1 onItemClick, MutableState widthDp, MutableState heightDp) {
        this.items = items;
        this.metadata = metadata;
        this.player = player;
        this.holder = holder;
        this.allowDelete = allowDelete;
        this.initialIndex = initialIndex;
        this.width = width;
        this.height = height;
        this.showOverlay = showOverlay;
        this.toolbarController = toolbarController;
        this.onItemClick = onItemClick;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke(Object value, Object changedValue) {
        Composer composer = (Composer) value;
        // skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) changedValue).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // The pager gets only the sum of the two Dp values, not each one. Example: a width of
            // 360 and a height of 640 pass 1000.
            float sizeSum = ((Dp) this.widthDp.getValue()).value + ((Dp) this.heightDp.getValue()).value;
            State showOverlay = this.showOverlay;
            boolean showOverlayValue = (Boolean) showOverlay.getValue();
            ComposerImpl impl = (ComposerImpl) composer;
            // The replace group wraps only the remember step, and endGroup closes it before
            // MediaPager is called. The group start and end must stay paired.
            impl.startReplaceGroup(-46339035);
            boolean allowDelete = this.allowDelete;
            // allowDelete is checked with changed, while showOverlay and toolbarController are
            // checked with changedInstance. If any of the three reports a change, the callback is
            // rebuilt.
            boolean changed = impl.changed(allowDelete) | impl.changedInstance(showOverlay);
            ToolbarController toolbarController = this.toolbarController;
            boolean changedAll = changed | impl.changedInstance(toolbarController);
            Object cached = impl.rememberedValue();
            // A cached value equal to ComposerEmpty.MARKER also forces a new ContentLambda4, so
            // the Function1 cast below never sees the marker.
            if (changedAll || cached == ComposerEmpty.MARKER) {
                cached = new ContentLambda4(allowDelete, toolbarController, showOverlay, 2);
                impl.updateRememberedValue(cached);
            }
            Function1 onItemSelect = (Function1) cached;
            impl.endGroup(false);
            // allowDelete goes both to the pager and into the callback. The three false flags and
            // the trailing numbers are fixed, and only sizeSum and showOverlayValue change with
            // state.
            MediaPagerKt.MediaPager(null, this.items, this.metadata, this.player, this.holder, this.allowDelete,
                    this.initialIndex, this.width, this.height, sizeSum, showOverlayValue, false, false, false,
                    onItemSelect, this.onItemClick, null, null, null, null, null, impl, 0, 48, 0, 2043905);
        }
        return Unit.INSTANCE;
    }
}
