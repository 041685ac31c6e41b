/*
 * Tests WorkingHoursViewModel in onboarding mode, with isOnboarding true in its SavedStateHandle.
 * The tests cover the default week that loadWorkingHours fills, edits through toggleDay,
 * setStartTime and setEndTime, the validity flags, and save. Saved hours are read back from
 * LocalDataStore, and the next step is read from the navigation manager's commands. waitFor idles
 * Robolectric's main looper on every poll, so work posted to the main thread runs between reads.
 */
package ws.loops.app.viewModel.onboarding

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.di.LoggedInComponentManager
import app.model2.WorkingHoursTime
import app.navigation2.NavigateWithResult
import app.onboarding3.OnboardingDependencies
import app.theme.AppComponent
import app.theme.LocalDataStore
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weekday.Weekday
import ws.loops.app.viewModel.WorkingHoursViewModel

/** The onboarding's working hours step: the default week, its edits and rules, and what saving keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkingHoursViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val component = AppComponent(ApplicationContextModule(app), AppModule())
    private val navigator = component.navigationManagerProvider.get()
    private val preferences = component.localDataStoreProvider.get() as LocalDataStore

    private fun <T> waitFor(read: () -> T, condition: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        var value = read()
        while (!condition(value) && System.currentTimeMillis() < deadline) {
            // the view model's states are collected on the main thread
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            value = read()
        }
        return value
    }

    /**
     * Builds a new model on each call, always in onboarding mode.
     */
    private fun onboardingModel() = WorkingHoursViewModel(
        component.loggedInComponentManagerProvider.get() as LoggedInComponentManager,
        component.onboardingDependenciesProvider.get() as OnboardingDependencies,
        component.dispatcherProviderProvider.get(),
        SavedStateHandle(mapOf("isOnboarding" to true)),
        component.notificationPublisher.get() as metrics.MetricsProvider,
        preferences,
    )

    @Test
    fun theWeekSavedDuringOnboardingIsKeptForTheProfileAndTheInviteStepOpens() {
        val model = onboardingModel()
        // loadWorkingHours(false) fills the default week; the second test shows that passing true
        // leaves workweek null.
        model.loadWorkingHours(false)
        val week = model.workweek.value!!
        // The default week has five days, each from 9:00 to 17:00.
        assertEquals(5, week.size)
        assertTrue(week.all { it.startHour == 9L && it.startMinute == 0L && it.endHour == 17L })

        // Toggling the first day removes it, and setStartTime then moves every remaining day to
        // 8:30.
        model.toggleDay(week.first().day)
        model.setStartTime(WorkingHoursTime(8, 30))
        val edited = model.workweek.value!!
        // The remaining days keep their order.
        assertEquals(week.drop(1).map { it.day }, edited.map { it.day })
        assertTrue(edited.all { it.startHour == 8L && it.startMinute == 30L })

        // save completes asynchronously, so the stored week is polled until it equals the edited
        // one.
        model.save()
        assertEquals(edited, waitFor({ preferences.getOnboardingWorkingHours() }) { it == edited })

        // Other commands are consumed while waiting; the cast fails only if 20 s pass without a
        // NavigateWithResult.
        val next = waitFor({ navigator.commands.tryReceive().getOrNull() }) { it is NavigateWithResult } as NavigateWithResult
        assertEquals("invite_workmates_screen", next.direction.getLabel())
    }

    @Test
    fun aWeekNeedsADayAndAnEndAfterItsStart() {
        val model = onboardingModel()
        model.loadWorkingHours(false)
        // A freshly loaded default week is valid.
        assertTrue(waitFor({ model.isFormValid.value }) { it })

        // An end of 9:00 is not after the default start of 9:00, so the form becomes invalid.
        model.setEndTime(WorkingHoursTime(9, 0))
        assertFalse(waitFor({ model.isFormValid.value }) { !it })

        // Toggling every listed day leaves no days, which disables saving.
        model.workweek.value!!.forEach { model.toggleDay(it.day) }
        assertFalse(waitFor({ model.isSaveEnabled.value }) { !it })

        model.loadWorkingHours(true)
        assertEquals(null, model.workweek.value)
    }

    @Test
    fun theDefaultWeekStartsOnTheLocalesFirstDayAndWrapsAfterSunday() {
        val before = Locale.getDefault()
        try {
            // For ar-EG the expected five days begin on Saturday and run through Wednesday,
            // wrapping past Sunday.
            Locale.setDefault(Locale.forLanguageTag("ar-EG"))
            val model = onboardingModel()
            model.loadWorkingHours(false)
            assertEquals(
                listOf(Weekday.Saturday, Weekday.Sunday, Weekday.Monday, Weekday.Tuesday, Weekday.Wednesday),
                model.workweek.value!!.map { it.day }
            )
        } finally {
            // Restores the previous JVM default locale so that later tests run under it again.
            Locale.setDefault(before)
        }
    }
}
