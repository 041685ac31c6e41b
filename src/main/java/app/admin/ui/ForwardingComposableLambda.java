/*
 * Stores every argument of one clickable label row and, when invoked with a composer, calls
 * ClickableLabelRow again with the same values, so the row can be redrawn later from this object
 * alone.
 */
package app.admin.ui;

import app.functional.Modifier2;
import graphics.Shape;

import app.ui.screens2.ScreenComposables;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposableLambda implements Function2 {
    public final Modifier2 modifier;
    public final int index;
    public final int count;
    public final long color;
    public final Shape shape;
    public final Function0 $onClick;
    public final int changed;
    public final int defaults;

    public ForwardingComposableLambda(Modifier2 modifier, int index, int count, long color, Shape shape, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.index = index;
        this.count = count;
        this.color = color;
        this.shape = shape;
        this.$onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        // Only the stored changed mask is used, with bit 1 set before conversion; defaults is
        // passed as stored.
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        ScreenComposables.ClickableLabelRow(this.modifier, this.index, this.count, this.color, this.shape, this.$onClick, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
