/*
 * Drag handler that adds each delta to an animated offset without clamping and checks it against a
 * symmetric threshold. Above +threshold it runs onExceedPositive and sets settledState to true;
 * below -threshold it runs only onExceedNegative. Callbacks fire on every drag event while the
 * offset stays past the threshold.
 */
package app.attachments;

import runtime.snapshot.AnimatableFloat;

import runtime.snapshot.AnimationValue;

import runtime.snapshot.MutableState;

import input.ImageChange;

import geometry.ItemBounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwipeStateUpdater implements Function2 {
    public final AnimationValue offsetState;
    public final Function0 onExceedNegative;
    public final Function0 onExceedPositive;
    public final MutableState settledState;
    public final float threshold;

    public SwipeStateUpdater(float f, Function0 function0, Function0 function02, AnimationValue AnimationValue, MutableState MutableState) {
        this.threshold = f;
        this.onExceedPositive = function0;
        this.onExceedNegative = function02;
        this.offsetState = AnimationValue;
        this.settledState = MutableState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ImageChange change = (ImageChange)object;
        float f = (Float)object2;
        AnimatableFloat offset = (AnimatableFloat)this.offsetState;
        offset.setFloatValue(offset.getFloatValue() + f);
        // Strictly greater: with threshold 50, an offset of 40 plus a delta of 15 gives 55 and
        // triggers, while exactly 50 does not.
        if (offset.getFloatValue() > this.threshold) {
            Function0 function0 = this.onExceedPositive;
            if (function0 != null) {
                function0.invoke();
            }
            this.settledState.setValue(Boolean.TRUE);
        } else if (offset.getFloatValue() < -this.threshold) {
            Function0 function0 = this.onExceedNegative;
            if (function0 != null) {
                function0.invoke();
            }
        }
        // Consumption is decided after the threshold checks, so the callbacks run whether or not
        // the change ends up consumed.
        if (!ItemBounds.areEqual(com.facebook.imagepipeline.nativecode.c_2.W(change, false), ItemBounds.ZERO)) {
            change.consume();
        }
        return Unit.INSTANCE;
    }
}
