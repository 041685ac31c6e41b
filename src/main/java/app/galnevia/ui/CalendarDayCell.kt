/*
 * Draws one day of a calendar grid as a Compose cell: a centered box with the day-of-month number
 * as text. The box's background, border and click action depend on the selection and month flags.
 * DayCell records which of its four parameters changed and skips the body when none did and the
 * composer is skipping. Otherwise it caches the modifier and the text in remembered slots,
 * rebuilding each only when its inputs change. A tap runs ActionHandler id 0, which calls onClick
 * with this day. A restart block with the same arguments is then registered so the cell can
 * recompose on its own.
 */
package app.galnevia.ui

import app.actions.ComposeFailures
import app.calendar.DateGroupKey
import app.dispatch.ComposeErrors
import app.dispatch.ComposeHelpers
import app.functional.BoxMeasurePolicy
import app.graphics.BaseColors
import app.graphics.Shapes
import app.functional.AlignmentCompanion
import app.functional.Modifier2
import app.functional.ModifierCompanion
import app.node.NodeOperations
import app.text.TextAlignment
import app.theme.ThemeColors
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.channel2.TextComponent
import app.updater.NodeUpdater
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import runtime.snapshot.ComposerEmpty
import runtime.snapshot.ComposerImpl
import runtime.snapshot.SkippableUpdater

object CalendarDayCell {

    /**
     * Built once and passed to every cell's Text call next to the computed color.
     */
    @JvmField
    val dayTextColor: Long = com.facebook.imagepipeline.nativecode.c_2.O(16)

    /**
     * Built once when the object loads and used as the base of every cell's modifier.
     */
    @JvmField
    val dayModifier: Modifier2 = androidx.compose.ui.draw.a_2.b(
        androidx.compose.foundation.layout.a_2.v(
            androidx.compose.foundation.layout.a_2.i(ModifierCompanion, 1.0f),
            ThemeTokens3.cornerShapeLarge
        ),
        ThemeTokens3.shapeAppearanceModelLarge
    )

    /**
     * intrinsicSize carries the caller's change bits for the four parameters, one slot each, from
     * day in the lowest bits up to onClick.
     */
    @JvmStatic
    fun DayCell(
        day: DateGroupKey,
        isCurrentMonth: Boolean,
        isSelected: Boolean,
        onClick: Function1<DateGroupKey, Unit>,
        composer: Composer?,
        intrinsicSize: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1497964388)

