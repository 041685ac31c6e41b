/*
 * Defines the app's theme values in one object: a font family, light and dark LoopColors schemes
 * built from smaller color groups, and static composition locals with composable getters that read
 * them. A theme root is expected to provide values for these locals, and each getter then returns
 * the nearest provided value during composition. Only LocalColorScheme has a fallback, the dark
 * scheme; reading any other local with no provider throws. Properties initialize top to bottom, so
 * each color group is declared above the scheme that uses it.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppFonts {

    /**
     * Each Font pairs a resource id with a weight, and when text asks for a weight, Compose picks
     * the closest face from this list. The first entry passes no weight, so it takes Font's
     * default, Normal.
     */
    val primary = FontFamily(
        Font(2131296266),
        Font(2131296261, FontWeight.Bold),
        Font(2131296260, FontWeight.Black),
        Font(2131296262, FontWeight.ExtraBold),
        Font(2131296267, FontWeight.SemiBold),
        Font(2131296265, FontWeight.Medium),
        Font(2131296264, FontWeight.Light),
        Font(2131296263, FontWeight.ExtraLight),
        Font(2131296268, FontWeight.Thin)
    )


    // Light Theme Colors

    private val lightShare = LabelColors(
        base = Color.Black,
        light = Color(0xFF8A898E)
    )

    /**
     * Alpha is the top byte of each value: datePickerButtonStateLayerColor uses 0x0D, about 13/255
     * ≈ 5% opacity, so it only lightly tints whatever lies beneath it.
     */
    private val lightBubbleColors = BubbleColors(
        sentBubble = Color(0xFFDEF7C5),
        sentBubbleSuffixDisabled = Color(0xFFF5F5F6),
        datePickerButtonStateLayerColor = Color(0x0D2E353A),
        badgeColor = Color(0xFFDBE4FD),
        staticContainerBackgroundColor = Color(0xFFF3F3F3),
        emptyBadgeColor = Color(0xFFD7D7D7)
    )

    // Dark Theme Colors

    private val darkShare = LabelColors(
        base = Color.White,
        light = Color(0xFF999999),
    )

    /**
     * The dark state layer keeps the same RGB as the light one but raises alpha to 0x66 (102/255 =
     * 40%), and badgeColor uses alpha 0x33, which is 20%.
     */
    private val darkBubbleColors = BubbleColors(
        sentBubble = Color(0xFF025146),
        sentBubbleSuffixDisabled = Color(0xFF1D1D1D),
        datePickerButtonStateLayerColor = Color(0x662E353A),
        badgeColor = Color(0x334D78F3),
        staticContainerBackgroundColor = Color(0xFF4A4A4A),
        emptyBadgeColor = Color(0xFF2B2B2B)
    )
    /**
     * darkBubbleColors and darkShare are declared above this property, so they are already set
     * when it initializes, because object properties initialize in declaration order. toggle is a
     * full Material Colors with isLight = false, and ScrollBACK's alpha of 0xBF gives about 75%
     * opacity.
     */
    val darkColorScheme = LoopColors(
        toggle = Colors(
            primary = Color(0xFFBB86FC),
            primaryVariant = Color(0xFF3700B3),
            secondary = Color(0xFF03DAC6),
            secondaryVariant = Color(0xFF03DAC6),
            background = Color(0xFF121212),
            surface = Color(0xFF121212),
            error = Color(0xFFCF6679),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.Black,
            isLight = false
        ),
        bubble = darkBubbleColors,
        share = darkShare,
        extras = ThemeExtras(),
        PrimaryDark = Color(0xFF3A3F44),
        Secondary = Color(0xFF2B2B2B),
        SecondaryVariant = Color(0xFF1D1D1D),
        tertiary = Color(0xFF331F20),
        accent = Color.Black,
        accentOrange = Color(0xADFF9500),
        neutral = GreyColors(
            ShadeColor1 = Color(0xFF636366),
            ShadeColor2 = Color(0xFF3A3A3C),
            ShadeColor3 = Color(0xFF2C2C2D),
            ShadeColor4 = Color(0xFF1C1C1E),
            ShadeColor5 = Color(0xFFE5E7EB),
            BccColor = Color(0xFF181818),
        ),

        badge = BadgeColors(

            ByteWarn70 = Color(0xFF48370E),
            ByteWarn40 = Color(0xFF1C1C1E),
            ByteWarn50 = Color(0xFF0F5428),
            LineWarn = Color(0xFF6BB179),
            CorruptFile = Color(0xFF0F337A),
            CorruptAttache = Color(0xFF3C0E84),
            NogotiatText = Color(0xFF707070),
            LineWarnt = Color(0xFF296EB9),
            BytWarnTo = Color(0xFF1C1C1E),
            BlackString = Color(0xFF707070)


        ),
        blueGrey = BlueColors(

            GreyBlue = Color(0xFF0F172A),
            LightBlue = Color(0xFF0F337A)

        ),
        surfaceColor = Color(0xFF1C1C1E),
        surfaceVariant = Color(0xFFFFFFFF),
        Background = Color(0xFF000000),
        LoginBACKGROUND = Color(0xFF636366),
        DrawerBACKGROUND = Color(0xFF1A1A1A),
        ScrollBACK = Color(0xBF3F3F3F),
        ManageUploadBackground = Color(0xFFD9EBFF),
        EmptyDetailsBack = Color(0xFF0F1831),
        ScaffoldBackColor = Color(0xFF1C1C1E),
        DatePickerGreen = Color(0xFF2C2C2D),
        FieldColor = Color(0xFF2C2C2D),
        AdditionalBodyText = Color(0xFF31281C),
        SurfaceVariant1 = Color(0xFFFFFFFF),
        SurfaceVariant2 = Color(0xFF818B99),
        SurfaceVariant3 = Color(0xFF1C1C1E),
        SurfaceVariant4 = Color(0xFFB2BBC6),
        SurfaceVariant5 = Color(0xFF2C2C2D)
    )
    /**
     * Unlike the dark scheme, toggle takes Material's lightColors() defaults. Each scheme gets its
     * own ThemeExtras() instance, and because every argument is named, listing them in a different
     * order from the dark scheme changes nothing.
     */
    val lightColorScheme = LoopColors(
        toggle = lightColors(),
        bubble = lightBubbleColors,
        share = lightShare,
        extras = ThemeExtras(),
        PrimaryDark = Color(0xFFE2E6EC),
        Secondary = Color(0xFFE2E6EC),
        SecondaryVariant = Color(0xFFF6F5F5),
        tertiary = Color(0xFFFDF3F3),
        accent = Color.White,
        accentOrange = Color(0xFFFF9500),
        neutral = GreyColors(
            ShadeColor1 = Color(0xFFAEAEB2),
            ShadeColor2 = Color(0xFFD5D5D6),
            ShadeColor3 = Color(0xFFE4E4EA),
            ShadeColor4 = Color(0xFFF5F5F6),
            ShadeColor5 = Color(0xFFE5E7EB),
            BccColor = Color(0xFFFBFBFC),
        ),
        badge = BadgeColors(

            ByteWarn70 = Color(0xFFF8ECC5),
            ByteWarn40 = Color(0xFFEDEFF3),
            ByteWarn50 = Color(0xFFD3E6D8),
            LineWarn = Color(0xFFCEE7D7),
            CorruptFile = Color(0xFFFFCCD5),
            CorruptAttache = Color(0xFFEEE3FF),
            NogotiatText = Color(0xFFE5E5EA),
            LineWarnt = Color(0xFFD9EBFF),
            BytWarnTo = Color(0xFFEDEFF3),
            BlackString = Color(0xFFE5E5EA)


        ),
        blueGrey = BlueColors(

            GreyBlue = Color(0xFF688CF5),
            LightBlue = Color(0xFFEDF0FC)

        ),
        surfaceColor = Color(0xFFF6F5F8),
        surfaceVariant = Color(0xFF222222),
        Background = Color(0xFFFFFFFF),
        DrawerBACKGROUND = Color(0xFFE5E5EA),
        ScrollBACK = Color(0xBF000000),
        ManageUploadBackground = Color(0xFFD9EBFF),
        ScaffoldBackColor = Color(0xFFF5F5F6),
        DatePickerGreen = Color.White,
        FieldColor = Color.Black,
        AdditionalBodyText = Color(0xFFFCF3E6),
        EmptyDetailsBack = Color(0xFFE2EFFF),
        LoginBACKGROUND = Color(0xFFFFFF00),
        SurfaceVariant1 = Color(0xFF2C343F),
        SurfaceVariant2 = Color(0xFF818B99),
        SurfaceVariant3 = Color(0xFFFFFFFF),
        SurfaceVariant4 = Color(0xFFB2BBC6),
        SurfaceVariant5 = Color(0xFFEFEFF4)
    )

    /**
     * With staticCompositionLocalOf, providing a new value recomposes everything under the
     * provider, not only the readers. The default lambda runs only when .current is read with no
     * provider above it, and error() then throws IllegalStateException with this message.
     */
    val ButtonTokensLocal =
        staticCompositionLocalOf<ButtonTokens> { error("Button tokens not found") }

    /**
     * This is the only local with a usable default: when nothing is provided, readers get
     * darkColorScheme instead of an exception.
     */
    val LocalColorScheme =
        staticCompositionLocalOf { darkColorScheme }

    /**
     * Reading this with no TextStyles provided throws with the message shown.
     */
    val LocalExtraColors =
        staticCompositionLocalOf<TextStyles> { error("Extra Colors not found") }

    /**
     * A missing provider is not detected when the app starts; it fails only at the first
     * getShapeTokens call that reads this local.
     */
    val LocalShapeTokens =
        staticCompositionLocalOf<ShapeTokens> { error("Shapes not found") }

    val LocalMotionTokens = staticCompositionLocalOf<PaletteColors> {
        error("Colors not found")
    }


    val LocalElevationTokens = staticCompositionLocalOf <AppTypography>{
        error("Colors not found")
    }

    // Material typography with the app font family as default; only body1 differs from the defaults
    private val typography = Typography(
        defaultFontFamily = primary,
        body1 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.15.sp
        )
    )


    /**
     * These getters are composable because CompositionLocal.current can only be read during
     * composition, and each one returns the value from the nearest enclosing provider.
     */
    @Composable
    fun getTextButtonTokens(): ButtonTokens = ButtonTokensLocal.current

    @Composable
    fun getExtraColors(): TextStyles = LocalExtraColors.current

    /**
     * When nothing is provided, this falls back to darkColorScheme, so content outside the theme
     * root renders with dark colors instead of failing.
     */
    @Composable
    fun getColorScheme(): LoopColors = LocalColorScheme.current


    @Composable
    fun getShapeTokens(): ShapeTokens = LocalShapeTokens.current

    @Composable
    fun getMotionTokens(): PaletteColors = LocalMotionTokens.current

    /**
     * This throws if no AppTypography was provided above the caller.
     */
    @Composable
    fun getElevationTokens(): AppTypography = LocalElevationTokens.current
}
