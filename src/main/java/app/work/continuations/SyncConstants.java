/*
 * Holds a two-second retry delay and a fixed integer, both set once in the static initialiser.
 */
package app.work.continuations;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class SyncConstants {
    public static final long retryDelay;
    public static final int syncTagHash;

    static {
        Duration.Companion companion = Duration.Companion;
        // Duration is a Kotlin value class, so this long holds Duration's encoded form rather than
        // a plain count of seconds.
        retryDelay = DurationKt.toDuration(2, DurationUnit.SECONDS);
        syncTagHash = -1724204811;
    }

}
