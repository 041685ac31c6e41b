/*
 * Groups the theme's color families in read-only properties. As a data class it supports copy, so
 * one family can be swapped without rebuilding the rest.
 */
package app.theme

data class ZenzapColors(
    val surface: SurfaceColors,
    val text: TextColors,
    val brand: BrandColors,
    val neutral: NeutralColors,
    val error: ErrorColors,
    val caution: CautionColors,
    val success: SuccessColors,
    val accent: AccentColors,
    val border: BorderColors,
    val state: StateColors,
    val advanced: AdvancedColors,
)
