/*
 * Keeps the arguments of one call to d_2.m so that the call can be repeated from a two-argument
 * function taking a Composer and an Integer. Invoking it passes the stored float, long, callback,
 * shape and three-argument function back in their original order.
 */
package app.callbacks3;

import graphics.brush.Shape;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FloatParamsLambda implements Function2 {
    public final float arg0;
    public final long arg1;
    public final Function0 arg2;
    public final Shape arg3;
    public final Function3 arg4;
    public final int $changed;
    public final int $changed1;

    public FloatParamsLambda(float f, long j, Function0 function0, Shape shape, Function3 function3, int i, int i2) {
        this.arg0 = f;
        this.arg1 = j;
        this.arg2 = function0;
        this.arg3 = shape;
        this.arg4 = function3;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first mask is normalised with bit 0 set; $changed1 is passed to d_2.m as
        // stored.
        int updateChangedFlags = ComposeUtils.updateChangedFlags($changed | 1);
        com.bumptech.glide.d_2.m(arg0, arg1, arg2, arg3, arg4, $composer, updateChangedFlags, $changed1);
        return Unit.INSTANCE;
    }
}
