/*
 * Flow collector that turns each emitted number into an int, writes it into the shared state
 * holder and then reports it to onSelected. Both variants do the same work and return Unit without
 * suspending.
 */
package app.lambdas.onboarding;

import app.coroutine.context.Continuation2;
import app.coroutines3.OnboardingPhotoScreens;
import app.coroutines4.FlowCollector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.snapshot.FloatStateHolder;
import runtime.snapshot.IntSetter;

public final class IndexSelectionListener implements FlowCollector {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function1 onSelected;
    /**
     * Must actually be an IntSetter: onIndexSelected casts it, so any other FloatStateHolder
     * throws ClassCastException on the first emit.
     */
    public final FloatStateHolder state;

    public IndexSelectionListener(Function1 function1, FloatStateHolder floatStateHolder, int i) {
        this.variant = i;
        this.onSelected = function1;
        this.state = floatStateHolder;
    }

    public final Object onIndexSelected(int index, Continuation2 continuation2) {
        switch (this.variant) {
            case 0:
                float f = CompanyLogoScreenKt.expandedLogoHeight;
                ((IntSetter) this.state).setValue(index);
                this.onSelected.invoke(new Integer(index));
                return Unit.INSTANCE;
            default:
                float f2 = OnboardingPhotoScreens.MaxImageSize;
                ((IntSetter) this.state).setValue(index);
                // onSelected is told only after the state write above, and receives the index
                // boxed as an Integer.
                this.onSelected.invoke(new Integer(index));
                return Unit.INSTANCE;
        }
    }

    @Override // app.coroutines4.FlowCollector
    public final Object emit(Object obj, Continuation2 continuation2) {
        switch (this.variant) {
            case 0:
                // intValue truncates non-integer numbers, so an emitted 2.9 becomes index 2; a
                // value that is not a Number fails the cast.
                return onIndexSelected(((Number) obj).intValue(), continuation2);
            default:
                return onIndexSelected(((Number) obj).intValue(), continuation2);
        }
    }
}
