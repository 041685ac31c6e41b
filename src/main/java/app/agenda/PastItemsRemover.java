/*
 * Suspend lambda run on a time-changed event that prunes the agenda view model's selected-date
 * state flow. It reads the current list, keeps only the entries whose endTime is still after the
 * system clock, and writes the filtered list back.
 */
package app.agenda;

import app.model2.AgendaEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging2.AppLogger;

import app.coroutines4.U0_2;

import org.joda.time.base.BaseDateTime;

import ws.loops.app.viewModel.home.MyAgendaViewModel;

public final class PastItemsRemover extends Id.j_2 implements Function2 {
    public final MyAgendaViewModel model;

    public PastItemsRemover(MyAgendaViewModel myAgendaViewModel, Gd.a_2 continuation2) {
        super(2, continuation2);
        this.model = myAgendaViewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        return new PastItemsRemover(this.model, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PastItemsRemover) create((Unit) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        AppLogger.INSTANCE.debug("time changed event received");
        U0_2 mutableStateFlow = this.model.selectedDateState;
        Object value;
        ArrayList remaining;
        // Drop every item whose end time has passed; retry until the state update succeeds.
        do {
            // Each pass filters a fresh read, so a retry never writes a list built from a stale
            // value.
            value = mutableStateFlow.getValue();
            remaining = new ArrayList<>();
            for (Object item : (Iterable) (List) value) {
                BaseDateTime endTime = ((AgendaEntry) item).endTime;
                AtomicReference clockState = Kf.c_2.a;
                // The clock is read once per item, so the items in one pass are compared against
                // slightly different instants.
                long currentTimeMillis = System.currentTimeMillis();
                // Strict greater-than drops an entry ending exactly now: with now at 1000 ms, an
                // endTime of 1000 is removed and one of 1001 is kept.
                if (endTime.getMillis() > currentTimeMillis) {
                    remaining.add(item);
                }
            }
        } while (!mutableStateFlow.k(value, remaining));
        return Unit.INSTANCE;
    }
}
