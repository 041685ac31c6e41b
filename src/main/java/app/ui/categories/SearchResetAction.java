/*
 * Action that handles one level per call. An expanded search is cleared and collapsed first.
 * Otherwise a non-null title triggers the cancel callback with null. Otherwise, when the
 * don't-ask-again flag is set, the reset callback runs, followed by the active-change callback
 * with false. When none of these holds, the call changes nothing and returns Unit.
 */
package app.ui.categories;

import runtime.snapshot.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchResetAction implements Function0 {
    public final String $title;
    public final Function1 $onCancel;
    public final boolean $dontAskAgain;
    public final Function0 $onReset;
    public final Function1 $onActiveChange;
    public final MutableState $searchExpanded;
    public final MutableState $textState;

    public SearchResetAction(final String $title, final Function1 $onCancel, final boolean $dontAskAgain, final Function0 $onReset, final Function1 $onActiveChange, final MutableState $searchExpanded, final MutableState $textState) {
        this.$title = $title;
        this.$onCancel = $onCancel;
        this.$dontAskAgain = $dontAskAgain;
        this.$onReset = $onReset;
        this.$onActiveChange = $onActiveChange;
        this.$searchExpanded = $searchExpanded;
        this.$textState = $textState;
    }
    
    @Override
    public final Object invoke() {
        final MutableState searchExpanded = this.$searchExpanded;
        if (CategoryComposablesKt.readBoolean(searchExpanded)) {
            // The text is set to the empty string before the collapse, and no callback runs in
            // this branch.
            this.$textState.setValue("");
            searchExpanded.setValue(false);
        }
        else if (this.$title != null) {
            this.$onCancel.invoke(null);
        }
        else if (this.$dontAskAgain) {
            // The reset runs before the active state is switched off.
            this.$onReset.invoke();
            this.$onActiveChange.invoke(false);
        }
        return Unit.INSTANCE;
    }
}
