/*
 * Reacts to each emitted item list for the home view model. Only a non-null, empty list acts: it
 * forces searchActiveState to true through a compare-and-set loop and then cancels the session job
 * if one is set. A null or non-empty list does nothing.
 */
package app.coroutines;

import context.Continuation;
import coroutines.SuspendLambda;
import flow.MutableValueFlow;
import app.collections.ItemList;
import java.util.List;
import jobs.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

import ws.loops.app.viewModel.HomeViewModel;

/**
 * Reacts to list changes: when the list is present but empty, switches the
 * search state on and cancels the view model's running session job.
 */
public final class HomeEmptyStateHandler extends SuspendLambda implements Function2 {
    public Object channels;
    public final HomeViewModel viewModel;

    public HomeEmptyStateHandler(HomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HomeEmptyStateHandler handler = new HomeEmptyStateHandler(viewModel, completion);
        handler.channels = value;
        return handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HomeEmptyStateHandler) create((ItemList) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List current = (ItemList) channels;
        // A null list is not treated as empty here, so having no data yet does not trigger the
        // empty state.
        if (current != null && current.isEmpty()) {
            HomeViewModel viewModel = this.viewModel;
            MutableValueFlow searchActiveState = viewModel.searchActiveState;
            Object expected;
            do {
                expected = searchActiveState.getValue();
            } while (!searchActiveState.compareAndSet(expected, Boolean.TRUE));
            Job sessionState = viewModel.sessionState;
            // The session job may be absent, and cancel is called with no cause. The search flag
            // is set before this point, so it stays true even when there is no job.
            if (sessionState != null) {
                sessionState.cancel(null);
            }
        }
        return Unit.INSTANCE;
    }
}
