/*
 * Packs the arguments of three different composable bodies into one (Composer, Int) -> Unit. Each
 * public constructor fixes the variant number and stores its arguments in the nine untyped slots,
 * and render casts them back according to that number. Variant 0 emits one CategoryRowItem per
 * category entry. Variant 1 emits a row node holding a flag field, a divider, a dial code field
 * and the phone field. Variant 2 builds callbacks from the view model and passes them with state
 * values to ProfilePhotoScreen. Derived values and callbacks are cached in the composer, each
 * inside its own replace group, and are rebuilt when the inputs it checks report a change.
 */
package app.ui.categories

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.categories.CategoryEntry
import app.categories.CustomCategoryEntry
import app.categories.StandardCategoryEntry
import app.channel.ErrorMessage
import app.compose.callbacks.NoOpCallbacks
import app.compose.layout.LayoutErrors
import app.compose.layout.LayoutSupport
import app.compose.util.ComposeUtils
import app.media2.CountryData
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.actions.BoundAction
import app.ui.onboarding.photo.ProfilePhotoActions
import app.ui.onboarding.photo.ProfilePhotoPickHandler
import app.ui.onboarding.photo.ProfilePhotoScreen
import app.ui.phone.countryFlagModifier
import app.ui.phone.countryFlagTrailing
import app.ui.phone.dialCodeModifier
import app.ui.phone.dividerModifier
import app.ui.phone.fieldPadding
import app.ui.phone.phoneNumberModifier
import app.ui.phone.phoneRowModifier
import app.ui.phone.actions.PhoneImeAction
import app.ui.phone.autofill.AutofillFillAction
import app.ui.phone.slots.PhoneFieldSlots
import app.ui.sheets.SheetHideAction
import app.ui.textfield.LoopsTextField
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

/**
 * Composable content shared by three screens; [variant] selects the category list (0),
 * the phone number row (1) or the profile photo page (2).
 */
