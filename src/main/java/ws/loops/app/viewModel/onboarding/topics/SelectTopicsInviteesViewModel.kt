/*
 * Backs the onboarding screen where contacts are attached as invitees to suggested topics. Topic
 * suggestions are read from the OnboardingDataStore. Derived StateFlows split them into invitees,
 * topics and a validity signal, which are combined with contacts and the search query into a
 * debounced formValid. toggleInvitee edits the invitees of the topic at selectedIndex and saves
 * the whole suggestions body back through the data store. Construction records screen-entered
 * events and launches jobs that load suggestions and observe the search query.
 */
package ws.loops.app.viewModel.onboarding.topics

import analytics.MetricsEvent
import analytics.MetricsProperty
import metrics.MetricsProvider

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import base.InterfaceProvider

import channelbuilders.ChannelBuilder

import channels.EventChannel

import contacts.Contact

import coroutines.DispatcherPool
import coroutines.Launcher

import di.LoggedInComponentManager

import flows.CombinedStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import flows.Stream
import flows.StreamOps

import forms.FormsProvider

import frozenimpl.SmallFrozenList

import logging2.AppLogger

import metrics.MetricsTracker

import model.UserProfile

import app.auth.DispatcherProvider
import providers.UsageProvider

import scopes.ScopedState

import session.ContactsProvider
import session.UserProfileStore

import storage.MappedStoreFlow
import storage.OnboardingDataStore

import suggestions.TopicSuggestionsProvider

import topicjobs.FormStateCombiner
import topicjobs.InviteesMapper
import topicjobs.LoadTopicSuggestionsJob
import topicjobs.ObserveSearchQueryJob
import topicjobs.TopicsMapper
import topicjobs.TopicsValidityMapper
import topicjobs.UserAttributeMapper

import ws.loops.common.network.OnboardingEndpoint

