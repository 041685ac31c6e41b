/*
 * Builds Compose UI from runtime calls and adds small helpers for channels, dates and packed
 * numbers. k keeps one GIF grid Android view across recompositions and hosts it in a box, with a
 * search effect, a loading overlay and a badge image. l fills in default values for its omitted
 * arguments and passes everything to a horizontal pager. Both open a restart group with the
 * composer and close it at the end. Each one compares incoming arguments to build a change
 * bitmask, and registers a restarter that re-runs it with the same arguments. k0, l0, m and m0 are
 * plain functions with no composer state.
 */
@file:JvmName("e_2")

package com.bumptech.glide

import analytics.AnalyticsId
import android.app.Service
import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import animation.AnimationSpecs
import callbacks.ResultsUpdateListener
import app.model2.ChannelType
import colorutil.ColorInts
import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.core.models.enums.RenditionType
import content.GifContent
import core.AppInfo
import dates.DatePickerDemo
import decay.DecayDefaults
import density.ScreenDensity
import factories.ViewFactory
import fling.SnapFling
import formats.GifImageFormat
import gestures.ScrollAxis
import gifgrid.GifGridLayout
import gifgrid.GridItemListener
import runtime.snapshot.ComposeLayoutContent
import gifpicker.GifSelectedCallback
import gifpicker.SearchScrollCallback
import gifs.GifStyleables
import gifs.GiphySettings
import gifs.GridContentConfig
import gifs.MediaSection
import gifsview.GifGridView
import graphics.ColorValues
import graphics.ShapeDefaults
import groups.GroupHelpers
import helpers.ComposeHelpers
import helpers.ComposeSupport
import app.ui5.LoadingIndicator
import layout.BoxMeasure
import layout.FixedPadding
import layout.PaddingSpec
import lazy.PagerLayout
import loading.LogTag
import logging2.AppLogger
import nestedscroll.NestedScrollHandler
import app.media.network.GiphyApiClient
import node.NodeSetters
import org.joda.time.DateTime
import org.joda.time.LocalDate
import pager.PageSizes
import pager.PageSizing
import pager.PageSnapDistance
import pager.PagerDefaultsHolder
import pager.PagerNestedScroll
import pager.PagerRestarter
import pager.PagerSnapLayoutProvider
import pager.PagerStateHolder
import platform.AndroidLocals
import app.dispatch3.CompositionLocals
import quality.ImageQualityMode
import restart.GiphyGridRestarter
import runtime.ComposerSentinel
import runtime.ComposerUpdater
import runtime.NodeApplier
import runtime.SideEffects
import runtime.UiComposer
import runtime.UiComposerImpl
import theme.Dimens
import app.theme.ThemeTokens2
import app.functional.AlignmentCompanion
import app.functional.AlignmentRef
import app.functional.ArrangementSpec
import ui.EmptyModifier
import app.functional.Modifier2
import updater.NodeUpdates
import viewinterop.ViewHosts
import ws.loops.common.model.Channel

@JvmField
val i: Int

@JvmField
val j: Int

@JvmField
val k: Int

/**
 * Composes the GIF grid screen. In changed, each parameter has its own bit slot: 4 means changed,
 * 2 means same and 6 means static. Bit i of defaults marks parameter i as omitted. The grid view
 * is created and remembered on the first pass only. Later passes just hand it the current
 * callbacks, so the search effect, overlay and badge are what follow the arguments.
 */
