/*
 * Turns one chat UI callback, chosen at construction by an integer selector, into a call on a
 * ChatViewModel or on a plain function receiver. invoke is the entry point. It casts the untyped
 * argument to the type that the selector expects, then either handles it directly or passes it to
 * onProfileAction, onStringAction or onMessageAction, which switch on the same selector again.
 * Most branches call a view model method, navigate, report a metric, or launch a job object as a
 * coroutine on the view model's dispatchers. Receiver and selector never change, so an instance
 * always takes the same branch.
 */
package app.chat.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.net.Uri
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import app.theme.InviteSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.chat.messages.CacheMessageFilesCoroutine
import app.chat.messages.CancelInviteTask
import app.chat.messages.MessageSyncJob
import app.chat.messages.ProcessPickedUriJob
import app.chat.messages.ProfileFetcher
import app.chat.messages.RetryFileUploadJob
import app.chat.messages.SendPendingMessage
import app.chat.messages.SpannedTextState
import app.model2.ChannelMessage
import app.navigation.ContactProfileDestination
import app.navigation.InviteChooserScreen
import app.navigation.YouTubePreviewScreenDestination
import org.joda.time.DateTime
import app.sync.MessageRelay
import util.singletonPairMap
import ws.loops.app.model.LinkData
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message
import app.model2.PublicUserProfile

