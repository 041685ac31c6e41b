/*
 * Top-level helpers: a Compose section that draws a non-empty item list, lookup of class
 * descriptors by qualified name, re-creation of type parameters under a new owner, format checks
 * for JSON serializers, thin builders for flow operators, and converters into the list types
 * imported here. Most functions stand alone; the two substitution functions share their logic, and
 * collectLatestWith chains bufferFlow and collectAll. The three @JvmField variables are plain
 * mutable globals with no locking in this code, and each starts as null.
 */
package app.ui.util2

import Be.FqName
import Bf.JsonDecoder
import Bf.JsonEncoder
import Se.TypeSubstitution
import Se.TypeSubstitutor
import Se.Variance
import T0.Modifier
import Ud.KClass
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dispatch2.ObservableList
import app.dispatch2.SmartList
import de.ClassDescriptor
import de.DeclarationDescriptor
import de.ModuleDescriptor
import de.TypeParameterDescriptor
import ge.TypeParameterDescriptorImpl
import java.util.concurrent.CancellationException
import app.jobs.CoroutineScope
import app.jobs.Job
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import mf.BufferOverflow
import app.coroutines4.Flow
import app.coroutines4.FlowCollector

@JvmField
var primaryCache: d1.f_2? = null

@JvmField
var secondaryCache: d1.f_2? = null

@JvmField
var cachedThread: Thread? = null

@Composable
fun ItemListSection(
    modifier: Modifier = Modifier,
    items: ef.h_2,
    options: bh.m_2,
    enabled: Boolean,
    onSelect: (Any?) -> Unit,
) {
    // Nothing is shown for an empty list.
    if (items.isEmpty()) {
        return
    }
    // remember keeps the same padded Modifier across recompositions instead of rebuilding it each
    // time.
    val contentModifier = remember { Modifier.padding(end = Gg.z_2.f, bottom = Gg.z_2.f) }
    app.util4.K_2.a(modifier = modifier, content = app.ui5.X1_2(items, options, enabled, contentModifier, onSelect))
}

/**
 * Works from the full name down: for a.b.C.D it first searches package a.b.C for D; if that finds
 * no class, it resolves a.b.C the same way and searches D in that class's inner scope. The
 * recursion stops at the root name, which yields null, so unknown names end as null rather than
 * throwing.
 */
fun resolveClassByFqName(module: ModuleDescriptor, fqName: FqName): ClassDescriptor? {
    val lookupLocation = ke.d_2.FROM_BUILTINS
    if (fqName.isRoot()) {
        return null
    }
    val packageScope = (module.Q(fqName.parent()) as ge.z_2).g
    val topLevel = packageScope.e(fqName.shortName(), lookupLocation) as? ClassDescriptor
    if (topLevel != null) {
        return topLevel
    }
    // Not a top-level class: look it up as a nested class of its parent.
    val outerClass = resolveClassByFqName(module, fqName.parent())
    val innerScope = outerClass?.m0()
    val nested = innerScope?.e(fqName.shortName(), lookupLocation)
    return nested as? ClassDescriptor
}

/**
 * If building the copy throws or gives null, the original cause is thrown instead, so this call
 * always throws.
 */
fun rethrowWithCopy(cause: Throwable): Nothing {
    val copy: Throwable? = try {
        io.ktor.utils.io.A_2.b(cause, cause)
    } catch (e: Throwable) {
        null
    }
    throw copy ?: cause
}

/**
 * Suspends while the response's channel is read; the returned object repeats the response's fields
 * but carries the read bytes.
 */
suspend fun saveBody(response: Gc.c_2): Gc.e_2 {
    val channel = response.e().d()
    val packet = I6.a_2.J(channel) as bd.d_2
    val bytes = B4.f_2.g0(packet)
    return Gc.e_2(response.a, response.d(), response.e(), bytes)
}

/**
 * Only checks the type and throws IllegalStateException on a mismatch; unlike requireJsonDecoder
 * it returns nothing to the caller.
 */
fun Encoder.requireJsonEncoder() {
    this as? JsonEncoder
        ?: error("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${this::class}")
}

/**
 * Joins an internal name and a member descriptor with a dot, so internal name X and descriptor
 * bar()V give X.bar()V. When no class id maps from the descriptor's name, the name comes from
 * com.bumptech.glide.c_2.F instead.
 */