fun k(
    searchQuery: String,
    isLoading: Boolean,
    modifier: ArrangementSpec?,
    onGifSelected: (Any?) -> Unit,
    onGridScrolled: () -> Unit,
    composer: UiComposer?,
    changed: Int,
    defaults: Int
) {
    // The cast needs a UiComposerImpl, and a null composer also fails here. The restart group
    // opened next must be closed by endRestartGroup on every path, skipped or not.
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1551132844)
    var dirty: Int
    // Fills searchQuery's slot. If the argument was omitted, the slot is forced to 6. If the
    // caller left the slot at zero, the composer compares the value and writes 4 or 2. Otherwise
    // the caller's value is kept.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(searchQuery)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isLoading)) 32 else 16)
    }
    // modifierDefault is kept because the default alignment is swapped in only after the skip
    // check, and only on a pass that really runs.
    val modifierDefault = defaults and 4
    var currentModifier: ArrangementSpec?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if ((changed and 0x180) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    } else {
        currentModifier = modifier
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onGifSelected)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onGridScrolled)) 16384 else 8192)
    }
    // The mask picks bit 0 and the low bit of each slot. Suppose all five arguments are unchanged:
    // dirty = 2|16|128|1024|8192 = 9362, and the group is skipped. If searchQuery changed, its
    // slot holds 4, so bit 1 is clear, the total is 9360, and the body runs.
    if ((dirty and 0x2493) == 9362 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = AlignmentCompanion.defaultBadgeAlignment
        }
        val context = composerImpl.consume(AndroidLocals.localContext) as Context
        val tint = ThemeTokens2.colors(composerImpl).loadingTint.argb
        composerImpl.startReplaceGroup(-720727971)
        // The tint-to-color conversion runs only when nothing is remembered yet, so it uses the
        // tint read on the first pass. The result then feeds loadingColor for the loading
        // provider.
        var colorValue = composerImpl.rememberedValue()
        val empty = ComposerSentinel.empty
        if (colorValue === empty) {
            colorValue = androidx.compose.ui.graphics.a_2.v(tint)
            composerImpl.updateRememberedValue(colorValue)
        }
        val loadingColor = ColorInts.argbInGroup(colorValue as Number, composerImpl, false, -720724797)
        var layoutValue = composerImpl.rememberedValue()
        // Everything this block wires in is fixed at first composition, except onGifSelected,
        // onGridScrolled and loadingColor, whose current values are handed to the grid again
        // after this block.
        if (layoutValue === empty) {
            // The grid view is built once and kept across recompositions.
            val gridLayout = GifGridLayout(context, null, 0)
            layoutValue = gridLayout
            // These field values act as fallbacks for the attribute reads below. Each getter there
            // returns the current field when the theme gives no value.
            gridLayout.direction = 1
            gridLayout.cellPadding = 10
            gridLayout.spanCount = 2
            gridLayout.showCheckeredBackground = true
            // The same format goes both to the layout and into the adapter's content config, so
            // the two agree on renditions.
            val imageFormat = GifImageFormat.WEBP
            gridLayout.renditionFormat = imageFormat
            gridLayout.defaultsApplied = true
            val quality = ImageQualityMode.Automatic
            gridLayout.imageQuality = quality
            // This assigns a shared static setting. Every newly built grid overwrites it with what
            // the automatic quality mode resolves for this context.
            GiphySettings.configuration = quality.resolve(context)
            val gifsView = GifGridView(context)
            // Android saves and restores view state only for views that have an id, and
            // setSaveEnabled below relies on that.
            gifsView.setId(2131362117)
            val contentAdapter = gifsView.getGifsAdapter().contentAdapter
            val sections = arrayOf(
                MediaSection.recents,
                MediaSection.gif,
                MediaSection.sticker,
                MediaSection.text,
                MediaSection.emoji,
                MediaSection.clips
            )
            // The config gets the same quality object and image format chosen above, plus the
            // section order listed just before it.
            contentAdapter.contentConfig = GridContentConfig(quality, sections, false, true, RatingType.pg13, null, null, null, false, 2, MediaSection.gif, true, false, false, true, imageFormat, false, 0.75f, true)
            gridLayout.gifsView = gifsView
            gifsView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
            gridLayout.addView(gifsView)
            gridLayout.setSaveEnabled(true)
            // With a null attribute set and no default style, only values from the context's theme
            // can apply. Every read falls back to the field set earlier.
            val attributes = context.obtainStyledAttributes(null, GifStyleables.gridView, 0, 0)
            gridLayout.setSpanCount(attributes.getInteger(3, gridLayout.spanCount))
            gridLayout.setCellPadding(attributes.getDimensionPixelSize(0, gridLayout.cellPadding))
            gridLayout.setDirection(attributes.getInteger(1, gridLayout.direction))
            gridLayout.setShowCheckeredBackground(attributes.getBoolean(2, gridLayout.showCheckeredBackground))
            gridLayout.extensionsMode = attributes.getBoolean(4, gridLayout.extensionsMode)
            // The TypedArray must not be read after recycle, so this comes after the last getter.
            attributes.recycle()
            // A separate API client is used in extensions mode or when hosted by a service.
            val useExtensionsClient: Boolean
            // The context is unwrapped only one ContextThemeWrapper layer deep. A service wrapped
            // once in a themed context is detected, but one wrapped twice is not.
            if (!gridLayout.extensionsMode) {
                val viewContext = gridLayout.context
                val baseContext = if (viewContext is ContextThemeWrapper) viewContext.baseContext else viewContext
                useExtensionsClient = baseContext is Service
            } else {
                useExtensionsClient = true
            }
            if (useExtensionsClient) {
                AppLogger.tree.debug("Using extensionsApiClient")
                val apiClient = AppInfo.apiClient
                val apiKey = apiClient.apiKey
                val analyticsId = AnalyticsId(apiKey, false, false)
                val extensionClient = GiphyApiClient(apiKey, analyticsId)
                // The new client is stored in the shared client map under a fixed key and is also
                // attached to this grid view.
                AppInfo.clients.put("extensionApiClient", extensionClient)
                gifsView.`setApiClient$giphy_ui_2_3_15_release`(extensionClient)
            }
            gifsView.setCellPadding(gridLayout.cellPadding)
            gifsView.setSpanCount(gridLayout.spanCount)
            gifsView.setOrientation(gridLayout.direction)
            // Results, selection, long press and scroll events from the inner view are each routed
            // back to gridLayout. The number passed with each one selects its handler.
            gifsView.setOnResultsUpdateListener(ResultsUpdateListener(gridLayout, 22))
            gifsView.setOnItemSelectedListener(GridItemListener(gridLayout, 0))
            gifsView.setOnItemLongPressListener(GridItemListener(gridLayout, 1))
            gifsView.addScrollListener(androidx.recyclerview.widget.x_2(gridLayout, 2))
            // The grid is refreshed only after its client, padding, span, orientation and
            // listeners are in place.
            gridLayout.refreshGrid()
            // These setters run after the attribute reads. The final settings are therefore
            // vertical direction 1, span count 3 and cell padding 2, whatever the theme supplied.
            gridLayout.setDirection(1)
            gridLayout.setRenditionType(RenditionType.fixedHeightSmall)
            gridLayout.setSpanCount(3)
            gridLayout.setCellPadding(2)
            gridLayout.setFixedSizeCells(false)
            gridLayout.setShowCheckeredBackground(true)
            // The grid starts on trending content. The search effect below can replace it once it
            // runs with a query.
            gridLayout.setContent(GifContent.sources.getTrendingGifs())
            gridLayout.setCallback(GifSelectedCallback(onGifSelected, context))
            gridLayout.setShowViewOnGiphy(false)
            gridLayout.setSearchCallback(SearchScrollCallback(onGridScrolled))
            gridLayout.setGiphyLoadingProvider(LogTag(loadingColor))
            // The layout is remembered only after it is fully configured. Later passes cast this
            // same instance back instead of building a new one.
            composerImpl.updateRememberedValue(layoutValue)
        }
        val gridLayout = layoutValue as GifGridLayout
        gridLayout.setCallback(GifSelectedCallback(onGifSelected, context))
        gridLayout.setSearchCallback(SearchScrollCallback(onGridScrolled))
        gridLayout.setGiphyLoadingProvider(LogTag(loadingColor))
        var fillValue = GroupHelpers.endAndRemember(composerImpl, false, -720674193)
        if (fillValue === empty) {
            // The fill modifier is remembered once and used both for the outer box and as the base
            // of the overlay.
            fillValue = androidx.compose.foundation.layout.d_2.c
            composerImpl.updateRememberedValue(fillValue)
        }
        val fillModifier = fillValue as Modifier2
        composerImpl.end(false)
        composerImpl.startReplaceGroup(-720671458)
        // dirty & 0xe is 4 only when searchQuery's slot reports a change. A different gridLayout
        // instance also forces a new effect block.
        val queryChanged = ((dirty and 0xe) == 4) or composerImpl.changedInstance(gridLayout)
        var effectValue = composerImpl.rememberedValue()
        if (queryChanged || effectValue === empty) {
            effectValue = ComposeLayoutContent(gridLayout, searchQuery, null)
            composerImpl.updateRememberedValue(effectValue)
        }
        val searchEffect = effectValue as Function2<*, *, *>
        composerImpl.end(false)
        // The effect is keyed on searchQuery. For example, going from "cats" to "dogs" cancels the
        // running block and starts the newly remembered one with "dogs".
        SideEffects.launchedEffect(searchQuery, searchEffect, composerImpl)
        val gridAlignment = AlignmentCompanion.gridAlignment
        composerImpl.startReplaceableGroup(733328855)
        val measurePolicy = BoxMeasure.measurePolicy(gridAlignment, false, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentLocals()
        val nodeFactory = NodeSetters.factory
        val boxContent = androidx.compose.ui.layout.a_2.k(fillModifier)
        // Layout nodes can only be emitted through a NodeApplier. The result is reused for the
        // overlay box, so the check runs once.
        val hasNodeApplier = composerImpl.applier is NodeApplier
        if (!hasNodeApplier) {
            ComposeSupport.invalidApplier()
        }
        composerImpl.startNode()
        // On the first pass a new layout node is created from the factory. On later passes the
        // existing node at this position is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        NodeUpdates.apply(composerImpl, measurePolicy, setMeasurePolicy)
        val setLocals = NodeSetters.setLocals
        NodeUpdates.apply(composerImpl, locals, setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is written only when the node is new or the stored hash differs, which
        // avoids a redundant update on every pass.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeHelpers.startContent(0, boxContent, ComposerUpdater(composerImpl), composerImpl, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        composerImpl.startReplaceGroup(-1343052116)
        // The view factory is remembered per gridLayout instance. Because the layout itself is
        // remembered, hostView keeps embedding the same Android view.
        val gridChanged = composerImpl.changedInstance(gridLayout)
        var factoryValue = composerImpl.rememberedValue()
        if (gridChanged || factoryValue === empty) {
            factoryValue = ViewFactory(gridLayout, 26)
            composerImpl.updateRememberedValue(factoryValue)
        }
        val viewFactory = factoryValue as Function1<*, *>
        composerImpl.end(false)
        ViewHosts.hostView(viewFactory, null, null, composerImpl, 0, 6)
        composerImpl.startReplaceGroup(-1343051174)
        // The overlay's groups sit inside their own replace group. Toggling isLoading inserts or
        // removes them without disturbing the slots that follow.
        if (isLoading) {
            // Dimmed overlay with a loading indicator on top of the grid.
            val overlayModifier = androidx.compose.foundation.a_2.f(fillModifier, ColorValues.withAlpha(ColorValues.baseColor, 0.5f), ShapeDefaults.defaultShape)
            composerImpl.startReplaceableGroup(733328855)
            val overlayPolicy = BoxMeasure.measurePolicy(AlignmentCompanion.overlayAlignment, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val overlayKeyHash = composerImpl.compoundKeyHash
            val overlayLocals = composerImpl.currentLocals()
            val overlayContent = androidx.compose.ui.layout.a_2.k(overlayModifier)
            if (!hasNodeApplier) {
                ComposeSupport.invalidApplier()
            }
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.apply(composerImpl, overlayPolicy, setMeasurePolicy)
            NodeUpdates.apply(composerImpl, overlayLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != overlayKeyHash) {
                ComposeHelpers.updateKeyHash(overlayKeyHash, composerImpl, overlayKeyHash, setKeyHash)
            }
            ComposeHelpers.startContent(0, overlayContent, ComposerUpdater(composerImpl), composerImpl, 2058660585)
            LoadingIndicator.show(composerImpl, 0)
            // These four ends close the content, the node and the two replaceable groups in
            // reverse order of opening. A wrong order would misalign the slot table.
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
            composerImpl.end(false)
        }
        // This closes the replace group that wraps the optional overlay. It runs whether or not
        // the overlay was shown.
        composerImpl.end(false)
        // The badge is padded by Dimens.badgePadding and placed in the box using currentModifier.
        // When that argument was omitted, this is the default badge alignment set above.
        val badgeModifier = boxScope.b(
            androidx.compose.foundation.layout.d_2.t(
                androidx.compose.foundation.layout.a_2.v(EmptyModifier.instance, Dimens.badgePadding),
                100
            ),
            currentModifier
        )
        androidx.compose.foundation.a_2.c(ComposeSupport.painterResource(2131231369, composerImpl), null, badgeModifier, null, null, 0.0f, null, composerImpl, 48, 120)
        // This closes the box content, its node and the two groups opened before its measure
        // policy was built.
        ComposeHelpers.endBox(composerImpl, false, true, false, false)
    }
    // A scope comes back only when the runtime can restart this group. The restarter re-calls k
    // with the same arguments and the original changed and defaults.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = GiphyGridRestarter(searchQuery, isLoading, currentModifier, onGifSelected, onGridScrolled, changed, defaults)
    }
}

