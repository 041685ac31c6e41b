/*
 * Immutable value type with eighteen long values in primary, secondary and tertiary groups. Each
 * group has base, hovered, pressed and disabled states, plus on and on-disabled values. equals,
 * hashCode and toString all walk the eighteen fields in declaration order, so instances with equal
 * values print alike and work as equal map keys. Adding or removing a field means changing the
 * constructor and all three methods together, or equal objects could hash differently.
 */
package app.theme;

import support.Outlined;
import text.StringBuilders;

/**
 * The class is final, so equals never meets a subclass with extra state and needs only the
 * instanceof check.
 */
public final class ErrorColors {
    /**
     * Each field is a raw long, and the constructor stores it without any check.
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
     * Arguments map one to one onto the fields in order. Since all eighteen are long, two swapped
     * arguments at a call site still compile and give a different set.
     */
    public ErrorColors(long primary, long primaryHovered, long primaryPressed, long primaryDisabled, long onPrimary, long onPrimaryDisabled, long secondary, long secondaryHovered, long secondaryPressed, long secondaryDisabled, long onSecondary, long onSecondaryDisabled, long tertiary, long tertiaryHovered, long tertiaryPressed, long tertiaryDisabled, long onTertiary, long onTertiaryDisabled) {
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
    public final String toString() {
        // Each value is first turned into text by Z0.s_2.j and only then joined, so the output
        // shows what j returns, not the raw long.
        String primaryText = Z0.s_2.j(this.primary);
        String primaryHoveredText = Z0.s_2.j(this.primaryHovered);
        String primaryPressedText = Z0.s_2.j(this.primaryPressed);
        String primaryDisabledText = Z0.s_2.j(this.primaryDisabled);
        String onPrimaryText = Z0.s_2.j(this.onPrimary);
        String onPrimaryDisabledText = Z0.s_2.j(this.onPrimaryDisabled);
        String secondaryText = Z0.s_2.j(this.secondary);
        String secondaryHoveredText = Z0.s_2.j(this.secondaryHovered);
        String secondaryPressedText = Z0.s_2.j(this.secondaryPressed);
        String secondaryDisabledText = Z0.s_2.j(this.secondaryDisabled);
        String onSecondaryText = Z0.s_2.j(this.onSecondary);
        String onSecondaryDisabledText = Z0.s_2.j(this.onSecondaryDisabled);
        String tertiaryText = Z0.s_2.j(this.tertiary);
        String tertiaryHoveredText = Z0.s_2.j(this.tertiaryHovered);
        String tertiaryPressedText = Z0.s_2.j(this.tertiaryPressed);
        String tertiaryDisabledText = Z0.s_2.j(this.tertiaryDisabled);
        String onTertiaryText = Z0.s_2.j(this.onTertiary);
        String onTertiaryDisabledText = Z0.s_2.j(this.onTertiaryDisabled);
        // The builder starts with the class name and the first two values. Each appendAll call
        // adds the next four pieces, and the last call adds the final value and the closing
        // parenthesis, giving ErrorColors(primary=..., ..., onTertiaryDisabled=...).
        StringBuilder sb = StringBuilders.start("ErrorColors(primary=", primaryText, ", primaryHovered=", primaryHoveredText, ", primaryPressed=");
        Outlined.appendAll(sb, primaryPressedText, ", primaryDisabled=", primaryDisabledText, ", onPrimary=");
        Outlined.appendAll(sb, onPrimaryText, ", onPrimaryDisabled=", onPrimaryDisabledText, ", secondary=");
        Outlined.appendAll(sb, secondaryText, ", secondaryHovered=", secondaryHoveredText, ", secondaryPressed=");
        Outlined.appendAll(sb, secondaryPressedText, ", secondaryDisabled=", secondaryDisabledText, ", onSecondary=");
        Outlined.appendAll(sb, onSecondaryText, ", onSecondaryDisabled=", onSecondaryDisabledText, ", tertiary=");
        Outlined.appendAll(sb, tertiaryText, ", tertiaryHovered=", tertiaryHoveredText, ", tertiaryPressed=");
        Outlined.appendAll(sb, tertiaryPressedText, ", tertiaryDisabled=", tertiaryDisabledText, ", onTertiary=");
        return androidx.activity.h_2.r(sb, onTertiaryText, ", onTertiaryDisabled=", onTertiaryDisabledText, ")");
    }

    @Override
    public final int hashCode() {
        // Static reads kept from the compiled code; they only touch the color and value classes.
        int stable = Z0.s_2.j;
        Cd.y_2.a_2 companion = Cd.y_2.b;
        // The hash is built left to right. The first field seeds it, each of the next sixteen is
        // folded in through h with 31, and the last one is added. For the seed, primary = 1L gives
        // Long.hashCode(1L) = 1, and times 31 that is 31.
        int hashValue = Long.hashCode(this.primary) * 31;
        hashValue = androidx.activity.h_2.h(this.primaryHovered, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.primaryPressed, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.primaryDisabled, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.onPrimary, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.onPrimaryDisabled, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.secondary, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.secondaryHovered, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.secondaryPressed, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.secondaryDisabled, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.onSecondary, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.onSecondaryDisabled, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.tertiary, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.tertiaryHovered, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.tertiaryPressed, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.tertiaryDisabled, hashValue, 31);
        hashValue = androidx.activity.h_2.h(this.onTertiary, hashValue, 31);
        // The last field is added with no further multiply, so it adds only its Long.hashCode. For
        // example, onTertiaryDisabled = 0L adds 0.
        return Long.hashCode(this.onTertiaryDisabled) + hashValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true before any field is compared.
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof and returns false here, as does any other type.
        if (!(obj instanceof ErrorColors)) {
            return false;
        }
        ErrorColors other = (ErrorColors) obj;
        // Fields are compared with Z0.s_2.d in the same order hashCode folds them. The first
        // mismatch returns false, so later fields are not read.
        if (!Z0.s_2.d(this.primary, other.primary)) {
            return false;
        }
        if (!Z0.s_2.d(this.primaryHovered, other.primaryHovered)) {
            return false;
        }
        if (!Z0.s_2.d(this.primaryPressed, other.primaryPressed)) {
            return false;
        }
        if (!Z0.s_2.d(this.primaryDisabled, other.primaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.onPrimary, other.onPrimary)) {
            return false;
        }
        if (!Z0.s_2.d(this.onPrimaryDisabled, other.onPrimaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondary, other.secondary)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondaryHovered, other.secondaryHovered)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondaryPressed, other.secondaryPressed)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondaryDisabled, other.secondaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.onSecondary, other.onSecondary)) {
            return false;
        }
        if (!Z0.s_2.d(this.onSecondaryDisabled, other.onSecondaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiary, other.tertiary)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiaryHovered, other.tertiaryHovered)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiaryPressed, other.tertiaryPressed)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiaryDisabled, other.tertiaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.onTertiary, other.onTertiary)) {
            return false;
        }
        if (!Z0.s_2.d(this.onTertiaryDisabled, other.onTertiaryDisabled)) {
            return false;
        }
        // Reached only when all eighteen comparisons passed.
        return true;
    }
}
