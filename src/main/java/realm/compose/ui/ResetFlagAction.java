/*
 * Callback that scales the slider's current value by a fixed weight, hands the product to a setter
 * function, and only then sets a second state to FALSE.
 */
package realm.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import runtime.snapshot.MutableState;

public final class ResetFlagAction implements Function0 {
    public final MutableState $prevWeight;
    public final MutableState $sliderState;
    public final double $weight;
    public final Function1 $weight$delegate;

    public ResetFlagAction(Function1 function1, double d, MutableState mutableState, MutableState mutableState2) {
        this.$weight$delegate = function1;
        this.$weight = d;
        this.$sliderState = mutableState;
        this.$prevWeight = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The slider value is read as a Number and narrowed to float before the multiply; for
        // example, 0.5 with a weight of 200.0 passes 100.0.
        Double d = ((Number) this.$sliderState.getValue()).floatValue() * this.$weight;
        this.$weight$delegate.invoke(d);
        MutableState mutableState = this.$prevWeight;
        Boolean boolFalse = Boolean.FALSE;
        mutableState.setValue(boolFalse);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
