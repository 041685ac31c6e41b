/*
 * Wraps a ChatViewModel as a zero-argument function whose action is picked by variant. The
 * constructor hands FunctionReferenceImpl the arity, the bound view model, the owner class and a
 * method name and JVM signature chosen by the same variant. These describe the reference itself,
 * while invoke performs the work directly on the receiver. Most branches flip a StateFlow flag,
 * navigate through the view model's navigator, or launch work in viewModelScope on the background
 * dispatcher. Only variant 17 returns a String; every other branch returns Unit.
 */
package app.chat.ui

import android.content.Context
import android.media.MediaRecorder
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ws.loops.app.analytics.AnalyticsEvent
import analytics2.AnalyticsTracker
import ws.loops.app.chat.ChatPreferences
import ws.loops.app.chat.isMissingWorkmate
import ws.loops.app.coroutines.DefaultDispatcherProvider
import ws.loops.app.core.ActivityHolder
import ws.loops.app.core.LoopsActivity
import ws.loops.app.message.messagePreviewText
import ws.loops.app.navigation.AddParticipantsDestination
import ws.loops.app.navigation.CustomScheduleTimeDestination
import ws.loops.app.navigation.MemberIdFormatter
import ws.loops.app.navigation.destinationOf
import ws.loops.app.navigation.encodeRouteArgument
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel
import ws.loops.common.model.MemberStatus
import ws.loops.common.model.Message

/**
 * Bound reference to a parameterless [ChatViewModel] action; [variant] selects the action.
 */
