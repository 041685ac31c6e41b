package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.material3.darkColorScheme as material3Dark
import androidx.compose.material3.lightColorScheme as material3Light

/**
 * The font family that the app's text styles ([AppVisualTokens], `AppTextStyles`) name: the platform's default family, which
 * stands for the app's own fonts (`AppFonts` names them by resource id only).
 */
val AppFontFamily: FontFamily = FontFamily.Default

/**
 * The app's theme as the screens read it (`AppTheme.colors.text.primary`, `AppTheme.typography.body`): the colours of the
 * light or the dark scheme and the text styles, handed down the composition by [ProvideAppTheme].
 */
object AppTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current

    val colorScheme: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current

    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = LocalThemeTypography.current

    val statusColors: ThemeColors.Status
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.status

    // Other names the screens give the same colours and styles.
    val palette: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current

    val accents: ThemeColors.Brand
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.brand

    val accentColors: ThemeColors.Brand
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.brand

    val brandColors: ThemeColors.Brand
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.brand

    val semanticColors: ThemeColors.Status
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.status

    val textStyles: ThemeTypography
        @Composable @ReadOnlyComposable get() = LocalThemeTypography.current

    /** The colours in force, and the accent, destructive and secondary text colours, as the chat import screen names them. */
    val currentColorScheme: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current

    val accent: Color
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.brand.main

    val destructive: Color
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.status.error

    val secondary: Color
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current.text.secondary

    /** The theme in force as the shared screen content reads it (`AppTheme.current.surface`, `.typography.body`, `.chips.background`). */
    val current: Current
        @Composable @ReadOnlyComposable get() = Current(LocalThemeColors.current, LocalThemeTypography.current)

    /** The theme's values under the shared screen content's names: the raised surface, the text styles, the chips' background. */
    class Current(colors: ThemeColors, val typography: ThemeTypography) {
        val surface: Color = colors.surface.raised
        val chips: Chips = Chips(colors.neutral)
    }

    class Chips(val background: Color)

    /** The light scheme, whatever the theme (a sheet that is always light). */
    val lightColors: LightScheme get() = LightScheme

    // The getter forms that some screens call (`ThemeTokens2.getColorScheme()`, `LoopTheme.getLoopColors()`).
    @Composable @ReadOnlyComposable @JvmName("currentColorScheme")
    fun getColorScheme(): ThemeColors = LocalThemeColors.current

    @Composable @ReadOnlyComposable
    fun getLoopColors(): ThemeColors = LocalThemeColors.current

    @Composable @ReadOnlyComposable @JvmName("currentPalette")
    fun getPalette(): ThemeColors = LocalThemeColors.current

    @Composable @ReadOnlyComposable @JvmName("currentTypography")
    fun getTypography(): ThemeTypography = LocalThemeTypography.current

    @Composable @ReadOnlyComposable
    fun getLoopExtras(): ThemeTypography = LocalThemeTypography.current

    @Composable @ReadOnlyComposable @JvmName("currentTextStyles")
    fun getTextStyles(): ThemeTypography = LocalThemeTypography.current

    @Composable @ReadOnlyComposable
    fun getButtonTokens(): ThemeColors.Button = LocalThemeColors.current.button

    /**
     * The app's screens inside the theme: the dark scheme when [darkTheme], else the light one. Material's and Material 3's
     * own components (text, surfaces, buttons) take their colours from the same scheme.
     */
    @Composable
    fun ProvideAppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
        val colors = if (darkTheme) ThemeColors.dark else ThemeColors.light
        CompositionLocalProvider(
            LocalThemeColors provides colors,
            LocalThemeTypography provides ThemeTypography.default
        ) {
            MaterialTheme(colors = colors.material) {
                Material3Theme(colorScheme = colors.material3, content = content)
            }
        }
    }
}

/** The scheme that [AppTheme.ProvideAppTheme] hands down; a screen shown outside it reads the light one. */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors.light }

val LocalThemeTypography = staticCompositionLocalOf { ThemeTypography.default }

/** Other names that the screens give the app's theme. */
typealias LoopTheme = AppTheme
typealias LoopsTheme = AppTheme
typealias ThemeTokens2 = AppTheme

/**
 * One colour scheme of the app, grouped as the screens read it. The values are those of the app's light and dark
 * palettes (`AppFonts`' schemes and the blue of `ColorPalette3`).
 */
