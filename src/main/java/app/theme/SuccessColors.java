/*
 * Immutable set of twelve packed colors for primary and secondary roles, each with hovered,
 * pressed and disabled variants plus matching on-colors. equals, hashCode and toString all walk
 * the fields in constructor order, primary group first. Colors are compared with
 * BrushHolder.colorsEqual and printed with BrushHolder.colorToString.
 */
package app.theme;

import app.runtime.RememberSaveable;
import app.text.StringFormatter;
import app.ui.graphics.BrushHolder;

public final class SuccessColors {
    public final long primary;
    public final long primaryDisabled;
    public final long primaryHovered;
    public final long primaryPressed;
    public final long onPrimary;
    public final long onPrimaryDisabled;
    public final long secondary;
    public final long secondaryDisabled;
    public final long secondaryHovered;
    public final long secondaryPressed;
    public final long onSecondary;
    public final long onSecondaryDisabled;

    /**
     * Parameters are taken by position: primary, primaryHovered, primaryPressed, primaryDisabled,
     * onPrimary, onPrimaryDisabled, then the same six for secondary. This differs from the field
     * declaration order. Since all twelve are long, swapping two arguments compiles but mixes the
     * roles.
     */
    public SuccessColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12) {
        this.primary = j;
        this.primaryHovered = j2;
        this.primaryPressed = j3;
        this.primaryDisabled = j4;
        this.onPrimary = j5;
        this.onPrimaryDisabled = j6;
        this.secondary = j7;
        this.secondaryHovered = j8;
        this.secondaryPressed = j9;
        this.secondaryDisabled = j10;
        this.onSecondary = j11;
        this.onSecondaryDisabled = j12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessColors)) {
            return false;
        }
        SuccessColors successColors = (SuccessColors) obj;
        // Checks all twelve colors in constructor order and stops at the first mismatch, so two
        // instances are equal only when every pair matches.
        return BrushHolder.colorsEqual(this.primary, successColors.primary) && BrushHolder.colorsEqual(this.primaryHovered, successColors.primaryHovered) && BrushHolder.colorsEqual(this.primaryPressed, successColors.primaryPressed) && BrushHolder.colorsEqual(this.primaryDisabled, successColors.primaryDisabled) && BrushHolder.colorsEqual(this.onPrimary, successColors.onPrimary) && BrushHolder.colorsEqual(this.onPrimaryDisabled, successColors.onPrimaryDisabled) && BrushHolder.colorsEqual(this.secondary, successColors.secondary) && BrushHolder.colorsEqual(this.secondaryHovered, successColors.secondaryHovered) && BrushHolder.colorsEqual(this.secondaryPressed, successColors.secondaryPressed) && BrushHolder.colorsEqual(this.secondaryDisabled, successColors.secondaryDisabled) && BrushHolder.colorsEqual(this.onSecondary, successColors.onSecondary) && BrushHolder.colorsEqual(this.onSecondaryDisabled, successColors.onSecondaryDisabled);
    }

    @Override
    public final int hashCode() {
        int i = BrushHolder.hashSeed;
        Cd.y_2.a_2 companion = Cd.y_2.b;
        // Folds the fields in constructor order. The innermost value is Long.hashCode(primary)
        // times 31. Each following field is passed to h_2.h with the running value and 31. The
        // hash of onSecondaryDisabled is added last.
        return Long.hashCode(this.onSecondaryDisabled) + androidx.activity.h_2.h(this.onSecondary, androidx.activity.h_2.h(this.secondaryDisabled, androidx.activity.h_2.h(this.secondaryPressed, androidx.activity.h_2.h(this.secondaryHovered, androidx.activity.h_2.h(this.secondary, androidx.activity.h_2.h(this.onPrimaryDisabled, androidx.activity.h_2.h(this.onPrimary, androidx.activity.h_2.h(this.primaryDisabled, androidx.activity.h_2.h(this.primaryPressed, androidx.activity.h_2.h(this.primaryHovered, Long.hashCode(this.primary) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // All twelve strings are made first, then placed between labels in constructor order.
        String colorToString = BrushHolder.colorToString(this.primary);
        String colorToString2 = BrushHolder.colorToString(this.primaryHovered);
        String colorToString3 = BrushHolder.colorToString(this.primaryPressed);
        String colorToString4 = BrushHolder.colorToString(this.primaryDisabled);
        String colorToString5 = BrushHolder.colorToString(this.onPrimary);
        String colorToString6 = BrushHolder.colorToString(this.onPrimaryDisabled);
        String colorToString7 = BrushHolder.colorToString(this.secondary);
        String colorToString8 = BrushHolder.colorToString(this.secondaryHovered);
        String colorToString9 = BrushHolder.colorToString(this.secondaryPressed);
        String colorToString10 = BrushHolder.colorToString(this.secondaryDisabled);
        String colorToString11 = BrushHolder.colorToString(this.onSecondary);
        String colorToString12 = BrushHolder.colorToString(this.onSecondaryDisabled);
        // Labels and values alternate across startBuilder, four appendFields calls and the closing
        // call. The result reads SuccessColors(primary=…, primaryHovered=…, …,
        // onSecondaryDisabled=…).
        StringBuilder startBuilder = StringFormatter.startBuilder("SuccessColors(primary=", colorToString, ", primaryHovered=", colorToString2, ", primaryPressed=");
        RememberSaveable.appendFields(startBuilder, colorToString3, ", primaryDisabled=", colorToString4, ", onPrimary=");
        RememberSaveable.appendFields(startBuilder, colorToString5, ", onPrimaryDisabled=", colorToString6, ", secondary=");
        RememberSaveable.appendFields(startBuilder, colorToString7, ", secondaryHovered=", colorToString8, ", secondaryPressed=");
        RememberSaveable.appendFields(startBuilder, colorToString9, ", secondaryDisabled=", colorToString10, ", onSecondary=");
        return androidx.activity.h_2.r(startBuilder, colorToString11, ", onSecondaryDisabled=", colorToString12, ")");
    }
}
