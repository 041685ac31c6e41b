package ws.loops.app.viewModel.onboarding.companyDetails

import android.net.Uri
import androidx.lifecycle.viewModelScope
import flows.stateInViewModel
import app.form.state.FormViewModel
import app.onboarding.companyForm.submitCompanyForm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.channel.ErrorMessage
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import ws.loops.common.network.FormEndpoint
import ws.loops.common.network.OrganizationEndpoint
import ws.loops.app.R
import logging2.AppLogger

class CompanyFormViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    private val usageProvider: OnboardingListener,
    internal val dataStore: UserPreferencesRepository,
    internal val preferences: LocalDataStore,
    private val formsProvider: FormViewModel,
    internal val organizationEndpoint: OrganizationEndpoint,
    interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {


    /**
     * Blocks the constructing thread until the stored name emits once; later changes in the store
     * are not reflected in this value.
     */
    val companyName: String = runBlocking { dataStore.getCompanyName().first() }
    /**
     * Same as the name: a one-time blocking snapshot of the stored logo.
     */
    val companyLogo: String = runBlocking { dataStore.loadCompanyLogo().first() }
    val logoField: MutableStateFlow<FormEndpoint.FormData?> = formsProvider.draftFormDataState

    val nameValidity: StateFlow<Boolean> =
         formsProvider.companyNameState.mapLatest { name -> name!!.isNotBlank() } // Only check if name is not blank
         .stateInViewModel(viewModelScope)

    val nameAndFormValidity: StateFlow<Boolean> =
        formsProvider.companyNameState.combine(formsProvider.currentScreenState) { name, currentScreen ->
            name!!.isNotBlank() && currentScreen.isValid
        }.stateInViewModel(viewModelScope)

    /**
     * True only when a logo other than Uri.EMPTY is set and the current screen reports itself
     * valid.
     */
    val logoAndFormValidity =
        logoField.combine(formsProvider.currentScreenState) { logoUri, currentScreen ->
            logoUri != Uri.EMPTY && currentScreen.isValid
        }.stateInViewModel(viewModelScope)


    init {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingCompanyFormScreenEntered, null)
        usageProvider.onStepShown(AnalyticsEvent.OnboardingCompanyFormScreenEntered)

        // Both loads run in one coroutine on the default dispatcher, so loadAnswers starts only
        // after loadFormFields returns.
        viewModelScope.launch(dispatcherProvider.default) {
            // 1. Load the form structure ONCE.
            loadFormFields()
            // 2. Load the candidate's initial answers ONCE.
            loadAnswers()
        }
    }


    /** A form screen (by id) is valid once each of its questions has an answer in the draft. */
    private val String?.isValid: Boolean
        get() {
            val screen = formsProvider.formDataState.value?.screens?.firstOrNull { it.id == this } ?: return false
            val answered = formsProvider.draftFormDataState.value?.screens?.firstOrNull { it.id == this }?.questions.orEmpty()
            return screen.questions.all { question -> answered.any { it.id == question.id && it.answers.isNotEmpty() } }
        }

    /** Loads the onboarding form; a failure is logged, reported and shown. */
    private suspend fun loadFormFields() {
        formsProvider.loadForm(FormEndpoint.FormType.Onboarding).onFailure { exception ->
            AppLogger.logger.error("Failed to load form", exception)
            metricsProvider.reportMetric(AnalyticsEvent.OnboardingCompanyFormError, null)
            showMessageResource(R.string.something_wrong)
        }
    }

    /** The answers stored so far become the draft. */
    private suspend fun loadAnswers() {
        formsProvider.draftFormDataState.value = dataStore.getOnboardingCompanyFormResults().first()
    }

    /** Back one form screen; from the first one, back to the screen before the form. */
    private fun navigateToLastKnownScreen() {
        formsProvider.goToPreviousScreen { navigateBack() }
    }

    fun onPreviousClicked() {
        // Reported synchronously before the launch, so the click is recorded even if navigation
        // throws.
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingCompanyFormPrevClicked, null)
        viewModelScope.launch(dispatcherProvider.default) {
            navigateToLastKnownScreen()
        }
    }

    // the names that the step's submit job (app.onboarding.companyForm.createOrganization) reads them under
    internal val usage get() = usageProvider
    internal val metrics get() = metricsProvider
    internal val dispatchers get() = dispatcherProvider
    internal val forms get() = formsProvider

    /** The form's current screen; null until the form is loaded. */
    val formScreen: StateFlow<FormEndpoint.FormScreen?> =
        formsProvider.formDataState.combine(formsProvider.currentScreenState) { form, id -> form?.screens?.firstOrNull { it.id == id } }
            .stateInViewModel(viewModelScope)

    /** The draft's answers to the current screen (the form's own answers are the ones to choose from). */
    val answeredScreen: StateFlow<FormEndpoint.FormScreen?> =
        formsProvider.draftFormDataState.combine(formsProvider.currentScreenState) { draft, id -> draft?.screens?.firstOrNull { it.id == id } }
            .stateInViewModel(viewModelScope)

    /** Chooses (or, chosen already, takes back) an answer of the current screen's question. */
    fun onAnswerClicked(answer: FormEndpoint.FormAnswer) {
        formsProvider.selectAnswer(answer.id).onFailure { AppLogger.logger.error("Failed to select answer", it) }
    }

    /** On to the form's next screen; after its last one, the organization is created (onFormCompletion). */
    fun onNextClicked() {
        viewModelScope.launch(dispatcherProvider.default) {
            formsProvider.goToNextScreen(::onFormCompletion).onFailure { exception ->
                AppLogger.logger.error("Failed to go to next screen", exception)
                metricsProvider.reportMetric(AnalyticsEvent.OnboardingCompanyFormError, null)
                showMessageResource(R.string.something_wrong)
            }
        }
    }

    /** The form is answered: the organization is created under the stored name and logo. */
    fun onFormCompletion() = submitCompanyForm()

    /** The form's type, once it is loaded (its answers' images are the type's). */
    val endpointType: StateFlow<FormEndpoint.FormType?> = formsProvider.formDataState.map { it?.type }.stateInViewModel(viewModelScope)

    /** The step's error dialog as the screen shows it. */
    val error: StateFlow<ErrorMessage?> =
        errorDialog.map { it?.let { d -> ErrorMessage(d.title, d.text1, onErrorConfirm = d.onConfirmClicked) } }.stateInViewModel(viewModelScope)

    /** The screen opens: the form is loaded unless it is already. */
    suspend fun loadForm() {
        if (formsProvider.formDataState.value == null) loadFormFields()
    }

    fun onSendLogs() = sendLogsViaEmail()
}
