/*
 * Implements a Flow that hands its array of flows, the downstream collector and a WeekDay wrapping
 * the six-argument transform to f_2.z. Variant 0 passes AuthViewModel.emptyArray as the second
 * argument and builds WeekDay with 0. Any other variant passes a NullArrayFactory over the same
 * parts and builds WeekDay with 1.
 */
package app.coroutines4;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.factories.NullArrayFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;

public final class CombinedFlowSuspension implements Flow {
    public final int variant;
    public final Flow[] parts;
    public final Function6 transform;

    public CombinedFlowSuspension(Flow[] parts, Function6 transform, int variant) {
        this.variant = variant;
        this.parts = parts;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int variant = this.variant;
        Function6 transform = this.transform;
        Flow[] parts = this.parts;
        switch (variant) {
            case 0:
                {
                    Object flow = com.bumptech.glide.f_2.z(continuation, AuthViewModel.emptyArray, new WeekDay(null, transform, 0), flowCollector, parts);
                    // A result that is not COROUTINE_SUSPENDED collapses to Unit, while the
                    // suspension marker is returned as it is.
                    return flow != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : flow;
                }
            default:
                {
                    Object flow = com.bumptech.glide.f_2.z(continuation, new NullArrayFactory(parts, 1), new WeekDay(null, transform, 1), flowCollector, parts);
                    return flow != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : flow;
                }
        }
    }
}
