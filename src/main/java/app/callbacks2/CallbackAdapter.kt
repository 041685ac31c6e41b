/*
 * Implements many single-method callback interfaces in one class, so that one object type can
 * stand in for many small lambdas. Each instance keeps a captured target and an integer kind, and
 * each override casts the target to the type its branch expects and forwards the call. Only the
 * overrides with a when on kind use it; the rest ignore it. A kind paired with a target of the
 * wrong type is not caught at construction and fails with ClassCastException only when the
 * callback runs. The two fields never change after construction, so the methods share no mutable
 * state.
 */
package app.callbacks2

import actions.Action

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.fragment.app.u0_2
import androidx.lifecycle.Observer

import audio.AudioInput

import camera.ControlHub
import camera.FlashStep
import camera.PostCaptureStep
import camera.PrecaptureStep
import camera.ResultChecker
import camera.ResultWaitTask
import camera.ResultWaiter
import camera.StateForwarder
import camera.SyncFavoritesContinuation
import camera.TorchStep
import camera.ZoomCancelAction

import cameracore.CameraSettings
import cameracore.ImageCounter
import cameracore.SettingsListener

import checks.Condition

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import concurrent.PendingResult

import config.ConfigClient
import config.ConfigException

import configstore.ConfigContainer
import configstore.ConfigResult

import executors.SharedExecutors

import experiments.ExperimentException

import formats.FormatSpec

import futurekit.FutureWrappers

import futures.Completer
import futures.CompleterResolver

import futureutils.FutureFunction
import futureutils.ImmediateFutures
import futureutils.TimeoutFuture

import handlers.ValueHandler

import images.ImageListener
import images.ImageSource

import inputcontent.CommitListener
import inputcontent.ContentSource

import inputs.InputContent

import io.realm.kotlin.internal.interop.DataInitializationCallback

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

import listeners.ListenerEvent

import loaders.FetchTask

import logging.CameraLog

import mapping.RolloutMapper

import media.MediaDetails
import media.MediaInfo
import media.MediaListener
import media.MediaMessage
import media.MediaParameters
import media.MediaSelection
import media.MediaState
import media.MessageTarget

import mediatext.TextGroup

import memory.MemoryLimits
import memory.MemoryParams

import okhttp3.Call
import okhttp3.EventListener

import org.json.JSONException

import preview.PreviewHolder

import publishing.PublishRunnable

import refresh.RetryRunnable
import refresh.RetryScheduler

import requests.CompletionRecorder

import runnables.IndexedRunnable

import runners.IndexedTask

import sessions.SessionEventCodec
import sessions.SessionEventData

import sources.SourceFactory
import sources.WrappedSource

import stateholders.ValueHolder

import subscribers.RolloutSubscriber

import supply.ValueSupplier

import surfaces.OutputSurface
import surfaces.SettableSurface
import surfaces.SurfaceTask

import transforms.Transform

import viewcompat.PayloadBuilder
import viewcompat.PayloadBuilderApi31
import viewcompat.PayloadBuilderCompat
import viewcompat.ViewSupport

import work.Dispatcher

import wrappers.Wrapper

import ws.loops.app.core.LoopsActivity

/**
 * Shared callback implementation; [kind] selects the behaviour of each callback
 * and [target] holds the captured object it works on.
 */
