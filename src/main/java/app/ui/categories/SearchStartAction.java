/*
 * Action that always calls the clear callback with null first. When $expanded is true, it then
 * launches an AppDefaults job in the captured scope with the input state and done callback;
 * otherwise it reports the active state as true.
 */
package app.ui.categories;

import app.input.InputState;
import app.jobs.CoroutineScope;
import app.ui.ChannelUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchStartAction implements Function0 {
    public final Function1 $onClear;
    public final boolean $expanded;
    public final CoroutineScope $scope;
    public final Function1 $onActiveChange;
    public final InputState $inputState;
    public final Function0 $onDone;

    public SearchStartAction(final Function1 $onClear, final boolean $expanded, final CoroutineScope $scope, final Function1 $onActiveChange, final InputState $inputState, final Function0 $onDone) {
        this.$onClear = $onClear;
        this.$expanded = $expanded;
        this.$scope = $scope;
        this.$onActiveChange = $onActiveChange;
        this.$inputState = $inputState;
        this.$onDone = $onDone;
    }
    
    @Override
    public final Object invoke() {
        // Runs in both branches, before either the launch or the state change.
        this.$onClear.invoke(null);
        if (this.$expanded) {
            ChannelUiHelpers.launchWithDefaults$default(this.$scope, null, null, new AppDefaults(this.$inputState, this.$onDone, null), 3);
        }
        else {
            // Reached only when $expanded is false; no coroutine is started on this path.
            this.$onActiveChange.invoke(true);
        }
        return Unit.INSTANCE;
    }
}
