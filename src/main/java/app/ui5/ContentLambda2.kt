/*
 * Draws one of several small composables chosen by kind, each wired to the click callback arg.
 * Kind 0 is a clickable text. Kind 1 is a heading over a clickable text in a centred Box, and kind
 * 2 is a heading over a label and an icon button in a Column. Kinds 3 and 4 are clickable icons, 5
 * and 6 are menu buttons, and any other kind is an action content. For every kind, invoke forwards
 * to content, which either draws or, when the changed flags and the composer allow, jumps to the
 * end of the group. Kinds 1 and 2 build their layout node by hand, so the group starts, the node
 * creation and the endNodeGroups call must stay in step.
 */
package app.ui5

import actions.ActionContentKt
import app.channel2.TextComponent
import app.functional.AlignmentCompanion
import app.functional.ModifierCompanion
import app.theme.ExtendedColors
import app.theme.ThemeTokens
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.categories.CategoryComposablesKt
import compose.ComposeErrors
import compose.ComposeGroups
import foundation.BoxLayouts
import foundation.ColumnLayouts
import foundation.VerticalArrangements
import labels.TextLabels
import material.ChannelMenuItemsKt
import material.IconKt
import material.TextKt
import menu.PrimaryMenuItemContent
import menu.SecondaryMenuItemContent
import app.chat.ui2.MessageUiKt
import node.LayoutNodeSetters
import request.RequestButtonContent
import resources.StringResources
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import runtime.snapshot.ComposerImpl
import text.TextStyle2
import util.ComposeUtils

/**
 * kind picks the branch in content, and arg is the click callback. Only kind 0 accepts a null arg.
 * Every other kind casts arg to a non-null function, which throws on null.
 */
class ContentLambda2(val kind: Int, val arg: Function0<Unit>?) : Function2<Composer, Int, Unit> {

