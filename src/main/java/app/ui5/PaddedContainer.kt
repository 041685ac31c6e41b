/*
 * Emits one box layout node whose modifier chain is built and remembered here, then runs the
 * optional content inside it. The call builds a dirty mask from changed and defaults. It then
 * either skips the group or resolves defaults, rebuilds the remembered modifier when a color
 * changed, creates or reuses the node, and invokes content with its share of the mask. Every path
 * closes the restart group. When the composer returns a scope, it registers a
 * PaddedContainerLambda holding the resolved arguments so the same call can run again on
 * recomposition.
 */
package app.ui5

import app.functional.AlignmentCompanion
import app.functional.Modifier2
import app.functional.ModifierCompanion
import app.theme.LoopTheme
import runtime.snapshot.Applier
import app.ui.util.BoxMeasurePolicy
import com.bumptech.glide.ChannelComposablesKt
import app.ui.util.ComposeErrors
import app.ui.util.ComposeHelpers
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl
import app.ui.util.Dp
import app.ui.util.LayoutNodeSetters
import app.ui.util.Shapes
import app.ui.util.UpdaterScope

/** A sized box whose border is drawn as padding between an outer and an inner background. */
object PaddedContainer {
    /**
     * Becomes size when bit 2 of defaults is set, and size only takes effect when neither width
     * nor height is given.
     */
    @JvmField
    val defaultPadding: Float = 8f

