/*
 * Tracks capture requests. When enabled, each wrapped callback gets a Completer whose future is
 * recorded in descriptors. awaitPending then waits on every recorded future, and cancelAll cancels
 * them. When disabled, wrapCallback returns the caller's callback unchanged and nothing is
 * recorded.
 */
package camera.internal.quirks

import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import E.Futures
import E.Transform
import b9.PendingResult
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import t.CaptureCallbackGroup
import t.CompletionListener
import t.FutureBuilder
import t4.ComposeStateCollector
import u.Completer

class CaptureRequestMonitor {
    val descriptors: MutableList<Any?>
    val enabled: Boolean

    /**
     * Keeps the given list itself, so the caller and this monitor share it.
     */
    constructor(descriptors: MutableList<Any?>, enabled: Boolean) {
        this.descriptors = descriptors
        this.enabled = enabled
    }

    constructor(enabled: Boolean) {
        // Synchronized because wrapCallback adds entries while the other methods copy the list.
        this.descriptors = Collections.synchronizedList(ArrayList<Any?>())
        this.enabled = enabled
    }

    fun wrapCallback(callback: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        if (this.enabled) {
            val completer = Completer()
            val future = completer.future as PendingResult<*>
            descriptors.add(future)
            Log.d("RequestMonitor", "RequestListener " + completer + " monitoring " + this)
            future.addListener(CompletionListener(4, this, completer, future), ComposeStateCollector.executor())
            // The Completer comes first in the group, ahead of the caller's callback.
            val callbacks = Arrays.asList<CameraCaptureSession.CaptureCallback>(completer, callback)
            return CaptureCallbackGroup(callbacks)
        }
        return callback
    }

    fun awaitPending(): PendingResult<*> {
        val descriptors = this.descriptors
        if (descriptors.isEmpty()) {
            return Futures.immediateFuture(null)
        }
        // Works on a copy, so entries added later are not part of this wait.
        val allResults = Futures.successfulAsList(ArrayList(descriptors))
        val mapper = FutureBuilder(5)
        val executor = ComposeStateCollector.executor()
        return Futures.nonCancellationPropagating(Futures.transform(allResults, Transform(mapper), executor))
    }

    fun cancelAll() {
        val pending = LinkedList(descriptors)
        while (!pending.isEmpty()) {
            val future = Objects.requireNonNull(pending.poll() as PendingResult<*>?)
            future.cancel(true)
        }
    }
}
