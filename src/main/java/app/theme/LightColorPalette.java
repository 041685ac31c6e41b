/*
 * Defines a numbered tint series, tint1 through tint8, of color constants stored as longs. Each is
 * computed once at class initialization by androidx.compose.ui.graphics.a_2.e from a long literal.
 */
package app.theme;

public abstract class LightColorPalette {
    public static final long tint1 = androidx.compose.ui.graphics.a_2.e(4285738127L);
    public static final long tint2 = androidx.compose.ui.graphics.a_2.e(4287313325L);
    public static final long tint3 = androidx.compose.ui.graphics.a_2.e(4289216721L);
    public static final long tint4 = androidx.compose.ui.graphics.a_2.e(4289943767L);
    public static final long tint5;
    public static final long tint6;
    public static final long tint7;
    public static final long tint8;
    static {
        androidx.compose.ui.graphics.a_2.e(4290670813L);
        tint5 = androidx.compose.ui.graphics.a_2.e(4291397859L);
        tint6 = androidx.compose.ui.graphics.a_2.e(4292323050L);
        tint7 = androidx.compose.ui.graphics.a_2.e(4293645301L);
        tint8 = androidx.compose.ui.graphics.a_2.e(4294240250L);
    }
}
