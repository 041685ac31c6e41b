/*
 * Holds 19 immutable color values, grouped into primary, secondary and tertiary families, each
 * with base, hovered, pressed and disabled shades plus on* entries. Values are set only through
 * the constructor. toString, equals and hashCode each walk all 19 fields in declaration order and
 * use BrushHolder helpers to format and compare colors.
 */
package app.theme;

import app.brush.BrushHolder;

public final class NeutralColors {
    public final long primary;
    public final long primaryHovered;
    public final long primaryPressed;
    public final long primaryDisabled;
    public final long onPrimary;
    public final long onPrimaryDisabled;

    /**
     * The secondary family has one extra entry, onSecondaryVariant, so it has seven fields while
     * the primary and tertiary families have six each.
     */
    public final long secondary;
    public final long secondaryHovered;
    public final long secondaryPressed;
    public final long secondaryDisabled;
    public final long onSecondary;
    public final long onSecondaryVariant;
    public final long onSecondaryDisabled;

    public final long tertiary;
    public final long tertiaryHovered;
    public final long tertiaryPressed;
    public final long tertiaryDisabled;
    public final long onTertiary;
    public final long onTertiaryDisabled;

    /**
     * All 19 parameters are long and positional, so swapping two arguments still compiles; callers
     * must pass them in exactly the field order. Adding a field means updating this constructor,
     * toString, equals and hashCode together.
     */
    public NeutralColors(final long primary1, final long primaryHovered1, final long primaryPressed1,
                         final long primaryDisabled1, final long onPrimary1, final long onPrimaryDisabled1,
                         final long secondary1, final long secondaryHovered1, final long secondaryPressed1,
                         final long secondaryDisabled1, final long onSecondary1, final long onSecondaryVariant1,
                         final long onSecondaryDisabled1, final long tertiary1, final long tertiaryHovered1,
                         final long tertiaryPressed1, final long tertiaryDisabled1, final long onTertiary1,
                         final long onTertiaryDisabled1) {
        primary = primary1;
        primaryHovered = primaryHovered1;
        primaryPressed = primaryPressed1;
        primaryDisabled = primaryDisabled1;
        onPrimary = onPrimary1;
        onPrimaryDisabled = onPrimaryDisabled1;
        secondary = secondary1;
        secondaryHovered = secondaryHovered1;
        secondaryPressed = secondaryPressed1;
        secondaryDisabled = secondaryDisabled1;
        onSecondary = onSecondary1;
        onSecondaryVariant = onSecondaryVariant1;
        onSecondaryDisabled = onSecondaryDisabled1;
        tertiary = tertiary1;
        tertiaryHovered = tertiaryHovered1;
        tertiaryPressed = tertiaryPressed1;
        tertiaryDisabled = tertiaryDisabled1;
        onTertiary = onTertiary1;
        onTertiaryDisabled = onTertiaryDisabled1;
    }

    @Override
    public final String toString() {
        // Each color is formatted by BrushHolder.colorToString rather than printed as a raw long,
        // and the fields appear in declaration order inside NeutralColors(...).
        return "NeutralColors(primary=" + BrushHolder.colorToString(primary) + ", " +
                "primaryHovered=" + BrushHolder.colorToString(primaryHovered) + ", " +
                "primaryPressed=" + BrushHolder.colorToString(primaryPressed) + ", " +
                "primaryDisabled=" + BrushHolder.colorToString(primaryDisabled) + ", " +
                "onPrimary=" + BrushHolder.colorToString(onPrimary) + ", " +
                "onPrimaryDisabled=" + BrushHolder.colorToString(onPrimaryDisabled) + ", " +
                "secondary=" + BrushHolder.colorToString(secondary) + ", " +
                "secondaryHovered=" + BrushHolder.colorToString(secondaryHovered) + ", " +
                "secondaryPressed=" + BrushHolder.colorToString(secondaryPressed) + ", " +
                "secondaryDisabled=" + BrushHolder.colorToString(secondaryDisabled) + ", " +
                "onSecondary=" + BrushHolder.colorToString(onSecondary) + ", " +
                "onSecondaryVariant=" + BrushHolder.colorToString(onSecondaryVariant) + ", " +
                "onSecondaryDisabled=" + BrushHolder.colorToString(onSecondaryDisabled) + ", " +
                "tertiary=" + BrushHolder.colorToString(tertiary) + ", " +
                "tertiaryHovered=" + BrushHolder.colorToString(tertiaryHovered) + ", " +
                "tertiaryPressed=" + BrushHolder.colorToString(tertiaryPressed) + ", " +
                "tertiaryDisabled=" + BrushHolder.colorToString(tertiaryDisabled) + ", " +
                "onTertiary=" + BrushHolder.colorToString(onTertiary) + ", " +
                "onTertiaryDisabled=" + BrushHolder.colorToString(onTertiaryDisabled) + ")";
    }

