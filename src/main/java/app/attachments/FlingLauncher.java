/*
 * Release handler for a draggable offset: it compares the current offset with two thresholds,
 * fires the matching limit callback at once, then launches a SnapToBoundsJob in the given scope
 * with the same callbacks, thresholds, offset and update listener.
 */
package app.attachments;

import runtime.snapshot.AnimatableFloat;

import runtime.snapshot.AnimationValue;

import app.jobs.CoroutineScope;

import app.ui.ChannelUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlingLauncher implements Function0 {
    public final Function0 onNegativeLimit;
    public final Function0 onPositiveLimit;
    public final float negativeThreshold;
    public final AnimationValue offset;
    public final Function1 onUpdate;
    public final float positiveThreshold;
    public final CoroutineScope scope;

    public FlingLauncher(Function0 function0, Function0 function02, CoroutineScope CoroutineScope, float f, AnimationValue AnimationValue, float f2, Function1 function1) {
        this.onPositiveLimit = function0;
        this.onNegativeLimit = function02;
        this.scope = CoroutineScope;
        this.positiveThreshold = f;
        this.offset = AnimationValue;
        this.negativeThreshold = f2;
        this.onUpdate = function1;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.onPositiveLimit;
        float f = this.positiveThreshold;
        AnimationValue animationValue = this.offset;
        // An offset exactly at positiveThreshold counts as reached; a null callback skips the
        // check.
        if (function0 != null && ((AnimatableFloat)animationValue).getFloatValue() >= f) {
            function0.invoke();
        }
        Function0 function02 = this.onNegativeLimit;
        float f2 = this.negativeThreshold;
        // The negative limit is the threshold negated, so a negativeThreshold of 80 fires at -80
        // or below.
        if (function02 != null && ((AnimatableFloat)animationValue).getFloatValue() <= -f2) {
            function02.invoke();
        }
        // The limit checks run before the job is launched, so they see the offset as it was when
        // invoke began.
        SnapToBoundsJob snapToBoundsJob = new SnapToBoundsJob(function0, f, function02, f2, animationValue, this.onUpdate, null);
        ChannelUiHelpers.launchWithDefaults(this.scope, null, null, snapToBoundsJob, 3);
        return Unit.INSTANCE;
    }
}
