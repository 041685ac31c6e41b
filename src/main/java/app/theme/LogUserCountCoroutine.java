/*
 * A suspend lambda that gets the user-count logger from the repository's loggedInComponentManager
 * and calls logUserCount on it. Any exception is reported through AppLogger instead of
 * propagating. invoke binds the app.jobs.J_2 argument through create and runs the body
 * immediately, and the body returns Unit whether or not the call succeeded.
 */
package app.theme;

import logging2.AppLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogUserCountCoroutine extends Id.j_2 implements Function2 {
    public Object collector;
    public final AuthManager repository;

    public LogUserCountCoroutine(final AuthManager repository, final Gd.a_2 completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Gd.a_2 create(final Object collector, final Gd.a_2 completion) {
        final LogUserCountCoroutine continuation = new LogUserCountCoroutine(this.repository, completion);
        continuation.collector = collector;
        return continuation;
    }

    @Override
    public final Object invoke(final Object collector, final Object continuation) {
        final LogUserCountCoroutine cont = (LogUserCountCoroutine) this.create((app.jobs.J_2) collector, (Gd.a_2) continuation);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        final app.jobs.J_2 scope = (app.jobs.J_2) this.collector;
        final AuthManager authManager = this.repository;
        // Failures are only logged, never rethrown.
        Object outcome;
        // On success, outcome is Unit. Any Throwable, including Errors, replaces it with Cd.q_2.a
        // applied to the exception.
        try {
            final Cd.o_2.a_2 companion = Cd.o_2.b;
            // A null loggedInComponentManager, or a null result from userCountLogger(), raises
            // NullPointerException inside the try, so that case also ends as a log line.
            Cd.q_2.b(authManager.loggedInComponentManager.userCountLogger().logUserCount());
            outcome = Unit.INSTANCE;
        } catch (final Throwable exception) {
            final Cd.o_2.a_2 companion2 = Cd.o_2.b;
            outcome = Cd.q_2.a(exception);
        }
        // The value returned by Cd.o_2.a is logged only when it is non-null, so a successful run
        // writes nothing.
        final Throwable exceptionOrNull = Cd.o_2.a(outcome);
        if (exceptionOrNull != null) {
            AppLogger.logger.error("failed to log user count", exceptionOrNull);
        }
        return Unit.INSTANCE;
    }
}
