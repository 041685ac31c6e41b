/*
 * Holds the arguments of one MenuItemRow.MenuItem call and makes that call again on each invoke,
 * with the Composer taken from p1. Eight fields feed the item in order. style becomes the changed
 * flag and textColor the trailing int.
 */
package chat.ui;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition call wrapper.
 */
public final class RecomposeCallWrapper implements Function2 {
    public final Modifier2 handler;
    public final boolean items;
    public final int label;
    public final int key;
    /**
     * job and channel are the longs passed fifth and seventh, where the locals name them
     * backgroundColor and iconColor.
     */
    public final long job;
    public final float action;
    public final long channel;
    public final Function0 iconColor;
    public final int style;
    public final int textColor;

    public RecomposeCallWrapper(Modifier2 handler, boolean items, int label, int key, long job, float action,
                                long channel, Function0 iconColor, int style, int textColor) {
        this.handler = handler;
        this.items = items;
        this.label = label;
        this.key = key;
        this.job = job;
        this.action = action;
        this.channel = channel;
        this.iconColor = iconColor;
        this.style = style;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Modifier2 modifier = handler;
        boolean enabled = items;
        int icon = label;
        int contentDescription = key;
        long backgroundColor = job;
        float iconSize = action;
        long iconColor = channel;
        Function0 onClick = this.iconColor;
        // p2 must be a non-null Integer; it is unboxed and its value ignored.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Bit 0 is forced on: for example, style 2 becomes 3 before updateChangedFlags. textColor
        // is passed through untouched as the last argument.
        int $changed = ComposeUtils.updateChangedFlags(style | 1);


        MenuItemRow.MenuItem(modifier, enabled, icon, contentDescription, backgroundColor, iconSize, iconColor, onClick, composer, $changed, textColor);

        return Unit.INSTANCE;
    }
}
