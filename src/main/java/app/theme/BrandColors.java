/*
 * Immutable value holding eighteen brand colors as longs. There are three roles (primary,
 * secondary and tertiary), and each has a base color, hovered, pressed and disabled variants, and
 * an "on" content color with its own disabled variant. equals, hashCode and toString all walk the
 * fields in the same declared order, using BrushHolder.colorEquals and BrushHolder.format for each
 * color.
 */
package app.theme;

import androidx.activity.HashHelper;
import app.brush.BrushHolder;
import app.defaults.UnsignedLong;
import app.strings.StringParts;
import app.text.StringFormatter;

public final class BrandColors {
    /**
     * Primary role: the base color, its hovered, pressed and disabled states, then the content
     * color drawn on it and that color's disabled state. The secondary and tertiary groups below
     * repeat this six-field layout.
     */
    public final long primary;
    public final long primaryHovered;
    public final long primaryPressed;
    public final long primaryDisabled;
    public final long onPrimary;
    public final long onPrimaryDisabled;

    public final long secondary;
    public final long secondaryHovered;
    public final long secondaryPressed;
    public final long secondaryDisabled;
    public final long onSecondary;
    public final long onSecondaryDisabled;

    public final long tertiary;
    public final long tertiaryHovered;
    public final long tertiaryPressed;
    public final long tertiaryDisabled;
    public final long onTertiary;
    public final long onTertiaryDisabled;