fun jvmMemberSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    val fqNameUnsafe = Ie.e_2.g(classDescriptor).toUnsafe()
    val classId = ce.d_2.e(fqNameUnsafe)
    val internalName = if (classId != null) {
        Je.b_2.e(classId)
    } else {
        com.bumptech.glide.c_2.F(classDescriptor, ue.t_2.f)
    }
    return "$internalName.$jvmDescriptor"
}

/**
 * Count 3 appends ?,?,? and count 0 or a negative count appends nothing.
 */
fun appendPlaceholders(count: Int, builder: StringBuilder) {
    for (i in 0 until count) {
        builder.append("?")
        if (i < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * Passes null for wereChanges and turns a null result, meaning some upper bound could not be
 * substituted, into an AssertionError.
 */
fun substituteTypeParameters(
    typeParameters: List<TypeParameterDescriptor>,
    originalSubstitution: TypeSubstitution,
    newContainingDeclaration: DeclarationDescriptor,
    result: MutableList<TypeParameterDescriptor>,
): TypeSubstitutor {
    return substituteTypeParametersOrNull(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
        ?: throw AssertionError("Substitution failed")
}

fun Decoder.requireJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: error("This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}")

/**
 * Runs in two passes: the first creates one new descriptor per parameter under the new owner and
 * maps each old parameter's key to the new one's type; the second copies each old upper bound
 * through a substitutor into the new descriptor and then marks it initialized. New descriptors are
 * appended to result in input order even if the call later returns null. wereChanges[0] is set to
 * true when any bound comes back as a different object.
 */
fun substituteTypeParametersOrNull(
    typeParameters: List<TypeParameterDescriptor>,
    originalSubstitution: TypeSubstitution,
    newContainingDeclaration: DeclarationDescriptor,
    result: MutableList<TypeParameterDescriptor>,
    wereChanges: BooleanArray?,
): TypeSubstitutor? {
    val mutableSubstitution = HashMap<Any?, Any?>()
    val substitutedDescriptors = HashMap<TypeParameterDescriptor, ge.i_2>()
    // New parameters are numbered 0 to n-1 by list position, whatever the originals' indices were.
    var index = 0
    for (descriptor in typeParameters) {
        val substituted = TypeParameterDescriptorImpl.z0(
            newContainingDeclaration,
            descriptor.annotations,
            descriptor.y(),
            descriptor.E(),
            descriptor.name,
            index,
            descriptor.X(),
        )
        mutableSubstitution[descriptor.g()] = Se.L_2(substituted.o())
        substitutedDescriptors[descriptor] = substituted
        result.add(substituted)
        index++
    }
    val constructorSubstitution = ue.w_2.c(Se.c0_2.b, mutableSubstitution)
    val substitutor = TypeSubstitutor.f(originalSubstitution, constructorSubstitution)
    // Same constructor mapping as substitutor, but with the original substitution wrapped by
    // Se.i0_2.
    val wrappedSubstitutor = TypeSubstitutor.f(Se.i0_2(originalSubstitution), constructorSubstitution)
    for (descriptor in typeParameters) {
        val substituted = substitutedDescriptors[descriptor] as TypeParameterDescriptorImpl
        for (upperBound in descriptor.upperBounds as List<Se.A_2>) {
            val classifier = upperBound.z0().l()
            // Bounds with recursive type parameters use the plain substitutor.
            val boundSubstitutor = if (classifier is TypeParameterDescriptor) {
                if (com.bumptech.glide.f_2.Y(classifier, null, 6)) substitutor else wrappedSubstitutor
            } else {
                wrappedSubstitutor
            }
            // A bound that fails to substitute aborts the whole call; the current descriptor is
            // then left uninitialized.
            val substitutedBound = boundSubstitutor.j(upperBound, Variance.OUT_VARIANCE) ?: return null
            if (substitutedBound !== upperBound && wereChanges != null) {
                wereChanges[0] = true
            }
            if (substituted.X) {
                throw IllegalStateException("Type parameter descriptor is already initialized: " + substituted.B0())
            }
            // Bounds for which B4.f_2.X is true are left out of the new descriptor.
            if (B4.f_2.X(substitutedBound)) {
                continue
            }
            substituted.y.add(substitutedBound)
        }
        // If typeParameters lists the same descriptor twice, the map keeps only one copy, so this
        // pass reaches it twice and throws here on the second visit.
        if (substituted.X) {
            throw IllegalStateException("Type parameter descriptor is already initialized: " + substituted.B0())
        }
        substituted.X = true
    }
    return substitutor
}

/**
 * End is exclusive, so (0, 5, "  ab  cd") takes "  ab " and returns "ab"; a range outside the text
 * throws.
 */
fun trimmedSubstring(start: Int, end: Int, text: String): String {
    return text.substring(start, end).trim()
}

fun atomicReference(value: Any?): df.b_2 {
    return df.b_2(value)
}

/**
 * Zero and negative counts are rejected before any flow is built.
 */
fun takeElements(flow: Flow<Any?>, count: Int): app.coroutines4.O_2 {
    if (count <= 0) {
        throw IllegalArgumentException("Requested element count $count should be positive")
    }
    return app.coroutines4.O_2(flow, count, 1)
}

/**
 * -1 becomes capacity 0 with DROP_OLDEST, so 5 stays (5, SUSPEND) and -1 becomes (0, DROP_OLDEST);
 * -2 passes through unchanged with SUSPEND. Flows of type of.B_2 go to K_2.y; any other flow is
 * wrapped in of.n_2.
 */
fun bufferFlow(flow: Flow<Any?>, capacity: Int): Flow<Any?> {
    var bufferCapacity = capacity
    var onBufferOverflow = BufferOverflow.SUSPEND
    // -2 asks for the default buffer size, -1 for conflation.
    if (bufferCapacity < 0 && bufferCapacity != -2 && bufferCapacity != -1) {
        throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferCapacity")
    }
    if (bufferCapacity == -1) {
        onBufferOverflow = BufferOverflow.DROP_OLDEST
        bufferCapacity = 0
    }
    return if (flow is of.B_2) {
        app.util4.K_2.y(flow, null, bufferCapacity, onBufferOverflow, 1)
    } else {
        of.n_2(flow, null, bufferCapacity, onBufferOverflow, 2)
    }
}

fun timedFlow(flow: Flow<Any?>, durationMillis: Long): x4.i_2 {
    val block = nf.x_2(durationMillis, flow, null)
    return x4.i_2(block, 2)
}

/**
 * Uses the empty context, capacity -2 and SUSPEND.
 */
fun channelFlowOf(block: Function2<Any?, Any?, Any?>): nf.c_2 {
    return nf.c_2(block, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
}

/**
 * A one-element collection goes through newListOf, taking element 0 of a List or else the first
 * element from its iterator; non-collections are copied by iterating.
 */
fun Iterable<*>.toSmartList(): SmartList<Any?> {
    if (this is Collection<*>) {
        return when (size) {
            0 -> SmartList()
            1 -> newListOf(if (this is List<*>) this[0] else iterator().next())
            else -> SmartList<Any?>().apply { addAll(this@toSmartList) }
        }
    }
    val list = SmartList<Any?>()
    toCollection(list)
    return list
}

/**
 * The job is found under the key app.jobs.G_2.b; a scope without one throws IllegalStateException
 * instead of being ignored.
 */
fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
    val job = scope.coroutineContext[app.jobs.G_2.b] as Job?
        ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(cause)
}

fun Iterable<*>.toObservableList(): ObservableList<Any?> {
    if (this is Collection<*>) {
        return when (size) {
            0 -> ObservableList()
            // A single element goes through com.bumptech.glide.d_2.J0 instead of a new
            // ObservableList.
            1 -> com.bumptech.glide.d_2.J0(if (this is List<*>) this[0] else iterator().next())
            else -> ObservableList<Any?>().apply { addAll(this@toObservableList) }
        }
    }
    val list = ObservableList<Any?>()
    toCollection(list)
    return list
}

/**
 * Flows that are already nf.d_2 are returned as they are, so repeated calls do not stack wrappers.
 */
fun cancellableFlow(flow: Flow<Any?>): Flow<Any?> {
    return if (flow !is nf.d_2) nf.f_2(flow) else flow
}

fun transformLatestFlow(flow: Flow<Any?>, transform: Function3<Any?, Any?, Any?, Any?>): of.s_2 {
    return of.s_2(transform, flow, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
}

/**
 * Checks only and returns nothing; null always fails, because isInstance is false for null.
 */
fun KClass<*>.castValue(value: Any?) {
    if (!isInstance(value)) {
        throw ClassCastException("Value cannot be cast to $qualifiedName")
    }
}

fun View.boundToView(value: Any?): Eb.a_2 {
    return Eb.a_2(value, p1.b0_2(this, 25))
}

/**
 * Returns an upstream failure instead of throwing it, and returns null when the flow completes. It
 * rethrows e when e is the collector's own error or the current job's cancellation exception. When
 * both errors exist and differ, a CancellationException e is suppressed into the collector's
 * error, which is thrown; any other e is thrown with the collector's error suppressed into it.
 */
suspend fun collectCatching(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
    // Holds an exception thrown by the downstream collector, if any.
    val downstreamError = kotlin.jvm.internal.L_2(0)
    try {
        flow.collect(app.coroutines4.N_2(collector, downstreamError))
    } catch (e: Throwable) {
        val fromDownstream = downstreamError.a as Throwable?
        if (fromDownstream == null || fromDownstream != e) {
            val job = coroutineContext[app.jobs.G_2.b] as Job?
            val cancellation = if (job != null && job.isCancelled) job.getCancellationException() else null
            if (cancellation == null || cancellation != e) {
                if (fromDownstream == null) {
                    return e
                }
                if (e is CancellationException) {
                    fromDownstream.addSuppressed(e)
                    throw fromDownstream
                }
                e.addSuppressed(fromDownstream)
                throw e
            }
        }
        throw e
    }
    return null
}

/**
 * Suspends until the flow completes, passing each value to of.D_2.a.
 */
suspend fun collectAll(flow: Flow<Any?>) {
    flow.collect(of.D_2.a)
}

suspend fun collectLatestWith(flow: Flow<Any?>, action: Function2<Any?, Any?, Any?>) {
    // Capacity 0 keeps the default SUSPEND mode, so upstream waits for each value to be taken.
    collectAll(bufferFlow(launchScoped(action, flow), 0))
}

fun combineFlows(
    first: Flow<Any?>,
    second: Flow<Any?>,
    third: Flow<Any?>,
    transform: Function4<Any?, Any?, Any?, Any?, Any?>,
): ha.C_2 {
    val flows = arrayOf(first, second, third)
    // Flows are stored in argument order, first to third.
    return ha.C_2(1, flows, transform)
}

/**
 * An empty collection returns target unchanged, even null; a null target returns collection
 * itself, not a copy. A LinkedHashSet target is changed in place. Any other target is copied, so
 * [1, 2] merged with [2, 3] gives a new set {1, 2, 3} in that order.
 */
fun mergeCollections(target: Collection<Any?>?, collection: Collection<Any?>): Collection<Any?>? {
    if (collection.isEmpty()) {
        return target
    }
    if (target == null) {
        return collection
    }
    if (target is LinkedHashSet<*>) {
        (target as LinkedHashSet<Any?>).addAll(collection)
        return target
    }
    val merged = LinkedHashSet<Any?>(target)
    merged.addAll(collection)
    return merged
}

suspend fun runInScope(block: Function2<Any?, Any?, Any?>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val scope = pf.x_2(continuation, continuation.context)
        // Whatever Y1 returns is handed back directly, so it is either the result or the marker
        // that the coroutine has suspended.
        C.t_2.Y1(scope, scope, block)
    }

fun debounceFlow(flow: Flow<Any?>, timeoutMillis: Long): Flow<Any?> {
    // Negative timeouts throw IllegalArgumentException before any flow is built.
    if (timeoutMillis < 0L) {
        throw IllegalArgumentException("Debounce timeout should not be negative")
    }
    // A zero timeout leaves the flow unchanged.
    if (timeoutMillis == 0L) {
        return flow
    }
    val timeout = v0.c_2(2, timeoutMillis)
    val block = Nc.e_2(timeout, flow, null, 1)
    return x4.i_2(block, 2)
}

fun distinctFlow(flow: Flow<Any?>): Flow<Any?> {
    // Flows of type app.coroutines4.S0_2 are returned unchanged without a wrapper.
    if (flow is app.coroutines4.S0_2) {
        return flow
    }
    val keySelector = nf.z_2.a
    val areEquivalent = nf.y_2.a
    // Already distinct with the same key selector and equivalence.
    if (flow is nf.j_2 && flow.b === keySelector && flow.c === areEquivalent) {
        return flow
    }
    return nf.j_2(flow)
}

fun oneElementFlow(flow: Flow<Any?>): app.coroutines4.O_2 {
    return app.coroutines4.O_2(flow, 1, 0)
}

suspend fun emitAllInto(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    // A W0_2 collector is never collected into; its stored exception is thrown at once.
    if (collector is app.coroutines4.W0_2) {
        throw collector.a
    }
    flow.collect(collector)
}
