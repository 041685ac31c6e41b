/*
 * Implements several Compose content lambdas in one class. The variant integer given at
 * construction chooses the behavior, and the captured object supplies that behavior's data. invoke
 * receives a composer and a changed-flags number. Variants 0 and 1, and any value other than 2,
 * forward to render, while variant 2 builds and returns image request options instead of drawing.
 * render draws an item's content, or a menu icon that is clickable and optionally a drag handle,
 * or a toolbar whose action is bound to the captured view model. Each branch relies on the
 * composer being a ComposerImpl and on captured having the type that branch casts it to.
 */
package app.attachment

import appbar.TitleSpec
import caching.CacheModes
import app.ui.categories.CategoryComposablesKt
import app.util.collections.EmptyList
import components.ItemContentKt
import composition.ComposerHelpers
import designsystem.ActionIcons
import app.theme.ClickableAction
import app.theme.NavArgumentFactory
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import gestures.ClickableModifiers
import graphics.Colors
import graphics.VectorFill
import icons.MenuIconCache
import inspection.InspectorInfos
import keys.CacheKey
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.channel2.Icon
import media.SignedImage
import reorder.DefaultItemOptions
import app.reorderable.ItemOptions
import reorder.ReorderableItem
import request.ImageRequestOptions
import resources.StringResources
import runtime.snapshot.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.snapshot.PathBuilder
import selsadex.ShareContactsActions
import signature.EmptySignature
import app.ui5.ToolBarKt
import ui.ComposedModifiers
import ui.Modifier
import app.functional.ModifierCompanion
import vector.IconTheme
import vector.ImageVectorBuilder
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel

/**
 * Composable lambdas selected by [variant]: item content, the reorderable menu handle,
 * image request options and the share contacts confirmation toolbar.
 */
