/*
 * Restart lambda that re-runs CategoryComposablesKt.AddCategoryItem with a captured query, two
 * booleans and three callbacks, plus the Composer given to invoke. It holds a single change-flag
 * word, which gets its lowest bit set and goes through ComposeUtils.updateChangedFlags.
 */
package app.ui.categories;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarContent implements Function2 {
    public final String $query;
    public final boolean $enabled;
    public final Function1 $onQueryChange;
    public final boolean $active;
    public final Function1 $onActiveChange;
    public final Function1 $onSearch;
    public final int $$changed;

    public SearchBarContent(final String $query, final boolean $enabled, final Function1 $onQueryChange, final boolean $active, final Function1 $onActiveChange, final Function1 $onSearch, final int $$changed) {
        this.$query = $query;
        this.$enabled = $enabled;
        this.$onQueryChange = $onQueryChange;
        this.$active = $active;
        this.$onActiveChange = $onActiveChange;
        this.$onSearch = $onSearch;
        this.$$changed = $$changed;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        o = (Composer)o;
        ((Integer)o2).intValue();
        // Booleans and callbacks are interleaved in the call as in the constructor. A stored
        // $$changed of 0 is sent as updateChangedFlags(0x1).
        CategoryComposablesKt.AddCategoryItem(this.$query, this.$enabled, this.$onQueryChange, this.$active, this.$onActiveChange, this.$onSearch, (Composer)o, ComposeUtils.updateChangedFlags(this.$$changed | 0x1));
        return Unit.INSTANCE;
    }
}
