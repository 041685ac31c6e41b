/*
 * Writes to one MutableState, with the write chosen by kind. Kinds 0 and 3 set it to true, and
 * kind 1 flips its boolean value. Every other kind, including 2, 4 and any unlisted number, sets
 * it to null.
 */
package ui;

import app.functional.Modifier2;
import app.swipe2.IconSize;
import styles.DefaultModifiers;
import runtime.snapshot.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                float spacing = DefaultSpacing.value;
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                float size = IconSize.value;
                // Kind 1 needs the state to hold a non-null Boolean, because null makes the
                // unboxing throw. A true value becomes false and a false value becomes true.
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            case 2: {
                float size = IconSize.value;
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                Modifier2 modifier = DefaultModifiers.base;
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 4:
                state.setValue(null);
                return Unit.INSTANCE;
            // Any kind above 4 or below 0 lands here and clears the state, so 7 or -1 both set
            // null.
            default:
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