class ShareContactsLambda(
    @JvmField val captured: Any?,
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Branches 0 and 1 serve those variants, and the last branch serves every other value. Each
     * branch first checks the changed flags: when their low two bits equal 2 and the composer is
     * skipping, it jumps to the group end and draws nothing. For example, changed = 6 gives 6 and
     * 3 = 2 and may skip, while changed = 0 always draws.
     */
    fun render(composer: Composer, changed: Int) {
        // This is the sentinel that rememberedValue returns for a slot with nothing stored yet;
        // every remember step below compares against it by identity.
        val empty = ComposerConstants.EMPTY
        when (variant) {
            0 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // captured must be an ItemModel here, or the cast throws; only its content is
                // passed on, and the remaining arguments are fixed.
                ItemContentKt.itemContent(null, (captured as ItemModel).content, false, false, 0L, composer, 0, 29)
                return
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // A null captured value leaves the handle only clickable; otherwise the same
                // padded, icon-sized modifier also gets drag callbacks.
                val itemOptions = captured as ItemOptions?
                val modifierCompanion = ModifierCompanion.instance
                val modifier: Modifier
                if (itemOptions == null) {
                    val composerImpl = composer as ComposerImpl
                    // Each path opens its own replace group, so their remembered slots do not mix
                    // when captured switches between null and options.
                    composerImpl.startReplaceGroup(-421247796)
                    val padded = androidx.compose.foundation.layout.d_2.p(
                        androidx.compose.foundation.layout.a_2.z(
                            modifierCompanion,
                            ThemeTokens3.paddingStart, ThemeTokens3.paddingTop, 0.0f, 0.0f, 12,
                        ),
                        CategoryComposablesKt.iconSize,
                    )
                    composerImpl.startReplaceGroup(679155377)
                    val value = composerImpl.rememberedValue()
                    // On recomposition the stored click action is reused, and a new one is created
                    // only while the slot is still empty.
                    val onClick = (if (value === empty) NavArgumentFactory.newRememberedAction(24, composerImpl) else value) as Function0<*>
                    composerImpl.end(false)
                    modifier = ClickableModifiers.clickable(padded, onClick, true)
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-420942756)
                    val padded = androidx.compose.foundation.layout.d_2.p(
                        androidx.compose.foundation.layout.a_2.z(
                            modifierCompanion,
                            ThemeTokens3.paddingStart, ThemeTokens3.paddingTop, 0.0f, 0.0f, 12,
                        ),
                        CategoryComposablesKt.iconSize,
                    )
                    composerImpl.startReplaceGroup(182305776)
                    val value = composerImpl.rememberedValue()
                    val onClick = (if (value === empty) NavArgumentFactory.newRememberedAction(25, composerImpl) else value) as Function0<*>
                    composerImpl.end(false)
                    val clickableModifier = ClickableModifiers.clickable(padded, onClick, true)
                    composerImpl.startReplaceGroup(182309205)
                    val startedValue = composerImpl.rememberedValue()
                    // The drag-start callback and, after restartGroup, the drag-stop action follow
                    // the same reuse-or-create rule. Any added remember step must keep the group
                    // starts and ends paired.
                    val onDragStarted = (if (startedValue === empty) ComposerHelpers.newRememberedCallback(25, composerImpl) else startedValue) as Function1<*, *>
                    val stoppedValue = ComposerHelpers.restartGroup(composerImpl, false, 182312181)
                    val onDragStopped = (if (stoppedValue === empty) NavArgumentFactory.newRememberedAction(26, composerImpl) else stoppedValue) as Function0<*>
                    composerImpl.end(false)
                    // A non-null value must be DefaultItemOptions, not just any ItemOptions, or
                    // this cast throws.
                    val options = itemOptions as DefaultItemOptions
                    // Makes the handle draggable for reordering the item.
                    val reorderableItem = ReorderableItem(options, true, null, onDragStopped, onDragStarted, 0)
                    // composed layers the reorder behavior on top of the clickable modifier and
                    // builds it when the modifier is applied.
                    modifier = ComposedModifiers.composed(clickableModifier, InspectorInfos.none, reorderableItem)
                    composerImpl.end(false)
                }
                // Builds the menu icon once and caches it.
                var menuIcon = MenuIconCache.menu
                if (menuIcon == null) {
                    // The icon uses a 24 by 24 viewport and is filled with the shared icon color.
                    val builder = ImageVectorBuilder("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val emptyPath: EmptyList = IconTheme.emptyPath
                    val fill = VectorFill(Colors.iconFill)
                    val pathBuilder = PathBuilder(0, 0)
                    // The path draws three closed bars, each 18 units wide from x 3 to 21 and 2
                    // units tall. The first spans y 16 to 18, the second y 11 to 13 and the third
                    // y 6 to 8.
                    pathBuilder.moveTo(3.0f, 18.0f)
                    pathBuilder.horizontalLineToRelative(18.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.lineTo(3.0f, 16.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(3.0f, 13.0f)
                    pathBuilder.horizontalLineToRelative(18.0f)
                    pathBuilder.verticalLineToRelative(-2.0f)
                    pathBuilder.lineTo(3.0f, 11.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(3.0f, 6.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.horizontalLineToRelative(18.0f)
                    pathBuilder.lineTo(21.0f, 6.0f)
                    pathBuilder.lineTo(3.0f, 6.0f)
                    pathBuilder.close()
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, fill)
                    menuIcon = builder.build()
                    // Because the vector is stored in the shared cache, later renders of variant 1
                    // reuse it instead of rebuilding the path.
                    MenuIconCache.menu = menuIcon
                }
                // The icon has no content description and takes its tint from the current theme's
                // colors.
                Icon.icon(menuIcon, null, modifier, ThemeTokens2.current(composer).colors.iconColor, composer, 48, 0)
                return
            }
            else -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The title text comes from a string resource looked up through the composer, so
                // it follows the current configuration.
                val title = TitleSpec(StringResources.stringResource(2131887235, composer), null, null, 262140)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1449927190)
                // captured must be a ShareContactsConfirmationViewModel, or this cast throws.
                val model = captured as ShareContactsConfirmationViewModel
                // The action is created once and written back with updateRememberedValue. It keeps
                // the view model captured when it was first stored, even if a later recomposition
                // sees a different one.
                var value = composerImpl.rememberedValue()
                if (value === empty) {
                    value = ClickableAction(ActionIcons.primary, ShareContactsActions(model, 0))
                    composerImpl.updateRememberedValue(value)
                }
                val action = value as ClickableAction
                composerImpl.end(false)
                // Only the title and the action are supplied; the other parameters are null, zero
                // or false, and the integer masks are passed through as given.
                ToolBarKt.toolBar(
                    null, 0L, title, 0L, 0L, null, 0.0f, 0.0f, action, null, null, null, null, null, 0.0f, false, null,
                    null, null, null, null, false, null, composerImpl, 100663296, 0, 0, 8388347,
                )
                return
            }
        }
    }

    /**
     * Adapts the generic two-argument call: the first argument must be a Composer and the second a
     * Number holding the changed flags. Every drawing variant returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> {
                render(first as Composer, (second as Number).toInt())
                return Unit
            }
            1 -> {
                render(first as Composer, (second as Number).toInt())
                return Unit
            }
            // Variant 2 draws nothing and returns the configured image request options, opening
            // and closing its own replace group around the work.
            2 -> {
                val composer = first as Composer
                (second as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(512201486)
                // Disk caching uses the preferred mode, and the signature set below becomes part
                // of the request's cache identity.
                val options = ImageRequestOptions().withDiskCache(CacheModes.preferred)
                // This is a safe cast, so a null or non-SignedImage captured value falls back to
                // the empty signature rather than throwing.
                val signedImage = captured as? SignedImage
                val key: CacheKey = if (signedImage != null) {
                    signedImage.cacheKey()
                } else {
                    EmptySignature.obtain()
                }
                val signed = options.signature(key)
                composerImpl.end(false)
                return signed
            }
            else -> {
                render(first as Composer, (second as Number).toInt())
                return Unit
            }
        }
    }
}
