/*
 * Holds the bodies of several Compose content lambdas in one Function3 class. invoke casts its
 * three arguments to a scope, a composer and a changed mask, then dispatches on kind. Kinds 0 and
 * 1 go to renderItem for list headers, and kinds 3 and 4 are drawn inline. Kind 2, 5, 6 and any
 * other value go to renderSheet. captured holds each kind's input (a list, item list, hint string,
 * contact, edit field or view model) and is cast to the type that kind expects, so a mismatched
 * pair fails with ClassCastException. Each branch first checks whether the composer may skip, then
 * remembers modifiers, menu lists and handlers in replace groups so they are reused on
 * recomposition.
 */
package contactprofile

import actions.ActionHandler
import app.agenda.ui.AgendaComposablesKt
import androidx.compose.foundation.layout.FillElement
import app.AppUtils
import app.util.collections.CollectionUtils2
import app.channel2.Icon
import app.channel2.TextComponent
import composition.EmptyMarker
import app.focus.ContactFormFieldsKt
import app.focus.EditFieldData
import app.ui.helpers.ComposeHelpers
import app.compose.InviteContactsContent
import java.util.Locale
import layout.BoxScope
import layout.ColumnScope
import layout.ContactRowScope
import app.collections.ItemList
import app.anchored.TextComposables
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.ChatRowDeleteMenuItem
import app.chat.menu.MenuItem
import app.channel.UIContact
import painter.Painter
import resources.StringResources
import runtime.snapshot.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import sheet.MenuSheetKt
import style.IntState
import style.TextDecoration
import text.TextStyle2
import app.theme.ColorPalette3
import app.theme.LoopTheme
import app.theme.PaletteColors
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import todocategory.TodoCategoryTaskActions
import zalbeZo.actions.TodoSearchPersonResultFunctionReference
import telveTro.TodoSummaryOneArgAction
import app.functional.AlignmentCompanion
import app.functional.Modifier2
import app.functional.ModifierCompanion
import util.HashCombiner
import validation.ValidationIcons
import ws.loops.app.viewModel.TodoCategoryViewModel
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel

