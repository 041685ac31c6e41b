/*
 * Shows a bordered, clickable item as a composable lambda: the constructor captures the item's
 * state and content, and Compose calls invoke with the Composer and its change flags. invoke first
 * builds the item's modifier and remembers it, keyed on selected, onClick, enabled, borderColor
 * and modifier. It then emits a layout node around that modifier. Inside the node it shows
 * LoadingIndicator.circular when selected is true and the caller's content otherwise. Every
 * start-group call must stay paired with its end call and keep its order, because the Composer
 * finds remembered values by their position in the group sequence.
 */
package app.ui5

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import app.functional.ComposeErrors
import app.theme.Dimens
import app.theme.ViewModelFunctionRef
import app.ui.util.AppUtils
import app.ui.util.ApplierErrors
import app.ui.util.ComposeUtils

/**
 * Keeps all inputs for the item between compositions. content gets the box scope, the Composer and
 * the flag value 6, and is only called while selected is false.
 */
class SelectableItemContent(
    val selected: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val borderColor: Long,
    val enabled: Boolean,
    val content: Function3<Any?, Composer, Int, Unit>,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // p1 must be a Composer and p2 a Number, or these casts throw. With p2 = 6, 6 and 3 gives
        // 2, so a composer that reports skipping jumps to the group end and keeps the earlier
        // output.
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1928347322)
            // Boolean or does not short-circuit, so all five changed calls run on every pass and
            // each records its current value in the slot table for the next comparison.
            val changed = composer.changed(selected) or composer.changed(onClick) or
                composer.changed(enabled) or composer.changed(borderColor) or composer.changed(modifier)
            var rememberedValue = composer.rememberedValue()
            val empty = Composer.Empty
            // Rebuilt on first composition or when selected, onClick, enabled, borderColor or
            // modifier changes. Otherwise the stored modifier instance is reused.
            if (changed || rememberedValue === empty) {
                // Each call wraps the result of the one inside it. The chain is built in this
                // order: Dimens.itemHeight, then width 1 with borderColor and the rounded shape,
                // then the shape again, then enabled with onClick, then Dimens.spacing. Changing
                // the nesting changes the order of the chain.
                val withSize = androidx.compose.foundation.layout.d_2.g(modifier, Dimens.itemHeight)
                val shape = Dimens.roundedShape
                rememberedValue = androidx.compose.foundation.layout.a_2.x(
                    androidx.compose.foundation.a_2.l(
                        androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.h(withSize, 1, borderColor, shape), shape),
                        enabled,
                        onClick,
                        6,
                    ),
                    Dimens.spacing,
                    0.0f,
                    2,
                )
                // Storing the chain lets later passes skip rebuilding it while none of the five
                // keyed values has changed.
                composer.updateRememberedValue(rememberedValue)
            }
            val itemModifier = rememberedValue as Modifier
            composer.endReplaceGroup()
            // Box centering either the progress indicator or the content
            val alignment = T0.b_2.e
            composer.startReplaceableGroup(733328855)
            val boxPolicy = n0.u_2.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = o1.k_2.b
            val boxContent = androidx.compose.ui.layout.a_2.k(itemModifier)
            // A node cannot be emitted without an applier, so ApplierErrors.invalidState runs and
            // a NullPointerException is thrown.
            if (composer.applier !is Applier<*>) {
                ApplierErrors.invalidState()
                throw NullPointerException()
            }
            composer.startNode()
            // The first composition creates the node from the constructor value. Recomposition
            // reuses the node already at this position.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeUtils.setNodeValue(composer, boxPolicy, o1.k_2.f)
            ComposeUtils.setNodeValue(composer, localMap, o1.k_2.e)
            val setKeyHash = o1.k_2.i
            // The key hash is written only on insert or when the stored value differs from
            // compoundKeyHash, which avoids a redundant node update on each pass.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                AppUtils.updateNode(keyHash, composer, keyHash, setKeyHash)
            }
            AppUtils.composeContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            if (selected) {
                // The progress modifier has no key and is built only while the slot is empty,
                // because its inputs are fixed values from Dimens and ItemDimens.
                var progressValue = ViewModelFunctionRef.rememberedInGroups(composer, -1220609327, -1220607640)
                if (progressValue === empty) {
                    progressValue = androidx.compose.foundation.layout.d_2.p(Dimens.progressModifier, ItemDimens.progressSize)
                    composer.updateRememberedValue(progressValue)
                }
                val progressModifier = progressValue as Modifier
                composer.endReplaceGroup()
                LoadingIndicator.circular(progressModifier, 0.0f, 0L, 0L, 0.0f, 0, null, null, composer, 6, 254)
                composer.endReplaceGroup()
            } else {
                if (selected) {
                    throw ComposeErrors.unexpectedState(composer, -1220610663, false)
                }
                composer.startReplaceGroup(816054330)
                content(boxScope, composer, 6)
                composer.endReplaceGroup()
            }
            AppUtils.endRow(composer, false, true, false, false)
        }
    }
}