@Immutable
class ThemeColors(
    val isLight: Boolean,
    val background: Color,
    val primary: Color,
    val accent: Color,
    val neutral: Color,
    val divider: Color,
    val overlay: Color,
    val error: Color,
    val icon: Color,
    val text: Text,
    val content: Text,
    val surface: Surface,
    val outline: Outline,
    val border: Outline,
    val base: Base,
    val brand: Brand,
    val status: Status,
) {
    /** The tint of the record button's icon (RecordButton). */
    val iconTint: Color get() = icon

    @Immutable
    class Text(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val disabled: Color,
        val link: Color,
        val inverted: Color,
    ) {
        val muted: Color get() = tertiary
        val subtle: Color get() = tertiary
        val text: Color get() = primary
        val icon: Color get() = secondary
        val label: Color get() = secondary
        val accent: Color get() = link
        /** A hint's caption under a field (the working hours step's). */
        val caption: Color get() = tertiary
    }

    @Immutable
    class Surface(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val quaternary: Color,
        val raised: Color,
        val highlight: Color,
    ) {
        val base: Color get() = primary
        val field: Color get() = secondary
        val container: Color get() = raised
    }

    @Immutable
    class Outline(val primary: Color, val subtle: Color, val strong: Color, val focused: Color) {
        val unfocused: Color get() = primary
    }

    @Immutable
    class Base(val primary: Color, val secondary: Color, val container: Color)

    @Immutable
    class Brand(val main: Color, val light: Color) {
        val primary: Color get() = main
        val accent: Color get() = main
        val link: Color get() = main
    }

    @Immutable
    class Status(val success: Color, val warning: Color, val error: Color) {
        val danger: Color get() = error
    }

    /** A dialog's colours: its raised surface and the primary text on it. */
    @Immutable
    class Dialog(val background: Color, val content: Color)

    val dialog: Dialog get() = Dialog(surface.raised, text.primary)

    /** A filled button's colours (the template lists' add buttons): the accent and white on it. */
    @Immutable
    class Button(val background: Color, val content: Color) {
        val container: Color get() = background
        /** A text button's words (the admin detail's dialogs). */
        val textColor: Color get() = background
        /** A secondary button's background (the chat import's close button). */
        val secondary: Color get() = background
    }

    val button: Button get() = Button(accent, Color.White)

    /** An action's colours (the template detail's links and outlined add button): the accent, disabled in the disabled text. */
    @Immutable
    class Action(val primary: Color, val container: Color, val content: Color, val disabledContainer: Color, val disabledContent: Color)

    val action: Action get() = Action(accent, Color.Transparent, accent, Color.Transparent, text.disabled)

    /** The admin detail's top bar background. */
    val toolbarBackground: Color get() = surface.primary
    /** A selected item's background (the emoji picker's selected emojis) and an input's (its search field and tabs). */
    /** A link's colour (the code step's resend link). */
    val link: Color get() = text.link
    val textSecondary: Color get() = text.secondary

    val selectedBackground: Color get() = surface.highlight
    val inputBackground: Color get() = surface.secondary
    /** The labels' colours (the request date section's, the code step's fine print in subtle). */
    val label: Text get() = text
    val labelTertiary: Color get() = text.tertiary
    /** The hints' colours (the working hours step's captions). */
    val hint: Text get() = content
    val accent1: Color get() = accent
    /** A screen's and a row's background (the assignee sheet's list, the join request sheet's rows). */
    val screenBackground: Color get() = background
    val rowBackground: Color get() = surface.secondary

    /** Material's colours for this scheme. */
    val material = if (isLight) {
        lightColors(primary = accent, secondary = accent, background = background, surface = surface.primary, error = error,
            onPrimary = Color.White, onBackground = text.primary, onSurface = text.primary)
    } else {
        darkColors(primary = accent, secondary = accent, background = background, surface = surface.primary, error = error,
            onPrimary = Color.White, onBackground = text.primary, onSurface = text.primary)
    }

    /** Material 3's colours for this scheme. */
    val material3 = if (isLight) {
        material3Light(primary = accent, background = background, surface = surface.primary, error = error,
            onPrimary = Color.White, onBackground = text.primary, onSurface = text.primary, outline = outline.primary)
    } else {
        material3Dark(primary = accent, background = background, surface = surface.primary, error = error,
            onPrimary = Color.White, onBackground = text.primary, onSurface = text.primary, outline = outline.primary)
    }

    companion object {
        /** The default content colour of a row's label (the primary text of the light scheme). */
        val Content = Color(0xFF2C343F)
        private val blue = Color(0xFF007AFF)
        private val status = Status(success = Color(0xFF34C759), warning = Color(0xFFFF9500), error = Color(0xFFFF3B30))

        val light = ThemeColors(
            isLight = true,
            background = Color.White,
            primary = blue,
            accent = blue,
            neutral = Color(0xFFF5F5F6),
            divider = Color(0xFFE4E4EA),
            overlay = Color(0xBF000000),
            error = status.error,
            icon = Color(0xFF818B99),
            text = Text(
                primary = Color(0xFF2C343F), secondary = Color(0xFF818B99), tertiary = Color(0xFF8A898E),
                disabled = Color(0xFFB2BBC6), link = blue, inverted = Color.White
            ),
            content = Text(
                primary = Color(0xFF222222), secondary = Color(0xFF818B99), tertiary = Color(0xFFAEAEB2),
                disabled = Color(0xFFB2BBC6), link = blue, inverted = Color.White
            ),
            surface = Surface(
                primary = Color.White, secondary = Color(0xFFF5F5F6), tertiary = Color(0xFFF6F5F8),
                quaternary = Color(0xFFEFEFF4), raised = Color.White, highlight = Color(0xFFEDF0FC)
            ),
            outline = Outline(primary = Color(0xFFE4E4EA), subtle = Color(0xFFF5F5F6), strong = Color(0xFFAEAEB2), focused = blue),
            border = Outline(primary = Color(0xFFD5D5D6), subtle = Color(0xFFE4E4EA), strong = Color(0xFFAEAEB2), focused = blue),
            base = Base(primary = Color(0xFF2C343F), secondary = Color(0xFF818B99), container = Color(0xFFE2E6EC)),
            brand = Brand(main = blue, light = Color(0xFFDBE4FD)),
            status = status,
        )

        val dark = ThemeColors(
            isLight = false,
            background = Color.Black,
            primary = blue,
            accent = blue,
            neutral = Color(0xFF2C2C2D),
            divider = Color(0xFF3A3A3C),
            overlay = Color(0xBF3F3F3F),
            error = status.error,
            icon = Color(0xFF999999),
            text = Text(
                primary = Color.White, secondary = Color(0xFF999999), tertiary = Color(0xFF8A898E),
                disabled = Color(0xFF636366), link = blue, inverted = Color.Black
            ),
            content = Text(
                primary = Color.White, secondary = Color(0xFF999999), tertiary = Color(0xFF636366),
                disabled = Color(0xFF636366), link = blue, inverted = Color.Black
            ),
            surface = Surface(
                primary = Color(0xFF1C1C1E), secondary = Color(0xFF2C2C2D), tertiary = Color(0xFF1A1A1A),
                quaternary = Color(0xFF3A3A3C), raised = Color(0xFF2C2C2D), highlight = Color(0xFF0F337A)
            ),
            outline = Outline(primary = Color(0xFF3A3A3C), subtle = Color(0xFF2C2C2D), strong = Color(0xFF636366), focused = blue),
            border = Outline(primary = Color(0xFF3A3A3C), subtle = Color(0xFF2C2C2D), strong = Color(0xFF636366), focused = blue),
            base = Base(primary = Color.White, secondary = Color(0xFF999999), container = Color(0xFF3A3F44)),
            brand = Brand(main = blue, light = Color(0x334D78F3)),
            status = status,
        )
    }
}