public class SelectTopicsInviteesViewModel public constructor(
    dispatcherProvider: DispatcherProvider,
    metricsProvider: MetricsProvider,
    dataStore: OnboardingDataStore,
    savedStateHandle: SavedStateHandle,
    onboardingEndpoint: OnboardingEndpoint,
    contactsProvider: ContactsProvider,
    formsProvider: FormsProvider,
    topicSuggestionsProvider: TopicSuggestionsProvider,
    loggedInComponentManager: LoggedInComponentManager,
    usageProvider: UsageProvider,
    interfaceProvider: InterfaceProvider,
) : BaseViewModel(interfaceProvider) {

    private val dispatcherProvider: DispatcherProvider
    private val metricsProvider: MetricsProvider
    private val dataStore: OnboardingDataStore
    private val savedStateHandle: SavedStateHandle
    private val onboardingEndpoint: OnboardingEndpoint
    private val contactsProvider: ContactsProvider
    private val formsProvider: FormsProvider
    private val topicSuggestionsProvider: TopicSuggestionsProvider

    public val topicSuggestions: StateFlow<OnboardingEndpoint.TopicSuggestionsCreateRequestBody?>
    public val currentUserState: StateFlow<*>

    public val searchQuery: StateFlow<String>
    public val searchChannel: EventChannel<String>

    public val contactsState: StateFlow<*>

    public val selectedIndex: MutableStateFlow<Int>

    public val filteredInvitees: StateFlow<List<Contact?>?>
    public val filteredTopics: StateFlow<List<OnboardingEndpoint.TopicSuggestionCreateParams?>?>
    public val formValid: StateFlow<Boolean?>

    init {
        this.dispatcherProvider = dispatcherProvider
        this.metricsProvider = metricsProvider
        this.dataStore = dataStore
        this.savedStateHandle = savedStateHandle
        this.onboardingEndpoint = onboardingEndpoint
        this.contactsProvider = contactsProvider
        this.formsProvider = formsProvider
        this.topicSuggestionsProvider = topicSuggestionsProvider

        // This is null until the store emits, so readers such as toggleInvitee must handle a
        // missing body.
        this.topicSuggestions = ScopedState.asState(
            MappedStoreFlow(dataStore.store.data, dataStore, 7),
            viewModelScope,
            null,
            12,
        )

        this.currentUserState = loggedInComponentManager.sessionStore().currentUser
        val userState: UserProfileStore = loggedInComponentManager.userProfileStore()

        // The query is kept in the SavedStateHandle so it survives recreation. toggleInvitee
        // clears it by writing "" to the same key.
        this.searchQuery = savedStateHandle.getStateFlow<String>("SELECT_TOPIC_INVITEES_SEARCH_QUERY", "")
        this.searchChannel = ChannelBuilder.create(Int.MAX_VALUE, 6, null)

        // The initial value reads the profile with getOrThrow, so construction throws if the
        // profile result is a failure. Later values come from profile updates passed through
        // UserAttributeMapper.
        this.contactsState = ScopedState.asState(
            StreamOps.mapEach(
                userState.profileUpdates(),
                UserAttributeMapper(2, null),
            ),
            viewModelScope,
            (userState.profile().getOrThrow() as UserProfile).attribute?.value,
            12,
        )

        // Index into topicsAndInvitees of the topic whose invitees are being edited. It starts at
        // the first topic.
        this.selectedIndex = StreamOps.mutableState<Int>(0)

        // Starts as an empty list and is recomputed from each topicSuggestions emission.
        this.filteredInvitees = ScopedState.asState(
            StreamOps.mapEach(
                topicSuggestions,
                InviteesMapper(2, null),
            ),
            viewModelScope,
            emptyList(),
            12,
        )

        // Uses the same source as filteredInvitees, starting from an empty frozen list.
        this.filteredTopics = ScopedState.asState(
            StreamOps.mapEach(
                topicSuggestions,
                TopicsMapper(2, null),
            ),
            viewModelScope,
            SmallFrozenList.empty,
            12,
        )

        // Recomputed from the latest values of all four streams whenever any of them emits. The
        // debounce lets a burst of changes, such as typing a query, settle before
        // FormStateCombiner's result is published. It stays null until the first combined value
        // arrives.
        this.formValid = ScopedState.asState(
            StreamOps.debounce(
                CombinedStream(
                    arrayOf<Stream<*>>(
                        contactsProvider.contacts,
                        filteredInvitees,
                        searchQuery,
                        StreamOps.mapEach(
                            topicSuggestions,
                            TopicsValidityMapper(2, null),
                        ),
                    ),
                    FormStateCombiner(5, null),
                ),
                250L,
            ),
            viewModelScope,
            null,
            12,
        )

        (metricsProvider as MetricsTracker).track(MetricsEvent.OnboardingTopicSuggestionsInviteesScreenEntered, null)
        usageProvider.trackScreen(MetricsEvent.OnboardingTopicSuggestionsInviteesScreenEntered)

        Launcher.launch(viewModelScope, DispatcherPool.io, null, LoadTopicSuggestionsJob(this, null), 2)
        Launcher.launch(viewModelScope, DispatcherPool.io, null, ObserveSearchQueryJob(this, null), 2)
    }

    // Adds the contact to, or removes it from, the invitees of the selected topic suggestion,
    // saves the suggestions and clears the search query.
    public suspend fun toggleInvitee(contact: Contact, isSelected: Boolean): Result<Unit> = runCatching {
        // Read once, so the whole edit is based on this snapshot of the suggestions.
        val body = topicSuggestions.value
        // With no suggestions loaded, nothing is saved and an error is shown. The call still
        // succeeds, and the search query is still cleared.
        if (body == null) {
            AppLogger.warn("Topic suggestions are null")
            showError(2131887335)
        } else {
            val topics = body.topicsAndInvitees
            // An out-of-range selectedIndex, such as 3 when there are three topics, makes
            // getOrNull return null. The thrown exception becomes a failed Result, so nothing is
            // saved and the query is left as is.
            val params = topics.getOrNull(selectedIndex.value)
                ?: throw IllegalArgumentException("Topic suggestion not found at index ${selectedIndex.value}")
            val topicName = params.name
            val invitees: List<OnboardingEndpoint.TopicSuggestionInvitee> = when (isSelected) {
                false -> {
                    (metricsProvider as MetricsTracker).track(
                        MetricsEvent.OnboardingTopicSuggestionsInviteesRemoveContact,
                        mapOf(
                            MetricsProperty.Channel to topicName,
                            MetricsProperty.Custom to contact.metricsLabel,
                        ),
                    )
                    val current = params.invitees
                    val remaining = ArrayList<OnboardingEndpoint.TopicSuggestionInvitee>(current.size)
                    // Drops every invitee whose id matches, so ids [a, b, a] become [b] when
                    // removing a. The list is unchanged if the contact was never invited.
                    for (index in 0 until current.size) {
                        val invitee = current[index]
                        if (invitee.id != contact.id) {
                            remaining.add(invitee)
                        }
                    }
                    remaining
                }
                true -> {
                    (metricsProvider as MetricsTracker).track(
                        MetricsEvent.OnboardingTopicSuggestionsInviteesAddContact,
                        mapOf(
                            MetricsProperty.Channel to topicName,
                            MetricsProperty.Custom to contact.metricsLabel,
                        ),
                    )
                    // A missing phone number or e-mail is stored as an empty string in the new
                    // invitee.
                    params.invitees + OnboardingEndpoint.TopicSuggestionInvitee(
                        contact.id,
                        contact.name,
                        contact.phoneNumber ?: "",
                        contact.email ?: "",
                    )
                }
            }
            // The topic list is copied and only the selected entry is replaced, so the other
            // topics keep their invitees. The whole body is then saved.
            val updatedTopics = body.topicsAndInvitees.toMutableList()
            updatedTopics[selectedIndex.value] = params.copy(invitees = invitees)
            dataStore.saveTopicSuggestions(OnboardingEndpoint.TopicSuggestionsCreateRequestBody(updatedTopics))
        }
        // Clearing the query through the handle updates searchQuery, which also feeds formValid.
        savedStateHandle["SELECT_TOPIC_INVITEES_SEARCH_QUERY"] = ""
    }
}