class OnboardingScreenContent private constructor(
    private val variant: Int,
    private val primary: Any?,
    private val source: Any?,
    private val target: Any?,
    private val key: Any?,
    private val extra: Any?,
    private val callback: Any?,
    private val label: Any?,
    private val trailing: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Arguments go into the slots in parameter order. render's variant 0 reads them from the same
     * slots, so both sides must change together.
     */
    constructor(
        entries: MutableState<List<CategoryEntry>>,
        selectedIds: ImmutableList<String>,
        modifier: Modifier,
        selectedId: String?,
        unreadCount: Int?,
        onItemClick: (CategoryEntry) -> Unit,
        organizationName: String?,
        customIcon: ImageVector?,
    ) : this(0, entries, selectedIds, modifier, selectedId, unreadCount, onItemClick, organizationName, customIcon)

    /**
     * The slot order differs from the parameter order here: focusManager goes to target,
     * countryKey to key, onPhoneDone to extra and onAutofill to callback. render's variant 1 reads
     * each from that same slot.
     */
    constructor(
        onCountryClick: () -> Unit,
        countries: Map<String?, CountryData>,
        countryKey: String?,
        focusManager: X0.e_2,
        onAutofill: (String) -> Unit,
        onPhoneDone: (String) -> Unit,
        phone: String?,
        onPhoneChange: (String) -> Unit,
    ) : this(1, onCountryClick, countries, focusManager, countryKey, onPhoneDone, onAutofill, phone, onPhoneChange)

    /**
     * showVideoSheet lands in primary, vm in source, scope in target, sheetState in key,
     * showPhotoSheet in extra, photoOptions in callback, imageUri in label and errorMessage in
     * trailing. render's last branch depends on exactly this mapping.
     */
    constructor(
        vm: ProfilePhotoViewModel,
        scope: CoroutineScope,
        sheetState: y0.t0_2,
        showVideoSheet: MutableState<*>,
        imageUri: MutableState<Uri?>,
        showPhotoSheet: MutableState<Boolean>,
        photoOptions: MutableState<List<*>>,
        errorMessage: MutableState<ErrorMessage?>,
    ) : this(2, showVideoSheet, vm, scope, sheetState, showPhotoSheet, photoOptions, imageUri, errorMessage)

    /**
     * Casts are unchecked, so a slot holding the wrong type fails only at the point of the cast.
     * Any variant other than 0 or 1 falls into the profile photo branch.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer allows skipping,
                // nothing is re-emitted and the existing group is kept. The same check opens each
                // branch.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reading .value during composition ties this body to the state, so replacing the
                // list recomposes the rows.
                val entries = (primary as State<List<CategoryEntry>>).value
                val selectedIds = source as ImmutableList<String>
                val modifier = target as Modifier
                val selectedId = key as String?
                val unreadCount = extra as Int?
                val onItemClick = callback as (CategoryEntry) -> Unit
                val organizationName = label as String?
                val customIcon = trailing as ImageVector?
                val size = entries.size
                // size is taken once before the loop. The replace groups inside are matched by
                // position within each iteration, so an entry moving to a new index is detected
                // through changed(entry), not by identity.
                for (index in 0 until size) {
                    val entry = entries[index]
                    composer.startReplaceGroup(-1930207582)
                    // isSelected is recomputed only when the entry or selectedIds differs from the
                    // previous composition. For an entry with id "a" and selectedIds ["a", "b"] it
                    // is true.
                    val selectionChanged = composer.changed(entry) or composer.changed(selectedIds)
                    var isSelected = composer.rememberedValue()
                    if (selectionChanged || isSelected === Composer.Empty) {
                        isSelected = selectedIds.contains(entry.id)
                        composer.updateRememberedValue(isSelected)
                    }
                    val selected = isSelected as Boolean
                    composer.endReplaceGroup()
                    val padding = categoryItemPadding
                    composer.startReplaceGroup(-1930199426)
                    val titleChanged = composer.changed(entry) or composer.changed(organizationName)
                    var title = composer.rememberedValue()
                    if (titleChanged || title === Composer.Empty) {
                        // The organization entry shows the organization's own name
                        title = if (entry.id == CategoryType.Organization.key) {
                            organizationName ?: ""
                        } else {
                            entry.title
                        }
                        composer.updateRememberedValue(title)
                    }
                    val itemTitle = title as String
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1930191066)
                    val iconChanged = composer.changed(entry)
                    var icon = composer.rememberedValue()
                    if (iconChanged || icon === Composer.Empty) {
                        // Any entry type other than these two, or a standard entry whose id yields
                        // no CategoryType, resolves to a null icon.
                        val resolvedIcon = when (entry) {
                            is CustomCategoryEntry -> customIcon
                            is StandardCategoryEntry -> CategoryType.fromKey(entry.id)?.icon
                            else -> null
                        }
                        composer.updateRememberedValue(resolvedIcon)
                        icon = resolvedIcon
                    }
                    val itemIcon = icon as ImageVector?
                    composer.endReplaceGroup()
                    // Computed on every pass without caching, because it is a single comparison
                    // with selectedId.
                    val isActive = selectedId == entry.id
                    composer.startReplaceGroup(-1930178622)
                    val badgeChanged = composer.changed(entry) or composer.changed(unreadCount)
                    var badge = composer.rememberedValue()
                    if (badgeChanged || badge === Composer.Empty) {
                        // Only the chats entry carries the unread counter
                        val chatsKey = CategoryType.Chats.key
                        // With unreadCount 5, the chats row gets 5 and every other row gets null,
                        // whatever the count is.
                        val count = if (entry.id == chatsKey) unreadCount else null
                        composer.updateRememberedValue(count)
                        badge = count
                    }
                    val badgeCount = badge as Int?
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1930169248)
                    val clickChanged = composer.changed(onItemClick) or composer.changed(entry)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        // Cached per row so the same action instance is handed to CategoryRowItem
                        // until onItemClick or the entry changes.
                        onClick = BoundAction(4, onItemClick, entry)
                        composer.updateRememberedValue(onClick)
                    }
                    val onEntryClick = onClick as () -> Unit
                    composer.endReplaceGroup()
                    CategoryRowItem(
                        modifier, padding, itemTitle, 0f, 0f, 0f, null, itemIcon, 0L, 0L, null, isActive,
                        badgeCount, selected, false, null, null, onEntryClick, composer, 54, 0, 116600,
                    )
                }
                return
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The border colour is read from the theme on each composition, so a scheme change
                // restyles the row.
                val rowModifier = phoneRowModifier.border(
                    1.dp,
                    ThemeTokens2.getColorScheme(composer).neutral.medium,
                    ThemeTokens3.fieldShape,
                )
                val verticalAlignment = T0.b_2.w
                val onCountryClick = primary as () -> Unit
                val countries = source as Map<String?, CountryData>
                val countryKey = key as String?
                val focusManager = target as X0.e_2
                val onAutofill = callback as (String) -> Unit
                val onPhoneDone = extra as (String) -> Unit
                val phone = label as String?
                val onPhoneChange = trailing as (String) -> Unit
                // Row layout
                composer.startReplaceableGroup(693286680)
                val measurePolicy = n0.q0_2.a(Arrangement.Start, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (composer.applier !is Applier<*>) {
                    LayoutErrors.invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new layout node is created from ComposeUiNode.Constructor;
                // on later compositions the existing node is reused. Measure policy and
                // composition locals are then applied to it either way.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeUtils.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                ComposeUtils.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is written only when inserting or when it differs from the
                // remembered one.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutSupport.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutSupport.materialize(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // Country flag field
                val flagModifier = countryFlagModifier.clickable(onClick = onCountryClick)
                // A country key missing from the map, or a null key with no entry, leaves the flag
                // as the empty string. The dial code below handles this the same way.
                val flagCountry = countries[countryKey]
                val flag = flagCountry?.flag ?: ""
                val padding = fieldPadding
                val spacing = ThemeTokens3.dp8
                composer.startReplaceGroup(-553181522)
                // No inputs are compared here. The callback is the slot's existing value if
                // present, otherwise the one NoOpCallbacks.remember returns, so it never depends
                // on this screen's state.
                val rememberedFlagChange = composer.rememberedValue()
                val onFlagChange = (
                    if (rememberedFlagChange === Composer.Empty) {
                        NoOpCallbacks.remember(23, composer)
                    } else {
                        rememberedFlagChange
                    }
                    ) as (String) -> Unit
                composer.endReplaceGroup()
                LoopsTextField(
                    flagModifier, null, null, flag, 0L, onFlagChange, 0, padding, padding, false, false, 0, null, null,
                    true, false, null, 0L, null, null, null, spacing, null, null, 0L, null, null, null, null, null,
                    countryFlagTrailing, composer, 113442816, 24576, 48, 6, 1071627862,
                )
                n0.u_2.a(
                    dividerModifier.background(ThemeTokens2.getColorScheme(composer).neutral.medium, RectangleShape),
                    composer,
                    0,
                )
                // Dial code field
                val dialModifier = ComposeUtils.withClick(dialCodeModifier, onCountryClick, true)
                val dialCountry = countries[countryKey]
                val dialCode = dialCountry?.dialCode ?: ""
                composer.startReplaceGroup(-553150162)
                val rememberedDialChange = composer.rememberedValue()
                val onDialChange = (
                    if (rememberedDialChange === Composer.Empty) {
                        NoOpCallbacks.remember(24, composer)
                    } else {
                        rememberedDialChange
                    }
                    ) as (String) -> Unit
                composer.endReplaceGroup()
                LoopsTextField(
                    dialModifier, null, null, dialCode, 0L, onDialChange, 0, padding, padding, false, false, 0, null,
                    null, true, false, null, 0L, null, null, null, spacing, null, null, 0L, null, null, null, null,
                    null, null, composer, 113442816, 221184, 48, 0, 2145336918,
                )
                // Phone number field
                val autofillTypes = listOf(AutofillType.PhoneNumber)
                composer.startReplaceGroup(-553142693)
                // focusManager is compared by instance and onAutofill with changed. The autofill
                // action is rebuilt when either differs.
                val autofillChanged = composer.changedInstance(focusManager) or composer.changed(onAutofill)
                var onFill = composer.rememberedValue()
                if (autofillChanged || onFill === Composer.Empty) {
                    onFill = AutofillFillAction(focusManager, onAutofill, 2)
                    composer.updateRememberedValue(onFill)
                }
                val onAutofillFill = onFill as (Any?) -> Unit
                composer.endReplaceGroup()
                val phoneModifier = com.bumptech.glide.f_2.s0(
                    ComposeUtils.autofill(ComposeUtils.autofillSpec(autofillTypes, onAutofillFill)),
                    "PhoneScreenPhoneTextField",
                )
                val phoneSpacing = ThemeTokens3.spacingSmall
                val keyboardOptions = v0.h0_2(0, 4, 6, 19)
                composer.startReplaceGroup(-553119436)
                // PhoneImeAction is given the current phone value as an argument, so it is rebuilt
                // whenever the phone text or onPhoneDone changes.
                val imeChanged = composer.changed(onPhoneDone) or composer.changed(phone)
                var onIme = composer.rememberedValue()
                if (imeChanged || onIme === Composer.Empty) {
                    onIme = PhoneImeAction(phone, onPhoneDone)
                    composer.updateRememberedValue(onIme)
                }
                val onImeAction = onIme as (Any?) -> Unit
                composer.endReplaceGroup()
                LoopsTextField(
                    null, null, phoneModifier, phone, 0L, onPhoneChange, 0, padding, 0f, true, false, 0, null, null,
                    false, false, null, 0L, null, keyboardOptions, v0.g0_2(null, onImeAction, null, 59), phoneSpacing,
                    null, null, 0L, null, null, null, null, null,
                    P0.n_2.c(355384801, PhoneFieldSlots(2, phone, onPhoneChange), composer),
                    composer, 817889280, 805306368, 48, 6, 1070071123,
                )
                // Closes the row node and groups opened before the flag field.
                LayoutSupport.endLayout(composer, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each State is read during composition, so a change to the image, the sheet flag,
                // the options or the error recomposes this branch.
                val imageUri = (label as State<Uri?>).value
                val vm = source as ProfilePhotoViewModel
                val displayName = vm.displayName
                val showPhotoSheet = (extra as State<Boolean>).value
                val photoOptions = (callback as State<List<*>>).value
                val errorMessage = (trailing as State<ErrorMessage?>).value
                // The pick handler and the three ProfilePhotoActions differ only in their second
                // argument. Each sits in its own replace group and is rebuilt only when vm is a
                // different instance. rememberedValue reads the next slot of the current group, so
                // each call must stay inside its own start/end pair.
                composer.startReplaceGroup(656190295)
                val pickChanged = composer.changedInstance(vm)
                var onPick = composer.rememberedValue()
                if (pickChanged || onPick === Composer.Empty) {
                    onPick = ProfilePhotoPickHandler(vm, 0)
                    composer.updateRememberedValue(onPick)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(656196279)
                val firstChanged = composer.changedInstance(vm)
                var firstAction = composer.rememberedValue()
                if (firstChanged || firstAction === Composer.Empty) {
                    firstAction = ProfilePhotoActions(vm, 0)
                    composer.updateRememberedValue(firstAction)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(656206487)
                val secondChanged = composer.changedInstance(vm)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === Composer.Empty) {
                    secondAction = ProfilePhotoActions(vm, 1)
                    composer.updateRememberedValue(secondAction)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(656208442)
                val thirdChanged = composer.changedInstance(vm)
                var thirdAction = composer.rememberedValue()
                if (thirdChanged || thirdAction === Composer.Empty) {
                    thirdAction = ProfilePhotoActions(vm, 2)
                    composer.updateRememberedValue(thirdAction)
                }
                composer.endReplaceGroup()
                // The dismiss action captures scope and sheetState, and is rebuilt when the scope
                // instance or the sheet state changes.
                composer.startReplaceGroup(656192191)
                val scope = target as CoroutineScope
                val scopeChanged = composer.changedInstance(scope)
                val sheetState = key as y0.t0_2
                val dismissChanged = scopeChanged or composer.changed(sheetState)
                var onDismiss = composer.rememberedValue()
                if (dismissChanged || onDismiss === Composer.Empty) {
                    onDismiss = SheetHideAction(scope, sheetState, 2)
                    composer.updateRememberedValue(onDismiss)
                }
                val onSheetDismiss = onDismiss as () -> Unit
                composer.endReplaceGroup()
                val onFirstAction = firstAction as () -> Unit
                composer.startReplaceGroup(656198555)
                val videoChanged = composer.changedInstance(vm)
                val showVideoSheet = primary as MutableState<*>
                // Rebuilt when either the view model instance or the showVideoSheet state object
                // changes.
                val videoSheetChanged = videoChanged or composer.changed(showVideoSheet)
                var onVideo = composer.rememberedValue()
                if (videoSheetChanged || onVideo === Composer.Empty) {
                    onVideo = BoundAction(16, vm, showVideoSheet)
                    composer.updateRememberedValue(onVideo)
                }
                val onVideoAction = onVideo as () -> Unit
                composer.endReplaceGroup()
                // Positions matter here: the dismiss, first, video, second, pick and third actions
                // are passed in that order after the state values.
                ProfilePhotoScreen(
                    imageUri, displayName, showPhotoSheet, photoOptions, errorMessage, onSheetDismiss, onFirstAction,
                    onVideoAction, secondAction as () -> Unit, onPick as (Any?) -> Unit, thirdAction as () -> Unit,
                    composer, 0, 0,
                )
                return
            }
        }
    }

    /**
     * Delegates to render, which makes the instance usable wherever a (Composer, Int) -> Unit
     * content lambda is expected.
     */
    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
