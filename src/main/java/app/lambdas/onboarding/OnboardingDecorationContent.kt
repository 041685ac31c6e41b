/*
 * Composable content for the bottom of an onboarding picture screen. It draws a primary button
 * bound to onNext and a back button bound to onBack inside the box scope handed to invoke. Both
 * variants lay out the same two buttons. They differ in which minimum button size they read and in
 * how imageUri picks the last-page label. The page read from pageState is compared with
 * Dd.B_2.h(items) to decide whether the last page is showing, which switches the button text.
 */
package app.lambdas.onboarding

import H0.Y0_2
import H0.i0_2
import android.net.Uri
import app.compose.strings.StringGroups
import app.designsystem.PrimaryButtonKt
import app.onboarding.ui.OnboardingBackButtonKt
import app.onboarding.ui.OnboardingModifiers
import app.picture.PicturePickerDimens
import app.theme.Dimens
import ws.loops.app.R

/** Draws the primary button and the back button inside the onboarding decoration box. */
class OnboardingDecorationContent private constructor(
    val variant: Int,
    val items: List<*>,
    val isDisabled: Boolean,
    val imageUri: Uri?,
    val onNext: Function0<Unit>,
    val onBack: Function0<Unit>,
    val pageState: i0_2,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Takes items first and yields variant 1, which tests imageUri against null.
     */
    constructor(
        items: List<*>,
        isDisabled: Boolean,
        imageUri: Uri?,
        onNext: Function0<Unit>,
        onBack: Function0<Unit>,
        pageState: i0_2,
    ) : this(1, items, isDisabled, imageUri, onNext, onBack, pageState)

    /**
     * Takes isDisabled first and yields variant 0, which tests imageUri against Uri.EMPTY; the two
     * overloads are told apart only by parameter order.
     */
    constructor(
        isDisabled: Boolean,
        items: List<*>,
        imageUri: Uri?,
        onNext: Function0<Unit>,
        onBack: Function0<Unit>,
        pageState: i0_2,
    ) : this(0, items, isDisabled, imageUri, onNext, onBack, pageState)

    /**
     * p3 carries the changed bit flags as a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) =
        renderContent(p1 as n0.x_2, p2 as H0.o_2, (p3 as Number).toInt())

    fun renderContent(
        scope: n0.x_2,
        composer: H0.o_2,
        changed: Int,
    ) {
        val backButtonAlignment = T0.b_2.g
        val buttonAlignment = T0.b_2.r
        when (variant) {
            0 -> {
                var dirty = changed
                // When the bits with values 2 and 4 in changed are both clear, dirty gains 4 if
                // h(scope) is true and 2 otherwise; for changed 0 and h false, dirty becomes 2.
                if ((changed and 6) == 0) {
                    dirty = dirty or if ((composer as H0.s_2).h(scope)) 4 else 2
                }
                // 0x13 keeps the bits with values 1, 2 and 16, and the result is 18 only when 2
                // and 16 are set and 1 is clear; then, if I() is true, Y() is called and nothing
                // is drawn. With dirty 2 the mask gives 2, so drawing goes on.
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as H0.s_2
                    if (composerImpl.I()) {
                        composerImpl.Y()
                        return
                    }
                }
                val buttonBase = OnboardingModifiers.primaryButton
                val screenPadding = Dimens.screenPadding
                val buttonModifier = androidx.compose.foundation.layout.d_2.v(
                    scope.b(
                        androidx.compose.foundation.layout.a_2.x(buttonBase, screenPadding, 0.0f, 2),
                        buttonAlignment,
                    ),
                    CompanyLogoDimens.buttonMinSize,
                    0.0f,
                    2,
                )
                // The button is disabled exactly when isDisabled is true.
                val enabled = !isDisabled
                val innerPadding = Dimens.innerPadding
                val contentPadding = androidx.compose.foundation.layout.a_2.b(innerPadding, 0.0f, 2)
                val text: String
                // On the last page the label depends on the image: Uri.EMPTY gives
                // lbl_allow_non_biz, and any other value, null included, gives lbl_allow_biz.
                // Every other page shows allow_icon_access.
                if ((pageState as Y0_2).h() == Dd.B_2.h(items)) {
                    val composerImpl = composer as H0.s_2
                    // e0 here pairs with s(false) below, bracketing only the last-page branch.
                    composerImpl.e0(-1908644718)
                    text = if (imageUri == Uri.EMPTY) {
                        StringGroups.stringInGroup(composerImpl, -1908597846, R.string.lbl_allow_non_biz, composerImpl, false)
                    } else {
                        StringGroups.stringInGroup(composerImpl, -1908502211, R.string.lbl_allow_biz, composerImpl, false)
                    }
                    composerImpl.s(false)
                } else {
                    val composerImpl = composer as H0.s_2
                    text = StringGroups.stringInGroup(composerImpl, -1908349009, R.string.allow_icon_access, composerImpl, false)
                }
                // onNext is the click action, and the label and enabled flag are the only inputs
                // that change with state.
                PrimaryButtonKt.PrimaryButton(
                    buttonModifier, text, 0L, 0L, 0L, 0L, null, 0.0f, null, contentPadding, null, null,
                    enabled, false, null, onNext, composer, 805306368, 0, 28156,
                )
                // The back button is placed by backButtonAlignment inside the scope and padded by
                // the screen and inner padding.
                OnboardingBackButtonKt.OnboardingBackButton(
                    androidx.compose.foundation.layout.a_2.w(
                        scope.b(Dimens.backButtonModifier, backButtonAlignment),
                        screenPadding,
                        innerPadding,
                    ),
                    onBack,
                    composer,
                    0,
                    0,
                )
            }
            else -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or if ((composer as H0.s_2).h(scope)) 4 else 2
                }
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as H0.s_2
                    if (composerImpl.I()) {
                        composerImpl.Y()
                        return
                    }
                }
                val imageSize = PicturePickerDimens.imageSize
                // isLast is computed once and reused by all three label branches.
                val isLast = (pageState as Y0_2).h() == Dd.B_2.h(items)
                val buttonBase = OnboardingModifiers.primaryButton
                val screenPadding = Dimens.screenPadding
                // Same layout as variant 0, except that the minimum size comes from
                // PicturePickerDimens.
                val buttonModifier = androidx.compose.foundation.layout.d_2.v(
                    scope.b(
                        androidx.compose.foundation.layout.a_2.x(buttonBase, screenPadding, 0.0f, 2),
                        buttonAlignment,
                    ),
                    PicturePickerDimens.buttonMinSize,
                    0.0f,
                    2,
                )
                val enabled = !isDisabled
                val innerPadding = Dimens.innerPadding
                val contentPadding = androidx.compose.foundation.layout.a_2.b(innerPadding, 0.0f, 2)
                val composerImpl = composer as H0.s_2
                // Here the test is against null: on the last page a null imageUri gives
                // lbl_allow_non_biz, and any other value, Uri.EMPTY included, gives lbl_allow_biz.
                val text = if (isLast && imageUri != null) {
                    StringGroups.stringInGroup(composerImpl, -812743541, R.string.lbl_allow_biz, composerImpl, false)
                } else if (isLast && imageUri == null) {
                    StringGroups.stringInGroup(composerImpl, -812594152, R.string.lbl_allow_non_biz, composerImpl, false)
                } else {
                    StringGroups.stringInGroup(composerImpl, -812482955, R.string.allow_icon_access, composerImpl, false)
                }
                PrimaryButtonKt.PrimaryButton(
                    buttonModifier, text, 0L, 0L, 0L, 0L, null, 0.0f, null, contentPadding, null, null,
                    enabled, false, null, onNext, composer, 805306368, 0, 28156,
                )
                OnboardingBackButtonKt.OnboardingBackButton(
                    androidx.compose.foundation.layout.a_2.w(
                        scope.b(Dimens.backButtonModifier, backButtonAlignment),
                        screenPadding,
                        innerPadding,
                    ),
                    onBack,
                    composer,
                    0,
                    0,
                )
            }
        }
    }
}
