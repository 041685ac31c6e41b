/*
 * Holds one shared timeout of five seconds. It is built by DurationKt.toDuration and kept as a
 * Duration's raw long value.
 */
package app.theme;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeoutConstants {
    public static final long timeout;

    static {
        final Duration.Companion companion = Duration.Companion;
        timeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }
}
