/*
 * Checks that UserSession reports a company creator's first to-do of a day exactly once, both to
 * metrics and to the onboarding listener, and stores that day in the local preferences. The
 * metrics provider and the listener are in-memory recorders, and the assertions read their lists
 * after the calls.
 */
package app.auth

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.theme.LocalDataStore
import com.google.gson.Gson
import common.AppUtils
import metrics.MetricsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSessionTest {
    /**
     * Collects every event passed to reportMetric, in call order; params, errors and reset are
     * ignored.
     */
    private val reported = mutableListOf<AnalyticsEvent>()
    /**
     * Collects every event handed to onEventEmitted, in call order, so duplicates would show up as
     * repeated entries.
     */
    private val emitted = mutableListOf<AppUtils>()
    private val metrics = object : MetricsProvider {
        override fun reportMetric(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) { reported += event }
        override fun reportError(event: AnalyticsEvent, message: String) {}
        override fun reset() {}
    }
    private val listener = object : OnboardingListener {
        override fun onStepShown(event: AnalyticsEvent) {}
        override fun onNameChanged(name: String) {}
        override fun onEmailChanged(email: String) {}
        override fun onPasswordChanged(password: String) {}
        override fun onEventEmitted(event: AppUtils) { emitted += event }
        override fun onFinished() {}
    }

    @Test
    fun aCompanyCreatorsFirstTodoOfTheDayIsReportedOnceAndTheDayStored() {
        val store = LocalDataStore(ApplicationProvider.getApplicationContext(), Gson())
        val session = UserSession(DispatcherProvider(), store, metrics, listener)

        // Neither of these two calls writes the stored day: the preference still reads its 0
        // default afterwards.
        session.setLastCreatedTodoDay(237, true)
        session.setLastCreatedTodoDay(300, false)
        assertEquals(0L, store.prefs.getLong("last_created_todo_epoch_day", 0L))

        // Day 238 is passed twice, yet one report and one emitted event are expected. The stored
        // value is compared with today's epoch day rather than 238, so the day written comes from
        // the clock, not from the argument.
        session.setLastCreatedTodoDay(238, true)
        session.setLastCreatedTodoDay(238, true)
        assertEquals(listOf(AnalyticsEvent.AdminAddedTodo), reported)
        assertEquals(listOf<AppUtils>(AdminAddedTodo.INSTANCE), emitted)
        assertEquals(DateUtils.localDateToday().toEpochDay(), store.prefs.getLong("last_created_todo_epoch_day", 0L))
    }
}
