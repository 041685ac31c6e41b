/*
 * A zero-argument callback that calls a captured Function1 with null and returns Unit. kind is
 * stored and switched on, but every branch, including any unlisted value, makes the same call.
 */
package app.ui.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Null-arg invoker with dispatch.
 */
public final class SwitchNullLambda implements Function0 {
    public final int kind;
    public final Function1 action;

    public SwitchNullLambda(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    public final void dispatch() {
        switch (kind) {
            case 0: {
                Function1 onNext = action;

                // null is the only argument ever passed, so the callee has to accept it.
                onNext.invoke(null);
                return;
            }

            case 1: {
                Function1 onNext = action;

                onNext.invoke(null);
                return;
            }

            default: {
                Function1 callback = action;

                callback.invoke(null);
                return;
            }
        }
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: { dispatch(); return Unit.INSTANCE; }
            case 1: { dispatch(); return Unit.INSTANCE; }
            default: { dispatch(); return Unit.INSTANCE; }
        }
    }
}
