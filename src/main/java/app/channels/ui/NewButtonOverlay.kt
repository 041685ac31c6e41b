/*
 * Builds an overlay of a menu and a button box from two remembered Boolean states,
 * newButtonExpanded and newButtonVisible. Each pass that is not skipped turns those states into
 * animation targets for rotation, floor, offset, alpha, slide and color, and builds modifiers from
 * the resulting holders. Those modifiers are cached in composer slots and handed to
 * NewButtonMenuContent and NewButtonFabContent. The menu follows both newButtonVisible and
 * isHomeScreenVisible(), while the button box follows isHomeScreenVisible() alone.
 * Changed-parameter bits decide whether the body can be skipped, and a NewButtonOverlayRestart is
 * stored so the same call can be replayed with the same arguments.
 */
package app.channels.ui

import H0.C0
import H0.l0_2
import H0.r1_2
import Z0.V_2
import app.animation.b0_2
import app.animation.c0_2
import app.animation.j0_2
import app.ui.helpers.ComposeHelpers
import app.playback.x0_2
import layers.AlphaLayer
import layers.TranslationLayer
import app.dispatch3.s0_2
import restart.NewButtonOverlayRestart
import theme.ColorTokens
import theme.DesignTokens
import theme.StateFactories
import theme.ThemeTokens

/**
 * Passed with DesignTokens.spacingLarge to a_2.w when fabClickModifier is first built.
 */
@JvmField
val ItemSpacing: Float = 92f

/**
 * Passed to d_2.p when dmItemModifier is built; the cached button modifier uses a literal 30f in
 * the same call instead.
 */
@JvmField
val IconSize: Float = 20f

