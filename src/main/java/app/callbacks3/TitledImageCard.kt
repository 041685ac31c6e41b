/*
 * Holds shared constants and one composable that lays out a row. The row has an optional avatar
 * (image or fallback icon, with an online badge), then a column with a list-row title and an
 * optional subtitle. showTitledBlock follows the composer's restart-group protocol. It folds each
 * argument's change state into dirty, dirty1 and dirty2, then skips the body when every field
 * reads unchanged or static and the composer allows it. Otherwise it resolves defaults and emits
 * the row and column nodes. At the end it registers a TextFieldParamsLambda with the resolved
 * values so the block can be run again.
 */
package app.callbacks3

import androidx.compose.foundation.layout.d_2
import app.channel2.TextComponent
import app.composeutil.ComposeErrors
import app.composeutil.ComposeHelpers
import app.foundation.Arrangements
import app.foundation.ColumnMeasurePolicy
import app.foundation.RowMeasurePolicy
import app.functional.AlignmentCompanion
import app.functional.Modifier
import app.functional.ModifierCompanion
import app.graphics.Shape
import app.groups.RememberHelper
import app.lambdas.ComposableLambdas
import app.layout.ContentScaleCompanion
import app.listrow.ListRows
import app.media2.UrlModel
import app.node.NodeCompanion
import app.shape.BrushDefaults
import app.shared.SharedLambda
import app.state2.ElevationSpec
import app.text.TextStyle
import app.textstyle.IntState
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui5.AvatarImages
import app.ui5.ChannelLabelLambda
import app.ui5.StatusBadges
import app.unit.DpUtil
import app.utils.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl
import runtime.snapshot.ComposerUpdater

object TitledImageCard {

    /**
     * Replaces size when default bit 0x20000 is set. It also sets the rounded-corner radius, since
     * 40 / 8 = 5.
     */
    @JvmField
    val DEFAULT_SIZE: Float = 40f

    @JvmField
    val imageParams: ElevationSpec = run {
        val imageSize = b_2.c(256, 256)
        val scale = ContentScaleCompanion.standard
        val alignment = AlignmentCompanion.center
        ElevationSpec(alignment, null, scale, imageSize, 26)
    }

    @JvmField
    val fillModifier: Modifier = d_2.e(ModifierCompanion.INSTANCE, 1.0f)

