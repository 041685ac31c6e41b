/*
 * Wraps one of several zero-argument view model actions as a Kotlin function reference, so UI code
 * can hold it as a () -> Unit that still carries a reflective name and signature. The public
 * constructor takes a receiver and an index. The companion's referenceOf turns that index into an
 * owner class, member name and JVM signature, which are passed to FunctionReferenceImpl with arity
 * 0. Calling invoke goes straight to runAction, which casts the receiver to the type that index
 * expects and performs the action inline.
 */
package app.ui.screens3

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsParam
import app.coroutines.AddParticipantsInviteJob
import app.coroutines.LoadAtomCoroutine
import app.coroutines.SharedTextPreviewSend
import app.lifecycle.scopeOf
import app.realm.interop.MiscUtils
import app.signin.CalendarPermission
import app.ui.ChannelUiHelpers
import callback.ActionCallback
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import app.model2.ChannelType
import app.navigation.ContactProfileDestination
import app.navigation.LoopInfoScreenDestination
import app.navigation.PersonalWorkspaceInfoScreen
import app.navigation.YouTubePreviewScreenDestination
import ws.loops.app.R
import ws.loops.app.viewModel.AddParticipantsViewModel
import ws.loops.app.viewModel.AtomViewModel
import ws.loops.app.viewModel.CameraViewModel
import ws.loops.app.viewModel.ImageCropperViewModel
import ws.loops.app.viewModel.InviteChooserViewModel
import ws.loops.app.viewModel.SharedTextPreviewViewModel

