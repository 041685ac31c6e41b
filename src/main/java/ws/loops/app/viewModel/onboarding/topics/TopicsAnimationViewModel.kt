/*
 * Backs the onboarding topics animation screen and exposes no state of its own. Construction
 * records screen-entered events, then starts two independent jobs on the IO pool in
 * viewModelScope. One job receives this ViewModel and the other receives the OnboardingDataStore.
 */
package ws.loops.app.viewModel.onboarding.topics

import analytics.MetricsEvent
import metrics.MetricsProvider

import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import base.InterfaceProvider

import coroutines.DispatcherPool
import coroutines.Launcher

import metrics.MetricsTracker

import app.auth.DispatcherProvider
import providers.UsageProvider

import storage.OnboardingDataStore

import suggestions.TopicSuggestionsProvider

import topicjobs.PlayTopicsAnimationJob
import topicjobs.TrackTopicsAnimationJob

public class TopicsAnimationViewModel public constructor(
    dispatcherProvider: DispatcherProvider,
    metricsProvider: MetricsProvider,
    usageProvider: UsageProvider,
    dataStore: OnboardingDataStore,
    topicsSuggestionsProvider: TopicSuggestionsProvider,
    interfaceProvider: InterfaceProvider,
) : BaseViewModel(interfaceProvider) {

    private val dispatcherProvider: DispatcherProvider
    private val topicsSuggestionsProvider: TopicSuggestionsProvider

    init {
        this.dispatcherProvider = dispatcherProvider
        this.topicsSuggestionsProvider = topicsSuggestionsProvider

        (metricsProvider as MetricsTracker).track(MetricsEvent.OnboardingTopicsAnimationScreenEntered, null)
        usageProvider.trackScreen(MetricsEvent.OnboardingTopicsAnimationScreenEntered)

        Launcher.launch(viewModelScope, DispatcherPool.io, null, PlayTopicsAnimationJob(this, null), 2)
        // dataStore is passed straight to this job and is not kept as a field.
        Launcher.launch(viewModelScope, DispatcherPool.io, null, TrackTopicsAnimationJob(dataStore, null), 2)
    }
}
