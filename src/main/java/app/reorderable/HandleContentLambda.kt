/*
 * Backs two kinds of composable lambda with one class. For variants 0 and 1, invoke takes a
 * Modifier and a Composer and returns what composeHandle builds. For variant 2 it emits a header
 * row, a SheetDivider and a list, then returns Unit. composeHandle reads or creates a scope
 * holder, a dragInteraction state and an isDragging state, and hands them both to a
 * DragDisposeEffect keyed on key and to the gesture job wrapped into the returned modifier. The
 * constructors fill the same fields with different meanings, so each read casts a field back to
 * what its variant stored.
 */
@file:Suppress("UNCHECKED_CAST")

package app.reorderable

import H0.Q0_2
import H0.u1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.lists.SheetListContent
import app.sheet.SheetItemCallbacks
import app.sheet.SheetItems
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Palette
import app.ui.SheetDivider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import n0.q0_2
import app.channel2.U3_2

/**
 * Variants 0 and 1 build the drag handle modifier inside `composed`,
 * variant 2 renders the content of the bottom sheet column.
 */
class HandleContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Holds 0 or 1 from the first constructor; the second constructor always sets 2, which invoke
     * handles in its else branch.
     */
    val variant: Int
    /**
     * Holds the ReorderableState in variants 0 and 1, where it keys both the effect and the
     * modifier, and holds the SheetItems in variant 2.
     */
    val key: Any?
    val enabled: Boolean
    /**
     * In variants 0 and 1 this runs when a drag stops; in variant 2 it is built into the modifier
     * of the second text call.
     */
    val onAction: () -> Unit
    /**
     * The three captured fields are untyped. In variants 0 and 1 they hold interactionSource,
     * onDrag and the DragStartCallback; in variant 2 they hold the callbacks, the list modifier
     * and the selection state.
     */
    val capturedSource: Any?
    val capturedHandler: Any?
    val capturedTarget: Any?

    constructor(
        state: ReorderableState,
        enabled: Boolean,
        onDragStopped: () -> Unit,
        interactionSource: m0.m_2?,
        onDrag: (j1.u_2, Y0.c_2) -> Unit,
        onDragStarted: DragStartCallback,
        variant: Int,
    ) {
        // The variant is taken as given, so the caller chooses between HandleDragGestureJob (0)
        // and DragGestureJob (any other value).
        this.variant = variant
        this.key = state
        this.enabled = enabled
        this.onAction = onDragStopped
        capturedSource = interactionSource
        capturedHandler = onDrag
        capturedTarget = onDragStarted
    }

    /**
     * Builds the variant 2 instance. loading is kept in enabled; when it is true, the single
     * b2.d_2.f call replaces the header, divider and list.
     */
    constructor(
        loading: Boolean,
        items: SheetItems,
        callbacks: SheetItemCallbacks,
        onClick: () -> Unit,
        listModifier: Modifier,
        selection: MutableState<Any?>,
    ) {
        variant = 2
        this.enabled = loading
        this.key = items
        capturedSource = callbacks
        this.onAction = onClick
        capturedHandler = listModifier
        capturedTarget = selection
    }

    /**
     * Both branches run the same steps and differ only in group keys, the DragDisposeEffect
     * variant and the job class. invoke calls this only for variants 0 and 1, whose constructor
     * stored the types cast here.
     */
    fun composeHandle(modifier: Modifier, composer: Composer): Modifier {
        // Each T() read below is compared with empty, and a new value is built only on a match;
        // policy is passed to every state built that way.
        val empty = H0.n_2.a
        val policy = u1_2.a
        when (variant) {
            0 -> {
                val composerImpl = composer as H0.s_2
                composerImpl.f0(251188795)
                composerImpl.f0(773894976)
                composerImpl.f0(-492369756)
                val remembered = composerImpl.T()
                // On a match, the holder comes from wa.e_2.b over H0.t_2.m(EmptyCoroutineContext,
                // ...); otherwise the read value is reused, and its a field gives the scope.
                val scopeHolder = if (remembered == empty) wa.e_2.b(H0.t_2.m(EmptyCoroutineContext, composerImpl), composerImpl) else remembered
                composerImpl.s(false)
                val coroutineScope: CoroutineScope = (scopeHolder as H0.E_2).a
                composerImpl.s(false)
                composerImpl.f0(-98755228)
                var rememberedInteraction = composerImpl.T()
                // Created with initial value null and stored with o0; isDragging below follows the
                // same steps, starting from false.
                if (rememberedInteraction == empty) {
                    rememberedInteraction = com.bumptech.glide.e_2.B0(null, policy)
                    composerImpl.o0(rememberedInteraction)
                }
                val dragInteraction = rememberedInteraction as MutableState<Any?>
                composerImpl.s(false)
                composerImpl.f0(-98752659)
                var rememberedDragging = composerImpl.T()
                if (rememberedDragging == empty) {
                    rememberedDragging = com.bumptech.glide.e_2.B0(false, policy)
                    composerImpl.o0(rememberedDragging)
                }
                val isDragging = rememberedDragging as MutableState<Any?>
                composerImpl.s(false)
                // The effect receives the same source, states, onAction and scope as the gesture
                // job, so both act on one isDragging and one dragInteraction.
                val interactionSource = capturedSource as m0.m_2?
                H0.t_2.c(key, DragDisposeEffect(0, interactionSource, isDragging, dragInteraction, onAction, coroutineScope), composerImpl)
                val onDrag = capturedHandler as (j1.u_2, Y0.c_2) -> Unit
                val onDragStarted = capturedTarget as (Y0.c_2) -> Unit
                val handleModifier = j1.I_2.a(
                    modifier,
                    key,
                    enabled,
                    HandleDragGestureJob(enabled, onDrag, onDragStarted, isDragging, coroutineScope, interactionSource, dragInteraction, onAction),
                )
                // Five f0 calls pair with five s(false) calls in nested order. This call closes
                // group 251188795, and the else branch closes -884249738 the same way.
                composerImpl.s(false)
                return handleModifier
            }
            else -> {
                val composerImpl = composer as H0.s_2
                composerImpl.f0(-884249738)
                composerImpl.f0(773894976)
                composerImpl.f0(-492369756)
                val remembered = composerImpl.T()
                val scopeHolder = if (remembered == empty) wa.e_2.b(H0.t_2.m(EmptyCoroutineContext, composerImpl), composerImpl) else remembered
                composerImpl.s(false)
                val coroutineScope: CoroutineScope = (scopeHolder as H0.E_2).a
                composerImpl.s(false)
                composerImpl.f0(764384671)
                var rememberedInteraction = composerImpl.T()
                if (rememberedInteraction == empty) {
                    rememberedInteraction = com.bumptech.glide.e_2.B0(null, policy)
                    composerImpl.o0(rememberedInteraction)
                }
                val dragInteraction = rememberedInteraction as MutableState<Any?>
                composerImpl.s(false)
                composerImpl.f0(764387240)
                var rememberedDragging = composerImpl.T()
                if (rememberedDragging == empty) {
                    rememberedDragging = com.bumptech.glide.e_2.B0(false, policy)
                    composerImpl.o0(rememberedDragging)
                }
                val isDragging = rememberedDragging as MutableState<Any?>
                composerImpl.s(false)
                val interactionSource = capturedSource as m0.m_2?
                H0.t_2.c(key, DragDisposeEffect(1, interactionSource, isDragging, dragInteraction, onAction, coroutineScope), composerImpl)
                val onDrag = capturedHandler as (j1.u_2, Y0.c_2) -> Unit
                val onDragStarted = capturedTarget as (Y0.c_2) -> Unit
                // DragGestureJob also receives enabled and builds no handler when it is false.
                val handleModifier = j1.I_2.a(
                    modifier,
                    key,
                    enabled,
                    DragGestureJob(enabled, onDrag, onDragStarted, isDragging, coroutineScope, interactionSource, dragInteraction, onAction),
                )
                composerImpl.s(false)
                return handleModifier
            }
        }
    }

    /**
     * Variants 0 and 1 ignore p3; variant 2 reads it as an Int.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> return composeHandle(p1 as Modifier, p2 as Composer)
            1 -> return composeHandle(p1 as Modifier, p2 as Composer)
            else -> {
                val changed = (p3 as Number).toInt()
                // Example: changed = 16 gives 16 and 0x11 = 16, so if I() also returns true, only
                // Y() runs and nothing is emitted. changed = 17 gives 17 and changed = 0 gives 0,
                // so both go on to the branches below.
                if ((changed and 0x11) == 16 && (p2 as H0.s_2).I()) {
                    (p2 as H0.s_2).Y()
                } else if (enabled) {
                    val composerImpl = p2 as H0.s_2
                    composerImpl.e0(1919555047)
                    b2.d_2.f(composerImpl, 0)
                    composerImpl.s(false)
                } else {
                    val composerImpl = p2 as H0.s_2
                    composerImpl.e0(1919662958)
                    composerImpl.f0(693286680)
                    val rowModifier = Modifier
                    val measurePolicy = q0_2.a(n0.o_2.a, T0.b_2.v, composerImpl)
                    composerImpl.f0(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.o()
                    val nodeFactory = o1.k_2.b
                    val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                    // Unless composerImpl.a is an H0.f_2, wa.o_2.r() is called and a
                    // NullPointerException is thrown before any node is made.
                    if (composerImpl.a !is H0.f_2) {
                        wa.o_2.r()
                        throw NullPointerException()
                    }
                    composerImpl.i0()
                    // When O is true, a node comes from nodeFactory through n; otherwise r0 is
                    // called. On either path, the two n0 calls then set measurePolicy and
                    // localMap.
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    Y7.b_2.n0(composerImpl, measurePolicy, o1.k_2.f)
                    Y7.b_2.n0(composerImpl, localMap, o1.k_2.e)
                    val setCompositeKeyHash = o1.k_2.i
                    // wa.e_2.i runs when O is true or when the value read by T() differs from
                    // compositeKeyHash.
                    if (composerImpl.O || composerImpl.T() != compositeKeyHash) {
                        wa.e_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    wa.e_2.j(0, rowContent, Q0_2(composerImpl), composerImpl, 2058660585)
                    val titleModifier = Dimens.sheetTitleModifier
                    U3_2.b(dc.b_2.H(2131886925, composerImpl), titleModifier, AppTheme.colors(composerImpl).content.primary, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, AppTheme.typography(composerImpl).sheetLabel, composerImpl, 48, 0, 65528)
                    composerImpl.e0(-1945536963)
                    var rememberedModifier = composerImpl.T()
                    val empty = H0.n_2.a
                    if (rememberedModifier == empty) {
                        if (!(1.0f > 0.0)) {
                            val message = h1.a_2.j("invalid weight ", 1.0f, "; must be greater than zero")
                            throw IllegalArgumentException(message.toString())
                        }
                        // Built only when the slot equals empty, with no key compared. It combines
                        // a LayoutWeightElement of weight 1.0f, Dimens.spacingSmall and onAction.
                        rememberedModifier = Y7.b_2.N(androidx.compose.foundation.layout.a_2.x(LayoutWeightElement(kotlin.ranges.f_2.c(1.0f,
                                Float.MAX_VALUE), true), Dimens.spacingSmall, 0.0f, 2), onAction, true)
                        composerImpl.o0(rememberedModifier)
                    }
                    val actionModifier = rememberedModifier as Modifier
                    composerImpl.s(false)
                    val actionLabel = dc.b_2.H(2131887475, composerImpl)
                    AppTheme.palette(composerImpl)
                    val actionColor = Palette.secondary
                    val actionStyle = AppTheme.typography(composerImpl).sheetLabel
                    U3_2.b(actionLabel, actionModifier, actionColor, 0L, null, null, null, 0L, null, G1.i_2(6), 0L, 0, false, 0, 0, null, actionStyle,
                            composerImpl, 48, 0, 65016)
                    wa.e_2.l(composerImpl, false, true, false, false)
                    SheetDivider.render(composerImpl, 0)
                    composerImpl.e0(616144868)
                    val items = key as SheetItems
                    // Kotlin's or evaluates both sides, so h is called on items and on callbacks
                    // every time. The content is rebuilt when either call returns true or when the
                    // slot equals empty.
                    val itemsChanged = composerImpl.h(items)
                    val callbacks = capturedSource as SheetItemCallbacks
                    val invalid = itemsChanged or composerImpl.h(callbacks)
                    val listModifier = capturedHandler as Modifier
                    val selection = capturedTarget as MutableState<Any?>
                    var rememberedContent = composerImpl.T()
                    if (invalid || rememberedContent == empty) {
                        // listModifier and selection are not compared, so a change in only those
                        // keeps the stored SheetListContent.
                        rememberedContent = SheetListContent(items, listModifier, callbacks, selection, 15)
                        composerImpl.o0(rememberedContent)
                    }
                    val listContent = rememberedContent as (Any?) -> Unit
                    composerImpl.s(false)
                    o0.j_2.a(null, null, null, false, null, null, null, false, listContent, composerImpl, 0, 255)
                    composerImpl.s(false)
                }
                return Unit
            }
        }
    }
}
