/*
 * Restart lambda that re-runs CategoryComposablesKt.ReorderableCategoryList with the twenty-three
 * screen values captured at construction plus the Composer passed to invoke. A variant number,
 * given as the constructor's last argument, picks a switch branch, and the branches shown build
 * the same call. Each branch casts the first argument to Composer and unboxes and drops the
 * Integer. It then sets the lowest bit of the first flag word and runs all three flag words
 * through ComposeUtils.updateChangedFlags before calling.
 */
package app.ui.categories;

import app.collections.ChannelItems;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryScreenContent implements Function2 {
    /**
     * Branch selector: 0 takes the first case, and every other value, negatives included, takes
     * the default case.
     */
    public final int $variant;
    public final String $title;
    public final ChannelItems $items;
    public final ChannelItems $selectedItems;
    public final ChannelItems $collapsedIds;
    public final int $count;
    public final String $query;
    public final boolean $editing;
    public final boolean $imeVisible;
    public final boolean $searchActive;
    public final boolean $vibrate;
    public final boolean $dontAskAgain;
    public final String $label;
    public final Function1 $onItemClick;
    public final Function1 $onQueryChange;
    public final Function1 $onActiveChange;
    public final Function2 $onMove;
    public final Function1 $onToggle;
    public final Function2 $onRename;
    public final Function1 $onDelete;
    public final Function0 $onBack;
    public final Function0 $onConfirm;
    public final Function0 $onCancel;
    public final Function1 $onDontAskAgainChange;
    /**
     * Flag words replayed on every invoke. All three are processed by updateChangedFlags, but only
     * $$changed gets the extra low bit.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * The variant comes last in the parameter list though it is the first field, so a caller must
     * put it after the three flag words. Because all four are ints, a misplaced value still
     * compiles and lands in the wrong slot.
     */
    public CategoryScreenContent(final String $title, final ChannelItems $items, final ChannelItems $selectedItems, final ChannelItems $collapsedIds, final int $count, final String $query, final boolean $editing, final boolean $imeVisible, final boolean $searchActive, final boolean $vibrate, final boolean $dontAskAgain, final String $label, final Function1 $onItemClick, final Function1 $onQueryChange, final Function1 $onActiveChange, final Function2 $onMove, final Function1 $onToggle, final Function2 $onRename, final Function1 $onDelete, final Function0 $onBack, final Function0 $onConfirm, final Function0 $onCancel, final Function1 $onDontAskAgainChange, final int $$changed, final int $$changed1, final int $$changed2, final int $variant) {
        this.$variant = $variant;
        this.$title = $title;
        this.$items = $items;
        this.$selectedItems = $selectedItems;
        this.$collapsedIds = $collapsedIds;
        this.$count = $count;
        this.$query = $query;
        this.$editing = $editing;
        this.$imeVisible = $imeVisible;
        this.$searchActive = $searchActive;
        this.$vibrate = $vibrate;
        this.$dontAskAgain = $dontAskAgain;
        this.$label = $label;
        this.$onItemClick = $onItemClick;
        this.$onQueryChange = $onQueryChange;
        this.$onActiveChange = $onActiveChange;
        this.$onMove = $onMove;
        this.$onToggle = $onToggle;
        this.$onRename = $onRename;
        this.$onDelete = $onDelete;
        this.$onBack = $onBack;
        this.$onConfirm = $onConfirm;
        this.$onCancel = $onCancel;
        this.$onDontAskAgainChange = $onDontAskAgainChange;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        final int variant = this.$variant;
        final int changed2 = this.$$changed2;
        final int changed1 = this.$$changed1;
        final int changed = this.$$changed;
        // Both branches issue the same call, so any change to the arguments must be made in both
        // to keep every variant consistent.
        switch (variant) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Example: a stored changed of 0x10 becomes 0x11 here, while changed1 and changed2
                // get no added bit before updateChangedFlags.
                final int flags = ComposeUtils.updateChangedFlags(changed | 0x1);
                final int flags1 = ComposeUtils.updateChangedFlags(changed1);
                final int flags2 = ComposeUtils.updateChangedFlags(changed2);
                // Arguments follow field order, then the composer and the three processed flags.
                // Many share a type, so a reordering would compile yet pass values to the wrong
                // parameters.
                CategoryComposablesKt.ReorderableCategoryList(this.$title, this.$items, this.$selectedItems, this.$collapsedIds, this.$count, this.$query, this.$editing, this.$imeVisible, this.$searchActive, this.$vibrate, this.$dontAskAgain, this.$label, this.$onItemClick, this.$onQueryChange, this.$onActiveChange, this.$onMove, this.$onToggle, this.$onRename, this.$onDelete, this.$onBack, this.$onConfirm, this.$onCancel, this.$onDontAskAgainChange, composer, flags, flags1, flags2);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int flags = ComposeUtils.updateChangedFlags(changed | 0x1);
                final int flags1 = ComposeUtils.updateChangedFlags(changed1);
                final int flags2 = ComposeUtils.updateChangedFlags(changed2);
                // Same call as the 0 branch, built from the same locals and flags.
                CategoryComposablesKt.ReorderableCategoryList(this.$title, this.$items, this.$selectedItems, this.$collapsedIds, this.$count, this.$query, this.$editing, this.$imeVisible, this.$searchActive, this.$vibrate, this.$dontAskAgain, this.$label, this.$onItemClick, this.$onQueryChange, this.$onActiveChange, this.$onMove, this.$onToggle, this.$onRename, this.$onDelete, this.$onBack, this.$onConfirm, this.$onCancel, this.$onDontAskAgainChange, composer, flags, flags1, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
