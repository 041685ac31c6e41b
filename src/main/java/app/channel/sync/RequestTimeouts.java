/*
 * Suspends on a Connection for a fixed time: ten seconds through pause, or five seconds through
 * delay.
 */
package app.channel.sync;

public abstract class RequestTimeouts {

    public static Object delayTenSeconds(Connection p0, Gd.a_2 p1) {
        kotlin.time.a_2.a_3 companion = kotlin.time.a_2.b;
        return p0.pause(kotlin.time.b_2.g(10, cf.b_2.SECONDS), p1);
    }

    public static Object delayFiveSeconds(Connection p0, Id.c_2 continuation) {
        kotlin.time.a_2.a_3 companion = kotlin.time.a_2.b;
        return p0.delay(kotlin.time.b_2.g(5, cf.b_2.SECONDS), continuation);
    }

}
