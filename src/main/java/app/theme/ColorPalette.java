/*
 * Defines seven color values, each computed once during class initialization by passing a fixed
 * constant to androidx.compose.ui.graphics.a_2.e.
 */
package app.theme;

public abstract class ColorPalette {
    public static final long palette1;
    public static final long palette2;
    public static final long palette3;
    public static final long palette4;
    public static final long palette5;
    public static final long palette6;
    public static final long palette7;
    static {
        // The fields are assigned in order from palette1 to palette7, and because they are static
        // final, every reader sees the values set here.
        palette1 = androidx.compose.ui.graphics.a_2.e(4279587107L);
        palette2 = androidx.compose.ui.graphics.a_2.e(4280251700L);
        palette3 = androidx.compose.ui.graphics.a_2.e(4280917575L);
        palette4 = androidx.compose.ui.graphics.a_2.e(4281583193L);
        androidx.compose.ui.graphics.a_2.e(4284077177L);
        androidx.compose.ui.graphics.a_2.e(4286701209L);
        palette5 = androidx.compose.ui.graphics.a_2.e(4289391034L);
        palette6 = androidx.compose.ui.graphics.a_2.e(4291227858L);
        palette7 = androidx.compose.ui.graphics.a_2.e(4292605410L);
    }
}
