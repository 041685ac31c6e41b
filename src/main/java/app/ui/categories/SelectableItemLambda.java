/*
 * Restart lambda that re-runs CategoryTabsKt.CategoryTabs with eleven captured values and the
 * Composer given to invoke. A variant number, passed last to the constructor, selects one of three
 * switch branches, and all three build the same call. Each branch unboxes and drops the Integer
 * and sets the lowest bit of the first flag word. It runs the first two words through
 * ComposeUtils.updateChangedFlags and forwards the third unchanged.
 */
package app.ui.categories;

import app.collections.ChannelItems;
import app.functional.Modifier;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableItemLambda implements Function2 {
    /**
     * Branch selector: 0 and 1 have their own cases, and every other value takes the default.
     */
    public final int $variant;
    public final Modifier $modifier;
    public final boolean $allSelected;
    public final String $currentLabel;
    public final ChannelItems $items;
    public final String $subtitle;
    public final ChannelItems $selectedItems;
    /**
     * Boxed, so it may be null, and it is handed to CategoryTabs as is.
     */
    public final Integer $hiddenCount;
    public final Function0 $onClick;
    public final Function0 $onItemClick;
    public final Function0 $onDontAskAgain;
    public final Function1 $onQueryChange;
    public final int $$changed;
    public final int $$changed1;
    /**
     * Flag words replayed on each invoke; $$changed2 skips updateChangedFlags in every branch.
     */
    public final int $$changed2;

    /**
     * The variant comes after the three flag words, unlike its field position. With four trailing
     * ints, a misplaced argument still compiles.
     */
    public SelectableItemLambda(final Modifier $modifier, final boolean $allSelected, final String $currentLabel, final ChannelItems $items, final String $subtitle, final ChannelItems $selectedItems, final Integer $hiddenCount, final Function0 $onClick, final Function0 $onItemClick, final Function0 $onDontAskAgain, final Function1 $onQueryChange, final int $$changed, final int $$changed1, final int $$changed2, final int $variant) {
        this.$variant = $variant;
        this.$modifier = $modifier;
        this.$allSelected = $allSelected;
        this.$currentLabel = $currentLabel;
        this.$items = $items;
        this.$subtitle = $subtitle;
        this.$selectedItems = $selectedItems;
        this.$hiddenCount = $hiddenCount;
        this.$onClick = $onClick;
        this.$onItemClick = $onItemClick;
        this.$onDontAskAgain = $onDontAskAgain;
        this.$onQueryChange = $onQueryChange;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        final int variant = this.$variant;
        final int changed1 = this.$$changed1;
        final int changed = this.$$changed;
        // Each branch issues the same call, so any edit to the arguments has to be repeated in all
        // three to keep the variants alike.
        switch (variant) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Example: a changed of 0x8 goes out as updateChangedFlags(0x9), changed1 goes
                // through updateChangedFlags alone, and $$changed2 is untouched.
                CategoryTabsKt.CategoryTabs(this.$modifier, this.$allSelected, this.$currentLabel, this.$items, this.$subtitle, this.$selectedItems, this.$hiddenCount, this.$onClick, this.$onItemClick, this.$onDontAskAgain, this.$onQueryChange, composer, ComposeUtils.updateChangedFlags(changed | 0x1), ComposeUtils.updateChangedFlags(changed1), this.$$changed2);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                CategoryTabsKt.CategoryTabs(this.$modifier, this.$allSelected, this.$currentLabel, this.$items, this.$subtitle, this.$selectedItems, this.$hiddenCount, this.$onClick, this.$onItemClick, this.$onDontAskAgain, this.$onQueryChange, composer, ComposeUtils.updateChangedFlags(changed | 0x1), ComposeUtils.updateChangedFlags(changed1), this.$$changed2);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                CategoryTabsKt.CategoryTabs(this.$modifier, this.$allSelected, this.$currentLabel, this.$items, this.$subtitle, this.$selectedItems, this.$hiddenCount, this.$onClick, this.$onItemClick, this.$onDontAskAgain, this.$onQueryChange, composer, ComposeUtils.updateChangedFlags(changed | 0x1), ComposeUtils.updateChangedFlags(changed1), this.$$changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
