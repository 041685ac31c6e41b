/*
 * Turns one class into nine single-argument callbacks, each bound to a view model passed as the
 * receiver. The index picks the owning class, method name and JVM signature that
 * FunctionReferenceImpl reports. The same index picks the branch that invoke runs. invoke casts
 * the argument to the expected type and sends it to a helper grouped by argument kind: text, auth
 * provider or permission flag. The helpers write saved state, report metrics, update flows or
 * launch coroutines on the receiver.
 */
package app.ui.screens3

import analytics.AnalyticsEvent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import app.coroutines.AtomSsoConnectEffect
import app.coroutines.BaseActivityViewModel
import app.coroutines.CroppedImageSaver
import app.coroutines.RequestAudioPermission
import app.navigation.InviteBottomSheetRoute
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.AddParticipantsViewModel
import ws.loops.app.viewModel.AtomViewModel
import ws.loops.app.viewModel.CameraViewModel
import ws.loops.app.viewModel.ImageCropperViewModel
import ws.loops.app.viewModel.InviteChooserViewModel
import ws.loops.app.viewModel.SharedTextPreviewViewModel
import ws.loops.common.model.AuthProviderType

// Bound references to view-model handlers; the index selects which one.
internal class ViewModelHandlerRef(
    receiver: BaseActivityViewModel,
    private val index: Int
) : FunctionReferenceImpl(
    1,
    receiver,
    when (index) {
        /**
         * Index 0 and any index not listed get AddParticipantsViewModel and onSearchQueryChanged
         * through the else branches.
         */
        1 -> AddParticipantsViewModel::class.java
        2 -> AtomViewModel::class.java
        3 -> AtomViewModel::class.java
        4 -> CameraViewModel::class.java
        5 -> CameraViewModel::class.java
        6 -> ImageCropperViewModel::class.java
        7 -> InviteChooserViewModel::class.java
        8 -> SharedTextPreviewViewModel::class.java
        else -> AddParticipantsViewModel::class.java
    },
    when (index) {
        1 -> "onContactClick"
        2 -> "onInstantCallingClick"
        3 -> "onConnectSSOClick"
        4 -> "onAudioPermissionResult"
        5 -> "onCameraPermissionResult"
        6 -> "onCropSuccess"
        7 -> "onFinishEditClick"
        8 -> "onTextToShareChange"
        else -> "onSearchQueryChanged"
    },
    when (index) {
        // These are JVM method descriptors. For example, "(Z)V" is a method taking one boolean and
        // returning nothing.
        1 -> "onContactClick(Ljava/lang/String;)V"
        2 -> "onInstantCallingClick(Lws/loops/common/model/AuthProviderType;)V"
        3 -> "onConnectSSOClick(Lws/loops/common/model/AuthProviderType;)V"
        4 -> "onAudioPermissionResult(Z)V"
        5 -> "onCameraPermissionResult(Z)V"
        6 -> "onCropSuccess(Landroidx/compose/ui/graphics/ImageBitmap;)V"
        7 -> "onFinishEditClick(Ljava/lang/String;)V"
        8 -> "onTextToShareChange(Ljava/lang/String;)V"
        else -> "onSearchQueryChanged(Ljava/lang/String;)V"
    },
    0
), Function1<Any?, Unit> {
    // Each cast matches the descriptor chosen for the index. An argument of the wrong type throws
    // ClassCastException before any view-model state changes.
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> handleText(p1 as String)
            1 -> handleText(p1 as String)
            2 -> handleAuthProvider(p1 as AuthProviderType)
            3 -> handleAuthProvider(p1 as AuthProviderType)
            4 -> handlePermissionResult(p1 as Boolean)
            5 -> handlePermissionResult(p1 as Boolean)
            // The crop result is saved in a coroutine on the view model's IO dispatcher. The
            // coroutine is tied to viewModelScope, so it is cancelled when the view model is
            // cleared.
            6 -> {
                val imageBitmap = p1 as ImageBitmap
                val viewModel = receiver as ImageCropperViewModel
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.io,
                    block = CroppedImageSaver(viewModel, imageBitmap, null)
                )
            }
            7 -> handleText(p1 as String)
            else -> handleText(p1 as String)
        }
    }

    private fun handleText(p1: String) {
        when (index) {
            0 -> {
                // The search query is stored in the saved state handle, so it is restored after
                // the process is recreated.
                val modelObj2 = receiver as AddParticipantsViewModel
                modelObj2.savedState["addParticipantsSearchQuery"] = p1
            }
            1 -> {
                val modelObj3 = receiver as AddParticipantsViewModel
                // A clicked id that is in the search results state is ignored.
                if (modelObj3.searchResultsState.value.contains(p1)) {
                    return
                }
                val set = modelObj3.selectedUsersFlow.value
                // A null selection flow means no handling at all.
                if (set != null) {
                    val savedState = modelObj3.savedState
                    // For an unselected id, an existing participant is simply added to the
                    // selection. Any other id is remembered in saved state, and the invite sheet
                    // opens only when errorState holds a value to build the route from.
                    if (!set.contains(p1)) {
                        val invitedUsers = modelObj3.session.participants.value
                        val anyMatch = invitedUsers.any { it.id == p1 }
                        if (anyMatch) {
                            modelObj3.addSelectedUser(p1)
                            return
                        }
                        savedState["ADD_PARTICIPANTS_SELECTED_USER_ID"] = p1
                        val envelopeId = modelObj3.errorState.value
                        if (envelopeId != null) {
                            val route = InviteBottomSheetRoute.buildRoute(envelopeId, null)
                            modelObj3.navigator.navigate(route)
                        }
                        return
                    }
                    // Deselecting: with saved set {"a","b"} and p1 "a", the set becomes {"b"} and
                    // setUserInvited("a", false, false) runs. With a saved set {"b"} that lacks
                    // "a", nothing happens. A missing saved set skips the removal but still calls
                    // setUserInvited.
                    val key = "addParticipantsSelectedUsers"
                    val selectedUsers = savedState.get<Set<String>>(key)
                    if (selectedUsers == null || selectedUsers.contains(p1)) {
                        if (selectedUsers != null) {
                            // The stored set is copied before removal and written back, so saved
                            // state receives a new Set instead of a mutated shared one.
                            val mutableSelected = selectedUsers.toMutableSet()
                            if (mutableSelected.remove(p1)) {
                                savedState[key] = mutableSelected
                            }
                        }
                        modelObj3.setUserInvited(p1, false, false)
                    }
                }
            }
            7 -> {
                val modelObj = receiver as InviteChooserViewModel
                // The metric is reported first, then edit mode is turned off and the edited
                // message body is saved.
                modelObj.metricsProvider.reportMetric(AnalyticsEvent.InviteDialogEditFinished, null)
                modelObj.savedStateHandle["edit_mode_enabled"] = false
                modelObj.savedStateHandle["invite_message_body"] = p1
            }
            else -> {
                val modelObj = receiver as SharedTextPreviewViewModel
                // The text is written only while isLoading is true; otherwise the change is
                // discarded.
                if (modelObj.isLoading.value) {
                    modelObj.savedStateHandle["textToShare"] = p1
                }
            }
        }
    }

    private fun handleAuthProvider(authProvider: AuthProviderType) {
        when (index) {
            2 -> (receiver as AtomViewModel).onInstantCallingClick(authProvider)
            else -> {
                val obj = receiver as AtomViewModel
                // ssoInProgress turns true synchronously before the connect coroutine is launched
                // on the default dispatcher. Observers therefore see the in-progress state
                // immediately.
                obj.ssoInProgress.update { true }
                obj.viewModelScope.launch(
                    obj.dispatcherProvider.default,
                    block = AtomSsoConnectEffect(obj, authProvider, null)
                )
            }
        }
    }

    private fun handlePermissionResult(granted: Boolean) {
        when (index) {
            4 -> {
                val obj = receiver as CameraViewModel
                val metricsProvider = obj.metricsProvider
                val store = obj.savedStateHandle
                // Audio permission: both outcomes record the result in saved state and report a
                // matching metric. Only a grant also switches the flash off.
                if (granted) {
                    obj.isFlashOn.update { false }
                    store["AUDIO_PERMISSION_GRANTED"] = true
                    metricsProvider.reportMetric(AnalyticsEvent.RecordAudioPermissionApproved, null)
                } else {
                    store["AUDIO_PERMISSION_GRANTED"] = false
                    metricsProvider.reportMetric(AnalyticsEvent.RecordAudioPermissionDenied, null)
                }
            }
            else -> {
                val obj = receiver as CameraViewModel
                val metricsProvider = obj.metricsProvider
                val store = obj.savedStateHandle
                if (granted) {
                    obj.isFlashOn.update { false }
                    store["CAMERA_PERMISSION_GRANTED"] = true
                    metricsProvider.reportMetric(AnalyticsEvent.CameraPermissionApproved, null)
                    // Once camera access is granted, an audio-permission request event is sent
                    // without suspending, which chains the two permission prompts.
                    val instance = RequestAudioPermission.instance
                    obj.eventChannel.trySend(instance)
                } else {
                    // On denial, isRecording is set, the result is stored as false and the screen
                    // navigates back.
                    obj.isRecording.update { true }
                    metricsProvider.reportMetric(AnalyticsEvent.CameraPermissionDenied, null)
                    store["CAMERA_PERMISSION_GRANTED"] = false
                    obj.navigateBack()
                }
            }
        }
    }
}
