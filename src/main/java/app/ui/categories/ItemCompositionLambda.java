/*
 * Restart lambda that re-runs CategoryTabsKt.CategoryTabRow with captured arguments: a modifier,
 * an enabled flag, three float sizes, an item count, a click callback, and indicator and divider
 * content. invoke takes the Composer from its first argument and replays the two stored flag
 * words. It sets the lowest bit of the first and passes it through
 * ComposeUtils.updateChangedFlags.
 */
package app.ui.categories;

import app.functional.Modifier;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemCompositionLambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    /**
     * The three floats go out in the order padding, stroke width, spacing; since they share a
     * type, a swap would compile without complaint.
     */
    public final float $padding;
    public final float $strokeWidth;
    public final float $spacing;
    public final int $count;
    public final Function1 $onItemClick;
    public final Function2 $indicator;
    public final Function2 $divider;
    public final int $$changed;
    public final int $$changed1;

    public ItemCompositionLambda(final Modifier $modifier, final boolean $enabled, final float $padding, final float $strokeWidth, final float $spacing, final int $count, final Function1 $onItemClick, final Function2 $indicator, final Function2 $divider, final int $$changed, final int $$changed1) {
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$padding = $padding;
        this.$strokeWidth = $strokeWidth;
        this.$spacing = $spacing;
        this.$count = $count;
        this.$onItemClick = $onItemClick;
        this.$indicator = $indicator;
        this.$divider = $divider;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        o = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a $$changed of 0x4 becomes 0x5 before processing, and $$changed1 is forwarded
        // as stored.
        CategoryTabsKt.CategoryTabRow(this.$modifier, this.$enabled, this.$padding, this.$strokeWidth, this.$spacing, this.$count, this.$onItemClick, this.$indicator, this.$divider, (Composer)o, ComposeUtils.updateChangedFlags(this.$$changed | 0x1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
