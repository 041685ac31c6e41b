/*
 * Coroutine body that emits the AdminAddedTodo event and records the day it was checked. invoke
 * clones the action through create and runs invokeSuspend with Unit. When flag is set and version
 * is 238 or higher, it compares the epoch day stored in preferences with today and reports only if
 * the stored day is earlier. Today is then stored either way. A failed write is logged and not
 * thrown.
 */
package app.auth;

import android.content.SharedPreferences;

import java.time.LocalDate;

import analytics.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import analytics2.AnalyticsTracker;

public final class SetLastCreatedTodoDayAction extends Id.j_2 implements Function2 {
    public final boolean flag;
    public final int version;
    public final AuthProvider2 viewModel;

    public SetLastCreatedTodoDayAction(int version, Gd.a_2 continuation, AuthProvider2 viewModel, boolean flag) {
        super(2, continuation);
        this.flag = flag;
        this.version = version;
        this.viewModel = viewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        return new SetLastCreatedTodoDayAction(this.version, continuation, this.viewModel, this.flag);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetLastCreatedTodoDayAction) create((app.jobs.J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        if (this.flag && this.version >= 238) {
            AuthProvider2 tracker = this.viewModel;
            // A missing key reads as epoch day 0, which is earlier than today, so the first run
            // ever reports the event.
            LocalDate lastCreatedDay = LocalDate.ofEpochDay(tracker.preferences.prefs.getLong("last_created_todo_epoch_day", 0L));
            LocalDate now = DateUtils.localDateToday();
            // Repeats on the same day are skipped; for example, stored 19000 with today 19000
            // reports nothing, but today 19001 reports.
            if (lastCreatedDay.isBefore(now)) {
                ((AnalyticsTracker) tracker.metricsProvider).reportMetric(AnalyticsEvent.AdminAddedTodo, null);
                tracker.usageProvider.onEventEmitted(AdminAddedTodo.INSTANCE);
            }
            // Today is saved whether or not the event fired, so the next report needs a later day.
            long newDay = now.toEpochDay();
            PreferenceStore preferenceStore = tracker.preferences;
            Object outcome;
            try {
                SharedPreferences.Editor editor = preferenceStore.prefs.edit();
                editor.putLong("last_created_todo_epoch_day", newDay);
                editor.apply();
                editor.apply();
                outcome = Unit.INSTANCE;
            } catch (Throwable th) {
                outcome = Cd.q_2.a(th);
            }
            Throwable failure = Cd.o_2.a(outcome);
            if (failure != null) {
                AppLogger.logger.error("Failed to set last created todo epoch day", failure);
            }
        }
        return Unit.INSTANCE;
    }
}
