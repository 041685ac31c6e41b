package com.bumptech.glide

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.tasks.Task
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlinx.serialization.descriptors.SerialDescriptor
import org.joda.time.DateTime
import ws.loops.app.viewModel.BottomBarViewModel

/**
 * Subclasses must supply accepts, resolve, handle and reset; onFailure has an empty default body,
 * so errors passed to it are dropped unless a subclass overrides it. No companion helper touches
 * instance state, so the helpers can be called without any subclass instance.
 */
abstract class UiHelpers {

    abstract fun accepts(node: n1.c_2): Boolean

    abstract fun resolve(key: n1.i_2): Any?

    abstract fun handle(context: Context, first: String?, second: String?)

    open fun onFailure(error: Throwable) {}

    abstract fun reset()

    companion object {

        // Lazily built "Filled.Edit" vector.
        @JvmField
        var cachedEditIcon: d1.f_2? = null

        @JvmField
        var cachedIcon: d1.f_2? = null

        // True when the type, or any of its non-star arguments not in the visited set, uses the given constructor.
        @JvmStatic
        fun dependsOnTypeConstructor(type: Se.A_2, constructor: Se.a0_2, visited: Set<*>?): Boolean {
            // A direct match on the outer type ends the search at once, before any argument is
            // inspected.
            if (type.z0() == constructor) {
                return true
            }
            // Declared parameters are only available when the classifier is a de.k_2; for any
            // other classifier parameters stays null and no argument can be skipped through
            // visited.
            val classifier = type.z0().l() as? de.k_2
            val parameters = classifier?.p()
            // Each argument is paired with its position, so the argument at index i can be matched
            // to the parameter at the same index.
            val arguments = Dd.L_2.C0(type.x0() as Iterable<*>)
            for (indexed in arguments as Iterable<IndexedValue<*>>) {
                val index = indexed.index
                val argument = indexed.value as Se.f0_2
                // The parameter may come back null, and then the visited test below cannot skip
                // this argument.
                val parameter = if (parameters != null) Dd.L_2.O(index, parameters) as de.c0_2? else null
                // Operator precedence matters here: && binds tighter than ||, so an argument is
                // skipped either when its parameter is already in visited, or when argument.c() is
                // true on its own. A parameter already in visited is not followed again, which
                // keeps self-referencing parameters from being re-entered.
                if (parameter != null && visited != null && visited.contains(parameter) || argument.c()) {
                    continue
                }
                val argumentType = argument.type
                // The walk is depth-first and returns at the first hit. For a type A<B<C>> where
                // C's z0() equals constructor, A and B do not match themselves, C does, and true
                // propagates back up through both calls.
                if (dependsOnTypeConstructor(argumentType, constructor, visited)) {
                    return true
                }
            }
            // Also reached for a type with no arguments at all, or when every argument was
            // skipped.
            return false
        }

        // Copies the children of a vector group into a renderable group component.
        @JvmStatic
        fun fillGroupComponent(group: d1.c_2, source: d1.G_2) {
            // The same index is used for reading source.v and for group.e, so children land at the
            // positions they held in the source.
            val count = source.v.size
            for (index in 0 until count) {
                // Only two node kinds are copied: d1.K_2 into a new d1.h_2, and d1.G_2 into a new
                // d1.c_2 that is filled recursively. Any other node is passed over and leaves no
                // entry at its index.
                val node = source.v[index] as d1.I_2
                if (node is d1.K_2) {
                    // Every field copy is followed by a call to c(), and o or p is raised right
                    // after the fields that need it; a new copied property should keep the same
                    // assignment-then-c() pairing.
                    val path = d1.h_2()
                    path.d = node.b
                    path.n = true
                    path.c()
                    path.s.i(node.c)
                    path.c()
                    path.c()
                    path.b = node.d
                    path.c()
                    path.c = node.e
                    path.c()
                    path.g = node.f
                    path.c()
                    path.e = node.g
                    path.c()
                    path.f = node.i
                    // o is raised together with f, h, i and j, while p is raised together with k,
                    // l and m below; n is raised only once, with d.
                    path.o = true
                    path.c()
                    path.h = node.r
                    path.o = true
                    path.c()
                    path.i = node.v
                    path.o = true
                    path.c()
                    path.j = node.w
                    path.o = true
                    path.c()
                    path.k = node.y
                    path.p = true
                    path.c()
                    path.l = node.X
                    path.p = true
                    path.c()
                    path.m = node.Y
                    path.p = true
                    path.c()
                    group.e(index, path)
                } else if (node is d1.G_2) {
                    // For groups, s is raised after each of l, o, p, q, r, m and n, while g is
                    // raised only after f; k is copied without a flag.
                    val child = d1.c_2()
                    child.k = node.a
                    child.c()
                    child.l = node.b
                    child.s = true
                    child.c()
                    child.o = node.e
                    child.s = true
                    child.c()
                    child.p = node.f
                    child.s = true
                    child.c()
                    child.q = node.g
                    child.s = true
                    child.c()
                    child.r = node.i
                    child.s = true
                    child.c()
                    child.m = node.c
                    child.s = true
                    child.c()
                    child.n = node.d
                    child.s = true
                    child.c()
                    child.f = node.r
                    child.g = true
                    child.c()
                    // The child is filled before it is inserted, so a nested group is complete by
                    // the time its parent holds it; recursion depth equals the nesting depth of
                    // the source tree.
                    fillGroupComponent(child, node)
                    group.e(index, child)
                }
            }
        }

        @JvmStatic
        fun createProjection(type: Se.A_2, projectionKind: Se.r0_2, typeParameter: de.c0_2?): Se.L_2 {
            // When typeParameter.E() already equals the requested kind, the stored kind becomes
            // INVARIANT instead. A null typeParameter makes the safe call yield null, which never
            // equals projectionKind, so the kind is kept as given.
            return Se.L_2(type, if (typeParameter?.E() == projectionKind) Se.r0_2.INVARIANT else projectionKind)
        }

        // Wraps the caller when any receiver, parameter or return type involves an inline class.
        @JvmStatic
        fun wrapInlineClassCaller(caller: Yd.g_2, descriptor: de.x_2, isDefault: Boolean): Yd.g_2 {
            // The checks run in order and || stops at the first true one: the descriptor via a,
            // then every e0() entry type and every P() entry type via g, the return type via c,
            // and finally the receiver type from receiverType via g. A null return type or
            // receiver type counts as no match.
            val needsWrapping = Ee.j_2.a(descriptor) ||
                (descriptor.e0() as Iterable<*>).any { Ee.j_2.g((it as ge.d_2).type) } ||
                (descriptor.P() as Iterable<*>).any { Ee.j_2.g((it as ge.Z_2).type) } ||
                descriptor.returnType.let { it != null && Ee.j_2.c(it) } ||
                receiverType(descriptor).let { it != null && Ee.j_2.g(it) }
            // When nothing matched, the very same caller instance is returned rather than a
            // wrapper.
            return if (needsWrapping) Yd.D_2(caller, descriptor, isDefault) else caller
        }

        // Measures (or reuses a cached layout of) the text and draws it at the given offset.
        @JvmStatic
        fun drawText(
            scope: b1.h_2,
            measurer: v1.E_2,
            text: String,
            topLeft: Long,
            style: v1.G_2,
            overflow: Int,
            size: Long,
            defaultsMask: Int
        ) {
            // Bit 0x10 of defaultsMask means overflow was not supplied and it becomes 1; bit 0x80
            // means size was not supplied and it becomes Y0.f_2.c, the same value treated as
            // unspecified just below.
            var overflowValue = overflow
            var sizeValue = size
            if ((defaultsMask and 0x10) != 0) {
                overflowValue = 1
            }
            if ((defaultsMask and 0x80) != 0) {
                sizeValue = Y0.f_2.c
            }
            val blendMode = b1.g_2.b
            val annotatedText = v1.e_2(text, null, 6)
            val unspecified = Y0.f_2.c
            var minHeight = 0
            val maxWidth: Int
            val minWidth: Int
            // Without a size, or with a NaN width, the width may range from 0 up to the space
            // right of topLeft: Y0.f_2.d(scope.h()) = 300 with Y0.c_2.e(topLeft) = 40 gives
            // maxWidth = ceil(260) = 260. With a size, min and max both become ceil of its width,
            // pinning it.
            if (sizeValue == unspecified || Y0.f_2.d(sizeValue).isNaN()) {
                maxWidth = Qd.d_2.c(ceil(Y0.f_2.d(scope.h()) - Y0.c_2.e(topLeft)))
                minWidth = 0
            } else {
                minWidth = Qd.d_2.c(ceil(Y0.f_2.d(sizeValue)))
                maxWidth = minWidth
            }
            val maxHeight: Int
            // Height follows the same rule; minHeight stays 0 in the unspecified case, so only
            // maxHeight limits the text, e.g. 500 minus a top offset of 120 gives 380.
            if (sizeValue == unspecified || Y0.f_2.b(sizeValue).isNaN()) {
                maxHeight = Qd.d_2.c(ceil(Y0.f_2.b(scope.h()) - Y0.c_2.f(topLeft)))
            } else {
                minHeight = Qd.d_2.c(ceil(Y0.f_2.b(sizeValue)))
                maxHeight = minHeight
            }
            val constraints = t4.F_2.d(minWidth, maxWidth, minHeight, maxHeight)
            val layoutDirection = scope.layoutDirection
            val emptyList = Dd.N_2.a
            val fontFamilyResolver = measurer.a
            // Int.MAX_VALUE goes in the line-count position and true in the next flag; this whole
            // input object is later turned into the cache key through v1.h_2, so any argument here
            // also changes which cached entry is looked up.
            val input = v1.C_2(
                annotatedText, style, emptyList, Int.MAX_VALUE, true, overflowValue, scope,
                layoutDirection, fontFamilyResolver, constraints
            )
            val cache = measurer.b
            var cached: v1.D_2? = null
            // A hit is dropped when cached.b.a.a() returns true, so that entry is laid out again
            // and overwritten instead of reused; with no cache (measurer.b null) every call lays
            // out.
            if (cache != null) {
                cached = cache.a.a(v1.h_2(input)) as v1.D_2?
                if (cached == null || cached.b.a.a()) {
                    cached = null
                }
            }
            val layoutResult: v1.D_2
            // On a hit only the size is recomputed: the cached paragraph's d and e are rounded up
            // and fitted into the current constraints through t4.F_2.t, so the same paragraph can
            // serve differently sized calls.
            if (cached != null) {
                val paragraph = cached.b
                val layoutSize = t4.F_2.t(
                    constraints,
                    com.facebook.imagepipeline.nativecode.b_2.c(ceil(paragraph.d).toInt(), ceil(paragraph.e).toInt())
                )
                layoutResult = v1.D_2(input, paragraph, layoutSize)
            } else {
                val resolvedStyle = com.facebook.imagepipeline.nativecode.c_2.e0(style, layoutDirection)
                val intrinsics = v1.l_2(annotatedText, resolvedStyle, emptyList, scope, fontFamilyResolver)
                // When the minimum and maximum widths differ, the intrinsic c() value is rounded
                // up and clamped into that range, e.g. 123.2 within 0..260 gives 124. Equal limits
                // (a fixed size) use that width directly. When I1.a_2.d(constraints) is false the
                // upper limit is Int.MAX_VALUE.
                val minConstraintWidth = I1.a_2.j(constraints)
                val maxConstraintWidth = if (I1.a_2.d(constraints)) I1.a_2.h(constraints) else Int.MAX_VALUE
                val width = if (minConstraintWidth != maxConstraintWidth) {
                    ceil(intrinsics.c()).toInt().coerceIn(minConstraintWidth, maxConstraintWidth)
                } else {
                    maxConstraintWidth
                }
                val paragraph = v1.j_2(
                    intrinsics, t4.F_2.e(width, I1.a_2.g(constraints), 5), Int.MAX_VALUE,
                    G1.s_2.a(overflowValue, 2)
                )
                layoutResult = v1.D_2(
                    input, paragraph,
                    t4.F_2.t(
                        constraints,
                        com.facebook.imagepipeline.nativecode.b_2.c(ceil(paragraph.d).toInt(), ceil(paragraph.e).toInt())
                    )
                )
                // A freshly built result is stored under the same v1.h_2(input) key used for the
                // lookup, so the next call with equal inputs can take the hit path.
                if (cache != null) {
                    cache.a.b(v1.h_2(input), layoutResult)
                }
            }
            // The previous size is read before anything changes; the e() and s() calls on
            // drawContext.a() bracket the translation, the optional clip and the drawing, and
            // c(previousSize) puts the size back at the end.
            val drawContext = scope.k0()
            val previousSize = drawContext.b()
            drawContext.a().e()
            val left = Y0.c_2.e(topLeft)
            val top = Y0.c_2.f(topLeft)
            val transform = drawContext.a
            transform.d(left, top)
            // The clip is applied only when layoutResult.d() is true and the overflow value does
            // not pass G1.s_2.a with 3. The size is unpacked from one Long: the high 32 bits feed
            // the first float and the low 32 bits the second, as they were packed from ceil(d) and
            // ceil(e).
            if (layoutResult.d() && !G1.s_2.a(layoutResult.a.f, 3)) {
                val clipSize = layoutResult.c
                transform.a(0f, 0f, (clipSize shr 32).toInt().toFloat(), (clipSize and 0xffffffffL).toInt().toFloat(), 1)
            }
            val canvas = scope.k0().a()
            // Drawing happens at offset 0 because the translation to topLeft has already been
            // applied to the transform.
            v1.j_2.a(layoutResult.b, canvas, 0L, null, null, null, blendMode, 30)
            drawContext.a().s()
            drawContext.c(previousSize)
        }

        @JvmStatic
        fun editStore(store: z2.j_2, transform: Function2<Any?, Any?, Any?>, continuation: Gd.a_2<Any?>): Any? {
            return store.a(D2.h_2(transform, null), continuation)
        }

        // Collects the type parameters reachable from the type, stopping at the base type's constructor.
        @JvmStatic
        fun collectTypeParameters(type: Se.A_2, baseType: Se.F_2, result: LinkedHashSet<Any?>, visited: Set<*>?) {
            val classifier = type.z0().l()
            // A type-parameter classifier is recorded unless its z0() is the same as baseType's;
            // in that case its upper bounds are walked instead, so what those bounds reach is
            // collected in its place.
            if (classifier is de.c0_2) {
                if (type.z0() != baseType.z0()) {
                    result.add(classifier)
                } else {
                    // Each bound is asserted non-null with !!. result is a LinkedHashSet, so a
                    // parameter reached twice is kept once, in first-seen order.
                    for (bound in classifier.upperBounds as List<Se.A_2?>) {
                        collectTypeParameters(bound!!, baseType, result, visited)
                    }
                }
            } else {
                // For any other classifier, an argument is walked only when all of these hold: its
                // parameter is not in visited, projection.c() is false, its classifier is not
                // already in result, and its z0() differs from baseType's. The last two checks
                // keep the walk from re-entering what it has already collected and from descending
                // into the base constructor.
                val parameters = (type.z0().l() as? de.k_2)?.p()
                var index = 0
                for (argument in type.x0() as Iterable<*>) {
                    // The position is kept by hand so that the argument at index i is matched with
                    // the parameter at index i.
                    val nextIndex = index + 1
                    val projection = argument as Se.f0_2
                    val parameter = if (parameters != null) Dd.L_2.O(index, parameters) as de.c0_2? else null
                    if ((parameter == null || visited == null || !visited.contains(parameter)) && !projection.c() &&
                        !Dd.L_2.C(result, projection.type.z0().l()) && projection.type.z0() != baseType.z0()
                    ) {
                        collectTypeParameters(projection.type, baseType, result, visited)
                    }
                    index = nextIndex
                }
            }
        }

        @JvmStatic
        fun builtIns(type: Se.A_2): ae.k_2 {
            return type.z0().k()
        }

        @JvmStatic
        fun contributedDescriptors(scope: Le.q_2, kindFilter: Le.g_2, defaultsMask: Int): Collection<*> {
            // Bit 1 of defaultsMask means kindFilter was not supplied, and Le.g_2.l takes its
            // place; the second argument to scope.c is Le.l_2.a on every call.
            val filter = if ((defaultsMask and 1) != 0) Le.g_2.l else kindFilter
            return scope.c(filter, Le.l_2.a)
        }

        @JvmStatic
        fun editIcon(): d1.f_2 {
            // Built on the first call and stored in cachedEditIcon; every later call returns that
            // same instance without building again.
            val cached = cachedEditIcon
            if (cached != null) {
                return cached
            }
            // The name is Filled.Edit and the four size and viewport values are all 24.
            val builder = d1.e_2("Filled.Edit", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = Z0.T_2(Z0.s_2.b)
            // The path commands form two groups, each ending with h(); changing the order of these
            // calls changes the outline.
            val path = H0.q1_2(0, 0)
            path.p(3f, 17.25f)
            path.t(21f)
            path.m(3.75f)
            path.n(17.81f, 9.94f)
            path.o(-3.75f, -3.75f)
            path.n(3f, 17.25f)
            path.h()
            path.p(20.71f, 7.04f)
            path.j(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
            path.o(-2.34f, -2.34f)
            path.j(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
            path.o(-1.83f, 1.83f)
            path.o(3.75f, 3.75f)
            path.o(1.83f, -1.83f)
            path.h()
            // Both command groups become one path filled through Z0.T_2 with Z0.s_2.b.
            d1.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            cachedEditIcon = icon
            return icon
        }

        // Extension receiver type, else the dispatch receiver (or owning class) type.
        @JvmStatic
        fun receiverType(descriptor: de.d_2): Se.A_2? {
            val extensionReceiver = descriptor.a0()
            val dispatchReceiver = descriptor.W()
            // An extension receiver wins even when a dispatch receiver is also present.
            if (extensionReceiver != null) {
                return extensionReceiver.type
            }
            if (dispatchReceiver != null) {
                // For de.l_2 descriptors the dispatch receiver's own type is used; otherwise the
                // type comes from o() on the containing de.g_2, and a container of any other kind
                // gives null.
                if (descriptor is de.l_2) {
                    return dispatchReceiver.type
                }
                val container = descriptor.l_4() as? de.g_2
                if (container != null) {
                    return container.o()
                }
            }
            return null
        }

        @JvmStatic
        fun getUnboxMethod(inlineClass: Class<*>, descriptor: de.d_2): Method {
            // Only methods declared on inlineClass itself are searched, by the exact name
            // unbox-impl with no parameters; NoSuchMethodException becomes Xd.F0_2 with both the
            // class and the descriptor in its message.
            try {
                return inlineClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw Xd.F0_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
            }
        }

        @JvmStatic
        fun viewportMainAxisSize(state: r0.r_2): Int {
            // The cast throws ClassCastException for any state that is not an r0.y_2.
            val layoutInfo = state as r0.y_2
            val measureResult = layoutInfo.o
            // b() and a() are packed into one Long and then split the same way as elsewhere in
            // this file: the low 32 bits are returned when e is Vertical, the high 32 bits for any
            // other value.
            val size = com.facebook.imagepipeline.nativecode.b_2.c(measureResult.b(), measureResult.a())
            return if (layoutInfo.e == k0.E0_2.Vertical) {
                (size and 0xffffffffL).toInt()
            } else {
                (size shr 32).toInt()
            }
        }

        @JvmStatic
        fun getMfvcUnboxMethods(type: Se.F_2): ArrayList<Method>? {
            // A null from getMfvcUnboxMethodNames is passed through as null rather than an empty
            // list.
            val names = getMfvcUnboxMethodNames(com.facebook.imagepipeline.nativecode.c_2.n(type)) ?: return null
            val methodNames = ArrayList<String>(Dd.C_2.p(names, 10))
            for (name in names) {
                // Each flattened name gets the unbox-impl- prefix, e.g. names [x, y-a] give
                // unbox-impl-x and unbox-impl-y-a.
                methodNames.add("unbox-impl-$name")
            }
            val classifier = type.z0().l() as de.g_2
            // The !! throws NullPointerException when Xd.P0_2.k finds no Java class, and
            // getDeclaredMethod throws NoSuchMethodException for any missing name; unlike
            // getUnboxMethod, neither is wrapped.
            val valueClass = Xd.P0_2.k(classifier)!!
            val methods = ArrayList<Method>(Dd.C_2.p(methodNames, 10))
            for (methodName in methodNames) {
                methods.add(valueClass.getDeclaredMethod(methodName))
            }
            return methods
        }

        // Flattened property names of a multi-field value class, joined with '-'.
        @JvmStatic
        fun getMfvcUnboxMethodNames(type: Se.F_2): ArrayList<String>? {
            // Null means the type does not pass Ee.j_2.h; the recursion below uses this null to
            // tell that a field is a leaf.
            if (!Ee.j_2.h(type)) {
                return null
            }
            val classifier = type.z0().l() as de.g_2
            val representation = classifier.n0() as? de.D_2
            val names = ArrayList<String>()
            // Each pair holds a field name and its type. A nested field contributes its own names
            // prefixed by the field name and '-', a leaf contributes just its name. For field p
            // whose type has fields x and y, followed by leaf z, the result is [p-x, p-y, z].
            for (pair in representation!!.a as Iterable<Pair<*, *>>) {
                val name = pair.first as Be.f_2
                val nested = getMfvcUnboxMethodNames(pair.second as Se.F_2)
                val parts: List<String>
                if (nested != null) {
                    val prefixed = ArrayList<String>(Dd.C_2.p(nested, 10))
                    parts = prefixed
                    for (part in nested) {
                        prefixed.add(name.c() + "-" + part)
                    }
                } else {
                    parts = Dd.A_2.c(name.c())
                }
                // names starts empty and is filled only here, one field's parts at a time, in
                // field order.
                Dd.G_2.s(parts, names)
            }
            return names
        }

        // Reuses the continuation held by a dispatched continuation when possible.
        @JvmStatic
        fun getOrCreateCancellableContinuation(delegate: Gd.a_2<Any?>): kf.m_2<Any?> {
            // A delegate that is not a pf.i_2 always gets a new kf.m_2 built with 1 and the
            // delegate, with no reuse attempt.
            if (delegate !is pf.i_2) {
                return kf.m_2(1, delegate)
            }
            var reusable: kf.m_2<Any?>? = null
            // The loop reads the delegate's state through updater: null is replaced by marker and
            // nothing is reused; a kf.m_2 is claimed by compare-and-set to marker; marker or a
            // Throwable leads to another read; any other value throws IllegalStateException.
            outer@ while (true) {
                val updater = pf.i_2.i
                val state = updater.get(delegate)
                val marker = pf.a_2.d
                if (state == null) {
                    updater.set(delegate, marker)
                    reusable = null
                    break
                }
                if (state is kf.m_2<*>) {
                    // The compare-and-set is retried while the field still holds the same
                    // continuation; once another thread has changed it, continue restarts with the
                    // fresh state.
                    do {
                        if (updater.compareAndSet(delegate, state, marker)) {
                            reusable = state as kf.m_2<Any?>
                            break@outer
                        }
                    } while (updater.get(delegate) === state)
                    continue
                }
                // marker and Throwable states pass this check and the loop reads again, so this
                // call keeps spinning until the field changes to null or a kf.m_2.
                if (state !== marker && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (reusable != null) {
                val stateUpdater = kf.m_2.g
                val current = stateUpdater.get(reusable)
                var result: kf.m_2<Any?>? = null
                // A claimed continuation whose state is a kf.v_2 with non-null d is not handed
                // out: p() is called on it and a new kf.m_2 is built below. Otherwise its f field
                // is set to 536870911 and its state to kf.b_2.a before it is returned.
                if (current is kf.v_2 && current.d != null) {
                    reusable.p()
                } else {
                    kf.m_2.f.set(reusable, 536870911)
                    stateUpdater.set(reusable, kf.b_2.a)
                    result = reusable
                }
                if (result != null) {
                    return result
                }
            }
            // Reached when nothing was claimed or the claimed continuation was rejected; the new
            // instance is built with 2, unlike the non-pf.i_2 case above, which uses 1.
            return kf.m_2(2, delegate)
        }

        @JvmStatic
        fun resolveParentActivityIntent(activity: Activity): Intent? {
            // The platform's parent intent is used first; the manifest is only read when it is
            // null.
            val parentIntent = activity.parentActivityIntent
            if (parentIntent != null) {
                return parentIntent
            }

            // A NameNotFoundException for the activity's own component is rethrown as
            // IllegalArgumentException, while a missing parent name simply returns null.
            val parentActivity = try {
                getParentActivityName(activity, activity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalArgumentException(e)
            } ?: return null
            // The parent component is resolved inside the activity's own package.
            val parentComponent = ComponentName(activity, parentActivity)
            return try {
                // When the parent has no parent of its own, Intent.makeMainActivity builds a main
                // launcher intent for it; otherwise a plain Intent with only the component set is
                // used. A NameNotFoundException here means the declared parent does not exist; it
                // is logged under the NavUtils tag and null is returned.
                if (getParentActivityName(activity, parentComponent) == null) {
                    Intent.makeMainActivity(parentComponent)
                } else {
                    Intent().setComponent(parentComponent)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$parentActivity' in manifest")
                null
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun makeParentActivityIntent(context: Context, componentName: ComponentName): Intent? {
            // Unlike resolveParentActivityIntent, a NameNotFoundException from either lookup
            // reaches the caller, and the parent component uses componentName's package name.
            val parent = getParentActivityName(context, componentName) ?: return null
            val parentComponent = ComponentName(componentName.packageName, parent)
            return if (getParentActivityName(context, parentComponent) == null)
                Intent.makeMainActivity(parentComponent)
            else
                Intent().setComponent(parentComponent)
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, componentName: ComponentName): String? {
            // The flags differ for API 29 and up versus earlier and are passed as-is;
            // getActivityInfo throws NameNotFoundException for an unknown component.
            val activityInfo = context.packageManager.getActivityInfo(
                componentName,
                if (Build.VERSION.SDK_INT >= 29) {
                    269222528
                } else {
                    787072
                }
            )
            // parentActivityName from ActivityInfo takes precedence over the meta-data entry.
            val parentActivity = activityInfo.parentActivityName
            if (parentActivity != null) {
                return parentActivity
            }

            val bundle = activityInfo.metaData ?: return null
            // Null when the activity has no meta-data bundle or the bundle lacks the
            // android.support.PARENT_ACTIVITY key.
            val legacy = bundle.getString("android.support.PARENT_ACTIVITY") ?: return null

            // A leading '.' marks a name relative to the app package: '.Main' in package a.b
            // becomes a.b.Main; any other value is returned as written.
            return if (legacy[0] == '.') {
                context.packageName + legacy
            } else {
                legacy
            }
        }

        @JvmStatic
        fun getOrCreateViewTagHolder(view: View): w2.a_2 {
            // The holder is stored in the view's tag under a fixed resource id, created on the
            // first call for that view; later calls on the same view return the same object.
            var holder = view.getTag(2131362338) as w2.a_2?
            if (holder == null) {
                holder = w2.a_2()
                view.setTag(2131362338, holder)
            }
            return holder
        }

        // First upper bound that is a class (not an interface or annotation), else the first bound.
        @JvmStatic
        fun representativeUpperBound(typeParameter: de.c0_2): Se.A_2 {
            typeParameter.upperBounds.isEmpty()
            var found: Any? = null
            // Bounds are scanned in declaration order and the first qualifying one wins; a bound
            // qualifies only when its classifier is a de.g_2 whose e() is neither INTERFACE nor
            // ANNOTATION_CLASS.
            for (bound in typeParameter.upperBounds as Iterable<*>) {
                val classifier = (bound as Se.A_2).z0().l() as? de.g_2
                if (classifier != null && classifier.e() != de.h_2.INTERFACE && classifier.e() != de.h_2.ANNOTATION_CLASS) {
                    found = bound
                    break
                }
            }
            var bound = found as Se.A_2?
            if (bound == null) {
                bound = Dd.L_2.L(typeParameter.upperBounds) as Se.A_2
            }
            return bound
        }

        @JvmStatic
        fun hasTypeParameterRecursiveBounds(typeParameter: de.c0_2, selfConstructor: Se.a0_2?, visited: Set<*>?): Boolean {
            // A bound counts when it mentions the parameter's own o().z0() anywhere, as judged by
            // dependsOnTypeConstructor with the same visited set, and, when selfConstructor is
            // given, its own z0() is exactly selfConstructor; the first such bound returns true.
            for (bound in typeParameter.upperBounds as Iterable<*>) {
                val boundType = (bound as Se.A_2?)!!
                if (dependsOnTypeConstructor(boundType, typeParameter.o().z0(), visited) &&
                    (selfConstructor == null || boundType.z0() == selfConstructor)
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasTypeParameterRecursiveBoundsDefault(typeParameter: de.c0_2, selfConstructor: Se.a0_2?, defaultsMask: Int): Boolean {
            // Bit 2 of defaultsMask drops selfConstructor to null, so any recursive bound counts;
            // visited is always null on this path.
            return hasTypeParameterRecursiveBounds(typeParameter, if ((defaultsMask and 2) != 0) null else selfConstructor, null)
        }

        @JvmStatic
        fun invokeOnCancellation(continuation: kf.l_2<*>, handler: kf.k_2) {
            // Only kf.m_2 instances are accepted; any other continuation type throws before
            // handler is registered through x().
            if (continuation !is kf.m_2<*>) {
                throw UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported")
            }
            continuation.x(handler)
        }

        @JvmStatic
        fun BottomBar(
            model: BottomBarViewModel?,
            inviteResultRecipient: ob.h_2,
            composer: H0.o_2,
            changed: Int,
            defaultsMask: Int
        ) {
            // The composer must be an H0.s_2, or the cast throws; the same cast opens every
            // composable here.
            val composerImpl = composer as H0.s_2
            composerImpl.g0(941121182)
            var viewModel = model
            var dirty: Int
            // Each parameter owns a 3-bit slot of changed: bits 1 to 3 (mask 6 / 0xe) for model,
            // bits 4 to 6 (mask 0x30 / 0x70) for inviteResultRecipient. A slot the caller left at
            // 0 is filled with the higher value (4 or 32) when composerImpl.j returns true for the
            // argument, else the lower one (2 or 16); a defaulted model always gets 2.
            if ((changed and 6) == 0) {
                val modelFlag = if ((defaultsMask and 1) == 0 && composerImpl.j(model)) 4 else 2
                dirty = changed or modelFlag
            } else {
                dirty = changed
            }
            // A defaulted recipient gets 0x30 in its slot, which includes the 16 bit tested by the
            // bypass check below.
            if ((defaultsMask and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.j(inviteResultRecipient)) 32 else 16)
            }
            // 0x13 keeps bit 0 plus the lower bit of each slot; the result equals 18 only when bit
            // 0 is clear, the model slot has its 2 bit and the recipient slot its 16 bit. E.g.
            // dirty 0x12 with I() true takes Y() instead of the body; dirty 0x14 does not.
            if ((dirty and 0x13) == 18 && composerImpl.I()) {
                composerImpl.Y()
            } else {
                composerImpl.a0()
                // With bit 0 of changed set and G() false, Y() is called and a defaulted model
                // only has its slot cleared; otherwise a defaulted model is created through the
                // ViewModelStoreOwner from Q2.b_2.a, throwing IllegalStateException when none is
                // available.
                if ((changed and 1) != 0 && !composerImpl.G()) {
                    composerImpl.Y()
                    if ((defaultsMask and 1) != 0) {
                        // 0xe.inv() clears bits 1 to 3, the model's slot, once its default has
                        // been dealt with.
                        dirty = dirty and 0xe.inv()
                    }
                } else if ((defaultsMask and 1) != 0) {
                    composerImpl.f0(1890788296)
                    val owner: ViewModelStoreOwner = Q2.b_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = Y7.b_2.S(owner, composerImpl)
                    composerImpl.f0(1729797275)
                    // Owners that implement HasDefaultViewModelProviderFactory supply their own
                    // creation extras; any other owner falls back to P2.a_2.b.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        P2.a_2.b
                    }
                    val created = c_2.M0(BottomBarViewModel::class.java, owner, factory, extras, composerImpl)
                    composerImpl.s(false)
                    composerImpl.s(false)
                    viewModel = created as BottomBarViewModel
                    // The slot is cleared again after the model is created, as in the branch
                    // above.
                    dirty = dirty and 0xe.inv()
                }
                composerImpl.t()
                // From here viewModel is either the argument or the created one; a caller passing
                // null must set bit 1 of defaultsMask, or the !! throws.
                val barModel = viewModel!!
                // Five fields of the model, o, p, n, q and r, are each passed with the composer
                // through t4.F_2.s; their values are only read further down.
                val visibleState = t4.F_2.s(barModel.o, composerImpl)
                val highlightedState = t4.F_2.s(barModel.p, composerImpl)
                val selectedIndexState = t4.F_2.s(barModel.n, composerImpl)
                val indicatorState = t4.F_2.s(barModel.q, composerImpl)
                val countState = t4.F_2.s(barModel.r, composerImpl)
                val lifecycleOwner = composerImpl.m(p1.a0_2.d) as LifecycleOwner?
                val navController = p3.b_2.V1(arrayOf<Y3.W_2>(), composerImpl)
                val keys = arrayOf<Any>()
                // This e0 / T() / o0 / s(false) sequence recurs throughout: when T() returns
                // H0.n_2.a (or a listed input was reported by j() or h()) a new value is built and
                // handed to o0, otherwise the value from T() is used. Here Gg.Y4_2(11) is built
                // only on the first pass.
                composerImpl.e0(427270089)
                var initializer = composerImpl.T()
                val empty = H0.n_2.a
                if (initializer === empty) {
                    initializer = Gg.Y4_2(11)
                    composerImpl.o0(initializer)
                }
                val initialValue = initializer as Function0<Any?>
                composerImpl.s(false)
                val sheetState = app.ui6.L_2.u0(keys, null, null, initialValue, composerImpl, 3072, 6) as H0.l0_2
                // With visibleState false nothing else is set up: scope.d receives a Zg.z_2 with
                // last argument 0 and the function returns before the handlers and effects below.
                if (!(visibleState.value as Boolean)) {
                    val scope = composerImpl.x()
                    if (scope != null) {
                        scope.d = Zg.z_2(barModel, inviteResultRecipient, changed, defaultsMask, 0)
                    }
                    return
                }
                composerImpl.e0(427273660)
                val modelChanged = composerImpl.j(barModel)
                var inviteHandler = composerImpl.T()
                // The invite handler is rebuilt only when j(barModel) is true or nothing is stored
                // yet; the recipient receives only its own slot of dirty (0x70).
                if (modelChanged || inviteHandler === empty) {
                    inviteHandler = jd.n_2(barModel, 20)
                    composerImpl.o0(inviteHandler)
                }
                val onInviteResult = inviteHandler as Function1<Any?, Any?>
                composerImpl.s(false)
                (inviteResultRecipient as ob.j_2).a(onInviteResult, composerImpl, dirty and 0x70)
                composerImpl.e0(427281791)
                // Kotlin's or on Booleans does not short-circuit, so all four j() and h() calls
                // run on every pass; the effect is rebuilt when any of lifecycleOwner, barModel,
                // sheetState or navController is reported.
                val effectChanged = composerImpl.j(lifecycleOwner) or composerImpl.j(barModel) or
                    composerImpl.h(sheetState) or composerImpl.j(navController)
                var lifecycleEffect = composerImpl.T()
                if (effectChanged || lifecycleEffect === empty) {
                    val effect = Zg.B_2(lifecycleOwner, barModel, navController, sheetState, null)
                    composerImpl.o0(effect)
                    lifecycleEffect = effect
                }
                val onLifecycle = lifecycleEffect as Function2<Any?, Any?, Any?>
                composerImpl.s(false)
                // This effect is keyed by lifecycleOwner, while the one below is keyed by Unit, a
                // value that never changes between passes.
                H0.t_2.f(lifecycleOwner, onLifecycle, composerImpl)
                composerImpl.e0(427302011)
                val startChanged = composerImpl.j(barModel)
                var startEffect = composerImpl.T()
                if (startChanged || startEffect === empty) {
                    startEffect = Zg.C_2(barModel, null)
                    composerImpl.o0(startEffect)
                }
                val onStart = startEffect as Function2<Any?, Any?, Any?>
                composerImpl.s(false)
                H0.t_2.f(Unit, onStart, composerImpl)
                // The state values are read only after both effects are registered; the Number
                // casts accept any numeric state value.
                val selectedIndex = (selectedIndexState.value as Number).toInt()
                val highlighted = highlightedState.value as Boolean
                val count = (countState.value as Number).toInt()
                val indicator = indicatorState.value as Boolean
                composerImpl.e0(427313544)
                // The select handler captures sheetState and barModel and is rebuilt when either
                // is reported by h() or j().
                val selectChanged = composerImpl.h(sheetState) or composerImpl.j(barModel)
                var selectHandler = composerImpl.T()
                if (selectChanged || selectHandler === empty) {
                    selectHandler = jd.o_2(12, barModel, sheetState)
                    composerImpl.o0(selectHandler)
                }
                val onSelect = selectHandler as Function1<Any?, Any?>
                composerImpl.s(false)
                // The content lambda passed last captures barModel, lifecycleOwner and
                // navController, while selection flows through onSelect.
                BottomBarScaffold(
                    navController, selectedIndex, highlighted, count, indicator, onSelect,
                    P0.n_2.c(502377878, ig.h0_2(1, barModel, lifecycleOwner, navController), composerImpl),
                    composerImpl, 1572864
                )
            }
            // Reached after both the bypassed and the full path; it differs from the early-return
            // registration above only in the last argument, 1 instead of 0.
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = Zg.z_2(viewModel, inviteResultRecipient, changed, defaultsMask, 1)
            }
        }

        // True when the selection handle position lies inside the visible bounds of the text layout.
        @JvmStatic
        fun isSelectionHandleInVisibleBounds(manager: app.viewmodel.handlers.U_2, isStartHandle: Boolean): Boolean {
            // No layout state, or no coordinates from c(), means the handle is reported as not
            // visible.
            val layoutState = manager.d ?: return false
            val coordinates = layoutState.c() ?: return false
            val bounds = androidx.compose.ui.layout.a_2.e(coordinates)
            // The h() and d() corners of the layout bounds are mapped with coordinates.A before
            // being combined, so both sides of the comparison use the same coordinates as
            // manager.j's position.
            val visibleBounds = bg.b_2.f(coordinates.A(bounds.h()), coordinates.A(bounds.d()))
            val position = manager.j(isStartHandle)
            val handleX = Y0.c_2.e(position)
            // Both comparisons use <=, so a handle exactly on an edge counts as inside: with a = 0
            // and c = 100, x = 100 passes, x = 100.5 fails.
            if (visibleBounds.a <= handleX && handleX <= visibleBounds.c) {
                val handleY = Y0.c_2.f(position)
                if (visibleBounds.b <= handleY && handleY <= visibleBounds.d) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun BottomBarScaffold(
            navController: Y3.H_2,
            selectedIndex: Int,
            highlighted: Boolean,
            count: Int,
            indicator: Boolean,
            onSelect: Function1<Any?, Any?>,
            content: Function2<Any?, Any?, Any?>,
            composer: H0.o_2,
            changed: Int
        ) {
            val composerImpl = composer as H0.s_2
            composerImpl.g0(-1548433264)
            // Seven parameters fill 3-bit slots from bits 1 to 3 up to bits 19 to 21; a slot the
            // caller left at 0 takes the higher value when the matching j, f or i call returns
            // true, the lower value otherwise.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.j(navController)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(selectedIndex)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(highlighted)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(count)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.i(indicator)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.j(onSelect)) 131072 else 65536)
            }
            val finalDirty = if ((0x180000 and changed) == 0) {
                dirty or (if (composerImpl.j(content)) 1048576 else 524288)
            } else {
                dirty
            }
            // 0x92493 keeps bit 0 plus the lower bit of all seven slots, and 599186 is 0x92492,
            // the same mask without bit 0; the body is bypassed only when every slot carries its
            // lower bit and I() is true.
            if ((finalDirty and 0x92493) == 599186 && composerImpl.I()) {
                composerImpl.Y()
            } else {
                // pagerState is computed once and handed to both lambdas below, so the Zg.E_2 part
                // and the Zg.F_2 part receive the same object.
                val pagerState = Ua.g_2.r(navController, composerImpl)
                val background = Gg.Z4_2.c(composerImpl).i
                // The fourth argument holds the lambda with selection, highlight, count and
                // indicator; the last lambda holds onSelect, content, the theme colour and
                // pagerState.
                app.channel2.B2_2.b(
                    null, null, null,
                    P0.n_2.c(
                        1203323094,
                        Zg.E_2(navController, highlighted, selectedIndex, count, indicator, onSelect, pagerState),
                        composerImpl
                    ),
                    null, null, 0, false, null, false, null, 0f, 0L, 0L, 0L, 0L, 0L,
                    P0.n_2.c(-1255335218, Zg.F_2(navController, onSelect, content, background, pagerState), composerImpl),
                    composerImpl, 3072, 12582912, 131063
                )
            }
            val scope = composerImpl.x()
            if (scope != null) {
                // ig.i_2 receives the original changed value, not dirty.
                scope.d = ig.i_2(navController, selectedIndex, highlighted, count, indicator, onSelect, content, changed)
            }
        }

        @JvmStatic
        fun isSubtypeOf(type: Se.A_2, superType: Se.A_2): Boolean {
            return Te.d_2.a.b(type, superType)
        }

        @JvmStatic
        fun RemovalInfo(
            removerName: String,
            removalDate: DateTime,
            showIcon: Boolean,
            showBorder: Boolean,
            onNameClick: Function0<Any?>,
            composer: H0.o_2,
            changed: Int,
            defaultsMask: Int
        ) {
            var iconVisible = showIcon
            var borderVisible = showBorder
            val composerImpl = composer as H0.s_2
            composerImpl.g0(-975942024)
            // Bits 1, 2, 4, 8 and 0x10 of defaultsMask mark removerName, removalDate, showIcon,
            // showBorder and onNameClick as defaulted; a defaulted slot gets 6 in its position (6,
            // 0x30, 0x180, 0xc00, 0x6000), the rest are filled from h, j or i.
            var dirty: Int = if ((defaultsMask and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.h(removerName)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaultsMask and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.j(removalDate)) 32 else 16)
            }
            val iconDefault = defaultsMask and 4
            if (iconDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(iconVisible)) 256 else 128)
            }
            val borderDefault = defaultsMask and 8
            if (borderDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.i(borderVisible)) 2048 else 1024)
            }
            if ((defaultsMask and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.j(onNameClick)) 16384 else 8192)
            }
            // 0x2493 keeps bit 0 and the lower bit of the five slots; 9362 is 0x2492, so all five
            // must carry it and bit 0 must be clear.
            if ((dirty and 0x2493) == 9362 && composerImpl.I()) {
                composerImpl.Y()
            } else {
                // The defaults for the two flags are applied only on the full path, and both
                // default to true.
                if (iconDefault != 0) {
                    iconVisible = true
                }
                if (borderDefault != 0) {
                    borderVisible = true
                }
                composerImpl.e0(-515972101)
                // The annotated text is built from two styled runs, both with weight A1.D_2.r and
                // spacing -0.41: a label string in the theme's c.a colour, then ' @' plus
                // removerName in Gg.q_2.b.
                val builder = v1.c_2()
                composerImpl.e0(-515971402)
                val fontWeight = A1.D_2.r
                val labelColor = Gg.Z4_2.c(composerImpl).c.a
                val labelSpacing = com.facebook.imagepipeline.nativecode.c_2.N(-0.41)
                val labelStyle = builder.h(
                    v1.z_2(labelColor, 0L, fontWeight, null, null, null, null, labelSpacing, null, null, null, 0L, null, null, 65402)
                )
                // The try/finally hands each builder.h result back to builder.e even when b()
                // throws, so every h call is always paired with an e call.
                try {
                    builder.b(dc.b_2.H(2131886622, composerImpl))
                } finally {
                    builder.e(labelStyle)
                }
                composerImpl.s(false)
                val nameColor = Gg.q_2.b
                val nameSpacing = com.facebook.imagepipeline.nativecode.c_2.N(-0.41)
                val nameStyle = builder.h(
                    v1.z_2(nameColor, 0L, fontWeight, null, null, null, null, nameSpacing, null, null, null, 0L, null, null, 65402)
                )
                try {
                    builder.b(" @$removerName")
                } finally {
                    builder.e(nameStyle)
                }
                val text = builder.j()
                composerImpl.s(false)
                composerImpl.e0(-515952153)
                // The cached modifier is rebuilt when the showBorder slot (0x1c00) equals 2048 or
                // the showIcon slot (0x380) equals 256, i.e. holds 4; slots holding 2 or 6 keep
                // the stored modifier.
                val modifierChanged = (if ((dirty and 0x1c00) == 2048) 1 else 0) or (if ((dirty and 0x380) == 256) 1 else 0)
                var cachedModifier = composerImpl.T()
                val base = T0.o_2.b
                if (modifierChanged != 0 || cachedModifier === H0.n_2.a) {
                    // With the icon shown, the column gets x(base, 30f, ...) plus a draw modifier
                    // from ud.k0_2 capturing borderVisible; without it the column uses plain base
                    // and borderVisible has no effect.
                    cachedModifier = if (iconVisible) {
                        androidx.compose.ui.draw.a_2.f(
                            androidx.compose.foundation.layout.a_2.x(base, 30f, 0f, 2),
                            ud.k0_2(3, borderVisible)
                        )
                    } else {
                        base
                    }
                    composerImpl.o0(cachedModifier)
                }
                val columnModifier = cachedModifier as T0.r_2
                composerImpl.s(false)
                val verticalAlignment = T0.b_2.w
                composerImpl.f0(693286680)
                val rowPolicy = n0.q0_2.a(n0.o_2.a, verticalAlignment, composerImpl)
                composerImpl.f0(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.o()
                val nodeConstructor = o1.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.k(base)
                // hasApplier is computed once and checked again before the column; if
                // composerImpl.a is not an H0.f_2, wa.o_2.r() runs and a NullPointerException is
                // thrown.
                val hasApplier = composerImpl.a is H0.f_2
                if (!hasApplier) {
                    wa.o_2.r()
                    throw NullPointerException()
                }
                composerImpl.i0()
                // O chooses between n(nodeConstructor) and r0(); every layout node in this file
                // (rows, the column and the selector boxes) repeats this branch.
                if (composerImpl.O) {
                    composerImpl.n(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = o1.k_2.f
                Y7.b_2.n0(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = o1.k_2.e
                Y7.b_2.n0(composerImpl, rowLocals, setLocals)
                val setHash = o1.k_2.i
                // The hash is written through wa.e_2.i only when O is true or T() differs from the
                // current hash.
                if (composerImpl.O || composerImpl.T() != rowHash) {
                    wa.e_2.i(rowHash, composerImpl, rowHash, setHash)
                }
                wa.e_2.j(0, rowContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.e0(588983440)
                // The icon is placed only when iconVisible is true; its padding uses Gg.z_2.x on
                // one side.
                if (iconVisible) {
                    e_2.d(
                        androidx.compose.foundation.layout.a_2.z(base, Gg.z_2.x, 0f, 0f, 0f, 14),
                        Gg.t_2.d, composerImpl, 54
                    )
                }
                composerImpl.s(false)
                // Title padding depends on iconVisible: Gg.z_2.v with the icon, Gg.z_2.x without.
                val titleModifier = androidx.compose.foundation.layout.a_2.x(base, if (iconVisible) Gg.z_2.v else Gg.z_2.x, 0f, 2)
                // Locale.ROOT keeps the upper-casing independent of the device locale, so e.g. a
                // Turkish locale does not produce a dotted capital I.
                val title = dc.b_2.H(2131887189, composerImpl).uppercase(Locale.ROOT)
                val titleBase = Gg.Z4_2.f(composerImpl).e()
                val titleLineHeight = com.facebook.imagepipeline.nativecode.c_2.O(20)
                val titleStyle = v1.G_2.a(
                    0, 0, 16646011, 0L, 0L, com.facebook.imagepipeline.nativecode.c_2.N(0.5), titleLineHeight, null,
                    titleBase, null, null, fontWeight, null, null
                )
                app.channel2.U3_2.b(
                    title, titleModifier, Gg.t_2.d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composerImpl, 384, 0, 65528
                )
                // Closes the row before the column is started, so the title row and the column are
                // siblings.
                wa.e_2.l(composerImpl, false, true, false, false)
                composerImpl.f0(-483455358)
                val columnPolicy = n0.z_2.a(n0.o_2.c, T0.b_2.X, composerImpl)
                composerImpl.f0(-1323940314)
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.o()
                val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
                if (!hasApplier) {
                    wa.o_2.r()
                    throw NullPointerException()
                }
                composerImpl.i0()
                if (composerImpl.O) {
                    composerImpl.n(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                Y7.b_2.n0(composerImpl, columnPolicy, setMeasurePolicy)
                Y7.b_2.n0(composerImpl, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.T() != columnHash) {
                    wa.e_2.i(columnHash, composerImpl, columnHash, setHash)
                }
                wa.e_2.j(0, columnContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
                val verticalPadding = Gg.z_2.f
                val horizontalPadding = Gg.z_2.x
                // The name text is made clickable with onNameClick and padded with x on the left
                // and right and f on the top and bottom.
                app.channel2.U3_2.c(
                    text,
                    androidx.compose.foundation.a_2.l(
                        androidx.compose.foundation.layout.a_2.y(base, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                        false, onNameClick, 7
                    ),
                    0L, 0L, null, null, null, 0L, null, null,
                    com.facebook.imagepipeline.nativecode.c_2.O(20), 0, false, 0, 0, null, null, null, composerImpl, 0, 6, 261116
                )
                // The date line uses x on both sides and Gg.z_2.i below, with nothing above it.
                val dateModifier = androidx.compose.foundation.layout.a_2.z(base, horizontalPadding, 0f, horizontalPadding, Gg.z_2.i, 2)
                // Joda formats removalDate with pattern MMM dd, yyyy in the default locale, and
                // the result follows the label after one space, e.g. the label, a space, then 'Mar
                // 05, 2021'-style text.
                val dateText = wa.e_2.f(dc.b_2.H(2131887072, composerImpl), " ", removalDate.toString("MMM dd, yyyy"))
                val dateBase = Gg.Z4_2.f(composerImpl).a()
                val dateFontSize = com.facebook.imagepipeline.nativecode.c_2.O(13)
                val dateLineHeight = com.facebook.imagepipeline.nativecode.c_2.O(20)
                val dateStyle = v1.G_2.a(
                    0, 0, 16646009, 0L, dateFontSize, com.facebook.imagepipeline.nativecode.c_2.N(-0.41), dateLineHeight, null,
                    dateBase, null, null, fontWeight, null, null
                )
                app.channel2.U3_2.b(
                    dateText, dateModifier, Gg.Z4_2.c(composerImpl).c.b, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, dateStyle, composerImpl, 0, 0, 65528
                )
                wa.e_2.l(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                // lh.f_2 receives iconVisible and borderVisible after their defaults were applied,
                // together with the original changed and defaultsMask.
                scope.d = lh.f_2(removerName, removalDate, iconVisible, borderVisible, onNameClick, changed, defaultsMask, 3)
            }
        }

        @JvmStatic
        fun Boolean.requireTrue() {
            if (!this) {
                throw IllegalArgumentException("Must be true")
            }
        }

        @JvmStatic
        fun DependentLayout(
            modifier: T0.r_2?,
            enabled: Boolean,
            mainContent: Function2<Any?, Any?, Any?>,
            dependentContent: Function3<Any?, Any?, Any?, Any?>,
            composer: H0.o_2,
            changed: Int,
            defaultsMask: Int
        ) {
            val composerImpl = composer as H0.s_2
            composerImpl.g0(1219734457)
            // Bits 1 and 2 of defaultsMask default modifier to T0.o_2.b and enabled to true; bits
            // 4 and 8 only set the content slots to 6, since those lambdas have no replacement
            // value.
            val modifierDefault = defaultsMask and 1
            var layoutModifier = modifier
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.h(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val enabledDefault = defaultsMask and 2
            var isEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.i(isEnabled)) 32 else 16)
            }
            if ((defaultsMask and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.j(mainContent)) 256 else 128)
            }
            if ((defaultsMask and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.j(dependentContent)) 2048 else 1024)
            }
            // 0x493 keeps bit 0 and the lower bit of four slots; 1170 is 0x492, so the body is
            // bypassed only when all four carry it and I() is true.
            if ((dirty and 0x493) == 1170 && composerImpl.I()) {
                composerImpl.Y()
            } else {
                if (modifierDefault != 0) {
                    layoutModifier = T0.o_2.b
                }
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                composerImpl.e0(-1056347130)
                // policyChanged is 1 when enabled, mainContent or dependentContent holds 4 in its
                // slot (32, 256 or 2048); the modifier is not part of this check because it is
                // passed straight to m1.i0_2.a.
                val policyChanged = (if ((dirty and 0x70) != 32) 0 else 1) or
                    ((if ((dirty and 0x380) == 256) 1 else 0) or (if ((dirty and 0x1c00) == 2048) 1 else 0))
                var measurePolicy = composerImpl.T()
                if (policyChanged != 0 || measurePolicy === H0.n_2.a) {
                    measurePolicy = ig.f0_2(mainContent, dependentContent, isEnabled)
                    composerImpl.o0(measurePolicy)
                }
                val policy = measurePolicy as Function2<Any?, Any?, Any?>
                composerImpl.s(false)
                // Only the modifier's slot of dirty (0xe) is passed on.
                m1.i0_2.a(layoutModifier, policy, composerImpl, dirty and 0xe, 0)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = ig.c_2(layoutModifier, isEnabled, mainContent, dependentContent, changed, defaultsMask, 1)
            }
        }

        @JvmStatic
        fun PlaceholderMessage(modifier: T0.r_2?, composer: H0.o_2, changed: Int, defaultsMask: Int) {
            var textModifier = modifier
            val composerImpl = composer as H0.s_2
            composerImpl.g0(-2005739129)
            val modifierDefault = defaultsMask and 1
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.h(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // With one slot, mask 3 keeps bit 0 and the slot's lower bit, so the body is bypassed
            // when the modifier slot reads 2 or 6 and I() is true.
            if ((dirty and 3) == 2 && composerImpl.I()) {
                composerImpl.Y()
            } else {
                if (modifierDefault != 0) {
                    textModifier = T0.o_2.b
                }
                // Only the modifier slot is forwarded; the text, colour and remaining arguments
                // are fixed here.
                E9.w0_2.c(
                    textModifier, dc.b_2.H(2131886580, composerImpl), Gg.Z4_2.c(composerImpl).l.a, 0L, false,
                    composerImpl, dirty and 0xe, 24
                )
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = wg.u_2(textModifier, changed, defaultsMask, 4)
            }
        }

        @JvmStatic
        fun makeNullable(type: Se.A_2): Se.q0_2 {
            return Se.o0_2.h(type, true)
        }

        @JvmStatic
        fun spanValueOf(value: Int): Long {
            // Zero and negative values make require throw IllegalArgumentException with this
            // message; a positive value is widened unchanged, e.g. 3 gives 3L.
            require(value > 0) { "The span value should be higher than 0" }
            return value.toLong()
        }

        @JvmStatic
        fun requireNotEmpty(value: String?) {
            // Null and the zero-length string both throw; a string of spaces passes.
            if (value == null || value.length == 0) {
                throw IllegalArgumentException("String must not be empty")
            }
        }

        // Builds an integer rectangle from a packed offset and a packed size.
        @JvmStatic
        fun toIntRect(packedMin: Long, packedMax: Long): I1.j_2 {
            // Each Long is split into a high and a low 32-bit Int. packedMin (10, 20) with
            // packedMax (5, 7) gives left 10, top 20, right 15, bottom 27. toInt keeps the sign of
            // each half, so a low half of 0xffffffff reads as -1.
            val left = (packedMin shr 32).toInt()
            val top = (packedMin and 0xffffffffL).toInt()
            val right = (packedMax shr 32).toInt()
            val bottom = (packedMax and 0xffffffffL).toInt()
            return I1.j_2(left, top, left + right, top + bottom)
        }

        @JvmStatic
        fun String?.requireNotEmptyOrThrow(message: String?) {
            // Same check as requireNotEmpty but with a caller-chosen message; a null message gives
            // an exception with no message.
            if (this == null || length == 0) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun ImagePickerMenu(
            onMenuItemPressed: Function1<Any?, Any?>,
            onImageSelected: Function1<Any?, Any?>,
            composer: H0.o_2,
            changed: Int
        ) {
            val composerImpl = composer as H0.s_2
            composerImpl.g0(1918939918)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.j(onMenuItemPressed)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.j(onImageSelected)) 32 else 16)
            }
            // 0x13 and 18 test the two slots as in BottomBar: both lower bits set and bit 0 clear.
            if ((dirty and 0x13) == 18 && composerImpl.I()) {
                composerImpl.Y()
            } else {
                val contract = g.b_2(0)
                composerImpl.e0(1054882078)
                // The result callback depends only on onImageSelected, whose slot equals 32 (value
                // 4) when it was reported.
                val selectedChanged = if ((dirty and 0x70) == 32) 1 else 0
                val cachedResult = composerImpl.T()
                val empty = H0.n_2.a
                val onResult = (if (selectedChanged != 0 || cachedResult === empty) {
                    androidx.activity.h_2.t(6, onImageSelected, composerImpl)
                } else {
                    cachedResult
                }) as Function1<Any?, Any?>
                composerImpl.s(false)
                val launcher = app.ui6.L_2.t0(contract, onResult, composerImpl, 0)
                composerImpl.e0(1054884672)
                var menuItems = composerImpl.T()
                if (menuItems === empty) {
                    // The item list with three fixed entries is built on the first pass only and
                    // reused afterwards.
                    menuItems = Dd.B_2.i(arrayOf<Mg.f_2>(Mg.c_2.d, Mg.a_2.z, Mg.a_2.D))
                    composerImpl.o0(menuItems)
                }
                val items = menuItems as List<*>
                composerImpl.s(false)
                composerImpl.e0(1054892117)
                // The press handler captures launcher and onMenuItemPressed; it is rebuilt when
                // the onMenuItemPressed slot holds 4 or j(launcher) returns true.
                val pressChanged = ((dirty and 0xe) == 4) or composerImpl.j(launcher)
                var pressHandler = composerImpl.T()
                if (pressChanged || pressHandler === empty) {
                    pressHandler = jd.o_2(5, launcher, onMenuItemPressed)
                    composerImpl.o0(pressHandler)
                }
                val onItemPressed = pressHandler as Function1<Any?, Any?>
                composerImpl.s(false)
                vg.g_2.a(null, items, null, 0f, false, onItemPressed, composerImpl, 0, 29)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = sg.a_2(onMenuItemPressed, onImageSelected, changed, 2)
            }
        }

        @JvmStatic
        fun requireNotNullInput(value: Any?) {
            // Throws IllegalArgumentException, not NullPointerException, for null.
            if (value == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

        // A row of bordered, clickable segments; the selected one is filled and drawn on top.
        @JvmStatic
        fun SegmentedSelector(
            modifier: T0.r_2?,
            itemCount: Int,
            selectedIndex: Int,
            itemWidth: Float,
            itemHeight: Float,
            borderColor: Long,
            selectedColor: Long,
            onItemSelection: Function1<Any?, Any?>,
            content: Function3<Any?, Any?, Any?, Any?>,
            composer: H0.o_2,
            changed: Int,
            defaultsMask: Int
        ) {
            var width = itemWidth
            var height = itemHeight
            var outlineColor = borderColor
            var fillColor = selectedColor
            val composerImpl = composer as H0.s_2
            composerImpl.g0(1625102988)
            val modifierDefault = defaultsMask and 1
            // Nine slots in all. Defaulted modifier, itemCount, selectedIndex, itemWidth,
            // itemHeight, onItemSelection and content get 6 in their slot; the two colours (bits
            // 0x20 and 0x40) get the lower value (65536 or 524288) when defaulted, and otherwise
            // go through g().
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.h(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaultsMask and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(itemCount)) 32 else 16)
            }
            if ((defaultsMask and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(selectedIndex)) 256 else 128)
            }
            val widthDefault = defaultsMask and 8
            if (widthDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.e(width)) 2048 else 1024)
            }
            val heightDefault = defaultsMask and 0x10
            if (heightDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.e(height)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if ((defaultsMask and 0x20) == 0 && composerImpl.g(outlineColor)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if ((defaultsMask and 0x40) == 0 && composerImpl.g(fillColor)) 1048576 else 524288)
            }
            if ((defaultsMask and 0x80) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.j(onItemSelection)) 8388608 else 4194304)
            }
            if ((defaultsMask and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.j(content)) 67108864 else 33554432)
            }
            val rowModifier: T0.r_2?
            if ((0x2492493 and dirty) == 38347922 && composerImpl.I()) {
                composerImpl.Y()
                rowModifier = modifier
            } else {
                composerImpl.a0()
                val base = T0.o_2.b
                // With bit 0 of changed set and G() false, the passed values are used as-is and
                // only the defaulted colour slots are cleared; otherwise the defaults are applied:
                // width 32f, height 60f, outline from the theme's C and fill from its i.
                if ((changed and 1) != 0 && !composerImpl.G()) {
                    composerImpl.Y()
                    if ((defaultsMask and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((defaultsMask and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    rowModifier = modifier
                } else {
                    rowModifier = if (modifierDefault != 0) base else modifier
                    if (widthDefault != 0) {
                        width = 32f
                    }
                    if (heightDefault != 0) {
                        height = 60f
                    }
                    if ((defaultsMask and 0x20) != 0) {
                        outlineColor = Gg.Z4_2.c(composerImpl).C
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((defaultsMask and 0x40) != 0) {
                        fillColor = Gg.Z4_2.c(composerImpl).i
                        dirty = dirty and 0x380000.inv()
                    }
                }
                composerImpl.t()
                val verticalAlignment = T0.b_2.w
                composerImpl.f0(693286680)
                val rowPolicy = n0.q0_2.a(n0.o_2.a, verticalAlignment, composerImpl)
                composerImpl.f0(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.o()
                val rowConstructor = o1.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                val applier = composerImpl.a
                if (applier !is H0.f_2) {
                    wa.o_2.r()
                    throw NullPointerException()
                }
                composerImpl.i0()
                if (composerImpl.O) {
                    composerImpl.n(rowConstructor)
                } else {
                    composerImpl.r0()
                }
                Y7.b_2.n0(composerImpl, rowPolicy, o1.k_2.f)
                Y7.b_2.n0(composerImpl, rowLocals, o1.k_2.e)
                val setRowHash = o1.k_2.i
                if (composerImpl.O || composerImpl.T() != rowHash) {
                    wa.e_2.i(rowHash, composerImpl, rowHash, setRowHash)
                }
                wa.e_2.j(0, rowContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.e0(699099200)
                // One box per index from 0 to itemCount - 1; itemCount 0 gives an empty row, and a
                // selectedIndex outside that range leaves every item unselected.
                for (index in 0 until itemCount) {
                    composerImpl.e0(1575954141)
                    // The border is rebuilt when the selectedIndex slot holds 4, the outline slot
                    // holds 4, or the outline slot is 0, in which case the xor test exceeds 131072
                    // and g(outlineColor) decides.
                    val borderChanged = (if ((dirty and 0x380) == 256) 1 else 0) or
                        (if (((dirty and 0x70000) xor 0x30000) > 131072 && composerImpl.g(outlineColor) ||
                            (dirty and 0x30000) == 131072
                        ) 1 else 0)
                    var cachedBorder = composerImpl.T()
                    val empty = H0.n_2.a
                    if (borderChanged != 0 || cachedBorder === empty) {
                        cachedBorder = androidx.compose.foundation.a_2.a(
                            1f,
                            if (selectedIndex == index) outlineColor else Z0.s_2.c(outlineColor, 0.75f)
                        )
                        composerImpl.o0(cachedBorder)
                    }
                    val stroke = cachedBorder as j0.x_2
                    composerImpl.s(false)
                    // The first item takes Gg.z_2.z0 and the last A0, middle items Z0.L_2.a; with
                    // itemCount 1 the only item is index 0 and takes z0.
                    val shape: Z0.Q_2 = if (index == 0) {
                        Gg.z_2.z0
                    } else if (index == itemCount - 1) {
                        Gg.z_2.A0
                    } else {
                        Z0.L_2.a
                    }
                    val center = T0.b_2.e
                    // Each item is sized by width and height and then moved by a_2.s with (-index,
                    // 0f), e.g. item 3 gets -3f and item 0 is not moved.
                    val itemModifier = androidx.compose.foundation.layout.a_2.s(
                        androidx.compose.foundation.layout.d_2.v(
                            androidx.compose.foundation.layout.d_2.i(
                                androidx.compose.foundation.layout.d_2.x(base, null, 3), width, 0f, 2
                            ),
                            height, 0f, 2
                        ),
                        (index * -1).toFloat(), 0f
                    )
                    // Only the selected item gets fillColor as its background; the others get
                    // Z0.s_2.h.
                    val background = if (selectedIndex == index) fillColor else Z0.s_2.h
                    val backgroundModifier = androidx.compose.foundation.a_2.f(itemModifier, background, shape)
                    composerImpl.e0(1575987017)
                    // The click handler captures index and onItemSelection; it is rebuilt when the
                    // onItemSelection slot (0x1c00000) holds 4 or f(index) returns true.
                    val clickChanged = ((0x1c00000 and dirty) == 8388608) or composerImpl.f(index)
                    var clickHandler = composerImpl.T()
                    if (clickChanged || clickHandler === empty) {
                        clickHandler = app.ui5.J2_2(index, 3, onItemSelection)
                        composerImpl.o0(clickHandler)
                    }
                    val onClick = clickHandler as Function0<Any?>
                    composerImpl.s(false)
                    val clickableModifier = Y7.b_2.N(backgroundModifier, onClick, true)
                    val strokeWidth = stroke.a
                    // T0.a_2.d receives 1f for the selected item and 0f for the rest.
                    val boxModifier = T0.a_2.d(
                        clickableModifier.k(BorderModifierNodeElement(strokeWidth, stroke.b, shape)),
                        if (selectedIndex == index) 1f else 0f
                    )
                    composerImpl.f0(733328855)
                    val boxPolicy = n0.u_2.c(center, false, composerImpl)
                    composerImpl.f0(-1323940314)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.o()
                    val boxConstructor = o1.k_2.b
                    val boxContent = androidx.compose.ui.layout.a_2.k(boxModifier)
                    if (applier !is H0.f_2) {
                        wa.o_2.r()
                        throw NullPointerException()
                    }
                    composerImpl.i0()
                    if (composerImpl.O) {
                        composerImpl.n(boxConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    Y7.b_2.n0(composerImpl, boxPolicy, o1.k_2.f)
                    Y7.b_2.n0(composerImpl, boxLocals, o1.k_2.e)
                    val setBoxHash = o1.k_2.i
                    if (composerImpl.O || composerImpl.T() != boxHash) {
                        wa.e_2.i(boxHash, composerImpl, boxHash, setBoxHash)
                    }
                    wa.e_2.j(0, boxContent, H0.Q0_2(composerImpl), composerImpl, 2058660585)
                    // content's slot sits at bits 25 to 27 of dirty; shr 21 with 0x70 moves it
                    // into the second slot, because the index takes the first.
                    content.invoke(index, composerImpl, (dirty shr 21) and 0x70)
                    composerImpl.s(false)
                    composerImpl.s(true)
                    composerImpl.s(false)
                    composerImpl.s(false)
                }
                wa.e_2.l(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
            val scope = composerImpl.x()
            if (scope != null) {
                // The stored lambda receives the resolved width, height and colours along with the
                // original changed and defaultsMask.
                scope.d = eh.F0_2(
                    rowModifier, itemCount, selectedIndex, width, height, outlineColor, fillColor, onItemSelection,
                    content, changed, defaultsMask
                )
            }
        }

        @JvmStatic
        fun requireNotNullWithMessage(value: Any?, message: String?) {
            // Same as requireNotNullInput but with a caller-chosen message.
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun SelectionHandle(isStartHandle: Boolean, direction: G1.h_2, manager: app.viewmodel.handlers.U_2, composer: H0.o_2, changed: Int) {
            val composerImpl = composer as H0.s_2
            composerImpl.g0(-1344558920)
            composerImpl.f0(511388516)
            // The drag observer is rebuilt when h(isStartHandle) or h(manager) returns true, or on
            // the first pass.
            val observerChanged = composerImpl.h(isStartHandle) or composerImpl.h(manager)
            var cachedObserver = composerImpl.T()
            if (observerChanged || cachedObserver === H0.n_2.a) {
                cachedObserver = app.viewmodel.handlers.S_2(manager, isStartHandle)
                composerImpl.o0(cachedObserver)
            }
            composerImpl.s(false)
            val dragObserver = cachedObserver as v0.q0_2
            val positionProvider = app.viewmodel.handlers.V_2(manager, isStartHandle)
            // reversed comes from manager.k().b through v1.F_2.f, while the position comes from
            // the V_2 provider built above.
            val reversed = v1.F_2.f(manager.k().b)
            val handleModifier = j1.I_2.b(T0.o_2.b, dragObserver, x0.W_2(dragObserver, null))
            // Shifting changed left by 3 moves isStartHandle's slot from 0xe to 0x70 and
            // direction's from 0x70 to 0x380, matching their positions after positionProvider in
            // D.g_2.e.
            val shifted = changed shl 3
            D.g_2.e(positionProvider, isStartHandle, direction, reversed, handleModifier, composerImpl, (shifted and 0x70) or (shifted and 0x380))
            val scope = composerImpl.x()
            if (scope != null) {
                scope.d = x0.e_2(isStartHandle, direction, manager, changed)
            }
        }

        @JvmStatic
        fun DateSelectionDialog(
            datePickerState: F0.J1_2,
            onDismissRequest: Function0<Any?>,
            onConfirmSelection: Function1<Any?, Any?>,
            composer: H0.o_2,
            changed: Int
        ) {
            val composerImpl = composer as H0.s_2
            composerImpl.g0(-1440099551)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.h(datePickerState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.j(onDismissRequest)) 32 else 16)
            }
            val flags = if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.j(onConfirmSelection)) 256 else 128)
            } else {
                dirty
            }
            // 0x93 keeps bit 0 and the lower bit of the three slots; 146 is 0x92, so all three
            // must carry it.
            if ((flags and 0x93) == 146 && composerImpl.I()) {
                composerImpl.Y()
            } else {
                val containerColor = Gg.Z4_2.c(composerImpl).B
                Gg.Z4_2.a(composerImpl)
                val accentColor = Gg.q_2.b
                // Only the first colour argument is set, to containerColor; all the others are 0L.
                val colors = F0.W0_2.d(
                    containerColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    composerImpl, 33554430
                )
                // (flags shr 3) and 0xe moves onDismissRequest's slot from 0x70 to 0xe because it
                // is the first argument here; 0x6000c30 is fixed. The confirm lambda captures
                // accentColor, onConfirmSelection and datePickerState, the dismiss lambda
                // onDismissRequest and accentColor.
                F0.Z0_2.a(
                    onDismissRequest,
                    P0.n_2.c(-1893488945, app.ui5.A_2(2, accentColor, onConfirmSelection, datePickerState), composerImpl),
                    null,
                    P0.n_2.c(265595149, ig.u1_2(onDismissRequest, accentColor, 1), composerImpl),
                    null, 0f, colors, null,
                    P0.n_2.c(1625182488, ig.c3_2(containerColor, 0, accentColor, datePickerState), composerImpl),
                    composerImpl, ((flags shr 3) and 0xe) or 0x6000c30, 180
                )
            }
            val scope = composerImpl.x()
            if (scope != null) {
                // app.ui5.F2_2 receives the original changed value.
                scope.d = app.ui5.F2_2(datePickerState, onDismissRequest, onConfirmSelection, changed, 1)
            }
        }

        // Border stroke whose width and color follow the focus, error and enabled states.
        @JvmStatic
        fun animatedBorderStroke(
            enabled: Boolean,
            isError: Boolean,
            interactionSource: m0.l_2,
            colors: F0.E4_2,
            focusedWidth: Float,
            unfocusedWidth: Float,
            composer: H0.o_2,
            changed: Int
        ): H0.l0_2 {
            val composerImpl = composer as H0.s_2
            composerImpl.f0(-1633063017)
            // interactionSource is the third parameter, so its slot at 0x380 is shifted down by 6
            // into 0xe.
            val focusedState = app.jobs.L_2.k(interactionSource, composerImpl, (changed shr 6) and 0xe)
            composerImpl.f0(-1877482635)
            // The combined mask reduces to the same slot: after shr 6 and masking with 0xe, bits
            // from 0xe, 0x70 and 0x1c00 all fall away and only the bits from 0x380 remain.
            val colorFocusedState = app.jobs.L_2.k(
                interactionSource, composerImpl,
                (((changed and 0x1c00) or ((changed and 0xe) or (changed and 0x70) or (changed and 0x380))) shr 6) and 0xe
            )
            // Colours are chosen in order: disabled gives n, then error o, then focused l, else m;
            // an enabled, focused field with isError gives o.
            val indicatorColor = if (!enabled) {
                colors.n
            } else if (isError) {
                colors.o
            } else if (colorFocusedState.value as Boolean) {
                colors.l
            } else {
                colors.m
            }
            val animatedColor: H0.r1_2
            // When enabled, colour and width animate through i0.f_2.w with 150; when disabled,
            // values are wrapped directly by e_2.J0 and the width is pinned to unfocusedWidth
            // whatever the focus state.
            if (enabled) {
                composerImpl.f0(715804770)
                animatedColor = h0.j0_2.a(indicatorColor, i0.f_2.w(150, 0, null, 6), null, null, composerImpl, 48, 12)
                composerImpl.s(false)
            } else {
                composerImpl.f0(715804875)
                animatedColor = e_2.J0(Z0.s_2(indicatorColor), composerImpl)
                composerImpl.s(false)
            }
            composerImpl.s(false)
            val targetWidth = if (focusedState.value as Boolean) focusedWidth else unfocusedWidth
            val animatedWidth: H0.r1_2
            if (enabled) {
                composerImpl.f0(-1927721478)
                animatedWidth = i0.j_2.a(targetWidth, i0.f_2.w(150, 0, null, 6), null, composerImpl, 48, 12)
                composerImpl.s(false)
            } else {
                composerImpl.f0(-1927721380)
                animatedWidth = e_2.J0(I1.e_2(unfocusedWidth), composerImpl)
                composerImpl.s(false)
            }
            // The stroke is rebuilt from the current animated width and colour on each call.
            val border = e_2.J0(
                j0.x_2((animatedWidth.value as I1.e_2).a, Z0.T_2((animatedColor.value as Z0.s_2).a)),
                composerImpl
            )
            composerImpl.s(false)
            return border
        }

        // Lookup tracking is a no-op here.
        @JvmStatic
        fun recordLookup(tracker: ke.c_2, from: ke.d_2, scopeOwner: de.g_2, name: Be.f_2) {
        }

        @JvmStatic
        fun asTypeProjection(type: Se.A_2): Se.L_2 {
            return Se.L_2(type)
        }

        // Lookup tracking is a no-op here; only the names are resolved.
        @JvmStatic
        fun recordPackageLookup(tracker: ke.c_2, from: ke.d_2, scopeOwner: de.H_2, name: Be.f_2) {
            val packageFqName = (scopeOwner as ge.G_2).e.b()
            val lookupName = name.b()
        }

        // Returns the task result, or suspends until the task completes.
        @JvmStatic
        fun awaitTask(task: Task<*>, continuation: Id.c_2): Any? {
            // For a finished task, a stored exception is rethrown first, then a cancelled task
            // throws CancellationException, else the result (which may be null) is returned
            // without suspending.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Otherwise a kf.m_2 is built around Hd.f_2.b(continuation); u() is called before the
            // listener is attached, the listener F6.c_2 is given the vf.a_2.a executor, and the
            // value of t() is returned.
            val cancellable = kf.m_2<Any?>(1, Hd.f_2.b(continuation))
            cancellable.u()
            task.addOnCompleteListener(vf.a_2.a, F6.c_2(cancellable, 1))
            return cancellable.t()
        }

        @JvmStatic
        fun rememberStateHolder(composer: H0.o_2): Q0.j_2 {
            val composerImpl = composer as H0.s_2
            composerImpl.e0(-796080049)
            // The holder is created with no keys, but its c field is reassigned from
            // composerImpl.m(Q0.p_2.a) on every call, not only when it is first made.
            val holder = app.ui6.L_2.u0(arrayOf<Any>(), Q0.j_2.d, null, Q0.k_2.b, composerImpl, 3072, 4) as Q0.j_2
            holder.c = composerImpl.m(Q0.p_2.a) as Q0.m_2?
            composerImpl.s(false)
            return holder
        }

        @JvmStatic
        fun rememberVectorPainter(image: d1.f_2, composer: H0.o_2): d1.J_2 {
            val composerImpl = composer as H0.s_2
            composerImpl.f0(1413834416)
            val density = composerImpl.m(p1.s0_2.e) as I1.b_2
            val tintKey = image.j
            composerImpl.f0(511388516)
            // The painter is rebuilt only when h(image.j) or h(density) returns true or nothing is
            // stored; a different image with the same j and density keeps the old painter.
            val inputsChanged = composerImpl.h(tintKey) or composerImpl.h(density)
            var cachedPainter = composerImpl.T()
            if (inputsChanged || cachedPainter === H0.n_2.a) {
                val root = d1.c_2()
                fillGroupComponent(root, image.f)
                // defaultSize is b and c converted through density.g0. A NaN d or e falls back to
                // the matching default dimension, e.g. d = NaN, e = 24 with defaultSize (48, 48)
                // gives (48, 24).
                val defaultSize = C.t_2.C(density.g0(image.b), density.g0(image.c))
                val viewportWidth = image.d
                val width = if (viewportWidth.isNaN()) Y0.f_2.d(defaultSize) else viewportWidth
                val viewportHeight = image.e
                val viewportSize = C.t_2.C(width, if (viewportHeight.isNaN()) Y0.f_2.b(defaultSize) else viewportHeight)
                val painter = d1.J_2(root)
                val unspecified = Z0.s_2.i
                val tintColor = image.g
                // A colour filter is built from image.h and image.g only when g differs from
                // Z0.s_2.i; otherwise null is stored.
                val colorFilter: Z0.l_2? = if (tintColor != unspecified) {
                    I0.K_2.a(image.h, tintColor)
                } else {
                    null
                }
                painter.f.value = Y0.f_2(defaultSize)
                painter.g.value = image.i
                val vector = painter.i
                vector.g.value = colorFilter
                vector.i.value = Y0.f_2(viewportSize)
                vector.c = image.a
                composerImpl.o0(painter)
                cachedPainter = painter
            }
            composerImpl.s(false)
            val result = cachedPainter as d1.J_2
            composerImpl.s(false)
            return result
        }

        // Notifies the pooling-container listeners of the view and all its descendants, last added first.
        @JvmStatic
        fun releasePoolingContainer(view: View) {
            // Listeners are read through getOrCreateViewTagHolder, so a view visited here without
            // a holder gets an empty one attached as a side effect.
            val allViews = m2.h0_2(view, null)
            val iterator = Dd.w_2(allViews, 3).iterator()
            while (iterator.hasNext()) {
                val child = iterator.next() as View
                val listeners = getOrCreateViewTagHolder(child).a
                // The index runs from Dd.B_2.h(listeners) down to 0, and a.d() is called on each
                // listener's a.
                for (index in Dd.B_2.h(listeners) downTo 0) {
                    (listeners[index] as app.dispatch3.Y0_2).a.d()
                }
            }
        }

        @JvmStatic
        fun replaceAnnotations(type: Se.A_2, newAnnotations: ee.i_2): Se.A_2 {
            // The same instance is returned only when both the current and the new annotations are
            // empty; in every other case the type is rebuilt, even if the annotations match.
            if (type.annotations.isEmpty() && newAnnotations.isEmpty()) {
                return type
            }
            return type.C0().F0(B4.f_2.m0(type.y0(), newAnnotations))
        }

        @JvmStatic
        fun Float.ceilToInt(): Int {
            // ceil runs before conversion, so 2.1f becomes 3.0 and -2.9f becomes -2.0 before
            // Qd.d_2.c.
            return Qd.d_2.c(ceil(this))
        }

        // Replaces every type argument with a projection of its own type parameter.
        @JvmStatic
        fun replaceArgumentsWithStarProjections(type: Se.A_2): Se.q0_2 {
            val unwrapped = type.C0()
            val replaced: Se.q0_2
            // For an Se.t_2 the b and c parts are rewritten separately and recombined with
            // Se.c_2.a; any other unwrapped type must be an Se.F_2, or Cd.m_2 is thrown.
            if (unwrapped is Se.t_2) {
                var lower = unwrapped.b
                // A part whose z0() has no parameters, or whose z0().l() is null, is kept
                // unchanged.
                if (!lower.z0().parameters.isEmpty() && lower.z0().l() != null) {
                    val parameters = lower.z0().parameters as Iterable<*>
                    val projections = ArrayList<Any?>(Dd.C_2.p(parameters, 10))
                    for (parameter in parameters) {
                        // One Se.L_2 per parameter, built from the parameter alone and in
                        // declaration order, so the argument count matches the parameter count.
                        projections.add(Se.L_2(parameter as de.c0_2))
                    }
                    lower = com.facebook.imagepipeline.nativecode.c_2.b0(lower, projections, null, 2)
                }
                var upper = unwrapped.c
                if (!upper.z0().parameters.isEmpty() && upper.z0().l() != null) {
                    val parameters = upper.z0().parameters as Iterable<*>
                    val projections = ArrayList<Any?>(Dd.C_2.p(parameters, 10))
                    for (parameter in parameters) {
                        projections.add(Se.L_2(parameter as de.c0_2))
                    }
                    upper = com.facebook.imagepipeline.nativecode.c_2.b0(upper, projections, null, 2)
                }
                replaced = Se.c_2.a(lower, upper)
            } else {
                if (unwrapped !is Se.F_2) {
                    throw Cd.m_2(0)
                }
                var simple: Se.q0_2 = unwrapped
                if (!simple.z0().parameters.isEmpty() && simple.z0().l() != null) {
                    val parameters = simple.z0().parameters as Iterable<*>
                    val projections = ArrayList<Any?>(Dd.C_2.p(parameters, 10))
                    for (parameter in parameters) {
                        projections.add(Se.L_2(parameter as de.c0_2))
                    }
                    simple = com.facebook.imagepipeline.nativecode.c_2.b0(unwrapped, projections, null, 2)
                }
                replaced = simple
            }
            // The rewritten type is combined with the original unwrapped type through E9.w0_2.d0
            // before being returned.
            return E9.w0_2.d0(replaced, unwrapped)
        }

        @JvmStatic
        fun requireArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message.toString())
            }
        }

        // Strips the package prefix from the name; returns the name unchanged when the prefix does not match.
        @JvmStatic
        fun tail(fqName: Be.c_2, prefix: Be.c_2): Be.c_2 {
            var result = fqName
            // The name must start with the prefix and have '.' right after it: a.bc with prefix
            // a.b fails because the next character is 'c', and fqName comes back unchanged. When
            // prefix.d() is true neither block runs and fqName is returned as is.
            if (fqName != prefix && !prefix.d()) {
                val name = fqName.b()
                val prefixName = prefix.b()
                if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') {
                    return fqName
                }
            }
            if (!prefix.d()) {
                if (fqName == prefix) {
                    // Equal names give Be.c_2.c; otherwise the prefix and its dot are cut away,
                    // e.g. a.b.C with prefix a.b gives C.
                    result = Be.c_2.c
                } else {
                    val name = fqName.b()
                    result = Be.c_2(name.substring(prefix.b().length + 1))
                }
            }
            return result
        }

        @JvmStatic
        fun requireCondition(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun withTextSemantics(modifier: T0.r_2, text: String): T0.r_2 {
            return t1.m_2.b(modifier, j0.r0_2(text, 1), false)
        }

        @JvmStatic
        fun Int.requireInRange(min: Int, max: Int, name: String?) {
            // Both bounds are inclusive: with min 0 and max 10, 0 and 10 pass, -1 throws the
            // too-low message and 11 the too-high one.
            if (this < min) {
                throw IllegalArgumentException("$name is out of range of [$min, $max] (too low)")
            }
            if (this > max) {
                throw IllegalArgumentException("$name is out of range of [$min, $max] (too high)")
            }
        }

        @JvmStatic
        fun throwIllegalArgumentMessage(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun requireNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // Reports every required element whose bit is set in goldenMask but not in seenMask.
        @JvmStatic
        fun throwMissingFieldException(seenMask: Int, goldenMask: Int, descriptor: SerialDescriptor) {
            val missingFields = ArrayList<String>()
            // missingBits keeps the bits set in goldenMask but clear in seenMask, and bit i names
            // element i. seenMask 0b0101 with goldenMask 0b0111 gives 0b0010, so only element 1 is
            // reported. ushr shifts in zeros, so bit 31 is read too and the loop ends after
            // exactly 32 steps.
            var missingBits = seenMask.inv() and goldenMask
            for (index in 0 until 32) {
                if ((missingBits and 1) != 0) {
                    missingFields.add(descriptor.getElementName(index))
                }
                missingBits = missingBits ushr 1
            }
            val serialName = descriptor.serialName
            // Exactly one missing field gets the singular message; any other count, zero included,
            // uses the plural form with the list.
            val message = if (missingFields.size == 1) {
                androidx.activity.h_2.r(
                    StringBuilder("Field '"), missingFields[0],
                    "' is required for type with serial name '", serialName, "', but it was missing"
                )
            } else {
                "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
            }
            // The thrown exception carries the list of missing names as well as the message.
            throw wf.b_2(missingFields, message, null)
        }

        @JvmStatic
        fun requireNotNullResult(value: Any?, message: String?) {
            if (value == null) {
                // message.toString() turns a null message into the text null, and the exception is
                // a NullPointerException rather than IllegalArgumentException.
                throw NullPointerException(message.toString())
            }
        }

        @JvmStatic
        fun toInlineClass(type: Se.A_2): Class<*>? {
            // inlineClassOf returns null for classifiers that are not mapped, ending the lookup
            // here.
            val inlineClass = inlineClassOf(type.z0().l()) ?: return null
            // When Se.o0_2.f(type) is true, the underlying type from Ee.j_2.i decides: the class
            // is returned only when that type passes neither Se.o0_2.f nor ae.k_2.F; otherwise, or
            // when there is no underlying type, the result is null.
            if (!Se.o0_2.f(type)) {
                return inlineClass
            }
            val underlying = Ee.j_2.i(type) ?: return null
            if (!Se.o0_2.f(underlying) && !ae.k_2.F(underlying)) {
                return inlineClass
            }
            return null
        }

        @JvmStatic
        fun requireState(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun inlineClassOf(descriptor: de.m_2?): Class<*>? {
            // Only de.g_2 descriptors passing Ee.j_2.b are mapped; a missing Java class throws
            // Xd.F0_2 naming the class and its id, and any other descriptor, including null, gives
            // null.
            if (descriptor is de.g_2 && Ee.j_2.b(descriptor)) {
                return Xd.P0_2.k(descriptor)
                    ?: throw Xd.F0_2(
                        "Class object for the class " + descriptor.name + " cannot be found (classId=" +
                            Ie.e_2.f(descriptor as de.j_2) + ")"
                    )
            }
            return null
        }

        @JvmStatic
        fun coerceInRangeBound(value: Int, min: Int, max: Int): Int {
            // min is tested first: (-1, 0, 3) gives 0, (5, 0, 3) gives 3 and (2, 0, 3) gives 2.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun safeUnparcelBundle(bundle: Bundle?): Bundle? {
            if (bundle == null) return null
            // The class loader is set before any access, so values in the bundle are unpacked with
            // the loader that loaded UiHelpers.
            bundle.classLoader = UiHelpers::class.java.classLoader
            return try {
                // isEmpty makes the bundle unparcel its contents; a BadParcelableException raised
                // there is caught, logged under the MediaSessionCompat tag, and turned into a null
                // result.
                bundle.isEmpty
                bundle
            } catch (e: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                null
            }
        }

        // Unboxes an inline-class receiver before a reflective call.
        @JvmStatic
        fun unboxInlineReceiver(value: Any?, descriptor: de.d_2): Any? {
            // de.Q_2 descriptors that pass Ee.j_2.e keep the receiver as given.
            if (descriptor is de.Q_2 && Ee.j_2.e(descriptor as de.j0_2)) {
                return value
            }
            // A missing receiver type or a receiver type with no inline class also returns value
            // unchanged; otherwise unbox-impl is invoked reflectively on value, which must then be
            // an instance of that class.
            val type = receiverType(descriptor) ?: return value
            val inlineClass = toInlineClass(type) ?: return value
            return getUnboxMethod(inlineClass, descriptor).invoke(value)
        }

        // Skips wrapping cancellation exceptions down to their underlying cause.
        @JvmStatic
        fun unwrapCancellation(error: Throwable): Throwable {
            var current: Throwable? = error
            while (current is CancellationException) {
                // A CancellationException that is its own cause stops the walk and returns the
                // original error. For a CancellationException wrapping an IOException the
                // IOException is returned; a chain of only CancellationExceptions ending in a null
                // cause returns error.
                if (current == current.cause) {
                    return error
                }
                current = current.cause
            }
            return current ?: error
        }

        @JvmStatic
        fun combineFlows(
            continuation: Gd.a_2<Any?>,
            arrayFactory: Function0<Any?>,
            transform: Function3<Any?, Any?, Any?, Any?>,
            collector: nf.m_2,
            flows: Array<nf.l_2>
        ): Any? {
            // The inputs go into one of.x_2 block; the scope built from the continuation and its
            // context is passed twice to C.t_2.Y1.
            val block = of.x_2(null, arrayFactory, transform, collector, flows)
            val scope = of.z_2(continuation, continuation.context)
            val result = C.t_2.Y1(scope, scope, block)
            // COROUTINE_SUSPENDED is passed through unchanged; any other result is replaced by
            // Unit, so the block's own return value is dropped.
            if (result === Hd.a_2.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // Copies all remaining bytes of the source into the buffer's write area.
        @JvmStatic
        fun writeFully(buffer: bd.a_2, source: ByteBuffer) {
            // The size check runs before any bytes move: with c = 10 and e = 16 there are 6 bytes
            // of room, so a 7-byte source throws z.m_2 and neither buffer changes.
            val size = source.remaining()
            val memory = buffer.a
            val writePosition = buffer.c
            val writeRemaining = buffer.e - writePosition
            if (writeRemaining < size) {
                throw z.m_2("buffer content", size, writeRemaining)
            }
            // A writable array-backed source is copied from its backing array through a big-endian
            // slice that starts at position plus arrayOffset, and its position is then moved to
            // limit by hand; read-only or direct sources are handed to put instead.
            if (source.hasArray() && !source.isReadOnly) {
                val bytes = source.array()
                val offset = source.position() + source.arrayOffset()
                val length = source.remaining()
                val slice = ByteBuffer.wrap(bytes, offset, length).slice().order(ByteOrder.BIG_ENDIAN)
                Zc.c_2.a(slice, memory, 0, length, writePosition)
                (source as Buffer).position(source.limit())
            } else {
                C.t_2.X1(writePosition, source.remaining(), memory).put(source)
            }
            // buffer.a(size) is called only after a successful copy, with the byte count measured
            // before either copy path ran.
            buffer.a(size)
        }
    }
}
