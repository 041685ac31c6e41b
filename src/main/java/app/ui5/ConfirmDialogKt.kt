/*
 * Renders a confirmation dialog whose text state is remembered once and handed to both the content
 * and the label lambdas, with an optional cancel action. The changed and defaults flags are folded
 * into a dirty mask. When both callbacks report unchanged, the body is skipped. Otherwise a
 * dismiss callback is remembered and everything goes to StringResources.alertDialog.
 */
package app.ui5

import app.functional.ModifierCompanion
import app.theme.ThemeTokens
import app.theme.ThemeTokens2
import composable.ComposableLambdas
import lambdas.HashCombiner
import resources.StringResources
import runtime.snapshot.Composer
import runtime.snapshot.ComposerImpl
import runtime.snapshot.Composers
import runtime.snapshot.MutableState
import runtime.snapshot.StructuralPolicy

@JvmField
val DialogSize = 40f

/**
 * Confirmation dialog; bit 1 of [defaults] leaves [onCancel] out.
 */
fun ConfirmDialog(
    changed: Int,
    defaults: Int,
    composer: Composer,
    onCancel: Function0<Unit>?,
    onConfirm: Function1<String?, Unit>
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(434278034)
    // The flags for onConfirm use mask 6: 4 means changed and 2 means unchanged. Defaults bit 1
    // forces the value 6, which the skip test treats as unchanged.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composerImpl.changed(onConfirm)) 4 else 2)
    } else {
        changed
    }
    val cancelDefault = defaults and 2
    var cancel: Function0<Unit>?
    if (cancelDefault != 0) {
        dirty = dirty or 0x30
        cancel = onCancel
    } else if ((changed and 0x30) == 0) {
        cancel = onCancel
        dirty = dirty or (if (composerImpl.changed(onCancel)) 32 else 16)
    } else {
        cancel = onCancel
    }
    // 18 means bit 0 is clear and both callbacks are unchanged (2 and 16). Example: a changed
    // onConfirm gives a dirty value of 20, and 20 and 0x13 is 16, so the body runs.
    if ((dirty and 0x13) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        if (cancelDefault != 0) {
            // With defaults bit 2 set, cancel is null even when onCancel was passed, so
            // ContentLambda2 kind 0 draws nothing.
            cancel = null
        }
        composerImpl.startReplaceGroup(2146225372)
        var rememberedValue = composerImpl.rememberedValue()
        val empty = Composers.Empty
        // Empty marks a slot that was never filled, so the text state is created only on first
        // composition and kept after that.
        if (rememberedValue == empty) {
            rememberedValue = com.bumptech.glide.e_2.B0("", StructuralPolicy.INSTANCE)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val textState = rememberedValue as MutableState<String>
        composerImpl.end(false)
        val modifier = androidx.compose.foundation.layout.a_2.x(ModifierCompanion.INSTANCE, ThemeTokens.dp16, 0.0f, 2)
        val outlineColor = ThemeTokens2.colors(composerImpl).outline.variant
        val cornerShape8 = ThemeTokens.cornerShape8
        val dialogModifier = androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.h(modifier, 1, outlineColor, cornerShape8), cornerShape8)
        val containerColor = ThemeTokens2.colors(composerImpl).surface
        composerImpl.startReplaceGroup(2146238388)
        // This is 1 only when onCancel reported changed (32). In that case, or when the slot is
        // unfilled, dismiss is rebuilt from cancel.
        val cancelChanged = if ((dirty and 0x70) != 32) 0 else 1
        val rememberedValue2 = composerImpl.rememberedValue()
        val dismiss = (if (cancelChanged != 0 || rememberedValue2 == empty) HashCombiner.lambda(8, cancel, composerImpl) else rememberedValue2) as Function0<Unit>
        composerImpl.end(false)
        StringResources.alertDialog(
            dismiss,
            ComposableLambdas.composableLambda(1498780378, SwitchContent(onConfirm, textState, 0), composerImpl),
            dialogModifier,
            ComposableLambdas.composableLambda(-1934353316, ContentLambda2(0, cancel), composerImpl),
            GoogleAuthProvider.icon,
            ComposableLambdas.composableLambda(-1072519714, LabelContentLambda(textState, 0), composerImpl),
            null,
            containerColor,
            0L,
            null,
            composerImpl,
            224304,
            832
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = BundleMessagesContinuation(changed, defaults, 2, onConfirm, cancel)
    }
}
