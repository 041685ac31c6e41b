/*
 * Draws one of two composable bodies, chosen by kind. The first constructor builds kind 0. That
 * body emits a layout node aligned TopStart, an image and a slider inside it. The slider's value
 * comes from valueProvider and its callbacks are remembered against onChange and flowState. The
 * second constructor builds kind 1, which emits four menu entries: notifications, two entries tied
 * to flowState and state, and logout. Both bodies skip when the changed flags allow it. Each
 * remembered callback or layer block is rebuilt only when composer.changed reports a captured
 * input changed or the slot is still Composer.Empty.
 */
package app.fontpicker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Logout
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.anchored.SliderPalettes
import app.anchored.Sliders
import app.callbacks.CallbackFactory
import app.compose.ComposeSupport
import app.compose.LayoutSteps
import app.groups.ComposerSteps
import app.lambdas.RememberHelpers
import app.layout.BoxPolicies
import app.node.NodeUpdates
import app.resources.ResourceLookup
import app.runtime.ComposableLambdas
import app.settings.screen.SettingsDimens
import app.settings.screen.SettingsSingletons
import app.theme.Dimens
import app.theme.ThemeAccess
import app.theme.ThemeColors
import app.ui5.LayerLambda
import app.ui5.StateActionLambda
import app.ui5.StateContentLambda
import app.ui5.ValueContentLambda

