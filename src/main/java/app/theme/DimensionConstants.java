/*
 * Holds seven size values, each computed once at class load by
 * com.facebook.imagepipeline.nativecode.c_2.O from the number its name ends in, so size24 comes
 * from O(24).
 */
package app.theme;

public abstract class DimensionConstants {
    public static final long size12;
    public static final long size16;
    public static final long size20;
    public static final long size24;
    public static final long size28;
    public static final long size32;
    public static final long size36;
    static {
        // A new size needs both a static final field and an assignment in this block, because a
        // final static must be set exactly once.
        size12 = com.facebook.imagepipeline.nativecode.c_2.O(12);
        size16 = com.facebook.imagepipeline.nativecode.c_2.O(16);
        size20 = com.facebook.imagepipeline.nativecode.c_2.O(20);
        size24 = com.facebook.imagepipeline.nativecode.c_2.O(24);
        size28 = com.facebook.imagepipeline.nativecode.c_2.O(28);
        size32 = com.facebook.imagepipeline.nativecode.c_2.O(32);
        size36 = com.facebook.imagepipeline.nativecode.c_2.O(36);
    }
}
