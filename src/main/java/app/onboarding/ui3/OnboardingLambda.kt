/*
 * Holds the content of two onboarding composables in one Function3 and picks one by kind. The two
 * constructors write their arguments into the same six fields, so state, onDismiss and
 * onValueChange hold different types per kind and are cast back when the content runs. invoke
 * casts the scope, the composer and the change flags and then dispatches. Both bodies build layout
 * nodes through the same sequence of composer calls. They cache lambdas by comparing composer.T()
 * with the sentinel n_2.a and storing a new value through composer.o0 only on a match or when an
 * input changed.
 */
package app.onboarding.ui3

import Gg.Z3_2
import Gg.Z4_2
import Gg.x5_2
import H0.h0_2
import H0.l0_2
import H0.n_2
import H0.s_2
import H0.t_2
import T0.r_2
import X0.k_2
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import app.callbacks3.StateUpdateLambda
import app.callbacks3.StateValueSource
import app.chat.input.EmojiPickerContentKt
import app.listeners.ViewClickLambda
import app.ui.components.PaddedSurface
import app.ui4.BackButtonKt
import app.ui4.TitledCardKt
import app.ui5.ViewActionRunnable
import app.animation.J_2
import j1.I_2
import n0.q0_2
import n0.u_2
import n0.x_2
import n0.z_2
import app.dispatch3.a0_2
import app.ui6.L_2

/**
 * Content lambdas of the onboarding screens; [kind] selects which one runs.
 */
class OnboardingLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Is 0 or 1, set by the constructor used. invoke treats every value other than 0 like 1.
     */
    @JvmField
    val kind: Int

    /**
     * An h0_2 screen state for kind 0, the leading icon string for kind 1.
     */
    @JvmField
    val state: Any?

    @JvmField
    val expanded: Boolean

    /**
     * The dismiss callback for kind 0 and the click callback for kind 1. It goes to
     * ViewClickLambda and SearchField in one body and to BackButton in the other.
     */
    @JvmField
    val onDismiss: Function0<*>?

    @JvmField
    val checked: Boolean

    /**
     * A Function1 text-change handler for kind 0 and a Function0 delete handler for kind 1. It is
     * typed Function<*> so that both fit.
     */
    @JvmField
    val onValueChange: Function<*>?

    // kind 0: AnimatedVisibility content
    constructor(
        argsState: h0_2?,
        expanded: Boolean,
        onDismiss: Function0<*>?,
        checked: Boolean,
        onValueChange: Function1<*, *>?,
    ) {
        this.kind = 0
        this.state = argsState
        this.expanded = expanded
        this.onDismiss = onDismiss
        this.checked = checked
        this.onValueChange = onValueChange
    }

    // kind 1: OnboardingDecorationBox content
    constructor(
        onClick: Function0<*>?,
        leadingIcon: String?,
        showDivider: Boolean,
        isSelfEditable: Boolean,
        onDelete: Function0<*>?,
    ) {
        // Maps the kind-1 arguments onto the kind-0 slots: onClick to onDismiss, leadingIcon to
        // state, showDivider to expanded, isSelfEditable to checked, and onDelete to
        // onValueChange.
        this.kind = 1
        this.onDismiss = onClick
        this.state = leadingIcon
        this.expanded = showDivider
        this.checked = isSelfEditable
        this.onValueChange = onDelete
    }

    /**
     * p3 arrives boxed, so it is read through Number. Any kind other than 0 takes the
     * decoration-box branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (this.kind) {
        0 -> invokeAnimatedVisibility(
            p1 as J_2,
            p2 as H0.o_2,
            (p3 as Number).toInt(),
        )

        else -> invokeDecorationBox(
            p1 as x_2,
            p2 as H0.o_2,
            (p3 as Number).toInt(),
        )
    }

    /**
     * Builds a column with a cached background modifier. Inside are a header box that gets the
     * pointer handler, a search field and a final content call. changed is never read here, so the
     * body always runs in full.
     */
    private fun invokeAnimatedVisibility(
        anim: J_2,
        composerArg: H0.o_2,
        changed: Int,
    ): Any {
        val modifier = T0.o_2.b
        val noKeys = arrayOfNulls<Any>(0)
        val composer = composerArg as s_2
        composer.e0(1572618557)
        val rememberedInit = composer.T()
        val empty = n_2.a
        // A fresh initializer is built with Z3_2.q only when the value read equals n_2.a.
        // Otherwise the stored one is reused.
        val initText = (if (rememberedInit === empty) Z3_2.q(11, composer) else rememberedInit) as Function0<*>
        composer.s(false)
        // The text state is requested with an empty key array, so no key here forces it to be
        // rebuilt. Its value is read as a String further down.
        val textState = L_2.u0(noKeys, null, null, initText, composer, 3072, 6) as l0_2
        composer.e0(1572620420)
        var rememberedFocus = composer.T()
        // Same check-then-store pattern: a new k_2 is created only on the first pass, so the
        // search field keeps one focus target across passes.
        if (rememberedFocus === empty) {
            rememberedFocus = k_2()
            composer.o0(rememberedFocus)
        }
        val focusTarget = rememberedFocus as k_2
        composer.s(false)
        val view = composer.m(a0_2.f) as View
        val fieldColor = Z4_2.c(composer).k.d
        val backgroundColor = Z4_2.c(composer).i
        composer.e0(1572627806)
        var rememberedBackground = composer.T()
        // Built from d_2.c, the theme background colour and Z0.L_2.a, then reused as the column's
        // modifier.
        if (rememberedBackground === empty) {
            rememberedBackground = androidx.compose.foundation.a_2.f(d_2.c, backgroundColor, Z0.L_2.a)
            composer.o0(rememberedBackground)
        }
        val rootModifier = rememberedBackground as r_2
        composer.s(false)
        val unit = Unit
        composer.e0(1572632581)
        val screenState = state as h0_2
        var rememberedEffect = composer.T()
        if (rememberedEffect === empty) {
            rememberedEffect = StateUpdateLambda(screenState, 9)
            composer.o0(rememberedEffect)
        }
        val effect = rememberedEffect as Function1<*, *>
        composer.s(false)
        // Passes Unit and the cached StateUpdateLambda of kind 9 over screenState to t_2.c.
        t_2.c(unit, effect, composer)
        val horizontalAlignment = T0.b_2.Y
        val onTextChange = onValueChange as Function1<*, *>

        // Column layout node
        composer.f0(-483455358)
        val columnPolicy = z_2.a(n0.o_2.c, horizontalAlignment, composer)
        composer.f0(-1323940314)
        val columnKeyHash = composer.P
        val columnLocals = composer.o()
        val nodeConstructor = o1.k_2.b
        val columnContent = androidx.compose.ui.layout.a_2.k(rootModifier)
        // Checked once and reused for the box node. If the applier is not an H0.f_2, wa.o_2.r is
        // called and a NullPointerException is thrown.
        val validApplier = composer.a is H0.f_2
        if (!validApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composer.i0()
        // composer.O chooses between creating the node with nodeConstructor and calling
        // composer.r0.
        if (composer.O) {
            composer.n(nodeConstructor)
        } else {
            composer.r0()
        }
        val setPolicy = o1.k_2.f
        Y7.b_2.n0(composer, columnPolicy, setPolicy)
        val setLocals = o1.k_2.e
        Y7.b_2.n0(composer, columnLocals, setLocals)
        val setKeyHash = o1.k_2.i
        // The key hash is written through setKeyHash when composer.O is set or the value read
        // differs from columnKeyHash.
        if (composer.O || composer.T() != columnKeyHash) {
            wa.e_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        androidx.activity.h_2.u(composer, columnContent, composer, 0, 2058660585)
        val headerModifier = d_2.e(modifier, 1.0f)
        composer.e0(192848081)
        var rememberedSource = composer.T()
        if (rememberedSource === empty) {
            rememberedSource = StateValueSource(screenState, 8)
            composer.o0(rememberedSource)
        }
        val stateSource = rememberedSource as Function0<*>
        composer.s(false)
        composer.e0(192850065)
        val isExpanded = this.expanded
        // The click handler is rebuilt when expanded, the View or the dismiss callback changes.
        // Kotlin's infix or does not short-circuit, so each of the three inputs is checked on
        // every pass.
        val viewChanged = composer.i(isExpanded) or composer.j(view)
        val dismiss = this.onDismiss
        val clickChanged = viewChanged or composer.h(dismiss)
        var rememberedClick = composer.T()
        if (clickChanged || rememberedClick === empty) {
            rememberedClick = ViewClickLambda(isExpanded, view, dismiss, 2)
            composer.o0(rememberedClick)
        }
        val onViewClick = rememberedClick as Function0<*>
        // A0.a_2.m receives the composer, false and the next key. Its result is compared with
        // n_2.a like the other cached values.
        var rememberedUpdate = A0.a_2.m(composer, false, 192857802)
        if (rememberedUpdate === empty) {
            rememberedUpdate = StateUpdateLambda(screenState, 10)
            composer.o0(rememberedUpdate)
        }
        val stateUpdate = rememberedUpdate as Function1<*, *>
        composer.s(false)
        composer.e0(-124077910)
        val context = composer.m(a0_2.b) as Context
        composer.e0(-1888972085)
        // The ContextFlowCollector is rebuilt when the context or the click handler changes.
        // stateSource and stateUpdate are cached without keys, so they stay the same objects.
        val handlerChanged = composer.j(context) or composer.h(onViewClick)
        var rememberedHandler = composer.T()
        if (handlerChanged || rememberedHandler === empty) {
            rememberedHandler = ContextFlowCollector(stateSource, context, onViewClick, stateUpdate, null)
            composer.o0(rememberedHandler)
        }
        val pointerHandler = rememberedHandler as Function2<*, *, *>
        composer.s(false)
        // The box modifier comes from I_2.b applied to the full-width header modifier, with Unit
        // and pointerHandler.
        val boxModifier = I_2.b(headerModifier, unit, pointerHandler)
        composer.s(false)
        val boxAlignment = T0.b_2.e

        // Box layout node
        composer.f0(733328855)
        val boxPolicy = u_2.c(boxAlignment, false, composer)
        composer.f0(-1323940314)
        val boxKeyHash = composer.P
        val boxLocals = composer.o()
        val boxContent = androidx.compose.ui.layout.a_2.k(boxModifier)
        // Reuses the applier check made for the column.
        if (!validApplier) {
            wa.o_2.r()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeConstructor)
        } else {
            composer.r0()
        }
        Y7.b_2.n0(composer, boxPolicy, setPolicy)
        Y7.b_2.n0(composer, boxLocals, setLocals)
        if (composer.O || composer.T() != boxKeyHash) {
            wa.e_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        androidx.activity.h_2.u(composer, boxContent, composer, 0, 2058660585)
        PaddedSurface.Content(0, 1, L6.a_2.w(composer), composer, null)
        wa.e_2.l(composer, false, true, false, false)
        // Read after the box is closed; this string is the text handed to SearchField.
        val text = textState.value as String
        composer.e0(192878568)
        val rememberedAction = composer.T()
        val onFieldEvent = (if (rememberedAction === empty) A0.a_2.i(18, composer) else rememberedAction) as Function1<*, *>
        // The setter is rebuilt when textState changes or nothing is stored yet, so it always
        // targets the current state object.
        val stateChanged = A0.a_2.x(composer, false, 192881502, textState)
        val rememberedSetter = composer.T()
        val onTextChanged = (if (stateChanged || rememberedSetter === empty) Q4.e_2.a(textState, 24, composer) else rememberedSetter) as Function1<*, *>
        composer.s(false)
        // dismiss goes here as well as into ViewClickLambda.
        EmojiPickerContentKt.SearchField(focusTarget, false, true, text, 2131887220, onFieldEvent, null, fieldColor, onTextChanged, dismiss, composer, 1794486, 0)
        // The text is read a second time and passed to com.bumptech.glide.e_2.k together with
        // checked and onTextChange.
        val currentText = textState.value as String
        composer.e0(192891776)
        val viewKeyChanged = composer.j(view)
        var rememberedViewAction = composer.T()
        // ViewActionRunnable is rebuilt only when the View changes.
        if (viewKeyChanged || rememberedViewAction === empty) {
            rememberedViewAction = ViewActionRunnable(view, 1)
            composer.o0(rememberedViewAction)
        }
        val viewAction = rememberedViewAction as Function0<*>
        composer.s(false)
        com.bumptech.glide.e_2.k(currentText, this.checked, null, onTextChange, viewAction, composer, 0, 4)
        // Same closing call as after the box content, here ending the column before Unit is
        // returned.
        wa.e_2.l(composer, false, true, false, false)
        return unit
    }

    /**
     * Draws a full-width row in column scope col. The row holds a back button and a weighted card
     * that receives the leading icon, the two flags and the delete callback.
     */
    private fun invokeDecorationBox(
        col: x_2,
        composerArg: H0.o_2,
        changed: Int,
    ): Any {
        val modifier = T0.o_2.b
        // When changed has neither bit of 6 set, the bit value 4 is added if composer.h(col) is
        // true and 2 otherwise. Example: changed = 0 with h false gives dirty = 2.
        val dirty = if ((changed and 6) == 0) changed or (if ((composerArg as s_2).h(col)) 4 else 2) else changed
        // The body is skipped through composer.Y only if dirty and 0x13 equals 18 and composer.I()
        // is true. Example: changed = 16 with h false gives dirty = 18, and 18 and 0x13 = 18.
        if ((dirty and 0x13) == 18 && (composerArg as s_2).I()) {
            (composerArg as s_2).Y()
        } else {
            // The row modifier is col.b applied to the full-width modifier and T0.b_2.i.
            val rowModifier = col.b(d_2.e(modifier, 1.0f), T0.b_2.i)
            val arrangement = n0.o_2.g
            val leadingIcon = state as String
            val onDelete = onValueChange as Function0<*>
            val composer = composerArg as s_2

            // Row layout node
            composer.f0(693286680)
            val rowPolicy = q0_2.a(arrangement, T0.b_2.v, composer)
            composer.f0(-1323940314)
            val rowKeyHash = composer.P
            val rowLocals = composer.o()
            val nodeConstructor = o1.k_2.b
            val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
            // Same applier guard as the column and box nodes in the other body.
            if (composer.a !is H0.f_2) {
                wa.o_2.r()
                throw NullPointerException()
            }
            composer.i0()
            if (composer.O) {
                composer.n(nodeConstructor)
            } else {
                composer.r0()
            }
            Y7.b_2.n0(composer, rowPolicy, o1.k_2.f)
            Y7.b_2.n0(composer, rowLocals, o1.k_2.e)
            val setKeyHash = o1.k_2.i
            if (composer.O || composer.T() != rowKeyHash) {
                wa.e_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            androidx.activity.h_2.u(composer, rowContent, composer, 0, 2058660585)
            // onDismiss here holds the onClick callback from the kind-1 constructor.
            BackButtonKt.BackButton(androidx.compose.foundation.layout.a_2.x(modifier, 0.0f, Gg.z_2.h, 1), this.onDismiss, composer, 6, 0)
            val cardModifier = TitledCardKt.cardModifier
            // The weight is the constant 0.8, so this check always passes. It keeps the rule that
            // a weight must be greater than zero.
            if (!(0.8f > 0.0)) {
                val message = h1.a_2.j("invalid weight ", 0.8f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // The weight is clamped into 0.8..Float.MAX_VALUE and wrapped in a LayoutWeightElement
            // with fill set to true. The result then goes through a_2.z with Gg.z_2.y and the flag
            // value 14.
            val weightedModifier = androidx.compose.foundation.layout.a_2.z(
                cardModifier.k(LayoutWeightElement(kotlin.ranges.f_2.c(0.8f, Float.MAX_VALUE), true)),
                Gg.z_2.y, 0.0f, 0.0f, 0.0f, 14,
            )
            val textColor = x5_2.b(composer).i.a
            val fixedColor = Z0.s_2.h
            // leadingIcon is the second argument, and fixedColor is passed on both sides of
            // textColor. expanded and checked carry the showDivider and isSelfEditable values, and
            // onDelete carries the delete callback.
            d9.b_2.s(
                weightedModifier, leadingIcon, fixedColor, textColor, fixedColor, x5_2.b(composer).c.a, null, 0.0f,
                null, null, null, null, this.expanded, this.checked, null, onDelete, composer, 24960, 0, 20416,
            )
            // Closes the row node before Unit is returned.
            wa.e_2.l(composer, false, true, false, false)
        }
        return Unit
    }
}