/**
 * The app's text styles ([AppVisualTokens]) under the names that the screens use for them.
 */
@Immutable
class ThemeTypography : AppVisualTokens() {
    /** The caption style, as the admin detail's empty list asks for it. */
    fun caption(): TextStyle = caption
    val body: TextStyle get() = titleLarge
    val bodyRegular: TextStyle get() = titleLarge
    val bodySemiBold: TextStyle get() = labelStrong
    val label: TextStyle get() = labelStrong
    /** A radio option's title (the working hours step's) and a list item's texts (`TitleSubtitleItem`). */
    val optionTitle: TextStyle get() = titleMedium
    val listItem: TextStyle get() = bodyMedium
    val title: TextStyle get() = headlineMedium
    val titleStyle: TextStyle get() = headlineMedium
    val headline: TextStyle get() = headlineLarge
    val subtitle: TextStyle get() = titleSmall
    val button: TextStyle get() = labelSmall
    val buttonStyle: TextStyle get() = labelSmall
    val toolbarTitle: TextStyle get() = headlineMedium
    val link: TextStyle get() = bodyLink
    val defaultTextStyle: TextStyle get() = bodySmall
    val regular: TextStyle get() = bodySmall
    val medium: TextStyle get() = labelStrong
    val heading: TextStyle get() = headlineMedium
    val sectionTitle: TextStyle get() = labelStrong
    val preview: TextStyle get() = bodyMedium
    val headerTitle: TextStyle get() = headlineMedium
    val progressLabel: TextStyle get() = headlineLarge
    val stepText: TextStyle get() = bodySmall

    companion object {
        val default = ThemeTypography()
    }
}