class CallbackAdapter : TargetListener, TargetCallback, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    ValueSupplier, DataInitializationCallback, SourceFactory, EventListener.Factory, Condition,
    OnCompleteListener<Any?>, Action, CompleterResolver, Observer<Any?>, SettingsListener, CommitListener,
    ValueHandler, ListenerEvent, Transform, OnFailureListener, FutureFunction, ImageListener {
    /**
     * Captured object whose expected type depends on the override being called and on kind; only
     * the default branch of onFailure accepts null, and every other cast here rejects it.
     */
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * For kind 0, waits for a camera result only when the input flag is true; any other kind
     * treats the target as a one-argument function and returns its result cast to PendingResult.
     */
    override fun apply(x0: Any?): PendingResult? {
        var t = target
        when (kind) {
            0 -> {
                val waitTask = t as ResultWaitTask
                // A null or false input skips the wait and yields an already completed future
                // holding null.
                val enabled = x0 as Boolean?
                val result: PendingResult?
                if (true == enabled) {
                    val timeoutNanos = waitTask.timeoutNanos
                    val checker = ResultChecker(0)
                    // Converts the timeout from nanoseconds with truncation, e.g. 1_500_000_000 ns
                    // becomes 1500 ms and anything under 1_000_000 ns becomes 0.
                    val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    val waiter = ResultWaiter(checker)
                    val hub = waitTask.hub
                    // The waiter receives the hub's results, and the IndexedRunnable is attached
                    // to the waiter's future so it runs on the hub's executor once that future
                    // completes.
                    hub.addResultListener(waiter)
                    val listenerTask = IndexedRunnable(8, hub, waiter)
                    val future = waiter.future
                    future.delegate.addListener(listenerTask, hub.executor)
                    // The wait is bounded by the converted timeout on the task's scheduler, then
                    // wrapped as a PendingResult.
                    result = FutureWrappers.wrap(TimeoutFuture(toMillis, future, waitTask.scheduler))
                } else {
                    result = ImmediateFutures.of(null)
                }
                return result
            }
            else -> {
                return (t as (Any?) -> Any?).invoke(x0) as PendingResult?
            }
        }
    }

    /**
     * Sets the captured Ref.BooleanRef to true; kind is ignored, so this works only with a
     * BooleanRef target.
     */
    override fun invoke() {
        var t = target
        (t as Ref.BooleanRef).element = true
    }

    /**
     * Ignores its input and returns an already completed task holding the captured ConfigResult.
     */
    override fun then(x0: Any?): Task<Any?> {
        var t = target
        return Tasks.forResult<Any?>(t as ConfigResult)
    }

    /**
     * Passes the captured media value to the listener given as x0; kind picks the listener method,
     * and any kind other than 21 to 27 sends a MediaSelection.
     */
    override fun invoke(x0: Any?) {
        var t = target
        when (kind) {
            21 -> {
                val details = t as MediaDetails
                (x0 as MediaListener).onDetails(details)
            }
            22 -> {
                val state = t as MediaState
                (x0 as MediaListener).onState(state)
            }
            23 -> {
                val group = t as TextGroup
                (x0 as MediaListener).onTextGroup(group)
            }
            24 -> {
                // Reads the details from the holder's owner at call time, so the listener gets
                // whatever details the owner has when this runs.
                val holder = t as PlaybackHolder
                (x0 as MediaListener).onDetails(holder.owner.details)
            }
            25 -> {
                val parameters = t as MediaParameters
                (x0 as MediaListener).onParameters(parameters)
            }
            26 -> {
                val list = t as List<*>
                (x0 as MediaListener).onItems(list)
            }
            27 -> {
                val info = t as MediaInfo
                (x0 as MediaListener).onInfo(info)
            }
            else -> {
                val selection = t as MediaSelection
                (x0 as MediaListener).onSelection(selection)
            }
        }
    }

    /**
     * Kind 0 turns a registration response bundle into a token string; any other kind handles a
     * config activation task and returns whether it succeeded.
     */
    override fun then(task: Task<Any?>): Any? {
        var t = target
        when (kind) {
            0 -> {
                // getResult rethrows an IOException raised by the task; a null bundle is treated
                // the same as service unavailable.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are checked in order: registration_id, then unregistered, then error. For
                // example, a bundle with only error RST throws INSTANCE_ID_RESET, one with error X
                // throws IOException X, and one with none of these keys is logged and throws
                // service unavailable.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
            else -> {
                // A failed task returns false without touching any cache. On success the fetched
                // cache and file are cleared, experiments and rollouts are updated, and the result
                // is true even when the container is null or publishing fails.
                val client = t as ConfigClient
                val successful = task.isSuccessful
                var activated = false
                if (successful) {
                    val cache = client.fetchedCache
                    synchronized(cache) {
                        // Replaces the cached fetch task with a completed null task under the
                        // cache's lock, so later readers see no pending fetched data.
                        cache.cachedTask = Tasks.forResult(null)
                    }
                    val storage = cache.storage
                    synchronized(storage) {
                        // Deletes the stored fetch file while holding the storage lock, so the
                        // deletion does not interleave with other users of that storage.
                        storage.context.deleteFile(storage.fileName)
                    }
                    val container = task.result as ConfigContainer?
                    if (container != null) {
                        val experiments = container.experiments
                        val tracker = client.experimentTracker
                        if (tracker != null) {
                            // Parse and update errors are only logged, so rollout publishing below
                            // still runs.
                            try {
                                tracker.replaceAll(ConfigClient.parseExperiments(experiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: ExperimentException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val handler = client.rolloutsHandler
                        try {
                            // The container is converted once, and the same snapshot is posted to
                            // each subscriber as its own PublishRunnable on the handler's
                            // executor.
                            val snapshot = (handler.c as RolloutMapper).toSnapshot(container)
                            for (subscriber in handler.e as Set<RolloutSubscriber>) {
                                (handler.d as Executor).execute(PublishRunnable(subscriber, snapshot, 0))
                            }
                        } catch (e: ConfigException) {
                            // A ConfigException is logged, and the activation still returns true.
                            Log.w("FirebaseRemoteConfig",
                                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                e)
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    activated = true
                }
                return activated
            }
        }
    }

    /**
     * Encodes the session event to a string and returns its UTF-8 bytes; the debug line always
     * says SESSION_START because that text is fixed.
     */
    override fun transform(x0: Any?): Any? {
        val event = x0 as SessionEventData
        val encoded: String = SessionEventCodec.encoder.encode(event)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        val bytes = encoded.toByteArray(Charsets.UTF_8)
        return bytes
    }

    /**
     * Kinds 0, 1 and 2 deliver the message straight to the target on the calling thread. Any other
     * kind unwraps a Dispatcher and hands the message to that dispatcher's executor.
     */
    override fun handle(event: MediaMessage) {
        var t = target
        when (kind) {
            0 -> (t as MessageTarget).deliver(event)
            1 -> (t as MessageTarget).deliver(event)
            2 -> (t as MessageTarget).deliver(event)
            else -> {
                val dispatcher = (t as Wrapper).inner as Dispatcher
                val task = IndexedTask(15, dispatcher, event)
                dispatcher.executor.execute(task)
            }
        }
    }

    override fun perform() {
        var t = target
        (t as u0_2).a()
    }

    /**
     * Every call builds a new WrappedSource over the same captured FormatSpec.
     */
    override fun createSource(): WrappedSource {
        var t = target
        return WrappedSource(t as FormatSpec)
    }

    /**
     * Returns the same captured EventListener for every call, whatever Call is passed in.
     */
    override fun create(call: Call): EventListener {
        var t = target
        return t as EventListener
    }

    /**
     * Turns committed IME content into a ClipData payload and dispatches it to the captured view.
     * The result is true only when dispatchPayload returns null.
     */
    override fun onCommitContent(content: InputContent, flags: Int, extras: Bundle?): Boolean {
        var t = target
        val view = t as View
        val handled = true
        var result = false
        var bundle = extras
        // Flag bit 1 means permission must be requested first; if that request throws, the method
        // returns false without dispatching anything.
        if ((flags and 1) != 0) {
            try {
                (content.impl as ContentSource).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return result
            }
            val parcelable = (content.impl as ContentSource).unwrap() as Parcelable
            // Copies the caller's extras before adding the content info, so the Bundle passed in
            // is left unchanged.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val data = ClipData((content.impl as ContentSource).getDescription(),
            ClipData.Item((content.impl as ContentSource).itemData()))
        // API 31 and later use the platform payload builder, and older versions use the compat
        // one; both are given source value 2.
        val builder: PayloadBuilder = if (Build.VERSION.SDK_INT >= 31) {
            PayloadBuilderApi31(data, 2)
        } else {
            PayloadBuilderCompat(data, 2)
        }
        builder.setLink((content.impl as ContentSource).link())
        builder.setExtras(bundle)
        // Any non-null value from dispatchPayload makes this return false.
        result = if (ViewSupport.dispatchPayload(view, builder.build()) != null) false else handled
        return result
    }

    /**
     * Kind 0 queues the newest image into the control's buffer. Other kinds count the image under
     * a lock and then process it.
     */
    override fun onImageAvailable(source: ImageSource) {
        var t = target
        when (kind) {
            0 -> {
                val control = t as ZoomCancelAction
                try {
                    // acquireLatest may return null, in which case nothing is queued; an
                    // IllegalStateException is logged and swallowed.
                    val image = source.acquireLatest()
                    if (image != null) {
                        control.buffer.enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    CameraLog.warn("ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = " + e.message)
                }
            }
            else -> {
                val counter = t as ImageCounter
                // Only the increment is guarded by the counter's lock; process runs after the lock
                // is released.
                synchronized(counter.lock) {
                    counter.count++
                }
                counter.process(source)
            }
        }
    }

    /**
     * Reads the holder's current function at each call, so replacing the holder's value changes
     * what later calls invoke.
     */
    override fun accept(x0: Any?) {
        var t = target
        ((t as ValueHolder).value as (Any?) -> Any?).invoke(x0)
    }

    /**
     * Kind 0 returns a field of the animation factory; other kinds build memory parameters from
     * the captured limits.
     */
    override fun get(): Any? {
        var t = target
        when (kind) {
            0 -> return (t as AnimatedFactoryV2Impl).k
            else -> {
                val limits = t as MemoryLimits
                val capacity = limits.capacity
                // The scaled size is capacity times ratio, truncated toward zero; e.g. capacity
                // 1000 with ratio 0.25 gives 250.
                val scaled = (capacity * limits.ratio).toInt()
                val toMillis = TimeUnit.SECONDS.toMillis(5L)
                val entryLimit = limits.entryLimit
                // Int.MAX_VALUE, 50 and the 5000 ms interval are fixed; only capacity, the scaled
                // size and the entry limit come from the limits.
                return MemoryParams(capacity, Int.MAX_VALUE, scaled, 50, entryLimit, toMillis)
            }
        }
    }

    /**
     * Overwrites any earlier settings on the preview holder with the latest ones.
     */
    override fun setSettings(settings: CameraSettings) {
        var t = target
        (t as PreviewHolder).settings = settings
    }

    /**
     * Stays true while the activity's ready state holds false, and turns false once it holds true.
     */
    override fun shouldKeep(): Boolean {
        var t = target
        return !((t as LoopsActivity).readyState.value as Boolean)
    }

    /**
     * Forwards each observed value unchanged to the captured forwarder.
     */
    override fun onChanged(x0: Any?) {
        var t = target
        (t as StateForwarder).forward(x0)
    }

    /**
     * Runs whatever the task's outcome. Kinds above 1 cancel the captured scheduled future with
     * mayInterruptIfRunning false, so a task already running is left to finish.
     */
    override fun onComplete(task: Task<Any?>) {
        var t = target
        when (kind) {
            0 -> com.google.firebase.messaging.C_2.b(t as Intent)
            1 -> (t as com.google.firebase.messaging.E_2).b.trySetResult(null)
            else -> (t as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Kind 0 reschedules a retry with a growing delay. Other kinds pass the exception to an
     * optional callback and do nothing when the target is null.
     */
    override fun onFailure(e: Exception) {
        var t = target
        when (kind) {
            0 -> {
                val scheduler = t as RetryScheduler
                scheduler.reset()
                // Exponential backoff: 30s first, then doubling up to 960s
                scheduler.delaySeconds = if (scheduler.delaySeconds == -1L) 30L
                    else if (scheduler.delaySeconds * 2L < 960L) scheduler.delaySeconds * 2L
                    else 960L
                // With -1 meaning no earlier delay, successive failures give 30, 60, 120, 240 and
                // 480 seconds, then 960 from then on. The new future is stored in pending.
                scheduler.pending = scheduler.executor.schedule(RetryRunnable(scheduler, 1),
                    scheduler.delaySeconds, TimeUnit.SECONDS)
            }
            else -> {
                val callback = t as ((Exception) -> Any?)?
                if (callback != null) {
                    callback.invoke(e)
                }
            }
        }
    }

    /**
     * Links a completer to the target for kind-specific work and returns a tag string naming the
     * operation. Kinds 1, 8 and 11 and the default branch hand the completer to executor tasks,
     * while 4 and 6 set it to null before returning. Unlisted kinds, such as 0, 2 and 9, take the
     * AudioInput branch.
     */
    override fun attach(completer: Completer): Any? {
        var t = target
        when (kind) {
            1 -> {
                val hub = t as ControlHub
                val task = IndexedRunnable(2, hub, completer)
                hub.executor.execute(task)
                return "updateSessionConfigAsync"
            }
            3 -> {
                val step = t as PrecaptureStep
                step.owner.exposure.trigger(completer)
                // The triggered flag is set only after the exposure trigger call has returned.
                step.state.triggered = true
                return "AePreCapture"
            }
            4 -> {
                (t as PostCaptureStep).owner.capture.finish()
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            5 -> {
                (t as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            6 -> {
                val step = t as FlashStep
                // Both branches complete with null; the torch is switched on only when the flash
                // reports that it is required.
                if (!step.flash.isRequired()) {
                    completer.set(null)
                } else {
                    CameraLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch")
                    step.control.setTorch(true)
                    completer.set(null)
                }
                return "EnableTorchInternal"
            }
            7 -> {
                (t as TorchStep).owner.torch.enable(completer, true)
                return "TorchOn"
            }
            8 -> {
                val trigger = t as SyncFavoritesContinuation
                val task = IndexedRunnable(9, trigger, completer)
                trigger.executor.execute(task)
                return "triggerAePrecapture"
            }
            10 -> {
                val recorder = t as CompletionRecorder
                recorder.completer = completer
                return "RequestCompleteListener[" + recorder + "]"
            }
            11 -> {
                val fetchTask = t as FetchTask
                SharedExecutors.io().execute(IndexedRunnable(27, fetchTask, completer))
                // Adds the uptime at attach time to the tag so repeated fetches of the same task
                // can be told apart.
                return fetchTask.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
            12 -> {
                val surface = t as SettableSurface
                surface.completer = completer
                return "SettableFuture hashCode: " + surface.hashCode()
            }
            13 -> {
                (t as OutputSurface).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            else -> {
                val input = t as AudioInput
                input.executor.execute(SurfaceTask(12, input, completer))
                return "AudioSource-release"
            }
        }
    }
}
