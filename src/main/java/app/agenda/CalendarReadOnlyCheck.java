/*
 * Suspend lambda that takes an AccountService and returns whatever its hasScopes reports for the
 * CalendarReadOnly permission. create stores the service on a fresh copy and invoke runs that copy
 * at once.
 */
package app.agenda;

import app.signin.AccountService;
import app.signin.CalendarPermission;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CalendarReadOnlyCheck extends Id.j_2 implements Function2 {
    /**
     * Holds the AccountService passed to create; it is typed Object and cast back in
     * invokeSuspend.
     */
    public Object calendarSource;

    public CalendarReadOnlyCheck(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        CalendarReadOnlyCheck calendarReadOnlyCheck = new CalendarReadOnlyCheck(2, continuation2);
        calendarReadOnlyCheck.calendarSource = obj;
        return calendarReadOnlyCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CalendarReadOnlyCheck) create((AccountService) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        return ((AccountService) this.calendarSource).hasScopes(CalendarPermission.CalendarReadOnly);
    }
}
