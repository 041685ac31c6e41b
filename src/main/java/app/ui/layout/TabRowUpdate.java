/*
 * Deferred call that redraws a tab row. It captures every argument of one
 * ChannelUiHelpers.showTabItem call and replays that call with the given composer. The captured
 * fields stay fixed, so each replay starts from the same values.
 */
package app.ui.layout;

import app.ui.ChannelUiHelpers;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.graphics.Shape;

import app.playback.AnimationSpec;

import app.media.ButtonColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowUpdate implements Function2 {
    public final long containerColor;
    public final long contentColor;
    public final Shape startPadding;
    public final Shape endPadding;
    public final ButtonColors indicator;
    public final AnimationSpec divider;
    public final boolean scrollable;
    public final int selectedTab;
    public final Function2 content;
    public final int changed;
    public final int defaultBits;

    public TabRowUpdate(long containerColor, long contentColor, Shape startPadding, Shape endPadding, ButtonColors indicator, AnimationSpec divider, boolean scrollable, int selectedTab, Function2 content, int changed, int defaultBits) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.indicator = indicator;
        this.divider = divider;
        this.scrollable = scrollable;
        this.selectedTab = selectedTab;
        this.content = content;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        Composer c = (Composer) composer;
        ((Integer) o1).intValue();
        // The second argument must be an Integer or the cast above throws; its value is otherwise
        // ignored. Bit 0 is forced on before conversion, so changed = 4 becomes
        // updateChangedFlags(5), while defaultBits passes through untouched.
        int newChanged = ComposeUtils.updateChangedFlags(changed | 1);
        ChannelUiHelpers.showTabItem(containerColor, contentColor, startPadding, endPadding, indicator, divider, scrollable, selectedTab, content, c, newChanged, defaultBits);
        return Unit.INSTANCE;
    }
}
