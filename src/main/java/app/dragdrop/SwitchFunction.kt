/*
 * Packs many one-argument callbacks into a single Function1 class. The constructor's caseId picks
 * which body invoke runs, and payload is the one value that body captured. Each case casts payload
 * and its argument to the types it expects, so a caseId paired with the wrong payload fails at the
 * cast. createDisposableEffect, applyLayerProperties and handleResult hold bodies shared by
 * several ids and switch on caseId again inside. DragAndDropTargetNode builds case 0 to end a drag
 * session on each child node.
 */
package app.dragdrop

import android.content.Context
import callbacks.DisposeCallback
import channel.Signal
import collection.GrowableArray
import control.Controller
import destinations.Destinations
import destinations.EnterTransitionFactory
import destinations.ExitTransitionFactory
import effect.EffectResult
import effect.EffectScope
import entries.EntryItem
import factory.ViewFactory
import font.FontRequest
import font.FontResolver
import frame.FrameTransform
import futures.FutureCallback
import graphics.Compositing
import graphics.DrawCanvas
import graphics.LayerModifierNode
import graphics.LayerScope
import graphics.LayerScopeImpl
import host.EffectHost
import impl.EventSourceImpl
import input.InputData
import items.ListItem
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import lambdas.TransitionLambda
import layout.AlignmentMark
import layout.SlotCache
import layout.SlotHandle
import listener.EventListener
import listing.ListSource
import lookup.ItemLookup
import mapping.Mapper
import modifier.NodeElement
import motion.Specs
import nodes.AlignmentOwner
import nodes.Coordinator
import nodes.CoordinatorCallbacks
import nodes.LineTracker
import nodes.NodeUtils
import platform.GlobalFlags
import platform.NodeOwner
import platform.PlatformView
import pointer.PointerInputNode
import resource.Connection
import screen.ScreenState
import semantics.Property
import semantics.Semantics
import semantics.SemanticsReceiver
import session.Failure
import session.Session
import source.EventSource
import state.EventDispatcher
import state.StateEvent
import task.DrawCall
import transition.EnterSpec
import transition.ExitSpec
import transition.TransitionScope
import widget.CallbackView

