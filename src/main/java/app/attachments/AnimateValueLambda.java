/*
 * Coroutine body that writes one captured float into an animatable state and then passes the same
 * value to an optional callback. invoke builds a fresh instance through create for each run and
 * drives invokeSuspend to completion at once; nothing in the body suspends, so Unit comes back on
 * the first pass.
 */
package app.attachments;

import runtime.snapshot.AnimatableFloat;

import runtime.snapshot.AnimationValue;

import app.coroutine.context.Continuation2;

import app.coroutine.CoroutineSingletons;

import app.jobs.CoroutineScope;

import result.ResultKt;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimateValueLambda extends SuspendLambda implements Function2 {
    public final Function1 onValue;
    public final AnimationValue state;
    public final float value;

    public AnimateValueLambda(float f, Function1 function0, AnimationValue AnimationValue, Continuation2 Continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, Continuation);
        this.value = f;
        this.onValue = function0;
        this.state = AnimationValue;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 Continuation) {
        // The scope argument is dropped; only the three captured values carry over to the copy.
        return new AnimateValueLambda(this.value, this.onValue, this.state, Continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((AnimateValueLambda)this.create((CoroutineScope)object, (Continuation2)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure, so the state is never written after an
        // error.
        ResultKt.throwOnFailure(object);
        ((AnimatableFloat)this.state).setFloatValue(this.value);
        if (this.onValue != null) {
            this.onValue.invoke(new Float(this.value));
        }
        return Unit.INSTANCE;
    }
}
