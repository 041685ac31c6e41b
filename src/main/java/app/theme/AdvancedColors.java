/*
 * Holds an immutable set of eighteen color values stored as longs, in three groups (primary,
 * secondary, tertiary) of six. Each group has a base value, its Hovered, Pressed and Disabled
 * variants, an on-prefixed value and that value's Disabled variant. The constructor only stores
 * its arguments. equals, hashCode and toString each walk the fields in the same declaration order,
 * so adding a field means updating all four places. The values are compared, hashed and printed
 * through helper calls rather than used as raw numbers.
 */
package app.theme;

public final class AdvancedColors {
    /**
     * Every field is public and final, so an instance cannot change after construction and readers
     * can take values straight from the fields.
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
     * All eighteen parameters share one type and are positional, so swapping two arguments still
     * compiles. The order here matches the field order that equals, hashCode and toString rely on.
     */
    public AdvancedColors(final long primary, final long primaryHovered, final long primaryPressed, final long primaryDisabled, final long onPrimary, final long onPrimaryDisabled, final long secondary, final long secondaryHovered, final long secondaryPressed, final long secondaryDisabled, final long onSecondary, final long onSecondaryDisabled, final long tertiary, final long tertiaryHovered, final long tertiaryPressed, final long tertiaryDisabled, final long onTertiary, final long onTertiaryDisabled) {
        super();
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

    /**
     * Returns true for the same reference. Returns false for null or any other type, because
     * instanceof rejects null. Otherwise it compares the eighteen field pairs with Z0.s_2.d in
     * declaration order and stops at the first pair that fails. The last pair's result is returned
     * directly instead of being tested. The class is final, so no subclass can make this
     * comparison asymmetric.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdvancedColors)) {
            return false;
        }
        final AdvancedColors that = (AdvancedColors) other;
        if (!Z0.s_2.d(this.primary, that.primary)) {
            return false;
        }
        if (!Z0.s_2.d(this.primaryHovered, that.primaryHovered)) {
            return false;
        }
        if (!Z0.s_2.d(this.primaryPressed, that.primaryPressed)) {
            return false;
        }
        if (!Z0.s_2.d(this.primaryDisabled, that.primaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.onPrimary, that.onPrimary)) {
            return false;
        }
        if (!Z0.s_2.d(this.onPrimaryDisabled, that.onPrimaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondary, that.secondary)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondaryHovered, that.secondaryHovered)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondaryPressed, that.secondaryPressed)) {
            return false;
        }
        if (!Z0.s_2.d(this.secondaryDisabled, that.secondaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.onSecondary, that.onSecondary)) {
            return false;
        }
        if (!Z0.s_2.d(this.onSecondaryDisabled, that.onSecondaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiary, that.tertiary)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiaryHovered, that.tertiaryHovered)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiaryPressed, that.tertiaryPressed)) {
            return false;
        }
        if (!Z0.s_2.d(this.tertiaryDisabled, that.tertiaryDisabled)) {
            return false;
        }
        if (!Z0.s_2.d(this.onTertiary, that.onTertiary)) {
            return false;
        }
        return Z0.s_2.d(this.onTertiaryDisabled, that.onTertiaryDisabled);
    }

    /**
     * Starts with Long.hashCode(primary) times 31. It then passes each of the next sixteen fields,
     * with the running result and multiplier 31, through androidx.activity.h_2.h. Finally it adds
     * Long.hashCode of onTertiaryDisabled without another multiply. Equal objects must produce
     * equal hashes, so this field list has to stay in step with the one in equals.
     */
    @Override
    public final int hashCode() {
        final int hashSeed = Z0.s_2.j;
        final Cd.y_2.a_2 companion = Cd.y_2.b;
        final long n = this.primary;
        int result = Long.hashCode(n) * 31;
        result = androidx.activity.h_2.h(this.primaryHovered, result, 31);
        result = androidx.activity.h_2.h(this.primaryPressed, result, 31);
        result = androidx.activity.h_2.h(this.primaryDisabled, result, 31);
        result = androidx.activity.h_2.h(this.onPrimary, result, 31);
        result = androidx.activity.h_2.h(this.onPrimaryDisabled, result, 31);
        result = androidx.activity.h_2.h(this.secondary, result, 31);
        result = androidx.activity.h_2.h(this.secondaryHovered, result, 31);
        result = androidx.activity.h_2.h(this.secondaryPressed, result, 31);
        result = androidx.activity.h_2.h(this.secondaryDisabled, result, 31);
        result = androidx.activity.h_2.h(this.onSecondary, result, 31);
        result = androidx.activity.h_2.h(this.onSecondaryDisabled, result, 31);
        result = androidx.activity.h_2.h(this.tertiary, result, 31);
        result = androidx.activity.h_2.h(this.tertiaryHovered, result, 31);
        result = androidx.activity.h_2.h(this.tertiaryPressed, result, 31);
        result = androidx.activity.h_2.h(this.tertiaryDisabled, result, 31);
        result = androidx.activity.h_2.h(this.onTertiary, result, 31);
        return result + Long.hashCode(this.onTertiaryDisabled);
    }

    @Override
    public final String toString() {
        // Converts all eighteen values to text up front, in field order. The builder calls below
        // then only append strings.
        final String colorToString = Z0.s_2.j(this.primary);
        final String colorToString2 = Z0.s_2.j(this.primaryHovered);
        final String colorToString3 = Z0.s_2.j(this.primaryPressed);
        final String colorToString4 = Z0.s_2.j(this.primaryDisabled);
        final String colorToString5 = Z0.s_2.j(this.onPrimary);
        final String colorToString6 = Z0.s_2.j(this.onPrimaryDisabled);
        final String colorToString7 = Z0.s_2.j(this.secondary);
        final String colorToString8 = Z0.s_2.j(this.secondaryHovered);
        final String colorToString9 = Z0.s_2.j(this.secondaryPressed);
        final String colorToString10 = Z0.s_2.j(this.secondaryDisabled);
        final String colorToString11 = Z0.s_2.j(this.onSecondary);
        final String colorToString12 = Z0.s_2.j(this.onSecondaryDisabled);
        final String colorToString13 = Z0.s_2.j(this.tertiary);
        final String colorToString14 = Z0.s_2.j(this.tertiaryHovered);
        final String colorToString15 = Z0.s_2.j(this.tertiaryPressed);
        final String colorToString16 = Z0.s_2.j(this.tertiaryDisabled);
        final String colorToString17 = Z0.s_2.j(this.onTertiary);
        final String colorToString18 = Z0.s_2.j(this.onTertiaryDisabled);
        // Opens the builder with the class-name label, the first two values and the label that
        // introduces the third value. Each later call appends one value, a label, the next value
        // and the following label, so labels and values must stay aligned in pairs when fields
        // change.
        final StringBuilder sb = t.B_2.f("AdvancedColors(primary=", colorToString, ", primaryHovered=", colorToString2, ", primaryPressed=");
        A0.a_2.v(sb, colorToString3, ", primaryDisabled=", colorToString4, ", onPrimary=");
        A0.a_2.v(sb, colorToString5, ", onPrimaryDisabled=", colorToString6, ", secondary=");
        A0.a_2.v(sb, colorToString7, ", secondaryHovered=", colorToString8, ", secondaryPressed=");
        A0.a_2.v(sb, colorToString9, ", secondaryDisabled=", colorToString10, ", onSecondary=");
        A0.a_2.v(sb, colorToString11, ", onSecondaryDisabled=", colorToString12, ", tertiary=");
        A0.a_2.v(sb, colorToString13, ", tertiaryHovered=", colorToString14, ", tertiaryPressed=");
        A0.a_2.v(sb, colorToString15, ", tertiaryDisabled=", colorToString16, ", onTertiary=");
        // The final call appends the last two values and the closing parenthesis, and returns the
        // finished string.
        return androidx.activity.h_2.r(sb, colorToString17, ", onTertiaryDisabled=", colorToString18, ")");
    }
}
