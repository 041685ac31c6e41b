package app.ui5

import android.content.Context
import box.BoxMeasurePolicy
import app.util.collections.CollectionUtils2
import app.util.collections.CollectionUtils4
import compose.ComposeErrors
import compose.ComposeHelpers
import diagnostics.ComposeErrorsHelper
import errors.NoWhenBranchException
import graphics.Brush
import graphics.BrushHolder
import graphics.Shape
import graphics.ShapeValue
import app.state2.ElevationSpec
import labels.EmojiLabels
import lambdas.ComposableLambdas
import layout.ContentScale
import layout.ContentScaleCompanion
import app.media2.UrlModel
import node.LayoutNodeSetters
import placeholder.PlaceholderPlugin
import app.dispatch3.CompositionLocals
import app.dispatch3.LocalContext
import plugins.PluginComponent
import resources.StringResources
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl
import runtime.UpdaterScope
import shapes.ShapeFactory
import support.SupportUtils
import app.channel2.TextComponent
import theme.ThemeShapes
import app.theme.ThemeTokens2
import app.functional.AlignmentCompanion
import app.functional.Modifier2
import app.functional.ModifierCompanion
import units.Density
import units.TextSize
import utils.AppUtils

/**
 * First of the two colours that gradientBrush is made from, produced from a fixed constant by
 * a_2.e.
 */
@JvmField
val startColor: Long = androidx.compose.ui.graphics.a_2.e(4290297548L)

/**
 * Second of the two colours that gradientBrush is made from.
 */
@JvmField
val endColor: Long = androidx.compose.ui.graphics.a_2.e(4286941844L)

// Default background: a gradient between the two colours above.
@JvmField
val gradientBrush: Brush =
    SupportUtils.createGradientBrush(CollectionUtils2.listOf(arrayOf(BrushHolder(startColor), BrushHolder(endColor))))

/**
 * Shows emojiText as one text element in textColor and the label typography, and hands that
 * content to d_2.m together with size, the optional click action and the theme's cornerShape6.
 * mask holds one default bit per parameter: 1 is size, 2 is textColor, 4 is emojiText and 8 is
 * onClick. changed holds the caller's change state in three bits per parameter, starting at bit 1;
 * bit 0 is set when the restart lambda calls again.
 */
fun drawEmoji(
    size: Float,
    textColor: Long,
    emojiText: String,
    onClick: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    mask: Int
) {
    // The cast requires a ComposerImpl; any other Composer fails here with a ClassCastException.
    val composerImpl = composer as ComposerImpl
    // The group opened here is closed by the single endRestartGroup below, which runs on both the
    // skip path and the draw path.
    composerImpl.startRestartGroup(965320671)
    var i: Int
    // Fills size's slot at bits 1-3. A defaulted value is marked 6. A slot the caller left at 0 is
    // compared with the stored value and becomes 4 if different or 2 if equal. A slot the caller
    // already filled is kept. For example, a new size gives 4 there.
    if (mask and 1 != 0) {
        i = changed or 6
    } else if (changed and 6 == 0) {
        i = (if (composerImpl.changedFloat(size)) 4 else 2) or changed
    } else {
        i = changed
    }
    // textColor uses bits 4-6 with the same rule: 48 when defaulted, otherwise 32 or 16 after
    // comparison.
    if (mask and 2 != 0) {
        i = i or 48
    } else if (changed and 48 == 0) {
        i = i or (if (composerImpl.changedLong(textColor)) 32 else 16)
    }
    // emojiText uses bits 7-9: 384 when defaulted, otherwise 256 or 128.
    if (mask and 4 != 0) {
        i = i or 384
    } else if (changed and 384 == 0) {
        i = i or (if (composerImpl.changed(emojiText)) 256 else 128)
    }
    // Bit 8 of mask is onClick's default flag; the check is kept because it is needed both for the
    // slot and for clearing onClick later.
    val modifierOffset = mask and 0b00000000000000000000000000001000
    var paddedBackgroundClickListener = onClick
    if (modifierOffset != 0) {
        i = i or 3072
    } else if (changed and 3072 == 0) {
        // Lambdas are compared by instance, so a new lambda object counts as changed even when its
        // behaviour is the same.
        i = i or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    }
    // 1171 keeps bit 0 plus the lowest bit of each of the four slots, so the result equals 1170
    // only with no restart bit and every slot reading 2 or 6. Worked example: with emojiText new,
    // i is 2|16|256|1024 = 1298, the test gives 1042, and the text is drawn again.
    if ((i and 1171) == 1170 && composerImpl.isSkipping()) {
        // Nothing changed, so the content emitted on the earlier run stays in place.
        composerImpl.skipToGroupEnd()
    } else {
        val cornerShape = ThemeShapes.cornerShape6
        // On the draw path a defaulted onClick becomes null, and the restart lambda then passes
        // that null on while mask still carries the default bit.
        if (modifierOffset != 0) {
            paddedBackgroundClickListener = null
        }
        // The content lambda is created with a fixed key tied to this call site. It reads
        // emojiText and textColor from the enclosing call and takes its typography from
        // ThemeTokens2 when it runs.
        val content = ComposableLambdas.create(1115302132, { contentComposer: Composer?, _: Int ->
            TextComponent.text(
                emojiText,
                null,
                BrushHolder.defaultColor,
                textColor,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                ThemeTokens2.typography(contentComposer).labelStyle,
                contentComposer,
                0,
                0,
                65522
            )
        }, composerImpl)
        // The changed argument keeps size's slot at bits 1-3. It moves onClick's slot from bits
        // 10-12 down to bits 7-9 and marks slots 3 and 4, the shape and the content, as 6 through
        // 27648. The final 2 sets the default bit of the second argument, the 0L.
        com.bumptech.glide.d_2.m(
            size,
            0L,
            paddedBackgroundClickListener,
            cornerShape,
            content,
            composerImpl,
            (i and 14) or 27648 or ((i shr 3) and 896),
            2
        )
    }
    // endRestartGroup returns null when no restart scope is needed; the function then returns
    // without registering anything.
    val boxModifier =
        composerImpl.endRestartGroup() ?: return
    // The restart lambda calls again with bit 0 set in changed. Bit 0 makes the skip test above
    // fail, so the content is always emitted again on a restart.
    boxModifier.updateBlock = { nextComposer: Composer?, _: Int ->
        drawEmoji(size, textColor, emojiText, paddedBackgroundClickListener, nextComposer, changed or 1, mask)
    }
}

