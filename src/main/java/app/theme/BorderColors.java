/*
 * Immutable group of eight border colors as packed longs. equals, hashCode and toString visit the
 * fields in declaration order. They compare with ColorValues.equalsColor, fold hashes with
 * multiplier 31 through HashHelper and print each color via ColorValues.toColorString.
 */
package app.theme;

import androidx.activity.HashHelper;

import format.StringAppends;
import graphics.ColorValues;
import text.StringBuilders;

/**
 * Border colors for different interaction states.
 *
 * - Neutral/Brand: Standard borders
 * - Inverted: Borders on opposite surfaces
 * - Focus: Interactive element focus
 * - Focus Error: Error state focus
 */
public final class BorderColors {
    // Core border colors
    public final long neutral;
    public final long brand;
    public final long alwaysWhite;
    public final long inverted;

    // Interactive states
    public final long focus;
    public final long focusOutline;
    public final long focusError;
    public final long focusErrorOutline;

    public BorderColors(long neutral, long brand, long alwaysWhite, long inverted, long focus, long focusOutline,
            long focusError, long focusErrorOutline) {
        this.neutral = neutral;
        this.brand = brand;
        this.alwaysWhite = alwaysWhite;
        this.inverted = inverted;
        this.focus = focus;
        this.focusOutline = focusOutline;
        this.focusError = focusError;
        this.focusErrorOutline = focusErrorOutline;
    }

    /**
     * True only when all eight colors pass ColorValues.equalsColor, stopping at the first
     * mismatch; null and other types fail the instanceof test and give false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BorderColors)) {
            return false;
        }
        BorderColors other = (BorderColors) o;
        if (!ColorValues.equalsColor(neutral, other.neutral)) {
            return false;
        }
        if (!ColorValues.equalsColor(brand, other.brand)) {
            return false;
        }
        if (!ColorValues.equalsColor(alwaysWhite, other.alwaysWhite)) {
            return false;
        }
        if (!ColorValues.equalsColor(inverted, other.inverted)) {
            return false;
        }
        if (!ColorValues.equalsColor(focus, other.focus)) {
            return false;
        }
        if (!ColorValues.equalsColor(focusOutline, other.focusOutline)) {
            return false;
        }
        if (!ColorValues.equalsColor(focusError, other.focusError)) {
            return false;
        }
        if (!ColorValues.equalsColor(focusErrorOutline, other.focusErrorOutline)) {
            return false;
        }
        return true;
    }

    /**
     * Takes 31 times neutral's Long.hashCode, then applies six HashHelper.hashStep folds with
     * multiplier 31, then adds focusErrorOutline's hash last. With neutral = 1 the start value is
     * 31; int overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        int hash = Long.hashCode(neutral) * 31;
        hash = HashHelper.hashStep(brand, hash, 31);
        hash = HashHelper.hashStep(alwaysWhite, hash, 31);
        hash = HashHelper.hashStep(inverted, hash, 31);
        hash = HashHelper.hashStep(focus, hash, 31);
        hash = HashHelper.hashStep(focusOutline, hash, 31);
        hash = HashHelper.hashStep(focusError, hash, 31);
        // The last color is not multiplied, so changing only focusErrorOutline shifts the hash by
        // exactly its own Long.hashCode change.
        return Long.hashCode(focusErrorOutline) + hash;
    }

    /**
     * All colors are converted to text first, then appended as label/value pairs in field order,
     * giving "BorderColors(neutral=..., focusErrorOutline=...)".
     */
    @Override
    public final String toString() {
        String neutralText = ColorValues.toColorString(neutral);
        String brandText = ColorValues.toColorString(brand);
        String alwaysWhiteText = ColorValues.toColorString(alwaysWhite);
        String invertedText = ColorValues.toColorString(inverted);
        String focusText = ColorValues.toColorString(focus);
        String focusOutlineText = ColorValues.toColorString(focusOutline);
        String focusErrorText = ColorValues.toColorString(focusError);
        String focusErrorOutlineText = ColorValues.toColorString(focusErrorOutline);
        StringBuilder builder = StringBuilders.start("BorderColors(neutral=", neutralText, ", brand=", brandText, ", alwaysWhite=");
        StringAppends.appendAll(builder, alwaysWhiteText, ", inverted=", invertedText, ", focus=");
        StringAppends.appendAll(builder, focusText, ", focusOutline=", focusOutlineText, ", focusError=");
        // finish appends the closing pieces and returns the built string.
        return HashHelper.finish(builder, focusErrorText, ", focusErrorOutline=", focusErrorOutlineText, ")");
    }
}
