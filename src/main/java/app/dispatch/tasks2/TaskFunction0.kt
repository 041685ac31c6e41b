/*
 * Runs one of many unrelated zero-argument actions, chosen by `kind`, on two untyped values
 * `first` and `second` that each branch casts to the types it expects. `invoke` is the entry
 * point: the kinds it lists hand off to `runAction` for pure side effects and yield `Unit`, while
 * the remaining kinds compute and return a value directly. Results leave either through the return
 * value or by writing into a `Ref.ObjectRef`, a state holder or another object passed in. No state
 * is kept between calls beyond the three constructor fields.
 */
package app.dispatch.tasks2

import H0.r1_2
import android.content.Context
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import app.dispatch.tasks2.c0_2
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class TaskFunction0(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * Builds kind 12 with the ref stored in `first` and the layout node in `second`, which is the
     * reverse of the parameter order and matches the casts in branch 12.
     */
    constructor(layoutNode: androidx.compose.ui.node.a_2, ref: Ref.ObjectRef<*>) : this(12, ref, layoutNode)

    @Suppress("UNCHECKED_CAST")
    fun runAction() {
        when (kind) {
            0 -> {
                (first as Ref.ObjectRef<Any?>).element = o1.g_2.p(second as c0_2, m1.a0_2.a)
            }

            4 -> {
                val newValue = first as B1.B_2
                val state = second as H0.l0_2<Any?>
                // The state is written only when `v1.F_2.a` rejects the two `b` fields or the `c`
                // fields differ, so an equal value never triggers a state write.
                if (!v1.F_2.a(newValue.b, (state.value as B1.B_2).b) ||
                    newValue.c != (state.value as B1.B_2).c
                ) {
                    state.value = newValue
                }
            }

            7 -> {
                val scope = first as H0.s_2
                second as H0.g0_2
                H0.s_2.b(scope, null, null)
            }

            8 -> {
                val set: f0.F_2<*> = first as f0.A_2<*>
                val composition = second as H0.F_2
                val elements = set.b
                val metadata = set.a
                // Each metadata word holds eight control bytes, and the last word is not scanned
                // as a group, so a one-word array gives -1 here and an empty set is never walked.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // Visit every occupied slot of the set, one metadata group of 8 slots at a time
                    while (true) {
                        var slot = metadata[i]
                        // The group is skipped only when every one of its eight bytes has the high
                        // bit set and the low bit clear, meaning it holds no occupied slot.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every group before `lastIndex` and 7 for the group at
                            // `lastIndex`; with lastIndex 1, i 0 gives ~(-1) >>> 31 = 0 and so 8,
                            // while i 1 gives ~0 >>> 31 = 1 and so 7.
                            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until bitCount) {
                                // A control byte below 0x80 marks an occupied slot, and shifting
                                // by 8 afterwards brings the next slot's byte into the low
                                // position.
                                if ((slot and 0xffL) < 0x80L) {
                                    // Slot index is group times eight plus position, so group 2 at
                                    // position 3 reads element 19.
                                    val element = elements[(i shl 3) + j]
                                    (composition as H0.y_2).A(element)
                                }
                                slot = slot shr 8
                            }
                            // Only the final group is shorter than eight, so a partial group ends
                            // the scan.
                            if (bitCount != 8) {
                                return
                            }
                        }
                        if (i == lastIndex) {
                            return
                        }
                        i++
                    }
                }
            }

            9 -> {
                (first as W0.c_2).q0.invoke(second as W0.d_2)
            }

            10 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as X0.p_2).O0()
            }

            12 -> {
                val nodes = (second as androidx.compose.ui.node.a_2).x0
                val ref = first as Ref.ObjectRef<Any?>
                // Merge the semantics configuration of every semantics node in the chain
                if ((nodes.e.d and 8) != 0) {
                    // Walks the chain from `nodes.d` through each node's `e` link, and only nodes
                    // whose `c` has bit 8 are searched.
                    var node: T0.q_2? = nodes.d
                    while (node != null) {
                        if ((node.c and 8) != 0) {
                            var current: T0.q_2? = node
                            var stack: J0.e_2<T0.q_2>? = null
                            while (current != null) {
                                if (current is o1.t0_2) {
                                    // When `L()` holds, a fresh configuration replaces the one in
                                    // the ref, so later nodes merge into it rather than into
                                    // earlier results.
                                    if (current.L()) {
                                        val config = t1.k_2()
                                        ref.element = config
                                        config.c = true
                                    }
                                    if (current.z0()) {
                                        (ref.element as t1.k_2).b = true
                                    }
                                    current.W(ref.element as t1.k_2)
                                } else if ((current.c and 8) != 0 && current is o1.o_2) {
                                    // Counts the delegates whose `c` has bit 8; a lone match
                                    // becomes `current` directly, and from the second match on,
                                    // both `current` and each further match are pushed onto a
                                    // lazily created vector of capacity 16.
                                    var delegate: T0.q_2? = current.Z
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                val vector = stack
                                                    ?: J0.e_2(arrayOfNulls<T0.q_2>(16)).also { stack = it }
                                                if (current != null) {
                                                    vector.b(current)
                                                    current = null
                                                }
                                                vector.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) {
                                        // With exactly one matching delegate, the loop descends
                                        // into it at once without touching the stack.
                                        continue
                                    }
                                }
                                // Takes the next node through `o1.g_2.f` with the pending stack,
                                // which may still be null; the inner walk for this chain node
                                // stops when this yields null.
                                current = o1.g_2.f(stack)
                            }
                        }
                        node = node.e
                    }
                }
            }

            13 -> {
                val delegate = first as o1.N_2
                val scope = delegate.a().w?.i
                    ?: (o1.g_2.z(delegate.a) as p1.y_2).placementScope
                val layer = second as o1.M_2
                val layerBlock = layer.B0
                // Without a layer block the layer is placed through `m1.b0_2.e` at its `C0`/`D0`
                // position; with one, `m1.b0_2.l` also receives the block.
                if (layerBlock == null) {
                    m1.b0_2.e(delegate.a(), layer.C0, layer.D0)
                } else {
                    m1.b0_2.l(delegate.a(), layer.C0, layer.D0, layerBlock)
                }
            }

            14 -> {
                val coordinator = first as o1.e0_2
                val canvas = second as Z0.q_2
                coordinator.L0(canvas)
            }

            15 -> {
                val view = first as p1.y_2
                val group: ViewGroup = view.`getAndroidViewsHandler$ui_release`()
                val holder = second as K1.i_2
                group.removeViewInLayout(holder)
                val layoutNodeToHolder = view.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                // Removing the holder from `holderToLayoutNode` returns its layout node, which is
                // the key needed to drop the reverse entry in `layoutNodeToHolder`.
                val layoutNode = view.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // Zero is `IMPORTANT_FOR_ACCESSIBILITY_AUTO`, returning the detached view to the
                // default accessibility setting.
                holder.importantForAccessibility = 0
            }

            16 -> {
                val scrollObservation = first as app.dispatch3.S0_2
                val horizontal = scrollObservation.e
                val vertical = scrollObservation.f
                val oldX = scrollObservation.c
                val oldY = scrollObservation.d
                // A delta is the current scroll value minus the last recorded one, for example 25f
                // now after 10f gives 15f; a missing axis or missing old value counts as 0.
                val deltaX = if (horizontal != null && oldX != null) {
                    (horizontal.a.invoke() as Number).toFloat() - oldX
                } else {
                    0.0f
                }
                val deltaY = if (vertical != null && oldY != null) {
                    (vertical.a.invoke() as Number).toFloat() - oldY
                } else {
                    0.0f
                }
                // Only real movement refreshes the focused node's screen bounds, invalidates the
                // view and records the axes for the scrolled node.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val delegate = second as app.dispatch3.Q_2
                    val virtualViewId = delegate.H(scrollObservation.a)
                    val focused = delegate.u().get(delegate.X) as app.dispatch3.T0_2?
                    if (focused != null) {
                        try {
                            val info: AccessibilityNodeInfo? = delegate.Y
                            if (info != null) {
                                info.setBoundsInScreen(delegate.m(focused))
                            }
                        } catch (e: IllegalStateException) {
                            // Ignored
                        }
                    }
                    delegate.d.invalidate()
                    val scrolled = delegate.u().get(virtualViewId) as app.dispatch3.T0_2?
                    val layoutNode = scrolled?.a?.c
                    if (layoutNode != null) {
                        if (horizontal != null) {
                            delegate.q0.put(virtualViewId, horizontal)
                        }
                        if (vertical != null) {
                            delegate.r0.put(virtualViewId, vertical)
                        }
                        delegate.D(layoutNode)
                    }
                }
                // The latest values are stored even when nothing moved, so the next call measures
                // its delta from this one.
                if (horizontal != null) {
                    scrollObservation.c = horizontal.a.invoke() as Float?
                }
                if (vertical != null) {
                    scrollObservation.d = vertical.a.invoke() as Float?
                }
            }

            17 -> {
                val state = first as H0.Y0_2
                // Advances the index cyclically over the array length; with index 2 and size 3 the
                // new index is 0.
                state.j((state.h() + 1) % (second as Array<*>).size)
            }

            18 -> {
                val state = first as H0.l0_2<Any?>
                // Flips the boolean state and then sets the `d` flag on `second`.
                state.value = !(state.value as Boolean)
                (second as N1.r_2).d = true
            }

            20 -> {
                (first as Z3.m_2).f(second as Y3.l_2, false)
            }

            21 -> {
                val tracker = (first as y4.d_2).a
                val listener = second as y4.b_2
                // Removal and the emptiness check share the `tracker.c` lock, so `tracker.d()`
                // runs only for the call that actually removes the last listener; removing a
                // listener that is absent does nothing.
                synchronized(tracker.c) {
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
            }

            22 -> {
                val navigatorState = (first as l7.h_2).b()
                val entry = (second as r1_2<*>).value as Y3.l_2?
                navigatorState.e(entry!!, false)
            }

            23 -> {
                val storage = first as Ab.c_2
                // A batch file holds `{"batch":[` followed by entries separated by commas, with no
                // closing bracket written here.
                var file = storage.b()
                var startsNewBatch = false
                if (!file.exists()) {
                    file.createNewFile()
                    storage.e(file, "{\"batch\":[".toByteArray(Charsets.UTF_8))
                    startsNewBatch = true
                }
                // Start a new batch file once the current one grows too large
                if (file.length() > 475000L) {
                    Ab.c_2.a(storage)
                    file = storage.b()
                    file.createNewFile()
                    storage.e(file, "{\"batch\":[".toByteArray(Charsets.UTF_8))
                    startsNewBatch = true
                }
                // The first entry of a new file gets no leading comma; every later entry is
                // prefixed with one, and the JSON text in `second` follows.
                val entry = h1.a_2.t(if (startsNewBatch) "" else ",")
                    .append(second as String)
                    .toString()
                    .toByteArray(Charsets.UTF_8)
                storage.e(file, entry)
            }

            24 -> {
                val target = first as Sb.j_2
                // Applies `f` to the target's own `x()` value first and invokes the callback in
                // `second` only afterwards.
                target.f(target.x())
                (second as Function0<*>).invoke()
            }

            else -> {
                val target = first as Sb.n_2
                target.f(target.x())
                (second as Function0<*>).invoke()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        return when (kind) {
            // These kinds have effects only, so the call returns `Unit` once `runAction` finishes.
            0, 4, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 20, 21, 22, 23, 24, 25 -> {
                runAction()
                Unit
            }

            1 -> {
                val itemProvider = (first as r1_2<*>).value as p0.k_2
                val state = second as p0.N_2
                // Builds the key-to-index map from the currently visible range in the state and
                // the item provider, then passes both to `p0.p_2`.
                val keyIndexMap = q0.g0_2(state.a.e.value as IntRange, itemProvider)
                p0.p_2(state, itemProvider, keyIndexMap)
            }

            2 -> {
                val itemProvider = (first as r1_2<*>).value as r0.s_2
                val state = second as r0.I_2
                // Same as kind 1, but for the `r0` state, whose visible range is read from `e.f`.
                val keyIndexMap = q0.g0_2(state.e.f.value as IntRange, itemProvider)
                r0.u_2(state, itemProvider, keyIndexMap)
            }

            3 -> {
                // A non-null `first` is returned unchanged; otherwise a value is built from
                // `Y0.c_2.b` and the size taken from the coordinates, or null when no coordinates
                // exist.
                val bounds = first as Y0.d_2?
                if (bounds == null) {
                    val coordinates = (second as s0.h_2).O0()
                    if (coordinates != null) {
                        val size = com.facebook.imagepipeline.nativecode.b_2.v(coordinates.l())
                        bg.b_2.g(Y0.c_2.b, size)
                    } else {
                        null
                    }
                } else {
                    bounds
                }
            }

            5 -> {
                val onImeAction = (first as v0.I0_2).u
                val imeAction = (second as B1.p_2).e
                // Forwards the configured IME action to the callback and always reports `true`.
                onImeAction.invoke(B1.o_2(imeAction))
                true
            }

            6 -> {
                val manager = first as app.viewmodel.handlers.U_2
                // The magnifier size is packed into a Long whose high 32 bits give the width used
                // below.
                val magnifierSize = ((second as H0.l0_2<*>).value as I1.k_2).a
                val dragPosition = manager.i()
                val offset: Long
                if (dragPosition != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.a.length != 0) {
                        val handle = manager.n.value as v0.S_2?
                        val handleKind = if (handle == null) -1 else app.viewmodel.handlers.X_2.`$SwitchMap$v0$S_2`[handle.ordinal]
                        if (handleKind != -1) {
                            val selection = manager.k().b
                            // The selection packs two offsets: handle kinds 1 and 2 read the high
                            // 32 bits and kind 3 the low 32 bits, so a selection of (5 shl 32) or
                            // 9 gives 5 and 9; any other kind throws `Cd.m_2(0)`.
                            val packedOffset = if (handleKind != 1 && handleKind != 2) {
                                if (handleKind != 3) {
                                    throw Cd.m_2(0)
                                }
                                selection and 0xffffffffL
                            } else {
                                selection shr 32
                            }
                            val rawOffset = packedOffset.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val currentText = manager.d?.a?.a
                                if (currentText != null) {
                                    val transformedOffset =
                                        manager.b.b(rawOffset).coerceIn(0, currentText.a.length)
                                    val dragX = Y0.c_2.e(layoutResult.d(dragPosition.a))
                                    val multiParagraph = layoutResult.a
                                    val line = multiParagraph.g(transformedOffset)
                                    val lineStart = multiParagraph.i(line)
                                    val lineEnd = multiParagraph.j(line)
                                    // Keeps the drag x within the line's horizontal extent; for a
                                    // line from 10 to 110, a drag at 150 gives 110.
                                    val centerX = dragX.coerceIn(
                                        Math.min(lineStart, lineEnd),
                                        Math.max(lineStart, lineEnd),
                                    )
                                    // Hide the magnifier once the drag leaves the line by more than half its width
                                    if (Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2) {
                                        offset = Y0.c_2.d
                                    } else {
                                        val lineTop = multiParagraph.l(line)
                                        offset = app.jobs.L_2.d(
                                            centerX,
                                            (multiParagraph.e(line) - lineTop) / 2 + lineTop,
                                        )
                                    }
                                } else {
                                    offset = Y0.c_2.d
                                }
                            } else {
                                offset = Y0.c_2.d
                            }
                        } else {
                            offset = Y0.c_2.d
                        }
                    } else {
                        offset = Y0.c_2.d
                    }
                } else {
                    offset = Y0.c_2.d
                }
                Y0.c_2(offset)
            }

            19 -> {
                val context = first as Context
                val name = (second as C2.b_2).a
                val fileName = "$name.preferences_pb"
                // The file lives under the app's files directory, at the path `h1.a_2.z` builds
                // from `datastore/` and `<name>.preferences_pb`.
                File(context.applicationContext.filesDir, h1.a_2.z("datastore/", fileName))
            }

            else -> {
                // Extras come from the producer when it exists and returns non-null; otherwise the
                // activity's default creation extras are used.
                val extrasProducer = first as Function0<*>?
                if (extrasProducer != null) {
                    val extras = extrasProducer.invoke() as P2.c_2?
                    if (extras != null) {
                        return extras
                    }
                }
                (second as androidx.activity.p_2).defaultViewModelCreationExtras
            }
        }
    }
}