    /**
     * All eighteen parameters are plain longs taken by position, so a swapped pair still compiles.
     * Callers must keep the order primary, secondary, tertiary, and within each role base,
     * hovered, pressed, disabled, on, onDisabled.
     */
    public BrandColors(
            final long primary,
            final long primaryHovered,
            final long primaryPressed,
            final long primaryDisabled,
            final long onPrimary,
            final long onPrimaryDisabled,
            final long secondary,
            final long secondaryHovered,
            final long secondaryPressed,
            final long secondaryDisabled,
            final long onSecondary,
            final long onSecondaryDisabled,
            final long tertiary,
            final long tertiaryHovered,
            final long tertiaryPressed,
            final long tertiaryDisabled,
            final long onTertiary,
            final long onTertiaryDisabled
    ) {
        // Each parameter goes straight to the field of the same name, with no checks or
        // conversion.
        this.primary = primary;
        this.primaryHovered = primaryHovered;
        this.primaryPressed = primaryPressed;
        this.primaryDisabled = primaryDisabled;
        this.onPrimary = onPrimary;
        this.onPrimaryDisabled = onPrimaryDisabled;

        this.secondary = secondary;
        this.secondaryHovered = secondaryHovered;
        this.secondaryPressed = secondaryPressed;
        this.secondaryDisabled = secondaryDisabled;
        this.onSecondary = onSecondary;
        this.onSecondaryDisabled = onSecondaryDisabled;

        this.tertiary = tertiary;
        this.tertiaryHovered = tertiaryHovered;
        this.tertiaryPressed = tertiaryPressed;
        this.tertiaryDisabled = tertiaryDisabled;
        this.onTertiary = onTertiary;
        this.onTertiaryDisabled = onTertiaryDisabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BrandColors)) return false;

        BrandColors that = (BrandColors) other;
        if (!BrushHolder.colorEquals(primary, that.primary)) return false;
        if (!BrushHolder.colorEquals(primaryHovered, that.primaryHovered)) return false;
        if (!BrushHolder.colorEquals(primaryPressed, that.primaryPressed)) return false;
        if (!BrushHolder.colorEquals(primaryDisabled, that.primaryDisabled)) return false;
        if (!BrushHolder.colorEquals(onPrimary, that.onPrimary)) return false;
        if (!BrushHolder.colorEquals(onPrimaryDisabled, that.onPrimaryDisabled)) return false;

        if (!BrushHolder.colorEquals(secondary, that.secondary)) return false;
        if (!BrushHolder.colorEquals(secondaryHovered, that.secondaryHovered)) return false;
        if (!BrushHolder.colorEquals(secondaryPressed, that.secondaryPressed)) return false;
        if (!BrushHolder.colorEquals(secondaryDisabled, that.secondaryDisabled)) return false;
        if (!BrushHolder.colorEquals(onSecondary, that.onSecondary)) return false;
        if (!BrushHolder.colorEquals(onSecondaryDisabled, that.onSecondaryDisabled)) return false;

        if (!BrushHolder.colorEquals(tertiary, that.tertiary)) return false;
        if (!BrushHolder.colorEquals(tertiaryHovered, that.tertiaryHovered)) return false;
        if (!BrushHolder.colorEquals(tertiaryPressed, that.tertiaryPressed)) return false;
        if (!BrushHolder.colorEquals(tertiaryDisabled, that.tertiaryDisabled)) return false;
        if (!BrushHolder.colorEquals(onTertiary, that.onTertiary)) return false;
        if (!BrushHolder.colorEquals(onTertiaryDisabled, that.onTertiaryDisabled)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int seed = BrushHolder.hashSeed;
        UnsignedLong.Companion companion = UnsignedLong.COMPANION;
        int result = Long.hashCode(primary) * 31;
        result = HashHelper.combine(primaryHovered, result, 31);
        result = HashHelper.combine(primaryPressed, result, 31);
        result = HashHelper.combine(primaryDisabled, result, 31);
        result = HashHelper.combine(onPrimary, result, 31);
        result = HashHelper.combine(onPrimaryDisabled, result, 31);
        result = HashHelper.combine(secondary, result, 31);
        result = HashHelper.combine(secondaryHovered, result, 31);
        result = HashHelper.combine(secondaryPressed, result, 31);
        result = HashHelper.combine(secondaryDisabled, result, 31);
        result = HashHelper.combine(onSecondary, result, 31);
        result = HashHelper.combine(onSecondaryDisabled, result, 31);
        result = HashHelper.combine(tertiary, result, 31);
        result = HashHelper.combine(tertiaryHovered, result, 31);
        result = HashHelper.combine(tertiaryPressed, result, 31);
        result = HashHelper.combine(tertiaryDisabled, result, 31);
        result = HashHelper.combine(onTertiary, result, 31);
        return Long.hashCode(onTertiaryDisabled) + result;
    }

    @Override
    public String toString() {
        String primaryText = BrushHolder.format(primary);
        String primaryHoveredText = BrushHolder.format(primaryHovered);
        String primaryPressedText = BrushHolder.format(primaryPressed);
        String primaryDisabledText = BrushHolder.format(primaryDisabled);
        String onPrimaryText = BrushHolder.format(onPrimary);
        String onPrimaryDisabledText = BrushHolder.format(onPrimaryDisabled);
        String secondaryText = BrushHolder.format(secondary);
        String secondaryHoveredText = BrushHolder.format(secondaryHovered);
        String secondaryPressedText = BrushHolder.format(secondaryPressed);
        String secondaryDisabledText = BrushHolder.format(secondaryDisabled);
        String onSecondaryText = BrushHolder.format(onSecondary);
        String onSecondaryDisabledText = BrushHolder.format(onSecondaryDisabled);
        String tertiaryText = BrushHolder.format(tertiary);
        String tertiaryHoveredText = BrushHolder.format(tertiaryHovered);
        String tertiaryPressedText = BrushHolder.format(tertiaryPressed);
        String tertiaryDisabledText = BrushHolder.format(tertiaryDisabled);
        String onTertiaryText = BrushHolder.format(onTertiary);
        String onTertiaryDisabledText = BrushHolder.format(onTertiaryDisabled);
        StringBuilder builder = StringFormatter.newBuilder("BrandColors(primary=", primaryText, ", primaryHovered=", primaryHoveredText, ", primaryPressed=");
        StringParts.append(builder, primaryPressedText, ", primaryDisabled=", primaryDisabledText, ", onPrimary=");
        StringParts.append(builder, onPrimaryText, ", onPrimaryDisabled=", onPrimaryDisabledText, ", secondary=");
        StringParts.append(builder, secondaryText, ", secondaryHovered=", secondaryHoveredText, ", secondaryPressed=");
        StringParts.append(builder, secondaryPressedText, ", secondaryDisabled=", secondaryDisabledText, ", onSecondary=");
        StringParts.append(builder, onSecondaryText, ", onSecondaryDisabled=", onSecondaryDisabledText, ", tertiary=");
        StringParts.append(builder, tertiaryText, ", tertiaryHovered=", tertiaryHoveredText, ", tertiaryPressed=");
        StringParts.append(builder, tertiaryPressedText, ", tertiaryDisabled=", tertiaryDisabledText, ", onTertiary=");
        // This last call adds the final value and the closing parenthesis and returns the finished
        // string.
        return HashHelper.appendAndBuild(builder, onTertiaryText, ", onTertiaryDisabled=", onTertiaryDisabledText, ")");
    }
}
