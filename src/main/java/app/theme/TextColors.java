/*
 * Immutable group of six packed text colors with value equality, hashing and text output. All
 * three follow the constructor order primary, secondary, link, inverted, error, disabled.
 */
package app.theme;

import app.runtime.RememberSaveable;
import app.text.StringFormatter;
import app.ui.graphics.BrushHolder;

public final class TextColors {
    public final long disabled;
    public final long error;
    public final long inverted;
    public final long link;
    public final long primary;
    public final long secondary;

    /**
     * Arguments map by position to primary, secondary, link, inverted, error and disabled. Since
     * every parameter is a long, passing them in another order compiles and silently swaps roles.
     */
    public TextColors(long j, long j2, long j3, long j4, long j5, long j6) {
        this.primary = j;
        this.secondary = j2;
        this.link = j3;
        this.inverted = j4;
        this.error = j5;
        this.disabled = j6;
    }

    /**
     * Plain accessor for the primary text color, the only field with a getter in this class.
     */
    public final long getPrimary() {
        return this.primary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextColors)) {
            return false;
        }
        TextColors textColors = (TextColors) obj;
        // Equal only when all six colors match under BrushHolder.colorsEqual; the check stops at
        // the first difference.
        return BrushHolder.colorsEqual(this.primary, textColors.primary) && BrushHolder.colorsEqual(this.secondary, textColors.secondary) && BrushHolder.colorsEqual(this.link, textColors.link) && BrushHolder.colorsEqual(this.inverted, textColors.inverted) && BrushHolder.colorsEqual(this.error, textColors.error) && BrushHolder.colorsEqual(this.disabled, textColors.disabled);
    }

    @Override
    public final int hashCode() {
        int i = BrushHolder.hashSeed;
        Cd.y_2.a_2 companion = Cd.y_2.b;
        // The innermost value is Long.hashCode(primary) times 31. Secondary, link, inverted and
        // error are folded in through h_2.h with 31, and Long.hashCode(disabled) is added last.
        return Long.hashCode(this.disabled) + androidx.activity.h_2.h(this.error, androidx.activity.h_2.h(this.inverted, androidx.activity.h_2.h(this.link, androidx.activity.h_2.h(this.secondary, Long.hashCode(this.primary) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String colorToString = BrushHolder.colorToString(this.primary);
        String colorToString2 = BrushHolder.colorToString(this.secondary);
        String colorToString3 = BrushHolder.colorToString(this.link);
        String colorToString4 = BrushHolder.colorToString(this.inverted);
        String colorToString5 = BrushHolder.colorToString(this.error);
        String colorToString6 = BrushHolder.colorToString(this.disabled);
        // Feeds alternating labels and colorToString results to startBuilder, one appendFields
        // call and the closing call. This gives TextColors(primary=…, secondary=…, link=…,
        // inverted=…, error=…, disabled=…).
        StringBuilder startBuilder = StringFormatter.startBuilder("TextColors(primary=", colorToString, ", secondary=", colorToString2, ", link=");
        RememberSaveable.appendFields(startBuilder, colorToString3, ", inverted=", colorToString4, ", error=");
        return androidx.activity.h_2.r(startBuilder, colorToString5, ", disabled=", colorToString6, ")");
    }
}
