/*
 * Places an EditText between two optional framed tap strips in layoutScope and keeps each piece in
 * a cached slot. A piece is rebuilt only when the inputs it captures change. Three references are
 * taken from the holder in layoutScope.b in a fixed order: top, text, bottom. Both strips are tied
 * to textRef through RefConstraints, with 0 for the top strip and 1 for the bottom one. When
 * showButtons is true, the strips are drawn and EditTextEffect runs against editText. The EditText
 * itself is shown through IndexedLambda(editText, 27) as the factory and EditTextUpdater as the
 * per-pass update.
 */
package app.fontpicker

import android.widget.EditText
import app.colorpicker.InitialEditMode
import j1.A_2
import j1.I_2
import k0.T1_2
import lambdas.IndexedLambda
import n0.u_2
import theme.AppColors
import theme.AppTheme
import theme.Dimens

// Content of the constraint layout: the wrapped EditText with optional tap areas above and below it.
internal fun EditFieldContent(
    layoutScope: N1.p_2,
    onLayout: Function0<*>,
    showButtons: Boolean,
    onScaleChange: (String) -> Unit,
    editText: EditText,
    editMode: InitialEditMode,
    state: T1_2,
    onGloballyPositioned: (Any?) -> Unit,
    text: String,
    imeAction: Int,
    padding: Float,
    inputType: Int,
    textColor: Long,
    backgroundColor: Long,
    composer: H0.o_2,
    changed: Int
) {
    val composerImpl = composer as H0.s_2
    // The skip test looks only at the bits under 0xb. With changed = 2, (2 and 0xb) xor 2 = 0, so
    // Y() runs instead of the body when I() is also true. With changed = 3, the xor gives 1 and
    // the body always runs.
    if (((changed and 0xb) xor 2) == 0 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        // This reset runs on every pass that is not skipped, before the three b() calls below take
        // references.
        layoutScope.a.clear()
        layoutScope.c = 0
        composerImpl.e0(726461500)
        var references = layoutScope.b
        // The holder is built through l.q_2 only once and kept in layoutScope.b, so later passes
        // reuse it.
        if (references == null) {
            references = l.q_2(layoutScope)
            layoutScope.b = references
        }
        // The call order decides which reference is which. Reordering these lines would swap the
        // strips and the text.
        val topRef = (references.b as N1.p_2).b()
        val textRef = (references.b as N1.p_2).b()
        val bottomRef = (references.b as N1.p_2).b()
        composerImpl.e0(1270359210)
        val empty = H0.n_2.a
        val modifier = T0.o_2.b
        // This builds the top strip. The bottom strip further down repeats the same modifier chain
        // (Dimens.horizontalPadding, fieldPadding, fieldBackground, cornerShape and a 2f border),
        // so a change to one should be mirrored in the other.
        if (showButtons) {
            val spacerModifier = androidx.compose.foundation.layout.d_2.p(
                androidx.compose.foundation.layout.a_2.x(modifier, Dimens.horizontalPadding, 0f, 2), fieldPadding
            )
            AppTheme.colors(composerImpl)
            val background = AppColors.fieldBackground
            val shape = Dimens.cornerShape
            val framed = androidx.compose.foundation.a_2.h(
                androidx.compose.foundation.a_2.f(spacerModifier, background, shape), 2f, Z0.s_2.d, shape
            )
            composerImpl.e0(1270373222)
            val callbackChanged = composerImpl.h(onScaleChange)
            var topGesture = composerImpl.T()
            // TopTapGesture is recreated only when onScaleChange differs from the stored value or
            // the slot is still empty. Otherwise the same handler instance is reused.
            if (callbackChanged || topGesture === empty) {
                topGesture = TopTapGesture(onScaleChange, null)
                composerImpl.o0(topGesture)
            }
            composerImpl.s(false)
            val tappable = I_2.b(framed, Unit, topGesture as Function2<Any?, Any?, Any?>)
            composerImpl.e0(1270382591)
            val textRefChanged = composerImpl.h(textRef)
            var topConstraints = composerImpl.T()
            if (textRefChanged || topConstraints === empty) {
                topConstraints = RefConstraints(textRef, 0)
                composerImpl.o0(topConstraints)
            }
            composerImpl.s(false)
            u_2.a(N1.p_2.a(tappable, topRef, topConstraints as (Any?) -> Unit), composerImpl, 0)
        }
        composerImpl.s(false)
        composerImpl.e0(1270389413)
        // EditTextEffect is rebuilt when j(editText) reports a change. It is passed together with
        // the constant key Unit.
        if (showButtons) {
            composerImpl.e0(1270390953)
            val editTextChanged = composerImpl.j(editText)
            var effect = composerImpl.T()
            if (editTextChanged || effect === empty) {
                effect = EditTextEffect(editText, null)
                composerImpl.o0(effect)
            }
            composerImpl.s(false)
            H0.t_2.f(Unit, effect as Function2<Any?, Any?, Any?>, composerImpl)
        }
        composerImpl.s(false)
        val textModifier: T0.r_2
        // FixedTextConstraints is chosen only when editMode is not MANAGE and no strips are shown.
        // For example, MANAGE with showButtons false still takes the editable branch, with state
        // and onGloballyPositioned attached.
        if (editMode != InitialEditMode.MANAGE && !showButtons) {
            composerImpl.e0(1270410342)
            composerImpl.e0(1270411055)
            var constraints = composerImpl.T()
            // The constraint objects are singletons, so they are stored once with no input check.
            if (constraints === empty) {
                constraints = FixedTextConstraints.INSTANCE
                composerImpl.o0(constraints)
            }
            composerImpl.s(false)
            textModifier = N1.p_2.a(modifier, textRef, constraints as (Any?) -> Unit)
            composerImpl.s(false)
        } else {
            composerImpl.e0(1270406324)
            composerImpl.e0(1270399599)
            var constraints = composerImpl.T()
            if (constraints === empty) {
                constraints = EditableTextConstraints.INSTANCE
                composerImpl.o0(constraints)
            }
            composerImpl.s(false)
            textModifier = androidx.compose.ui.layout.a_2.l(
                androidx.compose.foundation.gestures.b_2.o(
                    N1.p_2.a(modifier, textRef, constraints as (Any?) -> Unit), state
                ), onGloballyPositioned
            )
            composerImpl.s(false)
        }
        composerImpl.e0(1270416406)
        val editTextChanged = composerImpl.j(editText)
        var factory = composerImpl.T()
        if (editTextChanged || factory === empty) {
            factory = IndexedLambda(editText, 27)
            composerImpl.o0(factory)
        }
        composerImpl.s(false)
        composerImpl.e0(1270418489)
        // This check compares every value that EditTextUpdater captures. Leaving one out would
        // keep an updater holding a stale value. Note that the constructor takes backgroundColor
        // before textColor, the reverse of the order checked here.
        val inputsChanged = composerImpl.h(text) or composerImpl.h(editMode) or composerImpl.i(showButtons) or
            composerImpl.f(imeAction) or composerImpl.e(padding) or composerImpl.f(inputType) or
            composerImpl.g(textColor) or composerImpl.g(backgroundColor)
        var update = composerImpl.T()
        if (inputsChanged || update === empty) {
            update = EditTextUpdater(text, editMode, showButtons, imeAction, padding, inputType, backgroundColor, textColor)
            composerImpl.o0(update)
        }
        composerImpl.s(false)
        K1.k_2.a(factory as (Any?) -> Any?, textModifier, update as (Any?) -> Unit, composerImpl, 0, 0)
        composerImpl.e0(1270450317)
        if (showButtons) {
            val spacerModifier = androidx.compose.foundation.layout.d_2.p(
                androidx.compose.foundation.layout.a_2.x(modifier, Dimens.horizontalPadding, 0f, 2), fieldPadding
            )
            AppTheme.colors(composerImpl)
            val background = AppColors.fieldBackground
            val shape = Dimens.cornerShape
            val framed = androidx.compose.foundation.a_2.h(
                androidx.compose.foundation.a_2.f(spacerModifier, background, shape), 2f, Z0.s_2.d, shape
            )
            composerImpl.e0(1270464328)
            val callbackChanged = composerImpl.h(onScaleChange)
            var bottomGesture = composerImpl.T()
            if (callbackChanged || bottomGesture === empty) {
                // The bottom strip runs actionCoroutine, which wraps onScaleChange in
                // TapCallback(1, ...).
                val tapGesture: suspend A_2.() -> Unit = { actionCoroutine(onScaleChange) }
                bottomGesture = tapGesture
                composerImpl.o0(bottomGesture)
            }
            composerImpl.s(false)
            val tappable = I_2.b(framed, Unit, bottomGesture as Function2<Any?, Any?, Any?>)
            composerImpl.e0(1270473791)
            val textRefChanged = composerImpl.h(textRef)
            var bottomConstraints = composerImpl.T()
            if (textRefChanged || bottomConstraints === empty) {
                bottomConstraints = RefConstraints(textRef, 1)
                composerImpl.o0(bottomConstraints)
            }
            composerImpl.s(false)
            u_2.a(N1.p_2.a(tappable, bottomRef, bottomConstraints as (Any?) -> Unit), composerImpl, 0)
        }
        // Every e0 call in this function has exactly one matching s(false) on each path. These
        // last two match e0(1270450317) and e0(726461500), so any new branch must keep that
        // pairing.
        composerImpl.s(false)
        composerImpl.s(false)
    }
}