    fun content(composer: Composer, changed: Int) {
        val integer = 0
        val modifier = ModifierCompanion.INSTANCE
        val onClick = this.arg
        // (changed and 3) == 2 means no input changed; the group may then be skipped
        when (this.kind) {
            0 -> {
                // Example: changed 6 gives 6 and 3 = 2, so with a skipping composer this branch is
                // skipped. A changed value of 0 or 3 always draws.
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    // A null callback draws nothing; ConfirmDialog passes null here when its
                    // defaults bit 2 is set.
                    if (onClick != null) {
                        val textModifier = androidx.compose.foundation.a_2.l(androidx.compose.foundation.layout.a_2.v(modifier, ThemeTokens.dp8), false, onClick, 7)
                        TextKt.text(StringResources.stringResource(2131886262, composer), textModifier, ThemeTokens2.colors(composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens2.typography(composer).action, composer, 0, 0, 65528)
                    }
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            // Uses the same string resource as kind 0, here placed in a Box aligned by
            // AlignmentCompanion.Center below a heading framed by two spacers.
            1 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    SpacerSizes.spacerSmall(composer, 0)
                    MessageUiKt.heading(0, composer, StringResources.stringResource(2131887085, composer))
                    SpacerSizes.spacerMedium(composer, 0)
                    val boxModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), ThemeTokens.dp48Alt)
                    val alignment = AlignmentCompanion.Center
                    val composerImpl = composer as ComposerImpl
                    // None of the groups opened from here is ended inside this branch before the
                    // endNodeGroups call, so anything added in between lands inside the Box's
                    // groups.
                    composerImpl.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(alignment, false, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composerImpl.compositeKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val factory = LayoutNodeSetters.Constructor
                    val skippableUpdate = androidx.compose.ui.layout.a_2.k(boxModifier)
                    // Layout nodes are only built under an Applier; otherwise invalidApplier runs
                    // and the thrown NullPointerException stops composition.
                    if (composerImpl.applier !is Applier) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused and only updated below.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy and the current composition locals are handed to
                    // updateNode on every pass, each with the setter that applies it.
                    ComposeUtils.updateNode(composerImpl, measurePolicy, LayoutNodeSetters.SetMeasurePolicy)
                    ComposeUtils.updateNode(composerImpl, localMap, LayoutNodeSetters.SetCompositionLocalMap)
                    val setKeyHash = LayoutNodeSetters.SetCompositeKeyHash
                    // The key hash is written for a new node, or when the value in the slot
                    // differs. An unchanged hash therefore causes no update on recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ComposeGroups.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    androidx.activity.h_2.u(composerImpl, skippableUpdate, composerImpl, integer, 2058660585)
                    val horizontalPadding = ThemeTokens.dp16
                    val textModifier = androidx.compose.foundation.layout.a_2.w(androidx.compose.foundation.a_2.l(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.a_2.x(modifier, horizontalPadding, 0.0f, 2), ThemeTokens.cornerShape4Alt), false, this.arg as () -> Unit, 7), horizontalPadding, ThemeTokens.dp8)
                    val text = StringResources.stringResource(2131886262, composerImpl)
                    val style = ThemeTokens3.typography(composerImpl).button
                    TextComponent.text(text, textModifier, ThemeTokens3.colors(composerImpl).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65528)
                    ComposeGroups.endNodeGroups(composerImpl, false, true, false, false)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            // Repeats the node steps of kind 1, but with a Column arranged Top and aligned Start.
            // The Column holds a label, a large spacer and an icon button that invokes arg.
            2 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    SpacerSizes.spacerMedium(composer, 0)
                    MessageUiKt.heading(0, composer, StringResources.stringResource(2131887085, composer))
                    SpacerSizes.spacerMedium(composer, 0)
                    val columnModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnLayouts.columnMeasurePolicy(VerticalArrangements.Top, AlignmentCompanion.Start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composerImpl.compositeKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val factory = LayoutNodeSetters.Constructor
                    val skippableUpdate = androidx.compose.ui.layout.a_2.k(columnModifier)
                    if (composerImpl.applier !is Applier) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.updateNode(composerImpl, measurePolicy, LayoutNodeSetters.SetMeasurePolicy)
                    ComposeUtils.updateNode(composerImpl, localMap, LayoutNodeSetters.SetCompositionLocalMap)
                    val setKeyHash = LayoutNodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ComposeGroups.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    androidx.activity.h_2.u(composerImpl, skippableUpdate, composerImpl, integer, 2058660585)
                    val labelModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val label = StringResources.stringResource(2131886734, composerImpl)
                    // The label's style is built from the theme's bodyText through
                    // TextStyle2.copyOf.
                    TextLabels.label(0, 6, 4, composerImpl, labelModifier, TextStyle2.copyOf(0, 3, 16711679, 0L, 0L, 0L, 0L, null, ThemeTokens3.typography(composerImpl).bodyText, null, null, null, null, null), label)
                    SpacerSizes.spacerLarge(composerImpl, 0)
                    val buttonContent = RequestButtonContent.content
                    IconButtonKt.iconButton(null, false, false, this.arg as () -> Unit, buttonContent, composerImpl, 24624, 5)
                    ComposeGroups.endNodeGroups(composerImpl, false, true, false, false)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            // Kinds 3 and 4 differ only in the drawable resource and the tint: kind 3 uses
            // ExtendedColors.tint, and kind 4 uses the secondary content colour.
            3 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    val iconModifier = ComposeUtils.withClick(androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.a_2.z(modifier, ThemeTokens.dp8, ThemeTokens.dp4, 0.0f, 0.0f, 12), CategoryComposablesKt.iconSize), this.arg as () -> Unit, true)
                    val painter = kotlin.jvm.internal.p_2.s(2131231280, composer)
                    ThemeTokens2.extendedColors(composer)
                    IconKt.icon(painter, null, iconModifier, ExtendedColors.tint, composer, 48, 0)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            4 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    val iconModifier = ComposeUtils.withClick(androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.a_2.z(modifier, ThemeTokens.dp8, ThemeTokens.dp4, 0.0f, 0.0f, 12), CategoryComposablesKt.iconSize), this.arg as () -> Unit, true)
                    IconKt.icon(kotlin.jvm.internal.p_2.s(2131231270, composer), null, iconModifier, ThemeTokens2.colors(composer).content.secondary, composer, 48, 0)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            // Kinds 5 and 6 both draw ChannelMenuItemsKt.button with the tint colour and arg as
            // the click. Kind 6 wraps the modifier in one more call and uses the secondary menu
            // content.
            5 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    val buttonModifier = androidx.compose.foundation.layout.a_2.q(modifier)
                    ThemeTokens2.extendedColors(composer)
                    val color = ExtendedColors.tint
                    val buttonContent = PrimaryMenuItemContent.content
                    ChannelMenuItemsKt.button(this.arg as () -> Unit, buttonModifier, null, null, color, 0L, null, buttonContent, composer, 12582912, 108)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            6 -> {
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    val buttonModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.q(modifier))
                    ThemeTokens2.extendedColors(composer)
                    val color = ExtendedColors.tint
                    val buttonContent = SecondaryMenuItemContent.content
                    ChannelMenuItemsKt.button(this.arg as () -> Unit, buttonModifier, null, null, color, 0L, null, buttonContent, composer, 12582912, 108)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            else -> {
                // Every other kind, negative values included, falls through to actionContent.
                if ((changed and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    ActionContentKt.actionContent(this.arg as () -> Unit, composer, 0)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
        }
    }

    /**
     * Lets an instance stand wherever content taking a Composer and a flags Int is expected.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

}
