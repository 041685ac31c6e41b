/*
 * Shows an EditText field inside a constraint layout, with a graphics layer built from a pivot.
 * First, a dirty bitmask is built per parameter from changed, changed1 and defaults. When every
 * checked field reads as unchanged and I() holds, the body is skipped. Otherwise defaults are
 * resolved, and the modifiers, measurer, scope, remeasure state, constraint set and measure pair
 * are cached. EditFieldContent then receives the shared layoutScope. At the end, a
 * MediaEditTextFieldRestart carrying the same arguments is attached to the scope returned by x().
 * secondaryText reaches only that restart object.
 */
package app.fontpicker

import H0.C0
import H0.l0_2
import H0.u1_2
import N1.u_2
import android.widget.EditText
import app.colorpicker.InitialEditMode
import app.dispatch.tasks2.b0_2
import k0.T1_2
import m1.N_2
import n0.x_2

/**
 * This is the padding used by both tap-strip modifier chains in EditFieldContent.
 */
@JvmField
val fieldPadding: Float = 16f

fun x_2.MediaEditTextField(
    secondaryText: String,
    editMode: InitialEditMode,
    showButtons: Boolean,
    state: T1_2,
    backgroundColor: Long,
    imeAction: Int,
    editText: EditText,
    padding: Float,
    inputType: Int,
    onScaleChange: (String) -> Unit,
    text: String,
    textColor: Long,
    pivot: Y0.c_2?,
    onGloballyPositioned: (Any?) -> Unit,
    composer: H0.o_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composerImpl = composer as H0.s_2
    composerImpl.g0(305298533)
    // Each parameter owns a field in dirty or dirty1. A set bit in defaults forces the field to
    // all ones, for example 0xc00 for showButtons. An empty field in changed is filled from a
    // comparison: for editMode, 256 when h(editMode) is true and 128 otherwise.
    var dirty = if ((Int.MIN_VALUE and defaults) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composerImpl.h(this)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.h(editMode)) 256 else 128
    }
    val showButtonsDefault = defaults and 4
    if (showButtonsDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.i(showButtons)) 2048 else 1024
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.j(state)) 16384 else 8192
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or if (composerImpl.g(backgroundColor)) 131072 else 65536
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or if (composerImpl.f(imeAction)) 1048576 else 524288
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or if (composerImpl.j(editText)) 8388608 else 4194304
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or if (composerImpl.e(padding)) 67108864 else 33554432
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or if (composerImpl.f(inputType)) 536870912 else 268435456
    }
    var dirty1 = if ((defaults and 0x200) != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or if (composerImpl.j(onScaleChange)) 4 else 2
    } else {
        changed1
    }
    if ((defaults and 0x400) != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or if (composerImpl.h(text)) 32 else 16
    }
    if ((defaults and 0x800) != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        // The condition is inverted here, but the mapping is the same as for the other fields: 256
        // when textColor compares as changed, 128 when it does not.
        dirty1 = dirty1 or if (!composerImpl.g(textColor)) 128 else 256
    }
    val pivotDefault = defaults and 0x1000
    if (pivotDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or if (composerImpl.h(pivot)) 2048 else 1024
    }
    if ((defaults and 0x2000) != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or if (composerImpl.j(onGloballyPositioned)) 16384 else 8192
    }
    var buttonsShown = showButtons
    val resolvedPivot: Y0.c_2?
    if ((dirty and 0x12492483) == 306783362 && (dirty1 and 0x2493) == 9362 && composerImpl.I()) {
        composerImpl.Y()
        resolvedPivot = pivot
    } else {
        // Defaults are applied only here. On a skipped pass, buttonsShown and resolvedPivot stay
        // as passed in.
        if (showButtonsDefault != 0) {
            buttonsShown = false
        }
        resolvedPivot = if (pivotDefault != 0) Y0.c_2(Y0.c_2.b) else pivot
        composerImpl.e0(183390788)
        var alignedSlot = composerImpl.T()
        val empty = H0.n_2.a
        // The aligned modifier is built once from this.b and never rebuilt.
        if (alignedSlot === empty) {
            alignedSlot = this.b(T0.o_2.b, T0.b_2.e)
            composerImpl.o0(alignedSlot)
        }
        val aligned = alignedSlot as T0.r_2
        composerImpl.s(false)
        composerImpl.e0(183394488)
        // The layer block is rebuilt only when h(pivot) put 2048 into the pivot field. If pivot
        // was defaulted, the field is 0xc00 and (0xc00 and 0x1c00) is not 2048. In that case the
        // block is built only while the slot is empty.
        val pivotChanged = (dirty1 and 0x1c00) == 2048
        var layerSlot = composerImpl.T()
        if (pivotChanged || layerSlot === empty) {
            layerSlot = GraphicsLayerBlock(resolvedPivot, 0)
            composerImpl.o0(layerSlot)
        }
        composerImpl.s(false)
        val layered = androidx.compose.ui.graphics.a_2.o(aligned, layerSlot as (Any?) -> Unit)

        // Constraint layout setup: measurer, scope, remeasure state and measure policy.
        composerImpl.f0(-270267587)
        composerImpl.f0(-3687241)
        // The measurer, scope, remeasure state and constraint set are each created only while
        // their slot is empty. The scope is the same object that EditFieldContent clears and
        // refills on each pass.
        var measurerSlot = composerImpl.T()
        if (measurerSlot === empty) {
            measurerSlot = u_2()
            composerImpl.o0(measurerSlot)
        }
        composerImpl.s(false)
        val measurer = measurerSlot as u_2
        composerImpl.f0(-3687241)
        var scopeSlot = composerImpl.T()
        if (scopeSlot === empty) {
            scopeSlot = N1.p_2()
            composerImpl.o0(scopeSlot)
        }
        composerImpl.s(false)
        val layoutScope = scopeSlot as N1.p_2
        composerImpl.f0(-3687241)
        var remeasureSlot = composerImpl.T()
        if (remeasureSlot === empty) {
            remeasureSlot = com.bumptech.glide.e_2.B0(false, u1_2.a)
            composerImpl.o0(remeasureSlot)
        }
        composerImpl.s(false)
        val remeasureRequesterState = remeasureSlot as l0_2
        composerImpl.f0(-441911751)
        composerImpl.f0(-3687241)
        var constraintSetSlot = composerImpl.T()
        if (constraintSetSlot === empty) {
            constraintSetSlot = N1.r_2(layoutScope)
            composerImpl.o0(constraintSetSlot)
        }
        composerImpl.s(false)
        val constraintSet = constraintSetSlot as N1.r_2
        // Because the key is the constant 257, the policy pair is rebuilt only when keyChanged is
        // true or the slot is empty. The pair is always built from the single measurer,
        // constraintSet and remeasure state created above.
        val key: Int = 257
        composerImpl.f0(-3686930)
        val keyChanged = composerImpl.h(key)
        var policySlot = composerImpl.T()
        if (keyChanged || policySlot === empty) {
            val policy = N1.m_2(measurer, constraintSet, remeasureRequesterState)
            // b0_2(18, ...) is stored as the pair's second item and reaches EditFieldContent as
            // onLayout.
            val onHelpersChanged = b0_2(18, remeasureRequesterState, constraintSet)
            policySlot = Pair(policy, onHelpersChanged)
            composerImpl.o0(policySlot)
        }
        composerImpl.s(false)
        val measurePolicy = policySlot as Pair<*, *>
        composerImpl.s(false)
        val measure = measurePolicy.first as N_2
        val onLayout = measurePolicy.second as Function0<*>
        // The content lambda captures buttonsShown after defaults have been resolved, not the raw
        // showButtons argument.
        val content: (H0.o_2, Int) -> Unit = { contentComposer, contentChanged ->
            EditFieldContent(
                layoutScope,
                onLayout,
                buttonsShown,
                onScaleChange,
                editText,
                editMode,
                state,
                onGloballyPositioned,
                text,
                imeAction,
                padding,
                inputType,
                textColor,
                backgroundColor,
                contentComposer,
                contentChanged
            )
        }
        // The measurer is also passed to qb.h_2 with 20 in the modifier chain, alongside the
        // measure value taken from the cached pair.
        androidx.compose.ui.layout.a_2.a(
            t1.m_2.b(layered, qb.h_2(measurer, 20), false),
            P0.n_2.b(composerImpl, -819894182, content),
            measure,
            composerImpl,
            48,
            0
        )
        composerImpl.s(false)
    }
    // The restart object receives the resolved buttonsShown and resolvedPivot, together with the
    // original changed, changed1 and defaults.
    val scopeUpdate: C0? = composerImpl.x()
    if (scopeUpdate != null) {
        scopeUpdate.d = MediaEditTextFieldRestart(
            this,
            secondaryText,
            editMode,
            buttonsShown,
            state,
            backgroundColor,
            imeAction,
            editText,
            padding,
            inputType,
            onScaleChange,
            text,
            textColor,
            resolvedPivot,
            onGloballyPositioned,
            changed,
            changed1,
            defaults
        )
    }
}
