/*
 * Captures the arguments of a SegmentedItemsRow call (modifier, two ints, two floats, two longs, a
 * change callback and a Function3 content slot) and replays it through the given Composer on each
 * invocation. The second argument to invoke is unboxed and then discarded.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.bumptech.glide.UiHelpers;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ui.Modifier;

public final class ImageLoadLambda implements Function2 {
    public final Modifier modifier;
    public final int firstInt;
    public final int secondInt;
    public final float firstFloat;
    public final float secondFloat;
    public final long firstLong;
    public final long secondLong;
    public final Function1 onChange;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public ImageLoadLambda(Modifier modifier, int i, int i2, float f, float f2, long j, long j2, Function1 function1, Function3 function3, int i3, int i4) {
        this.modifier = modifier;
        this.firstInt = i;
        this.secondInt = i2;
        this.firstFloat = f;
        this.secondFloat = f2;
        this.firstLong = j;
        this.secondLong = j2;
        this.onChange = function1;
        this.content = function3;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of the stored mask is set before updateChangedFlags, e.g. 0 becomes 1. defaults is
        // passed as stored as the final argument.
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        UiHelpers.SegmentedItemsRow(this.modifier, this.firstInt, this.secondInt, this.firstFloat, this.secondFloat, this.firstLong, this.secondLong, this.onChange, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