// Bound member reference; caseIndex selects the referenced view model action.
class ViewModelActionRef private constructor(
    receiver: Any?,
    val caseIndex: Int,
    reference: Triple<Class<*>, String, String>
) : FunctionReferenceImpl(0, receiver, reference.first, reference.second, reference.third, 0), Function0<Unit> {

    /**
     * Derives the reflective metadata from caseIndex, so callers supply only the receiver and the
     * index; for example (vm, 6) names AtomViewModel.goBack.
     */
    constructor(receiver: Any?, caseIndex: Int) : this(receiver, caseIndex, referenceOf(caseIndex))

    /**
     * Function0 entry point; the result is always Unit because runAction returns nothing.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
    // Each branch casts receiver to the type its index expects, so an index paired with the wrong
    // receiver throws ClassCastException at call time, not at construction.
    when (caseIndex) {
        0 -> { val self = receiver as AddParticipantsViewModel
            val selectedUsers = self.selectedUsersFlow.value
            // Nothing happens while no users are selected; otherwise the loading flag is raised
            // before the invite job is launched on the default dispatcher, so progress shows from
            // the start.
            if (selectedUsers != null) {
                self._loadingState.update { true }
                ChannelUiHelpers.launchWithDefaults(self.scopeOf(), self.dispatcherProvider.getDefault(), AddParticipantsInviteJob(self, selectedUsers, null))
            }
            return
        }
        1 -> { val self = receiver as AddParticipantsViewModel
            self.goBack()
            return
        }
        2 -> { val self = receiver as AtomViewModel
            self.metrics.reportMetric(AnalyticsEvent.AtomPhoneClicked, null)
            // The whole dial attempt sits in runCatching: a missing activity throws, and that,
            // like any other exception, is logged and turned into the failed-to-dial message.
            runCatching {
                val activity = self.activityProvider.activity
                    ?: throw IllegalStateException("Activity is null")
                val channel = self.channel.value
                if (channel != null && com.bumptech.glide.e_2.m0(channel)) {
                    // Dialling happens only when the formatter returns a non-null number; a null
                    // result ends the action with no message.
                    self.phoneFormatter.format(ChannelUiHelpers.getOtherMember(channel).phoneNumber)?.let { number ->
                        com.bumptech.glide.d_2.Y(activity, number)
                    }
                }
            }.onFailure {
                AppLogger.error("Failed to dial number", it)
                self.showMessage(self.context.getString(R.string.failed_to_dial_number))
            }
            return
        }
        3 -> { val self = receiver as AtomViewModel
            self.selectedAuthProvider.update { null }
            return
        }
        // Same effect as case 3: both clear the selected auth provider, and both indexes map to
        // the same member name.
        4 -> { val self = receiver as AtomViewModel
            self.selectedAuthProvider.update { null }
            return
        }
        5 -> { val self = receiver as AtomViewModel
            val channel = self.channel.value
            if (channel != null) {
                // Self-DM is checked first, so a self-DM opens the personal workspace screen
                // whatever its type; a null channel, or one that is neither LOOP nor DIRECT, does
                // nothing.
                if (ChannelUiHelpers.isSelfDm(channel)) {
                    self.metrics.reportMetric(AnalyticsEvent.SelfDmClicked, null)
                    self.navigator.navigate(PersonalWorkspaceInfoScreen.createRoute(channel.id))
                } else if (channel.type == ChannelType.LOOP) {
                    self.metrics.reportMetric(AnalyticsEvent.LoopInfoClicked, null)
                    self.navigator.navigate(LoopInfoScreenDestination.buildRoute(channel.id))
                } else if (channel.type == ChannelType.DIRECT) {
                    self.metrics.reportMetric(AnalyticsEvent.DmInfoClicked, null)
                    self.navigator.navigate(ContactProfileDestination.buildRoute(ChannelUiHelpers.getOtherMember(channel), channel.id))
                }
            }
            return
        }
        6 -> { val self = receiver as AtomViewModel
            self.goBack()
            return
        }
        7 -> { val self = receiver as AtomViewModel
            // Cases 7 and 8 only report a metric and change no other state.
            self.metrics.reportMetric(AnalyticsEvent.TodoReplied, null)
            return
        }
        8 -> { val self = receiver as AtomViewModel
            self.metrics.reportMetric(AnalyticsEvent.TodoMessageClicked, null)
            return
        }
        9 -> { val self = receiver as AtomViewModel
            self.metrics.reportMetric(AnalyticsEvent.CalendarEventClicked, null)
            // authState is fetched even when the feature list is empty, where it is used only for
            // the log message.
            val authState = self.authProviders.current()
            if (self.calendarMeetingFeatures.value.isNotEmpty()) {
                // Loading starts only when the provider is connected and both calendar permissions
                // are granted; otherwise isSsoInProgress is set to true, which case 10 clears.
                if (authState.isConnected() && authState.hasPermissions(CalendarPermission.CalendarEvents, CalendarPermission.CalendarReadOnly)) ChannelUiHelpers.launchWithDefaults(self.scopeOf(), self.dispatcherProvider.getDefault(), LoadAtomCoroutine(self, null))
                else self.isSsoInProgress.value = true
            }
            else AppLogger.info("Calendar events are not enabled for type ${authState.type}")
            return
        }
        10 -> { val self = receiver as AtomViewModel
            self.isSsoInProgress.value = false
            return
        }
        11 -> { val self = receiver as CameraViewModel
            // Sets the flash flag to true; case 14 is the branch that can set it back to false.
            self._isFlashOn.update { true }
            return
        }
        12 -> { val self = receiver as CameraViewModel
            val context = self.context
            val hasCameraPermission = a2.h_2.checkSelfPermission(context, android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED
            // Both permission results are stored as booleans in savedStateHandle, under
            // CAMERA_PERMISSION_GRANTED and AUDIO_PERMISSION_GRANTED.
            self.savedStateHandle["CAMERA_PERMISSION_GRANTED"] = hasCameraPermission
            self.savedStateHandle["AUDIO_PERMISSION_GRANTED"] = a2.h_2.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED
            return
        }
        13 -> { val self = receiver as CameraViewModel
            self.goBack()
            return
        }
        14 -> { val self = receiver as CameraViewModel
            val context = self.context
            // With camera permission granted, the flash flag is cleared; without it, the recording
            // flag is set and the screen is left through goBack.
            if (context.checkSelfPermission(android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                self._isFlashOn.update { false }
            } else {
                self._isRecording.update { true }
                self.goBack()
            }
            return
        }
        // This is the only branch whose receiver is a plain function rather than a view model, and
        // it is called directly.
        15 -> { (receiver as () -> Unit).invoke(); return }
        16 -> { val self = receiver as ImageCropperViewModel
            self.goBack()
            return
        }
        17 -> { val self = receiver as InviteChooserViewModel
            // Calls onContinue with no metric; case 22 reports the done metric first and then does
            // the same.
            self.onContinue()
            return
        }
        18 -> { val self = receiver as InviteChooserViewModel
            self.metricsProvider.reportMetric(AnalyticsEvent.InviteDialogEditClicked, null)
            // Sets edit_mode_enabled to true; no branch here sets it back to false.
            self.savedStateHandle["edit_mode_enabled"] = true
            return
        }
        19 -> { val self = receiver as InviteChooserViewModel
            self.metricsProvider.reportMetric(AnalyticsEvent.InviteDialogYouTubeVideoClicked, null)
            runCatching {
                // The URL falls back to fallbackUrl() when the share link state or its url is
                // null, and width, height and identifier pass through as nullable with -1 last.
                // Any exception from building the route or navigating is logged and shown as a
                // fixed message.
                self.navigator.navigate(YouTubePreviewScreenDestination.buildRoute(
                    self.shareLinkState.value?.url ?: self.inviteTeamDialogData.fallbackUrl(),
                    self.shareLinkState.value?.videoWidth,
                    self.shareLinkState.value?.videoHeight,
                    self.shareLinkState.value?.identifier,
                    -1
                ))
            }.onFailure {
                AppLogger.error("Failed to open youtube link", it)
                self.showMessage("Failed to open youtube link")
            }
            return
        }
        20 -> { val self = receiver as InviteChooserViewModel
            self.metricsProvider.reportMetric(AnalyticsEvent.InviteDialogCopyToClipboardClicked, null)
            return
        }
        21 -> { val self = receiver as InviteChooserViewModel
            // has_user_shared is written before the metric is reported; the custom parameter is
            // internal when isFromChannel is true and external otherwise.
            self.savedStateHandle["has_user_shared"] = true
            self.metricsProvider.reportMetric(
                AnalyticsEvent.InviteDialogShareClicked,
                MiscUtils.singletonPairMap(AnalyticsParam.Custom, if (self.isFromChannel) "internal" else "external")
            )
            return
        }
        22 -> { val self = receiver as InviteChooserViewModel
            self.metricsProvider.reportMetric(AnalyticsEvent.InviteDialogDoneClicked, null)
            self.onContinue()
            return
        }
        23 -> { val self = receiver as SharedTextPreviewViewModel; self.goBack(); return }
        else -> { val self = receiver as SharedTextPreviewViewModel
            self.isLoading.value = true
            // Loading is flagged before the send job starts; the job runs on the IO dispatcher
            // combined with linkPreviewer as an extra coroutine context element.
            ChannelUiHelpers.launchWithDefaults(self.scopeOf(), self.dispatcherProvider.io().plus(self.linkPreviewer), SharedTextPreviewSend(self, null))
            return
        }
    }
    }

    /**
     * referenceOf only feeds the FunctionReferenceImpl metadata, and runAction never reads it, so
     * these names describe the actions but do not drive them.
     */
    companion object {
        // Owner class, member name and JVM signature of the referenced action.
        private fun referenceOf(caseIndex: Int): Triple<Class<*>, String, String> = when (caseIndex) {
            // Index 0 has no entry and falls to the else branch, which also catches any index
            // outside 1..24; for example, 0 yields updateParticipants.
            1 -> Triple(AddParticipantsViewModel::class.java, "goBack", "goBack()V")
            2 -> Triple(AtomViewModel::class.java, "onDialNumber", "onDialNumber()V")
            3 -> Triple(AtomViewModel::class.java, "onConnectSSOFailureDialogDismiss", "onConnectSSOFailureDialogDismiss()V")
            4 -> Triple(AtomViewModel::class.java, "onConnectSSOFailureDialogDismiss", "onConnectSSOFailureDialogDismiss()V")
            5 -> Triple(AtomViewModel::class.java, "onTitleClick", "onTitleClick()V")
            6 -> Triple(AtomViewModel::class.java, "goBack", "goBack()V")
            7 -> Triple(AtomViewModel::class.java, "onTaskReply", "onTaskReply()V")
            8 -> Triple(AtomViewModel::class.java, "onTaskMessageClicked", "onTaskMessageClicked()V")
            9 -> Triple(AtomViewModel::class.java, "onScheduleMeetingClick", "onScheduleMeetingClick()V")
            10 -> Triple(AtomViewModel::class.java, "onConnectSSODialogDismiss", "onConnectSSODialogDismiss()V")
            11 -> Triple(CameraViewModel::class.java, "onShowRationaleDialog", "onShowRationaleDialog()V")
            12 -> Triple(CameraViewModel::class.java, "onPermissionGranted", "onPermissionGranted()V")
            13 -> Triple(CameraViewModel::class.java, "goBack", "goBack()V")
            14 -> Triple(CameraViewModel::class.java, "onCameraPermissionDialogDismiss", "onCameraPermissionDialogDismiss()V")
            // Unlike the others, this signature returns Object, which matches the receiver that
            // case 15 invokes as a function.
            15 -> Triple(ActionCallback::class.java, "invoke", "invoke()Ljava/lang/Object;")
            16 -> Triple(ImageCropperViewModel::class.java, "goBack", "goBack()V")
            17 -> Triple(InviteChooserViewModel::class.java, "onShareSheetDismissed", "onShareSheetDismissed()V")
            18 -> Triple(InviteChooserViewModel::class.java, "onEditClick", "onEditClick()V")
            19 -> Triple(InviteChooserViewModel::class.java, "onYouTubePlayIconClick", "onYouTubePlayIconClick()V")
            20 -> Triple(InviteChooserViewModel::class.java, "onCopyClick", "onCopyClick()V")
            21 -> Triple(InviteChooserViewModel::class.java, "onShareClick", "onShareClick()V")
            22 -> Triple(InviteChooserViewModel::class.java, "onDoneClick", "onDoneClick()V")
            23 -> Triple(SharedTextPreviewViewModel::class.java, "onBackButtonClick", "onBackButtonClick()V")
            24 -> Triple(SharedTextPreviewViewModel::class.java, "onSendButtonClick", "onSendButtonClick()V")
            else -> Triple(AddParticipantsViewModel::class.java, "updateParticipants", "updateParticipants()V")
        }
    }
}
