package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import metrics.MetricsEvent
import metrics.MetricsProvider
import navigation.Navigator
import providers.ActivityProvider
import routes.TopicDescriptionEntryPoint
import routing.EntryPointLookup

/**
 * Logs the entry event once per view model instance, so a screen that keeps its view model across
 * configuration changes logs it only once.
 */
class TopicDescriptionBottomSheetViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    private val metricsProvider: MetricsProvider,
    private val savedStateHandle: SavedStateHandle
) :
    BaseViewModel(context, activityProvider, navigator) {

    /**
     * The literal is the saved-state key; the entry point's value is only the initial value used
     * while nothing is stored under that key.
     */
    val topicDescription =
        savedStateHandle.getStateFlow(
            "topic_description",
            EntryPointLookup.get(TopicDescriptionEntryPoint::class.java, savedStateHandle).topicDescription
        )

    init {
        metricsProvider.logEvent(
            MetricsEvent.TopicDescriptionBottomSheetEntered,
            null
        )
    }
}
