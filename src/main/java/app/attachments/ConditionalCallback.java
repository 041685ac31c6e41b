/*
 * Zero-argument callback that, when enabled, calls dispatch(0) on the listener and then runs the
 * wrapped action.
 */
package app.attachments;

import actions.ActionDispatcher;

import actions.ActionDispatcherImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    /**
     * Picks a switch branch in invoke; both branches do the same work, so every value behaves
     * alike.
     */
    public final int classId;
    public final Function0 action;
    public final boolean enabled;
    /**
     * Must be an ActionDispatcherImpl at run time, since invoke casts it whenever enabled is true.
     */
    public final ActionDispatcher listener;

    public ConditionalCallback(boolean bl, ActionDispatcher ActionDispatcher, Function0 function0, int n) {
        this.classId = n;
        this.enabled = bl;
        this.listener = ActionDispatcher;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            default: {
                Function0 function0 = this.action;
                ActionDispatcher ActionDispatcher = this.listener;
                boolean bl = this.enabled;
                // Dispatch comes before the action; with enabled false only the action runs.
                if (bl) {
                    ((ActionDispatcherImpl)ActionDispatcher).dispatch(0);
                }
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 0:
        }
        Function0 function02 = this.action;
        ActionDispatcher ActionDispatcher2 = this.listener;
        boolean bl2 = this.enabled;
        if (bl2) {
            ((ActionDispatcherImpl)ActionDispatcher2).dispatch(0);
        }
        function02.invoke();
        return Unit.INSTANCE;
    }
}
