/*
 * Drives the onboarding step where suggested topics and their emojis are reviewed. Suggestions and
 * a per-topic emoji string come from TopicSuggestionsProvider as StateFlows. selectedEmoji holds
 * the picker's choice, and editedTopicId marks the topic that updateTopicEmoji applies to, so it
 * must be set before that call. Construction records screen-entered events and launches jobs on
 * the IO pool that observe suggestions and emojis.
 */
package ws.loops.app.viewModel.onboarding.topics

import analytics.MetricsEvent
import metrics.MetricsProvider

import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import base.InterfaceProvider

import coroutines.DispatcherPool
import coroutines.Launcher

import di.LoggedInComponentManager

import emoji.EmojiPicker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import flows.StreamOps

import logging2.AppLogger

import metrics.MetricsTracker

import model.UserProfile

import app.auth.DispatcherProvider
import providers.UsageProvider

import scopes.ScopedState

import storage.OnboardingDataStore

import suggestions.TopicSuggestionsProvider

import topicjobs.ObserveTopicEmojisJob
import topicjobs.ObserveTopicSuggestionsJob
import topicjobs.TopicEmojiMapper
import topicjobs.UpdateTopicEmojiJob

import ws.loops.common.network.OnboardingEndpoint

public class SelectTopicsViewModel public constructor(
    dispatcherProvider: DispatcherProvider,
    metricsProvider: MetricsProvider,
    dataStore: OnboardingDataStore,
    topicSuggestionsProvider: TopicSuggestionsProvider,
    loggedInComponentManager: LoggedInComponentManager,
    usageProvider: UsageProvider,
    interfaceProvider: InterfaceProvider,
) : BaseViewModel(interfaceProvider) {

    private val dispatcherProvider: DispatcherProvider
    private val metricsProvider: MetricsProvider
    private val dataStore: OnboardingDataStore
    private val topicSuggestionsProvider: TopicSuggestionsProvider

    public val topicSuggestions: StateFlow<OnboardingEndpoint.TopicSuggestionsCreateRequestBody?>
    public val userName: String?
    public val topicEmojis: StateFlow<String>
    public val selectedEmoji: MutableStateFlow<String>
    /**
     * Must be set before updateTopicEmoji; otherwise that call only logs and shows an error.
     */
    public var editedTopicId: String? = null

    init {
        this.dispatcherProvider = dispatcherProvider
        this.metricsProvider = metricsProvider
        this.dataStore = dataStore
        this.topicSuggestionsProvider = topicSuggestionsProvider

        // Null until the provider's suggestions emit.
        this.topicSuggestions = ScopedState.asState(topicSuggestionsProvider.suggestions, viewModelScope, null, 12)

        // Read once at construction. It is null when the profile result is a failure, rather than
        // throwing.
        this.userName = (loggedInComponentManager.userProfileStore().profile().getOrNull() as UserProfile?)?.name

        // Starts as an empty string and is recomputed from each emission of the provider's topics.
        this.topicEmojis = ScopedState.asState(
            StreamOps.mapEach(
                topicSuggestionsProvider.topics,
                TopicEmojiMapper(2, null),
            ),
            viewModelScope,
            "",
            12,
        )

        // Starts at the picker's default emoji rather than an empty string.
        this.selectedEmoji = StreamOps.mutableState<String>(EmojiPicker.defaultEmoji())

        (metricsProvider as MetricsTracker).track(MetricsEvent.OnboardingTopicSuggestionsScreenEntered, null)
        usageProvider.trackScreen(MetricsEvent.OnboardingTopicSuggestionsScreenEntered)

        Launcher.launch(viewModelScope, DispatcherPool.io, null, ObserveTopicSuggestionsJob(this, null), 2)
        Launcher.launch(viewModelScope, DispatcherPool.io, null, ObserveTopicEmojisJob(this, null), 2)
    }

    // Applies the emoji to the topic being edited; reports an error when no topic is being edited.
    public fun updateTopicEmoji(emoji: String) {
        // Only the null check happens here. UpdateTopicEmojiJob applies the emoji on the IO pool,
        // so this function returns before the update completes.
        if (editedTopicId != null) {
            Launcher.launch(viewModelScope, DispatcherPool.io, null, UpdateTopicEmojiJob(this, emoji, null), 2)
            return
        }
        AppLogger.warn("Edited topic id is null")
        showError(2131887335)
    }
}