fun EmojiBlock(
    modifier: Modifier2?,
    contentModifier: Modifier2?,
    width: Float,
    height: Float,
    contentScale: ContentScale?,
    url: UrlModel?,
    elevation: ElevationSpec?,
    clipped: Boolean,
    shape: Shape?,
    showBorder: Boolean,
    background: ShapeValue?,
    emojiText: String?,
    iconRes: Int?,
    onClick: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    mask: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1692926854)
    // Each block below fills one slot the same way drawEmoji does: 6 for a defaulted value, 4 or 2
    // after comparing a slot the caller left at 0, or the caller's own bits.
    val modifierDefaultOffset = defaults and 0b00000000000000000000000000000001
    var i: Int
    if (modifierDefaultOffset != 0) {
        i = changed or 6
    } else if (changed and 6 == 0) {
        i = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        i = changed
    }
    val contentModifierDefaultOffset = defaults and 0b00000000000000000000000000000010
    if (contentModifierDefaultOffset != 0) {
        i = i or 48
    } else if (changed and 48 == 0) {
        i = i or (if (composerImpl.changed(contentModifier)) 32 else 16)
    }
    val widthDefaultOffset = defaults and 0b00000000000000000000000000000100
    if (widthDefaultOffset != 0) {
        i = i or 384
    } else if (changed and 384 == 0) {
        i = i or (if (composerImpl.changedFloat(width)) 256 else 128)
    }
    val heightDefaultOffset = defaults and 0b00000000000000000000000000001000
    if (heightDefaultOffset != 0) {
        i = i or 3072
    } else if (changed and 3072 == 0) {
        i = i or (if (composerImpl.changedFloat(height)) 2048 else 1024)
    }
    val contentScaleDefaultOffset = defaults and 0b00000000000000000000000000010000
    if (contentScaleDefaultOffset != 0) {
        i = i or 24576
    } else if (changed and 24576 == 0) {
        i = i or (if (composerImpl.changed(contentScale)) 16384 else 8192)
    }
    val urlDefaultOffset = defaults and 0b00000000000000000000000000100000
    if (urlDefaultOffset != 0) {
        i = i or 196608
    } else if (changed and 196608 == 0) {
        i = i or (if (composerImpl.changed(url)) 131072 else 65536)
    }
    val elevationDefaultOffset = defaults and 0b00000000000000000000000001000000
    if (elevationDefaultOffset != 0) {
        i = i or 1572864
    } else if (changed and 1572864 == 0) {
        i = i or (if (composerImpl.changed(elevation)) 1048576 else 524288)
    }
    val clippedDefaultOffset = defaults and 0b00000000000000000000000010000000
    if (clippedDefaultOffset != 0) {
        i = i or 12582912
    } else if (changed and 12582912 == 0) {
        i = i or (if (composerImpl.changedBoolean(clipped)) 8388608 else 4194304)
    }
    val shapeDefaultOffset = defaults and 0b00000000000000000000000100000000
    // shape's default depends on clipped and height, so a defaulted shape is never marked 6. A
    // slot left at 0 is compared only when shape was passed; otherwise it reads 2.
    if ((changed and 100663296) == 0) {
        i = i or (if (shapeDefaultOffset == 0 && composerImpl.changed(shape)) 67108864 else 33554432)
    }
    val showBorderDefaultOffset = defaults and 0b00000000000000000000001000000000
    if (showBorderDefaultOffset != 0) {
        i = i or 805306368
    } else if (changed and 805306368 == 0) {
        i = i or (if (composerImpl.changedBoolean(showBorder)) 536870912 else 268435456)
    }
    val backgroundDefaultOffset = defaults and 0b00000000000000000000010000000000
    // Here i2 starts from mask, which carries the change slots of the last four parameters, not
    // default flags.
    var i2 = mask
    if (backgroundDefaultOffset != 0) {
        i2 = i2 or 6
    } else if (mask and 6 == 0) {
        i2 = i2 or (if (composerImpl.changed(background)) 4 else 2)
    }
    val emojiTextDefaultOffset = defaults and 0b00000000000000000000100000000000
    if (emojiTextDefaultOffset != 0) {
        i2 = i2 or 48
    } else if (mask and 48 == 0) {
        i2 = i2 or (if (composerImpl.changed(emojiText)) 32 else 16)
    }
    val iconResDefaultOffset = defaults and 0b00000000000000000001000000000000
    if (iconResDefaultOffset != 0) {
        i2 = i2 or 384
    } else if (mask and 384 == 0) {
        i2 = i2 or (if (composerImpl.changed(iconRes)) 256 else 128)
    }
    val onClickDefaultOffset = defaults and 0b00000000000000000010000000000000
    if (onClickDefaultOffset != 0) {
        i2 = i2 or 3072
    } else if (mask and 3072 == 0) {
        i2 = i2 or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    }
    var modifier2: Modifier2?
    var contentModifier2: Modifier2?
    var scale2: ContentScale?
    var elevation2: ElevationSpec?
    var shape2: Shape?
    var background2: ShapeValue?
    var emojiText2: String?
    var iconRes2: Int?
    var onClick2: (() -> Unit)?
    var clipped2 = clipped
    var showBorder2 = showBorder
    // 306783379 keeps bit 0 and the lowest bit of all ten slots of i, and 1171 does the same for
    // the four slots of i2. Skipping needs every slot to read unchanged or static, no restart bit,
    // and a composer that allows skipping.
    if ((i and 306783379) == 306783378 && (i2 and 1171) == 1170 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
        // On skip the incoming arguments count as resolved, so the restart lambda replays them
        // unchanged.
        modifier2 = modifier
        contentModifier2 = contentModifier
        scale2 = contentScale
        elevation2 = elevation
        shape2 = shape
        background2 = background
        emojiText2 = emojiText
        iconRes2 = iconRes
        onClick2 = onClick
    } else {
        // Defaults are resolved between startDefaults and endDefaults, so the composer can report
        // whether the stored defaults are still valid.
        composerImpl.startDefaults()
        // On a restart with valid defaults, the arguments already hold the values resolved on the
        // earlier run, because the restart lambda passes them back. They are used as they are.
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if (shapeDefaultOffset != 0) {
                // -234881025 clears the three bits of shape's slot at bits 25-27, so a computed
                // shape reads as unknown and is compared again before the modifier is remembered.
                i = i and -234881025
            }
            modifier2 = modifier
            contentModifier2 = contentModifier
            scale2 = contentScale
            elevation2 = elevation
            shape2 = shape
            background2 = background
            emojiText2 = emojiText
            iconRes2 = iconRes
            onClick2 = onClick
        } else {
            // The empty modifier is the default for both modifier and contentModifier.
            contentModifier2 = ModifierCompanion.empty
            modifier2 = if (modifierDefaultOffset != 0) contentModifier2 else modifier
            if (contentModifierDefaultOffset == 0) {
                contentModifier2 = contentModifier
            }
            scale2 = if (contentScaleDefaultOffset != 0) ContentScaleCompanion.defaultScale else contentScale
            elevation2 = if (elevationDefaultOffset != 0) null else elevation
            if (clippedDefaultOffset != 0) {
                clipped2 = false
            }
            // A defaulted shape is roundShape when clipped; otherwise it is cornerShape of an
            // eighth of the height, so height 48 gives cornerShape(6).
            if (shapeDefaultOffset != 0) {
                if (clipped2) {
                    shape2 = ShapeFactory.roundShape
                } else {
                    if (clipped2) {
                        throw NoWhenBranchException(0)
                    }
                    shape2 = ShapeFactory.cornerShape(height / 8)
                }
                // The computed shape did not come from the caller, so its slot is cleared to force
                // the comparison below.
                i = i and -234881025
            } else {
                shape2 = shape
            }
            showBorder2 = if (showBorderDefaultOffset != 0) false else showBorder
            // Without a given background, the tile uses gradientBrush.
            background2 = if (backgroundDefaultOffset != 0) gradientBrush else background
            iconRes2 = if (iconResDefaultOffset != 0) null else iconRes
            emojiText2 = if (emojiTextDefaultOffset != 0) null else emojiText
            onClick2 = if (onClickDefaultOffset != 0) null else onClick
        }
        composerImpl.endDefaults()
        // dirty1 is true when contentModifier reads changed (32 at bits 4-6) or when shape
        // changed. A shape slot of 4 counts directly. A cleared slot (0) makes the xor give
        // 100663296, which is above 67108864, so changed(shape2) is asked. Slots of 2, 4 or 6 give
        // 67108864, 33554432 or 0 and skip that call.
        composerImpl.startReplaceableGroup(-1070261750)
        // Both sides are evaluated so that changed(shape2) is always recorded.
        val dirty1 = ((i and 112) == 32) or
            ((((i and 234881024) xor 100663296) > 67108864 && composerImpl.changed(shape2)) || (i and 100663296) == 67108864)
        // dirty2 covers onClick from i2 and the width and height slots of i.
        val onClickBits = i2 and 7168
        val dirty2 = onClickBits == 2048 || (i and 896) == 256 || (i and 7168) == 2048
        var clickableIfPresent = composerImpl.rememberedValue()
        // The sized, clickable modifier is rebuilt only when contentModifier, width, height, shape
        // or onClick reads changed, or on first composition.
        if ((dirty1 or dirty2) || clickableIfPresent === ComposerEmpty.marker) {
            // contentModifier2 with width and height passes through d_2.q, then shape2 through
            // a_2.b, and AppUtils.clickableIfPresent receives onClick2. The result is stored so
            // that later passes reuse it.
            val buttonAndSpacingExpanded =
                androidx.compose.foundation.layout.d_2.q(contentModifier2, width, height)
            clickableIfPresent = AppUtils.clickableIfPresent(
                androidx.compose.ui.draw.a_2.b(buttonAndSpacingExpanded, shape2),
                onClick2
            )
            composerImpl.updateRememberedValue(clickableIfPresent)
        }
        // The stored value is read back and used only as EmojiImage's second modifier; the emoji
        // branch does not use it.
        val clickableModifier = clickableIfPresent as Modifier2
        composerImpl.end(false)
        // Density comes from the composition local and is needed to turn the height into text
        // units.
        val density = composerImpl.consume(CompositionLocals.density) as Density
        composerImpl.startReplaceableGroup(-1070254015)
        // Each remembered value sits in its own replaceable group with a fixed key, so its slot
        // position stays the same from one run to the next.
        var textSize = composerImpl.rememberedValue()
        val empty = ComposerEmpty.marker
        // The value is half the height converted to text units, keeping bits 32-39 of the packed
        // value, e.g. height 48 gives 24. It is recomputed whenever the height slot reads changed.
        if ((i and 7168) == 2048 || textSize === empty) {
            val heightSize = density.toTextUnit(height)
            com.facebook.imagepipeline.nativecode.c_2.u(heightSize)
            val halfSize = com.facebook.imagepipeline.nativecode.c_2.V(
                TextSize.unpackValue(heightSize) / 2.0f,
                heightSize and 0xff00000000L
            )
            textSize = TextSize(halfSize)
            composerImpl.updateRememberedValue(textSize)
        }
        // The packed value of the remembered TextSize is handed on below as the Long textColor
        // argument of drawEmoji or EmojiImage.
        val rememberUpdatedState = (textSize as TextSize).packedValue
        composerImpl.end(false)
        composerImpl.startReplaceableGroup(-1070251061)
        // urlBits isolates url's slot at bits 16-18, where 131072 means url differs from the
        // previous run; the remembered emoji test and emoji string are both keyed on it.
        val urlBits = i and 458752
        var isEmoji = composerImpl.rememberedValue()
        if (urlBits == 131072 || isEmoji === empty) {
            // URLs with the emoji:// scheme are shown as text instead of an image.
            isEmoji = url != null && kotlin.text.x_2.r(url.url, "emoji://", false)
            composerImpl.updateRememberedValue(isEmoji)
        }
        val emojiLabel = isEmoji as Boolean
        composerImpl.end(false)
        // Emoji branch: the tile is drawn as text sized by the tile's height, and no image is
        // loaded.
        if (emojiLabel) {
            composerImpl.startReplaceableGroup(-1070248348)
            composerImpl.startReplaceableGroup(-1070245568)
            var emojiValue = composerImpl.rememberedValue()
            // The emoji string is remembered per url and falls back to an empty string when url or
            // its text is null.
            if (urlBits == 131072 || emojiValue === empty) {
                emojiValue = url?.url?.let { kotlin.text.B_2.K("emoji://", it) } ?: ""
                composerImpl.updateRememberedValue(emojiValue)
            }
            val emoji = emojiValue as String
            composerImpl.end(false)
            // changed for drawEmoji is built as follows. height's slot moves from bits 10-12 to
            // bits 1-3 as size. textColor is marked 6 through 48. emojiText stays 0, so drawEmoji
            // compares it. onClick's slot from i2 keeps its position at bits 10-12. The final 0
            // means no defaults.
            drawEmoji(
                height,
                rememberUpdatedState,
                emoji,
                onClick2,
                composerImpl,
                ((i shr 9) and 14) or 48 or onClickBits,
                0
            )
            composerImpl.end(false)
        } else {
            if (emojiLabel) {
                throw ComposeErrorsHelper.groupError(composerImpl, -1070250527, false)
            }
            // Image branch: EmojiImage gets modifier2 as its outer modifier and the remembered
            // clickable modifier as its second modifier.
            composerImpl.startReplaceableGroup(-1070239745)
            val shiftedBy6 = i shr 6
            val shiftedBy9 = i shr 9
            // The slots are moved into EmojiImage's order. modifier stays at bits 1-3.
            // contentScale, url and elevation shift down six bits, and shape and showBorder shift
            // down nine. emojiText and background come from i2, and textColor is marked 6 through
            // 12582912. iconRes goes to the second int, and the second modifier's slot stays 0.
            EmojiImage(
                modifier2,
                clickableModifier,
                scale2,
                url,
                elevation2,
                shape2,
                showBorder2,
                rememberUpdatedState,
                emojiText2,
                background2,
                iconRes2,
                composerImpl,
                (i and 14) or 12582912 or (shiftedBy6 and 896) or (shiftedBy6 and 7168) or (shiftedBy6 and 57344) or
                    (shiftedBy9 and 458752) or (shiftedBy9 and 3670016) or ((i2 shl 21) and 234881024) or
                    ((i2 shl 27) and 1879048192),
                (i2 shr 6) and 14,
                0
            )
            composerImpl.end(false)
        }
    }
    // The restart lambda replays the resolved values with bit 0 set. When stored defaults are
    // still valid, they are used as passed; otherwise the defaults bits decide again which values
    // are recomputed.
    val startRestartGroup = composerImpl.endRestartGroup() ?: return
    startRestartGroup.updateBlock = { nextComposer: Composer?, _: Int ->
        EmojiBlock(
            modifier2,
            contentModifier2,
            width,
            height,
            scale2,
            url,
            elevation2,
            clipped2,
            shape2,
            showBorder2,
            background2,
            emojiText2,
            iconRes2,
            onClick2,
            nextComposer,
            changed or 1,
            mask,
            defaults
        )
    }
}

