/*
 * Captures the arguments of one MediaPagerPage call, including the ExoPlayer and the row content
 * function, so the composer can replay the call with the same values. invoke casts its first
 * argument to the composer, rebuilds three changed masks and passes all captured fields back by
 * position.
 */
package app.media.pager;

import androidx.media3.exoplayer.ExoPlayer;

import app.gesture.PagerUiState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import r0.CoroutineHolder;

// Recomposition lambda: calls MediaPagerPage again with the captured arguments

public final class ComposeInvokeLambda implements Function2 {

    public final PagerUiState uiState;
    public final Set selectedIds;
    public final List entries;
    public final int count;
    public final Map extras;
    public final boolean expanded;
    public final boolean visible;
    public final boolean enabled;
    public final float weight;
    public final int index;
    /**
     * badgeCount and limit are boxed Integer values, so either may hold null, and both are passed
     * to MediaPagerPage as they are.
     */
    public final Integer badgeCount;
    /**
     * The player is held by reference for as long as this lambda object is kept.
     */
    public final ExoPlayer player;
    public final Function1 onSelect;
    public final Integer limit;
    public final Function1 onDismiss;
    public final Function1 onChange;
    public final Function2 onAction;
    public final T0.r_2 style;
    public final CoroutineHolder theme;
    public final Function1 onRefresh;
    public final Function4 rowContent;
    /**
     * The three changed masks and forceFlags form the last four int arguments of MediaPagerPage;
     * all three masks pass through H0.t_2.s and forceFlags does not.
     */
    public final int changedFirst;
    public final int changedSecond;
    public final int changedThird;
    public final int forceFlags;

    /**
     * Each parameter is stored under the field of the same name, and invoke relies on this order
     * matching MediaPagerPage's parameters.
     */
    public ComposeInvokeLambda(PagerUiState uiState, Set selectedIds, List entries, int count, Map extras, boolean expanded, boolean visible, boolean enabled, float weight, int index, Integer badgeCount, ExoPlayer player, Function1 onSelect, Integer limit, Function1 onDismiss, Function1 onChange, Function2 onAction, T0.r_2 style, CoroutineHolder theme, Function1 onRefresh, Function4 rowContent, int changedFirst, int changedSecond, int changedThird, int forceFlags) {
        this.uiState = uiState;
        this.selectedIds = selectedIds;
        this.entries = entries;
        this.count = count;
        this.extras = extras;
        this.expanded = expanded;
        this.visible = visible;
        this.enabled = enabled;
        this.weight = weight;
        this.index = index;
        this.badgeCount = badgeCount;
        this.player = player;
        this.onSelect = onSelect;
        this.limit = limit;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onAction = onAction;
        this.style = style;
        this.theme = theme;
        this.onRefresh = onRefresh;
        this.rowContent = rowContent;
        this.changedFirst = changedFirst;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        H0.o_2 composer = (H0.o_2) p0;
        Integer i = (Integer) p1;
        // Only changedFirst gets its lowest bit set, so 2 becomes 3, while changedSecond 2 goes to
        // H0.t_2.s as 2.
        int changed1 = H0.t_2.s(changedFirst | 1);
        int changed2 = H0.t_2.s(changedSecond);
        int changed3 = H0.t_2.s(changedThird);
        MediaPagerKt.MediaPagerPage(uiState, selectedIds, entries, count, extras, expanded, visible, enabled, weight, index, badgeCount, player, onSelect, limit, onDismiss, onChange, onAction, style, theme, onRefresh, rowContent, composer, changed1, changed2, changed3, forceFlags);
        // Returns Unit.INSTANCE because Function2 must produce an Object.
        return Unit.INSTANCE;
    }
}
