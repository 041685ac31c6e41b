/*
 * Flow collector that answers a NoOpState emission by calling the stored callback with false and
 * returning Unit. Any other value ends in UnmatchedBranchException.
 */
package app.ui.categories;

import app.coroutine.context.Continuation;
import app.coroutines4.FlowCollector;
import app.results.UnmatchedBranchException;
import app.ui5.NoOpState;
import app.ui5.StateBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentDismissHandler implements FlowCollector {
    public final Function1 $onResult;

    public ConsentDismissHandler(final Function1 function1, final boolean b) {
        this.$onResult = function1;
    }
    
    /**
     * A null value fails the instanceof test and reaches the throw, while a value that is not a
     * StateBase fails the cast with ClassCastException first.
     */
    @Override
    public final Object emit(Object o, final Continuation continuation) {
        // Only the no-op state is expected here; it reports a dismissal.
        if (!(!((StateBase)o instanceof NoOpState))) {
            o = false;
            this.$onResult.invoke(o);
            return Unit.INSTANCE;
        }
        throw new UnmatchedBranchException(0);
    }
}