// Two composable bodies share this class; kind selects which one runs.
class MenuContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Set to 0 by the first constructor and 1 by the second; content treats any value other than 0
     * as the menu body.
     */
    val kind: Int
    /**
     * Holds the layout node's Modifier for kind 0 and the second entry's action for kind 1;
     * content casts it back to the type its constructor took.
     */
    val data: Any?
    val state: State<Any?>
    /**
     * Holds the slider's Modifier for kind 0 and the third entry's action for kind 1.
     */
    val extra: Any?
    val valueProvider: () -> Any?
    val onChange: (Any?) -> Unit
    /**
     * For kind 0 it is handed to the slider callbacks and thumb content; for kind 1 its value must
     * be a Boolean, and true removes the third entry's click action.
     */
    val flowState: MutableState<Any?>

    /**
     * Kind 0: data and extra are Modifiers, so the casts in the first branch of content hold.
     */
    constructor(
        data: Modifier,
        state: State<Any?>,
        extra: Modifier,
        valueProvider: () -> Any?,
        onChange: (Any?) -> Unit,
        flowState: MutableState<Any?>,
    ) {
        this.kind = 0
        this.data = data
        this.state = state
        this.extra = extra
        this.valueProvider = valueProvider
        this.onChange = onChange
        this.flowState = flowState
    }

    /**
     * Kind 1: state is typed MutableState because the menu body casts it to one for the third
     * entry.
     */
    constructor(
        onChange: (Any?) -> Unit,
        data: (Any?) -> Unit,
        flowState: MutableState<Any?>,
        extra: (Any?) -> Unit,
        state: MutableState<Any?>,
        valueProvider: () -> Any?,
    ) {
        this.kind = 1
        this.onChange = onChange
        this.data = data
        this.flowState = flowState
        this.extra = extra
        this.state = state
        this.valueProvider = valueProvider
    }

    fun content(composer: Composer, changed: Int) {
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // The low two bits equal to 2 while the composer is skipping mean nothing this
                // body reads has changed, so skipToGroupEnd keeps the earlier output.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val boxModifier = data as Modifier
                val sliderModifier = extra as Modifier
                // These groups and the node started below are not closed in this method before
                // LayoutSteps.endLayout, so the image and slider become children of this node.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberPolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.k(boxModifier)
                // If the applier check fails, the method ends with an exception and no node is
                // emitted.
                if (composer.applier !is Applier<*>) {
                    ComposeSupport.failInvalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On first composition a node is created from the factory; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdates.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when the remembered one differs, so an
                // unchanged node is not updated on every recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutSteps.storeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutSteps.materialize(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                val painter = ComposeSupport.painter(2131231391, composer)
                composer.startReplaceGroup(-1078068852)
                val imageStateChanged = composer.changed(state)
                var imageLayer = composer.rememberedValue()
                // The LayerLambda instance is reused while state is unchanged, so the modifier
                // built from it stays equal across recompositions.
                if (imageStateChanged || imageLayer === empty) {
                    imageLayer = LayerLambda(12, state)
                    composer.updateRememberedValue(imageLayer)
                }
                val imageLayerBlock = imageLayer as Function1<*, *>
                composer.endReplaceGroup()
                androidx.compose.foundation.a_2.c(
                    painter, "",
                    androidx.compose.foundation.layout.d_2.g(
                        androidx.compose.foundation.layout.d_2.t(
                            androidx.compose.ui.graphics.a_2.o(Modifier, imageLayerBlock), 56
                        ), 160
                    ),
                    null, null, 0.0f, null, composer, 48, 120
                )

                composer.startReplaceGroup(-1078061500)
                val sliderStateChanged = composer.changed(state)
                var sliderLayer = composer.rememberedValue()
                // Same rule as the image layer, with its own group and a LayerLambda built with 13
                // instead of 12.
                if (sliderStateChanged || sliderLayer === empty) {
                    sliderLayer = LayerLambda(13, state)
                    composer.updateRememberedValue(sliderLayer)
                }
                val sliderLayerBlock = sliderLayer as Function1<*, *>
                composer.endReplaceGroup()
                val layeredSliderModifier = androidx.compose.ui.graphics.a_2.o(sliderModifier, sliderLayerBlock)
                // valueProvider must return a Number here; for example, 2 becomes 2.0f, and the
                // slider range is 0.2 to 3.0.
                val value = (valueProvider() as Number).toFloat()
                val range = 0.2f..3.0f
                ThemeAccess.current(composer)
                val palette = SliderPalettes.palette(ThemeColors.sliderColor, composer)
                composer.startReplaceGroup(-1078057141)
                // onValueChange is rebuilt through RememberHelpers.rememberChange only when
                // onChange differs from the remembered one or nothing is stored yet.
                val changeChanged = composer.changed(onChange)
                val storedChange = composer.rememberedValue()
                val onValueChange = (
                    if (changeChanged || storedChange === empty) {
                        RememberHelpers.rememberChange(onChange, flowState, 14, composer)
                    } else {
                        storedChange
                    }
                    ) as Function1<*, *>
                // The finish callback depends only on the empty check, so once stored it is kept
                // even if flowState changes.
                val storedFinish = ComposerSteps.nextGroup(composer, false, -1078052634)
                val onValueChangeFinished = (
                    if (storedFinish === empty) {
                        ComposerSteps.rememberAction(flowState, 19, composer)
                    } else {
                        storedFinish
                    }
                    ) as Function0<*>
                composer.endReplaceGroup()
                // The thumb content is a remembered ValueContentLambda over valueProvider and
                // flowState, and the track comes from FontPickerSingletons.sliderTrack.
                Sliders.slider(
                    value, onValueChange, layeredSliderModifier, false, onValueChangeFinished, palette, null, 100,
                    ComposableLambdas.rememberLambda(-1598183338, ValueContentLambda(4, valueProvider, flowState), composer),
                    FontPickerSingletons.sliderTrack, range, composer, 918577152, 0, 72
                )
                LayoutSteps.endLayout(composer, false, true, false, false)
            }

            else -> {
                // Same skip rule as the kind 0 body.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val notificationsIcon = Icons.Filled.Notifications
                val notificationsText = ResourceLookup.string(2131887063, composer)
                composer.startReplaceGroup(1599634268)
                // The notifications click action comes from CallbackFactory.rememberCallback and
                // is rebuilt only when onChange changes or nothing is stored yet.
                val onChangeChanged = composer.changed(onChange)
                val storedNotifications = composer.rememberedValue()
                val onNotificationsClick = (
                    if (onChangeChanged || storedNotifications === empty) {
                        CallbackFactory.rememberCallback(13, onChange, composer)
                    } else {
                        storedNotifications
                    }
                    ) as Function0<*>
                composer.endReplaceGroup()
                com.bumptech.glide.e_2.a(
                    null, null, notificationsIcon, notificationsText, null, false, onNotificationsClick,
                    SettingsSingletons.notificationsContent, composer, 12582912, 51
                )

                val secondIcon = kotlin.jvm.internal.p_2.s(2131231385, composer)
                val offsetModifier = androidx.compose.foundation.layout.a_2.t(Modifier, -Dimens.menuOffset, 0.0f, 2)
                val secondText = ResourceLookup.string(2131887258, composer)
                composer.startReplaceGroup(1599647612)
                val dataAction = data as (Any?) -> Unit
                // Using or rather than || makes both changed calls run on every pass, so each
                // records its current value; a change to either input rebuilds the
                // StateActionLambda.
                val secondChanged = composer.changed(dataAction) or composer.changed(flowState)
                var secondClick = composer.rememberedValue()
                if (secondChanged || secondClick === empty) {
                    secondClick = StateActionLambda(dataAction, flowState, 13)
                    composer.updateRememberedValue(secondClick)
                }
                val onSecondClick = secondClick as Function0<*>
                composer.endReplaceGroup()
                com.bumptech.glide.e_2.a(
                    null, offsetModifier, secondIcon, secondText, null, false, onSecondClick,
                    ComposableLambdas.rememberLambda(-1419043285, StateContentLambda(dataAction, flowState, 1), composer),
                    composer, 12582960, 49
                )

                val thirdIcon = kotlin.jvm.internal.p_2.s(2131231387, composer)
                val thirdText = ResourceLookup.string(2131886425, composer)
                composer.startReplaceGroup(1599675292)
                val itemSpacing = SettingsDimens.itemSpacing
                val onThirdClick: Function0<*>?
                if (flowState.value as Boolean) {
                    onThirdClick = null
                } else {
                    // The nested group exists only on the false branch, so its remembered action
                    // stays separate from the slots used when the branch is skipped.
                    composer.startReplaceGroup(1599678569)
                    val extraAction = extra as (Any?) -> Unit
                    val extraChanged = composer.changed(extraAction)
                    val mutableState = state as MutableState<Any?>
                    val thirdChanged = extraChanged or composer.changed(mutableState)
                    var thirdClick = composer.rememberedValue()
                    if (thirdChanged || thirdClick === empty) {
                        thirdClick = StateActionLambda(extraAction, mutableState, 14)
                        composer.updateRememberedValue(thirdClick)
                    }
                    onThirdClick = thirdClick as Function0<*>
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // The content lambda is built from extra and state whether or not the entry has a
                // click action.
                com.bumptech.glide.e_2.a(
                    null, null, thirdIcon, thirdText, null, false, onThirdClick,
                    ComposableLambdas.rememberLambda(
                        -375255316,
                        StateContentLambda(extra as (Any?) -> Unit, state as MutableState<Any?>, 2),
                        composer
                    ),
                    composer, 12582912, 51
                )

                val logoutIcon = Icons.Outlined.Logout
                // valueProvider is passed directly as the logout entry's click action, and this
                // entry gets no content lambda.
                com.bumptech.glide.e_2.a(
                    null, null, logoutIcon, ResourceLookup.string(2131886778, composer), null, false,
                    valueProvider, null, composer, 0, 179
                )
            }
        }
    }

    /**
     * Both branches call content, which does the real switch on kind.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> content(composer, changed)
            else -> content(composer, changed)
        }
    }
}
