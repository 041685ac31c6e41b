/*
 * Holds the arguments of one MediaPager call, the overload taking a ContentStyle and a duration,
 * so the composer can run it again with the same values; invoke casts its first argument to the
 * composer and replays the call.
 */
package app.media.pager;

import app.channel.ItemToShare;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import r5.ContentStyle;

// Recomposition lambda: calls MediaPager again with the captured arguments

public final class ComposeDelegateLambda implements Function2 {

    public final T0.r_2 colors;
    public final ItemToShare position;
    public final ContentStyle progress;
    public final boolean isActive;
    public final boolean isVisible;
    public final Function1 onValueChange;
    public final T0.r_2 textStyle;
    /**
     * durationMillis is a long and is passed straight through, with no conversion.
     */
    public final long durationMillis;
    public final T0.r_2 labelStyle;
    public final d5.o_2 icon;
    public final Function3 trailing;
    /**
     * changedBits and defaultBits are rebuilt through H0.t_2.s before the call, while flags is
     * passed as stored.
     */
    public final int changedBits;
    public final int defaultBits;
    public final int flags;

    /**
     * Argument order here matches the order in which invoke hands the fields to MediaPager, so
     * both must change together.
     */
    public ComposeDelegateLambda(T0.r_2 colors, ItemToShare position, ContentStyle progress, boolean isActive, boolean isVisible, Function1 onValueChange, T0.r_2 textStyle, long durationMillis, T0.r_2 labelStyle, d5.o_2 icon, Function3 trailing, int changedBits, int defaultBits, int flags) {
        this.colors = colors;
        this.position = position;
        this.progress = progress;
        this.isActive = isActive;
        this.isVisible = isVisible;
        this.onValueChange = onValueChange;
        this.textStyle = textStyle;
        this.durationMillis = durationMillis;
        this.labelStyle = labelStyle;
        this.icon = icon;
        this.trailing = trailing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        H0.o_2 composer = (H0.o_2) p0;
        Integer i = (Integer) p1;
        // Sets the lowest bit first, so changedBits 4 becomes 5 before H0.t_2.s; defaultBits gets
        // no such bit.
        int changed1 = H0.t_2.s(changedBits | 1);
        int changed2 = H0.t_2.s(defaultBits);
        MediaPagerKt.MediaPager(colors, position, progress, isActive, isVisible, onValueChange, textStyle, durationMillis, labelStyle, icon, trailing, composer, changed1, changed2, flags);
        return Unit.INSTANCE;
    }
}
