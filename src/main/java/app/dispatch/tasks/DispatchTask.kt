/*
 * Bundles many small deferred actions into one Runnable, where an integer type code picks the
 * action that run() performs. The two untyped constructor values, depot and handler, are cast to
 * the types that branch expects, and nearly every branch then calls into or updates fields of
 * depot. Several branches pass an error to an owner's callback, some after converting it with
 * r0_2.a. Others log a completed fragment transition, rethrow a strict-mode violation, or apply a
 * batch of playback updates. The rest deliver a message, report events to a collector, swap a
 * surface texture or process a response. The task keeps no state of its own, so each run() does
 * exactly one of these actions against the objects it was given.
 */
package app.dispatch.tasks

import U2.i0_2
import U2.r0_2
import U2.x0_2
import W3.k0_2
import W3.o0_2
import W3.q0_2
import X2.r_2
import X2.v_2
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.view.Surface
import androidx.fragment.app.u0_2
import app.callbacks2.C_2
import app.callbacks2.D_2
import app.callbacks2.G_2
import app.callbacks2.h0_2
import app.callbacks2.y_2
import app.dispatch.tasks.b_2
import c3.B_2
import c3.F_2
import c3.I_2
import c3.L_2
import c3.e0_2
import c3.j0_2
import d3.u_2
import j3.S_2
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import y.c_2
import z.c0_2

/**
 * type selects the branch in run(); depot and handler must be instances of the types that branch
 * casts to, or the cast fails at run time before the action starts.
 */
