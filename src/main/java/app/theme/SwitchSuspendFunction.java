/*
 * Wraps an upstream flow so that each collect feeds a new ComposeConstants into the upstream
 * collect. That ComposeConstants is built from the downstream collector, the stored name and a
 * variant from 0 to 3. Suspension passes straight through, and a collect that finishes without
 * suspending reports Unit instead of whatever the upstream returned.
 */
package app.theme;

import kotlin.Unit;
import app.coroutines4.Flow2;
import app.coroutines4.FlowCollector;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;

/**
 * Collects the upstream flow through a {@link ComposeConstants} collector built
 * with the same variant as this flow; any variant above 2 maps to 3.
 */
public final class SwitchSuspendFunction implements Flow2 {
    public final int variant;
    public final Flow2 $this_inner;
    public final String $threadName;

    public SwitchSuspendFunction(Flow2 flow, String name, int variant) {
        this.variant = variant;
        this.$this_inner = flow;
        this.$threadName = name;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        // Negative values also miss every case: variant -1 and variant 7 both fall to the code
        // after the switch and build ComposeConstants with 3.
        switch (this.variant) {
            case 0: {
                Object outcome = this.$this_inner.collect(new ComposeConstants(collector, this.$threadName, 0), continuation);
                // Returning the suspend marker unchanged tells the caller this collect has
                // suspended; the caller's own continuation is what the upstream got.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
                return Unit.INSTANCE;
            }
            case 1: {
                Object outcome = this.$this_inner.collect(new ComposeConstants(collector, this.$threadName, 1), continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
                return Unit.INSTANCE;
            }
            case 2: {
                Object outcome = this.$this_inner.collect(new ComposeConstants(collector, this.$threadName, 2), continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
                return Unit.INSTANCE;
            }
        }
        // Every other value arrives here, so this path is the only one that passes a variant
        // different from the stored field.
        Object outcome = this.$this_inner.collect(new ComposeConstants(collector, this.$threadName, 3), continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
        return Unit.INSTANCE;
    }
}
