/*
 * The three constructors each fix variant and store their arguments in shared fields whose meaning
 * depends on that variant. invoke unpacks the composer and the changed bits and calls render,
 * which switches on variant. Variant 0 builds a column node directly through the composer and
 * emits a caption title followed by clickable text lines wired to onAction, to primary (only when
 * flag is set) and to secondary. Variant 1 emits one TabItem per entry of the tab counts, with
 * cached selection, badge, label and click handler. Variant 2 passes flag and secondary to
 * MenuComposables.DropdownMenu, with remembered menu content.
 */
package app.ui5

import app.chat.input.EmojiEntry
import groups.GroupHelpers
import helpers.LayoutHelpers
import helpers.MenuComposables
import lambdas.ComposableBlocks
import layout.Arrangements
import layout.ColumnPolicies
import app.channel2.TextComponent
import modifiers.ModifierHelpers
import node.NodeOps
import res.StringResources
import runtime.ComposerDefaults
import runtime.UiApplier
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.UpdaterScope
import tabdata.TabCounts
import app.admin.bindings.Tab
import tabs.TabClickLambda
import text.TextStyle2
import theme.AppTheme
import app.ui5.Dimens
import ui.Alignments
import app.functional.Modifier2
import app.functional.ModifierCompanion

/**
 * Composable bodies selected by [variant]: 0 draws a column of clickable text actions,
 * 1 draws one tab per entry of the tab counts, any other value draws a dropdown menu.
 */
class ScreenContentLambda2 : Function2<Any?, Any?, Any?> {
    @JvmField
    val variant: Int

    @JvmField
    val modifier: Modifier2?

    @JvmField
    val onAction: Function1<*, *>?

    @JvmField
    val flag: Boolean

