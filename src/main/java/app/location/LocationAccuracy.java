/*
 * Static helpers for the accuracy values of android.location.Location. Nine of them forward
 * directly to the platform getters, has-checks and setters. The three clear methods read a byte
 * from the Location through e_2.W(), AND it with the complement of a value from e_2, and write the
 * result back. Reflection failures become linkage Errors, and every throwable leaves unchecked
 * through rethrow.
 */
package app.location;

import android.location.Location;

import com.bumptech.glide.e_2;

public abstract class LocationAccuracy {

    // Clears the bearing-accuracy bit in the location's field mask.
    public static void clearBearingAccuracy(Location location) {
        try {
            try {
                // The AND yields an int that is cast back to byte, which drops the high bits set
                // by ~. For example, a byte of 0x0F and a value of 0x04 give ~0x04 = 0xFFFFFFFB,
                // so 0x0B is stored.
                byte mask = (byte) (e_2.W().getByte(location) & ~e_2.Y());
                e_2.W().setByte(location, mask);
            } catch (NoSuchFieldException e) {
                Error error = new NoSuchFieldError();
                error.initCause(e);
                throw error;
            } catch (IllegalAccessException e2) {
                Error error2 = new IllegalAccessError();
                error2.initCause(e2);
                throw error2;
            }
        } catch (Throwable th) {
            // The outer catch also receives the Errors built above, and rethrow passes them on
            // unchanged.
            throw rethrow(th);
        }
    }

    // Clears the speed-accuracy bit in the location's field mask.
    public static void clearSpeedAccuracy(Location location) {
        try {
            try {
                byte mask = (byte) (e_2.W().getByte(location) & ~e_2.b0());
                e_2.W().setByte(location, mask);
            } catch (NoSuchFieldException e) {
                Error error = new NoSuchFieldError();
                error.initCause(e);
                throw error;
            } catch (IllegalAccessException e2) {
                Error error2 = new IllegalAccessError();
                error2.initCause(e2);
                throw error2;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Clears the vertical-accuracy bit in the location's field mask.
    public static void clearVerticalAccuracy(Location location) {
        try {
            try {
                byte mask = (byte) (e_2.W().getByte(location) & ~e_2.d0());
                e_2.W().setByte(location, mask);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Error error = new IllegalAccessError();
                error.initCause(e);
                throw error;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * These Location accuracy methods exist only from API level 26, so callers on older releases
     * must guard these forwarders.
     */
    public static float getBearingAccuracyDegrees(Location location) {
        return location.getBearingAccuracyDegrees();
    }

    public static float getSpeedAccuracyMetersPerSecond(Location location) {
        return location.getSpeedAccuracyMetersPerSecond();
    }

    public static float getVerticalAccuracyMeters(Location location) {
        return location.getVerticalAccuracyMeters();
    }

    public static boolean hasBearingAccuracy(Location location) {
        return location.hasBearingAccuracy();
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return location.hasSpeedAccuracy();
    }

    public static boolean hasVerticalAccuracy(Location location) {
        return location.hasVerticalAccuracy();
    }

    public static void setBearingAccuracyDegrees(Location location, float f) {
        location.setBearingAccuracyDegrees(f);
    }

    public static void setSpeedAccuracyMetersPerSecond(Location location, float f) {
        location.setSpeedAccuracyMetersPerSecond(f);
    }

    public static void setVerticalAccuracyMeters(Location location, float f) {
        location.setVerticalAccuracyMeters(f);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so it never throws and the original throwable
        // propagates. The RuntimeException return type lets callers write "throw rethrow(th)" so
        // the compiler sees the path end.
        throw (T) th;
    }
}
