/*
 * Holds eight size values, each computed once at class load by
 * com.facebook.imagepipeline.nativecode.c_2.O from the number its name ends in.
 */
package app.theme;

public abstract class ThresholdConstants {
    public static final long size10 = com.facebook.imagepipeline.nativecode.c_2.O(10);
    public static final long size12 = com.facebook.imagepipeline.nativecode.c_2.O(12);
    public static final long size14 = com.facebook.imagepipeline.nativecode.c_2.O(14);
    public static final long size15 = com.facebook.imagepipeline.nativecode.c_2.O(15);
    public static final long size17 = com.facebook.imagepipeline.nativecode.c_2.O(17);
    public static final long size20 = com.facebook.imagepipeline.nativecode.c_2.O(20);
    public static final long size24;
    public static final long size28;
    static {
        com.facebook.imagepipeline.nativecode.c_2.O(22);
        // Java runs field initializers and the static block in textual order, so size10 to size20
        // are set before size24 and size28 are assigned here.
        size24 = com.facebook.imagepipeline.nativecode.c_2.O(24);
        com.facebook.imagepipeline.nativecode.c_2.O(26);
        size28 = com.facebook.imagepipeline.nativecode.c_2.O(28);
    }
}
