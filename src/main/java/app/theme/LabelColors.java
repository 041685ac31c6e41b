/*
 * Immutable group of primary and secondary label colors plus a white field fixed to
 * BrushHolder.defaultColor, with value equality, hashing and formatting over all three fields in
 * declared order.
 */
package app.theme;

import androidx.activity.HashHelper;
import app.brush.BrushHolder;
import app.defaults.UnsignedLong;
import app.format.StringEnds;
import app.text.StringFormatter;

public final class LabelColors {
    public final long primary;
    public final long secondary;
    public final long white;

    /**
     * white is not a parameter: every instance takes it from BrushHolder.defaultColor at
     * construction, and equals and hashCode still include it.
     */
    public LabelColors(final long primary, final long secondary) {
        this.primary = primary;
        this.secondary = secondary;
        white = BrushHolder.defaultColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LabelColors)) return false;

        LabelColors that = (LabelColors) other;
        if (!BrushHolder.colorEquals(primary, that.primary)) return false;
        if (!BrushHolder.colorEquals(secondary, that.secondary)) return false;
        if (!BrushHolder.colorEquals(white, that.white)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int seed = BrushHolder.hashSeed;
        UnsignedLong.Companion companion = UnsignedLong.COMPANION;

        int result = Long.hashCode(primary) * 31;
        result = HashHelper.combine(secondary, result, 31);

        return Long.hashCode(white) + result;
    }

    @Override
    public String toString() {
        String primaryText = BrushHolder.format(primary);
        String secondaryText = BrushHolder.format(secondary);
        String whiteText = BrushHolder.format(white);
        return StringEnds.finish(StringFormatter.newBuilder("LabelColors(primary=", primaryText, ", secondary=", secondaryText, ", white="), whiteText, ")");
    }
}
