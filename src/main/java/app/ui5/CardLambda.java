/*
 * Captures the arguments of one PaddedContainer.paddedContainer call and replays them when invoked
 * with a Composer and a changed value, returning Unit.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardLambda implements Function2 {
    public final T0.r_2 modifier;
    public final float width;
    public final I1.e_2 textStyle;
    public final I1.e_2 labelStyle;
    public final long color;
    public final float elevation;
    public final long background;
    public final Function2 content;
    public final int changedFlags;
    public final int changedFlags2;

    public CardLambda(T0.r_2 modifier, float width, I1.e_2 textStyle, I1.e_2 labelStyle, long color, float elevation, long background, Function2 content, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.width = width;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.color = color;
        this.elevation = elevation;
        this.background = background;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument must be a Number, but its value is discarded and the stored flags
        // are used instead.
        Composer currentComposer = (Composer) composer;
        ((Number) changed).intValue();
        // changedFlags gets bit 1 ORed in and passes through H0.t_2.s, while changedFlags2 is
        // forwarded unchanged. With changedFlags 0, the call receives H0.t_2.s(1).
        PaddedContainer.paddedContainer(this.modifier, this.width, this.textStyle, this.labelStyle, this.color, this.elevation, this.background, this.content, currentComposer, H0.t_2.s(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
