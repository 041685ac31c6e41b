/*
 * Wraps one ExtraCroppingQuirk in a public final field, either passed in directly or looked up
 * from the global device quirk set by class key.
 */
package camera.internal.quirks;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;

/** Holds the ExtraCroppingQuirk looked up from the device quirks. */
public final class ExtraCroppingQuirkHolder {
    public final ExtraCroppingQuirk extraCroppingQuirk;

    public ExtraCroppingQuirkHolder(ExtraCroppingQuirk extraCroppingQuirk) {
        this.extraCroppingQuirk = extraCroppingQuirk;
    }

    /**
     * The int argument is never read; it only selects this overload, which fetches the quirk
     * through DeviceQuirks.getAll() at construction time.
     */
    public ExtraCroppingQuirkHolder(int i) {
        this(DeviceQuirks.getAll().get(ExtraCroppingQuirk.class));
    }
}
