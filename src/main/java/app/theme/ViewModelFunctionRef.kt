/*
 * Adapts a LoopsActivityViewModel into a one-argument function chosen by kind. Kind 0 takes a
 * keyboard height, saves it to preferences and publishes it to the keyboard repository. Kind 1
 * takes review feedback text, logs an analytics event and submits the text in the background.
 */
package app.theme

import analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.keyboard.KeyboardStateRepository
import logging2.AppLogger
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.LoopsActivityViewModel

// Bound reference to onKeyboardHeightAcquired (kind 0) or onReviewFeedbackSubmitted (kind 1).
class ViewModelFunctionRef(model: LoopsActivityViewModel, private val kind: Int) :
    FunctionReferenceImpl(
        1,
        model,
        LoopsActivityViewModel::class.java,
        if (kind != 1) "onKeyboardHeightAcquired" else "onReviewFeedbackSubmitted",
        if (kind != 1) "onKeyboardHeightAcquired(I)V" else "onReviewFeedbackSubmitted(Ljava/lang/String;)V",
        0,
    ),
    Function1<Any?, Any?> {

    /**
     * p1 must be a Number for kind 0 and a String for kind 1; any other value fails the cast. Both
     * branches return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val height = (p1 as Number).toInt()
                val viewModel = receiver as LoopsActivityViewModel
                val preferences = viewModel.appPreferences
                // A failed preference write is only logged, so the height still reaches the
                // repository below.
                runCatching {
                    val editor = preferences.sharedPreferences.edit()
                    editor.putInt("last_known_keyboard_height", height)
                    editor.apply()
                    editor.apply()
                }.onFailure { AppLogger.error("Failed to set last known keyboard height", it) }
                val repository = viewModel.keyboardRepository as KeyboardStateRepository
                // update replaces the state with the new height. If the flow already holds 300 and
                // height is 300, collectors see no new value.
                repository.keyboardHeight.update { height }
                return Unit
            }
            else -> {
                val text = p1 as String
                val viewModel = receiver as LoopsActivityViewModel
                (viewModel.analytics as AnalyticsTracker).track(AnalyticsEvent.InAppReviewFeedbackSubmitted, null)
                // Runs in viewModelScope, so the submission is cancelled if the view model is
                // cleared. invoke returns before submission finishes.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.submitReviewFeedback(text)
                }
                return Unit
            }
        }
    }
}
