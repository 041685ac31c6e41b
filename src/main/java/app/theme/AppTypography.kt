package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.facebook.imagepipeline.nativecode.c_2

/**
 * Text styles of the app, partly taken from a Material typography built on the app font family.
 */
open class AppVisualTokens {
    /**
     * Not open, so every style built in init below that reads fontFamily gets this same family.
     */
    val fontFamily: FontFamily
    open val displayLarge: TextStyle
    open val displayMedium: TextStyle
    open val displaySmall: TextStyle
    open val headlineLarge: TextStyle
    val headlineMedium: TextStyle
    open val titleLarge: TextStyle
    open val titleMedium: TextStyle
    open val labelMedium: TextStyle
    open val labelSmall: TextStyle
    open val titleSmall: TextStyle
    val headlineSmall: TextStyle
    val overline: TextStyle
    val labelTight: TextStyle
    val labelStrong: TextStyle
    open val bodyLarge: TextStyle
    val bodyLink: TextStyle
    val captionLarge: TextStyle
    open val caption: TextStyle
    val bodyMedium: TextStyle
    open val captionSmall: TextStyle
    val bodySmall: TextStyle
    open val labelLarge: TextStyle

    init {
        val defaultFontFamily = AppFontFamily
        val typography = Typography(
            defaultFontFamily = defaultFontFamily,
            h2 = TextStyle(
                fontSize = c_2.O(60),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(0.25),
                lineHeight = c_2.O(70)
            ),
            h3 = TextStyle(
                fontSize = c_2.O(34),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(0.37),
                lineHeight = c_2.O(41)
            ),
            h4 = TextStyle(
                fontSize = c_2.O(28),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(0.36),
                lineHeight = c_2.O(34)
            ),
            h5 = TextStyle(
                fontSize = c_2.O(24),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(0.35),
                lineHeight = c_2.O(28)
            ),
            h6 = TextStyle(
                fontSize = c_2.O(20),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(0.38),
                lineHeight = c_2.O(24)
            ),
            subtitle1 = TextStyle(
                fontSize = c_2.O(15),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(-0.24),
                lineHeight = c_2.O(20)
            ),
            body1 = TextStyle(
                fontSize = c_2.O(16),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(-0.41),
                lineHeight = c_2.O(20)
            ),
            body2 = TextStyle(
                fontSize = c_2.O(14),
                fontWeight = FontWeight.i,
                letterSpacing = c_2.N(-0.08),
                lineHeight = c_2.O(20)
            ),
            button = TextStyle(
                fontSize = c_2.O(13),
                fontWeight = FontWeight.i,
                fontFamily = defaultFontFamily,
                letterSpacing = c_2.N(-0.08),
                lineHeight = c_2.O(18)
            ),
            caption = TextStyle(
                fontSize = c_2.O(12),
                fontWeight = FontWeight.i,
                lineHeight = c_2.N(15.6)
            )
        )
        // Must stay above the styles that read fontFamily; Kotlin rejects reading a val before it
        // is assigned.
        fontFamily = defaultFontFamily
        // The styles taken from typography get the default family filled in by Typography, since
        // only button sets one itself.
        displayLarge = typography.h2
        displayMedium = typography.h3
        displaySmall = typography.h4
        headlineLarge = typography.h5
        headlineMedium = typography.h6
        // Slot names do not match one to one: body1 becomes titleLarge, button becomes labelSmall
        // and subtitle1 becomes titleSmall.
        titleLarge = typography.body1
        titleMedium = typography.body2
        // This is typography.caption at size 12, not the caption property of this class, which is
        // built below at size 11.
        labelMedium = typography.caption
        labelSmall = typography.button
        titleSmall = typography.subtitle1
        // Sits between headlineLarge (24) and headlineMedium (20), with the same letter spacing
        // and line height as headlineLarge.
        headlineSmall = TextStyle(
            fontSize = c_2.O(22),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(0.35),
            lineHeight = c_2.O(28)
        )
        overline = TextStyle(
            fontSize = c_2.O(10),
            fontWeight = FontWeight.r,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(0.5),
            lineHeight = c_2.O(20)
        )
        // The only style here whose line height argument (2) is far below its font size (14); the
        // others at size 14 use 14 or 20.
        labelTight = TextStyle(
            fontSize = c_2.O(14),
            fontWeight = FontWeight.v,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(-0.08),
            lineHeight = c_2.O(2)
        )
        // Same size, spacing and line height as bodySmall; only the weight differs.
        labelStrong = TextStyle(
            fontSize = c_2.O(14),
            fontWeight = FontWeight.r,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(-0.08),
            lineHeight = c_2.O(20)
        )
        bodyLarge = TextStyle(
            fontSize = c_2.O(16),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(-0.32),
            lineHeight = c_2.O(21)
        )
        // Same size, spacing and line height as titleSmall, plus a text decoration.
        bodyLink = TextStyle(
            fontSize = c_2.O(15),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(-0.24),
            textDecoration = TextDecoration.c,
            lineHeight = c_2.O(20)
        )
        // Same size and line height as labelMedium, with letter spacing 0.07 added.
        captionLarge = TextStyle(
            fontSize = c_2.O(12),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(0.07),
            lineHeight = c_2.N(15.6)
        )
        caption = TextStyle(
            fontSize = c_2.O(11),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(0.07),
            lineHeight = c_2.O(14)
        )
        // Matches labelSmall except for letter spacing (-0.04 against -0.08).
        bodyMedium = TextStyle(
            fontSize = c_2.O(13),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(-0.04),
            lineHeight = c_2.O(18)
        )
        captionSmall = TextStyle(
            fontSize = c_2.O(10),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(0.07),
            lineHeight = c_2.O(13)
        )
        bodySmall = TextStyle(
            fontSize = c_2.O(14),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(-0.08),
            lineHeight = c_2.O(20)
        )
        // Line height equals font size, so lines are set with no extra leading.
        labelLarge = TextStyle(
            fontSize = c_2.O(14),
            fontWeight = FontWeight.i,
            fontFamily = fontFamily,
            letterSpacing = c_2.N(0.07),
            lineHeight = c_2.O(14)
        )
    }
}
