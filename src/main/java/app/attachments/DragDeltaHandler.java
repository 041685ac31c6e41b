/*
 * Drag handler that adds each pixel delta to an animated offset, clamps it to a window around
 * zero, and reports the new offset. The pointer change is always consumed, even when the offset is
 * left alone. Landing on either edge of the window calls dispatch(0) on the listener before onDrag
 * runs.
 */
package app.attachments;

import runtime.snapshot.AnimatableFloat;

import runtime.snapshot.AnimationValue;

import input.ImageChange;

import actions.ActionDispatcher;

import actions.ActionDispatcherImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DragDeltaHandler implements Function2 {
    public final boolean hapticFeedback;
    public final ActionDispatcher isBounded;
    public final boolean isEnabled;
    public final boolean isReversed;
    public final float lowerOverscroll;
    public final AnimationValue offsetState;
    public final Function1 onDrag;
    public final float upperOverscroll;

    public DragDeltaHandler(boolean bl, boolean bl2, boolean bl3, float f, float f2, ActionDispatcher ActionDispatcher, Function1 function1, AnimationValue AnimationValue) {
        this.hapticFeedback = bl;
        this.isEnabled = bl2;
        this.isReversed = bl3;
        this.lowerOverscroll = f;
        this.upperOverscroll = f2;
        this.isBounded = ActionDispatcher;
        this.onDrag = function1;
        this.offsetState = AnimationValue;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ImageChange change = (ImageChange)object;
        float f = (Float)object2;
        change.consume();
        boolean bl = this.hapticFeedback;
        boolean bl2 = this.isEnabled;
        boolean bl3 = this.isReversed;
        AnimationValue animationValue = this.offsetState;
        float noUpperOverscroll = 0.0f;
        // A drag faster than 2px in an allowed direction may move past the resting range
        boolean canOverscroll = bl
                ? (((AnimatableFloat)animationValue).getFloatValue() < 0.0f ? f > 2.0f : f < -2.0f)
                : bl2 ? f < -2.0f : bl3 && f > 2.0f;
        // Each edge lies 100 beyond its configured overscroll; e.g. lowerOverscroll 20 puts the
        // lower edge at -120.
        float f2 = this.lowerOverscroll + 100.0f;
        float f3 = this.upperOverscroll + 100.0f;
        AnimatableFloat offset = (AnimatableFloat)animationValue;
        // Moves only while the offset is inside the window, or when canOverscroll allows the drag
        // from outside it.
        if (offset.getFloatValue() <= 0.0f && offset.getFloatValue() > -f2
                || offset.getFloatValue() > 0.0f && offset.getFloatValue() < f3
                || canOverscroll) {
            // The lower edge opens only when isReversed is set and the upper only when isEnabled
            // is set; a closed side clamps at 0. E.g. isReversed, edge -120, offset -100, delta
            // -50: -150 clamps to -120.
            offset.setFloatValue(RangesKt.coerceIn(offset.getFloatValue() + f, bl3 ? -f2 : 0.0f, bl2 ? f3 : noUpperOverscroll));
            // coerceIn returns the bound itself when it clamps, so exact equality detects hitting
            // an edge.
            if (offset.getFloatValue() == f3 || offset.getFloatValue() == -f2) {
                ((ActionDispatcherImpl)this.isBounded).dispatch(0);
            }
            Function1 function1 = this.onDrag;
            if (function1 != null) {
                function1.invoke(offset.getFloatValue());
            }
        }
        return Unit.INSTANCE;
    }
}