    @Override
    public final boolean equals(Object object) {
        // The identity check comes first, then instanceof, which also rejects null before any
        // field is read.
        if (this == object) {return true;}
        if (!(object instanceof NeutralColors)) {return false;}
        final NeutralColors other = (NeutralColors) object;
        // Fields are compared one by one with BrushHolder.colorsEqual, and the method returns
        // false at the first mismatch, so two instances are equal only if all 19 pairs match.
        if (!BrushHolder.colorsEqual(primary, other.primary))  {return false;}
        if (!BrushHolder.colorsEqual(primaryHovered, other.primaryHovered)) {return false;}
        if (!BrushHolder.colorsEqual(primaryPressed, other.primaryPressed)) {return false;}
        if (!BrushHolder.colorsEqual(primaryDisabled, other.primaryDisabled)) {return false;}
        if (!BrushHolder.colorsEqual(onPrimary, other.onPrimary)) {return false;}
        if (!BrushHolder.colorsEqual(onPrimaryDisabled, other.onPrimaryDisabled))  {return false;}
        if (!BrushHolder.colorsEqual(secondary, other.secondary))  {return false;}
        if (!BrushHolder.colorsEqual(secondaryHovered, other.secondaryHovered)) {return false;}
        if (!BrushHolder.colorsEqual(secondaryPressed, other.secondaryPressed)) {return false;}
        if (!BrushHolder.colorsEqual(secondaryDisabled, other.secondaryDisabled)) {return false;}
        if (!BrushHolder.colorsEqual(onSecondary, other.onSecondary)) {return false;}
        if (!BrushHolder.colorsEqual(onSecondaryVariant, other.onSecondaryVariant))  {return false;}
        if (!BrushHolder.colorsEqual(onSecondaryDisabled, other.onSecondaryDisabled))  {return false;}
        if (!BrushHolder.colorsEqual(tertiary, other.tertiary)) {return false;}
        if (!BrushHolder.colorsEqual(tertiaryHovered, other.tertiaryHovered)) {return false;}
        if (!BrushHolder.colorsEqual(tertiaryPressed, other.tertiaryPressed)) {return false;}
        if (!BrushHolder.colorsEqual(tertiaryDisabled, other.tertiaryDisabled)) {return false;}
        if (!BrushHolder.colorsEqual(onTertiary, other.onTertiary)) {return false;}
        if (!BrushHolder.colorsEqual(onTertiaryDisabled, other.onTertiaryDisabled)) {return false;}
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = BrushHolder.hashSeed;
        Cd.y_2.a_2 companion = Cd.y_2.b;
        // The running hash starts as Long.hashCode(primary) times 31. For example, a primary of 1
        // gives 1 * 31 = 31.
        int result = Long.hashCode(primary) * 31;
        // Each following field is folded in through androidx.activity.h_2.h with the running
        // result and the multiplier 31, in the same order that equals compares them.
        result = androidx.activity.h_2.h(primaryHovered, result, 31);
        result = androidx.activity.h_2.h(primaryPressed, result, 31);
        result = androidx.activity.h_2.h(primaryDisabled, result, 31);
        result = androidx.activity.h_2.h(onPrimary, result, 31);
        result = androidx.activity.h_2.h(onPrimaryDisabled, result, 31);
        result = androidx.activity.h_2.h(secondary, result, 31);
        result = androidx.activity.h_2.h(secondaryHovered, result, 31);
        result = androidx.activity.h_2.h(secondaryPressed, result, 31);
        result = androidx.activity.h_2.h(secondaryDisabled, result, 31);
        result = androidx.activity.h_2.h(onSecondary, result, 31);
        result = androidx.activity.h_2.h(onSecondaryVariant, result, 31);
        result = androidx.activity.h_2.h(onSecondaryDisabled, result, 31);
        result = androidx.activity.h_2.h(tertiary, result, 31);
        result = androidx.activity.h_2.h(tertiaryHovered, result, 31);
        result = androidx.activity.h_2.h(tertiaryPressed, result, 31);
        result = androidx.activity.h_2.h(tertiaryDisabled, result, 31);
        result = androidx.activity.h_2.h(onTertiary, result, 31);
        // The last field is added without a further multiply, which ends the chain. Keep any new
        // field inside this sequence so hashCode still covers every field that equals compares.
        return Long.hashCode(onTertiaryDisabled) + result;
    }

}
