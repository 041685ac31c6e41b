/*
 * Suspend lambda that receives a LocalDate, logs a debug line and forwards the date to the agenda
 * view model's onDateChanged. Each call goes through create, which copies the bound model into a
 * new handler and stores the date on it, so one handler can serve many events.
 */
package app.agenda;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging2.AppLogger;

import ws.loops.app.viewModel.home.MyAgendaViewModel;

public final class DateChangedHandler extends Id.j_2 implements Function2 {
    public Object date;
    /**
     * Shared by every copy that create makes; only date differs between invocations.
     */
    public final MyAgendaViewModel model;

    public DateChangedHandler(MyAgendaViewModel myAgendaViewModel, Gd.a_2 continuation2) {
        super(2, continuation2);
        this.model = myAgendaViewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        DateChangedHandler dateChangedHandler = new DateChangedHandler(this.model, continuation2);
        dateChangedHandler.date = obj;
        return dateChangedHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DateChangedHandler) create((LocalDate) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        LocalDate localDate = (LocalDate) this.date;
        AppLogger.INSTANCE.debug("date changed event received: " + localDate);
        // The date reaches the view model unchanged, after it has been logged.
        this.model.onDateChanged(localDate);
        return Unit.INSTANCE;
    }
}
