/*
 * Tests CompanyFormViewModel together with the FormViewModel it is given, on top of
 * SignedInSessionTest, which supplies the component and the backend state used here. Each test
 * puts an Onboarding form as JSON into backend.state.forms and then answers it through
 * FormViewModel.selectAnswer. The first test checks that logoAndFormValidity turns true once the
 * only question is answered. The second checks that two quick selections on different questions
 * both end up in the draft.
 */
package ws.loops.app.viewModel.onboarding.companyDetails

import app.messaging2.NoMetrics
import app.messaging2.NoOnboardingListener
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Looper
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.form.state.FormViewModel
import app.messaging2.SignedInSessionTest
import app.onboarding3.OnboardingDependencies
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import metrics.MetricsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ws.loops.common.network.FormEndpoint
import ws.loops.common.network.OrganizationEndpoint

/** The company form step, Ann signed in (see SignedInSessionTest), on the backend stand-in's onboarding form. */
class CompanyFormViewModelTest : SignedInSessionTest() {
    /**
     * Metrics and listener objects from the shared test code; nothing in these tests reads what
     * they receive.
     */
    private val metrics: MetricsProvider = NoMetrics
    private val listener: OnboardingListener = NoOnboardingListener

    /**
     * Like the other polling helpers, but it idles the main looper before each new read.
     */
    private fun <T> waitFor(read: () -> T, condition: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        var value = read()
        while (!condition(value) && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); value = read() }
        return value
    }

    @Test
    fun theFormScreenIsValidOnceItsQuestionIsAnswered() {
        backend.state.forms["Onboarding"] = JsonParser.parseString(
            """{"type":"Onboarding","id":"f1","platforms":["android"],"screens":[{"id":"s1","title":"Team","questions":
            [{"id":"q1","title":"How many?","type":"SingleChoice","answers":[{"id":"a1","label":"1-10"},{"id":"a2","label":"11+"}]}]}]}"""
        ).asJsonObject
        // This same FormViewModel instance goes to the company model and is also driven directly
        // by the test, so answers selected here reach the model.
        val forms = component.formViewModelProvider.get() as FormViewModel
        val model = CompanyFormViewModel(
            DispatcherProvider(), metrics, listener, component.eventTracker.get() as UserPreferencesRepository,
            component.localDataStoreProvider.get() as LocalDataStore, forms,
            component.organizationEndpointProvider.get() as OrganizationEndpoint,
            component.onboardingDependenciesProvider.get() as OnboardingDependencies,
        )
        // the form loaded from the backend, its screen not answered yet
        assertEquals("No question with answer none", waitFor({ forms.selectAnswer("none").exceptionOrNull()?.message }) { it?.startsWith("No question") == true })
        // A failing selectAnswer with an unknown id, polled until its message starts with "No
        // question", marks the form as loaded, and with the question still unanswered validity is
        // false.
        assertEquals(false, model.logoAndFormValidity.value)

        // Answers the screen's only question; getOrThrow fails the test if the answer id is not
        // found.
        forms.selectAnswer("a1").getOrThrow()
        // Validity is derived asynchronously, so it is polled.
        assertEquals(true, waitFor({ model.logoAndFormValidity.value }) { it })
    }

    @Test
    fun twoAnswersPickedInQuickSuccessionAreBothKeptInTheDraft() {
        backend.state.forms["Onboarding"] = JsonParser.parseString(
            """{"type":"Onboarding","id":"f1","platforms":["android"],"screens":[{"id":"s1","title":"Team","questions":[
            {"id":"q1","title":"How many?","type":"SingleChoice","answers":[{"id":"a1","label":"1-10"}]},
            {"id":"q2","title":"Where?","type":"SingleChoice","answers":[{"id":"b1","label":"Remote"}]}]}]}"""
        ).asJsonObject
        val forms = component.formViewModelProvider.get() as FormViewModel
        // Loads the form explicitly and blocks until it is done, so that the selections below find
        // their questions.
        runBlocking { forms.loadForm(FormEndpoint.FormType.Onboarding).getOrThrow() }

        // Two selections back to back with no wait between them; each answer has to land on its
        // own question without the second replacing the first.
        forms.selectAnswer("a1").getOrThrow()
        forms.selectAnswer("b1").getOrThrow()
        // Answer ids are read per question, in question order: q1 holds a1 and q2 holds b1.
        assertEquals(listOf("a1", "b1"), forms.draftFormDataState.value?.screens?.single()?.questions?.map { it.answers.single().id })
    }
}
