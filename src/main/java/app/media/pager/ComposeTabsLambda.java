/*
 * Captures the arguments of the MediaPager overload that takes tab lists, widths and tab
 * callbacks, so the composer can replay the call with the same values. invoke casts its first
 * argument to the composer, rebuilds three changed masks and hands every field back in declaration
 * order.
 */
package app.media.pager;

import androidx.media3.exoplayer.ExoPlayer;

import app.ui.lazy2.AppDefaults;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import r0.CoroutineHolder;

// Recomposition lambda: calls MediaPager again with the captured arguments

public final class ComposeTabsLambda implements Function2 {

    public final AppDefaults pageState;
    public final List tabs;
    public final Map extras;
    public final ExoPlayer player;
    /**
     * theme is passed on to MediaPager as is; this class reads none of its state.
     */
    public final CoroutineHolder theme;
    public final boolean isEnabled;
    public final int selectedIndex;
    /**
     * minWidth and maxWidth are Integer rather than int, so either may be null, and each is passed
     * through unchanged.
     */
    public final Integer minWidth;
    public final Integer maxWidth;
    public final float alpha;
    public final boolean isLoading;
    public final boolean showBadge;
    public final boolean isSelected;
    public final boolean isCompact;
    public final Function1 onTabSelected;
    public final Function1 onLongPress;
    public final Function2 onScroll;
    public final Function1 onClose;
    public final Set visibleIds;
    public final Function1 onRetry;
    public final Function4 content;
    /**
     * Together with forceFlags these become the last four int arguments of MediaPager; forceFlags
     * skips H0.t_2.s.
     */
    public final int changedFirst;
    public final int changedSecond;
    public final int changedThird;
    public final int forceFlags;

    /**
     * The parameter order mirrors the MediaPager call in invoke; reordering one side without the
     * other would hand values to the wrong parameters, or fail to compile where the types differ.
     */
    public ComposeTabsLambda(AppDefaults pageState, List tabs, Map extras, ExoPlayer player, CoroutineHolder theme, boolean isEnabled, int selectedIndex, Integer minWidth, Integer maxWidth, float alpha, boolean isLoading, boolean showBadge, boolean isSelected, boolean isCompact, Function1 onTabSelected, Function1 onLongPress, Function2 onScroll, Function1 onClose, Set visibleIds, Function1 onRetry, Function4 content, int changedFirst, int changedSecond, int changedThird, int forceFlags) {
        this.pageState = pageState;
        this.tabs = tabs;
        this.extras = extras;
        this.player = player;
        this.theme = theme;
        this.isEnabled = isEnabled;
        this.selectedIndex = selectedIndex;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.alpha = alpha;
        this.isLoading = isLoading;
        this.showBadge = showBadge;
        this.isSelected = isSelected;
        this.isCompact = isCompact;
        this.onTabSelected = onTabSelected;
        this.onLongPress = onLongPress;
        this.onScroll = onScroll;
        this.onClose = onClose;
        this.visibleIds = visibleIds;
        this.onRetry = onRetry;
        this.content = content;
        this.changedFirst = changedFirst;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        H0.o_2 composer = (H0.o_2) p0;
        Integer i = (Integer) p1;
        // changedFirst has its lowest bit forced on, so 8 becomes 9 and 9 stays 9; the other two
        // masks go through H0.t_2.s without that bit.
        int changed1 = H0.t_2.s(changedFirst | 1);
        int changed2 = H0.t_2.s(changedSecond);
        int changed3 = H0.t_2.s(changedThird);
        MediaPagerKt.MediaPager(pageState, tabs, extras, player, theme, isEnabled, selectedIndex, minWidth, maxWidth, alpha, isLoading, showBadge, isSelected, isCompact, onTabSelected, onLongPress, onScroll, onClose, visibleIds, onRetry, content, composer, changed1, changed2, changed3, forceFlags);
        // Function2 needs an Object result, so Unit.INSTANCE is returned after the call.
        return Unit.INSTANCE;
    }
}