/**
 * Square form of EmojiBlock: width serves as both sides, and a defaulted shape uses width / 8 for
 * its corner. With no height parameter, defaults run from value 1 (modifier) to 4096 (onClick).
 * changed holds ten slots, modifier through background, and mask holds three, for emojiText,
 * iconRes and onClick.
 */
fun EmojiRow(
    modifier: Modifier2?,
    contentModifier: Modifier2?,
    width: Float,
    contentScale: ContentScale?,
    url: UrlModel?,
    elevation: ElevationSpec?,
    clipped: Boolean,
    shape: Shape?,
    showBorder: Boolean,
    background: ShapeValue?,
    emojiText: String?,
    iconRes: Int?,
    onClick: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    mask: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2079230304)
    // Slots are filled as in EmojiBlock; from contentScale on, each sits one slot lower because
    // height is absent.
    val modifierDefaultOffset = defaults and 0b00000000000000000000000000000001
    var i: Int
    if (modifierDefaultOffset != 0) {
        i = changed or 6
    } else if (changed and 6 == 0) {
        i = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        i = changed
    }
    val contentModifierDefaultOffset = defaults and 0b00000000000000000000000000000010
    if (contentModifierDefaultOffset != 0) {
        i = i or 48
    } else if (changed and 48 == 0) {
        i = i or (if (composerImpl.changed(contentModifier)) 32 else 16)
    }
    val widthDefaultOffset = defaults and 0b00000000000000000000000000000100
    if (widthDefaultOffset != 0) {
        i = i or 384
    } else if (changed and 384 == 0) {
        i = i or (if (composerImpl.changedFloat(width)) 256 else 128)
    }
    val contentScaleDefaultOffset = defaults and 0b00000000000000000000000000001000
    if (contentScaleDefaultOffset != 0) {
        i = i or 3072
    } else if (changed and 3072 == 0) {
        i = i or (if (composerImpl.changed(contentScale)) 2048 else 1024)
    }
    val urlDefaultOffset = defaults and 0b00000000000000000000000000010000
    if (urlDefaultOffset != 0) {
        i = i or 24576
    } else if (changed and 24576 == 0) {
        i = i or (if (composerImpl.changed(url)) 16384 else 8192)
    }
    val elevationDefaultOffset = defaults and 0b00000000000000000000000000100000
    if (elevationDefaultOffset != 0) {
        i = i or 196608
    } else if (changed and 196608 == 0) {
        i = i or (if (composerImpl.changed(elevation)) 131072 else 65536)
    }
    val clippedDefaultOffset = defaults and 0b00000000000000000000000001000000
    if (clippedDefaultOffset != 0) {
        i = i or 1572864
    } else if (changed and 1572864 == 0) {
        i = i or (if (composerImpl.changedBoolean(clipped)) 1048576 else 524288)
    }
    val shapeDefaultOffset = defaults and 0b00000000000000000000000010000000
    // shape sits at bits 22-24 and follows EmojiBlock's rule: it is never marked 6, and it is
    // compared only when passed.
    if ((changed and 12582912) == 0) {
        i = i or (if (shapeDefaultOffset == 0 && composerImpl.changed(shape)) 8388608 else 4194304)
    }
    val showBorderDefaultOffset = defaults and 0b00000000000000000000000100000000
    if (showBorderDefaultOffset != 0) {
        i = i or 100663296
    } else if (changed and 100663296 == 0) {
        i = i or (if (composerImpl.changedBoolean(showBorder)) 67108864 else 33554432)
    }
    val backgroundDefaultOffset = defaults and 0b00000000000000000000001000000000
    if (backgroundDefaultOffset != 0) {
        i = i or 805306368
    } else if (changed and 805306368 == 0) {
        i = i or (if (composerImpl.changed(background)) 536870912 else 268435456)
    }
    val emojiTextDefaultOffset = defaults and 0b00000000000000000000010000000000
    var i2 = mask
    if (emojiTextDefaultOffset != 0) {
        i2 = i2 or 6
    } else if (mask and 6 == 0) {
        i2 = i2 or (if (composerImpl.changed(emojiText)) 4 else 2)
    }
    val iconResDefaultOffset = defaults and 0b00000000000000000000100000000000
    if (iconResDefaultOffset != 0) {
        i2 = i2 or 48
    } else if (mask and 48 == 0) {
        i2 = i2 or (if (composerImpl.changed(iconRes)) 32 else 16)
    }
    val onClickDefaultOffset = defaults and 0b00000000000000000001000000000000
    if (onClickDefaultOffset != 0) {
        i2 = i2 or 384
    } else if (mask and 384 == 0) {
        i2 = i2 or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    }
    var modifier2: Modifier2?
    var contentModifier2: Modifier2?
    var scale2: ContentScale?
    var elevation2: ElevationSpec?
    var shape2: Shape?
    var background2: ShapeValue?
    var emojiText2: String?
    var iconRes2: Int?
    var onClick2: (() -> Unit)?
    var clipped2 = clipped
    var showBorder2 = showBorder
    // 147 keeps bit 0 and the lowest bit of each of i2's three slots.
    if ((i and 306783379) == 306783378 && (i2 and 147) == 146 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
        modifier2 = modifier
        contentModifier2 = contentModifier
        scale2 = contentScale
        elevation2 = elevation
        shape2 = shape
        emojiText2 = emojiText
        iconRes2 = iconRes
        onClick2 = onClick
        background2 = background
    } else {
        composerImpl.startDefaults()
        // On a restart with valid defaults, the earlier resolved values are reused, as in
        // EmojiBlock.
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if (shapeDefaultOffset != 0) {
                // -29360129 clears shape's slot at bits 22-24, so a computed shape is compared
                // again inside EmojiBlock.
                i = i and -29360129
            }
            modifier2 = modifier
            contentModifier2 = contentModifier
            scale2 = contentScale
            elevation2 = elevation
            shape2 = shape
            background2 = background
            emojiText2 = emojiText
            iconRes2 = iconRes
            onClick2 = onClick
        } else {
            contentModifier2 = ModifierCompanion.empty
            modifier2 = if (modifierDefaultOffset != 0) contentModifier2 else modifier
            if (contentModifierDefaultOffset == 0) {
                contentModifier2 = contentModifier
            }
            scale2 = if (contentScaleDefaultOffset != 0) ContentScaleCompanion.defaultScale else contentScale
            elevation2 = if (elevationDefaultOffset != 0) null else elevation
            if (clippedDefaultOffset != 0) {
                clipped2 = false
            }
            // When not clipped, width 40 gives cornerShape(5).
            if (shapeDefaultOffset != 0) {
                if (clipped2) {
                    shape2 = ShapeFactory.roundShape
                } else {
                    if (clipped2) {
                        throw NoWhenBranchException(0)
                    }
                    shape2 = ShapeFactory.cornerShape(width / 8)
                }
                i = i and -29360129
            } else {
                shape2 = shape
            }
            showBorder2 = if (showBorderDefaultOffset != 0) false else showBorder
            background2 = if (backgroundDefaultOffset != 0) gradientBrush else background
            emojiText2 = if (emojiTextDefaultOffset != 0) null else emojiText
            iconRes2 = if (iconResDefaultOffset != 0) null else iconRes
            onClick2 = if (onClickDefaultOffset != 0) null else onClick
        }
        composerImpl.endDefaults()
        // Shifting i left by three moves contentScale through showBorder up one slot to leave room
        // for height. Width's slot is copied into height's slot, so a change in width reads as a
        // change in both.
        val shiftedChanged = i shl 3
        // In the second int, background moves from bits 28-30 of i down to bits 1-3, and
        // emojiText, iconRes and onClick move up one slot. The final 0 tells EmojiBlock that every
        // argument is already resolved.
        val shiftedMask = i2 shl 3
        // A row is a block whose width and height are the same.
        EmojiBlock(
            modifier2,
            contentModifier2,
            width,
            width,
            scale2,
            url,
            elevation2,
            clipped2,
            shape2,
            showBorder2,
            background2,
            emojiText2,
            iconRes2,
            onClick2,
            composerImpl,
            (i and 14) or (i and 112) or (i and 896) or (shiftedChanged and 7168) or (shiftedChanged and 57344) or
                (shiftedChanged and 458752) or (shiftedChanged and 3670016) or (shiftedChanged and 29360128) or
                (shiftedChanged and 234881024) or (shiftedChanged and 1879048192),
            ((i shr 27) and 14) or (shiftedMask and 112) or (shiftedMask and 896) or (shiftedMask and 7168),
            0
        )
    }
    // The restart lambda calls EmojiRow again with the resolved values and bit 0 set, so the next
    // run cannot skip.
    val startRestartGroup = composerImpl.endRestartGroup() ?: return
    startRestartGroup.updateBlock = { nextComposer: Composer?, _: Int ->
        EmojiRow(
            modifier2,
            contentModifier2,
            width,
            scale2,
            url,
            elevation2,
            clipped2,
            shape2,
            showBorder2,
            background2,
            emojiText2,
            iconRes2,
            onClick2,
            nextComposer,
            changed or 1,
            mask,
            defaults
        )
    }
}

