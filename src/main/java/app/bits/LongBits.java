package app.bits;

import kotlin.ULong;

public abstract class LongBits {
    public static final int NONE = 0;

    public static final long SIGN_MASK;

    static {
        // Reading this static field loads and initialises ULong before SIGN_MASK is assigned.
        ULong.Companion companion = ULong.Companion;
        SIGN_MASK = Long.MIN_VALUE;
    }

    // True unless bits 61 and 62 are both set.
    public static boolean fitsLowerRange(long value) {
        return Long.compareUnsigned(value & 6917529027641081856L, 4611686018427387904L) <= 0;
    }

    /**
     * Same result as value < 0 for a signed long.
     */
    public static boolean hasSignBit(long value) {
        return (value & SIGN_MASK) != 0;
    }

    // True when bits 59 to 62 hold 0b1100, 0b1101 or 0b1110.
    public static boolean isInUpperRange(long value) {
        return Long.compareUnsigned(value & 8646911284551352320L, 6917529027641081856L) >= 0 & Long.compareUnsigned(value & 8646911284551352320L, 8070450532247928832L) <= 0;
    }
}
