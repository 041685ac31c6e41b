/*
 * Restart lambda with two constructors that fix its variant. The constructor taking two
 * ChannelItems sets 0 and re-runs CategoryComposablesKt.CategoryHeader. The one taking a String
 * detail and an ItemList sets 1 and re-runs LibraryComposablesKt.librarySection. $detail and
 * $options are shared fields whose runtime type depends on the variant, and invoke casts them back
 * accordingly. Both paths set the lowest bit of the first flag word, pass it through
 * ComposeUtils.updateChangedFlags, and forward the second as stored.
 */
package app.ui.categories;

import app.collections.ChannelItems;
import app.collections.ItemList;
import app.functional.Modifier;
import app.library.ui.LibraryComposablesKt;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableCategoryLambda implements Function2 {
    public final int $variant;
    public final Modifier $modifier;
    public final String $title;
    /**
     * Holds ChannelItems for variant 0 and a String for variant 1.
     */
    public final Object $detail;
    /**
     * Declared as ChannelItems, but holds an ItemList for variant 1, which the default branch
     * casts back.
     */
    public final ChannelItems $options;
    public final int $count;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$changed1;

    public SwitchableCategoryLambda(final Modifier $modifier, final String $title, final ChannelItems $detail, final ChannelItems $options, final int $count, final Function0 $onClick, final int $$changed, final int $$changed1) {
        this.$variant = 0;
        this.$modifier = $modifier;
        this.$title = $title;
        this.$detail = $detail;
        this.$options = $options;
        this.$count = $count;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    /**
     * Takes count before options, the reverse of the first constructor; the distinct detail and
     * options types keep the overloads apart.
     */
    public SwitchableCategoryLambda(final Modifier $modifier, final String $title, final String $detail, final int $count, final ItemList $options, final Function0 $onClick, final int $$changed, final int $$changed1) {
        this.$variant = 1;
        this.$modifier = $modifier;
        this.$title = $title;
        this.$detail = $detail;
        this.$count = $count;
        this.$options = $options;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        final int variant = this.$variant;
        final int changed = this.$$changed;
        final Object detail = this.$detail;
        // Variant 0 draws a category header, the other one a library section.
        switch (variant) {
            case 0: {
                // This cast holds only because the variant-0 constructor stored ChannelItems in
                // $detail.
                final ChannelItems items = (ChannelItems)detail;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int flags = ComposeUtils.updateChangedFlags(changed | 0x1);
                CategoryComposablesKt.CategoryHeader(this.$modifier, this.$title, items, this.$options, this.$count, this.$onClick, composer, flags, this.$$changed1);
                return Unit.INSTANCE;
            }
            default: {
                final String subtitle = (String)detail;
                // Relies on variant 1 having stored an ItemList in $options.
                final ItemList options = (ItemList)this.$options;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int flags = ComposeUtils.updateChangedFlags(changed | 0x1);
                // Example: a $$changed of 0x2 goes out as updateChangedFlags(0x3), and $$changed1
                // is forwarded as stored.
                LibraryComposablesKt.librarySection(this.$modifier, this.$title, subtitle, this.$count, options, this.$onClick, composer, flags, this.$$changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
