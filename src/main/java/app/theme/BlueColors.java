/*
 * Immutable pair of blue accent colors stored as packed longs, with value equality. equals
 * compares both through ColorValues.equalsColor, and toString prints both via
 * ColorValues.toColorString.
 */
package app.theme;

import app.realm.interop.MiscUtils;
import graphics.ColorValues;

/**
 * Blue-specific accent colors.
 */
public final class BlueColors {
    public final long tertiary;
    public final long highlight;

    public BlueColors(long tertiary, long highlight) {
        this.tertiary = tertiary;
        this.highlight = highlight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlueColors)) {
            return false;
        }
        BlueColors other = (BlueColors) o;
        if (!ColorValues.equalsColor(tertiary, other.tertiary)) {
            return false;
        }
        if (!ColorValues.equalsColor(highlight, other.highlight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Result is 31 * hash(tertiary) + hash(highlight); with Long.hashCode values 2 and 5 that
        // is 2*31+5 = 67, and overflow wraps silently.
        int hash = Long.hashCode(tertiary) * 31;
        return Long.hashCode(highlight) + hash;
    }

    @Override
    public final String toString() {
        return MiscUtils.concat("BlueColors(tertiary=", ColorValues.toColorString(tertiary), ", highlight=", ColorValues.toColorString(highlight), ")");
    }
}
