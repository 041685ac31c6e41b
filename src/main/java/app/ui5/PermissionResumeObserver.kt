/*
 * Re-evaluates permissions each time the observed lifecycle reaches ON_RESUME and ignores every
 * other event. One class serves two modes, picked by the constructor. The generic mode calls
 * onGranted or onDenied callbacks. The camera mode has a primary and a secondary permission and
 * reports to the CameraViewModel through ViewModelActionRef actions. The retry counter is a
 * Ref.IntRef passed in, so increments made here are visible to the caller and persist across
 * resumes.
 */
package app.ui5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permissions.permissionsRequested
import app.ui.screens3.ViewModelActionRef
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlin.jvm.internal.Ref
import ws.loops.app.viewModel.CameraViewModel

/**
 * Lifecycle observer that re-checks permission states on resume and requests
 * them again while the retry counter allows it.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionResumeObserver : LifecycleEventObserver {
    /**
     * This is 0 for the callback constructor and 1 for the camera constructor. onStateChanged
     * casts the three untyped fields according to it.
     */
    private val kind: Int
    private val permissionState: Any?
    private val retryCounter: Ref.IntRef
    /**
     * Holds onDenied in mode 0 and the secondary PermissionState in mode 1. callbackOrViewModel
     * holds onGranted or the CameraViewModel.
     */
    private val callbackOrState: Any?
    private val callbackOrViewModel: Any?

    constructor(
        permissionState: Any?,
        retryCounter: Ref.IntRef,
        onDenied: () -> Unit,
        onGranted: () -> Unit,
    ) {
        kind = 0
        this.permissionState = permissionState
        this.retryCounter = retryCounter
        callbackOrState = onDenied
        callbackOrViewModel = onGranted
    }

    constructor(
        primaryPermission: PermissionState,
        secondaryPermission: PermissionState,
        retryCounter: Ref.IntRef,
        viewModel: CameraViewModel,
    ) {
        kind = 1
        permissionState = primaryPermission
        callbackOrState = secondaryPermission
        this.retryCounter = retryCounter
        callbackOrViewModel = viewModel
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onDenied = callbackOrState as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onGranted = callbackOrViewModel as () -> Unit
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // The counter is read once, so an increment made in this call does not
                        // affect this call's own checks.
                        val retries = retryCounter.element
                        val state = permissionState
                        if (state is MultiplePermissionsState) {
                            if (state.allPermissionsGranted) {
                                onGranted()
                            } else if (!permissionsRequested(state)) {
                                // This allows two launches. With retries 0 and then 1, the request
                                // is launched and the counter becomes 1 and then 2. On the third
                                // resume, with retries 2, onDenied runs.
                                if (retries >= 2) {
                                    onDenied()
                                } else {
                                    state.launchMultiplePermissionRequest()
                                    retryCounter.element++
                                }
                            } else if (state.shouldShowRationale) {
                                // When permissionsRequested reports true and a rationale is due,
                                // onDenied runs at once without touching the counter.
                                onDenied()
                            } else {
                                // Already requested with no rationale due: launch again while
                                // the counter allows it.
                                if (retries >= 2) {
                                    onDenied()
                                } else {
                                    state.launchMultiplePermissionRequest()
                                    retryCounter.element++
                                }
                            }
                        } else if (state !is PermissionState) {
                            // Mode 0 accepts only these two state types, and anything else throws.
                            throw RuntimeException("permission state should be either PermissionState or MultiplePermissionsState")
                        } else {
                            val status = state.status
                            if (status is PermissionStatus.Denied) {
                                // A single denied permission is requested again only when no
                                // rationale is due and fewer than two launches have happened. A
                                // due rationale leads straight to onDenied.
                                if (!(state.status as PermissionStatus.Denied).shouldShowRationale && retries < 2) {
                                    state.launchPermissionRequest()
                                    retryCounter.element++
                                } else {
                                    onDenied()
                                }
                            } else if (status is PermissionStatus.Granted) {
                                onGranted()
                            } else {
                                state.launchPermissionRequest()
                            }
                        }
                    }
                    else -> Unit
                }
            }
            else -> {
                val primaryPermission = permissionState as PermissionState
                val secondaryPermission = callbackOrState as PermissionState
                val viewModel = callbackOrViewModel as CameraViewModel
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        val retries = retryCounter.element
                        // These are rebuilt on every resume and invoked below as the denied and
                        // granted actions.
                        val onDenied = ViewModelActionRef(viewModel, 11)
                        val onGranted = ViewModelActionRef(viewModel, 12)
                        // The secondary permission is only handled once the primary one is granted
                        if (primaryPermission.status == PermissionStatus.Granted) {
                            val status = secondaryPermission.status
                            if (status is PermissionStatus.Denied) {
                                // This branch shares retryCounter with the primary branch, so the
                                // secondary request is launched only while the counter is still 0.
                                // Each denied resume still increments the counter, and this branch
                                // never calls onDenied.
                                if (retries == 0) {
                                    secondaryPermission.launchPermissionRequest()
                                }
                                retryCounter.element++
                            } else if (status is PermissionStatus.Granted) {
                                onGranted()
                            } else if (retries == 0) {
                                secondaryPermission.launchPermissionRequest()
                            }
                        } else {
                            val status = primaryPermission.status
                            if (status is PermissionStatus.Denied) {
                                // Traced: the request launches only at retries 0. Resumes with
                                // retries 1, 2 and 3 only increment the counter. At retries 4, or
                                // whenever a rationale is due, onDenied runs.
                                if (!(primaryPermission.status as PermissionStatus.Denied).shouldShowRationale && retries <= 3) {
                                    if (retries == 0) {
                                        primaryPermission.launchPermissionRequest()
                                    }
                                    retryCounter.element++
                                } else {
                                    onDenied()
                                }
                            } else if (status is PermissionStatus.Granted) {
                                onGranted()
                            } else if (retries == 0) {
                                primaryPermission.launchPermissionRequest()
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