/** Composable lambda bodies shared by several screens; [kind] selects which one runs. */
class TodoScreenLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Draws a list header. Kind 0 formats the size of the captured List into an uppercase title.
     * Every other kind (kind 1 when called from invoke) passes the captured ItemList's size to
     * countHeader.
     */
    fun renderItem(scope: androidx.compose.foundation.lazy.a_2, composer: Composer?, changed: Int) {
        val modifierCompanion: ModifierCompanion = ModifierCompanion.INSTANCE
        when (kind) {
            0 -> {
                // Skips the body only when the mask ANDed with 0x11 equals 16 and the composer
                // reports skipping. For example, changed = 16 gives 16 and may skip, while changed
                // = 17 gives 17 and always draws.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Built from paddingLarge and paddingMedium and rebuilt on every pass here,
                // whereas the other branch remembers its modifier.
                val modifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.a_2.w(
                        modifierCompanion,
                        ThemeTokens3.paddingLarge,
                        ThemeTokens3.paddingMedium
                    ),
                    1.0f
                )
                // The resource string is formatted with the list's size as its only argument, for
                // example 3 for a three-element list. It is then uppercased with Locale.ROOT so
                // the result does not vary with the device locale.
                val title = StringResources.formattedString(
                    2131887404,
                    arrayOf<Any>((captured as List<*>).size),
                    composer
                ).uppercase(Locale.ROOT)
                TextComponent.text(
                    title, modifier, LoopTheme.colors(composer).content.secondary, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, LoopTheme.typography(composer).label, composer, 48, 0, 65528
                )
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // Inside this replace group the modifier is computed only while the slot still
                // holds the empty sentinel, then stored and reused on later passes. end(false)
                // must follow to close the group.
                composerImpl.startReplaceGroup(-1571325659)
                var remembered = composerImpl.rememberedValue()
                if (remembered === ComposerEmpty.empty) {
                    remembered = androidx.compose.foundation.layout.a_2.w(
                        modifierCompanion,
                        ThemeTokens3.paddingMedium,
                        ThemeTokens3.paddingLarge
                    )
                    composerImpl.updateRememberedValue(remembered)
                }
                val modifier = remembered as Modifier2
                composerImpl.end(false)
                // The count comes from the captured ItemList, so kind 1 requires an ItemList
                // rather than the List used by kind 0.
                AgendaComposablesKt.countHeader((captured as ItemList).size, 6, 0, composerImpl, modifier)
            }
        }
    }

    /**
     * Draws sheet content for kinds 2, 5 and 6 and treats every other kind as the summary action
     * sheet. invoke routes kinds 2, 5, 6 and any value outside 0 to 6 here.
     */
    fun renderSheet(scope: BoxScope, composer: Composer?, changed: Int) {
        val deleteItem = ChatRowDeleteMenuItem.RemoveItem
        val firstItem = ChatMessageMenuItems.FindEmail
        val empty: EmptyMarker = ComposerEmpty.empty
        val secondItem = ChatMessageMenuItems.SelectAll
        when (kind) {
            2 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // A null hint draws nothing, leaving the sheet body empty. A non-null hint is
                // drawn with the body style and primary content colour.
                val hint = captured as String?
                if (hint != null) {
                    val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                    val style: TextStyle2 = LoopTheme.typography(composer).body
                    TextComposables.text(
                        hint, fill, LoopTheme.colors(composer).content.primary, 0L, null, null, null, 0L, null,
                        IntState(3), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65016
                    )
                }
            }
            5 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // The three menu entries are constant, so the list is built once per slot, in the
                // order FindEmail, SelectAll, RemoveItem, which is the order the sheet receives.
                composerImpl.startReplaceGroup(1998365879)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = CollectionUtils2.listOf(arrayOf<MenuItem>(firstItem, secondItem, deleteItem))
                    composerImpl.updateRememberedValue(remembered)
                }
                val menuItems = remembered as List<*>
                composerImpl.end(false)
                val model = captured as TodoCategoryViewModel
                composerImpl.startReplaceGroup(1998375119)
                val instanceChanged = composerImpl.changedInstance(model)
                var handler = composerImpl.rememberedValue()
                if (instanceChanged || handler === empty) {
                    handler = TodoCategoryTaskActions(model, 0)
                    composerImpl.updateRememberedValue(handler)
                }
                val action = handler as ActionHandler
                composerImpl.end(false)
                // Selections made in the sheet are delivered to the remembered handler, which is
                // bound to the captured model.
                MenuSheetKt.menuSheet(
                    null, menuItems, null, 0.0f, false, action as Function1<Any?, Unit>, composerImpl, 0, 29
                )
            }
            6 -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(198833836)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = CollectionUtils2.listOf(arrayOf<MenuItem>(firstItem, secondItem, deleteItem))
                    composerImpl.updateRememberedValue(remembered)
                }
                val menuItems = remembered as List<*>
                composerImpl.end(false)
                val model = captured as TodoSearchPersonResultViewModel
                composerImpl.startReplaceGroup(198843076)
                val instanceChanged = composerImpl.changedInstance(model)
                var handler = composerImpl.rememberedValue()
                if (instanceChanged || handler === empty) {
                    handler = TodoSearchPersonResultFunctionReference(model, 0)
                    composerImpl.updateRememberedValue(handler)
                }
                val action = handler as ActionHandler
                composerImpl.end(false)
                MenuSheetKt.menuSheet(
                    null, menuItems, null, 0.0f, false, action as Function1<Any?, Unit>, composerImpl, 0, 29
                )
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val model = captured as TodoSummaryViewModel
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1174892493)
                val instanceChanged = composerImpl.changedInstance(model)
                var handler = composerImpl.rememberedValue()
                if (instanceChanged || handler === empty) {
                    handler = TodoSummaryOneArgAction(model, 0)
                    composerImpl.updateRememberedValue(handler)
                }
                val action = handler as ActionHandler
                composerImpl.end(false)
                // The summary sheet receives only the handler; no menu list is built in this
                // branch.
                AppUtils.summaryActionSheet(action as Function1<Any?, Unit>, composerImpl, 0)
            }
        }
    }

    /**
     * p0 is the scope, p1 the composer and p2 the changed mask as a Number; each is cast per kind
     * before any drawing starts.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        val empty: EmptyMarker = ComposerEmpty.empty
        val modifierCompanion: ModifierCompanion = ModifierCompanion.INSTANCE
        when (kind) {
            // Kinds 0 and 1 share renderItem, which then branches on kind itself to choose the
            // header.
            0 -> renderItem(p0 as androidx.compose.foundation.lazy.a_2, p1 as Composer?, (p2 as Number).toInt())
            1 -> renderItem(p0 as androidx.compose.foundation.lazy.a_2, p1 as Composer?, (p2 as Number).toInt())
            2 -> renderSheet(p0 as BoxScope, p1 as Composer?, (p2 as Number).toInt())
            3 -> {
                val scope = p0 as ColumnScope
                val composer = p1 as Composer?
                val changed = (p2 as Number).toInt()
                // When bits 2 and 4 are both clear, the caller has not said whether the scope
                // changed, so it is checked here and 4 (changed) or 2 (unchanged) is added. For
                // example, changed = 16 with an unchanged scope gives 18.
                val flags = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Masking with 0x13 keeps bits 1, 2 and 16. Only 18 (scope unchanged, bit 1 clear)
                // with a skipping composer skips the group; for example, 20 masks to 16 and draws.
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1309686498)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === empty) {
                        // The alignment modifier is built from the scope only on the first pass;
                        // later passes reuse it even if a new scope arrives.
                        remembered = scope.align(modifierCompanion, AlignmentCompanion.horizontalAlignment)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val modifier = remembered as Modifier2
                    composerImpl.end(false)
                    // captured must be a UIContact here; its inviteStatus is passed along with the
                    // remembered modifier.
                    InviteContactsContent.content(6, 0, composerImpl, modifier, (captured as UIContact).inviteStatus)
                }
            }
            // Trailing element of an edit field row. It shows a link-styled label when the field
            // has an onAction; otherwise it shows a status icon or nothing, depending on the
            // field's value and isValid.
            4 -> {
                p0 as ContactRowScope
                val composer = p1 as Composer?
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val field = captured as EditFieldData
                    if (field.onAction != null) {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(1823050491)
                        // Two groups are opened here. The inner one closes after the remembered
                        // modifier and the outer one after the text, keeping start and end calls
                        // balanced.
                        composerImpl.startReplaceGroup(-1326663597)
                        val onAction = field.onAction
                        val actionChanged = composerImpl.changed(onAction)
                        var remembered = composerImpl.rememberedValue()
                        // The modifier is rebuilt whenever onAction changes, so it always refers
                        // to the current action rather than the first one seen.
                        if (actionChanged || remembered === empty) {
                            remembered = androidx.compose.foundation.a_2.l(modifierCompanion, false, onAction, 7)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val modifier = remembered as Modifier2
                        composerImpl.end(false)
                        // The label is a fixed string resource, drawn underlined in the primary
                        // colour with the link text style.
                        val label = StringResources.string(2131886267, composerImpl)
                        ThemeTokens2.colorPalette(composerImpl)
                        val color = ColorPalette3.primary
                        val style: TextStyle2 = ThemeTokens2.textStyles(composerImpl).link()
                        TextComponent.text(
                            label, modifier, color, 0L, null, null, null, 0L, TextDecoration.underline, null, 0L, 0,
                            false, 0, 0, null, style, composerImpl, 100663296, 0, 65272
                        )
                        composerImpl.end(false)
                    } else {
                        val value = field.value
                        val length = value.length
                        val isValid = field.isValid
                        // An icon is drawn for an empty value, or for a non-empty value once
                        // isValid is known. For example, value "a" with isValid null takes the
                        // else branch below and draws nothing.
                        if (length == 0 || isValid != null) {
                            val composerImpl = composer as ComposerImpl
                            // The modifier sized by iconSize is remembered, so it is created only
                            // once per slot.
                            var remembered = HashCombiner.rememberedAfterGroups(composerImpl, 1823656975, -1326644723)
                            if (remembered === empty) {
                                remembered = androidx.compose.foundation.layout.d_2.p(
                                    modifierCompanion,
                                    ContactFormFieldsKt.iconSize
                                )
                                composerImpl.updateRememberedValue(remembered)
                            }
                            val modifier = remembered as Modifier2
                            composerImpl.end(false)
                            composerImpl.startReplaceGroup(-1326641606)
                            val painter: Painter
                            // Emptiness is tested first, so an empty value uses the drawable
                            // resource even when isValid is false. Otherwise, true uses the valid
                            // icon and false the invalid one.
                            if (value.length == 0) {
                                painter = kotlin.jvm.internal.p_2.s(2131231419, composerImpl)
                            } else if (isValid == true) {
                                painter = ValidationIcons.valid()
                            } else {
                                if (isValid != false) {
                                    throw IllegalStateException("shouldn't get here")
                                }
                                painter = ComposeHelpers.invalidIcon()
                            }
                            composerImpl.end(false)
                            val tint: Long
                            // Tint follows the same order as the icon: neutral for empty, positive
                            // for valid, negative for invalid. Each colour lookup sits in its own
                            // replace group.
                            if (value.length == 0) {
                                composerImpl.startReplaceGroup(-1326623834)
                                ThemeTokens2.paletteColors(composerImpl)
                                tint = PaletteColors.neutral
                                composerImpl.end(false)
                            } else if (isValid == true) {
                                composerImpl.startReplaceGroup(-1326620891)
                                ThemeTokens2.paletteColors(composerImpl)
                                tint = PaletteColors.positive
                                composerImpl.end(false)
                            } else {
                                if (isValid != false) {
                                    composerImpl.startReplaceGroup(-1326616623)
                                    composerImpl.end(false)
                                    throw IllegalStateException("shouldn't get here")
                                }
                                composerImpl.startReplaceGroup(-1326617949)
                                ThemeTokens2.paletteColors(composerImpl)
                                tint = PaletteColors.negative
                                composerImpl.end(false)
                            }
                            Icon.icon(painter, null, modifier, tint, composerImpl, 432, 0)
                            composerImpl.end(false)
                        } else {
                            // Even when nothing is drawn, a group with its own key is opened and
                            // closed, so this case keeps a group of its own in the slot table.
                            val composerImpl = composer as ComposerImpl
                            composerImpl.startReplaceGroup(1824734690)
                            composerImpl.end(false)
                        }
                    }
                }
            }
            // Kinds 5 and 6 and every unlisted kind share renderSheet, which picks the menu sheet
            // or the summary sheet by kind.
            5 -> renderSheet(p0 as BoxScope, p1 as Composer?, (p2 as Number).toInt())
            6 -> renderSheet(p0 as BoxScope, p1 as Composer?, (p2 as Number).toInt())
            else -> renderSheet(p0 as BoxScope, p1 as Composer?, (p2 as Number).toInt())
        }
    }
}
