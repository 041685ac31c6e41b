/*
 * Routes one three-argument composable function object to one of several pieces of UI content,
 * chosen by caseIndex. bound and target carry the captured values, and each case casts them to its
 * own types. invoke receives a scope, the composer and the change bitmask. Cases 5 to 8 share a
 * lazy-list item scope and go to renderItem, while the other cases run inline. Most cases check
 * the bitmask first and skip their group when the composer allows it. They then open groups, build
 * or reuse remembered values, and call other composables. Case 2 alone returns a modifier instead
 * of Unit.
 */
package app.ui5

import app.animate.DpAnimationSpec
import app.animate.DpAnimations
import app.animation.VisibilityScope
import app.bars.BarDimensions
import app.color.TintFilter
import app.contactactions.ContactActionLambda
import app.contacts.ContactListKt
import app.controls.ThumbDefaults
import app.controls.ThumbState
import app.functional.AlignmentCompanion
import app.functional.ModifierCompanion
import app.functional.UiModifier
import app.functions.ActionHandler
import runtime.compose.ops.DensityScale
import app.headers.SectionTitles
import app.indicators.ProgressIndicators
import app.interaction.InteractionSink
import app.layout.ActionRowScope
import app.layout.Arrangements
import app.anchored.ButtonStyles
import app.layout.RowMeasurePolicy
import app.layout.SheetScope
import app.layout.WrapperScope
import app.mediaactions.MediaSelectionHandler
import app.mediagrid.MediaGrid
import app.model2.PublicUserProfile
import app.modifiers.ModifierExtensions
import app.node.LayoutNodeSetters
import app.painter.ImagePainter
import app.positions.PositionTracker
import app.resources.StringLookup
import app.rows.ActionRows
import app.runtime.ComposeContext
import app.runtime.ComposeContextImpl
import app.runtime.ComposerEmpty
import app.runtime.MutableValue
import app.runtime.NodeApplier
import app.runtime.NodeUpdater
import app.text.TextComposable
import app.theme.TextTheme
import app.theme.ThemePalette
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.util.ComposeErrors
import app.ui.util.ComposeHelpers
import app.unit.DpBox
import app.updater.NodeHelpers
import ws.loops.app.viewModel.MediaViewModel

/**
 * ComposeLambdaDispatcher: dispatches a composable lambda by case index.
 */