    /**
     * In variant 0 primary is a Function1 and secondary a Function0. In variant 1 they are the
     * TabCounts and the selected Tab. In variant 2 they are an EmojiEntry and the dismiss
     * Function0.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(modifier: Modifier2?, onAction: Function1<*, *>?, flag: Boolean, primary: Function1<*, *>?, secondary: Function0<*>?) {
        variant = 0
        this.modifier = modifier
        this.onAction = onAction
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: TabCounts?, secondary: Tab?, flag: Boolean, modifier: Modifier2?, onAction: Function1<*, *>?) {
        variant = 1
        this.primary = primary
        this.secondary = secondary
        this.flag = flag
        this.modifier = modifier
        this.onAction = onAction
    }

    constructor(flag: Boolean, secondary: Function0<*>?, modifier: Modifier2?, primary: EmojiEntry?, onAction: Function1<*, *>?) {
        variant = 2
        this.flag = flag
        this.secondary = secondary
        this.modifier = modifier
        this.primary = primary
        this.onAction = onAction
    }

    fun render(composer: UiComposer, changed: Int) {
        val empty = ComposerDefaults.EMPTY
        val variant = this.variant
        val flag = this.flag
        val onAction = this.onAction
        val primary = this.primary
        val secondary = this.secondary
        when (variant) {
            0 -> {
                // A value of 2 in the low two bits means the inputs are unchanged and
                // recomposition is not forced; only then may the composer skip the whole body.
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val optionalAction = primary as Function1<*, *>?
                val finalAction = secondary as Function0<*>?
                val impl = composer as UiComposerImpl
                impl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localScope = impl.currentCompositionLocalScope()
                val factory = NodeOps.nodeFactory
                val materializer = androidx.compose.ui.layout.a_2.k(this.modifier)
                // A column node can be created only through a UiApplier. With any other applier,
                // invalidApplier is called and a NullPointerException is thrown.
                if (impl.applier !is UiApplier) {
                    MenuComposables.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // When inserting, a new node is created; otherwise the node already at this
                // position is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ModifierHelpers.updateNode(impl, measurePolicy, NodeOps.setMeasurePolicy)
                ModifierHelpers.updateNode(impl, localScope, NodeOps.setLocalScope)
                val hashSetter = NodeOps.setCompositeKeyHash
                // The compound key hash is written only on insertion or when the stored value
                // differs from the current one.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.setCompositeKeyHash(keyHash, impl, keyHash, hashSetter)
                }
                LayoutHelpers.materialize(0, materializer, UpdaterScope(impl), impl, 2058660585)
                val title = StringResources.string(2131887214, impl)
                val baseStyle = AppTheme.typography(impl).caption()
                val titleStyle = TextStyle2.copyOf(0, 0, 16777213, 0L, com.facebook.imagepipeline.nativecode.c_2.O(13), 0L, 0L,
                        null, baseStyle, null, null, null, null, null)
                TextComponent.Text(title, null, AppTheme.colors(impl).text.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        impl, 0, 0, 65530)
                val companion = ModifierCompanion.INSTANCE
                impl.startReplaceGroup(197700225)
                val actionChanged = impl.changed(onAction)
                val cachedAction = impl.rememberedValue()
                // The wrapped click lambda is rebuilt when onAction changed or the slot is still
                // EMPTY; otherwise the cached instance is reused, so the clickable modifier keeps
                // a stable handler.
                val onActionClick = (if (actionChanged || cachedAction === empty) LayoutHelpers.rememberLambda(3, onAction, impl) else cachedAction) as Function0<*>?
                impl.end(false)
                val actionModifier = ModifierHelpers.clickableWithIndication(companion, onActionClick, true)
                val spacing = Dimens.medium
                val paddedActionModifier = androidx.compose.foundation.layout.a_2.z(actionModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                val actionLabel = StringResources.string(2131887381, impl)
                val actionStyle = AppTheme.typography(impl).body()
                TextComponent.Text(actionLabel, paddedActionModifier, AppTheme.colors(impl).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, actionStyle,
                        impl, 0, 0, 65528)
                // The conditional line sits inside its own replace group, so flipping flag adds or
                // removes slots only inside that group and does not shift the slots of the final
                // line.
                impl.startReplaceGroup(197720793)
                if (flag) {
                    impl.startReplaceGroup(197724269)
                    val optionalChanged = impl.changed(optionalAction)
                    val cachedOptional = impl.rememberedValue()
                    val onOptionalClick = (if (optionalChanged || cachedOptional === empty) LayoutHelpers.rememberLambda(4, optionalAction, impl) else cachedOptional) as Function0<*>?
                    impl.end(false)
                    val optionalModifier = androidx.compose.foundation.layout.a_2.z(ModifierHelpers.clickableWithIndication(companion, onOptionalClick, true), 0.0f, spacing,
                            0.0f, 0.0f, 13)
                    val optionalLabel = StringResources.string(2131886928, impl)
                    val optionalStyle = AppTheme.typography(impl).body()
                    TextComponent.Text(optionalLabel, optionalModifier, AppTheme.colors(impl).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            optionalStyle, impl, 0, 0, 65528)
                }
                impl.end(false)
                // The final line uses secondary directly as its click handler, with no cached
                // wrapper.
                val finalModifier = androidx.compose.foundation.layout.a_2.z(ModifierHelpers.clickableWithIndication(companion, finalAction, true), 0.0f, spacing, 0.0f,
                        0.0f, 13)
                val finalLabel = StringResources.string(2131886420, impl)
                val finalStyle = AppTheme.typography(impl).body()
                TextComponent.Text(finalLabel, finalModifier, AppTheme.colors(impl).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, finalStyle,
                        impl, 0, 0, 65528)
                // Closes the column node and the groups opened before the title.
                LayoutHelpers.endColumn(impl, false, true, false, false)
                return
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val counts = primary as TabCounts
                val selectedTab = secondary as Tab?
                for (entry in counts.entries) {
                    val key = entry.key as Tab?
                    val count = (entry.value as Number).toInt()
                    val impl = composer as UiComposerImpl
                    impl.startReplaceGroup(-566775036)
                    // The non-short-circuit or makes both changed calls run every time; each call
                    // reads its own slot, so skipping one would misalign the slots that follow.
                    val selectionChanged = impl.changed(key) or impl.changed(selectedTab)
                    var selectedValue = impl.rememberedValue()
                    if (selectionChanged || selectedValue === empty) {
                        // Selection uses identity: a tab is selected only if it is the same
                        // instance as the selected Tab.
                        selectedValue = key === selectedTab
                        impl.updateRememberedValue(selectedValue)
                    }
                    val selected = GroupHelpers.unboxAndRegroup(selectedValue as Boolean?, impl, false, -566772347)
                    val badgeChanged = impl.changed(key) or impl.changedBoolean(flag)
                    var badgeValue = impl.rememberedValue()
                    if (badgeChanged || badgeValue === empty) {
                        // The badge shows only on the Requests tab, and only when flag is true.
                        badgeValue = key === Tab.Requests && flag
                        impl.updateRememberedValue(badgeValue)
                    }
                    val showBadge = badgeValue as Boolean
                    impl.end(false)
                    // The movable group is keyed by the tab, so each tab's cached slots move with
                    // it if the order of the entries changes.
                    impl.startMovableGroup(-566766899, key)
                    impl.startReplaceGroup(-566763834)
                    val labelChanged = impl.changed(key) or impl.changedInt(count)
                    var labelValue = impl.rememberedValue()
                    if (labelChanged || labelValue === empty) {
                        // A tab whose label is "X" with count 3 gets "X (3)". A null key throws
                        // here.
                        labelValue = key!!.label + " (" + count + ")"
                        impl.updateRememberedValue(labelValue)
                    }
                    val label = labelValue as String?
                    impl.end(false)
                    val indicatorColor = AppTheme.colors(impl).accent.indicator
                    impl.startReplaceGroup(-566755182)
                    val clickChanged = impl.changed(onAction) or impl.changed(key)
                    var clickValue = impl.rememberedValue()
                    if (clickChanged || clickValue === empty) {
                        // The click handler is rebuilt only when onAction or the tab changes, and
                        // is cached otherwise.
                        clickValue = TabClickLambda(onAction, key, 0)
                        impl.updateRememberedValue(clickValue)
                    }
                    val onClick = clickValue as Function0<*>?
                    impl.end(false)
                    TabComposables.TabItem(this.modifier, 0.0f, label, 0.0f, null, null, 0L, 0L, null, selected, null, showBadge, indicatorColor, false, null,
                            null, onClick, impl, 6, 0, 58874)
                    // Closes the movable group opened for this tab.
                    impl.end(false)
                }
                return
            }
            else -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val spacing = Dimens.medium
                // The menu offset is built from the same spacing value for both of its arguments.
                val offset = com.bumptech.glide.d_2.g(spacing, spacing)
                val onDismiss = secondary as Function0<*>?
                val menuContent = ComposableBlocks.remember(-756495771, DropdownContentLambda(1, primary as EmojiEntry?, onAction, onDismiss), composer)
                MenuComposables.DropdownMenu(this.flag, onDismiss, this.modifier, offset, null, null, menuContent, composer, 1575936, 48)
                return
            }
        }
    }

    /**
     * Every variant takes the same path, because render does the switching; the result is always
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                render(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                render(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as UiComposer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
