/*
 * Options record whose constructor takes a defaults mask, where each set bit replaces one argument
 * with a fixed value.
 */
package app.colorpicker;

public final class PickerOptions {

    public float scale;
    public long duration;
    public final int width;
    public final int height;
    public final boolean enabled;

    public PickerOptions(float scale, long duration, int width, int height, boolean enabled, int defaultsMask) {
        // Bit 1 forces scale 10, bit 8 width 1, bit 16 height 1 and bit 32 enabled false, while
        // duration is always kept; for example, mask 9 yields scale 10 and width 1.
        this.scale = (defaultsMask & 1) != 0 ? 10.0f : scale;
        this.duration = duration;
        this.width = (defaultsMask & 8) != 0 ? 1 : width;
        this.height = (defaultsMask & 16) != 0 ? 1 : height;
        this.enabled = (defaultsMask & 32) != 0 ? false : enabled;
    }
}
