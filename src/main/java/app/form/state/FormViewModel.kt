/*
 * Holds one fetched form, the id of the screen being shown and a draft of the chosen answers as
 * state flows, with all coroutines launched on an IO-dispatcher scope. loadForm must run first: it
 * resets state, starts copying stored draft results into the draft flow, fetches the form and
 * selects its first screen. The navigation methods move the screen id by its position in the
 * form's screen list. Each new screen id triggers a prefetch of the following screen's answer
 * images. selectAnswer edits the draft for the current screen and persists it, and the stored
 * results return through the collector that loadForm started.
 */
package app.form.state

import app.auth.DispatcherProvider
import app.theme.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.network.FormEndpoint

class FormViewModel(
  private val formEndpoint: FormEndpoint,
  internal val dataStore: UserPreferencesRepository,
  private val contentProvider: ContentProvider,
  dispatcherProvider: DispatcherProvider
) {
  val scope = CoroutineScope(dispatcherProvider.io)

  /**
   * Null until loadForm succeeds, and while it is null the navigation methods and selectAnswer
   * return a failed Result.
   */
  internal val formDataState: MutableStateFlow<FormEndpoint.FormData?> = MutableStateFlow(null)

  // Keeps track of the last drafted answers to the current questions
  internal val draftFormDataState: MutableStateFlow<FormEndpoint.FormData?> = MutableStateFlow(null)

  /**
   * Holds a screen id, not a position, and is matched against the ids in formDataState.
   */
  internal val currentScreenState: MutableStateFlow<String?> = MutableStateFlow(null)

  /**
   * Collector of stored draft results, replaced each time a different form type is loaded.
   */
  private var draftJob: Job? = null

  /** The name of the company the form is about, as the onboarding stored it (empty until then). */
  val companyNameState: Flow<String> get() = dataStore.getCompanyName()

  init {
    scope.launch {
      draftFormDataState.collect { AppLogger.debug("Draft form data updated") }
    }

    // Prefetch the images of the following screen whenever the current screen changes
    scope.launch {
      currentScreenState.collect { cacheScreenImages() }
    }
  }

  private fun cacheScreenImages() {
    val formData = formDataState.value ?: return
    val currentScreenIndex = formData.screens.indexOfFirst { it.id == currentScreenState.value }
    // An unknown or null current id gives indexOfFirst -1, so index 0 is prefetched; for screens
    // [a, b, c] with current b, index 1 leads to c.
    val nextScreen = formData.screens.getOrNull(currentScreenIndex + 1) ?: return
    nextScreen
      .questions
      .map { question -> question.answers }
      .flatten()
      .mapNotNull { answer -> answer.imageUrl(formData.type) }
      .forEach {
        AppLogger.debug("Caching image $it")
        // Each image request runs in its own coroutine, so the requests proceed concurrently.
        scope.launch {
          contentProvider.getContentInfo(it)
        }
      }
  }

  /** Drops the form held in memory (its answers were submitted), so that the next loadForm fetches it again. */
  fun refreshForm() = clearState()

  internal fun clearState() {
    formDataState.update { null }
    draftFormDataState.update { null }
    currentScreenState.update { null }
  }

  /**
   * Missing state comes back as a failed Result, and so do exceptions thrown by onCompletion. On
   * the last screen the id stays put and onCompletion runs instead.
   */
  fun goToNextScreen(onCompletion: () -> Unit) = kotlin.runCatching {
    val formData = formDataState.value ?: error("No form data")
    val currentScreen = currentScreenState.value ?: error("No current screen")
    // If the current id is not in the list, -1 + 1 moves to the first screen.
    val currentScreenIndex = formData.screens.indexOfFirst { it.id == currentScreen }
    val next = formData.screens.getOrNull(currentScreenIndex + 1)
    if (next != null) {
      currentScreenState.update { next.id }
    } else {
      onCompletion()
    }
  }

  /**
   * On the first screen 0 - 1 is -1 and getOrNull gives null, so onBack runs; an unknown id gives
   * -2 and also runs onBack.
   */
  fun goToPreviousScreen(onBack: () -> Unit) = kotlin.runCatching {
    val formData = formDataState.value ?: error("No form data")
    val currentScreen = currentScreenState.value ?: error("No current screen")
    val currentScreenIndex = formData.screens.indexOfFirst { it.id == currentScreen }
    val previous = formData.screens.getOrNull(currentScreenIndex - 1)
    if (previous != null) {
      currentScreenState.update { previous.id }
    } else {
      onBack()
    }
  }

  suspend fun loadForm(type: FormEndpoint.FormType) = kotlin.runCatching {
    // if form in memory is already the same, don't load it again
    if (formDataState.value?.type == type) {
      AppLogger.debug("Form already loaded")
      return@runCatching
    }
    clearState()

    // Cancelled first so that two collectors never write the draft at once.
    draftJob?.cancel()
    draftJob = scope.launch {
      when (type) {
        FormEndpoint.FormType.Onboarding ->
          dataStore.getOnboardingCompanyFormResults().collectLatest { draftFormDataState.value = it }
      }
    }

    // A failed fetch makes loadForm's Result fail, leaving the state cleared while the new draft
    // collector keeps running.
    val result = formEndpoint.getForm(type).getOrThrow()
    formDataState.update { result }
    // The current id is still null here, so this prefetches the first screen; setting the id below
    // then prefetches the second.
    cacheScreenImages()
    val screen = formDataState.value?.screens?.firstOrNull()
    currentScreenState.update { screen?.id }
  }

  fun selectAnswer(answerId: String): Result<Unit> = kotlin.runCatching {
    val formData = formDataState.value ?: error("No form data")
    val currentScreenIndex = currentScreenState.value ?: error("No current screen")
    val currentScreen =
      formData.screens.firstOrNull { it.id == currentScreenIndex }
    val currentQuestions = currentScreen?.questions ?: emptyList()
    // Find the question that owns the selected answer id
    val currentQuestion =
      currentQuestions.firstOrNull { question ->
        question.answers.any { answer -> answer.id == answerId }
      }
        ?: error("No question with answer $answerId")

    // Without a draft yet, an empty Onboarding draft is started from the form's id.
    val draftFormData =
      draftFormDataState.value
        ?: FormEndpoint.FormData(
          FormEndpoint.FormType.Onboarding, formData.id, listOf("android"), emptyList()
        )

    // Update the draft form data with the new answer
    val updatedScreenList = draftFormData.screens.toMutableList()
    var updatedScreen = updatedScreenList.firstOrNull { it.id == currentScreenIndex }
    if (updatedScreen == null) {
      updatedScreen = FormEndpoint.FormScreen(currentScreenIndex, null, emptyList())
      updatedScreenList.add(updatedScreen)
    }

    val updatedQuestionList = updatedScreen.questions.toMutableList()
    var previousAnswerForSameQuestion =
      updatedQuestionList.firstOrNull { it.id == currentQuestion.id }
    if (previousAnswerForSameQuestion == null) {
      previousAnswerForSameQuestion =
        FormEndpoint.FormQuestion(currentQuestion.id, null, null, emptyList())
      updatedQuestionList.add(previousAnswerForSameQuestion)
    }

    val updatedAnswerList = previousAnswerForSameQuestion.answers.toMutableList()
    // Single choice clears earlier picks, so the toggle below keeps only this answer; in multiple
    // choice, selecting x from [x, y] leaves [y].
    if (currentQuestion.type == FormEndpoint.QuestionType.SingleChoice) {
      updatedAnswerList.clear()
    }
    val existingAnswer = updatedAnswerList.firstOrNull { it.id == answerId }
    if (existingAnswer == null) {
      updatedAnswerList.add(FormEndpoint.FormAnswer(answerId))
    } else {
      updatedAnswerList.remove(existingAnswer)
    }

    val updatedQuestion = previousAnswerForSameQuestion.copy(answers = updatedAnswerList)
    updatedQuestionList[updatedQuestionList.indexOf(previousAnswerForSameQuestion)] = updatedQuestion
    val updatedScreen2 = updatedScreen.copy(questions = updatedQuestionList)
    updatedScreenList[updatedScreenList.indexOf(updatedScreen)] = updatedScreen2

    // The draft is kept in memory at once and persisted here; the collector started in loadForm
    // then receives the stored results.
    val updatedDraft = draftFormData.copy(screens = updatedScreenList)
    // Set before persisting so that readers see the change at once.
    draftFormDataState.value = updatedDraft
    scope.launch {
      when (formData.type) {
        FormEndpoint.FormType.Onboarding ->
          dataStore.setOnboardingCompanyFormResults(updatedDraft)
      }
    }
  }
}
