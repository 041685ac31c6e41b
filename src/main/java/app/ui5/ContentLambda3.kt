/*
 * Renders composable content in one of three ways, chosen by kind: inside a column layout node
 * followed by a trailing item, directly, or wrapped in a container. The column path remembers its
 * modifier in a replace group. It then builds a column measure policy and emits a layout node
 * carrying that policy, the current locals and the compound key hash, and calls content and
 * ComposableItem inside it. The final branch wraps content in a new ContentLambda3 of kind 2, so
 * the nested call takes the direct path.
 */
package app.ui5

import app.anchored.ContentContainer
import app.functional.AlignmentCompanion
import app.functional.ModifierCompanion
import app.functional.Modifier2
import app.theme.ThemeTokens3
import app.ui.node.LayoutNodeSetters
import app.ui.compose.ComposeErrors
import app.ui.compose.ComposeHelpers
import app.ui.foundation.Arrangement2
import app.ui.foundation.ColumnMeasurePolicy
import app.util.AppUtils
import runtime.internal.ComposableLambdas
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl

/**
 * Composable content lambda.
 *
 * kind 0: emits a padded column that hosts [content] followed by a trailing item.
 * kind 1, 2: calls [content] directly.
 * other: hosts [content] (as kind 2) inside a container.
 */
class ContentLambda3(
    val content: Function2<Composer, Int, Unit>,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Each branch skips only when the low two bits of changed equal 2 and the composer is
     * skipping. For example, changed = 2 during a skipping pass jumps to the group end, while
     * changed = 0 always recomposes.
     */
    override fun invoke(currentComposer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && (currentComposer as ComposerImpl).isSkipping()) {
                    currentComposer.skipToGroupEnd()
                    return
                }
                val composer = currentComposer as ComposerImpl
                composer.startReplaceGroup(423507305)
                // On first composition the slot holds the empty marker, so the modifier is built
                // once and stored. Later recompositions reuse the stored instance.
                val prev = composer.rememberedValue()
                // The modifier is built from four spacing values, and the second one is
                // baseSpacing + extraSpacing.
                val mod: Modifier2 = if (prev === ComposerEmpty.empty) {
                    androidx.compose.foundation.layout.a_2.y(
                        ModifierCompanion.instance,
                        ThemeTokens3.baseSpacing,
                        ThemeTokens3.baseSpacing + ThemeTokens3.extraSpacing,
                        ThemeTokens3.baseSpacing,
                        ThemeTokens3.extraSpacing
                    ).also { composer.updateRememberedValue(it) }
                } else prev as Modifier2
                // Closes the replace group that holds the remembered modifier before the column
                // groups begin.
                composer.end(false)

                composer.startReplaceableGroup(-483455358)
                val measureBlocks = ColumnMeasurePolicy.columnMeasurePolicy(
                    Arrangement2.top,
                    AlignmentCompanion.start,
                    composer
                )
                composer.startReplaceableGroup(-1323940314)
                val keyHash: Int = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val factory = LayoutNodeSetters.nodeFactory
                val nodeInfo = androidx.compose.ui.layout.a_2.k(mod)

                // A node can only be emitted through an Applier. Otherwise invalidApplier is
                // reported and a NullPointerException is thrown.
                if (composer.applier is Applier<*>) {
                    composer.startNode()
                    // New compositions create the node from the factory, while recompositions
                    // reuse the existing node.
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    AppUtils.composeSet(composer, measureBlocks, LayoutNodeSetters.setMeasurePolicy)
                    AppUtils.composeSet(composer, localMap, LayoutNodeSetters.setResolvedLocals)
                    val keyHashSetter = LayoutNodeSetters.setCompositeKeyHash
                    // The setter runs only on insert or when the stored hash differs, so an
                    // unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash)
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    androidx.activity.h_2.u(composer, nodeInfo, composer, 0, 2058660585)
                    // Content is emitted before ComposableItem, so the trailing item always comes
                    // last in the column.
                    content(composer, 0)
                    ComposableItem.render(composer, 0)
                    // These ends must stay balanced with the opens above. The call passing true
                    // closes the node, and the last two close the two replaceable groups opened
                    // before measuring.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                } else {
                    ComposeErrors.invalidApplier(); throw NullPointerException()
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (currentComposer as ComposerImpl).isSkipping()) { currentComposer.skipToGroupEnd(); return }
                content(currentComposer, 0)
            }
            2 -> {
                if ((changed and 3) == 2 && (currentComposer as ComposerImpl).isSkipping()) { currentComposer.skipToGroupEnd(); return }
                content(currentComposer, 0)
            }
            else -> {
                // The nested lambda is built with kind 2 so that, when the container invokes it,
                // it calls content directly instead of re-entering this branch.
                if ((changed and 3) == 2 && (currentComposer as ComposerImpl).isSkipping()) { currentComposer.skipToGroupEnd(); return }
                ContentContainer.compose(
                    null,
                    null,
                    null,
                    ComposableLambdas.composableLambda(1679088072, ContentLambda3(content, 2), currentComposer),
                    currentComposer, 3072, 7
                )
            }
        }
    }
}