class DispatchTask(
    private val type: Int,
    private val depot: Any?,
    private val handler: Any?,
) : Runnable {
    override fun run() {
        // Exactly one branch runs per call; any type not matched by a numbered branch, negative
        // values included, falls to the else branch at the end.
        when (type) {
            0 -> (depot as b_2).f(handler as Typeface?)

            2 -> {
                val owner = depot as E2.i_2
                val error = handler as Throwable?
                owner.a.j0(error)
            }

            3 -> {
                val transitionInfo = depot as androidx.fragment.app.g_2
                val operation = handler as u0_2
                transitionInfo.a()
                // Level 2 is Log.VERBOSE, so the message string is only built and logged when
                // verbose logging is enabled for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }

            5 -> {
                val fragmentName = depot as String?
                val violation = handler as K2.j_2
                // The violation is logged at error level first and then rethrown, so it propagates
                // out of run() to whatever thread executes this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }

            6 -> {
                val source = depot as v_2
                (handler as m3.e_2).a(source.g())
            }

            7 -> {
                val owner = depot as b3.a_2
                val error = handler as Exception?
                owner.d.a(r0_2.a(error))
            }

            // Branches 8, 11 and 14 share this shape: the InterruptedException, possibly null,
            // goes through r0_2.a and the result is handed to the owner's callback field.
            8 -> {
                val owner = depot as y_2
                val error = handler as InterruptedException?
                val wrapped = r0_2.a(error)
                owner.f.a(wrapped)
            }

            9 -> {
                val owner = depot as y_2
                handler as q6.e_2
                owner.f.o()
            }

            10 -> {
                val owner = depot as D_2
                val latch = handler as CountDownLatch?
                val task = C_2(owner, latch, 1)
                owner.a.e(task)
            }

            11 -> {
                val owner = depot as G_2
                val error = handler as InterruptedException?
                val wrapped = r0_2.a(error)
                owner.k.a(wrapped)
            }

            12 -> {
                val owner = depot as G_2
                val error = handler as X2.l_2?
                val wrapped = r0_2.a(error)
                owner.k.a(wrapped)
            }

            13 -> {
                val owner = depot as G_2
                val eventInfo = handler as X2.y_2
                val event = eventInfo.a
                owner.k.e(event, eventInfo.b)
            }

            14 -> {
                val owner = depot as q0_2
                val error = handler as InterruptedException?
                val wrapped = r0_2.a(error)
                owner.e.a(wrapped)
            }

            15 -> {
                val owner = depot as q0_2
                val error = handler as Exception?
                val wrapped = if (error is r0_2) error else r0_2.a(error)
                owner.e.a(wrapped)
            }

            16 -> {
                val owner = depot as c0_2
                val error = handler as r0_2?
                (owner.c as h0_2).d.a(error)
            }

            17 -> {
                val executor = depot as c_2
                val task = handler as b3.q0_2
                // Only Exception is caught, so an Error thrown by the task still escapes run();
                // exceptions are handed to executor.b instead of propagating.
                try {
                    task.run()
                } catch (e: Exception) {
                    executor.b(e)
                }
            }

            18 -> {
                val player = depot as F_2
                val update = handler as I_2
                // player.H counts outstanding updates: with H at 2, an update whose b is 1 leaves
                // 1 and nothing is applied; a later update with b 1 brings it to 0 and the batch
                // is applied.
                player.H -= update.b
                val pendingAcks = player.H
                if (update.d) {
                    player.I = update.e
                    player.J = true
                }
                if (pendingAcks == 0) {
                    val timeline = (update.f as e0_2).a
                    // j0 and k0 are reset to -1 and 0 only when the current info's timeline q() is
                    // false and the new timeline's q() is true.
                    if (!player.i0.a.q() && timeline.q()) {
                        player.j0 = -1
                        player.k0 = 0L
                    }
                    if (!timeline.q()) {
                        val timelines = Arrays.asList(*(timeline as j0_2).h)
                        // The loop below indexes player.o by the positions of timelines, so it
                        // relies on both having the same size, which is the condition passed to
                        // D.g_2.u.
                        D.g_2.u(timelines.size == player.o.size)
                        for (i in timelines.indices) {
                            (player.o[i] as c3.D_2).b = timelines[i] as i0_2
                        }
                    }
                    var positionDiscontinuity = true
                    // discontinuityPosition keeps this initial value unless a discontinuity is
                    // computed below.
                    var discontinuityPosition = -9223372036854775807L
                    // positionDiscontinuity ends true only when J is set and either the new period
                    // id differs from player.i0.b or the new position d differs from player.i0.s.
                    if (player.J) {
                        if ((update.f as e0_2).b.equals(player.i0.b) && (update.f as e0_2).d == player.i0.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // When the timeline's q() and the period id's b() are both false, the
                            // period is looked up into player.n and its e is added; a position of
                            // 5000 with period.e of 2000 gives 7000. Otherwise the raw position d
                            // is used.
                            if (!timeline.q() && !(update.f as e0_2).b.b()) {
                                val playbackInfo = update.f as e0_2
                                val periodId = playbackInfo.b
                                val position = playbackInfo.d
                                val uid = periodId.a
                                val period = player.n
                                timeline.h(uid, period)
                                discontinuityPosition = position + period.e
                            } else {
                                discontinuityPosition = (update.f as e0_2).d
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // J is cleared so the next batch only reports a discontinuity if one of its
                    // own updates sets d again.
                    player.J = false
                    player.c0(
                        update.f as e0_2,
                        1,
                        positionDiscontinuity,
                        player.I,
                        discontinuityPosition,
                        -1,
                        false
                    )
                }
            }

            19 -> {
                depot as L_2
                val message = handler as c3.h0_2
                try {
                    // The empty synchronized block waits until no other thread holds the message's
                    // monitor before delivery starts.
                    synchronized(message) {}
                    try {
                        // The finally block calls message.b(true) whether or not c throws, and it
                        // runs before the catch below.
                        message.a.c(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: c3.n_2) {
                    // Only c3.n_2 is caught; it is logged and rethrown wrapped in a
                    // RuntimeException, while other exceptions escape unwrapped.
                    r_2.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            20 -> {
                val listener = depot as B4.e_2
                val name = handler as String?
                val owner = listener.c as B_2
                val collector = owner.a.r as u_2
                // Branches 20, 25 and 26 share this shape: the value from Q() is passed both as
                // R's first argument and into the payload, together with a numeric code that
                // differs per branch.
                val event = collector.Q()
                collector.R(event, 1012, d3.l_2(event, name, 0))
            }

            21 -> {
                val holder = depot as f3.h_2
                val format = handler as U2.u_2?
                val manager = holder.d
                // Nothing changes when manager.p is 0 or holder.c is set; otherwise b is assigned
                // from manager.f before the holder is added to manager.n, and manager.t must be
                // non-null or !! throws.
                if (manager.p != 0 && !holder.c) {
                    val looper = manager.t!!
                    holder.b = manager.f(looper, holder.a, format, false)
                    manager.n.add(holder)
                }
            }

            22 -> {
                val source = depot as S_2
                val seekMap = handler as p3.C_2
                // B0 takes the given seekMap only when t0 is null; otherwise it gets a new p3.v_2,
                // yet C0 and D0 below are still derived from the given seekMap.
                source.B0 =
                    if (source.t0 == null) seekMap
                    else p3.v_2(-9223372036854775807L)
                source.C0 = seekMap.k()
                // D0 is true only when I0 is false and seekMap.k() equals the constant, and E0 is
                // 7 in that case and 1 otherwise.
                val unknownLength = !source.I0 && seekMap.k() == -9223372036854775807L
                source.D0 = unknownLength
                source.E0 =
                    if (unknownLength) 7
                    else 1
                // When x0 is set, the new C0, seekMap.c() and D0 are reported through g.t;
                // otherwise v() is called instead.
                if (source.x0) {
                    val duration = source.C0
                    val seekable = seekMap.c()
                    val lengthUnknown = source.D0
                    source.g.t(duration, seekable, lengthUnknown)
                } else {
                    source.v()
                }
            }

            24 -> {
                val listener = depot as B4.c_2
                val value = handler as x0_2?
                val player = (listener.b as n3.C_2 as B_2).a
                // The value is stored on player.g0 before the event built from it is posted
                // through player.l with code 25.
                player.g0 = value
                val event = b3.r_2(value, 28)
                player.l.l(25, event)
            }

            25 -> {
                val listener = depot as B4.c_2
                val error = handler as Exception?
                val collector = (listener.b as n3.C_2 as B_2).a.r as u_2
                val event = collector.Q()
                collector.R(event, 1030, d3.n_2(event, error, 0))
            }

            26 -> {
                val listener = depot as B4.c_2
                val name = handler as String?
                val collector = (listener.b as n3.C_2 as B_2).a.r as u_2
                val event = collector.Q()
                collector.R(event, 1019, d3.l_2(event, name, 1))
            }

            27 -> {
                val view = depot as o3.l_2
                val newSurfaceTexture: SurfaceTexture = handler as SurfaceTexture
                val oldSurfaceTexture = view.g
                val oldSurface = view.i
                // The new Surface is built and stored before the listeners are told, and the old
                // texture and surface are released only after every listener has been given the
                // new one; null old values are skipped.
                val newSurface = Surface(/* surfaceTexture = */ newSurfaceTexture)
                view.g = newSurfaceTexture
                view.i = newSurface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during this loop do not affect it.
                for (listener in view.a as CopyOnWriteArrayList<B_2>) {
                    listener.a.Y(newSurface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }

            28 -> {
                val owner = depot as i6.g_2
                val value = handler as W3.h0_2?
                (owner.b as T1.f_2).l(-1, com.google.firebase.messaging.g_2(26, owner, value))
            }

            else -> {
                val owner = depot as o0_2
                val response = handler as X8.S_2
                // The response content is fed into the target's q.a via p0; g and n are
                // overwritten only when the options supply non-null values, and r is cleared
                // before the state check.
                val content = response.s0()
                val options = owner.d
                val firstValue = options.b
                val secondValue = options.c
                val holder = owner.e
                (holder.b as k0_2).q.a.p0(content)
                if (firstValue != null) {
                    (holder.b as k0_2).q.g = firstValue
                }
                if (secondValue != null) {
                    (holder.b as k0_2).q.n = secondValue
                }
                val target = holder.b as k0_2
                target.r = null
                val state = target.v
                // v selects the follow-up: 5 calls k0_2.c, 6 clears w and sets q.p to 1 before
                // k0_2.b, and any value other than 1, 2, 3 and 5 calls k0_2.b; each of these paths
                // then returns.
                if (state != 1) {
                    if (state == 2) {
                        target.s = null
                        target.v = 3
                        throw NullPointerException()
                    }
                    if (state == 3) {
                        target.v = 4
                        throw NullPointerException()
                    }
                    if (state == 5) {
                        k0_2.c(target)
                    } else if (state == 6) {
                        target.w = null
                        target.q.p = 1
                        k0_2.b(target)
                    } else {
                        k0_2.b(target)
                    }
                    return
                }
                // For state 1, v moves to 2 before the session in t is passed to N, and t must be
                // non-null or !! throws.
                target.v = 2
                val session = target.t!!
                com.bumptech.glide.d_2.N(session, true, false)
                target.s.b()
                throw NullPointerException()
            }
        }
    }
}
