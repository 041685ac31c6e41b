/*
 * Packs many unrelated callbacks into one Function1 whose branch is chosen by kind, with receiver
 * and argument captured at construction and cast for each branch. invoke is the entry point: kinds
 * 1, 5, 6, 11, 14, 15 and 19 go to createEffect, kinds 12, 16 and 18 go to handleResult, and every
 * kind that is not listed falls to handleError. Each of those three methods ends in an else branch
 * that takes the kinds its cases do not name. A kind paired with arguments of the wrong types
 * fails with a ClassCastException at the cast.
 */
package ui.callback

import app.channel.ChannelHolder
import app.channel.ChannelItem
import app.common.MessageKinds
import com.segment.analytics.kotlin.core.Settings
import data.loader.IndexedLoadResult
import data.loader.LoadController
import data.result.LoadResult
import java.util.Objects
import java.util.concurrent.CancellationException
import net.headers.HeaderAction
import ui.convert.StateConverter
import app.playback.DisposeAction
import ui.image.ImageState
import ui.navigation.NavResult
import app.zoom.ZoomableState

/**
 * kind is fixed per instance, so an instance always takes the same branch; receiver and argument
 * get their meaning only from that branch's casts.
 */
class CallbackDispatcher(val kind: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {

    /**
     * Kind 19 has no case here and reaches else, so it returns DisposeAction(12, receiver,
     * argument).
     */
    fun createEffect(scope: H0.P_2): H0.O_2 {
        when (kind) {
            1 -> {
                val popup = receiver as L1.v_2
                popup.setPositionProvider(argument as L1.x_2)
                popup.n()
                return L1.i_2()
            }
            5 -> {
                val controller = receiver as Y3.H_2
                val owner = argument as androidx.lifecycle.B_2
                // Nothing changes when the owner is equal; otherwise the controller's observer t
                // is passed to c on the previous owner's lifecycle, if there is one, then p is set
                // and the observer is passed to a on the new owner's lifecycle. NavResult is
                // returned either way.
                if (owner != controller.p) {
                    val previousOwner = controller.p
                    val observer = controller.t
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.lifecycle
                        if (lifecycle != null) {
                            lifecycle.c(observer)
                        }
                    }
                    controller.p = owner
                    owner.lifecycle.a(observer)
                }
                return NavResult()
            }
            6 -> {
                return DisposeAction(9, receiver, argument)
            }
            11 -> {
                val state = receiver as n7.c_2
                state.f = argument as d.l_2
                return d.b_2(state, 9)
            }
            14 -> {
                val entry = receiver as Y3.l_2
                // The observer registered on entry.i is the same object kept in the returned
                // DisposeAction(10, ...).
                val observer = androidx.lifecycle.j_2(5, argument, entry)
                entry.i.a(observer)
                return DisposeAction(10, entry, observer)
            }
            15 -> {
                val imageState = receiver as ImageState
                val observer = androidx.lifecycle.j_2(6, imageState, argument)
                imageState.entry.i.a(observer)
                return DisposeAction(11, imageState, observer)
            }
            else -> {
                return DisposeAction(12, receiver, argument)
            }
        }
    }

    fun handleError(error: Throwable?) {
        when (kind) {
            // A null error is the success case: the completed value of argument goes to receiver's
            // b, while a CancellationException goes to c and any other error to d.
            7 -> {
                if (error != null) {
                    if (error is CancellationException) {
                        (receiver as M1.i_2).c()
                    } else {
                        (receiver as M1.i_2).d(error)
                    }
                } else {
                    (receiver as M1.i_2).b((argument as kf.O_2).getCompleted())
                }
                return
            }
            23 -> {
                // Kind 23 acts only on a non-null error; a null error does nothing.
                if (error != null) {
                    (receiver as Fc.d_2).v.u(Rc.b_2.e)
                }
                return
            }
            25 -> {
                val logger = receiver as Mc.d_2
                val requestLog: String = (argument as StringBuilder).toString()
                logger.c(requestLog)
                logger.a()
                return
            }
            26 -> {
                // Kinds 26 and 27 hand the same error first to receiver and then to argument, and
                // do nothing for a null error.
                if (error != null) {
                    (receiver as io.ktor.utils.io.o_2).j(error)
                    (argument as io.ktor.utils.io.o_2).j(error)
                }
                return
            }
            27 -> {
                if (error != null) {
                    (receiver as io.ktor.utils.io.o_2).h(error)
                    (argument as io.ktor.utils.io.o_2).h(error)
                }
                return
            }
            // Kind 28 ignores the error and calls removeCallbacks on receiver's c, with argument
            // as the Runnable.
            28 -> {
                (receiver as lf.d_2).c.removeCallbacks(argument as Runnable)
                return
            }
            else -> {
                (receiver as uf.d_2).g(argument)
                return
            }
        }
    }

    fun handleResult(map: MutableMap<String, Any?>) {
        when (kind) {
            12 -> {
                val state = receiver as n7.c_2
                // For each key, d is called on the first entry of state.a whose a equals the key,
                // when such an entry exists and the map holds a non-null Boolean, so false counts
                // as well as true; argument then receives the whole map once, after the loop.
                for (permission in map.keys) {
                    val entry = (state.a as Iterable<*>).firstOrNull { (it as n7.f_2).a == permission } as n7.f_2?
                    if (entry != null && map[permission] as Boolean? != null) {
                        entry.d()
                    }
                }
                (argument as Function1<Map<String, Any?>, Any?>).invoke(map)
                return
            }
            16 -> {
                // Kind 16 fills three report keys, and put replaces any earlier error, writekey or
                // message value.
                map.put("error", (receiver as Exception).toString())
                map.put("writekey", argument as String)
                map.put("message", "Error retrieving settings")
                return
            }
            else -> {
                // Kind 18 and any other unlisted kind land here; the two toString results below
                // are discarded, so the map gains only message.
                map.put("message", "event-" + (receiver as com.segment.analytics.kotlin.core.a_2).h())
                val plugin = argument as wb.l_2
                Objects.toString(plugin.type)
                plugin.javaClass.toString()
                return
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as T0.r_2
                (receiver as androidx.compose.ui.node.a_2).X(modifier.k(argument as T0.r_2))
                return Unit
            }
            1, 5, 6, 11, 14, 15, 19 -> return createEffect(p1 as H0.P_2)
            2 -> {
                val scope = p1 as m1.b0_2
                val measurer = receiver as N1.u_2
                val measurables = argument as List<*>
                val frames = measurer.d
                // Frames are collected once from the solved widgets, keyed by their measurable.
                if (frames.isEmpty()) {
                    // A widget whose i0 is not an m1.M_2 gets no frame; for the others, b and c
                    // are set from t() and u() on the frame's a before a copy is stored.
                    for (widget in measurer.a.s0 as ArrayList<S1.e_2>) {
                        val key = widget.i0
                        if (key !is m1.M_2) {
                            continue
                        }
                        val frame = widget.k
                        val frameWidget = frame.a
                        if (frameWidget != null) {
                            frame.b = frameWidget.t()
                            frame.c = frameWidget.u()
                            frameWidget.t()
                            frameWidget.u()
                            frame.a(frameWidget.k)
                        }
                        frames.put(key, R1.f_2(frame))
                    }
                }
                for (index in 0 until measurables.size) {
                    val measurable = measurables[index] as m1.M_2
                    // The loop stops at the first measurable that has no frame, so later
                    // measurables in the list are not placed at all.
                    val frame = frames.get(measurable) as R1.f_2? ?: break
                    val placeables = measurer.b
                    // When all nine fields f through n are NaN, the placeable is placed plainly at
                    // (b, c); if any one is set, a layer block is used, with zIndex taken from k
                    // or 0 when k is NaN, so f = 1.0 with k = NaN gives the layer path at zIndex
                    // 0.
                    if (frame.f.isNaN() && frame.g.isNaN() && frame.h.isNaN() && frame.i.isNaN() && frame.j.isNaN() &&
                        frame.k.isNaN() && frame.l.isNaN() && frame.m.isNaN() && frame.n.isNaN()
                    ) {
                        val x = (frames.get(measurable) as R1.f_2?)!!.b
                        val y = (frames.get(measurable) as R1.f_2?)!!.c
                        val placeable = placeables.get(measurable) as m1.c0_2?
                        if (placeable != null) {
                            m1.b0_2.f(scope, placeable, com.bumptech.glide.e_2.m(x, y))
                        }
                    } else {
                        val layerBlock = V0.f_2(frame, 15)
                        val x = (frames.get(measurable) as R1.f_2?)!!.b
                        val y = (frames.get(measurable) as R1.f_2?)!!.c
                        val zIndex = if (frame.k.isNaN()) 0.0f else frame.k
                        val placeable = placeables.get(measurable) as m1.c0_2?
                        if (placeable != null) {
                            m1.b0_2.j(placeable, x, y, zIndex, layerBlock)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val builder = p1 as Y3.L_2
                val animBuilder = Y3.b_2.g
                val animOptions = Y3.d_2()
                // Both fields start at -1 before animBuilder runs, so any field it leaves
                // untouched reaches options e and f as -1; g and h are always -1.
                animOptions.a = -1
                animOptions.b = -1
                animBuilder.invoke(animOptions)
                val options = builder.a
                options.e = animOptions.a
                options.f = animOptions.b
                options.g = -1
                options.h = -1
                val destination = receiver as Y3.B_2
                // Destinations that are not E_2 only get the options set, and builder.a is never
                // called for them.
                if (destination is Y3.E_2) {
                    val hierarchy = C5.d_2.u(destination)
                    val controller = argument as Y3.p_2
                    // Only when the current destination is outside this graph.
                    if (hierarchy.none { it == controller.i()?.b }) {
                        builder.a(C5.e_2.w(controller.k()).g, Y3.b_2.i)
                    }
                }
                return Unit
            }
            10 -> {
                val result = p1 as LoadResult?
                if (result != null) {
                    val controller = receiver as LoadController
                    val index = argument as Int
                    controller.lastResult = IndexedLoadResult(index, result)
                }
                (receiver as LoadController).loading.set(false)
                return Unit
            }
            12, 16, 18 -> {
                handleResult(p1 as MutableMap<String, Any?>)
                return Unit
            }
            // Kind 13 calls d on receiver before forwarding granted to argument, whether granted
            // is true or false.
            13 -> {
                val granted = p1 as Boolean
                (receiver as n7.f_2).d()
                (argument as Function1<Boolean, Any?>).invoke(granted)
                return Unit
            }
            17 -> {
                val plugin = p1 as wb.l_2
                plugin.g(receiver as Settings, argument as wb.k_2)
                return Unit
            }
            20 -> {
                // A null receiver skips conversion entirely, so StateConverter.convert runs only
                // when a callback is there to take its output.
                val callback = receiver as Function1<Any?, Any?>?
                if (callback != null) {
                    callback.invoke(StateConverter.convert(argument as ZoomableState))
                }
                return Unit
            }
            21 -> {
                val drawScope = p1 as b1.h_2
                val painter = receiver as Y0.d_2
                // The two values read from painter.g() are truncated by toInt, so 120.7 becomes
                // 120 before they are passed on.
                b1.h_2.X(
                    drawScope, argument as Z0.A_2, 0L, 0L, 0L,
                    com.facebook.imagepipeline.nativecode.b_2.c(
                        Y0.f_2.d(painter.g()).toInt(),
                        Y0.f_2.b(painter.g()).toInt()
                    ),
                    0.0f, null, 8, 0, 750
                )
                return Unit
            }
            22 -> {
                val item = p1 as ChannelItem
                // This is the only branch in invoke outside the createEffect kinds that returns
                // something other than Unit: it returns whatever handleItem gives back.
                return MessageKinds.handleItem(receiver as ChannelHolder, item, argument as Function0<*>)
            }
            24 -> {
                val headers = p1 as Sc.m_2
                val values = receiver as Sc.l_2
                // Two separate HeaderAction instances with the same arguments go to receiver and
                // then to the result of argument's c().
                values.b(HeaderAction(headers, 13))
                val contentValues = (argument as Tc.e_2).c()
                contentValues.b(HeaderAction(headers, 13))
                return Unit
            }
            else -> {
                // Kinds 3, 7, 8, 9, 23 and 25 through 28, along with any other unlisted kind,
                // arrive here with p1 treated as a nullable Throwable.
                handleError(p1 as Throwable?)
                return Unit
            }
        }
    }
}
