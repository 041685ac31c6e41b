/*
 * Holds twelve color values, stored as longs, for a primary and a secondary role. Each role has a
 * default, hovered, pressed and disabled shade, plus the content color drawn on it in normal and
 * disabled state. Instances never change after construction. equals, hashCode and toString all
 * walk the same twelve fields in the same order, through graphics.BrushHolder helpers instead of
 * raw long operations.
 */
package app.theme;

import androidx.activity.h_2;

public final class CautionColors {
    /**
     * Every field is a long color value taken as given; nothing here validates or converts it.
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

    /**
     * Arguments are positional, in field order with the primary group first. All twelve share one
     * type, so swapping two of them still compiles but assigns the wrong state.
     */
    public CautionColors(long primary, long primaryHovered, long primaryPressed, long primaryDisabled, long onPrimary, long onPrimaryDisabled, long secondary, long secondaryHovered, long secondaryPressed, long secondaryDisabled, long onSecondary, long onSecondaryDisabled) {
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
    }

    /**
     * Only another CautionColors can be equal, and only when all twelve fields match under
     * graphics.BrushHolder.equalsImpl. Checking stops at the first mismatch, and primary fields
     * are compared before secondary ones.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CautionColors)) {
            return false;
        }
        CautionColors cautionColors = (CautionColors) obj;
        if (!graphics.BrushHolder.equalsImpl(this.primary, cautionColors.primary)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.primaryHovered, cautionColors.primaryHovered)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.primaryPressed, cautionColors.primaryPressed)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.primaryDisabled, cautionColors.primaryDisabled)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.onPrimary, cautionColors.onPrimary)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.onPrimaryDisabled, cautionColors.onPrimaryDisabled)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.secondary, cautionColors.secondary)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.secondaryHovered, cautionColors.secondaryHovered)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.secondaryPressed, cautionColors.secondaryPressed)) {
            return false;
        }
        if (!graphics.BrushHolder.equalsImpl(this.secondaryDisabled, cautionColors.secondaryDisabled)) {
            return false;
        }
        // The last two fields share one return: a mismatch on onSecondary gives false, otherwise
        // the result is the onSecondaryDisabled comparison.
        if (graphics.BrushHolder.equalsImpl(this.onSecondary, cautionColors.onSecondary)) {
            return graphics.BrushHolder.equalsImpl(this.onSecondaryDisabled, cautionColors.onSecondaryDisabled);
        }
        return false;
    }

    /**
     * Mixes exactly the fields that equals compares, which keeps the equals and hashCode contract.
     * A new field must be added in both places.
     */
    public final int hashCode() {
        int stable = graphics.BrushHolder.$stable;
        core.Defaults.Flags flags = core.Defaults.flags;
        // Starts from Long.hashCode(primary) * 31 and threads the running value through nested
        // h_2.h calls with 31, one per field from primaryHovered to onSecondary. It then adds
        // Long.hashCode(onSecondaryDisabled) last, so reordering the nesting changes every hash.
        return Long.hashCode(this.onSecondaryDisabled) + h_2.h(this.onSecondary, h_2.h(this.secondaryDisabled, h_2.h(this.secondaryPressed, h_2.h(this.secondaryHovered, h_2.h(this.secondary, h_2.h(this.onPrimaryDisabled, h_2.h(this.onPrimary, h_2.h(this.primaryDisabled, h_2.h(this.primaryPressed, h_2.h(this.primaryHovered, Long.hashCode(this.primary) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Renders each value with graphics.BrushHolder.toColorString, all twelve up front, into the
     * form CautionColors(primary=..., ..., onSecondaryDisabled=...).
     */
    public final String toString() {
        String colorString = graphics.BrushHolder.toColorString(this.primary);
        String colorString2 = graphics.BrushHolder.toColorString(this.primaryHovered);
        String colorString3 = graphics.BrushHolder.toColorString(this.primaryPressed);
        String colorString4 = graphics.BrushHolder.toColorString(this.primaryDisabled);
        String colorString5 = graphics.BrushHolder.toColorString(this.onPrimary);
        String colorString6 = graphics.BrushHolder.toColorString(this.onPrimaryDisabled);
        String colorString7 = graphics.BrushHolder.toColorString(this.secondary);
        String colorString8 = graphics.BrushHolder.toColorString(this.secondaryHovered);
        String colorString9 = graphics.BrushHolder.toColorString(this.secondaryPressed);
        String colorString10 = graphics.BrushHolder.toColorString(this.secondaryDisabled);
        String colorString11 = graphics.BrushHolder.toColorString(this.onSecondary);
        String colorString12 = graphics.BrushHolder.toColorString(this.onSecondaryDisabled);
        // Each append call ends with the label of the next field, so a label and the value that
        // follows it must stay paired when fields are added or moved.
        StringBuilder builder = text.StringFormatter.startBuilder("CautionColors(primary=", colorString, ", primaryHovered=", colorString2, ", primaryPressed=");
        saveable.RememberSaveable.appendAll(builder, colorString3, ", primaryDisabled=", colorString4, ", onPrimary=");
        saveable.RememberSaveable.appendAll(builder, colorString5, ", onPrimaryDisabled=", colorString6, ", secondary=");
        saveable.RememberSaveable.appendAll(builder, colorString7, ", secondaryHovered=", colorString8, ", secondaryPressed=");
        saveable.RememberSaveable.appendAll(builder, colorString9, ", secondaryDisabled=", colorString10, ", onSecondary=");
        // The last call adds the final two values and the closing parenthesis, and its result is
        // the returned string.
        return h_2.r(builder, colorString11, ", onSecondaryDisabled=", colorString12, ")");
    }
}
