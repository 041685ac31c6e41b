/*
 * Renders a channel label as a composable body that is called with a composer and a change mask,
 * with kind choosing one of three layouts. The Channel constructor fixes kind 2, while the String
 * constructor takes kind from the caller and stores the text in the same data field. invoke passes
 * every call to renderContent. There, kind 0 draws only the label and only while visible, and
 * every other kind emits a vertically centered row node holding a status icon followed by the
 * label. Each branch may skip when the mask allows it, and the row branches open and close their
 * groups in the same order on every pass.
 */
package app.ui5

import app.functional.AlignmentCompanion
import app.functional.ModifierCompanion
import runtime.snapshot.Applier
import app.ui.util.Arrangement2
import com.bumptech.glide.ChannelComposablesKt
import app.ui.ChannelUiHelpers
import app.ui.util.ComposeErrors
import app.ui.util.ComposeHelpers
import runtime.snapshot.Composer
import runtime.snapshot.ComposerImpl
import app.ui.util.LayoutNodeSetters
import app.ui.util.RowMeasurePolicy
import com.bumptech.glide.UiHelpers
import java.io.Serializable
import ws.loops.common.model.Channel

class ChannelLabelLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in renderContent: 0, 1, or any other value, which is treated as the Channel
     * row.
     */
    val kind: Int
    val visible: Boolean
    /**
     * Holds a Channel for kind 2 and a nullable String for kinds 0 and 1; each branch casts it to
     * the type it expects.
     */
    val data: Serializable?
    val checked: Boolean
    val enabled: Boolean
    val loading: Boolean
    val highlighted: Boolean
    val compact: Boolean
    val selected: Boolean
    val expanded: Boolean

    constructor(
        visible: Boolean, channel: Channel, checked: Boolean, enabled: Boolean,
        loading: Boolean, highlighted: Boolean, compact: Boolean, selected: Boolean, expanded: Boolean
    ) {
        // Fixed at 2 so that renderContent takes its else branch, the only one that reads data as
        // a Channel.
        this.kind = 2
        this.visible = visible
        this.data = channel
        this.checked = checked
        this.enabled = enabled
        this.loading = loading
        this.highlighted = highlighted
        this.compact = compact
        this.selected = selected
        this.expanded = expanded
    }

    constructor(
        visible: Boolean, checked: Boolean, data: String?, enabled: Boolean,
        loading: Boolean, highlighted: Boolean, compact: Boolean, selected: Boolean, expanded: Boolean, kind: Int
    ) {
        // Any kind other than 0 or 1 sends renderContent to the branch that casts data to Channel,
        // so callers of this constructor pass 0 or 1.
        this.kind = kind
        this.visible = visible
        this.checked = checked
        this.data = data
        this.enabled = enabled
        this.loading = loading
        this.highlighted = highlighted
        this.compact = compact
        this.selected = selected
        this.expanded = expanded
    }

    /**
     * Every branch does the same thing: it casts the arguments to a Composer and an Int mask,
     * renders, and returns Unit. The real choice by kind is made in renderContent.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (this.kind) {
            0 -> {
                renderContent(composer as Composer, (changed as Number).toInt())
                return Unit
            }
            1 -> {
                renderContent(composer as Composer, (changed as Number).toInt())
                return Unit
            }
            else -> {
                renderContent(composer as Composer, (changed as Number).toInt())
                return Unit
            }
        }
    }

    fun renderContent(o: Composer, i: Int) {
        val centerVertically = AlignmentCompanion.centerVertically
        val zero = 0
        val companion = ModifierCompanion.instance
        val defaultFlag = true
        val enabled2 = this.enabled
        val text = this.data
        when (this.kind) {
            0 -> {
                // When the low two bits of the mask equal 2 and the composer is skipping, the
                // previous output is kept and nothing is drawn again. Any other value, such as 3
                // or 0, always renders.
                if ((i and 3) == 2) {
                    val composer = o as ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // With visible false this branch emits nothing at all.
                if (this.visible) {
                    val b = this.checked
                    // Text is passed only while checked. The third argument is true only when
                    // enabled and not loading: enabled true with loading false gives true, and
                    // loading true gives false.
                    com.bumptech.glide.d_2.E(
                        if (b) text as String? else null, b, if (!enabled2 || this.loading) false else defaultFlag,
                        this.highlighted, this.compact, this.selected, this.expanded, false, false,
                        false, o, 0, 896
                    )
                }
                return
            }
            1 -> {
                if ((i and 3) == 2) {
                    val composer = o as ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // data must be a String or null in this branch; the cast fails on a Channel.
                val text1 = text as String?
                val composer = o as ComposerImpl
                // Opens the row's groups in a fixed order, and endLayoutGroups below closes them,
                // so steps added in between must stay inside this pairing.
                composer.startReplaceGroup(693286680)
                val policy = RowMeasurePolicy.rememberRowPolicy(Arrangement2.start, centerVertically, composer)
                composer.startReplaceGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val factory = LayoutNodeSetters.factory
                val materialized = androidx.compose.ui.layout.a_2.k(companion)
                // Nodes can only be emitted through an Applier; otherwise an error is raised
                // before any node is started.
                if (composer.applier !is Applier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // The first composition creates the row node, and later passes reuse the existing
                // one at this position.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ChannelComposablesKt.setNodeValue(composer, policy, LayoutNodeSetters.setMeasurePolicy)
                ChannelComposablesKt.setNodeValue(composer, locals, LayoutNodeSetters.setLocals)
                val setKeyHash = LayoutNodeSetters.setCompositeKeyHash
                // The key hash is written when the node is new or when it differs from the
                // remembered value, so an unchanged hash costs no update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompoundKey(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.activity.h_2.u(composer, materialized, composer, zero, 2058660585)
                val visible1 = this.visible
                val b3 = this.checked
                // The icon gets visible and checked, and checked is also passed to the label
                // below.
                UiHelpers.statusIcon(null, visible1, b3, false, 0L, composer, 0, 25)
                // The second argument is false whenever text is present and equals enabled only
                // when text is null. With text "General" it is false whatever enabled says.
                com.bumptech.glide.d_2.E(
                    text1, if (text1 != null) false else enabled2, this.loading, this.highlighted, this.compact,
                    this.selected, false, this.expanded, b3, false, composer, 0, 576
                )
                ComposeHelpers.endLayoutGroups(composer, false, true, false, false)
                return
            }
            else -> {
                if ((i and 3) == 2) {
                    val composer = o as ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Reached by kind 2 and by any other kind that is not 0 or 1, so data must be a
                // Channel here.
                val isDirectChat = text as Channel
                val composer = o as ComposerImpl
                composer.startReplaceGroup(693286680)
                val policy2 = RowMeasurePolicy.rememberRowPolicy(Arrangement2.start, centerVertically, composer)
                composer.startReplaceGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val factory = LayoutNodeSetters.factory
                val materialized = androidx.compose.ui.layout.a_2.k(companion)
                if (composer.applier !is Applier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ChannelComposablesKt.setNodeValue(composer, policy2, LayoutNodeSetters.setMeasurePolicy)
                ChannelComposablesKt.setNodeValue(composer, locals, LayoutNodeSetters.setLocals)
                val setKeyHash = LayoutNodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompoundKey(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.activity.h_2.u(composer, materialized, composer, zero, 2058660585)
                // isDirectChat is computed from the same channel for the icon here and again for
                // the label below.
                val c3 = ChannelUiHelpers.isDirectChat(isDirectChat)
                UiHelpers.statusIcon(null, this.visible, c3, this.checked, 0L, composer, 0, 17)
                val str = com.bumptech.glide.e_2.g0(isDirectChat)
                // False when a label string was derived from the channel, otherwise enabled,
                // mirroring the String row.
                val visible3 = if (str != null) false else enabled2
                val direct = ChannelUiHelpers.isDirectChat(isDirectChat)
                com.bumptech.glide.d_2.E(
                    str, visible3, this.loading, this.highlighted, this.compact,
                    this.selected, false, this.expanded, direct, false, composer, 0, 576
                )
                // Closes the groups opened for this row, matching the starts above.
                ComposeHelpers.endLayoutGroups(composer, false, true, false, false)
                return
            }
        }
    }
}
