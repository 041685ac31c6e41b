/*
 * Adapts two callbacks to a two-argument function, chosen by kind. Kind 0 reports the first
 * argument as a float and fires onEmpty when it is zero. Any other kind adds the second argument
 * to the float returned by onEmpty and reports that sum, clamped at zero.
 */
package app.callbacks3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderChangeListener implements Function2 {

    public final int kind;
    public final Function1 onValue;
    public final Function0 onEmpty;

    public SliderChangeListener(int kind, Function0 onEmpty, Function1 onValue) {
        this.kind = kind;
        this.onValue = onValue;
        this.onEmpty = onEmpty;
    }

    @Override
public final Object invoke(Object p0, Object p1) {
    int kind = this.kind;
    Function1 onValue = this.onValue;
    Function0 onEmpty = this.onEmpty;
    switch (kind) {

        case 0: {
            float value = ((Number) p0).floatValue();

            Float floatValue = value;
            onValue.invoke(floatValue);

            // floatValue is a boxed Float that unboxes for the comparison, so this is a numeric
            // test, and -0f also counts as zero.
            if (floatValue == 0f) {
                onEmpty.invoke();
            }

            return Unit.INSTANCE;
        }

        default: {
            float speed = ((Number) p1).floatValue();

            // In this branch onEmpty acts as a supplier of the base value and must return a
            // Number.
            float base = ((Number) onEmpty.invoke()).floatValue();
            float total = base + speed;

            // Example: onEmpty returns 2.5 and p1 is -4, so total is -1.5 and onValue receives 0;
            // with p1 equal to 1 it receives 3.5.
            float clamped = kotlin.ranges.RangesKt.coerceAtLeast(total, 0f);

            onValue.invoke(clamped);
            return Unit.INSTANCE;
        }
    }
}
}
