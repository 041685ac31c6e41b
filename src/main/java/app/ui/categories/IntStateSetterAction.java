/*
 * Callback that stores its int argument in the captured NodeState through the IntSetter interface;
 * both variant branches perform the same write.
 */
package app.ui.categories;

import runtime.snapshot.IntSetter;
import runtime.snapshot.NodeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetterAction implements Function1 {
    public final int $variant;
    public final NodeState $indexState;

    public IntStateSetterAction(final NodeState $indexState, final int $variant) {
        this.$variant = $variant;
        this.$indexState = $indexState;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int variant = this.$variant;
        final NodeState indexState = this.$indexState;
        // Casts to Integer and unboxes, so a null argument throws NullPointerException. The state
        // must also implement IntSetter, or the cast in either branch fails.
        final int value = (int)o;
        switch (variant) {
            case 0: {
                ((IntSetter)indexState).setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                ((IntSetter)indexState).setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
