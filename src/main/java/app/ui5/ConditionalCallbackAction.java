/*
 * Collects Boolean emissions from a flow and runs a stored no-argument action depending on the
 * emitted flag and on kind.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConditionalCallbackAction implements FlowCollector {

    public final int kind;
    public final Function0 action;

    public ConditionalCallbackAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    // kind decides whether the emitted flag and a missing action gate the call
    public Object runCallback(boolean shouldExecute, Continuation onComplete) {
        // Kind 0 always invokes, ignoring the flag and throwing on a null action. Kind 1 needs a
        // true flag and a non-null action, and kind 2 needs only a non-null action. Any other kind
        // needs only a true flag; for example, kind 3 with false does nothing.
        switch (kind) {
            case 0:
                action.invoke();
                break;
            case 1:
                if (shouldExecute && action != null) action.invoke();
                break;
            case 2:
                if (action != null) action.invoke();
                break;
            default:
                if (shouldExecute) action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Every branch unboxes value as a Boolean, so a null or non-Boolean emission throws before
        // runCallback runs.
        return switch (kind) {
            case 0 -> runCallback((Boolean) value, continuation);
            case 1 -> runCallback((Boolean) value, continuation);
            case 2 -> runCallback((Boolean) value, continuation);
            default -> runCallback((Boolean) value, continuation);
        };
    }
}
