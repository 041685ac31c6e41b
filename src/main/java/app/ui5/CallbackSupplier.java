/*
 * Wraps a one-argument callback and its stored value as a no-argument function that applies the
 * callback to the value.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackSupplier implements Function0 {
    public final int kind;
    public final Function1 action;
    public final Object value;

    public CallbackSupplier(int kind, Object value, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // Kind 0 skips a null action. Any other kind calls it directly, so a null action there
        // throws NullPointerException. Both paths return Unit.
        switch (this.kind) {
            case 0:
                if (this.action != null) {
                    this.action.invoke(this.value);
                }
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
