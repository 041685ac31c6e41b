/*
 * Holds five untyped captured values and a kind selector; invoke casts the values to the types
 * that kind expects and runs the matching body. Kinds 0 and 3 go through createHandle, which
 * performs a side effect and returns a SwitchRunnable that undoes it. Kinds 6 and 7 go through
 * buildNavigation. The other kinds draw a cursor, launch jobs, record back stack entries or choose
 * transition specs inline. Values stored in the wrong order fail with a ClassCastException at the
 * first cast.
 */
package app.dispatch

import android.os.Bundle
import app.base.BaseScreen
import app.callbacks2.CallbackAdapter
import app.common.Utils
import app.activityresult.ActivityResultContract
import app.drawing.DrawTarget
import app.drawing.DrawUtils
import app.geometry.Bounds
import app.geometry.OffsetBox
import app.geometry.PackedSize
import app.gestures.PressJob
import app.graph.GraphBuilder
import app.groups.GroupHolder
import app.input.OffsetHolder
import app.input.TextLayoutHelper
import app.items.PressItem
import app.jobs.CoroutineScope
import app.jobs.Offsets
import app.material.Holder2
import app.material.SelectIndexJob
import app.nav2.NavBackStack
import app.nav2.NavController
import app.nav2.NavEntry
import app.nav2.NavGraphBuilder
import app.navhost.BackNavigator
import app.nodes.DrawScopeHolder
import app.paint.Painter
import app.playback.AnimatedValueHolder
import app.results.ContentHolder2
import app.runtime.CombineContinuation
import app.runtime.DisposeHandle
import app.runtime.EffectScope
import app.runtime.SheetStateHolder
import app.nav2.LabeledRoute
import app.screens.Screen
import app.targets.NavTarget
import app.targets.NavTargetBuilder
import app.textfield.CursorMetrics
import app.textfield.ZoomStateHolder
import app.transitions.EnterSpec
import app.transitions.ExitSpec
import app.transitions.TransitionScope
import app.transitions.TransitionScopeImpl
import app.transitions.TransitionSpec
import app.units.LayoutDir
import app.window.ContentHolder
import app.window.DialogOptions
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * A [Function1] that runs one of several bodies, selected by [kind], on the
 * captured values [first] to [fifth]; their types depend on [kind].
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Stores options in fourth and title in third, swapping the parameter order; createHandle's
     * non-zero branch reads them back in that swapped layout, with kind fixed to 3.
     */
    constructor(
        holder: ContentHolder,
        onDismiss: () -> Unit,
        options: DialogOptions,
        title: String,
        direction: LayoutDir,
    ) : this(holder, onDismiss, title, options, direction, 3)

    /**
     * Returns the disposer paired with the effect: kind 0 pairs with SwitchRunnable kind 0, and
     * every other kind pairs with SwitchRunnable kind 8, so the two classes' kind numbers must
     * stay in step.
     */
    fun createHandle(scope: EffectScope): DisposeHandle = when (kind) {
        0 -> {
            val holder = first as CacheStatus
            val registry = second as ContentHolder2
            val key = third as String
            val contract = fourth as ActivityResultContract<*, *>
            val callback = fifth as CombineContinuation
            // The launcher is stored on the holder before the disposer is returned, because
            // SwitchRunnable kind 0 throws if it finds no launcher.
            holder.launcher = registry.register(key, contract, CallbackAdapter(callback, 0))
            SwitchRunnable(holder, 0)
        }
        else -> {
            val holder = first as ContentHolder
            val params = holder.layoutParams
            // Adds the holder view to the window; the kind 8 disposer later removes it immediately
            // and disposes its composition.
            holder.windowManager.addView(holder, params)
            holder.updateParameters(second as () -> Unit, fourth as DialogOptions, third as String, fifth as LayoutDir)
            SwitchRunnable(holder, 8)
        }
    }

    fun buildNavigation(builder: NavGraphBuilder) {
        when (kind) {
            // Kind 6 builds the targets by applying a configuration lambda in fifth to a fresh
            // NavTargetBuilder, whereas other kinds expect a finished NavTarget in fifth.
            6 -> {
                val screen = first as Screen
                val route = second as LabeledRoute
                val controller = third as NavController
                val content = fourth as Function3<*, *, *, *>
                val targetBuilder = NavTargetBuilder((screen as BaseScreen).destination, route)
                (fifth as (Any?) -> Any?).invoke(targetBuilder)
                GraphBuilder.addScreen(builder, screen, route, controller, content, NavTarget(targetBuilder.entries))
            }
            else -> GraphBuilder.addScreen(
                builder,
                first as Screen,
                second as LabeledRoute,
                third as NavController,
                fourth as Function3<*, *, *, *>,
                fifth as NavTarget,
            )
        }
    }

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> createHandle(arg as EffectScope)
        1 -> {
            val scope = (arg as DrawTarget) as DrawScopeHolder
            scope.drawContent()
            // Clamping keeps an overshooting animation within 0..1; at exactly 0, only the content
            // is drawn.
            val alpha = ((first as AnimatedValueHolder).currentValue() as Number).toFloat().coerceIn(0f, 1f)
            if (alpha != 0f) {
                val helper = second as TextLayoutHelper
                val selection = (third as OffsetHolder).selection
                val offset = helper.mapOffset((selection shr 32).toInt())
                val layout = (fourth as ZoomStateHolder).layoutResult()?.layout
                val rect = if (layout != null) {
                    layout.cursorRect(offset)
                } else {
                    // Without a layout the cursor rectangle is empty, giving a zero-length line at
                    // x = half.
                    Bounds(0f, 0f, 0f, 0f)
                }
                val strokeWidth = scope.toPx(CursorMetrics.thickness)
                val half = strokeWidth / 2
                // Keep the cursor line fully inside the drawing area.
                val x = (rect.left + half).coerceAtMost(PackedSize.width(scope.canvasScope.size()) - half).coerceAtLeast(half)
                val start = Offsets.pack(x, rect.top)
                val end = Offsets.pack(x, rect.bottom)
                DrawUtils.drawLine(scope, fifth as Painter, start, end, strokeWidth, alpha, 432)
            }
            Unit
        }
        2 -> {
            val index = (arg as Number).toInt()
            val expanded = second as SheetStateHolder
            expanded.value = !(expanded.value as Boolean)
            Utils.launch(
                first as CoroutineScope, null, null,
                SelectIndexJob(third as GroupHolder, index, fourth as IntRange, fifth as Holder2, null), 3,
            )
            Unit
        }
        3 -> createHandle(arg as EffectScope)
        4 -> {
            val entry = arg as NavEntry
            (first as Ref.BooleanRef).element = true
            val entries = second as List<*>
            val index = entries.indexOf(entry)
            val added: List<*> = if (index != -1) {
                val cursor = third as Ref.IntRef
                val start = cursor.element
                val end = index + 1
                // Takes entries from the shared cursor through the entry's index inclusive, then
                // advances the cursor past it. With cursor 1 and index 3, the slice holds entries
                // 1 to 3 and the cursor becomes 4. subList throws if the cursor is already beyond
                // index + 1.
                val slice = entries.subList(start, end)
                cursor.element = end
                slice
            } else {
                // An entry that is not in the list adds no extra entries and leaves the cursor
                // where it was.
                emptyList<Any?>()
            }
            (fourth as NavBackStack).addEntry(entry.destination, fifth as Bundle?, entry, added)
            Unit
        }
        5 -> {
            val scope = arg as TransitionScope
            val visible = (fifth as CombineContinuation).value as List<*>
            val transition = scope as TransitionScopeImpl
            // Only transitions from a still-visible entry get a z-index; otherwise both specs are
            // NONE and the map is left untouched.
            if (visible.contains(transition.initialState())) {
                val zIndices = first as MutableMap<Any?, Float>
                var zIndex = 0f
                val stored = zIndices[(transition.initialState() as NavEntry).id]
                if (stored != null) {
                    zIndex = stored
                } else {
                    // An initial entry not yet in the map is recorded at z-index 0 and starts from
                    // 0.
                    zIndices[(transition.initialState() as NavEntry).id] = 0f
                }
                // Moving between different entries shifts the target one step from the initial:
                // from a stored 2, a pop gives the target 1 and a push gives 3. A transition to
                // the same id keeps 2.
                if ((transition.targetState() as NavEntry).id != (transition.initialState() as NavEntry).id) {
                    if ((second as BackNavigator).isPopping.value as Boolean) {
                        zIndex -= 1f
                    } else {
                        zIndex += 1f
                    }
                }
                zIndices[(transition.targetState() as NavEntry).id] = zIndex
                TransitionSpec(
                    (third as (Any?) -> Any?).invoke(transition) as EnterSpec,
                    (fourth as (Any?) -> Any?).invoke(transition) as ExitSpec,
                    zIndex,
                    8,
                )
            } else {
                com.facebook.imagepipeline.nativecode.b_2.w(EnterSpec.NONE, ExitSpec.NONE)
            }
        }
        6 -> {
            buildNavigation(arg as NavGraphBuilder)
            Unit
        }
        7 -> {
            buildNavigation(arg as NavGraphBuilder)
            Unit
        }
        else -> {
            val position = (arg as OffsetBox).packed
            Utils.launch(
                first as CoroutineScope, null, null,
                PressJob(second as Function1<*, *>, third as PressItem, position, fourth as SheetStateHolder, fifth as Function1<*, *>, null), 3,
            )
            Unit
        }
    }
}