class ComposeLambdaDispatcher(val caseIndex: Int, val bound: Any?, val target: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Same as the primary constructor, with the argument order reversed so that caseIndex comes
     * last.
     */
    constructor(target: Any?, bound: Any?, caseIndex: Int) : this(caseIndex, bound, target)

    /**
     * Content of the lazy-list items (cases 5 to 8).
     */
    fun renderItem(
        itemScope: androidx.compose.foundation.lazy.a_2,
        composer: ComposeContext?,
        changed: Int,
    ) {
        val modifier = ModifierCompanion.instance
        // invoke sends only caseIndex 5 to 8 here, so the else branch serves case 8. Each branch
        // casts bound and target to the types its callee expects, and a mismatched pairing throws
        // ClassCastException.
        when (caseIndex) {
            5 -> {
                // The skip test passes only when bit 4 of changed is set and bit 0 is clear.
                // changed = 16 gives 16 and 0x11 = 16, so the composer may skip. changed = 17
                // gives 17 and changed = 0 gives 0, so both render again.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.isSkipping()) {
                        // Skipping jumps to the end of the current group and returns at once, so
                        // nothing below is emitted and the earlier output stays in place.
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Passes the looked-up string, true, the bound text, a fixed numeric id and target
                // as the Function0 callback, followed by the composer and two trailing flag ints.
                ActionRows.show(
                    StringLookup.resource(2131886999, composer),
                    true,
                    bound as String?,
                    2131231347,
                    target as Function0<*>?,
                    composer,
                    3120,
                    0,
                )
                return
            }
            6 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Here bound supplies the text and target the modifier, the reverse of case 7,
                // where bound is the style and target the text.
                SectionTitles.show(6, 0, composer, target as UiModifier?, bound as String?)
                return
            }
            7 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The row modifier starts from the companion modifier and adds
                // ThemeTokens3.itemPadding and the bound ButtonStyles.
                val rowModifier = androidx.compose.foundation.layout.a_2.u(
                    androidx.compose.foundation.layout.a_2.z(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0F),
                        ThemeTokens3.itemPadding,
                        0.0F,
                        0.0F,
                        0.0F,
                        14,
                    ),
                    bound as ButtonStyles?,
                )
                val alignment = AlignmentCompanion.centerVertically
                val text = target as String?
                val impl = composer as ComposeContextImpl
                // These two groups and the node started below are closed by the endGroup calls at
                // the end of this branch. Adding or removing a start without its matching end
                // leaves the composer's groups unbalanced.
                impl.startGroup(693286680)
                val measurePolicy = RowMeasurePolicy.create(Arrangements.start, alignment, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = LayoutNodeSetters.constructor
                val materializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                // A node can only be built under a NodeApplier; any other applier is reported
                // through ComposeErrors before the node is started.
                if (impl.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                }
                impl.startNode()
                // On first composition a new node is built from the factory. On recomposition the
                // node already at this slot is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeHelpers.set(impl, measurePolicy, LayoutNodeSetters.setMeasurePolicy)
                NodeHelpers.set(impl, locals, LayoutNodeSetters.setLocals)
                val setKeyHash = LayoutNodeSetters.setKeyHash
                // The key hash is written only while inserting or when the stored value differs
                // from the current one, so an unchanged key costs no node update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeHelpers.materialize(0, materializer, NodeUpdater(impl), impl, 2058660585)
                // The row holds two children: a progress indicator with default arguments, then
                // the target text.
                ProgressIndicators.show(null, false, 0L, null, impl, 0, 15)
                com.bumptech.glide.e_2.w(0, impl, text)
                impl.endGroup(false)
                impl.endGroup(true)
                impl.endGroup(false)
                impl.endGroup(false)
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // For case 8, bound styles the companion modifier and target is passed on as the
                // callback.
                com.bumptech.glide.e_2.b(
                    androidx.compose.foundation.layout.a_2.u(modifier, bound as ButtonStyles?),
                    target as Function0<*>?,
                    composer,
                    0,
                    0,
                )
                return
            }
        }
    }

    /**
     * p2 is the composer and p3 the change bitmask as a Number. p1's type differs per case, and
     * the cast throws if the scope is the wrong type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns this sentinel when a slot holds nothing yet, and every remember
        // block below compares against it by identity.
        val empty = ComposerEmpty.empty
        val modifier = ModifierCompanion.instance
        when (caseIndex) {
            0 -> {
                p1 as VisibilityScope
                val composer = p2 as ComposeContext?
                (p3 as Number).toInt()
                val tintMode = TintFilter.defaultMode
                // Case 0 has no skip check, so it draws again on every call. It tints the bound
                // painter with the primary icon colour and uses target as the modifier.
                val tint = DensityScale.tint(5, ThemeTokens2.colors(composer).icon.primary)
                androidx.compose.foundation.a_2.d(
                    bound as ImagePainter?,
                    null,
                    target as UiModifier?,
                    null,
                    null,
                    0.0F,
                    tint,
                    composer,
                    48,
                    56,
                )
                return Unit
            }
            1 -> {
                p1 as WrapperScope
                val composer = p2 as ComposeContext?
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val arrangement = Arrangements.spaceBetween
                    val alignment = AlignmentCompanion.centerVertically
                    // Either value may be null. A null target leaves out the label and a null
                    // bound leaves out the icon, but the row itself is always emitted.
                    val text = target as String?
                    val painter = bound as ImagePainter?
                    val impl = composer as ComposeContextImpl
                    impl.startGroup(693286680)
                    val measurePolicy = RowMeasurePolicy.create(arrangement, alignment, impl)
                    impl.startGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val factory = LayoutNodeSetters.constructor
                    val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                    if (impl.applier !is NodeApplier) {
                        ComposeErrors.invalidApplier()
                    }
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeHelpers.set(impl, measurePolicy, LayoutNodeSetters.setMeasurePolicy)
                    NodeHelpers.set(impl, locals, LayoutNodeSetters.setLocals)
                    val setKeyHash = LayoutNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeHelpers.materialize(0, materializer, NodeUpdater(impl), impl, 2058660585)
                    // Each optional child sits in its own replace group, so the slot layout stays
                    // the same whether or not that child is present.
                    impl.startReplaceGroup(2082471212)
                    if (text != null) {
                        val style = TextTheme.typography(impl).label
                        TextComposable.show(
                            text, null, TextTheme.colors(impl).text.primary, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 1, 0, null, style, impl, 0, 3072, 57338,
                        )
                    }
                    impl.endGroup(false)
                    impl.startReplaceGroup(2082479657)
                    if (painter != null) {
                        impl.startReplaceGroup(1458445678)
                        var remembered = impl.rememberedValue()
                        // The icon size modifier has no keys, so it is built once on first
                        // composition and read back unchanged on every later pass.
                        if (remembered === empty) {
                            remembered = androidx.compose.foundation.layout.d_2.p(modifier, ConnectSizes.icon)
                            impl.updateRememberedValue(remembered)
                        }
                        val iconModifier = remembered as UiModifier?
                        impl.endGroup(false)
                        androidx.compose.foundation.a_2.d(
                            painter,
                            text,
                            iconModifier,
                            null,
                            null,
                            0.0F,
                            null,
                            impl,
                            384,
                            120,
                        )
                    }
                    // Closes the remaining row groups in a fixed order and then the outer row
                    // group, matching the starts above.
                    ComposeHelpers.endGroups(impl, false, false, true, false)
                    impl.endGroup(false)
                }
                return Unit
            }
            2 -> {
                // Case 2 builds on the receiver and returns that modifier instead of Unit.
                val receiver = p1 as UiModifier
                val composer = p2 as ComposeContext?
                (p3 as Number).toInt()
                val impl = composer as ComposeContextImpl
                impl.startReplaceGroup(-873414700)
                val dimensions = bound as BarDimensions
                val targetHeight = dimensions.height
                val spec = target as DpAnimationSpec?
                val animatedHeight = DpAnimations.animate(targetHeight, spec, "", impl, 384, 8)
                val animatedPadding = DpAnimations.animate(dimensions.padding, spec, "", impl, 384, 8)
                // The current animated padding and height are unboxed from DpBox and fed into the
                // modifier chain together with the receiver.
                val result = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.d_2.t(
                        androidx.compose.foundation.layout.a_2.t(
                            androidx.compose.foundation.layout.d_2.x(
                                androidx.compose.foundation.layout.d_2.e(receiver, 1.0F),
                                AlignmentCompanion.bottom,
                                2,
                            ),
                            (animatedPadding.value as DpBox).value,
                            0.0F,
                            2,
                        ),
                        (animatedHeight.value as DpBox).value,
                    ),
                    1.0F,
                )
                // Closes the replace group opened at the start of this case; it has to run before
                // the return on this path.
                impl.endGroup(false)
                return result
            }
            3 -> {
                p1 as SheetScope
                val composer = p2 as ComposeContext?
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val items = bound as List<*>?
                    val model = target as MediaViewModel?
                    val impl = composer as ComposeContextImpl
                    impl.startReplaceGroup(584107227)
                    // A different MediaViewModel instance forces a new MediaSelectionHandler;
                    // otherwise the stored handler is reused across recompositions.
                    val modelChanged = impl.changedInstance(model)
                    var remembered = impl.rememberedValue()
                    if (modelChanged || remembered === empty) {
                        remembered = MediaSelectionHandler(model, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    val handler = remembered as ActionHandler?
                    impl.endGroup(false)
                    MediaGrid.show(null, items, null, 0.0F, false, handler as Function1<*, *>?, impl, 0, 29)
                }
                return Unit
            }
            4 -> {
                p1 as ThumbState
                val composer = p2 as ComposeContext?
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val thumbs = ThumbDefaults.instance
                    val impl = composer as ComposeContextImpl
                    impl.startReplaceGroup(811350519)
                    val position = target as MutableValue?
                    var remembered = impl.rememberedValue()
                    // The position tracker has no key, so it is created once per slot and keeps
                    // the MutableValue captured at first composition, even if target changes
                    // later.
                    if (remembered === empty) {
                        remembered = PositionTracker(position, 5)
                        impl.updateRememberedValue(remembered)
                    }
                    val onPositioned = remembered as Function1<*, *>?
                    impl.endGroup(false)
                    val positioned = ModifierExtensions.onPositioned(modifier, onPositioned)
                    impl.startReplaceGroup(811376498)
                    val onThumb = bound as Function0<*>?
                    val callbackChanged = impl.changed(onThumb)
                    var rememberedLayer = impl.rememberedValue()
                    if (callbackChanged || rememberedLayer === empty) {
                        rememberedLayer = IndexedLambda(14, onThumb)
                        impl.updateRememberedValue(rememberedLayer)
                    }
                    val layerBlock = rememberedLayer as Function1<*, *>?
                    impl.endGroup(false)
                    val layered = androidx.compose.ui.graphics.a_2.o(positioned, layerBlock)
                    impl.startReplaceGroup(811385325)
                    // The interaction source comes from the slot when one is stored; otherwise
                    // ComposeHelpers.rememberInteractionSource supplies it.
                    val rememberedSource = impl.rememberedValue()
                    val interactionSource = (
                        if (rememberedSource === empty) ComposeHelpers.rememberInteractionSource(impl) else rememberedSource
                        ) as InteractionSink?
                    impl.endGroup(false)
                    // The thumb is square, with 36 used for both dimensions.
                    val thumbSize = 36f
                    val thumbDpSize = com.bumptech.glide.d_2.h(thumbSize, thumbSize)
                    ThemeTokens2.current(impl)
                    thumbs.thumb(
                        interactionSource,
                        layered,
                        ThumbDefaults.colors(ThemePalette.accent, impl),
                        false,
                        thumbDpSize,
                        impl,
                        221190,
                        8,
                    )
                }
                return Unit
            }
            // All four item cases take a lazy-list item scope, so renderItem handles them
            // together.
            5, 6, 7, 8 -> {
                renderItem(p1 as androidx.compose.foundation.lazy.a_2, p2 as ComposeContext?, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 8 lands here and renders the contact action button.
                p1 as ActionRowScope
                val composer = p2 as ComposeContext?
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposeContextImpl
                    impl.startReplaceGroup(-997626217)
                    val profile = bound as PublicUserProfile?
                    val profileChanged = impl.changed(profile)
                    val expanded = target as MutableValue?
                    var remembered = impl.rememberedValue()
                    // The click lambda is rebuilt when the profile changes. expanded is captured
                    // at that moment but is not part of the key.
                    if (profileChanged || remembered === empty) {
                        remembered = ContactActionLambda(0, profile, expanded)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>?
                    impl.endGroup(false)
                    ContactListKt.actionButton(0, 0, 5, 0L, impl, onClick)
                }
                return Unit
            }
        }
    }
}
