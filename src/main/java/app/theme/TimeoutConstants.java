package app.theme;

public abstract class TimeoutConstants {
    public static final long timeout;

    static {
        final kotlin.time.a_2.a_3 companion = kotlin.time.a_2.b;
        // Five seconds, held as a kotlin.time Duration packed into a long.
        timeout = kotlin.time.b_2.g(5, cf.b_2.SECONDS);
    }
}