// One function object serving many lambda bodies; caseId selects the body, payload is its captured value.
class SwitchFunction(@JvmField val payload: Any?, @JvmField val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Reached from invoke for id 9 and for any id without its own branch. Id 9 wraps a
     * PlatformView and every other id wraps an EffectHost; the second DisposeCallback argument is
     * passed through unchanged.
     */
    fun createDisposableEffect(scope: EffectScope): EffectResult {
        return when (caseId) {
            9 -> DisposeCallback(payload as PlatformView, 6)
            else -> DisposeCallback(payload as EffectHost, 10)
        }
    }

    fun applyLayerProperties(scope: LayerScope) {
        when (caseId) {
            1 -> {
                // Case 1 copies every layer property from the LayerModifierNode into the scope,
                // whether or not it changed.
                val layer = payload as LayerModifierNode
                val scaleX = layer.scaleX
                val target = scope as LayerScopeImpl
                target.setScaleX(scaleX)
                target.setScaleY(layer.scaleY)
                target.setAlpha(layer.alpha)
                target.setTranslationX(layer.translationX)
                target.setTranslationY(layer.translationY)
                target.setShadowElevation(layer.shadowElevation)
                target.setRotationX(layer.rotationX)
                target.setRotationY(layer.rotationY)
                target.setRotationZ(layer.rotationZ)
                target.setCameraDistance(layer.cameraDistance)
                target.setTransformOrigin(layer.transformOrigin)
                target.setShape(layer.shape)
                target.setClip(layer.clip)
                if (null != null) {
                    target.mutatedFields = target.mutatedFields or 0x20000
                }
                target.setAmbientShadowColor(layer.ambientShadowColor)
                target.setSpotShadowColor(layer.spotShadowColor)
                val strategy = layer.compositingStrategy
                // The compositing strategy is written, and its mutated-field bit set, only when
                // Compositing.isSame reports a difference.
                if (!Compositing.isSame(target.compositingStrategy, strategy)) {
                    target.mutatedFields = target.mutatedFields or 0x8000
                    target.compositingStrategy = strategy
                }
            }
            else -> {
                // Reached for id 15. Here NaN marks an unset FrameTransform field, and only set
                // fields are written, so unset ones keep whatever the scope already holds.
                val frame = payload as FrameTransform
                // If either pivot component is set, both are written, and a NaN side falls back to
                // 0.5f. For example, pivotX NaN and pivotY 0.2 give an origin of (0.5, 0.2).
                if (!frame.pivotX.isNaN() || !frame.pivotY.isNaN()) {
                    val origin = androidx.compose.ui.graphics.a_2.j(
                        if (frame.pivotX.isNaN()) 0.5f else frame.pivotX,
                        if (!frame.pivotY.isNaN()) frame.pivotY else 0.5f
                    )
                    (scope as LayerScopeImpl).setTransformOrigin(origin)
                }
                if (!frame.rotationX.isNaN()) {
                    val rotationX = frame.rotationX
                    (scope as LayerScopeImpl).setRotationX(rotationX)
                }
                if (!frame.rotationY.isNaN()) {
                    val rotationY = frame.rotationY
                    (scope as LayerScopeImpl).setRotationY(rotationY)
                }
                if (!frame.rotationZ.isNaN()) {
                    val rotationZ = frame.rotationZ
                    (scope as LayerScopeImpl).setRotationZ(rotationZ)
                }
                if (!frame.translationX.isNaN()) {
                    val translationX = frame.translationX
                    (scope as LayerScopeImpl).setTranslationX(translationX)
                }
                if (!frame.translationY.isNaN()) {
                    val translationY = frame.translationY
                    (scope as LayerScopeImpl).setTranslationY(translationY)
                }
                if (!frame.translationZ.isNaN()) {
                    // translationZ is applied as shadow elevation, since the scope takes no
                    // separate Z translation here.
                    val translationZ = frame.translationZ
                    (scope as LayerScopeImpl).setShadowElevation(translationZ)
                }
                // Scale is handled in pairs like the pivot, with 1.0f as the fallback: scaleX 2
                // and scaleY NaN give (2, 1).
                if (!frame.scaleX.isNaN() || !frame.scaleY.isNaN()) {
                    val scaleX = if (frame.scaleX.isNaN()) 1.0f else frame.scaleX
                    val target = scope as LayerScopeImpl
                    target.setScaleX(scaleX)
                    target.setScaleY(if (!frame.scaleY.isNaN()) frame.scaleY else 1.0f)
                }
                if (!frame.alpha.isNaN()) {
                    val alpha = frame.alpha
                    (scope as LayerScopeImpl).setAlpha(alpha)
                }
            }
        }
    }

    /**
     * Completion handler shared by ids 4, 16 and 17; the exception is null when the work finished
     * normally.
     */
    fun handleResult(exception: Throwable?) {
        when (caseId) {
            4 -> {
                val node = payload as PointerInputNode
                // Any pending hover-exit job is cancelled with the same cause and then dropped, so
                // a later handler finds nothing to cancel.
                val job = node.hoverExitJob
                if (job != null) {
                    job.cancel(exception)
                }
                node.hoverExitJob = null
            }
            16 -> {
                // A failure is reported to the session's results before cleanup, and the
                // connection is closed only when it was already initialized.
                if (exception != null) {
                    (payload as Session).results.offer(Failure(exception))
                }
                val session = payload as Session
                if (session.connection.isInitialized()) {
                    (session.connection.value as Connection).close()
                }
            }
            else -> {
                // Case 17 mirrors the outcome onto the future. Normal completion requires the
                // future to be done already and throws IllegalArgumentException otherwise.
                // Cancellation cancels it with interruption.
                if (exception == null) {
                    require((payload as FutureCallback).future.isDone)
                } else if (exception is CancellationException) {
                    (payload as FutureCallback).future.cancel(true)
                } else {
                    val future = (payload as FutureCallback).future
                    // Other failures are unwrapped by one level: an exception whose cause is some
                    // IOException fails the future with that IOException, and one without a cause
                    // fails it with itself.
                    val cause = exception.cause
                    future.fail(cause ?: exception)
                }
            }
        }
    }

    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            // Ends the drag on the visited node; returning true lets the traversal from
            // dispatchDragEnded go on to further children.
            0 -> {
                (o as DragAndDropTargetNode).dispatchDragEnded(payload as DropEvent)
                true
            }
            1 -> {
                applyLayerProperties(o as LayerScope)
                Unit
            }
            3 -> {
                val event = o as StateEvent
                val dispatcher = payload as EventDispatcher
                // The dispatcher handles the event before the optional listener sees it.
                dispatcher.dispatch(event)
                val listener = dispatcher.listener
                if (listener != null) {
                    listener.invoke(event)
                }
                Unit
            }
            4 -> {
                handleResult(o as Throwable?)
                Unit
            }
            // Returns whether a cache entry should be removed. A key whose position in slotIds is
            // below activeCount is kept. Otherwise its handle is disposed and true is returned:
            // with activeCount 3, a key at index 4, or a missing key at index -1, is disposed.
            5 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value as SlotHandle
                val cache = payload as SlotCache
                val index = cache.slotIds.indexOf(key)
                var remove = true
                if (index >= 0 && index < cache.activeCount) {
                    remove = false
                } else {
                    value.dispose()
                }
                remove
            }
            6 -> {
                // Unplaced owners add nothing. Dirty alignment lines are refreshed by laying out
                // children before they are read.
                val owner = o as AlignmentOwner
                if (owner.isPlaced()) {
                    if (owner.alignmentLines().dirty) {
                        owner.layoutChildren()
                    }
                    val lineMap = owner.alignmentLines().lineMap
                    val lines = payload as LineTracker
                    for (entry in lineMap.entries) {
                        LineTracker.addLine(lines, entry.key as AlignmentMark, (entry.value as Number).toInt(), owner.innerCoordinator())
                    }
                    // Walks up the wrappedBy chain from the owner's inner coordinator to the
                    // tracker owner's inner coordinator, adding each line at every level with its
                    // position there. A null link before that point throws.
                    var coordinator = owner.innerCoordinator().wrappedBy!!
                    while (coordinator != lines.owner.innerCoordinator()) {
                        for (line in lines.linesOf(coordinator).keys) {
                            val mark = line as AlignmentMark
                            LineTracker.addLine(lines, mark, lines.positionOf(coordinator, mark), coordinator)
                        }
                        coordinator = coordinator.wrappedBy!!
                    }
                }
                Unit
            }
            7 -> {
                // Collects each visited element into the payload array and returns true so
                // collection continues.
                val element = o as NodeElement
                (payload as GrowableArray).add(element)
                true
            }
            8 -> {
                val canvas = o as DrawCanvas
                val coordinator = payload as Coordinator
                // A placed node draws under snapshot read observation with onLayerCommit. An
                // unplaced one draws nothing and is flagged with layerSkipped instead.
                if (coordinator.layoutNode.isPlaced()) {
                    val snapshotObserver = (NodeUtils.requireOwner(coordinator.layoutNode) as NodeOwner).snapshotObserver
                    Coordinator.sharedScope
                    snapshotObserver.observeReads(coordinator, CoordinatorCallbacks.onLayerCommit, DrawCall(14, coordinator, canvas))
                    coordinator.layerSkipped = false
                } else {
                    coordinator.layerSkipped = true
                }
                Unit
            }
            9 -> createDisposableEffect(o as EffectScope)
            10 -> {
                // The compare-and-set lets only the caller that flips the flag from false to true
                // send the signal; calls made while it stays true send nothing.
                if (GlobalFlags.pending.compareAndSet(false, true)) {
                    (payload as Signal).send(Unit)
                }
                Unit
            }
            11 -> {
                Semantics.apply(o as SemanticsReceiver, (payload as Property).value)
                Unit
            }
            // Resolves a copy of the request whose first field is null and whose other fields are
            // copied, and returns the resolved value.
            12 -> {
                val request = o as FontRequest
                val resolver = payload as FontResolver
                val weight = request.weight
                resolver.resolve(FontRequest(null, weight, request.style, request.synthesis, request.cacheKey)).value
            }
            13 -> {
                androidx.activity.h_2.w(o)
                throw NullPointerException()
            }
            14 -> {
                val data = o as InputData
                (payload as androidx.compose.ui.node.a_2).U(data)
                Unit
            }
            15 -> {
                applyLayerProperties(o as LayerScope)
                Unit
            }
            16 -> {
                handleResult(o as Throwable?)
                Unit
            }
            17 -> {
                handleResult(o as Throwable?)
                Unit
            }
            18 -> {
                // The argument is taken as an index into the source's items.
                val intValue = (o as Number).toInt()
                (payload as ListSource).items.itemAt(intValue)
            }
            19 -> {
                val intValue = (o as Number).toInt()
                // Pairs the index with the item found, or returns null when the provider has none
                // for that index.
                val item = (payload as ItemLookup).provider.invoke(intValue) as EntryItem?
                if (item != null) Pair(intValue, item) else null
            }
            22 -> {
                (o as Number).toInt()
                (payload as CallbackView).callback
                Unit
            }
            23 -> {
                o as Boolean
                (payload as Controller).refresh()
                Unit
            }
            24 -> {
                o as Context
                // The argument is only checked as a Context, and the payload itself is returned.
                payload as ViewFactory
            }
            25 -> {
                val item = o as ListItem
                Mapper.map((payload as ScreenState).source, item)
            }
            26 -> {
                // The argument must be an EventSourceImpl, since the listener is added straight to
                // its listener list.
                val eventSource = o as EventSource
                val eventListener = payload as EventListener
                val sourceImpl = eventSource as EventSourceImpl
                sourceImpl.listeners.add(eventListener)
                Unit
            }
            27 -> {
                o as TransitionScope
                val spec: EnterSpec
                // The enter spec depends on the factory's own caseId: 22 gives EnterSpec.none, and
                // any other id gives a tween-based spec.
                when ((payload as EnterTransitionFactory as TransitionLambda).caseId) {
                    22 -> {
                        Destinations.id
                        spec = EnterSpec.none
                    }
                    else -> spec = androidx.compose.animation.b_2.f(Specs.tween(700, 0, null, 6), 0.0f, 2)
                }
                spec
            }
            28 -> {
                o as TransitionScope
                val spec: ExitSpec
                // The same choice for exit, keyed on id 23: ExitSpec.none for that id, and a
                // tween-based exit spec otherwise.
                when ((payload as ExitTransitionFactory as TransitionLambda).caseId) {
                    23 -> {
                        Destinations.id
                        spec = ExitSpec.none
                    }
                    else -> spec = androidx.compose.animation.b_2.h(Specs.tween(700, 0, null, 6), 2)
                }
                spec
            }
            else -> createDisposableEffect(o as EffectScope)
        }
    }
}
