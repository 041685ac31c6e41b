/*
 * Holds a fixed set of Compose text styles built from shared tokens. Each property pairs
 * AppFontFamily with a weight, a font size and a line height taken from the FontWeight, FontSizes
 * and LineHeights tokens, and every style passes the same c_2.O(0) value for letter spacing.
 * Nothing changes after construction, so callers read the properties directly, and each instance
 * also builds its own AppShapes held in extraStyles.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.anchored.AppShapes
import com.facebook.imagepipeline.nativecode.c_2

/**
 * Reusable text styles for the app's design system.
 */
@Immutable
class AppTextStyles {
    /**
     * Created once per AppTextStyles instance, not shared between instances.
     */
    val extraStyles = AppShapes()

    /**
     * Label large and medium use weight w, while labelSmall and the body and title styles use v;
     * sizes step down one token per style, e.g. huge/xxxl here and xxxl/xxl for labelMedium.
     */
    val labelLargeStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.w,
        fontSize = FontSizes.huge,
        lineHeight = LineHeights.xxxl,
        letterSpacing = c_2.O(0)
    )

    val labelMediumStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.w,
        fontSize = FontSizes.xxxl,
        lineHeight = LineHeights.xxl,
        letterSpacing = c_2.O(0)
    )

    val labelSmallStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.v,
        fontSize = FontSizes.xxl,
        lineHeight = LineHeights.xl,
        letterSpacing = c_2.O(0)
    )

    val bodyLargeStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.v,
        fontSize = FontSizes.xl,
        lineHeight = LineHeights.lg,
        letterSpacing = c_2.O(0)
    )

    val bodyMediumStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.v,
        fontSize = FontSizes.lg,
        lineHeight = LineHeights.lg,
        letterSpacing = c_2.O(0)
    )

    /**
     * Identical in every argument to bodyMediumStyle, so a token change made to only one of them
     * makes the two differ.
     */
    val bodySmallStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.v,
        fontSize = FontSizes.lg,
        lineHeight = LineHeights.lg,
        letterSpacing = c_2.O(0)
    )

    val titleLargeStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.v,
        fontSize = FontSizes.md,
        lineHeight = LineHeights.md,
        letterSpacing = c_2.O(0)
    )

    val titleMediumStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.v,
        fontSize = FontSizes.sm,
        lineHeight = LineHeights.sm,
        letterSpacing = c_2.O(0)
    )

    val titleSmallStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.v,
        fontSize = FontSizes.xs,
        lineHeight = LineHeights.xs,
        letterSpacing = c_2.O(0)
    )

    /**
     * Each headline and display style reuses another style's size and line height and differs only
     * in weight i: headlineSmall matches bodyMediumStyle (lg/lg), headlineMedium matches
     * titleLargeStyle (md), headlineLarge matches titleMediumStyle (sm) and displaySmall matches
     * titleSmallStyle (xs).
     */
    val headlineSmallStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.i,
        fontSize = FontSizes.lg,
        lineHeight = LineHeights.lg,
        letterSpacing = c_2.O(0)
    )

    val headlineMediumStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.i,
        fontSize = FontSizes.md,
        lineHeight = LineHeights.md,
        letterSpacing = c_2.O(0)
    )

    val headlineLargeStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.i,
        fontSize = FontSizes.sm,
        lineHeight = LineHeights.sm,
        letterSpacing = c_2.O(0)
    )

    val displaySmallStyle = TextStyle(
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.i,
        fontSize = FontSizes.xs,
        lineHeight = LineHeights.xs,
        letterSpacing = c_2.O(0)
    )
}
