/*
 * Serves as a four-argument Compose callback whose kind decides what its four stored fields and
 * its arguments mean. Kind 0 renders a navigation destination from a route registry and screen
 * spec. Every other kind treats the arguments as a lazy-list item scope and index and calls
 * renderItem, which draws an agenda item for kind 1 and a contact row otherwise. renderItem relies
 * on the composer's remembered values, so its groups and remember calls must run in the same order
 * on every pass.
 */
package app.nav2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.agenda.AgendaItem
import app.agenda.ui.AgendaClickLambda
import app.agenda.ui.AgendaComposablesKt
import app.callbacks.ItemActionLambda
import app.collections.Contact
import app.registry.RouteCallRegistry
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.ThemeColors
import app.ui.components.ItemDecoration
import app.ui.components.ItemStyle
import app.ui.decorations.ItemDecorations
import app.ui.rows.ContactRowIcons
import app.ui.rows.ContactRows
import app.ui.rows.RowDividers
import app.ui.util.StringResources
import app.ui.util2.AccountSetupWizardKt
import kotlin.jvm.internal.Lambda

/**
 * Fields by kind: kind 0 uses a RouteCallRegistry, a ScreenSpec, a NavHostController and a content
 * callback. Kind 1 uses a list of AgendaItem, an ItemStyle, a click callback and a one-argument
 * callback. Other kinds use a list of Contact, a Modifier, an ItemStyle and the value handed to
 * ItemActionLambda.
 */
