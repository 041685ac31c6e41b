/*
 * Defines a numbered tint series of color constants, each computed once at class initialization by
 * androidx.compose.ui.graphics.a_2.e from a long literal. The two Alpha constants are derived from
 * tint3 and tint5 with a 0.16 factor.
 */
package app.theme;

public abstract class DarkColorPalette {
    public static final long tint1 = androidx.compose.ui.graphics.a_2.e(4284027405L);
    public static final long tint2 = androidx.compose.ui.graphics.a_2.e(4286913300L);
    public static final long tint3 = androidx.compose.ui.graphics.a_2.e(4289799451L);
    /**
     * Must stay below tint3. Static initializers run in textual order, and reading tint3 before
     * its own initializer has run would yield 0.
     */
    public static final long tint3Alpha = Z0.s_2.c(tint3, 0.16f);
    public static final long tint4 = androidx.compose.ui.graphics.a_2.e(4292691772L);
    public static final long tint5 = androidx.compose.ui.graphics.a_2.e(4294472040L);
    public static final long tint5Alpha = Z0.s_2.c(tint5, 0.16f);
    public static final long tint6;
    public static final long tint7;
    public static final long tint8;
    static {
        androidx.compose.ui.graphics.a_2.e(4294809745L);
        tint6 = androidx.compose.ui.graphics.a_2.e(4294883250L);
        tint7 = androidx.compose.ui.graphics.a_2.e(4294956498L);
        tint8 = androidx.compose.ui.graphics.a_2.e(4294962411L);
    }
}
