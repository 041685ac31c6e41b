/*
 * Stores every argument of one RevealActionContent call and repeats that call, with the Composer
 * it is given, each time it is invoked.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class PlaceholderLambda implements Function2 {
    public final float $width;
    public final float $height;
    public final boolean $selected;
    public final long $color;
    public final int $iconRes;
    public final int $labelRes;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $changedFlags;
    public final int $defaultFlags;

    public PlaceholderLambda(float width, float height, boolean selected, long color, int iconRes, int labelRes, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.$width = width;
        this.$height = height;
        this.$selected = selected;
        this.$color = color;
        this.$iconRes = iconRes;
        this.$labelRes = labelRes;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // Only the first flags word is altered: its lowest bit is set before conversion, so stored
        // 0 becomes 1, while $defaultFlags passes through unchanged. The changed argument is
        // unboxed, but its value is not read.
        int flags = ComposeUtils.updateChangedFlags(this.$changedFlags | 1);
        SwipeToRevealKt.RevealActionContent(this.$width, this.$height, this.$selected, this.$color, this.$iconRes, this.$labelRes, this.$enabled, this.$onClick, composer, flags, this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
