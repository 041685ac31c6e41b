/*
 * Returns a value from a ValueState on each call. Variant 0 asks the state's delegate for value(),
 * and any other variant calls currentValue().
 */
package app.chat.input;

import kotlin.jvm.functions.Function0;

import state.ValueState;

public final class ValueSupplier implements Function0 {
    // Selects which value this instance returns.
    public final int variant;
    public final ValueState state;

    /**
     * Nothing is cached, so each invoke reads the state afresh.
     */
    public ValueSupplier(ValueState valueState, int i) {
        this.variant = i;
        this.state = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.state.delegate.value();
            default:
                return this.state.currentValue();
        }
    }
}
