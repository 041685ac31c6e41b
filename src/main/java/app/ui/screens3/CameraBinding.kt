/*
 * Collects the preview plus one mode-dependent use case, builds a use case group from them and
 * binds it to lifecycleOwner through the provider in cameraProviderState. It then installs a
 * pinch-zoom touch handler on previewView. The whole step is skipped when the tab index is 1 and
 * recording is active. While the provider state is still null nothing is bound, but the zoom
 * handler is still attached, with a null camera.
 */
package app.ui.screens3

import H0.l0_2
import H0.r1_2
import P.T_2
import Z.n_2
import android.content.Context
import android.os.Trace
import android.view.ScaleGestureDetector
import androidx.lifecycle.LifecycleOwner
import app.broadcast.e_2
import z.L_2
import z.b0_2
import z.t_2
import z.v0_2
import z.w0_2
import z.y0_2

/**
 * Binds camera use cases to the lifecycle and sets up zoom.
 */
class CameraBinding(
    private val context: Context,
    private val previewView: n_2,
    private val selectedOption: l0_2<Int>,
    private val isRecording: l0_2<Boolean>,
    private val cameraProviderState: r1_2<O.f_2?>,
    private val preview: b0_2,
    private val imageAnalysis: T_2?,
    private val imageCapture: L_2,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraSelector: t_2
) {
    suspend fun bindUseCases() {
        val option = getTabIndex(selectedOption)
        // Example: on tab 1 while recording, nothing is bound and the existing touch handler is
        // left as it is. On tab 1 while idle, or on tab 0 in any state, binding proceeds.
        if (option != 1 || !isRecording(this.isRecording)) {
            val useCaseGroupBuilder = w0_2()
            val provider = cameraProviderState.value
            // Stays null unless provider.c returns normally, so PinchZoomListener may receive
            // null.
            var camera: O.b_2? = null
            if (provider != null) {
                provider.e()
                val useCases = useCaseGroupBuilder.a
                useCases.add(preview)
                // Tab 0 adds image capture unless recording; otherwise the optional second use case
                val activeMode = selectedOption.value
                if (activeMode == 0) {
                    if (isRecording(this.isRecording)) {
                        imageAnalysis?.let { useCases.add(it) }
                    } else {
                        useCases.add(imageCapture)
                    }
                } else {
                    imageAnalysis?.let { useCases.add(it) }
                }
                // Builds the use case group from the collected use cases and effects
                com.bumptech.glide.f_2.r("UseCase must not be empty.", !useCases.isEmpty())
                val effects = useCaseGroupBuilder.b
                val effectIterator = effects.iterator()
                if (effectIterator.hasNext()) {
                    androidx.activity.h_2.w(effectIterator.next())
                    throw NullPointerException()
                }
                val useCaseGroup = e_2(null, useCases, effects, 5)
                // Binds the group to the lifecycle inside a trace section
                Trace.beginSection(p3.b_2.x2("CX:bindToLifecycle-UseCaseGroup"))
                try {
                    val cameraX = provider.e
                    if (cameraX != null) {
                        val cameraFactory = cameraX.f
                            ?: throw IllegalStateException("CameraX not initialized yet.")
                        // When this value equals 2, the call throws before anything is bound. A
                        // null provider.e skips this check entirely.
                        if (cameraFactory.b.b == 2) {
                            throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first.")
                        }
                    }
                    O.f_2.b(provider, 1)
                    val viewPort = useCaseGroup.b as y0_2?
                    val groupEffects = useCaseGroup.d as List<*>
                    val groupUseCases = useCaseGroup.c as List<v0_2>
                    // The collected use cases are spread as varargs, together with the group's
                    // viewport and effects.
                    camera = provider.c(lifecycleOwner, cameraSelector, viewPort, groupEffects, *groupUseCases.toTypedArray())
                } finally {
                    // Runs even when binding throws, so the trace section opened above is always
                    // closed.
                    Trace.endSection()
                }
            }
            val scaleGestureDetector = ScaleGestureDetector(context, PinchZoomListener(camera))
            // Every touch event goes to the detector, and its result is returned as the listener's
            // result.
            previewView.setOnTouchListener { _, event -> scaleGestureDetector.onTouchEvent(event) }
        }
    }
}