class RouteContentLambda(
    val source: Any,
    val target: Any,
    val handler: Any,
    val context: Any,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                val animatedScope = first as AnimatedContentScope
                val backStackEntry = second as NavBackStackEntry
                val currentComposer = composer as Composer
                (changed as Number).toInt()
                val registry = source as RouteCallRegistry
                val spec = target as ScreenSpec
                val baseRoute = spec.baseRoute
                androidx.activity.h_2.w(registry.callsByRoute[baseRoute])
                AccountSetupWizardKt.showAdminDetail(
                    animatedScope, spec, handler as NavHostController, backStackEntry,
                    context as Function3<Any?, Any?, Any?, Unit>, currentComposer, 4616,
                )
            }
            else -> renderItem(
                first as androidx.compose.foundation.lazy.a_2, (second as Number).toInt(), composer as Composer,
                (changed as Number).toInt(),
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun renderItem(itemScope: androidx.compose.foundation.lazy.a_2, index: Int, composer: Composer, changed: Int) {
        val empty = Composer.Empty
        // Compose change flags: skip when neither the scope nor the index changed
        var dirty = if ((changed and 0xE) == 0) {
            changed or (if (composer.changed(itemScope)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Worked case: changed 128 with scope and index unchanged gives dirty 128|2|16 = 146, so a
        // skipping composer jumps to the group end. With changed 0 the masked value is 18 and the
        // item is drawn. A changed index adds 32 instead of 16, giving 130 after masking, so the
        // item is drawn.
        if ((dirty and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            1 -> {
                // The index must lie within source or the list access throws, and the element must
                // be an AgendaItem or the cast throws.
                val item = (source as List<*>)[index] as AgendaItem
                composer.startReplaceableGroup(-1465946646)
                composer.startReplaceableGroup(-1571309734)
                val itemChanged = composer.changed(item)
                var cachedModifier = composer.rememberedValue()
                // The row modifier is rebuilt only when the item differs from the last composition
                // or nothing is remembered yet, and the click built into it captures that item.
                if (itemChanged || cachedModifier === empty) {
                    val clickable = androidx.compose.foundation.a_2.l(
                        androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.layout.d_2.e(
                                androidx.compose.foundation.lazy.a_2.c(itemScope, Modifier), 1.0f,
                            ),
                            Dimens.itemShape,
                        ),
                        false, AgendaClickLambda(context as Function1<Any?, Unit>, item, 1), 7,
                    )
                    val spacing = Dimens.itemSpacing
                    cachedModifier = androidx.compose.foundation.layout.a_2.w(clickable, spacing, spacing)
                    composer.updateRememberedValue(cachedModifier)
                }
                val rowModifier = cachedModifier as Modifier
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-1571287905)
                var cachedInset = composer.rememberedValue()
                // The inset takes no key, so it is built once for this slot and reused on every
                // later pass.
                if (cachedInset === empty) {
                    val spacing = Dimens.itemSpacing
                    cachedInset = androidx.compose.foundation.layout.a_2.z(
                        Modifier, spacing + AgendaComposablesKt.startInset, 0.0f, spacing, 0.0f, 10,
                    )
                    composer.updateRememberedValue(cachedInset)
                }
                val insetModifier = cachedInset as Modifier
                composer.endReplaceableGroup()
                AgendaComposablesKt.showSpacer(insetModifier, composer, 6, 0)
                val ordinal = item.type.ordinal
                // Ordinal 0 draws a plain agenda item and ordinal 1 a styled row with a click
                // handler. Any other ordinal opens and closes an empty group before throwing, so
                // that branch's own group stays balanced.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        composer.startReplaceableGroup(-1571275465)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceableGroup(-1571266873)
                    val style = target as ItemStyle
                    composer.startReplaceableGroup(-1571259277)
                    val onClick = handler as Function1<Any?, Unit>
                    // Kotlin's or does not short-circuit, so both change checks always run and the
                    // composer sees the same sequence of remembered slots whether or not the first
                    // check reports a change.
                    val clickChanged = composer.changed(onClick) or composer.changedInstance(item)
                    var cachedClick = composer.rememberedValue()
                    if (clickChanged || cachedClick === empty) {
                        cachedClick = AgendaClickLambda(onClick, item, 0)
                        composer.updateRememberedValue(cachedClick)
                    }
                    val click = cachedClick as Function0<Unit>
                    composer.endReplaceableGroup()
                    AgendaComposablesKt.showAgendaRow(rowModifier, item, style, click, composer, 0, 0)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1571273585)
                    AgendaComposablesKt.showAgendaItem(rowModifier, item, composer, 0, 0)
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
            }
            else -> {
                val contact = (source as List<*>)[index] as Contact
                composer.startReplaceableGroup(443680954)
                composer.startReplaceableGroup(291410920)
                var cachedDecoration = composer.rememberedValue()
                // The decoration takes no key, so it is fixed at first composition for this slot.
                if (cachedDecoration === empty) {
                    cachedDecoration = ItemDecorations.standard
                    composer.updateRememberedValue(cachedDecoration)
                }
                val decoration = cachedDecoration as ItemDecoration
                composer.endReplaceableGroup()
                val leading = ContactRowIcons.standard
                val label = StringResources.text(2131886152, composer)
                val spacing = Dimens.itemSpacing
                val horizontal = Dimens.horizontalPadding
                // PaddingValues takes start, top, end and bottom, so horizontal padding goes on
                // the sides and item spacing above and below.
                val padding = PaddingValues(horizontal, spacing, horizontal, spacing)
                val contentColor = Z0.s_2.d
                AppTheme.colors(composer)
                val background = ThemeColors.cardBackground
                val overlayColor = Z0.s_2.h
                val modifier = target as Modifier
                val style = handler as ItemStyle
                composer.startReplaceableGroup(291438423)
                val contactChanged = composer.changed(contact)
                var cachedAction = composer.rememberedValue()
                // Recreated whenever the contact changes, so the action refers to the current
                // contact.
                if (contactChanged || cachedAction === empty) {
                    cachedAction = ItemActionLambda(10, contact, context as H0.l0_2)
                    composer.updateRememberedValue(cachedAction)
                }
                val onAction = cachedAction as Function1<Any?, Unit>
                composer.endReplaceableGroup()
                ContactRows.show(
                    modifier, contact, leading, 0.0f, label, padding, contentColor, background, overlayColor, null,
                    false, false, false, null, null, style, decoration, onAction, null, null, null, composer,
                    907542918, 1572870, 0, 1865736,
                )
                // A divider follows every contact row, including the last one in the list.
                RowDividers.show(composer, 0)
                composer.endReplaceableGroup()
            }
        }
    }
}
