/*
 * Restart lambda that re-runs CategoryComposablesKt.ExpandedCategories with the captured view
 * model, three flags, the visible items and their size, a title and three callbacks. invoke takes
 * the Composer from its first argument and unboxes and drops the Integer. It replays the stored
 * flag words: the first with its lowest bit set and passed through
 * ComposeUtils.updateChangedFlags, the second unchanged.
 */
package app.ui.categories;

import app.collections.ChannelItems;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExpandedCategoriesContent implements Function2 {
    public final ExpandedCategoriesViewModel $viewModel;
    public final boolean $editing;
    public final boolean $loading;
    public final boolean $vibrate;
    public final ChannelItems $visibleItems;
    /**
     * Passed separately from $visibleItems; nothing in this class ties it to their actual size.
     */
    public final int $visibleSize;
    public final String $title;
    public final Function1 $onExpand;
    public final Function0 $onCancel;
    public final Function1 $onItemClick;
    public final int $$changed;
    public final int $$changed1;

    public ExpandedCategoriesContent(final ExpandedCategoriesViewModel $viewModel, final boolean $editing, final boolean $loading, final boolean $vibrate, final ChannelItems $visibleItems, final int $visibleSize, final String $title, final Function1 $onExpand, final Function0 $onCancel, final Function1 $onItemClick, final int $$changed, final int $$changed1) {
        this.$viewModel = $viewModel;
        this.$editing = $editing;
        this.$loading = $loading;
        this.$vibrate = $vibrate;
        this.$visibleItems = $visibleItems;
        this.$visibleSize = $visibleSize;
        this.$title = $title;
        this.$onExpand = $onExpand;
        this.$onCancel = $onCancel;
        this.$onItemClick = $onItemClick;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        // The parameter is reassigned to its cast, so a non-Composer argument throws
        // ClassCastException before ExpandedCategories is called.
        o = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a stored $$changed of 0x2 becomes 0x3 before updateChangedFlags, and $$changed1
        // is forwarded as stored.
        CategoryComposablesKt.ExpandedCategories(this.$viewModel, this.$editing, this.$loading, this.$vibrate, this.$visibleItems, this.$visibleSize, this.$title, this.$onExpand, this.$onCancel, this.$onItemClick, (Composer)o, ComposeUtils.updateChangedFlags(this.$$changed | 0x1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
