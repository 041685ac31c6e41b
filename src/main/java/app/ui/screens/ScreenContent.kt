/*
 * Runs one two-argument function whose behaviour is picked by kind, with first and second holding
 * whatever that kind needs. invoke handles kind 0 (an equality check) and kind 10 (Glide request
 * options) itself and sends every other kind to render, with the composer as p1 and an Int flag
 * word as p2. Nearly every render branch starts with the same early exit. Cached values follow one
 * pattern: read impl.T(), rebuild only when it is the empty marker or a key check reports a
 * change, then store the new value with impl.o0. Kind 5 builds a kind 4 instance for its button
 * icon, so those two kinds depend on each other's first and second layout.
 */
package app.ui.screens

import android.content.Context
import android.content.res.Configuration
import android.location.Location
import androidx.lifecycle.B_2
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParam
import app.camera.state.CameraDimens
import app.ui.screens3.FlashMode
import app.closures.ActionLambda
import app.compose.ContentLambda
import app.images.ImageSignature
import app.images.ImageSource
import app.model2.CategoryItem
import app.selsaDex.ShareContactsActionAdapter
import app.theme.AppThemeKt
import app.theme.BrandColors
import app.theme.Dimens
import app.theme.LoopsActivityContent
import app.theme.LoopsColors
import app.theme.ThemePalette
import app.theme.ThemeTokens
import app.ui.avatars.UserAvatarsKt
import app.ui.categories.CategoryDimens
import app.ui.dialogs.ConfirmDialogKt
import app.ui.images.ImageDimens
import app.ui.location.LocationDimens
import app.ui.selection.Entry
import app.ui.selection.EntryKey
import app.ui.text.TitleTextKt
import com.google.android.gms.maps.model.LatLng
import H0.Q0_2
import H0.l0_2
import H0.q1_2
import H0.r1_2
import H0.s_2
import H0.u1_2
import k5.x_2
import n0.A_2
import app.dispatch3.a0_2
import t4.F_2
import map.markers.y0_2
import v1.G_2
import app.ui6.L_2
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel
import app.channel2.D1_2
import app.channel2.F1_2
import app.channel2.U3_2
import app.channel2.c3_2
import app.channel2.e2_2
import Y3.W_2
import Z0.T_2

/**
 * Lambda shared by several call sites; [kind] selects the body. Kind 0 compares its arguments
 * with [first] and [second], kind 10 builds Glide request options, the others render content.
 */
class ScreenContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Reached only from invoke, so flags comes from p2 converted with Number.toInt(); a p2 that is
     * not a Number fails with a cast exception before any drawing happens.
     */
    fun render(composer: H0.o_2, flags: Int) {
        // Identity marker: every cache read below compares impl.T() against this value with === to
        // tell an unfilled slot from a stored value, including a stored null.
        val empty = H0.n_2.a
        val baseModifier = T0.o_2.b
        // Assigned only in kind 8, and there only when a category is selected; in every other case
        // it stays null.
        var selectedId: String? = null
        when (kind) {
            1 -> {
                // Shared early exit: with flags 6, 6 and 3 is 2, so impl.I() is asked and, if it
                // returns true, impl.Y() runs and nothing is drawn. With flags 7 the low bits are
                // 3 and drawing always proceeds.
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                val impl = composer as s_2
                // Opens a group that the impl.s(false) after the cached modifier closes; any new
                // cached value in this branch must sit between the two calls.
                impl.e0(-1449947882)
                val rowScope = second as A_2
                var weighted = impl.T()
                // The weight modifier (weight 1.0, fill true) has no key, so it is built on the
                // first pass only and reused after that, even if second later holds a different
                // row scope.
                if (weighted === empty) {
                    weighted = rowScope.a(baseModifier, 1.0f, true)
                    impl.o0(weighted)
                }
                val modifier = weighted as T0.r_2
                impl.s(false)
                // first is the title text and may be null; the style keeps every default except
                // the regular font from the app theme.
                TitleTextKt.TitleText(
                    0, 6, 2, impl, modifier,
                    G_2.a(0, 3, 16711679, 0L, 0L, 0L, 0L, null, AppThemeKt.fonts(impl).regular, null, null, null, null, null),
                    first as String?
                )
                return
            }

            2 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // For this kind, first must be the activity and second a nullable debug tag; both
                // are cast without checks.
                val activity = first as LoopsActivity
                val themePreference = F_2.s(activity.viewModel.themePreference, composer)
                val localConfiguration = a0_2.a
                val impl = composer as s_2
                val isSystemDark: Boolean
                // 0x30 masks the night bits of uiMode, and 32 (0x20) means night mode is on. For
                // example, uiMode 0x21 masks to 0x20, so the system counts as dark, while 0x11
                // masks to 0x10 and it does not.
                if (((impl.m(localConfiguration) as Configuration).uiMode and 0x30) == 32) {
                    isSystemDark = true
                } else {
                    isSystemDark = false
                }
                // The preference is read as a Pair of Booleans: first is the explicit dark choice
                // and second tells whether to follow the system.
                val preference = themePreference.value as Pair<*, *>
                impl.e0(-350238623)
                // Uses the non-short-circuit or, so both impl.h and impl.i run on every pass; with
                // || the second key check would be skipped whenever the first reported a change.
                val darkKeysChanged = impl.h(preference) or impl.i(isSystemDark)
                var darkState = impl.T()
                if (darkKeysChanged || darkState === empty) {
                    // An explicit preference wins unless the second flag asks to follow the system.
                    darkState = com.bumptech.glide.e_2.B0(
                        if (!((themePreference.value as Pair<*, *>).second as Boolean))
                            (themePreference.value as Pair<*, *>).first as Boolean else isSystemDark,
                        u1_2.a
                    )
                    impl.o0(darkState)
                }
                val darkTheme = darkState as l0_2
                impl.s(false)
                // The sheet state is created here, and the same object also feeds the navigator
                // and the activity content below.
                val sheetState = e2_2.c(c3_2.a, true, impl, 4)
                impl.e0(-350220984)
                var rememberedSheetNavigator = impl.T()
                if (rememberedSheetNavigator === empty) {
                    // The sheet navigator is built once from the first sheetState and never
                    // rebuilt, because no key is checked for it.
                    rememberedSheetNavigator = l7.h_2(sheetState)
                    impl.o0(rememberedSheetNavigator)
                }
                val sheetNavigator = rememberedSheetNavigator as l7.h_2
                impl.s(false)
                val navController = p3.b_2.V1(arrayOf<W_2>(sheetNavigator), impl)
                val debugTag = second as String?
                impl.e0(-350216085)
                // While second is non-null, the configuration string is sent to analytics once, and
                // again only when second changes.
                val debugTagChanged = impl.h(debugTag)
                // The stored tag is only compared with the empty marker, never read back; the real
                // change detection comes from impl.h(debugTag).
                val trackedTag = impl.T()
                if (debugTagChanged || trackedTag === empty) {
                    // A null tag still gets stored, so switching from null to a value later counts
                    // as a change and sends one event.
                    if (debugTag != null) {
                        val model = activity.viewModel
                        val configuration = impl.m(localConfiguration) as Configuration
                        val event = AnalyticsEvent.PushNotificationConfigurationDebug
                        // The whole Configuration.toString() text goes out as the single custom
                        // parameter.
                        val params = h1.a_2.u(AnalyticsParam.Custom, configuration.toString())
                        model.analytics.track(event, params)
                    }
                    impl.o0(debugTag)
                }
                impl.s(false)
                val context = impl.m(a0_2.b) as Context
                val lifecycleOwner = impl.m(a0_2.d) as B_2
                // Each activity or view model flow becomes a state read here, and all of them go
                // to LoopsActivityContent, so a new emission from any of them redraws the screen.
                val accountState = F_2.s(activity.viewModel.accountState, impl)
                val navigationState = F_2.s(activity.viewModel.navigationState, impl)
                val intentState = F_2.s(activity.intentState, impl)
                val connectionState = F_2.s(activity.viewModel.connectionState, impl)
                val bannerState = F_2.s(activity.viewModel.bannerState, impl)
                val dialogState = F_2.s(activity.viewModel.dialogState, impl)
                val sheetContentState = F_2.s(activity.viewModel.sheetContentState, impl)
                val updateState = F_2.s(activity.viewModel.updateState, impl)
                ThemeTokens.palette(impl)
                // The results of the palette calls are discarded. The selection colours use
                // BrandColors.primary directly, with the same colour at alpha 0.4 as the
                // background.
                val primary = BrandColors.primary
                ThemeTokens.palette(impl)
                val selectionBackground = Z0.s_2.c(primary, 0.4f)
                val selectionColors = x0.a0_2(primary, selectionBackground)
                val systemUi = o7.c_2.a(impl)
                val navigator = activity.navigator
                impl.e0(-350173473)
                // The navigation flow is rebuilt when either the navigator's commands or the
                // lifecycle owner changes; or is used so both keys are checked on every pass.
                val navigationKeysChanged = impl.h(navigator.commands) or impl.h(lifecycleOwner)
                var navigation = impl.T()
                if (navigationKeysChanged || navigation === empty) {
                    val currentNavigator = activity.navigator
                    // The command stream is tied to the lifecycle of the current owner, which is
                    // why a new owner has to trigger a rebuild.
                    navigation = L_2.Y(d9.b_2.z0(currentNavigator.commands), lifecycleOwner.lifecycle)
                    impl.o0(navigation)
                }
                val navigationFlow = navigation as nf.l_2
                impl.s(false)
                // Dark mode for the whole theme comes from darkTheme.value; the content lambda
                // captures the state objects themselves, not their current values.
                AppThemeKt.AppTheme(
                    darkTheme.value as Boolean,
                    P0.n_2.c(
                        520748114,
                        LoopsActivityContent(
                            activity, navController, darkTheme, systemUi, sheetState, selectionColors,
                            sheetNavigator, context, accountState, navigationFlow, bannerState, sheetContentState,
                            updateState, navigationState, connectionState, intentState, dialogState
                        ), impl
                    ), impl, 48
                )
                return
            }

            3 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // first is the palette to provide through localPalette, and second is the content,
                // wrapped as a ContentLambda of kind 3 that runs under that palette.
                val providedPalette = ThemeTokens.localPalette.b(first as ThemePalette)
                val content = second as Function2<*, *, *>
                L_2.m(providedPalette, P0.n_2.c(-1782562276, ContentLambda(content, 3), composer), composer, 56)
                return
            }

            4 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // Icon for the current flash mode; each vector is built once and cached.
                val ordinal = (first as FlashMode).ordinal
                var icon: d1.f_2?
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        icon = K6.d_2.c
                        if (icon == null) {
                            // Each icon uses a 24 by 24 size and viewport, so the path coordinates
                            // below are in units of that grid.
                            val builder = d1.e_2("Rounded.FlashAuto", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = d1.H_2.a
                            val fillColor = Z0.s_2.b
                            val fill = T_2(fillColor)
                            val path = q1_2(0, 0)
                            path.p(3.0f, 3.0f)
                            path.u(10.0f)
                            path.j(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.m(2.0f)
                            path.u(7.15f)
                            path.j(0.0f, 0.51f, 0.67f, 0.69f, 0.93f, 0.25f)
                            path.o(5.19f, -8.9f)
                            path.j(0.39f, -0.67f, -0.09f, -1.5f, -0.86f, -1.5f)
                            path.n(9.0f, 11.0f)
                            path.o(3.38f, -7.59f)
                            path.j(0.29f, -0.67f, -0.2f, -1.41f, -0.92f, -1.41f)
                            path.n(4.0f, 2.0f)
                            path.j(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            path.h()
                            path.p(18.0f, 2.0f)
                            path.j(-0.6f, 0.0f, -1.13f, 0.38f, -1.34f, 0.94f)
                            path.n(14.22f, 9.8f)
                            path.j(-0.2f, 0.59f, 0.23f, 1.2f, 0.85f, 1.2f)
                            path.j(0.38f, 0.0f, 0.72f, -0.24f, 0.84f, -0.6f)
                            path.n(16.4f, 9.0f)
                            path.m(3.2f)
                            path.o(0.49f, 1.4f)
                            path.j(0.13f, 0.36f, 0.46f, 0.6f, 0.84f, 0.6f)
                            path.j(0.62f, 0.0f, 1.05f, -0.61f, 0.84f, -1.19f)
                            path.o(-2.44f, -6.86f)
                            path.i(19.13f, 2.38f, 18.6f, 2.0f, 18.0f, 2.0f)
                            path.h()
                            path.p(16.85f, 7.65f)
                            path.n(18.0f, 4.0f)
                            path.o(1.15f, 3.65f)
                            path.m(-2.3f)
                            path.h()
                            // The finished path gets a single fill, and the built vector is stored
                            // before use so later passes skip the construction.
                            d1.e_2.a(builder, path.a, 0, fill)
                            icon = builder.b()
                            K6.d_2.c = icon
                        }
                    } else {
                        icon = L6.a_2.d
                        if (icon == null) {
                            val builder = d1.e_2("Rounded.FlashOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = d1.H_2.a
                            val fillColor = Z0.s_2.b
                            val fill = T_2(fillColor)
                            val path = A0.a_2.f(0, 0, 16.12f, 11.5f)
                            path.j(0.39f, -0.67f, -0.09f, -1.5f, -0.86f, -1.5f)
                            path.m(-1.87f)
                            path.o(2.28f, 2.28f)
                            path.o(0.45f, -0.78f)
                            path.h()
                            path.p(16.28f, 3.45f)
                            path.j(0.33f, -0.67f, -0.15f, -1.45f, -0.9f, -1.45f)
                            path.n(8.0f, 2.0f)
                            path.j(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            path.u(0.61f)
                            path.o(6.13f, 6.13f)
                            path.o(3.15f, -6.29f)
                            path.h()
                            path.p(18.44f, 17.88f)
                            path.n(4.12f, 3.56f)
                            path.j(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.j(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                            path.n(7.0f, 9.27f)
                            path.n(7.0f, 12.0f)
                            path.j(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.m(2.0f)
                            path.u(7.15f)
                            path.j(0.0f, 0.51f, 0.67f, 0.69f, 0.93f, 0.25f)
                            path.o(2.65f, -4.55f)
                            path.o(3.44f, 3.44f)
                            path.j(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            path.j(0.4f, -0.39f, 0.4f, -1.02f, 0.01f, -1.41f)
                            path.h()
                            d1.e_2.a(builder, path.a, 0, fill)
                            icon = builder.b()
                            L6.a_2.d = icon
                        }
                    }
                } else {
                    icon = O8.b_2.d
                    if (icon == null) {
                        val builder = d1.e_2("Rounded.FlashOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = d1.H_2.a
                        val fillColor = Z0.s_2.b
                        val fill = T_2(fillColor)
                        val path = q1_2(0, 0)
                        path.p(7.0f, 3.0f)
                        path.u(9.0f)
                        path.j(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.m(2.0f)
                        path.u(7.15f)
                        path.j(0.0f, 0.51f, 0.67f, 0.69f, 0.93f, 0.25f)
                        path.o(5.19f, -8.9f)
                        path.j(0.39f, -0.67f, -0.09f, -1.5f, -0.86f, -1.5f)
                        path.l(13.0f)
                        path.o(2.49f, -6.65f)
                        path.j(0.25f, -0.65f, -0.23f, -1.35f, -0.93f, -1.35f)
                        path.l(8.0f)
                        path.j(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.h()
                        d1.e_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        O8.b_2.d = icon
                    }
                }
                // No content description is given, and the modifier comes from second, which kind
                // 5 supplies as its cached fixed-size modifier.
                val tint = Z0.s_2.d
                F1_2.b(icon, null, second as T0.r_2, tint, composer, 3504, 0)
                return
            }

            5 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                val impl = composer as s_2
                impl.e0(1818524212)
                var sized = impl.T()
                if (sized === empty) {
                    // The size modifier has no key, so CameraDimens.flashButtonSize is read only
                    // on the first pass.
                    sized = androidx.compose.foundation.layout.d_2.p(baseModifier, CameraDimens.flashButtonSize)
                    impl.o0(sized)
                }
                val modifier = sized as T0.r_2
                impl.s(false)
                val onClick = first as Function0<Unit>
                val mode = second as FlashMode
                // first is the click handler and second the flash mode. The icon content is a kind
                // 4 instance whose first is the mode and whose second is the sized modifier,
                // matching the casts in kind 4.
                D1_2.a(onClick, null, false, null, P0.n_2.c(-2112911245, ScreenContent(4, mode, modifier), impl), impl, 24576, 14)
                return
            }

            6 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // first and second are passed through as the chip's data; every other argument is
                // fixed here.
                UserAvatarsKt.UserChip(Dimens.avatarSize, 0.0f, 0.0f, first as ef.f_2, 5, second as ef.c_2, false, composer, 24582, 70)
                return
            }

            7 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // The padded modifier is rebuilt on every pass; only the click action below is
                // cached.
                val padded = androidx.compose.foundation.layout.a_2.v(baseModifier, Dimens.padding)
                val impl = composer as s_2
                impl.e0(-42864134)
                val onClick = first as Function0<Unit>
                val onClickChanged = impl.h(onClick)
                val state = second as l0_2
                val remembered = impl.T()
                // Only onClick is checked as a key, so the cached action is rebuilt when the
                // handler changes but not when second points at a different state object.
                val clickAction = (if (onClickChanged || remembered === empty) Q4.e_2.s(onClick, state, 8, impl) else remembered) as Function0<Unit>
                impl.s(false)
                // The action is attached to the padded modifier, so the padding area can also be
                // clicked.
                val clickable = androidx.compose.foundation.a_2.l(padded, false, clickAction, 7)
                // Draws a string resource in the accent colour with the button text style from the
                // theme tokens.
                U3_2.b(
                    dc.b_2.H(2131887181, impl), clickable, LoopsColors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, ThemeTokens.textStyles(impl).button, impl, 384, 0, 65528
                )
                return
            }

            8 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                val impl = composer as s_2
                impl.e0(-1111984885)
                // second holds the nullable selected category, and both the name and the id below
                // are read from it.
                val selectedCategory = second as l0_2
                var rememberedName = impl.T()
                // The name has no key, so it is captured on the first pass only; later changes to
                // the selected category do not update the title.
                if (rememberedName === empty) {
                    val spacing = CategoryDimens.spacing
                    val category = selectedCategory.value as CategoryItem?
                    if (category != null) {
                        rememberedName = category.name
                    } else {
                        rememberedName = null
                    }
                    impl.o0(rememberedName)
                }
                val categoryName = rememberedName as String?
                var rememberedId = A0.a_2.m(impl, false, -1111982199)
                if (rememberedId === empty) {
                    val spacing = CategoryDimens.spacing
                    val category = selectedCategory.value as CategoryItem?
                    if (category != null) {
                        selectedId = category.id
                    }
                    impl.o0(selectedId)
                    rememberedId = selectedId
                }
                val categoryId = rememberedId as String?
                impl.s(false)
                val titleTemplate = dc.b_2.H(2131887183, impl)
                // The title is the string template formatted with the cached category name as its
                // one argument.
                val title = A0.a_2.r(arrayOf<Any?>(categoryName), 1, titleTemplate, "format(...)")
                val message = dc.b_2.H(2131887184, impl)
                val confirmLabel = dc.b_2.H(2131887181, impl)
                ThemeTokens.colors(impl)
                val confirmColor = LoopsColors.accent
                impl.e0(-1111967647)
                val model = first as ExpandedCategoriesViewModel
                // The confirm action depends on the view model instance. A new model rebuilds it,
                // while the cached categoryId is passed in unchanged.
                val modelChanged = impl.j(model)
                var rememberedConfirm = impl.T()
                if (modelChanged || rememberedConfirm === empty) {
                    // The confirm lambda gets the captured id, the selection state and the model;
                    // the way they are used is left to ActionLambda kind 11.
                    rememberedConfirm = ActionLambda(11, categoryId, selectedCategory, model)
                    impl.o0(rememberedConfirm)
                }
                val onConfirm = rememberedConfirm as Function0<Unit>
                val rememberedDismiss = A0.a_2.m(impl, false, -1111963073)
                // The dismiss action has no key and is built once from the selection state.
                val onDismiss = (if (rememberedDismiss === empty) A0.a_2.t(selectedCategory, 2, impl) else rememberedDismiss) as Function0<Unit>
                impl.s(false)
                ConfirmDialogKt.ConfirmDialog(title, message, confirmLabel, confirmColor, null, 0L, onConfirm, onDismiss, impl, 12582912, 48)
                return
            }

            9 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // The toggle below is attached to the full-width modifier, and horizontal padding
                // is applied after the click area.
                val fullWidth = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                val impl = composer as s_2
                impl.e0(1111409680)
                val expanded = first as l0_2
                val expandedChanged = impl.h(expanded)
                val remembered = impl.T()
                // Rebuilt only when impl.h reports that the expanded state object has changed.
                val toggle = (if (expandedChanged || remembered === empty) A0.a_2.t(expanded, 23, impl) else remembered) as Function0<Unit>
                impl.s(false)
                val modifier = androidx.compose.foundation.layout.a_2.x(
                    androidx.compose.foundation.a_2.l(fullWidth, false, toggle, 7), Dimens.padding, 0.0f, 2
                )
                val icon = d9.b_2.i0()
                val tint: Long
                // A null second gives the inactive tint and any non-null Float gives the active
                // one; even 0.0f counts as active. Each branch has its own group key.
                if ((second as Float?) == null) {
                    impl.e0(1111420139)
                    tint = AppThemeKt.colors(impl).icon.inactive
                    impl.s(false)
                } else {
                    impl.e0(1111421961)
                    tint = AppThemeKt.colors(impl).icon.active
                    impl.s(false)
                }
                // Unlike the flash icon, this icon has a content description taken from a string
                // resource.
                F1_2.b(icon, dc.b_2.H(2131887214, impl), modifier, tint, impl, 0, 0)
                return
            }

            11 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // Box layout node hosting the location content.
                val mapState = first as n7.a_2
                val location = second as r1_2
                // The node is opened with impl.f0 and closed by the final wa.e_2.l call, with the
                // location content drawn in between.
                val impl = composer as s_2
                impl.f0(733328855)
                val measurePolicy = n0.u_2.c(T0.b_2.a, false, impl)
                impl.f0(-1323940314)
                val keyHash = impl.P
                val localMap = impl.o()
                val nodeFactory = o1.k_2.b
                val materialized = androidx.compose.ui.layout.a_2.k(baseModifier)
                // If impl.a is not an H0.f_2, wa.o_2.r() is called before any node work.
                if (impl.a !is H0.f_2) {
                    wa.o_2.r()
                }
                impl.i0()
                // impl.O decides whether a node is created from nodeFactory or whether impl.r0()
                // is called instead.
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.r0()
                }
                // The measure policy and the local map are set through Y7.b_2.n0 on every pass,
                // whichever path was taken above.
                Y7.b_2.n0(impl, measurePolicy, o1.k_2.f)
                Y7.b_2.n0(impl, localMap, o1.k_2.e)
                val setKeyHash = o1.k_2.i
                // The key hash is passed on only when impl.O is set or the stored slot differs
                // from impl.P.
                if (impl.O || impl.T() != keyHash) {
                    wa.e_2.i(keyHash, impl, keyHash, setKeyHash)
                }
                wa.e_2.j(0, materialized, Q0_2(impl), impl, 2058660585)
                val markerSize = LocationDimens.markerSize
                // The location comes from the second state's value and may be null; first is the
                // map state that goes with it.
                O8.b_2.N(location.value as Location?, mapState, 0.0f, 0.0f, 0.0f, impl, 0, 28)
                wa.e_2.l(impl, false, true, false, false)
                return
            }

            12 -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // The checked flag is read from the second state on every pass, so a change in
                // that state changes what is shown.
                val checked = (second as r1_2).value as Boolean
                val model = first as ShareContactsConfirmationViewModel
                val impl = composer as s_2
                impl.e0(1449940176)
                val modelChanged = impl.j(model)
                var rememberedAction = impl.T()
                if (modelChanged || rememberedAction === empty) {
                    // The adapter wraps the view model with selector 1 and is rebuilt only when
                    // impl.j reports a different model.
                    rememberedAction = ShareContactsActionAdapter(model, 1)
                    impl.o0(rememberedAction)
                }
                val action = rememberedAction as Ud.g_2
                impl.s(false)
                // The cached adapter is passed as the click action together with the current
                // checked value.
                com.bumptech.glide.d_2.b(0, impl, action as Function0<Unit>, checked)
                return
            }

            else -> {
                if ((flags and 3) == 2) {
                    val impl = composer as s_2
                    if (impl.I()) {
                        impl.Y()
                        return
                    }
                }
                // Kinds with no branch of their own end up here: first must be a LatLng for the
                // marker position and second a nullable String.
                o3.g_2.d(
                    y0_2(first as LatLng), 0.0f, 0L, false, false, null, 0L, 0.0f, null, null, second as String?, false,
                    0.0f, null, null, null, null, composer, 8, 0, 130046
                )
                return
            }
        }
    }

    /**
     * Kind 10 returns request options and kind 0 returns a Boolean; all other kinds draw through
     * render and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Both checks must pass. For example, with first equal to key A and second null, the
            // call returns true only for p1 equal to A and p2 null; the equals of the Entry
            // decides each match.
            0 -> {
                // Matches when both arguments equal the stored keys.
                val key = first as EntryKey?
                val key1 = second as EntryKey?
                val entry = p1 as Entry?
                val entry1 = p2 as Entry?
                return entry == key && entry1 == key1
            }

            1 -> {
                // p2 is converted with toInt(), so any Number works as the flag word.
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            2 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            3 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            4 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            5 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            6 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            7 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            8 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            9 -> {
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            10 -> {
                // Glide options with rounded corners, a cache strategy and the image's signature.
                val composer = p1 as H0.o_2
                val impl = composer as s_2
                impl.e0(-1228705279)
                // The options start from a new r5.h_2, and u, s, d and q are then applied in
                // order, with each result cast back to r5.h_2 so the chain can go on.
                val options: r5.a_2 = r5.h_2().u(k5.n_2.c, k5.h_2()) as r5.h_2
                // The corner radius in ImageDimens is converted through first's p0 before it is
                // handed to the x_2 transform.
                val cornerRadius = (first as I1.b_2).p0(ImageDimens.cornerRadius)
                val cornered: r5.a_2 = (options.s(x_2(cornerRadius), true) as r5.h_2).d(d5.o_2.c) as r5.h_2
                val source: ImageSignature? = second as ImageSource?
                val signature: b5.f_2
                if (source != null) {
                    // Glide includes the signature in the cache key, so images with the same
                    // source key share cached entries. Without a source, the fixed u5.a_2.b
                    // signature is used.
                    signature = source.key()
                } else {
                    signature = u5.a_2.b
                }
                val signed: r5.a_2 = cornered.q(signature)
                val requestOptions = signed as r5.h_2
                impl.s(false)
                // Unlike the drawing kinds, this returns the finished options so the caller can
                // apply them to a Glide request.
                return requestOptions
            }

            11 -> {
                // Kind 11 draws the location box, which needs first as the map state and second as
                // the location state.
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            12 -> {
                // Kind 12 needs first to be the share-contacts view model and second the checked
                // state.
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }

            else -> {
                // Unknown kinds also reach render and fall into its marker branch, where first
                // must be a LatLng or the cast fails.
                render(p1 as H0.o_2, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