        // Collect which parameters changed since the last composition.
        var dirty: Int = if ((intrinsicSize and 6) == 0) {
            (if (composerImpl.changed(day)) 4 else 2) or intrinsicSize
        } else intrinsicSize
        // A slot is filled here only when the caller left it zero. For example, a changed
        // isCurrentMonth gives 32 and an unchanged one gives 16.
        if ((intrinsicSize and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(isCurrentMonth)) 32 else 16)
        }
        if ((intrinsicSize and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(isSelected)) 256 else 128)
        }
        if ((intrinsicSize and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
        }

        // Skipping requires every slot to hold its unchanged value (2 + 16 + 128 + 1024 = 1170).
        // If isSelected changed, the 128 bit is missing, the masked value is 1042, and the body
        // runs.
        if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            ThemeTokens2.getButtonTokens(composerImpl)
            // Accent is used for the selected background and the border below. The later
            // reassignments only change the text color, because the modifier is already built by
            // then.
            var color = ThemeColors.accent

            composerImpl.startReplaceGroup(1955370391)
            // True when the isSelected slot (256), the isCurrentMonth slot (32), the day slot (4)
            // or the onClick slot (2048) reports a change.
            val selectionChanged =
                ((if ((dirty and 0x380) == 256) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0) or
                    (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x1c00) == 2048) 1 else 0)) != 0
            var cachedModifier = composerImpl.rememberedValue()
            val empty = ComposerEmpty.Empty
            // Background, border and click handling are only rebuilt when a parameter changes.
            if (selectionChanged || cachedModifier === empty) {
                // A selected cell gets an accent fill. An unselected cell in the current month
                // gets an accent border of width dp0; any other cell gets width 0 and a
                // transparent border.
                val background = if (isSelected) color else BaseColors.Transparent
                cachedModifier = androidx.compose.foundation.a_2.l(
                    androidx.compose.foundation.a_2.h(
                        androidx.compose.foundation.a_2.f(dayModifier, background, Shapes.Rectangle),
                        if (!isSelected && isCurrentMonth) ThemeTokens3.dp0 else 0.0f,
                        if (!isSelected && isCurrentMonth) color else BaseColors.Transparent,
                        ThemeTokens3.shapeAppearanceModelLarge
                    ),
                    false,
                    ActionHandler(0, onClick, day),
                    7
                )
                composerImpl.updateRememberedValue(cachedModifier)
            }
            val modifier = cachedModifier as Modifier2
            composerImpl.end(false)

            // Day types 0 and 2 use the secondary content color. Type 1 uses white when selected,
            // primary when outside the current month, and otherwise keeps accent. Any other
            // ordinal throws.
            when (day.type.ordinal) {
                0 -> {
                    composerImpl.startReplaceGroup(1955398729)
                    color = ThemeTokens2.getColorScheme(composerImpl).content.secondary
                    composerImpl.end(false)
                }
                1 -> {
                    composerImpl.startReplaceGroup(487569124)
                    if (isSelected) {
                        color = BaseColors.White
                    } else if (!isCurrentMonth) {
                        color = ThemeTokens2.getColorScheme(composerImpl).content.primary
                    }
                    composerImpl.end(false)
                }
                2 -> {
                    composerImpl.startReplaceGroup(1955398729)
                    color = ThemeTokens2.getColorScheme(composerImpl).content.secondary
                    composerImpl.end(false)
                }
                else -> throw ComposeFailures.unexpectedBranch(composerImpl, 1955388970, false)
            }

            composerImpl.startReplaceGroup(1955399760)
            // The text is recomputed only when the day slot changed. For example, a day whose
            // dayOfMonth is 7 caches "7", and a selection change reuses it.
            val dayChanged = (dirty and 0xe) == 4
            var cachedText = composerImpl.rememberedValue()
            if (dayChanged || cachedText === empty) {
                cachedText = day.date.dayOfMonth.toString()
                composerImpl.updateRememberedValue(cachedText)
            }
            val text = cachedText as String
            composerImpl.end(false)

            val alignment = AlignmentCompanion.Center
            composerImpl.startReplaceableGroup(733328855)
            val measurePolicy = BoxMeasurePolicy.remember(alignment, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val constructor = NodeOperations.Constructor
            val content = androidx.compose.ui.layout.a_2.k(modifier)
            // The node can only be built with an Applier; any other applier reports an error and
            // throws before a node is created.
            if (composerImpl.applier !is Applier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // On first composition a new node is created; on later ones the existing node is
            // reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, measurePolicy, NodeOperations.SetMeasurePolicy)
            NodeUpdater.set(composerImpl, localMap, NodeOperations.SetCompositionLocals)
            val setKeyHash = NodeOperations.SetCompositeKeyHash
            // The key hash is written when inserting or when it differs from the remembered value.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            content.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)

            val textAlign = TextAlignment(3)
            TextComponent.Text(
                text,
                null,
                color,
                CalendarDayCell.dayTextColor,
                null,
                null,
                null,
                0L,
                null,
                textAlign,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                3072,
                0,
                130546
            )
            // Closes the groups and the node opened for the box above.
            ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false)
        }

        val scope = composerImpl.endRestartGroup()
        // When a restart scope is returned, its block is a ComposableRestart built from the same
        // four arguments and the original intrinsicSize.
        if (scope != null) {
            scope.block = ComposableRestart(day, isCurrentMonth, isSelected, onClick, intrinsicSize, 0)
        }
    }
}