/**
 * Returns the opposite of q0 for the same channel.
 */
fun k0(channel: Channel): Boolean {
    return !q0(channel)
}

/**
 * Composes a horizontal pager. Every omitted argument is replaced before PagerLayout.pager is
 * called: EmptyModifier for alignment, zero padding for scrollState, PageSizes.fill for enabled, 0
 * for itemSpacing and shape, and page alignment for menuContent. A remembered SnapFling fills
 * flingBehavior, showFadingEdge becomes true, showScrollIndicator false, onItemClick null, and a
 * remembered PagerNestedScroll fills flingBehavior2. Change bits for the first ten parameters
 * arrive in changed, and those for the rest in changed1.
 */
fun l(
    arrangement: PagerStateHolder?,
    alignment: Modifier2?,
    scrollState: PaddingSpec?,
    enabled: PageSizing?,
    itemSpacing: Int,
    shape: Float,
    menuContent: AlignmentRef?,
    flingBehavior: SnapFling?,
    showFadingEdge: Boolean,
    showScrollIndicator: Boolean,
    onItemClick: Function1<*, *>?,
    flingBehavior2: NestedScrollHandler?,
    content: Function4<*, *, *, *>?,
    composer: UiComposer?,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var currentItemSpacing = itemSpacing
    var currentShape = shape
    var currentShowFadingEdge = showFadingEdge
    var currentShowScrollIndicator = showScrollIndicator
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1491175841)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changed(arrangement)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val alignmentDefault = defaults and 2
    if (alignmentDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(alignment)) 32 else 16)
    }
    val scrollStateDefault = defaults and 4
    if (scrollStateDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(scrollState)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changed(enabled)) 2048 else 1024)
    }
    val itemSpacingDefault = defaults and 0x10
    if (itemSpacingDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changedInt(itemSpacing)) 16384 else 8192)
    }
    val shapeDefault = defaults and 0x20
    if (shapeDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.changedFloat(shape)) 131072 else 65536)
    }
    val menuContentDefault = defaults and 0x40
    if (menuContentDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.changed(menuContent)) 1048576 else 524288)
    }
    // flingBehavior's slot is filled even when the argument is omitted. It is marked same for now
    // and is cleared to zero after the remembered fling is chosen, which leaves the callee to
    // compare it.
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.changed(flingBehavior)) 8388608 else 4194304)
    }
    val fadingEdgeDefault = defaults and 0x100
    if (fadingEdgeDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(showFadingEdge)) 67108864 else 33554432)
    }
    val scrollIndicatorDefault = defaults and 0x200
    if (scrollIndicatorDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(showScrollIndicator)) 536870912 else 268435456)
    }
    val onItemClickDefault = defaults and 0x400
    var dirty1: Int
    if (onItemClickDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (composerImpl.changedInstance(onItemClick)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val nestedScrollDefault = defaults and 0x800
    // An omitted flingBehavior2 is likewise marked same for now and cleared once the remembered
    // handler is in place.
    var dirty2 = if (nestedScrollDefault != 0) dirty1 or 0x10 else dirty1
    if ((defaults and 0x1000) != 0) {
        dirty2 = dirty2 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty2 = dirty2 or (if (composerImpl.changedInstance(content)) 256 else 128)
    }
    val currentAlignment: Modifier2?
    val currentScrollState: PaddingSpec?
    val currentEnabled: PageSizing?
    val currentMenuContent: AlignmentRef?
    val currentFlingBehavior: SnapFling?
    val currentOnItemClick: Function1<*, *>?
    val currentFlingBehavior2: NestedScrollHandler?
    if (nestedScrollDefault == 2048 && (0x5b6db6db and dirty) == 306783378 && (dirty2 and 0x2db) == 146 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
        currentAlignment = alignment
        currentScrollState = scrollState
        currentEnabled = enabled
        currentMenuContent = menuContent
        currentFlingBehavior = flingBehavior
        currentOnItemClick = onItemClick
        currentFlingBehavior2 = flingBehavior2
    } else {
        composerImpl.startDefaults()
        // Bit 0 of changed together with valid defaults means the default group can be skipped.
        // The passed values are then used as they are; on a restart these are the already-resolved
        // values the restarter captured.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 0x80) != 0) {
                // The fling and nested-scroll slots are cleared here too, so a reused default is
                // never reported as same.
                dirty = dirty and 0x1c00000.inv()
            }
            if (nestedScrollDefault != 0) {
                dirty2 = dirty2 and 0x70.inv()
            }
            currentAlignment = alignment
            currentScrollState = scrollState
            currentEnabled = enabled
            currentMenuContent = menuContent
            currentFlingBehavior = flingBehavior
            currentOnItemClick = onItemClick
            currentFlingBehavior2 = flingBehavior2
        } else {
            currentAlignment = if (alignmentDefault != 0) EmptyModifier.instance else alignment
            if (scrollStateDefault != 0) {
                val zero = 0f
                currentScrollState = FixedPadding(zero, zero, zero, zero)
            } else {
                currentScrollState = scrollState
            }
            if (enabledDefault != 0) {
                currentEnabled = PageSizes.fill
            } else {
                currentEnabled = enabled
            }
            if (itemSpacingDefault != 0) {
                currentItemSpacing = 0
            }
            currentShape = if (shapeDefault != 0) 0f else currentShape
            currentMenuContent = if (menuContentDefault != 0) AlignmentCompanion.pageAlignment else menuContent
            if ((defaults and 0x80) != 0) {
                // Remembered snapping fling, keyed on everything it is built from.
                composerImpl.startReplaceableGroup(-194065136)
                // The fling is rebuilt when the pager state, snap spec, decay, spring, snap
                // distance or density differs from the previous pass.
                val keys = arrayOfNulls<Any>(6)
                keys[0] = arrangement
                val snapDistance = PageSnapDistance()
                val snapSpec = PagerDefaultsHolder.snapSpec
                val decay = DecayDefaults.rememberDecay(composerImpl)
                val spring = AnimationSpecs.springDefault(0.0f, 400.0f, 5, null)
                val density = composerImpl.consume(CompositionLocals.localDensity) as ScreenDensity
                keys[1] = snapSpec
                keys[2] = decay
                keys[3] = spring
                keys[4] = snapDistance
                keys[5] = density
                composerImpl.startReplaceableGroup(-568225417)
                var anyChanged = false
                for (index in 0 until 6) {
                    anyChanged = anyChanged or composerImpl.changed(keys[index])
                }
                var flingValue = composerImpl.rememberedValue()
                if (anyChanged || flingValue === ComposerSentinel.empty) {
                    // The layout provider and the fling share the same decay and snap distance, so
                    // both compute with the same settings.
                    val layoutProvider = PagerSnapLayoutProvider(0.5f, decay, snapDistance, arrangement)
                    val fling = SnapFling(layoutProvider, snapSpec, decay, spring)
                    composerImpl.updateRememberedValue(fling)
                    flingValue = fling
                }
                composerImpl.end(false)
                currentFlingBehavior = flingValue as SnapFling
                composerImpl.end(false)
                dirty = dirty and 0x1c00000.inv()
            } else {
                currentFlingBehavior = flingBehavior
            }
            if (fadingEdgeDefault != 0) {
                currentShowFadingEdge = true
            }
            if (scrollIndicatorDefault != 0) {
                currentShowScrollIndicator = false
            }
            currentOnItemClick = if (onItemClickDefault != 0) null else onItemClick
            if (nestedScrollDefault != 0) {
                composerImpl.startReplaceableGroup(1157296644)
                val stateChanged = composerImpl.changed(arrangement)
                var connectionValue = composerImpl.rememberedValue()
                if (stateChanged || connectionValue === ComposerSentinel.empty) {
                    // The handler is rebuilt only when the pager state object passed as
                    // arrangement changes.
                    connectionValue = PagerNestedScroll(arrangement)
                    composerImpl.updateRememberedValue(connectionValue)
                }
                composerImpl.end(false)
                currentFlingBehavior2 = connectionValue as NestedScrollHandler
                dirty2 = dirty2 and 0x70.inv()
            } else {
                currentFlingBehavior2 = flingBehavior2
            }
        }
        // endDefaults closes the default-resolution group whether defaults were computed or
        // reused.
        composerImpl.endDefaults()
        val axis = ScrollAxis.Horizontal
        val crossAlignment = AlignmentCompanion.pageCrossAlignment
        val shifted6 = dirty shr 6
        val shifted9 = dirty shl 9
        // The dirty slots are shifted into the callee's parameter order. For example, (dirty shl
        // 3) & 0x70 moves arrangement's slot (bits 1–3) into the second slot, and (dirty shr 3) &
        // 0xe moves alignment into the first. 0x6000 marks the constant axis as static.
        PagerLayout.pager(
            currentAlignment, arrangement, currentScrollState, currentShowScrollIndicator, axis, currentFlingBehavior,
            currentShowFadingEdge, currentItemSpacing, currentShape, currentEnabled, currentFlingBehavior2,
            currentOnItemClick, crossAlignment, currentMenuContent, content, composerImpl,
            ((dirty shr 3) and 0xe) or 0x6000 or ((dirty shl 3) and 0x70) or (dirty and 0x380) or
                ((dirty shr 18) and 0x1c00) or (shifted6 and 0x70000) or (shifted6 and 0x380000) or
                (shifted9 and 0x1c00000) or (shifted9 and 0xe000000) or ((dirty shl 18) and 0x70000000),
            ((dirty shr 9) and 0x1c00) or (((dirty2 shl 3) and 0x70) or 0x188) or ((dirty2 shl 6) and 0xe000),
            0
        )
    }
    // The restarter captures the resolved values rather than the raw arguments, together with the
    // original changed, changed1 and defaults.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = PagerRestarter(
            arrangement, currentAlignment, currentScrollState, currentEnabled, currentItemSpacing, currentShape,
            currentMenuContent, currentFlingBehavior, currentShowFadingEdge, currentShowScrollIndicator,
            currentOnItemClick, currentFlingBehavior2, content, changed, changed1, defaults
        )
    }
}

/**
 * Returns true when the value from DatePickerDemo.today() is after the calendar date of time. A
 * time anywhere on that same day compares as 0 and gives false.
 */
fun l0(time: DateTime): Boolean {
    return DatePickerDemo.today().compareTo(LocalDate(time)) > 0
}

/**
 * Packs val1 into the high 32 bits and val2 into the low 32 bits. The mask stops a negative val2
 * from sign-extending over the high half. For example, m(1, -1) gives 4294967296 | 4294967295 =
 * 8589934591; without the mask the result would be -1.
 */
fun m(val1: Int, val2: Int): Long {
    return (val2.toLong() and 4294967295L) or (val1.toLong() shl 32)
}

/**
 * True only for channels whose type is ChannelType.DIRECT.
 */
fun m0(channel: Channel): Boolean {
    return channel.getType() == ChannelType.DIRECT
}