    /**
     * Row with an optional avatar image followed by a column holding the title list item
     * and an optional subtitle line.
     */
    @JvmStatic
    fun showTitledBlock(
        modifier: Modifier?,
        label: String?,
        title: String,
        subtitle: String?,
        enabled: Boolean,
        selected: Boolean,
        compact: Boolean,
        checkEnabled: Boolean,
        labelEnabled: Boolean,
        muted: Boolean,
        pinned: Boolean,
        unread: Boolean,
        color: Long,
        textStyle: TextStyle?,
        circular: Boolean,
        image: UrlModel?,
        fallbackIcon: Int?,
        size: Float,
        online: Boolean?,
        shape: Shape?,
        richSubtitle: Boolean,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        changed2: Int,
        defaults: Int
    ) {
        // Mutable copies of the parameters that have defaults. The defaults branch overwrites
        // them, and the restart lambda receives the resolved values.
        var currentEnabled = enabled
        var currentSelected = selected
        var currentCompact = compact
        var currentMuted = muted
        var currentPinned = pinned
        var currentUnread = unread
        var currentColor = color
        var currentCircular = circular
        var currentSize = size
        var currentRichSubtitle = richSubtitle
        // The composer must be a non-null ComposerImpl, or the cast fails.
        val impl = composer as ComposerImpl
        impl.startRestartGroup(341041975)
        val modifierDefault = defaults and 1
        var dirty: Int
        // Each argument takes a three-bit field, starting at bit 1 and stepping by 3. A set
        // default bit marks the field as static (6, 0x30, 0x180 and so on). Otherwise, when the
        // caller passed no state, the composer compares the value and adds 4, 32, 256 and so on
        // for a change, or 2, 16, 128 for no change.
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (impl.changedInstance(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or if (impl.changedInstance(label)) 32 else 16
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or if (impl.changedInstance(title)) 256 else 128
        }
        val subtitleDefault = defaults and 8
        if (subtitleDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or if (impl.changedInstance(subtitle)) 2048 else 1024
        }
        val enabledDefault = defaults and 0x10
        if (enabledDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or if (impl.changedBoolean(enabled)) 16384 else 8192
        }
        val selectedDefault = defaults and 0x20
        if (selectedDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or if (impl.changedBoolean(selected)) 131072 else 65536
        }
        val compactDefault = defaults and 0x40
        if (compactDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or if (impl.changedBoolean(compact)) 1048576 else 524288
        }
        if ((defaults and 0x80) != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or if (impl.changedBoolean(checkEnabled)) 8388608 else 4194304
        }
        if ((defaults and 0x100) != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or if (impl.changedBoolean(labelEnabled)) 67108864 else 33554432
        }
        val mutedDefault = defaults and 0x200
        if (mutedDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or if (impl.changedBoolean(muted)) 536870912 else 268435456
        }
        val pinnedDefault = defaults and 0x400
        // The ten fields from modifier to muted fill dirty. Pinned through shape continue in
        // dirty1 using changed1, and richSubtitle goes in dirty2.
        var dirty1: Int
        if (pinnedDefault != 0) {
            dirty1 = changed1 or 6
        } else if ((changed1 and 6) == 0) {
            dirty1 = changed1 or if (impl.changedBoolean(pinned)) 4 else 2
        } else {
            dirty1 = changed1
        }
        val unreadDefault = defaults and 0x800
        if (unreadDefault != 0) {
            dirty1 = dirty1 or 0x30
        } else if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or if (impl.changedBoolean(unread)) 32 else 16
        }
        // Colour and text style are never marked static. A set default bit records them as
        // unchanged (128 or 1024) instead, and their defaults are read from the theme later.
        if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or if ((defaults and 0x1000) == 0 && impl.changedLong(color)) 256 else 128
        }
        if ((changed1 and 0xc00) == 0) {
            dirty1 = dirty1 or if ((defaults and 0x2000) == 0 && impl.changedInstance(textStyle)) 2048 else 1024
        }
        val circularDefault = defaults and 0x4000
        if (circularDefault != 0) {
            dirty1 = dirty1 or 0x6000
        } else if ((changed1 and 0x6000) == 0) {
            // The condition is inverted here, but the result matches the other fields: 16384 when
            // changed, 8192 when not.
            dirty1 = dirty1 or if (!impl.changedBoolean(circular)) 8192 else 16384
        }
        val imageDefault = defaults and 0x8000
        if (imageDefault != 0) {
            dirty1 = dirty1 or 0x30000
        } else if ((changed1 and 0x30000) == 0) {
            dirty1 = dirty1 or if (impl.changedInstance(image)) 131072 else 65536
        }
        val fallbackDefault = defaults and 0x10000
        if (fallbackDefault != 0) {
            dirty1 = dirty1 or 0x180000
        } else if ((changed1 and 0x180000) == 0) {
            dirty1 = dirty1 or if (impl.changedInstance(fallbackIcon)) 1048576 else 524288
        }
        val sizeDefault = defaults and 0x20000
        if (sizeDefault != 0) {
            dirty1 = dirty1 or 0xc00000
        } else if ((changed1 and 0xc00000) == 0) {
            dirty1 = dirty1 or if (impl.changedFloat(size)) 8388608 else 4194304
        }
        val onlineDefault = defaults and 0x40000
        if (onlineDefault != 0) {
            dirty1 = dirty1 or 0x6000000
        } else if ((changed1 and 0x6000000) == 0) {
            dirty1 = dirty1 or if (impl.changedInstance(online)) 67108864 else 33554432
        }
        val shapeDefault = defaults and 0x80000
        if (shapeDefault != 0) {
            dirty1 = dirty1 or 0x30000000
        } else if ((changed1 and 0x30000000) == 0) {
            dirty1 = dirty1 or if (impl.changedInstance(shape)) 536870912 else 268435456
        }
        val richDefault = defaults and 0x100000
        val dirty2 = if (richDefault != 0) {
            changed2 or 6
        } else if ((changed2 and 6) == 0) {
            changed2 or if (impl.changedBoolean(richSubtitle)) 4 else 2
        } else {
            changed2
        }
        val resolvedModifier: Modifier?
        val resolvedSubtitle: String?
        val resolvedStyle: TextStyle?
        val resolvedImage: UrlModel?
        val resolvedFallback: Int?
        val resolvedOnline: Boolean?
        val resolvedShape: Shape?
        if ((dirty and 0x12492493) == 306783378 && (0x12492493 and dirty1) == 306783378 && (dirty2 and 3) == 2 && impl.isSkipping()) {
            // When skipping, the resolved values are just the raw arguments, so the update block
            // below still gets them.
            impl.skipToGroupEnd()
            resolvedModifier = modifier
            resolvedSubtitle = subtitle
            resolvedStyle = textStyle
            resolvedImage = image
            resolvedFallback = fallbackIcon
            resolvedOnline = online
            resolvedShape = shape
        } else {
            impl.startDefaults()
            // If bit 0 of changed is set and the composer reports defaults as still valid, the
            // defaults group is skipped and the arguments are used as passed. The colour and style
            // fields are still cleared when their defaults apply.
            if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
                impl.skipToGroupEnd()
                if ((defaults and 0x1000) != 0) {
                    dirty1 = dirty1 and 0x380.inv()
                }
                dirty1 = if ((defaults and 0x2000) != 0) dirty1 and 0x1c00.inv() else dirty1
                resolvedModifier = modifier
                resolvedSubtitle = subtitle
                resolvedStyle = textStyle
                resolvedImage = image
                resolvedFallback = fallbackIcon
                resolvedOnline = online
                resolvedShape = shape
            } else {
                // Each set default bit replaces its argument. Flags become false, optional values
                // become null, the modifier becomes the empty companion, size becomes
                // DEFAULT_SIZE, and circular becomes true.
                resolvedModifier = if (modifierDefault != 0) ModifierCompanion.INSTANCE else modifier
                resolvedSubtitle = if (subtitleDefault != 0) null else subtitle
                currentEnabled = if (enabledDefault != 0) false else currentEnabled
                currentSelected = if (selectedDefault != 0) false else currentSelected
                if (compactDefault != 0) {
                    currentCompact = false
                }
                if (mutedDefault != 0) {
                    currentMuted = false
                }
                currentPinned = if (pinnedDefault != 0) false else currentPinned
                currentUnread = if (unreadDefault != 0) false else currentUnread
                if ((defaults and 0x1000) != 0) {
                    // Theme-derived defaults. Clearing the field (0x380 for colour, 0x1c00 for
                    // style) drops the state the caller supplied for it, since the value now comes
                    // from the theme.
                    currentColor = ThemeTokens2.colors(impl).content.primary
                    dirty1 = dirty1 and 0x380.inv()
                }
                if ((defaults and 0x2000) != 0) {
                    resolvedStyle = ThemeTokens2.typography(impl).titleStyle
                    dirty1 = dirty1 and 0x1c00.inv()
                } else {
                    resolvedStyle = textStyle
                }
                if (circularDefault != 0) {
                    currentCircular = true
                }
                resolvedImage = if (imageDefault != 0) null else image
                resolvedFallback = if (fallbackDefault != 0) null else fallbackIcon
                if (sizeDefault != 0) {
                    currentSize = DEFAULT_SIZE
                }
                resolvedOnline = if (onlineDefault != 0) null else online
                resolvedShape = if (shapeDefault != 0) null else shape
                if (richDefault != 0) {
                    currentRichSubtitle = false
                }
            }
            impl.endDefaults()
            val verticalAlignment = AlignmentCompanion.centerVertically
            // Emits the row node by hand. The measure policy uses start arrangement with vertical
            // centring, and the layout node is created on insertion and reused on later passes.
            impl.startReplaceableGroup(693286680)
            val rowPolicy = RowMeasurePolicy.rowPolicy(Arrangements.start, verticalAlignment, impl)
            impl.startReplaceableGroup(-1323940314)
            val rowKeyHash = impl.compoundKeyHash
            val rowLocals = impl.currentCompositionLocalMap()
            val factory = NodeCompanion.constructor
            val rowContent = androidx.compose.ui.layout.a_2.k(resolvedModifier)
            // If the applier is of another type, ComposeErrors.invalidApplier runs, followed by a
            // NullPointerException.
            if (impl.applier !is Applier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = NodeCompanion.setMeasurePolicy
            AppUtils.applySetter(impl, rowPolicy, setMeasurePolicy)
            val setLocals = NodeCompanion.setLocals
            AppUtils.applySetter(impl, rowLocals, setLocals)
            val setKeyHash = NodeCompanion.setKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash.
            if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                ComposeHelpers.updateKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            ComposeHelpers.materialize(0, rowContent, ComposerUpdater(impl), impl, 2058660585)
            impl.startReplaceGroup(-646417746)
            // The avatar appears when either an image or a fallback icon is given. The badge needs
            // an explicit true, so both null and false hide it.
            if (resolvedImage != null || resolvedFallback != null) {
                impl.startReplaceGroup(-646416456)
                if (resolvedOnline == true) {
                    StatusBadges.show(impl, 0)
                }
                impl.end(false)
                val scale = ContentScaleCompanion.standard
                // Shape priority: a circle when circular (the default), else the given shape, else
                // rounded corners of size / 8. For example, size 48 without a shape gives 6.
                val avatarShape: Shape? = if (currentCircular) {
                    BrushDefaults.circle
                } else if (resolvedShape == null) {
                    BrushDefaults.rounded(currentSize / 8)
                } else {
                    resolvedShape
                }
                // Moves three-bit fields from dirty1 into render's argument slots. Size (bits
                // 22–24) goes to slot 2, image (bits 16–18) to slot 4, circular (bits 13–15) to
                // slot 6, and fallback (bits 19–21) to slot 1 of the second word. 0x30c00 adds
                // fixed bits for the constant arguments.
                val shifted = dirty1 shr 15
                val imageFlags = (shifted and 0x380) or 0x30c00 or ((dirty1 shr 3) and 0xe000) or (0x380000 and (dirty1 shl 6))
                val imageFlags1 = shifted and 0x70
                AvatarImages.render(
                    null, null, currentSize, scale, resolvedImage, imageParams, currentCircular, avatarShape, false,
                    null, null, resolvedFallback, null, impl, imageFlags, imageFlags1, 5891
                )
            }
            // Closes the avatar replace group even when no avatar was drawn, keeping the group
            // structure the same across passes.
            impl.end(false)
            // This depends only on size, not on whether an avatar was drawn. The default image
            // size builds on an empty Modifier with imageSpacing, and any other size uses
            // fallbackModifier.
            val textModifier = if (DpUtil.equalsDp(currentSize, ThemeTokens3.defaultImageSize)) {
                androidx.compose.foundation.layout.a_2.z(ModifierCompanion.INSTANCE, ThemeTokens3.imageSpacing, 0.0f, 0.0f, 0.0f, 14)
            } else {
                ThemeTokens3.fallbackModifier
            }
            val verticalArrangement = Arrangements.center
            // The column reuses the row's node factory and setters, with centred vertical
            // arrangement and start alignment.
            impl.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnMeasurePolicy.columnPolicy(verticalArrangement, AlignmentCompanion.start, impl)
            impl.startReplaceableGroup(-1323940314)
            val columnKeyHash = impl.compoundKeyHash
            val columnLocals = impl.currentCompositionLocalMap()
            val columnContent = androidx.compose.ui.layout.a_2.k(textModifier)
            if (impl.applier !is Applier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            AppUtils.applySetter(impl, columnPolicy, setMeasurePolicy)
            AppUtils.applySetter(impl, columnLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                ComposeHelpers.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            // Here the column's modifier content is invoked directly, while the row went through
            // ComposeHelpers.materialize.
            columnContent.invoke(ComposerUpdater(impl), impl, 0)
            impl.startReplaceableGroup(2058660585)
            // The title slot gets ContentLambda variant 0 with the resolved colour and style. The
            // other slot gets ChannelLabelLambda variant 1 with the resolved flags plus the raw
            // label, checkEnabled and labelEnabled. Each slot is wrapped with a fixed key.
            ListRows.render(
                null,
                null,
                null,
                ComposableLambdas.composable(1445143720, ContentLambda(title, currentColor, resolvedStyle), impl),
                null,
                ComposableLambdas.composable(
                    321864535,
                    ChannelLabelLambda(
                        currentPinned, currentUnread, label, currentEnabled, currentCompact, checkEnabled,
                        labelEnabled, currentSelected, currentMuted, 1
                    ),
                    impl
                ),
                null,
                impl,
                199680,
                87
            )
            impl.startReplaceGroup(-1286478760)
            // A subtitle is shown only when it is non-null. richSubtitle chooses between the
            // transform path through b_2.b and a plain text line in the secondary colour and
            // subtitle style.
            if (resolvedSubtitle != null) {
                if (currentRichSubtitle) {
                    // SharedLambda(23) is remembered once inside its own group and is only created
                    // when nothing is stored yet.
                    var cached = RememberHelper.groupValue(impl, 471452897, -954620035)
                    if (cached === ComposerEmpty.value) {
                        cached = SharedLambda(23)
                        impl.updateRememberedValue(cached)
                    }
                    val transform = cached as Function1<*, *>
                    impl.end(false)
                    b_2.b(
                        resolvedSubtitle, null, transform, AlignmentCompanion.center, "", null,
                        ImageFallbackLambda.INSTANCE, impl, 1600896, 34
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(472884880)
                    val subtitleColor = ThemeTokens2.colors(impl).content.secondary
                    val subtitleStyle = ThemeTokens2.typography(impl).subtitleStyle
                    val alignment = IntState(5)
                    TextComponent.render(
                        resolvedSubtitle, fillModifier, subtitleColor, 0L, null, null, null, 0L, null, alignment,
                        0L, 2, false, 1, 0, null, subtitleStyle, impl, 48, 3120, 54776
                    )
                    impl.end(false)
                }
            }
            // These two calls and the end after them must balance the groups and nodes opened from
            // the row onward. If the emitted structure changes, they have to change with it.
            ComposeHelpers.endNodes(impl, false, false, true, false)
            ComposeHelpers.endNodes(impl, false, false, true, false)
            impl.end(false)
        }
        // When endRestartGroup yields a scope, its update block gets the resolved values along
        // with the original changed words and defaults, so a later run rebuilds the same call.
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = TextFieldParamsLambda(
                resolvedModifier, label, title, resolvedSubtitle, currentEnabled, currentSelected, currentCompact,
                checkEnabled, labelEnabled, currentMuted, currentPinned, currentUnread, currentColor, resolvedStyle,
                currentCircular, resolvedImage, resolvedFallback, currentSize, resolvedOnline, resolvedShape,
                currentRichSubtitle, changed, changed1, changed2, defaults
            )
        }
    }
}
