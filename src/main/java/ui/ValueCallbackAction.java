/*
 * Passes the Notification2 held in a state to a callback, and does nothing when the state is
 * empty. Kinds 0, 1 and 2 run the same code and call the callback directly. Any other kind also
 * tolerates a null callback.
 */
package ui;

import app.model2.Notification2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    /**
     * Stored as a read-only State even though the constructor takes a MutableState. invoke only
     * reads it.
     */
    public final State state;

    public ValueCallbackAction(Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Notification2 value = (Notification2) state.getValue();
                // A null value skips the call. In this branch the callback itself is not checked,
                // so a null callback with a present value throws.
                if (value != null) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Notification2 value = (Notification2) state.getValue();
                if (value != null) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Notification2 value = (Notification2) state.getValue();
                if (value != null) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            default:
                // Only the default branch checks callback. With a null callback, kind 3 returns
                // Unit quietly, while kind 0 with an item present would throw.
                if (callback != null) {
                    Notification2 value = (Notification2) state.getValue();
                    if (value != null) {
                        callback.invoke(value);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
