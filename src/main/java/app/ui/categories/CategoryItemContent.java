/*
 * Restart lambda that re-runs CategoryComposablesKt.CategoryItem with the eighteen values captured
 * at construction and the Composer the runtime passes to invoke. The Integer second argument is
 * unboxed and dropped, and the stored change-flag words are replayed instead. Only the first word
 * gets its lowest bit set. The first two words go through ComposeUtils.updateChangedFlags, and the
 * third is forwarded as stored.
 */
package app.ui.categories;

import app.functional.Modifier;
import app.model2.CategoryItem;
import app.reorderable.ItemOptions;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryItemContent implements Function2 {
    public final Modifier $modifier;
    public final CategoryItem $item;
    public final String $title;
    public final boolean $selected;
    public final boolean $expanded;
    public final boolean $editable;
    public final boolean $highlighted;
    public final String $subtitle;
    public final Integer $count;
    public final List $children;
    public final String $label;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function1 $onCheckedChange;
    public final Function0 $onDismiss;
    public final Function1 $onValueChange;
    public final Function1 $onMove;
    public final ItemOptions $options;
    /**
     * Change-flag words from the call that built this lambda. They are never recomputed, so each
     * invoke replays the same values.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Each argument is stored unchanged, and invoke hands the fields to CategoryItem in exactly
     * this order. Adding a parameter means updating the constructor, the fields and the call
     * together.
     */
    public CategoryItemContent(final Modifier $modifier, final CategoryItem $item, final String $title, final boolean $selected, final boolean $expanded, final boolean $editable, final boolean $highlighted, final String $subtitle, final Integer $count, final List $children, final String $label, final Function0 $onClick, final Function0 $onLongClick, final Function1 $onCheckedChange, final Function0 $onDismiss, final Function1 $onValueChange, final Function1 $onMove, final ItemOptions $options, final int $$changed, final int $$changed1, final int $$changed2) {
        this.$modifier = $modifier;
        this.$item = $item;
        this.$title = $title;
        this.$selected = $selected;
        this.$expanded = $expanded;
        this.$editable = $editable;
        this.$highlighted = $highlighted;
        this.$subtitle = $subtitle;
        this.$count = $count;
        this.$children = $children;
        this.$label = $label;
        this.$onClick = $onClick;
        this.$onLongClick = $onLongClick;
        this.$onCheckedChange = $onCheckedChange;
        this.$onDismiss = $onDismiss;
        this.$onValueChange = $onValueChange;
        this.$onMove = $onMove;
        this.$options = $options;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The Integer argument was only unboxed: a non-Integer fails with ClassCastException and
        // null with NullPointerException. For example, a stored first word of 0x6 becomes 0x7
        // before updateChangedFlags, while $$changed2 bypasses updateChangedFlags altogether.
        CategoryComposablesKt.CategoryItem(this.$modifier, this.$item, this.$title, this.$selected, this.$expanded, this.$editable, this.$highlighted, this.$subtitle, this.$count, this.$children, this.$label, this.$onClick, this.$onLongClick, this.$onCheckedChange, this.$onDismiss, this.$onValueChange, this.$onMove, this.$options, composer, ComposeUtils.updateChangedFlags(this.$$changed | 0x1), ComposeUtils.updateChangedFlags(this.$$changed1), this.$$changed2);
        return Unit.INSTANCE;
    }
}
