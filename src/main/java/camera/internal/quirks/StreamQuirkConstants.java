/*
 * Shared stream constants: a 320x240 size for repeating streams, a default
 * ultra-high-dynamic-range flag of false, and a repeating-stream quirk looked up per instance.
 */
package camera.internal.quirks;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import config.SupportFlag;

import quirk.DeviceQuirks;

public final class StreamQuirkConstants {

    public static final Size QVGA_SIZE_REPEATING = new Size(320, 240);

    public static final SupportFlag DEFAULT_ULTRA_HIGH_DYNAMIC_RANGE_SUPPORT =
            new SupportFlag(false);

    /**
     * Read from the DeviceQuirks map by class key each time an instance is built, then cast to the
     * quirk type.
     */
    public final RepeatingStreamConstraintForVideoRecordingQuirk repeatingStreamQuirk =
            (RepeatingStreamConstraintForVideoRecordingQuirk) DeviceQuirks.quirks.get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