fun app.channels.ui.NewButtonOverlay(
    isScrollInProgress: () -> Boolean,
    isHomeScreenVisible: () -> Boolean,
    alphaProvider: () -> Float,
    onDmClick: () -> Unit,
    onTopicClick: () -> Unit,
    onNewButtonClick: () -> Unit,
    onNewButtonCloseClick: () -> Unit,
    composer: H0.o_2,
    changed: Int,
) {
    val composerImpl = composer as H0.s_2
    composerImpl.g0(-537377376)
    // Collect which parameters changed since the last composition.
    var dirty: Int
    if ((changed and 6) == 0) {
        // Each parameter owns a 3-bit slot, with the receiver first and then one slot per argument
        // in order. A slot is filled only when the caller left it zero: it gets 4<<3k when the
        // composer check returns true and 2<<3k otherwise. For isScrollInProgress (k=1), that is
        // 32 or 16.
        dirty = (if (composerImpl.h(this)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.j(isScrollInProgress)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.j(isHomeScreenVisible)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.j(alphaProvider)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.j(onDmClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.j(onTopicClick)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.j(onNewButtonClick)) 1048576 else 524288)
    }
    // dirty1 is the final mask after the eighth slot (onNewButtonCloseClick, 4194304 or 8388608),
    // and every later bit test reads it.
    val dirty1 = if ((0xc00000 and changed) == 0) {
        dirty or (if (composerImpl.j(onNewButtonCloseClick)) 8388608 else 4194304)
    } else {
        dirty
    }
    // Nothing changed and skipping is allowed.
    if ((0x492493 and dirty1) == 4793490 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        // color feeds NewButtonMenuContent and headerBarGradient feeds NewButtonFabContent; both
        // are read again on every pass that is not skipped.
        val color = ThemeTokens.getColorScheme(composerImpl).content.primary
        val headerBarGradient = Z0.s_2.d
        composerImpl.e0(183799779)
        val cachedExpandedInit = composerImpl.T()
        val empty: I8.f_2 = H0.n_2.a
        // The slot value is compared by identity with the sentinel H0.n_2.a, and a new initializer
        // from StateFactories.create(18) is made only on a match. The visible state below repeats
        // this with factory 19.
        val expandedInit = (if (cachedExpandedInit === empty) StateFactories.create(18, composerImpl) else cachedExpandedInit) as Function0<*>
        composerImpl.s(false)
        // newButtonExpanded and newButtonVisible are read with as Boolean everywhere below, so
        // their values must be Boolean.
        val newButtonExpanded = app.ui6.L_2.u0(arrayOf<Any>(), null, null, expandedInit, composerImpl, 3072, 6) as l0_2
        composerImpl.e0(183801828)
        val cachedVisibleInit = composerImpl.T()
        val visibleInit = (if (cachedVisibleInit === empty) StateFactories.create(19, composerImpl) else cachedVisibleInit) as Function0<*>
        composerImpl.s(false)
        val newButtonVisible = app.ui6.L_2.u0(arrayOf<Any>(), null, null, visibleInit, composerImpl, 3072, 6) as l0_2

        // Expanded gives targets 0 and 1, while collapsed gives 45 and 1.25. Both holders use the
        // same i0.f_2.w(200, 0, easing, 2) spec, so they change in step.
        val rotationTarget = if (newButtonExpanded.value as Boolean) 0.0f else 45.0f
        val easing = app.playback.C_2.d
        val rotationFloorValue: r1_2 = i0.j_2.b(rotationTarget, i0.f_2.w(200, 0, easing, 2), "", composerImpl, 3072, 20)
        val fadeFloorValue: r1_2 = i0.j_2.b(
            if (newButtonExpanded.value as Boolean) 1.0f else 1.25f,
            i0.f_2.w(200, 0, easing, 2),
            "",
            composerImpl,
            3072,
            20,
        )
        // When shown, offset moves to 0 after delay 37 and alpha to 1 after delay 165, both with
        // C_2.b. When hidden, offset goes to 200 and alpha to 0 with no delay, and alpha switches
        // to C_2.a. So showing slides before fading in, while hiding starts both at once.
        val offsetTarget = if (newButtonVisible.value as Boolean) 0.0f else 200.0f
        val offsetDelay = if (newButtonVisible.value as Boolean) 37 else 0
        val emphasizedEasing = app.playback.C_2.b
        val topicOffsetValue: r1_2 = i0.j_2.b(offsetTarget, x0_2(360, offsetDelay, emphasizedEasing), "", composerImpl, 3072, 20)
        val alphaTarget = if (newButtonVisible.value as Boolean) 1.0f else 0.0f
        val alphaDelay = if (newButtonVisible.value as Boolean) 165 else 0
        val alphaEasing = if (newButtonVisible.value as Boolean) emphasizedEasing else app.playback.C_2.a
        val fabAlphaValue: r1_2 = i0.j_2.b(alphaTarget, x0_2(360, alphaDelay, alphaEasing), "", composerImpl, 3072, 20)
        // Showing targets DesignTokens.menuSlideOffset with duration 100 after delay 200, and
        // hiding returns to 0 over 400 with no delay. This holder comes from i0.j_2.a rather than
        // b, with flags 384 and 8.
        val slideTarget = if (newButtonVisible.value as Boolean) DesignTokens.menuSlideOffset else 0f
        val slideDuration = if (newButtonVisible.value as Boolean) 100 else 400
        val slideDelay = if (newButtonVisible.value as Boolean) 200 else 0
        val slideEasing = if (newButtonVisible.value as Boolean) emphasizedEasing else app.playback.C_2.a
        val actionItemsTranslationX: r1_2 = i0.j_2.a(slideTarget, x0_2(slideDuration, slideDelay, slideEasing), "", composerImpl, 384, 8)

        val fabBackgroundColor = ThemeTokens.getColorScheme(composerImpl).menuBackground
        val fabColorTarget: Long
        // Visible picks the accent color and hidden picks ColorTokens.fabContainer. Each branch
        // opens its own e0 key, so the two branches keep separate slot groups.
        if (newButtonVisible.value as Boolean) {
            composerImpl.e0(183857954)
            fabColorTarget = ThemeTokens.getColorScheme(composerImpl).accent
            composerImpl.s(false)
        } else {
            composerImpl.e0(183860274)
            ThemeTokens.getButtonTokens(composerImpl)
            fabColorTarget = ColorTokens.fabContainer
            composerImpl.s(false)
        }
        // The background color moves toward fabColorTarget with spec (200, 0), so a visibility
        // flip recolors the button.
        val animatedFabBg: r1_2 = j0_2.a(fabColorTarget, i0.f_2.w(200, 0, null, 6), "", null, composerImpl, 432, 8)

        composerImpl.e0(183865064)
        var cachedFabIcon = composerImpl.T()
        val modifier = T0.o_2.b
        // Each modifier from here on is built only while its slot holds the sentinel and is then
        // stored with o0, so later passes reuse the first instance. The animation holders
        // themselves, not their current floats, go into LayerTransform, TranslationLayer and
        // FabVisibilityCollector.
        if (cachedFabIcon === empty) {
            cachedFabIcon = androidx.compose.ui.graphics.a_2.o(
                androidx.compose.foundation.layout.d_2.p(modifier, 30f),
                LayerTransform(rotationFloorValue, fadeFloorValue, 0),
            )
            composerImpl.o0(cachedFabIcon)
        }
        val verticalRotationModifier = cachedFabIcon as T0.r_2
        // The value from A0.a_2.m, given the next group key, is checked against the same sentinel,
        // continuing the chain of cached modifiers.
        var cachedIcon = A0.a_2.m(composerImpl, false, 183872866)
        if (cachedIcon === empty) {
            cachedIcon = androidx.compose.foundation.layout.d_2.p(modifier, IconSize)
            composerImpl.o0(cachedIcon)
        }
        val dmItemModifier = cachedIcon as T0.r_2
        var cachedTopicItem = A0.a_2.m(composerImpl, false, 183875937)
        // topicItemModifier and dmLabelModifier share fabAlphaValue and topicOffsetValue, and
        // differ only in LayerTransform mode (1 versus 2) and in their spacing arguments.
        if (cachedTopicItem === empty) {
            val medium = DesignTokens.spacingMedium
            val small = DesignTokens.spacingSmall
            cachedTopicItem = androidx.compose.ui.graphics.a_2.o(
                androidx.compose.foundation.layout.a_2.y(modifier, small, medium, small, small),
                LayerTransform(fabAlphaValue, topicOffsetValue, 1),
            )
            composerImpl.o0(cachedTopicItem)
        }
        val topicItemModifier = cachedTopicItem as T0.r_2
        var cachedDmLabel = A0.a_2.m(composerImpl, false, 183888757)
        if (cachedDmLabel === empty) {
            val small = DesignTokens.spacingSmall
            cachedDmLabel = androidx.compose.ui.graphics.a_2.o(
                androidx.compose.foundation.layout.a_2.z(modifier, small, 0.0f, small, DesignTokens.spacingMedium, 2),
                LayerTransform(fabAlphaValue, topicOffsetValue, 2),
            )
            composerImpl.o0(cachedDmLabel)
        }
        val dmLabelModifier = cachedDmLabel as T0.r_2
        var cachedPadding = A0.a_2.m(composerImpl, false, 183899958)
        if (cachedPadding === empty) {
            cachedPadding = androidx.compose.foundation.layout.a_2.z(modifier, DesignTokens.spacingLarge, 0.0f, 0.0f, 0.0f, 14)
            composerImpl.o0(cachedPadding)
        }
        val horizontalRotationModifier = cachedPadding as T0.r_2
        var cachedMenuItem = A0.a_2.m(composerImpl, false, 183903970)
        if (cachedMenuItem === empty) {
            // From inside out, fabClickModifier layers the spacingLarge/ItemSpacing call, a
            // TranslationLayer on actionItemsTranslationX, the menu background with menuItemShape,
            // and j1.I_2.b keyed on Unit. That last layer holds a FabVisibilityCollector with both
            // click callbacks and both states.
            cachedMenuItem = j1.I_2.b(
                androidx.compose.foundation.a_2.f(
                    androidx.compose.ui.graphics.a_2.o(
                        androidx.compose.foundation.layout.a_2.w(modifier, DesignTokens.spacingLarge, ItemSpacing),
                        TranslationLayer(10, actionItemsTranslationX),
                    ),
                    fabBackgroundColor,
                    DesignTokens.menuItemShape,
                ),
                Unit,
                FabVisibilityCollector(onTopicClick, onDmClick, newButtonExpanded, newButtonVisible, null),
            )
            composerImpl.o0(cachedMenuItem)
        }
        val fabClickModifier = cachedMenuItem as T0.r_2
        composerImpl.s(false)

        val layoutDirection = composerImpl.m(s0_2.k) as I1.l_2
        composerImpl.e0(183933511)
        val directionChanged = composerImpl.h(layoutDirection)
        var cachedOrigin = composerImpl.T()
        // The origin is rebuilt when composerImpl.h returns true for the direction or the slot is
        // empty. Ordinal 0 gives scale 1, ordinal 1 gives -1, and any other ordinal throws
        // Cd.m_2(0).
        if (directionChanged || cachedOrigin === empty) {
            // Mirror the transform origin for right-to-left layouts.
            val scaleX = when (layoutDirection.ordinal) {
                0 -> 1.0f
                1 -> -1.0f
                else -> throw Cd.m_2(0)
            }
            val origin = androidx.compose.ui.graphics.a_2.j(scaleX, 1.0f)
            val originHolder = V_2(origin)
            composerImpl.o0(originHolder)
            cachedOrigin = originHolder
        }
        // anchorXProvider is the a field of the stored V_2 holder, and it feeds both the enter and
        // the exit spec.
        val anchorXProvider = (cachedOrigin as V_2).a
        var cachedEnter = A0.a_2.m(composerImpl, false, 183941752)
        if (cachedEnter === empty) {
            // Enter chains b_2.d with T0.b_2.y, b_2.i over (100, 50, C_2.b) on anchorXProvider,
            // and b_2.f over (100, 50). Exit chains b_2.j over (250, 25) on anchorXProvider with
            // b_2.h over (200, 25).
            cachedEnter = androidx.compose.animation.b_2.d(null, T0.b_2.y, 13)
                .b(androidx.compose.animation.b_2.i(x0_2(100, 50, emphasizedEasing), 0.0f, anchorXProvider, 2))
                .b(androidx.compose.animation.b_2.f(i0.f_2.w(100, 50, null, 4), 0.0f, 2))
            composerImpl.o0(cachedEnter)
        }
        val fabMenuEnter = cachedEnter as b0_2
        var cachedExit = A0.a_2.m(composerImpl, false, 183960259)
        if (cachedExit === empty) {
            cachedExit = androidx.compose.animation.b_2.j(i0.f_2.w(250, 25, null, 4), anchorXProvider, 2)
                .b(androidx.compose.animation.b_2.h(i0.f_2.w(200, 25, null, 4), 2))
            composerImpl.o0(cachedExit)
        }
        val fabMenuExit = cachedExit as c0_2
        composerImpl.s(false)

        composerImpl.e0(183974542)
        // The alphaProvider slot (bits 10-12, mask 0x1c00) equals 2048 only when that argument was
        // flagged changed. So 2048 rebuilds the modifier, while 1024 reuses the cached one.
        val alphaProviderChanged = (dirty1 and 0x1c00) == 2048
        var cachedMenu = composerImpl.T()
        if (alphaProviderChanged || cachedMenu === empty) {
            cachedMenu = androidx.compose.ui.graphics.a_2.o(this.b(modifier, T0.b_2.r), AlphaLayer(11, alphaProvider))
            composerImpl.o0(cachedMenu)
        }
        val blurModifier = cachedMenu as T0.r_2
        composerImpl.s(false)

        // isHomeScreenVisible() is called here, and its result rather than the lambda is passed,
        // so the value is re-read only on passes that are not skipped.
        com.facebook.imagepipeline.nativecode.c_2.d(
            (newButtonVisible.value as Boolean) && isHomeScreenVisible(),
            blurModifier,
            fabMenuEnter,
            fabMenuExit,
            null,
            P0.n_2.c(
                809709000,
                NewButtonMenuContent(
                    fabClickModifier,
                    topicItemModifier,
                    dmLabelModifier,
                    dmItemModifier,
                    color,
                    horizontalRotationModifier,
                ),
                composerImpl,
            ),
            composerImpl,
            200064,
            16,
        )
        // The final flags keep the receiver's slot (dirty1 and 0xe), fix the content slot at
        // 0xc00, and shift alphaProvider's slot down three bits into the third position, so 2048
        // becomes 256 and 1024 becomes 128.
        ComposeHelpers.AnimatedFadeScaleBox(
            this,
            isHomeScreenVisible(),
            alphaProvider,
            P0.n_2.c(
                1506276460,
                NewButtonFabContent(
                    isScrollInProgress,
                    newButtonVisible,
                    onNewButtonCloseClick,
                    onNewButtonClick,
                    newButtonExpanded,
                    animatedFabBg,
                    headerBarGradient,
                    verticalRotationModifier,
                ),
                composerImpl,
            ),
            composerImpl,
            (dirty1 and 0xe) or 0xc00 or ((dirty1 shr 3) and 0x380),
            0,
        )
    }
    // Re-runs this composable when its scope is invalidated.
    val scope: C0? = composerImpl.x()
    if (scope != null) {
        // The restart gets the caller's changed rather than dirty1, so the replayed call computes
        // every slot again itself.
        scope.d = NewButtonOverlayRestart(
            this,
            isScrollInProgress,
            isHomeScreenVisible,
            alphaProvider,
            onDmClick,
            onTopicClick,
            onNewButtonClick,
            onNewButtonCloseClick,
            changed,
        )
    }
}
