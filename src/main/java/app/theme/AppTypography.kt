/*
 * Builds every text style of the app once, in the init block, and exposes them as read-only
 * properties. Ten of them come from a Material Typography whose styles are built here and then
 * renamed, e.g. displayLarge is the 60sp h2 style and labelSmall is the 13sp button style. The
 * rest are built directly as TextStyle values. Material fills AppFontFamily into the Typography
 * styles that leave fontFamily unset, while the directly built styles set it themselves from the
 * fontFamily property, which must therefore be assigned first.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Text styles of the app, partly taken from a Material typography built on the app font family.
 */
open class AppVisualTokens {
    /**
     * Assigned in init from AppFontFamily; every directly built style reads this property, not
     * AppFontFamily.
     */
    val fontFamily: FontFamily
    val displayLarge: TextStyle
    val displayMedium: TextStyle
    val displaySmall: TextStyle
    val headlineLarge: TextStyle
    val headlineMedium: TextStyle
    val titleLarge: TextStyle
    val titleMedium: TextStyle
    val labelMedium: TextStyle
    val labelSmall: TextStyle
    val titleSmall: TextStyle
    val headlineSmall: TextStyle
    val overline: TextStyle
    val labelTight: TextStyle
    val labelStrong: TextStyle
    val bodyLarge: TextStyle
    val bodyLink: TextStyle
    val captionLarge: TextStyle
    val caption: TextStyle
    val bodyMedium: TextStyle
    val captionSmall: TextStyle
    val bodySmall: TextStyle
    val labelLarge: TextStyle

    /**
     * Each property is a val with no initializer, so this block must assign every one exactly once
     * or the class does not compile.
     */
    init {
        val defaultFontFamily = AppFontFamily
        // Only h2 to h6, subtitle1, body1, body2, button and caption are given; the Material
        // defaults used for h1, subtitle2 and overline are never read below.
        val typography = Typography(
            defaultFontFamily = defaultFontFamily,
            h2 = TextStyle(
                fontSize = 60.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.25.sp,
                lineHeight = 70.sp
            ),
            h3 = TextStyle(
                fontSize = 34.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.37.sp,
                lineHeight = 41.sp
            ),
            h4 = TextStyle(
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.36.sp,
                lineHeight = 34.sp
            ),
            h5 = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.35.sp,
                lineHeight = 28.sp
            ),
            h6 = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.38.sp,
                lineHeight = 24.sp
            ),
            subtitle1 = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = -0.24.sp,
                lineHeight = 20.sp
            ),
            body1 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = -0.41.sp,
                lineHeight = 20.sp
            ),
            body2 = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = -0.08.sp,
                lineHeight = 20.sp
            ),
            button = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = defaultFontFamily,
                letterSpacing = -0.08.sp,
                lineHeight = 18.sp
            ),
            caption = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 15.6.sp
            )
        )
        // Must come before headlineSmall and the styles after it, because Kotlin rejects reading
        // the fontFamily val before it is assigned.
        fontFamily = defaultFontFamily
        displayLarge = typography.h2
        displayMedium = typography.h3
        displaySmall = typography.h4
        headlineLarge = typography.h5
        headlineMedium = typography.h6
        // The Material names do not line up with the app names: titleLarge gets the 16sp body1
        // style and titleSmall gets the 15sp subtitle1 style, so titleSmall is larger than
        // titleMedium at 14sp.
        titleLarge = typography.body1
        titleMedium = typography.body2
        labelMedium = typography.caption
        // button already sets fontFamily itself, so Material's default family leaves it unchanged.
        labelSmall = typography.button
        titleSmall = typography.subtitle1
        headlineSmall = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.35.sp,
            lineHeight = 28.sp
        )
        overline = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 20.sp
        )
        // Same size, weight, spacing and line height as bodySmall.
        labelTight = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = -0.08.sp,
            lineHeight = 20.sp
        )
        // Same metrics as labelTight and bodySmall, only SemiBold.
        labelStrong = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            letterSpacing = -0.08.sp,
            lineHeight = 20.sp
        )
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = -0.32.sp,
            lineHeight = 21.sp
        )
        // Copies subtitle1's 15sp size, -0.24sp spacing and 20sp line height, and adds an
        // underline.
        bodyLink = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = -0.24.sp,
            textDecoration = TextDecoration.Underline,
            lineHeight = 20.sp
        )
        // Same 12sp size and 15.6sp line height as labelMedium (Material caption), but with 0.07sp
        // letter spacing, which labelMedium leaves unset.
        captionLarge = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.07.sp,
            lineHeight = 15.6.sp
        )
        caption = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.07.sp,
            lineHeight = 14.sp
        )
        // Matches labelSmall's 13sp size and 18sp line height, with -0.04sp spacing instead of
        // -0.08sp.
        bodyMedium = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = -0.04.sp,
            lineHeight = 18.sp
        )
        captionSmall = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.07.sp,
            lineHeight = 13.sp
        )
        bodySmall = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = -0.08.sp,
            lineHeight = 20.sp
        )
        // Line height equals the 14sp font size, tighter than the 20sp used by the other 14sp
        // styles.
        labelLarge = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.07.sp,
            lineHeight = 14.sp
        )
    }
}
