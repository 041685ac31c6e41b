/*
 * Picks one of two numeric state values and returns it as a boxed Float, choosing by a boolean
 * read from a mutable state through MessageUtils.readBoolean.
 */
package app.channels.ui;

import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import kotlin.jvm.functions.Function0;

import app.messages.MessageUtils;

public final class FloatSelector implements Function0 {
    public final int classId;
    /**
     * Selector state: a true reading picks $valueA, a false one picks $valueB.
     */
    public final MutableState $state;
    public final State $valueA;
    public final State $valueB;

    public FloatSelector(MutableState mutableState, State state, State state2, int classId) {
        this.classId = classId;
        this.$state = mutableState;
        this.$valueA = state;
        this.$valueB = state2;
    }

    @Override
    public final Object invoke() {
        // Both branches behave the same. Each value must hold a Number or the cast throws
        // ClassCastException; for example, with the selector true and $valueA holding the Integer
        // 12, the result is 12.0f.
        switch (this.classId) {
            case 0:
                if (MessageUtils.readBoolean(this.$state)) {
                    return Float.valueOf(((Number) this.$valueA.getValue()).floatValue());
                }
                return Float.valueOf(((Number) this.$valueB.getValue()).floatValue());
            default:
                if (MessageUtils.readBoolean(this.$state)) {
                    return Float.valueOf(((Number) this.$valueA.getValue()).floatValue());
                }
                return Float.valueOf(((Number) this.$valueB.getValue()).floatValue());
        }
    }
}