// Routes a single-argument UI callback to the chat view model action chosen by [selector].
class ChatViewModelAdapter(
    private val receiver: Any,
    val selector: Int,
) : (Any?) -> Any? {
    /**
     * invoke calls this with selectors 3, 5, 6 and 19. Selector 19 has no branch of its own, so it
     * falls to the else case and queues the profile with SendPendingMessage.
     */
    fun onProfileAction(profile: PublicUserProfile) {
        when (selector) {
            3 -> {
                receiver as ChatViewModel
                // orEmpty turns a null into an empty sender id instead of failing, so the
                // navigation still happens.
                val userId = d_2.c.orEmpty()
                receiver.metricsProvider.reportMetric(
                    key = AnalyticsEvent.InviteButtonClicked,
                    data = null,
                )
                // The route carries exactly one recipient, the tapped profile, and forces the
                // invite.
                val destination = InviteChooserScreen.buildRoute(
                    senderId = userId,
                    inviteSource = InviteSource.Chat,
                    recipientIds = arrayListOf(profile.id),
                    forceInvite = true,
                )
                receiver.navigator.navigate(destination)
            }

            5 -> {
                receiver as ChatViewModel

                // This cast throws if messageRelay is any other type. A null activity only skips
                // the visibility call, and the cancel task is still launched.
                val activity = (receiver.messageRelay as MessageRelay).activity

                activity?.setInAppUpdateVisible(true)

                // GlobalScope is not tied to viewModelScope, so this task keeps running after the
                // view model is cleared.
                GlobalScope.launch(
                    context = receiver.dispatchers.io,
                    block = CancelInviteTask(receiver, profile),
                )
            }

            6 -> {
                receiver as ChatViewModel
                val selfUserId = d_2.c.orEmpty()
                // Tapping your own profile does nothing. Only other users open the contact profile
                // screen.
                if (profile.id != selfUserId) {
                    val destination = ContactProfileDestination.buildRoute(
                        profile = profile,
                        origin = null,
                    )
                    receiver.navigator.navigate(destination)
                }
            }

            else -> {
                receiver as ChatViewModel
                receiver.viewModelScope.launch(
                    context = receiver.dispatchers.default,
                    block = SendPendingMessage(receiver, profile),
                )
            }
        }
    }

    /**
     * invoke calls this with selectors 4, 7, 8, 12 and 20. Selector 20 lands in the else branch
     * and is treated as a reaction.
     */
    fun onStringAction(string: String) {
        when (selector) {
            4 -> (receiver as ChatViewModel).onGifSelected(string)
            7 -> {
                receiver as ChatViewModel
                receiver.viewModelScope.launch(
                    context = receiver.dispatchers.default,
                    block = MessageSyncJob(string, receiver = receiver),
                )
            }
            // Here the receiver is a plain function, not the view model. Because generic types are
            // erased, the cast is checked at runtime only as a one-argument function.
            8 -> (receiver as (String) -> Any?).invoke(string)
            12 -> {
                receiver as ChatViewModel
                receiver.viewModelScope.launch(
                    context = receiver.dispatchers.default,
                    block = ProfileFetcher(string, receiver = receiver),
                )
            }
            else -> {
                receiver as ChatViewModel
                receiver.onReactionClicked(string)
            }
        }
    }
    /**
     * invoke calls this with selectors 9, 10, 11, 13, 14, 15, 17 and 18. Selector 18 falls to the
     * else branch.
     */
    fun onMessageAction(message: Message) {
        when (selector) {
            9 -> {
                receiver as ChatViewModel
                receiver.viewModelScope.launch(
                    context = receiver.dispatchers.default,
                    block = RetryFileUploadJob(null, receiver, message),
                )
            }

            10 -> (receiver as (Message) -> Any?).invoke(message)

            11 -> {
                receiver as ChatViewModel

                // While audio playback is active, the tap only sets playbackState to true. The
                // toggle logic below runs only when playback is inactive.
                if (receiver.audioPlaybackActive.value) {
                    receiver.playbackState.update { true }
                } else {
                    with(receiver) {
                        currentAudioMessageId.value?.let { activeId ->
                            transcriptionMap.update {
                                // The map is copied before the active message's audio state is
                                // added, so the flow gets a new map instead of having its current
                                // value changed in place.
                                it.toMutableMap().apply { put(activeId, audioPlayer.audioState.value) }
                            }
                        }

                        // Tapping a different message stops the current one and plays the new one.
                        // Tapping the message that is already current just stops it.
                        if (currentAudioMessageId.value != message.id) {
                            metricsProvider.reportMetric(
                                key = AnalyticsEvent.AudioMessagePlayButtonClick,
                                data = singletonPairMap(key = AnalyticsParam.MessageId, value = message.id),
                            )

                            stopPlayback()

                            playAudioMessage(message)
                        } else {
                            stopPlayback()
                        }
                    }
                }
            }

            13 -> (receiver as ChatViewModel).onReplyAction(message)

            14 -> {
                receiver as ChatViewModel
                receiver.metricsProvider.reportMetric(
                    key = AnalyticsEvent.AudioMessageTranscriptionClick,
                    data = singletonPairMap(
                        key = AnalyticsParam.MessageId,
                        value = message.id,
                    ),
                )
            }

            15 -> (receiver as ChatViewModel).onBackgroundClicked(message)

            17 -> (receiver as ChatViewModel).onToggleButtonClicked(message)

            else -> {
                receiver as ChatViewModel
                // Only ChannelMessage values start file caching. Any other Message is ignored.
                if (message is ChannelMessage) receiver.viewModelScope.launch(
                    context = receiver.dispatchers.io,
                    block = CacheMessageFilesCoroutine(receiver = receiver, message = message),
                )
            }
        }
    }

    /**
     * This always returns Unit. A selector with no branch, such as 21, does nothing. An argument
     * of the wrong type fails with ClassCastException at its cast.
     */
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                receiver as ChatViewModel
                with(receiver) {
                    val newValue = value as TextRange
                    val oldSelection = selection.value
                    // Only the start of the range is used, so TextRange(2, 6) puts the cursor at
                    // 2.
                    val newSelection = newValue.start

                    // Only adjust the cursor when it moved while the text itself stayed the same.
                    when {
                        // Example: the old selection is 3, the new start is 5, and both texts are
                        // equal. If c_2.G returns null, the selection becomes 5. Otherwise the
                        // selection takes the returned value, and a SpannedTextState with that
                        // value as textRes is emitted.
                        oldSelection != newSelection && localString.value == chatPreferences.value -> {
                            val locale = mentions
                            val stringResId = c_2.G(savedStateHandle, newSelection, locale, textState.value)
                            if (stringResId == null) {
                                selection.update { newSelection }
                            } else {
                                selection.update { stringResId }
                                selectionEvents.value = SpannedTextState(
                                    text = null,
                                    textRes = stringResId,
                                )
                            }
                        }

                        else -> {
                            // Reached when the cursor did not move or the texts differ.
                            // localString is resynced to chatPreferences, and the new start is
                            // taken as it is.
                            localString.update { chatPreferences.value }
                            selection.update { newSelection }
                        }
                    }
                }
            }

            1 -> {
                receiver as ChatViewModel

                receiver.viewModelScope.launch(
                    context = receiver.dispatchers.default,
                    block = ProcessPickedUriJob(receiver, value as Uri),
                )
            }

            2 -> (receiver as ChatViewModel).onSendButtonPressed(value as DateTime)

            3, 5, 6, 19 -> onProfileAction(value as PublicUserProfile)
            16 -> {
                receiver as ChatViewModel
                value as LinkData

                // runCatching catches both the null-url exception and any failure from navigate.
                // It logs the error and shows a generic error message instead of crashing.
                runCatching {
                    val youTubeUrl = value.url ?: throw IllegalArgumentException("Video url is null")
                    receiver.navigator.navigate(
                        route = YouTubePreviewScreenDestination.buildRoute(
                            url = youTubeUrl,
                            videoWidth = value.videoWidth,
                            videoHeight = value.videoHeight,
                            linkIdentifier = value.identifier,
                            origin = null
                        ),
                    )
                }.onFailure {
                    AppLogger.error("Failed to open YouTube video", it)
                    receiver.showMessageResource(resId = ws.loops.common.R.string.oops_something_went_wrong)
                }
            }

            4, 7, 8, 12, 20 -> onStringAction(value as String)

            9, 10, 11, 13, 14, 15, 17, 18 -> onMessageAction(value as Message)
        }

        return Unit
    }
}
