/*
 * A composable content lambda that draws a text-field decoration box titled with the given title
 * around the content slot it receives. It first folds whether content changed into the changed
 * flags and skips everything when nothing changed and the composer is skipping. Otherwise it
 * remembers an interaction source and a padding inside its own group, then calls decorationBox
 * with those values and a remembered TitleFieldContainer lambda built from title and index.
 */
package app.chat.input

import app.compose.GroupHelpers
import app.fields.TitleFieldContainer
import app.interaction.InteractionSource
import app.lambdas.ComposableLambdas
import app.layout.ContainerScope
import app.layout.ContentPadding
import app.material.FieldDecorations
import app.remember.RememberHelpers
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl
import app.text.TextTransforms
import app.theme.Dimensions

class ComposableTitleContent(
    @JvmField val title: String,
    @JvmField val index: Int,
) : Function3<Function2<*, *, *>, Composer, Int, Unit> {
    override fun invoke(
        content: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
    ) {
        // When the bits masked by 6 are clear the caller gave no change information for content,
        // so the composer is asked: 4 marks content as changed and 2 as unchanged.
        val flags =
            if ((changed and 6) == 0) {
                changed or (if ((composer as ComposerImpl).changed(content)) 4 else 2)
            } else {
                changed
            }
        // Skipping needs the masked bits to equal exactly 18, as with flags 2 plus 16; if content
        // changed, flags 4 plus 16 is 20, which masks to 16 and forces the body to run.
        if ((flags and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val decorations = FieldDecorations.INSTANCE
            val transform = TextTransforms.NONE
            val impl = composer as ComposerImpl
            impl.startGroup(180241851)
            val remembered = impl.rememberedValue()
            val empty = ComposerEmpty.marker
            // rememberedValue yields the empty marker on the first composition, so an interaction
            // source is created only when the slot is empty and the stored one is reused
            // afterward.
            val interactionSource =
                (if (remembered === empty) RememberHelpers.createInteractionSource(impl) else remembered) as InteractionSource
            var padding = GroupHelpers.nextRemembered(impl, false, 180272647)
            // On the first pass the slot is empty, so the padding is built from
            // Dimensions.fieldPadding and stored with updateRememberedValue; later passes reuse
            // the stored value.
            if (padding === empty) {
                padding = androidx.compose.foundation.layout.a_2.b(Dimensions.fieldPadding, 0.0f, 2)
                impl.updateRememberedValue(padding)
            }
            val contentPadding = padding as ContentPadding
            // Closes the group opened before the remembered reads; startGroup and endGroup have to
            // stay paired so the remembered slots line up on every composition.
            impl.endGroup(false)
            val containerScope = ContainerScope.INSTANCE
            // The first flags argument moves bits 1 to 3 of flags into bits 4 to 6, so flags 4
            // becomes 32, and ORs in the fixed 0x36d80.
            decorations.decorationBox(
                title, content, true, true, transform, interactionSource, false,
                null, null, null, null, null, null, null, null, null,
                contentPadding,
                ComposableLambdas.rememberLambda(994840181, TitleFieldContainer(title, index, containerScope), impl),
                impl,
                (flags shl 3) and 0x70 or 0x36d80,
                114819072,
                65472,
            )
        }
    }
}