/**
 * Emits a box layout node. The box's modifier carries the background and shape only when
 * showBorder is on. Inside the box, c_2.i receives the image model with a placeholder plugin and a
 * fallback resource, and when showBorder is on and emojiText is given, a text label resolved by
 * EmojiLabels follows. changed holds ten slots, modifier through background, and mask holds one,
 * for iconRes. Defaults are applied on every run that is not skipped, without startDefaults.
 */
fun EmojiImage(
    modifier: Modifier2?,
    secondaryModifier: Modifier2?,
    contentScale: ContentScale?,
    url: UrlModel?,
    elevation: ElevationSpec?,
    shape: Shape?,
    showBorder: Boolean,
    textColor: Long,
    emojiText: String?,
    background: ShapeValue?,
    iconRes: Int?,
    composer: Composer?,
    changed: Int,
    mask: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-307928904)
    val modifierDefaultOffset = defaults and 0b00000000000000000000000000000001
    var i: Int
    if (modifierDefaultOffset != 0) {
        i = changed or 6
    } else if (changed and 6 == 0) {
        i = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        i = changed
    }
    val secondaryModifierDefaultOffset = defaults and 0b00000000000000000000000000000010
    if (secondaryModifierDefaultOffset != 0) {
        i = i or 48
    } else if (changed and 48 == 0) {
        i = i or (if (composerImpl.changed(secondaryModifier)) 32 else 16)
    }
    var contentScale2 = contentScale
    val contentScaleDefaultOffset = defaults and 0b00000000000000000000000000000100
    if (contentScaleDefaultOffset != 0) {
        i = i or 384
    } else if (changed and 384 == 0) {
        i = i or (if (composerImpl.changed(contentScale)) 256 else 128)
    }
    val urlDefaultOffset = defaults and 0b00000000000000000000000000001000
    if (urlDefaultOffset != 0) {
        i = i or 3072
    } else if (changed and 3072 == 0) {
        i = i or (if (composerImpl.changed(url)) 2048 else 1024)
    }
    val elevationDefaultOffset = defaults and 0b00000000000000000000000000010000
    if (elevationDefaultOffset != 0) {
        i = i or 24576
    } else if (changed and 24576 == 0) {
        i = i or (if (composerImpl.changed(elevation)) 16384 else 8192)
    }
    val shapeDefaultOffset = defaults and 0b00000000000000000000000000100000
    if (shapeDefaultOffset != 0) {
        i = i or 196608
    } else if (changed and 196608 == 0) {
        i = i or (if (composerImpl.changed(shape)) 131072 else 65536)
    }
    val showBorderDefaultOffset = defaults and 0b00000000000000000000000001000000
    if (showBorderDefaultOffset != 0) {
        i = i or 1572864
    } else if (changed and 1572864 == 0) {
        i = i or (if (composerImpl.changedBoolean(showBorder)) 1048576 else 524288)
    }
    val textColorDefaultOffset = defaults and 0b00000000000000000000000010000000
    if (textColorDefaultOffset != 0) {
        i = i or 12582912
    } else if ((changed and 12582912) == 0) {
        i = i or (if (composerImpl.changedLong(textColor)) 8388608 else 4194304)
    }
    val emojiTextDefaultOffset = defaults and 0b00000000000000000000000100000000
    if (emojiTextDefaultOffset != 0) {
        i = i or 100663296
    } else if (changed and 100663296 == 0) {
        i = i or (if (composerImpl.changed(emojiText)) 67108864 else 33554432)
    }
    val backgroundDefaultOffset = defaults and 0b00000000000000000000001000000000
    if (backgroundDefaultOffset != 0) {
        i = i or 805306368
    } else if (changed and 805306368 == 0) {
        i = i or (if (composerImpl.changed(background)) 536870912 else 268435456)
    }
    val iconResDefaultOffset = defaults and 0b00000000000000000000010000000000
    val i2: Int
    if (iconResDefaultOffset != 0) {
        i2 = mask or 6
    } else if (mask and 6 == 0) {
        i2 = mask or (if (composerImpl.changed(iconRes)) 4 else 2)
    } else {
        i2 = mask
    }
    var modifier2: Modifier2?
    var secondaryModifier2: Modifier2?
    var elevation2: ElevationSpec?
    var emojiText2: String?
    var iconRes2: Int?
    var showBorder2 = showBorder
    // (i2 and 3) == 2 checks iconRes's single slot together with bit 0.
    if ((i and 306783379) == 306783378 && (i2 and 3) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
        modifier2 = modifier
        secondaryModifier2 = secondaryModifier
        elevation2 = elevation
        emojiText2 = emojiText
        iconRes2 = iconRes
    } else {
        // The empty modifier is the default for both modifiers; a defaulted contentScale becomes
        // ContentScaleCompanion.defaultScale.
        secondaryModifier2 = ModifierCompanion.empty
        modifier2 = if (modifierDefaultOffset != 0) secondaryModifier2 else modifier
        if (secondaryModifierDefaultOffset == 0) {
            secondaryModifier2 = secondaryModifier
        }
        if (contentScaleDefaultOffset != 0) {
            contentScale2 = ContentScaleCompanion.defaultScale
        }
        elevation2 = if (elevationDefaultOffset != 0) null else elevation
        if (showBorderDefaultOffset != 0) {
            showBorder2 = false
        }
        emojiText2 = if (emojiTextDefaultOffset != 0) null else emojiText
        iconRes2 = if (iconResDefaultOffset != 0) null else iconRes
        composerImpl.startReplaceableGroup(-1088682454)
        // showBorderBits is showBorder's slot at bits 19-21, where 1048576 means changed; both
        // remembered values below depend on it.
        val showBorderBits = i and 3670016
        // The background modifier is rebuilt when showBorder, modifier, background (bits 28-30) or
        // shape (bits 16-18) reads changed.
        val backgroundDirty = (showBorderBits == 1048576) or ((i and 14) == 4) or
            ((i and 1879048192) == 536870912) or ((i and 458752) == 131072)
        var backgroundModifier = composerImpl.rememberedValue()
        val empty = ComposerEmpty.marker
        if (backgroundDirty || backgroundModifier === empty) {
            // Only with showBorder2 are modifier2, background and shape passed to foundation's
            // a_2.e; otherwise the box uses modifier2 unchanged.
            backgroundModifier = if (showBorder2) {
                androidx.compose.foundation.a_2.e(modifier2, background, shape)
            } else {
                modifier2
            }
            composerImpl.updateRememberedValue(backgroundModifier)
        }
        val boxModifier = backgroundModifier as Modifier2
        composerImpl.end(false)
        composerImpl.startReplaceableGroup(-1088673304)
        // The placeholder is recomputed when iconRes or showBorder reads changed.
        val placeholderDirty = ((i2 and 14) == 4) or (showBorderBits == 1048576)
        var placeholderValue = composerImpl.rememberedValue()
        if (placeholderDirty || placeholderValue === empty) {
            // No placeholder image is used while the label is shown.
            placeholderValue = if (showBorder2) null else iconRes2
            composerImpl.updateRememberedValue(placeholderValue)
        }
        val placeholderRes = placeholderValue as Int?
        composerImpl.end(false)
        // The box uses boxAlignment, and the false argument is passed with it to
        // BoxMeasurePolicy.create.
        val alignment = AlignmentCompanion.boxAlignment
        composerImpl.startReplaceGroup(733328855)
        val measurePolicy = BoxMeasurePolicy.create(alignment, false, composerImpl)
        composerImpl.startReplaceGroup(-1323940314)
        val compoundKey = composerImpl.compoundKeyHash
        val compositionLocalMap = composerImpl.currentLocalMap()
        val create = LayoutNodeSetters.factory
        val materializer = androidx.compose.ui.layout.a_2.k(boxModifier)
        // Emitting a node needs an Applier. Otherwise ComposeErrors.invalidApplier is called and a
        // NullPointerException is thrown.
        if (composerImpl.applier !is Applier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        // On first insertion a node is created from the factory; on later runs the existing node
        // is reused, and the setters below update its measure policy and composition locals.
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(create)
        } else {
            composerImpl.useNode()
        }
        AppUtils.setNodeValue(composerImpl, measurePolicy, LayoutNodeSetters.setMeasurePolicy)
        AppUtils.setNodeValue(composerImpl, compositionLocalMap, LayoutNodeSetters.setLocalMap)
        val setCompoundKey = LayoutNodeSetters.setCompoundKey
        // The compound key is written when inserting, or when the stored value differs from the
        // current hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
            ComposeHelpers.updateCompoundKey(compoundKey, composerImpl, compoundKey, setCompoundKey)
        }
        // The materialized modifier from boxModifier is applied to the node before its children
        // are composed.
        ComposeHelpers.applyMaterialized(0, materializer, UpdaterScope(composerImpl), composerImpl, 2058660585)
        composerImpl.startReplaceableGroup(1036214525)
        // When no elevation spec was given, one is built from a string resource and contentScale2,
        // with the other arguments fixed.
        val elevationSpec = elevation2 ?: ElevationSpec(
            null,
            StringResources.get(2131886268, composerImpl),
            contentScale2,
            0L,
            57
        )
        composerImpl.end(false)
        composerImpl.startReplaceGroup(-687634606)
        // The plugin list is wrapped in a PluginComponent and currently receives only the
        // placeholder plugin.
        val list = ArrayList<Any?>()
        val plugins = CollectionUtils4.toMutableList(list)
        val component = PluginComponent(plugins)
        composerImpl.startReplaceableGroup(-704757683)
        // The painter is loaded only when a placeholder resource exists; otherwise the plugin gets
        // null.
        val painter = if (placeholderRes == null) null else ComposeErrors.loadPainter(placeholderRes, composerImpl)
        composerImpl.end(false)
        val placeholderPlugin = PlaceholderPlugin(painter)
        plugins.add(placeholderPlugin)
        composerImpl.end(false)
        // Without a placeholder resource, a fixed drawable id is passed as errorRes; with one, the
        // placeholder is passed instead.
        val errorRes = placeholderRes ?: 2131231434
        composerImpl.startReplaceableGroup(1036212988)
        // The model lambda reads url's string and is recreated only when url's slot at bits 10-12
        // reads 2048, meaning changed.
        val urlChanged = (i and 7168) == 2048
        var modelProvider = composerImpl.rememberedValue()
        if (urlChanged || modelProvider === empty) {
            modelProvider = { url?.url }
            composerImpl.updateRememberedValue(modelProvider)
        }
        val imageModel = modelProvider as Function0<*>
        composerImpl.end(false)
        // Apart from the model lambda, c_2.i receives secondaryModifier2, a lambda returning url's
        // string, the plugin component, elevationSpec and errorRes. Only secondaryModifier's slot
        // (i and 112) is passed as change state.
        com.facebook.imagepipeline.nativecode.c_2.i(
            imageModel,
            secondaryModifier2,
            null,
            null,
            { _: Any? -> url?.url },
            null,
            component,
            elevationSpec,
            null,
            errorRes,
            null,
            null,
            null,
            composerImpl,
            i and 112,
            0,
            7468
        )
        composerImpl.startReplaceableGroup(1036235977)
        // The label appears only with showBorder2 on and a non-null emojiText2; the context is
        // read from the composition local for EmojiLabels.
        if (showBorder2 && emojiText2 != null) {
            val context = composerImpl.consume(LocalContext.context) as Context
            composerImpl.startReplaceableGroup(-704741482)
            // emojiText's slot is at bits 25-27, where 67108864 means changed, so the label is
            // resolved again only then.
            val emojiTextChanged = (i and 234881024) == 67108864
            var label = composerImpl.rememberedValue()
            if (emojiTextChanged || label === empty) {
                label = EmojiLabels.resolve(context, emojiText2)
                composerImpl.updateRememberedValue(label)
            }
            val labelText = label as String
            composerImpl.end(false)
            composerImpl.startReplaceableGroup(1036241657)
            // An empty resolved label emits no text at all.
            if (labelText.length > 0) {
                // textColor's slot moves from bits 22-24 to bits 10-12, matching its fourth
                // position, and 384 marks the third argument as 6.
                TextComponent.text(
                    labelText,
                    null,
                    BrushHolder.defaultColor,
                    textColor,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ThemeTokens2.typography(composerImpl).labelStyle,
                    composerImpl,
                    ((i shr 12) and 7168) or 384,
                    0,
                    65522
                )
            }
            composerImpl.end(false)
        }
        // endBox closes the node and the groups opened for the box, so it must pair with the
        // startReplaceGroup and startNode calls above.
        ComposeHelpers.endBox(composerImpl, false, false, true, false)
        composerImpl.end(false)
    }
    // The restart lambda replays the resolved modifiers, scale, elevation, text and icon, and
    // passes shape and background as received, with bit 0 set so the next run is not skipped.
    val startRestartGroup = composerImpl.endRestartGroup()
    if (startRestartGroup != null) {
        startRestartGroup.updateBlock = { nextComposer: Composer?, _: Int ->
            EmojiImage(
                modifier2,
                secondaryModifier2,
                contentScale2,
                url,
                elevation2,
                shape,
                showBorder2,
                textColor,
                emojiText2,
                background,
                iconRes2,
                nextComposer,
                changed or 1,
                mask,
                defaults
            )
        }
    }
}
