/*
 * Packs five composable bodies that share one onClick into a single three-argument function
 * object, and kind, fixed at construction, decides which body invoke forwards its arguments to.
 * Each body is built once per instance as a field and wires onClick into a button, a clickable
 * link text or a modifier. Callers must pass receiver and composer arguments that fit the chosen
 * body, since invoke casts it without checking.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.onboarding.layout.OnboardingDefaults
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.ActionButton
import app.ui.clickableSemantic
import app.util.withPointerHandler
import ws.loops.app.R

/** Composable content and modifier factories of the onboarding screens, picked by [kind]. */
internal class OnboardingComposableLambda(
    private val kind: Int,
    private val onClick: () -> Unit,
    ) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Kind 0 is an ActionButton with vertical spacing padding and horizontal button padding that
     * runs onClick when pressed.
     */
    private val decorationBox: @Composable ColumnScope.() -> Unit = {
        ActionButton(
            Modifier.padding(vertical = Dimens.spacing).align(T0.b_2.r),
            stringResource(2131886398),
            contentPadding = PaddingValues(
                Dimens.buttonPaddingHorizontal,
                Dimens.spacing,
                Dimens.buttonPaddingHorizontal,
                Dimens.spacing,
            ),
            onClick = onClick,
        )
    }

    /**
     * Kind 1 is a secondary ActionButton, with loading fixed to false, built on
     * OnboardingDefaults.buttonModifier.
     */
    private val fullWidthDecorationBox: @Composable ColumnScope.() -> Unit = {
        ActionButton(
            androidx.compose.foundation.layout.d_2.e(OnboardingDefaults.buttonModifier.align(T0.b_2.i), 1f),
            stringResource(2131886188),
            secondary = true,
            loading = false,
            onClick = onClick,
        )
    }

    private val lazyItem: @Composable androidx.compose.foundation.lazy.a_2.() -> Unit = {
        val rowModifier = remember {
            // This is remembered without keys, so the row modifier is computed only on the first
            // composition, and its bottom padding is the bottom inset plus the spacing.
            androidx.compose.foundation.lazy.a_2.c(
                this,
                Dimens.rowModifier.padding(
                    start = Dimens.spacing,
                    end = Dimens.spacing,
                    bottom = Dimens.bottomInset + Dimens.spacing,
                ),
            )
        }
        Row(rowModifier, verticalAlignment = T0.b_2.w) {
            Icon(painterResource(R.drawable.drive_dark), null, tint = AppTheme.colors.accent.primary)
            // The link text wraps onClick in a lambda remembered per onClick, so recomposition
            // reuses one click handler until onClick changes.
            Text(
                stringResource(R.string.onboarding_open_google_drive),
                Modifier.padding(start = Dimens.iconTextSpacing)
                    .clickableSemantic(remember(onClick) { { onClick() } }, true),
                AppTheme.colors.accent.primary,
                style = AppTheme.typography.link,
            )
        }
    }

    /**
     * Kind 3 returns a new clickable Modifier instead of extending the receiver, so modifiers
     * already on the receiver are not kept.
     */
    private val composedModifier: @Composable Modifier.() -> Modifier = {
        if (onClick != null) Modifier.clickableSemantic(onClick, true) else Modifier
    }

    /**
     * Every kind other than 0 to 3, negative ones included, lands here.
     */
    private val pointerModifier: @Composable Modifier.() -> Modifier = {
        withPointerHandler(remember(onClick) { { onClick() } })
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composable lambdas are compiled to functions of (receiver, composer, changed flags).
        val body = when (kind) {
            0 -> decorationBox
            1 -> fullWidthDecorationBox
            2 -> lazyItem
            3 -> composedModifier
            else -> pointerModifier
        } as (Any?, Any?, Any?) -> Any?
        return body(p1, p2, p3)
    }
}
