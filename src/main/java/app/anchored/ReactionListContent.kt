/*
 * Implements two four-argument composable lambdas in one class, choosing the body by index. Index
 * 0 reads a mode from p2 and calls F0.I1_2.j for mode 0 or F0.R0_2.a for mode 1, and emits only an
 * empty group otherwise. Index 1 composes one row of a lazy list of ReactionItem values: a row
 * node holding a weighted EmojiView, then a node built from Dimens.avatarSize that holds an
 * optional avatar and the caption text. The removable flag, row modifier, description, weight
 * modifier and inset are cached in composer slots and recomputed only when their inputs report a
 * change.
 */
package app.anchored

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.avatar.Avatars
import app.emoji.EmojiDescription
import app.emoji.EmojiViews
import app.emoji.data.EmojiCollection
import app.emoji.data.EmojiSettings
import app.reactions.ReactionItem
import app.reactions.ReactionModifierLambda
import app.theme.AppTheme
import app.theme.Dimens

// Holds the captured values of two item lambdas; [index] selects which one runs.
class ReactionListContent private constructor(
    val index: Int,
    val count: Any?,
    val timeValue: Long,
    val labels: Any?,
    val lastIndex: Any?,
    val handler: Any?,
    val range: Any?,
    val options: Any?,
    val environment: Any?,
    val mapping: Any?
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * For index 0, count holds selectedValue, timeValue holds shownValue, labels and lastIndex
     * hold the two callbacks, and handler, range, options, environment and mapping hold model,
     * valueRange, state, rules and style.
     */
    constructor(
        selectedValue: Long?,
        shownValue: Long,
        onSelect: (Any?) -> Unit,
        onShownChange: (Any?) -> Unit,
        model: F0.f0_2,
        valueRange: IntRange,
        state: F0.a1_2,
        rules: F0.E3_2,
        style: F0.T0_2
    ) : this(0, selectedValue, shownValue, onSelect, onShownChange, model, valueRange, state, rules, style)

    /**
     * For index 1, count holds the items list, timeValue holds avatarValue, labels holds label,
     * lastIndex holds modifier, handler holds onItemClick, and range, options, environment and
     * mapping hold the emojis, settings, context and names.
     */
    constructor(
        items: List<*>,
        label: String?,
        modifier: T0.r_2,
        onItemClick: (Any?, Any?) -> Unit,
        emojis: EmojiCollection,
        settings: EmojiSettings,
        context: Context,
        names: Map<*, *>,
        avatarValue: Long
    ) : this(1, items, avatarValue, label, modifier, onItemClick, emojis, settings, context, names)

    /**
     * The fields are untyped, so a value that does not match the chosen index only fails at the
     * casts below, during composition, and not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (index) {
            0 -> {
                // Each mode branch opens and closes its own group with a distinct key, which lets
                // the composer tell the branches apart when the mode changes between passes.
                val mode = (p2 as F0.O1_2).a
                val composer = p3 as H0.s_2
                if (F0.O1_2.a(mode, 0)) {
                    composer.f0(-1168710170)
                    F0.I1_2.j(
                        count as Long?,
                        timeValue,
                        labels as (Any?) -> Unit,
                        lastIndex as (Any?) -> Unit,
                        handler as F0.f0_2,
                        range as IntRange,
                        options as F0.a1_2,
                        environment as F0.E3_2,
                        mapping as F0.T0_2,
                        composer,
                        0
                    )
                    composer.s(false)
                } else if (F0.O1_2.a(mode, 1)) {
                    composer.f0(-1168709641)
                    F0.R0_2.a(
                        count as Long?,
                        labels as (Any?) -> Unit,
                        handler as F0.f0_2,
                        range as IntRange,
                        options as F0.a1_2,
                        environment as F0.E3_2,
                        mapping as F0.T0_2,
                        composer,
                        0
                    )
                    composer.s(false)
                } else {
                    composer.f0(-1168709264)
                    composer.s(false)
                }
            }
            else -> {
                // Here p1 is the lazy item scope, p2 the item index, p3 the composer and p4 the
                // caller's changed flags.
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val position = (p2 as Number).toInt()
                val composer = p3 as H0.s_2
                val changed = (p4 as Number).toInt()
                // Bits 0xe of changed describe the scope argument. When they are 0, the state is
                // unknown, so the composer is asked: 4 means changed and 2 means the same.
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.h(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 0x70 describe the index in the same way, with 32 meaning changed and 16
                // meaning the same; for example, changed 0 with a new scope and the same index
                // gives 4 or 16 = 20.
                val dirtyWithIndex = if ((changed and 0x70) == 0) {
                    dirty or (if (composer.f(position)) 32 else 16)
                } else {
                    dirty
                }
                // Skipping needs the masked flags to equal 146, which includes bit 128 that only
                // the caller's changed can supply. With changed 0, the dirty value is at most 4 or
                // 32, so the row is always composed.
                if ((dirtyWithIndex and 0x2db) == 146 && composer.I()) {
                    composer.Y()
                } else {
                    // The index must be within the items list, otherwise the lookup throws; the
                    // element must be a ReactionItem.
                    val item = (count as List<*>)[position] as ReactionItem
                    val c = composer
                    c.e0(-1276011144)
                    c.e0(928667983)
                    val label = labels as String?
                    val itemChanged = c.h(label) or c.h(item)
                    var removableSlot = c.T()
                    val empty = H0.n_2.a
                    // On the first pass, or when the label or item changes, the flag is
                    // recomputed: true only for a non-null label together with O8.b_2.c0 of the
                    // reaction returning true.
                    if (itemChanged || removableSlot === empty) {
                        removableSlot = label != null && O8.b_2.c0(item.reaction)
                        c.o0(removableSlot)
                    }
                    val removable = A0.a_2.A(removableSlot as Boolean, c, false, 928674203)
                    val modifierChanged = c.i(removable) or c.h(label)
                    var modifierSlot = c.T()
                    // The cached row modifier wraps the lastIndex modifier with a
                    // ReactionModifierLambda that carries the label, the click handler and this
                    // item, plus the removable value.
                    if (modifierChanged || modifierSlot === empty) {
                        modifierSlot = Y7.b_2.k0(
                            lastIndex as T0.r_2,
                            ReactionModifierLambda(6, label, handler as (Any?, Any?) -> Unit, item),
                            removable
                        )
                        c.o0(modifierSlot)
                    }
                    val rowModifier = modifierSlot as T0.r_2
                    c.s(false)
                    val verticalAlignment = T0.b_2.w
                    c.f0(693286680)
                    val rowPolicy = n0.q0_2.a(n0.o_2.a, verticalAlignment, c)
                    c.f0(-1323940314)
                    val rowHash = c.P
                    val rowLocals = c.o()
                    val factory = o1.k_2.b
                    val rowMaterializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                    // The applier check is computed once and reused for the second node below,
                    // because the composer does not change in between.
                    val validApplier = c.a is H0.f_2
                    if (!validApplier) {
                        wa.o_2.r()
                        throw NullPointerException()
                    }
                    c.i0()
                    // While inserting, the row node is created from factory; on later passes the
                    // existing node is reused.
                    if (c.O) {
                        c.n(factory)
                    } else {
                        c.r0()
                    }
                    val setMeasurePolicy = o1.k_2.f
                    Y7.b_2.n0(c, rowPolicy, setMeasurePolicy)
                    val setLocals = o1.k_2.e
                    Y7.b_2.n0(c, rowLocals, setLocals)
                    val setHash = o1.k_2.i
                    // The composite hash is only written for a new node or a changed value.
                    if (c.O || c.T() != rowHash) {
                        wa.e_2.i(rowHash, c, rowHash, setHash)
                    }
                    androidx.activity.h_2.u(c, rowMaterializer, c, 0, 2058660585)
                    c.e0(874694904)
                    val removableChanged = c.i(removable)
                    var descriptionSlot = c.T()
                    // Only a removable reaction gets a content description, loaded as a string
                    // resource from the captured Context; otherwise the description is null.
                    if (removableChanged || descriptionSlot === empty) {
                        descriptionSlot = when (removable) {
                            true -> (environment as Context).getString(2131886917)
                            false -> null
                        }
                        c.o0(descriptionSlot)
                    }
                    val contentDescription = descriptionSlot as String?
                    var weightSlot = A0.a_2.m(c, false, 874706793)
                    // The weight modifier has no inputs, so it is built once, on the first pass,
                    // and read back from the slot on every later pass.
                    if (weightSlot === empty) {
                        val base = Dimens.baseModifier
                        if (!(1.0f > 0.0)) {
                            val message = h1.a_2.j("invalid weight ", 1.0f, "; must be greater than zero")
                            throw IllegalArgumentException(message.toString())
                        }
                        // The weight is clamped to at most Float.MAX_VALUE, and the fill flag is
                        // true.
                        val element = LayoutWeightElement(kotlin.ranges.f_2.c(1.0f, Float.MAX_VALUE), true)
                        val chained = base.k(element)
                        c.o0(chained)
                        weightSlot = chained
                    }
                    val weighted = weightSlot as T0.r_2
                    c.s(false)
                    val tagged = com.bumptech.glide.f_2.s0(weighted, "ReactionsBottomSheetTapToRemove")
                    val emoji = item.reaction
                    val description = EmojiDescription(contentDescription)
                    EmojiViews.EmojiView(
                        tagged, emoji, 0.0f, range as EmojiCollection, options as EmojiSettings, null, description,
                        false, false, false, false, false, null, null, null, c, 6, 0, 32676
                    )
                    val companion = T0.o_2.b
                    val avatarSize = Dimens.avatarSize
                    // The second node is sized from Dimens.avatarSize on the plain companion
                    // modifier, not on the row modifier.
                    val boxModifier = androidx.compose.foundation.layout.d_2.p(companion, avatarSize)
                    c.f0(733328855)
                    val boxPolicy = n0.u_2.c(T0.b_2.a, false, c)
                    c.f0(-1323940314)
                    val boxHash = c.P
                    val boxLocals = c.o()
                    val boxMaterializer = androidx.compose.ui.layout.a_2.k(boxModifier)
                    // The same applier rule as for the row node applies, and the failure is the
                    // same if the rule is broken.
                    if (!validApplier) {
                        wa.o_2.r()
                        throw NullPointerException()
                    }
                    c.i0()
                    if (c.O) {
                        c.n(factory)
                    } else {
                        c.r0()
                    }
                    Y7.b_2.n0(c, boxPolicy, setMeasurePolicy)
                    Y7.b_2.n0(c, boxLocals, setLocals)
                    if (c.O || c.T() != boxHash) {
                        wa.e_2.i(boxHash, c, boxHash, setHash)
                    }
                    androidx.activity.h_2.u(c, boxMaterializer, c, 0, 2058660585)
                    c.e0(-1119530623)
                    val author = item.author
                    val authorChanged = c.h(author)
                    val insetSlot = c.T()
                    // The inset is 0 when there is no author and avatarSize - 14 otherwise; with
                    // avatarSize 40 it becomes 26. It is recomputed only when the author changes.
                    val inset = (
                        if (authorChanged || insetSlot === empty) {
                            A0.a_2.g(if (author == null) 0.0f else avatarSize - 14, c)
                        } else {
                            insetSlot
                        }
                        ) as I1.e_2
                    val insetValue = inset.a
                    c.s(false)
                    // The same inset value is passed as both padding arguments of the label
                    // modifier.
                    val textModifier = androidx.compose.foundation.layout.a_2.s(Dimens.labelModifier, insetValue, insetValue)
                    c.e0(-1119515075)
                    // The avatar is drawn only when the item has an author, and it receives the
                    // captured timeValue.
                    if (author != null) {
                        Avatars.Avatar(author, avatarSize, timeValue, c, 48)
                    }
                    c.s(false)
                    // A non-null label is shown as a single caption; otherwise the names mapped to
                    // the reaction value are listed.
                    if (label != null) {
                        c.e0(-344901440)
                        app.channel2.U3_2.b(
                            label, textModifier, 0L, AppTheme.current(c).text.caption.size, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131060
                        )
                        c.s(false)
                    } else {
                        c.e0(-344631027)
                        // A missing key or a null entry leaves this branch empty; each element
                        // must be a String, otherwise the cast throws.
                        val names = (mapping as Map<*, *>)[item.reaction.value] as List<*>?
                        if (names != null) {
                            val size = names.size
                            for (n in 0 until size) {
                                val name = names[n] as String
                                // Each name is composed inside its own group keyed by the name, so
                                // the composer can match entries by value across passes.
                                c.c0(-937968621, name)
                                app.channel2.U3_2.b(
                                    name, textModifier, 0L, AppTheme.current(c).text.caption.size, null, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131060
                                )
                                c.s(false)
                            }
                        }
                        c.s(false)
                    }
                    // These calls close the open groups and nodes, first for the avatar node and
                    // then for the row.
                    wa.e_2.l(c, false, true, false, false)
                    wa.e_2.l(c, false, true, false, false)
                    c.s(false)
                }
            }
        }
    }
}
