/*
 * Immutable set of ten packed surface colors, from sunken through main and raised to the modal
 * family. Equality, hash and text are all built over the fields in constructor order. Colors are
 * compared with BrushHolder.colorsEqual and rendered with BrushHolder.colorToString.
 */
package app.theme;

import app.runtime.RememberSaveable;
import app.text.StringFormatter;
import app.ui.graphics.BrushHolder;

public final class SurfaceColors {
    public final long main;
    public final long modal;
    public final long modalContainer;
    public final long modalContainerHigh;
    public final long modalContainerHighest;
    public final long modalDim;
    public final long modalInverted;
    public final long modalLow;
    public final long raised;
    public final long sunken;

    /**
     * Arguments are positional: sunken, main, raised, modal, modalLow, modalInverted, modalDim,
     * modalContainer, modalContainerHigh, modalContainerHighest. This is not the order in which
     * the fields are declared, and since all are long, a swapped pair still compiles.
     */
    public SurfaceColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10) {
        this.sunken = j;
        this.main = j2;
        this.raised = j3;
        this.modal = j4;
        this.modalLow = j5;
        this.modalInverted = j6;
        this.modalDim = j7;
        this.modalContainer = j8;
        this.modalContainerHigh = j9;
        this.modalContainerHighest = j10;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurfaceColors)) {
            return false;
        }
        SurfaceColors surfaceColors = (SurfaceColors) obj;
        // Compares the ten colors in constructor order and returns false at the first pair that
        // differs.
        return BrushHolder.colorsEqual(this.sunken, surfaceColors.sunken) && BrushHolder.colorsEqual(this.main, surfaceColors.main) && BrushHolder.colorsEqual(this.raised, surfaceColors.raised) && BrushHolder.colorsEqual(this.modal, surfaceColors.modal) && BrushHolder.colorsEqual(this.modalLow, surfaceColors.modalLow) && BrushHolder.colorsEqual(this.modalInverted, surfaceColors.modalInverted) && BrushHolder.colorsEqual(this.modalDim, surfaceColors.modalDim) && BrushHolder.colorsEqual(this.modalContainer, surfaceColors.modalContainer) && BrushHolder.colorsEqual(this.modalContainerHigh, surfaceColors.modalContainerHigh) && BrushHolder.colorsEqual(this.modalContainerHighest, surfaceColors.modalContainerHighest);
    }

    @Override
    public final int hashCode() {
        int i = BrushHolder.hashSeed;
        Cd.y_2.a_2 companion = Cd.y_2.b;
        // Starts from Long.hashCode(sunken) times 31. Each next field in constructor order is
        // passed to h_2.h with the running value and 31, and Long.hashCode(modalContainerHighest)
        // is added at the end.
        return Long.hashCode(this.modalContainerHighest) + androidx.activity.h_2.h(this.modalContainerHigh, androidx.activity.h_2.h(this.modalContainer, androidx.activity.h_2.h(this.modalDim, androidx.activity.h_2.h(this.modalInverted, androidx.activity.h_2.h(this.modalLow, androidx.activity.h_2.h(this.modal, androidx.activity.h_2.h(this.raised, androidx.activity.h_2.h(this.main, Long.hashCode(this.sunken) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Every color is converted before building, so the text follows constructor order rather
        // than declaration order.
        String colorToString = BrushHolder.colorToString(this.sunken);
        String colorToString2 = BrushHolder.colorToString(this.main);
        String colorToString3 = BrushHolder.colorToString(this.raised);
        String colorToString4 = BrushHolder.colorToString(this.modal);
        String colorToString5 = BrushHolder.colorToString(this.modalLow);
        String colorToString6 = BrushHolder.colorToString(this.modalInverted);
        String colorToString7 = BrushHolder.colorToString(this.modalDim);
        String colorToString8 = BrushHolder.colorToString(this.modalContainer);
        String colorToString9 = BrushHolder.colorToString(this.modalContainerHigh);
        String colorToString10 = BrushHolder.colorToString(this.modalContainerHighest);
        // Labels and converted values alternate across startBuilder, three appendFields calls and
        // the closing call. The result is SurfaceColors(sunken=…, main=…, …,
        // modalContainerHighest=…).
        StringBuilder startBuilder = StringFormatter.startBuilder("SurfaceColors(sunken=", colorToString, ", main=", colorToString2, ", raised=");
        RememberSaveable.appendFields(startBuilder, colorToString3, ", modal=", colorToString4, ", modalLow=");
        RememberSaveable.appendFields(startBuilder, colorToString5, ", modalInverted=", colorToString6, ", modalDim=");
        RememberSaveable.appendFields(startBuilder, colorToString7, ", modalContainer=", colorToString8, ", modalContainerHigh=");
        return androidx.activity.h_2.r(startBuilder, colorToString9, ", modalContainerHighest=", colorToString10, ")");
    }
}