    /** Bits of [defaults] mark parameters that take their default value. */
    @JvmStatic
    fun paddedContainer(
        modifier: Modifier2?,
        horizontalPadding: Float,
        startPadding: Dp?,
        endPadding: Dp?,
        initContainerColor: Long,
        initBorderWidth: Float,
        initBorderColor: Long,
        content: Function2<Any?, Any?, Any?>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // This restart group wraps the whole call, and endRestartGroup at the end closes it on
        // every path.
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-442365355)
        var size = horizontalPadding
        var width = startPadding
        var height = endPadding
        var outerColor = initContainerColor
        var borderWidth = initBorderWidth
        var innerColor = initBorderColor
        val skipModifier = defaults and 1
        var dirty: Int
        // Each parameter has a three-bit slot in dirty whose upper two bits are used. The slot
        // holds 6 for a default, 4 when the composer saw a change, and 2 when it did not, so a
        // defaulted modifier gets 6 without any comparison.
        if (skipModifier != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val skipSize = defaults and 2
        if (skipSize != 0) {
            // The next slots follow the same rule, each shifted three bits further: size uses
            // 0x30, width 0x180 and height 0xc00.
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changedFloat(size)) 32 else 16
        }
        val skipWidth = defaults and 4
        if (skipWidth != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changed(startPadding)) 256 else 128
        }
        val skipHeight = defaults and 8
        if (skipHeight != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.changed(endPadding)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            // The color slots have no default case: a defaulted color always counts as unchanged
            // (8192) because its real value is only resolved later from the theme.
            dirty = dirty or if ((defaults and 0x10) == 0 && composerImpl.changedLong(outerColor)) 16384 else 8192
        }
        val skipBorderWidth = defaults and 0x20
        if (skipBorderWidth != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changedFloat(borderWidth)) 131072 else 65536
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or if ((defaults and 0x40) == 0 && composerImpl.changedLong(innerColor)) 1048576 else 524288
        }
        val skipContent = defaults and 0x80
        if (skipContent != 0) {
            dirty = dirty or 0xc00000
        } else if ((0xc00000 and changed) == 0) {
            // Content is compared by instance, not by equality.
            dirty = dirty or if (composerImpl.changedInstance(content)) 8388608 else 4194304
        }
        val currentModifier: Modifier2?
        val currentContent: Function2<Any?, Any?, Any?>?
        if ((dirty and 0x492493) == 4793490 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
            currentContent = content
        } else {
            composerImpl.startDefaults()
            val companion: Modifier2 = ModifierCompanion.instance
            // Bit 0 of changed with still-valid defaults means the values passed in are already
            // resolved, so no default is evaluated again; only the slots of defaulted colors are
            // cleared.
            if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                currentModifier = modifier
                width = startPadding
                currentContent = content
            } else {
                // Resolves each defaulted parameter: the companion modifier, defaultPadding, null
                // width and height, the theme surface, border width 1, the theme subtle outline,
                // and no content.
                currentModifier = if (skipModifier != 0) companion else modifier
                if (skipSize != 0) {
                    size = defaultPadding
                }
                width = if (skipWidth != 0) null else startPadding
                if (skipHeight != 0) {
                    height = null
                }
                if ((defaults and 0x10) != 0) {
                    outerColor = LoopTheme.colors(composerImpl).surface
                    // Clearing the slot to 0 sends a theme-derived color to the changedLong check
                    // below.
                    dirty = dirty and 0xe000.inv()
                }
                if (skipBorderWidth != 0) {
                    borderWidth = 1f
                }
                if ((defaults and 0x40) != 0) {
                    innerColor = LoopTheme.colors(composerImpl).outline.subtle
                    dirty = dirty and 0x380000.inv()
                }
                currentContent = if (skipContent != 0) null else content
            }
            composerImpl.endDefaults()
            composerImpl.startReplaceableGroup(2028167047)
            // Per color slot: a cleared slot (0) xor 0x6000 gives 24576, above 16384, so
            // changedLong decides. A changed slot (16384) is invalid at once, and an unchanged
            // slot (8192) xor 0x6000 gives 16384, not above, so it stays valid. Only the two
            // colors can invalidate the remembered modifier.
            val invalid = (if (((0xe000 and dirty) xor 0x6000) > 16384 && composerImpl.changedLong(outerColor) || (dirty and 0x6000) == 16384) 1 else 0) or
                (if (((0x380000 and dirty) xor 0x180000) > 1048576 && composerImpl.changedLong(innerColor) || (dirty and 0x180000) == 1048576) 1 else 0)
            var remembered = composerImpl.rememberedValue()
            if (invalid != 0 || remembered == ComposerEmpty.empty) {
                val w = width
                val h = height
                // The sizing call used depends on which of width and height are non-null, and size
                // is used only when both are null.
                val sizeModifier = if (w != null && h != null) {
                    androidx.compose.foundation.layout.d_2.q(companion, w.value, h.value)
                } else if (w != null) {
                    val value = w.value
                    androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.d_2.t(companion, value), value, 0.0F, 2)
                } else if (h != null) {
                    val value = h.value
                    androidx.compose.foundation.layout.d_2.v(androidx.compose.foundation.layout.d_2.g(companion, value), value, 0.0F, 2)
                } else {
                    androidx.compose.foundation.layout.d_2.p(companion, size)
                }
                // modifier must be non-null here unless bit 1 of defaults replaced it with the
                // companion.
                val combined = currentModifier!!.then(sizeModifier)
                val shape = Shapes.rectangle
                // Outer color, then borderWidth, then inner color are nested on the sized modifier
                // in that order, each call using the rectangle shape.
                remembered = androidx.compose.foundation.a_2.f(
                    androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.f(combined, outerColor, shape), borderWidth),
                    innerColor,
                    shape
                )
                composerImpl.updateRememberedValue(remembered)
            }
            val boxModifier = remembered as Modifier2
            composerImpl.endGroup(false)
            val alignment = AlignmentCompanion.topStart
            composerImpl.startReplaceGroup(733328855)
            // Children of the box are aligned to the top start, and the node is emitted in the
            // same order as any other layout node.
            val measurePolicy = BoxMeasurePolicy.rememberBoxPolicy(alignment, false, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentLocals()
            val factory = LayoutNodeSetters.factory
            val materialized = androidx.compose.ui.layout.a_2.k(boxModifier)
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
            ChannelComposablesKt.setNodeValue(composerImpl, measurePolicy, LayoutNodeSetters.setMeasurePolicy)
            ChannelComposablesKt.setNodeValue(composerImpl, locals, LayoutNodeSetters.setLocals)
            val setKeyHash = LayoutNodeSetters.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompoundKey(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            ComposeHelpers.startContent(0, materialized, UpdaterScope(composerImpl), composerImpl, 2058660585)
            composerImpl.startReplaceableGroup(113483007)
            // Shifts the content slot (bits 22 and 23) down to bits 1 and 2 as the child's mask:
            // an unchanged 0x400000 becomes 2, and a changed 0x800000 becomes 4.
            currentContent?.invoke(composerImpl, (dirty shr 21) and 0xe)
            // Closes the groups opened for the box node and its content.
            ComposeHelpers.endLayoutGroups(composerImpl, false, false, true, false)
            composerImpl.endGroup(false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Stores the resolved values with the original changed and defaults so recomposition
            // can call paddedContainer again with the same arguments.
            scope.updateScope = PaddedContainerLambda(currentModifier, size, width, height, outerColor, borderWidth, innerColor, currentContent, changed, defaults)
        }
    }
}
