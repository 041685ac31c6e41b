/*
 * Builds the per-item content of two lazy lists, picked by variant, which each constructor fixes.
 * Variant 0 is a list of months: for item index n it moves the captured month forward n months in
 * ArgumentProviderImpl.zone, then renders it with MonthView inside a box node with top-start
 * alignment. Variant 1 is a grid of MediaGridItem: headers show a formatted date, and other items
 * become grid cells whose selected flag and two callbacks are remembered per item. Both variants
 * first fold the item scope and index into the changed flags. They skip the whole body when
 * nothing changed and the composer may skip.
 */
package app.anchored

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.ui.ChannelUiHelpers
import app.ui.grid.ListItemCallback
import app.ui.grid.ListItemKt
import grid.MediaGridKt
import helpers.ComposeErrors
import helpers.ComposeHelpers
import app.collections.FileIdSet
import app.collections.ItemList
import java.time.Instant
import kotlin.jvm.internal.Lambda
import app.channel.MediaGridItem
import media.MediaGridItemType
import app.state2.ElevationSpec
import utils.AppUtils

/**
 * One class serves both lists: the fields are typed Any? and each branch of invoke casts them back
 * to what its constructor stored, so a field's meaning depends on variant.
 */
class LazyItemContentLambda :
    Lambda<Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * 0 for the month list and 1 for the media grid; set only by the constructors and read by
     * invoke.
     */
    @JvmField val variant: Int
    /**
     * Holds an ArgumentProviderLambda in variant 0 and the item list in variant 1. Variant 0 later
     * also casts it to ArgumentProviderImpl, so the object passed in must be of that type as well.
     */
    @JvmField val source: Any?
    @JvmField val selection: Any?
    @JvmField val onSelect: Function1<*, *>
    /**
     * Variant 0 stores CameraUtils here and variant 1 a Modifier. labelStyle, textStyle, options
     * and callbackHandler below likewise hold different types per variant, as the two constructors
     * show.
     */
    @JvmField val style: Any?
    @JvmField val labelStyle: Any?
    @JvmField val textStyle: Any?
    @JvmField val options: Any?
    @JvmField val callbackHandler: Any?

    constructor(
        argumentProvider: ArgumentProviderLambda,
        month: MonthData,
        onSelect: Function1<*, *>,
        cameraUtils: CameraUtils,
        millis: Long?,
        sheetRange: SheetRange,
        sheetSlot: SheetSlot,
        sheetScope: SheetScope,
    ) : super(4) {
        // The nullable millis goes into labelStyle and the three sheet values into textStyle,
        // options and callbackHandler; variant 0 of invoke reads them back with matching casts.
        variant = 0
        source = argumentProvider
        selection = month
        this.onSelect = onSelect
        style = cameraUtils
        labelStyle = millis
        textStyle = sheetRange
        options = sheetSlot
        callbackHandler = sheetScope
    }

    /**
     * Parameter order differs from field order here: onSelect, the seventh argument, feeds the
     * first grid callback, while callback, the eighth, is stored in callbackHandler for the second
     * one.
     */
    constructor(
        source: ItemList,
        selection: FileIdSet,
        style: Modifier,
        labelStyle: Modifier,
        textStyle: Modifier,
        options: ElevationSpec,
        onSelect: Function1<*, *>,
        callback: Function1<*, *>,
    ) : super(4) {
        variant = 1
        this.source = source
        this.selection = selection
        this.style = style
        this.labelStyle = labelStyle
        this.textStyle = textStyle
        this.options = options
        this.onSelect = onSelect
        callbackHandler = callback
    }

    /**
     * Arguments arrive as item scope, index, Composer and changed flags, and both branches cast
     * them in that order.
     */
    override fun invoke(o2: Any?, o3: Any?, o4: Any?, o5: Any?): Any? {
        when (variant) {
            0 -> {
                val lazyItem: LazyItemScope = o2 as LazyItemScope
                val index = (o3 as Number).toInt()
                val composer: Composer = o4 as Composer
                val changedFlag = (o5 as Number).toInt()

                // When the scope's flag bits (mask 0x6) are zero, the composer is asked: 4 marks
                // the scope changed, 2 unchanged; for example flags 0 with an unchanged scope
                // become 2.
                val newFlags = if ((changedFlag and 0x6) == 0) {
                    changedFlag or (
                        if ((composer as ComposerImpl).changed(lazyItem)) {
                            4
                        } else {
                            2
                        }
                    )
                } else {
                    changedFlag
                }

                // The index uses the next bit pair (mask 0x30): 32 if it changed, 16 if not; for
                // example 2 with an unchanged index becomes 18.
                val maskedFlags = if ((changedFlag and 0x30) == 0) {
                    newFlags or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                } else {
                    newFlags
                }

                // Skip only when no input changed and the composer allows skipping
                if (((maskedFlags and 0x93) == 0x92 && run { val c = composer as ComposerImpl; c.skipping }).not()) {
                    val argumentProvider = source as ArgumentProviderLambda
                    val month = selection as MonthData
                    val provider = argumentProvider as ArgumentProviderImpl
                    // An index of 0 or less uses the captured month as it is. A positive index n
                    // converts epochMillis to a local date in ArgumentProviderImpl.zone, adds n
                    // months and asks the provider for that month; for example index 3 from a
                    // March date gives June.
                    val item = if (index > 0) {
                        val months = index.toLong()
                        val instant = Instant.ofEpochMilli(month.epochMillis)
                        val zonedDateTime = instant.atZone(ArgumentProviderImpl.zone)
                        val localDate = zonedDateTime.toLocalDate()
                        val plusMonths = localDate.plusMonths(months)
                        provider.monthOf(plusMonths)
                    } else {
                        month
                    }

                    val callback2 = LazyItemScope.a(lazyItem, Modifier)
                    val contentColor = style as CameraUtils
                    val color = labelStyle as Long?
                    val buttonColors = textStyle as SheetRange
                    val style2 = options as SheetSlot
                    val buttonStyle = callbackHandler as SheetScope
                    val composerImpl = composer as ComposerImpl

                    // Opens a box node with TopStart alignment. As in other node setups, the node
                    // is created while inserting and reused otherwise, and the key hash is set
                    // only when new or changed.
                    composerImpl.startReplaceableGroup(733328855)
                    val localMeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val compositionLocalId = composerImpl.compoundKeyHash
                    val compositionContext = composerImpl.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val materializedNode = materializerOf(callback2)
                    if (!(composerImpl.applier is Applier<*>)) {
                        ComposeErrors.reportError()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    AppUtils.composeSet(composerImpl, localMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    AppUtils.composeSet(composerImpl, compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
                    val setter = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalId) {
                        ComposeHelpers.updateNode(compositionLocalId, composerImpl, compositionLocalId, setter)
                    }
                    ComposeHelpers.injectIfNeeded(0, materializedNode, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    // The date passed to MonthView comes from the captured CameraUtils.timeMillis,
                    // while the nullable millis captured at construction goes in as the fourth
                    // argument.
                    val selectedDate = contentColor.timeMillis
                    MonthView.render(item, onSelect, selectedDate, color, null, buttonColors, style2, buttonStyle, composerImpl, 221184)
                    ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false)
                } else {
                    // Reached for example with incoming flags 128 and scope and index unchanged:
                    // 128 | 2 | 16 = 146 = 0x92, which the mask 0x93 leaves as 0x92.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val lazyItem: LazyGridItemScope = o2 as LazyGridItemScope
                val index3 = (o3 as Number).toInt()
                val composer2: Composer = o4 as Composer
                val changedFlag2 = (o5 as Number).toInt()

                // This branch uses wider masks than the month branch, 0xE for the scope and 0x70
                // for the index, so any bit in them stops the composer being asked; for example
                // incoming flags 8 leave the scope unchecked.
                val newFlags2 = if ((changedFlag2 and 0xE) == 0) {
                    changedFlag2 or (
                        if ((composer2 as ComposerImpl).changed(lazyItem)) {
                            4
                        } else {
                            2
                        }
                    )
                } else {
                    changedFlag2
                }

                val maskedFlags2 = if ((changedFlag2 and 0x70) == 0) {
                    newFlags2 or (if ((composer2 as ComposerImpl).changed(index3)) 32 else 16)
                } else {
                    newFlags2
                }

                // Skip only when no input changed and the composer allows skipping
                if (((maskedFlags2 and 0x2DB) == 0x92 && run { val c2 = composer2 as ComposerImpl; c2.skipping }).not()) {
                    // source must be a List whose element at this index is a MediaGridItem; an
                    // index past its end makes List.get throw.
                    val item2 = (source as List<*>)[index3] as MediaGridItem
                    val composerImpl2 = composer2 as ComposerImpl

                    composerImpl2.e0(1378174097)
                    when (item2.type) {
                        MediaGridItemType.HEADER -> {
                            composerImpl2.e0(1291384713)
                            val d = MediaGridKt.headerModifier
                            // Throws if a HEADER item has no date.
                            val date = item2.date!!
                            ChannelUiHelpers.showFormattedDate(d, date, null, composerImpl2, 0x6, 4)
                            composerImpl2.s(false)
                        }

                        else -> {
                            composerImpl2.e0(1378396366)
                            composerImpl2.e0(1291391179)

                            // Whether this item is selected is remembered. It is recomputed only
                            // when changed() sees a different FileIdSet or nothing has been
                            // remembered yet (Composer.Empty), so a new selection must arrive as a
                            // set that changed() reports as different.
                            val selectedSet = selection as FileIdSet
                            val changed = composerImpl2.changed(selectedSet)
                            var state = composerImpl2.rememberedValue()
                            val empty = Composer.Empty
                            if (changed || state === empty) {
                                state = selectedSet.contains(item2.id)
                                composerImpl2.updateRememberedValue(state)
                            }

                            val selected = state as Boolean

                            composerImpl2.s(false)
                            val buttonColors = style as Modifier
                            val cameraButtonColors = labelStyle as Modifier
                            val labelStyle = textStyle as Modifier
                            val elevation = options as ElevationSpec
                            composerImpl2.e0(1291410391)
                            // The first callback is rebuilt only when the item instance changes,
                            // which changedInstance checks by identity, or when nothing is
                            // remembered yet. It wraps onSelect with this item and tag 0.
                            val setSelectedAgency = composerImpl2.changedInstance(item2)
                            var agencyState = composerImpl2.rememberedValue()
                            if (setSelectedAgency || agencyState === empty) {
                                agencyState = ListItemCallback(onSelect, item2, 0)
                                composerImpl2.updateRememberedValue(agencyState)
                            }
                            val onClickOrNull = agencyState as Function0<Unit>

                            composerImpl2.s(false)
                            composerImpl2.e0(1291413179)
                            val onLongClickOrNull = composerImpl2.changedInstance(item2)
                            var longClickState = composerImpl2.rememberedValue()
                            if (onLongClickOrNull || longClickState === empty) {
                                // The second callback follows the same rule with the function
                                // stored in callbackHandler and tag 1; in variant 1 that field
                                // holds the constructor's callback, so the cast holds.
                                longClickState = ListItemCallback(callbackHandler as Function1<*, *>, item2, 1)
                                composerImpl2.updateRememberedValue(longClickState)
                            }
                            val onLongClickOrNull2 = longClickState as Function0<Unit>

                            composerImpl2.s(false)
                            // The grid cell receives the three captured Modifiers, the
                            // ElevationSpec, the remembered selected flag and both remembered
                            // callbacks.
                            ListItemKt.gridCell(
                                buttonColors,
                                item2,
                                cameraButtonColors,
                                labelStyle,
                                elevation,
                                selected,
                                onClickOrNull,
                                onLongClickOrNull2,
                                composerImpl2,
                                28038,
                                0
                            )
                            composerImpl2.s(false)
                        }
                    }
                    composerImpl2.s(false)
                } else {
                    // The mask 0x2DB also takes in bits 0x200, 0x40 and 0x8. Incoming 128 with
                    // scope and index unchanged gives 146, and 146 & 0x2DB = 0x92, so a skipping
                    // composer ends here. Incoming 0x200 would instead give 0x292 and recompose.
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
