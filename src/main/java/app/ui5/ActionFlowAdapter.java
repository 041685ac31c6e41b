/*
 * Wraps an upstream flow so that each collect call routes emissions through an app.coroutines4.Q_2
 * collector built from the downstream collector, stateHolder and index.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects the upstream flow through a wrapping collector.
 */
public final class ActionFlowAdapter implements Flow {
    public final Flow upstream;
    public final app.ui.lazy2.G_2 stateHolder;
    public final int index;

    public ActionFlowAdapter(app.coroutines4.C0 upstream, app.ui.lazy2.G_2 stateHolder, int index) {
        this.upstream = upstream;
        this.stateHolder = stateHolder;
        this.index = index;
    }

    @Override
    public Object collect(FlowCollector outer, Continuation completion) {
        app.coroutines4.Q_2 adapter = new app.coroutines4.Q_2(outer, stateHolder, index);
        Object result = upstream.collect(adapter, completion);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other finished
        // value becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
