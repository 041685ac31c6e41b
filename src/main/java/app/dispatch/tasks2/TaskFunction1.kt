/*
 * Runs one of four unrelated one-argument actions, chosen by `kind`, on the call's argument
 * together with the stored `first`, `number` and `second`. Kind 0 places a measured child at a
 * clamped scroll offset. Kind 1 splits an available scroll amount into a part consumed before, a
 * part consumed by the scroller itself and a part consumed after, and returns their sum. Kind 2
 * prunes recorded instances whose token differs from `number`, and every other kind reports a
 * media click and forwards a new event, with the secondary constructor selecting kind 3 for that.
 */
package app.dispatch.tasks2

import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.core.models.Media
import app.dispatch.tasks2.c1_2
import k0.j1_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TaskFunction1(
    @JvmField val first: Any?,
    @JvmField val number: Int,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    constructor(giphyHandler: e7.y_2, gifEvent: c7.w_2, number: Int) : this(giphyHandler, number, gifEvent, 3)

    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = arg as m1.b0_2
                val scrollNode = first as c1_2
                // Scroll is clamped to 0..number; with number 100 and scroll 30, `Z` gives an
                // offset of -70, otherwise -30, applied to y when `q0` holds and to x otherwise.
                val scroll = scrollNode.Y.a.h().coerceIn(0, number)
                val offset = if (scrollNode.Z) {
                    scroll - number
                } else {
                    -scroll
                }
                val isVertical = scrollNode.q0
                val x = if (isVertical) 0 else offset
                val y = if (isVertical) offset else 0
                m1.b0_2.h(scope, second as m1.c0_2, x, y)
                Unit
            }

            1 -> {
                val available = (arg as Y0.c_2).a
                val scrollingLogic = first as j1_2
                val connection = scrollingLogic.f.d()
                // Without a connection nothing is pre-consumed, since `Y0.c_2.b` stands in for the
                // pre-consumed amount.
                val preConsumed = if (connection != null) {
                    connection.N(number, available)
                } else {
                    Y0.c_2.b
                }
                val availableForScroll = Y0.c_2.g(available, preConsumed)
                val horizontal = k0.E0_2.Horizontal
                // Only the scroller's own axis is kept, by passing 1 or 2 to `Y0.c_2.a`; when `d`
                // holds, the value is negated before use and the consumed amount is negated back
                // afterwards.
                var singleAxis = if (scrollingLogic.b == horizontal) {
                    Y0.c_2.a(availableForScroll, 0.0f, 0.0f, 1)
                } else {
                    Y0.c_2.a(availableForScroll, 0.0f, 0.0f, 2)
                }
                if (scrollingLogic.d) {
                    singleAxis = Y0.c_2.i(-1.0f, singleAxis)
                }
                val delta = if (scrollingLogic.b == horizontal) Y0.c_2.e(singleAxis) else Y0.c_2.f(singleAxis)
                // The float delta goes to the scroll callback in `second`, and `scrollingLogic.d`
                // turns its result into the consumed offset.
                var consumed = scrollingLogic.d((second as k0.Q0_2).a(delta))
                if (scrollingLogic.d) {
                    consumed = Y0.c_2.i(-1.0f, consumed)
                }
                val leftForParent = Y0.c_2.g(availableForScroll, consumed)
                val parentConnection = scrollingLogic.f.d()
                // What remains after the scroller's own use is offered to `u0`, and the return
                // value is the sum of the pre-, own and post-consumed amounts.
                val postConsumed = parentConnection?.u0(consumed, leftForParent, number) ?: Y0.c_2.b
                Y0.c_2(Y0.c_2.h(Y0.c_2.h(preConsumed, consumed), postConsumed))
            }

            2 -> {
                val composition = arg as H0.u_2
                val scope = first as H0.C0
                // Pruning happens only when the scope's token equals `number` and `second` is
                // still the scope's instance set.
                if (scope.e == number) {
                    val instances = second as f0.u_2<*>
                    if (instances == scope.f && composition is H0.y_2) {
                        val metadata = instances.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // Drop every observed instance whose recorded token differs from the current one
                            while (true) {
                                // Uses the same grouped scan as the set walk in `TaskFunction0`:
                                // eight control bytes per word, a byte below 0x80 marking an
                                // occupied slot, and the scan stopping after the final group of
                                // seven.
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until bitCount) {
                                        if ((slot and 0xffL) < 0x80L) {
                                            val index = (i shl 3) + j
                                            val instance = instances.b[index]
                                            // An instance is stale when its recorded token is not
                                            // `number`; it is detached from the scope, and for an
                                            // `H0.L_2` instance also passed to `composition.v.c`
                                            // when `composition.g.a.b` rejects it, and to
                                            // `scope.g`.
                                            val remove = instances.c[index] != number
                                            if (remove) {
                                                composition.g.b(instance, scope)
                                                if (instance is H0.L_2) {
                                                    if (!composition.g.a.b(instance)) {
                                                        composition.v.c(instance)
                                                    }
                                                    scope.g?.i(instance)
                                                }
                                            }
                                            if (remove) {
                                                // The slot is removed only after its instance has
                                                // been processed, so `instances.b[index]` is still
                                                // valid above.
                                                instances.g(index)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    if (bitCount != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                val media = arg as Media?
                if (media != null) {
                    val giphyHandler = first as e7.y_2
                    giphyHandler.a.`getGifTrackingManager$giphy_ui_2_3_15_release`().b(media, ActionType.CLICK)
                    giphyHandler.b(c7.w_2(c7.x_2.Gif, media, (second as c7.w_2).c))
                }
                Unit
            }
        }
    }
}
