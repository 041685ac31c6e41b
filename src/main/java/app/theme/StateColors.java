/*
 * Immutable pair of packed colors for the hovered and pressed layers. They are compared field by
 * field with BrushHolder.colorsEqual and printed through BrushHolder.colorToString.
 */
package app.theme;

import app.realm.interop.MiscUtils;
import app.ui.graphics.BrushHolder;

public final class StateColors {
    public final long layerHovered;
    public final long layerPressed;

    public StateColors(long j, long j2) {
        this.layerHovered = j;
        this.layerPressed = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateColors)) {
            return false;
        }
        StateColors stateColors = (StateColors) obj;
        return BrushHolder.colorsEqual(this.layerHovered, stateColors.layerHovered) && BrushHolder.colorsEqual(this.layerPressed, stateColors.layerPressed);
    }

    @Override
    public final int hashCode() {
        int i = BrushHolder.hashSeed;
        Cd.y_2.a_2 companion = Cd.y_2.b;
        // The hash is 31 times the hash of layerHovered plus the hash of layerPressed, so swapping
        // the two colors usually changes it.
        return Long.hashCode(this.layerPressed) + (Long.hashCode(this.layerHovered) * 31);
    }

    @Override
    public final String toString() {
        // Joins five pieces in order to give StateColors(layerHovered=…, layerPressed=…).
        return MiscUtils.concatFive("StateColors(layerHovered=", BrushHolder.colorToString(this.layerHovered), ", layerPressed=", BrushHolder.colorToString(this.layerPressed), ")");
    }
}