class ChatActionRef(viewModel: ChatViewModel, private val variant: Int) : FunctionReferenceImpl(
    0,
    viewModel,
    ChatViewModel::class.java,
    when (variant) {
        /**
         * Variants 1 and 2 give the same name and signature and run the same steps in invoke.
         */
        1 -> "onDismissInviteCancelErrorDialogVisible"
        2 -> "onDismissInviteCancelErrorDialogVisible"
        3 -> "onAddMissingPhonesClick"
        4 -> "onRecordAudioButtonPressed"
        5 -> "onEditCancelled"
        6 -> "onEditConfirmed"
        7 -> "onLockModeEntered"
        8 -> "onPauseAudioRecordingClick"
        9 -> "onCustomScheduledMessageTimeClick"
        10 -> "onAddPhoneNumbersDismiss"
        11 -> "onDeleteLastSymbolClick"
        12 -> "openGifBottomSheet"
        13 -> "onWhoIsMissingClick"
        14 -> "onAddParticipantsClicked"
        15 -> "onScrollDownClicked"
        16 -> "resetQuotedMessageOrTodo"
        17 -> "getMessageDeletionText"
        18 -> "onDeleteMessageConfirmed"
        19 -> "onDeleteMessageDismissed"
        else -> "onDismissLockModeDialog"
    },
    when (variant) {
        1 -> "onDismissInviteCancelErrorDialogVisible()V"
        2 -> "onDismissInviteCancelErrorDialogVisible()V"
        3 -> "onAddMissingPhonesClick()V"
        4 -> "onRecordAudioButtonPressed()V"
        5 -> "onEditCancelled()V"
        6 -> "onEditConfirmed()V"
        7 -> "onLockModeEntered()V"
        8 -> "onPauseAudioRecordingClick()V"
        9 -> "onCustomScheduledMessageTimeClick()V"
        10 -> "onAddPhoneNumbersDismiss()V"
        11 -> "onDeleteLastSymbolClick()V"
        12 -> "openGifBottomSheet()V"
        13 -> "onWhoIsMissingClick()V"
        14 -> "onAddParticipantsClicked()V"
        15 -> "onScrollDownClicked()V"
        16 -> "resetQuotedMessageOrTodo()V"
        // This is the only signature with a String return, matching the text that variant 17
        // returns.
        17 -> "getMessageDeletionText()Ljava/lang/String;"
        18 -> "onDeleteMessageConfirmed()V"
        19 -> "onDeleteMessageDismissed()V"
        else -> "onDismissLockModeDialog()V"
    },
    0,
), () -> Any? {

    override operator fun invoke(): Any? {
        // The receiver is the view model bound in the constructor; invoke reads it back from the
        // reference.
        val viewModel = receiver as ChatViewModel
        when (variant) {
            0 -> viewModel.isLockModeDialogVisible.update { false }
            1 -> {
                viewModel.isInviteCancelErrorDialogVisible.value = false
                // The dialog flag is cleared before popping back to the "bottom_bar_screen" route.
                viewModel.navigator.popBackStack("bottom_bar_screen")
            }
            2 -> {
                viewModel.isInviteCancelErrorDialogVisible.value = false
                viewModel.navigator.popBackStack("bottom_bar_screen")
            }
            // Keeps members whose status is UnkownImportWhatsapp, in list order. For members a
            // (that status), b (other) and c (that status), the argument becomes "[" + a formatted
            // + "%2C" + c formatted + "]", where %2C is a percent-encoded comma. With no match it
            // is "[]". The whole argument then goes through encodeRouteArgument.
            3 -> {
                // Members imported from WhatsApp whose phone number is still unknown
                val unknownWhatsappIds = ArrayList<String>()
                for (member in viewModel.members.value) {
                    val memberId = if (member.status == MemberStatus.UnkownImportWhatsapp) member.id else null
                    if (memberId != null) {
                        unknownWhatsappIds.add(memberId)
                    }
                }
                val memberIds = ArrayList(unknownWhatsappIds)
                val destination = destinationOf(
                    "missing_phone_numbers_bottom_sheet/" +
                        encodeRouteArgument("[" + memberIds.joinToString("%2C", transform = MemberIdFormatter) + "]")
                )
                viewModel.navigator.navigate(destination)
            }
            4 -> viewModel.onRecordAudioButtonPressed()
            5 -> viewModel.onEditCancelled()
            // Does nothing when no message is being edited. The input text is read on the calling
            // thread before the launch, so the saved text is what the field held when the edit was
            // confirmed.
            6 -> {
                val editingMessageId = viewModel.editingMessageId.value
                if (editingMessageId != null) {
                    val messageText = viewModel.messageInput.value
                    viewModel.viewModelScope.launch((viewModel.dispatcherProvider as DefaultDispatcherProvider).background) {
                        viewModel.saveEditedMessage(messageText, editingMessageId)
                    }
                }
            }
            7 -> {
                (viewModel.analytics as AnalyticsTracker).track(AnalyticsEvent.AudioLockModeEntered, null)
                viewModel.isAudioLockModeActive.update { true }
            }
            // Toggles pause and resume. When recording, it pauses the recorder, cancels the
            // amplitude and timer jobs and nulls them, then clears the flag. Otherwise it
            // prepares, sets the flag, resumes the recorder and starts the jobs again.
            8 -> {
                val isAudioRecording = viewModel.isAudioRecording
                val recordingSession = viewModel.audioRecordingSession
                if (isAudioRecording.value) {
                    // If no recorder exists, pause is skipped, but the jobs are still cancelled
                    // and the flag still cleared.
                    val recorder: MediaRecorder? = recordingSession.recorder
                    recorder?.pause()
                    recordingSession.amplitudeJob?.cancel()
                    recordingSession.amplitudeJob = null
                    recordingSession.timerJob?.cancel()
                    recordingSession.timerJob = null
                    isAudioRecording.update { false }
                } else {
                    viewModel.prepareToResumeRecording()
                    isAudioRecording.update { true }
                    recordingSession.recorder?.resume()
                    recordingSession.startJobs()
                }
            }
            9 -> {
                // Schedule options are hidden before navigating to the custom time screen.
                viewModel.setScheduleOptionsVisible(false)
                viewModel.navigator.navigate(CustomScheduleTimeDestination)
            }
            10 -> viewModel.isAddPhoneNumbersDismissed.update { true }
            11 -> viewModel.viewModelScope.launch((viewModel.dispatcherProvider as DefaultDispatcherProvider).background) {
                viewModel.deleteLastSymbol()
            }
            12 -> viewModel.isGifBottomSheetVisible.update { true }
            // Builds the same kind of route as variant 3, but keeps members for which
            // isMissingWorkmate is true and targets missing_workmates_bottom_sheet.
            13 -> {
                val missingIds = ArrayList<String>()
                for (member in viewModel.members.value) {
                    val memberId = if (!isMissingWorkmate(member)) null else member.id
                    if (memberId != null) {
                        missingIds.add(memberId)
                    }
                }
                val memberIds = ArrayList(missingIds)
                val destination = destinationOf(
                    "missing_workmates_bottom_sheet/" +
                        encodeRouteArgument("[" + memberIds.joinToString("%2C", transform = MemberIdFormatter) + "]")
                )
                viewModel.navigator.navigate(destination)
            }
            14 -> {
                val channel: Channel? = viewModel.channel.value
                // Does nothing while the channel has not been loaded.
                if (channel != null) {
                    val channelId = channel.id
                    val destination = AddParticipantsDestination.create(channelId, false)
                    viewModel.navigator.navigate(destination)
                }
            }
            15 -> viewModel.viewModelScope.launch((viewModel.dispatcherProvider as DefaultDispatcherProvider).background) {
                viewModel.scrollToBottom()
            }
            16 -> viewModel.resetQuotedMessageOrTodo()
            17 -> {
                // runBlocking holds the calling thread until the messages to delete are fetched.
                // More than one message gives a fixed string resource. Exactly one gives its
                // preview text, or "" when the preview is null. None gives "". For example, three
                // selected messages give the resource string.
                val messagesToDelete = runBlocking { viewModel.getMessagesToDelete() }
                val size = messagesToDelete.size
                val context: Context = viewModel.context
                val text: String
                if (size > 1) {
                    text = context.getString(2131887231)
                } else {
                    val message: Message? = messagesToDelete.firstOrNull()
                    if (message != null) {
                        val preview = messagePreviewText(
                            message,
                            context,
                            viewModel.chatPreferences.value as ChatPreferences?,
                            false,
                        )
                        if (preview != null) {
                            // An early return of the preview skips the empty-text fallback below.
                            return preview
                        }
                    }
                    text = ""
                }
                return text
            }
            // The order is: record the event, show the activity's loading state if an activity
            // exists, hide the dialog, then delete in the background. The loading state is not
            // cleared here.
            18 -> {
                (viewModel.analytics as AnalyticsTracker).track(AnalyticsEvent.MessageDeletionConfirmed, null)
                val activity: LoopsActivity? = (viewModel.activityProvider as ActivityHolder).activity
                activity?.showLoading(true)
                viewModel.isDeleteMessageDialogVisible.update { false }
                viewModel.viewModelScope.launch((viewModel.dispatcherProvider as DefaultDispatcherProvider).background) {
                    viewModel.deleteMessages()
                }
            }
            else -> {
                (viewModel.analytics as AnalyticsTracker).track(AnalyticsEvent.MessageDeletionDismissed, null)
                viewModel.isDeleteMessageDialogVisible.update { false }
                viewModel.clearMessageSelection()
            }
        }
        // Every branch except 17 ends here and returns Unit.
        return Unit
    }
}
