package app.goodbye;

public abstract class TimeoutConstants {

    // Five seconds, as a kotlin.time duration value.
    public static final long TIMEOUT;

    static {
        // Reading this static initializes kotlin.time.a_2 before b_2.g runs; the local itself is
        // unused.
        kotlin.time.a_2.a_3 durationCompanion = kotlin.time.a_2.b;
        TIMEOUT = kotlin.time.b_2.g(5, cf.b_2.SECONDS);
    }
}
