/*
 * Replays either a slider or a badge rendering call from captured arguments, with both sharing one
 * set of fields. The constructor used decides the variant. The Function0 form sets 0, and invoke
 * calls ComposableSlider.SliderBar. The Integer form sets 1, and any non-zero variant calls
 * BadgeKt.DrawBadge. flagsRaw gets its lowest bit set and goes through H0.t_2.s, while
 * changedFlags is passed unchanged.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat.ui2.BadgeKt;
import app.ui.slider.ComposableSlider;

public final class OptionalComposableCall implements Function2 {
    public final int variant;
    public final T0.r_2 state;
    public final float weight;
    /**
     * Holds the Function0 for variant 0 or the Integer for variant 1; invoke casts it back
     * according to variant.
     */
    public final Object optionalValue;
    public final boolean enabled;
    public final long startOffset;
    public final long endOffset;
    public final int flagsRaw;
    public final int changedFlags;

    /**
     * In this constructor enabled comes before the offsets and the callback after them. The badge
     * constructor instead puts the Integer before enabled, which is also the order DrawBadge
     * expects.
     */
    public OptionalComposableCall(T0.r_2 state, float weight, boolean enabled, long startOffset, long endOffset, Function0 onValueChange, int flagsRaw, int changedFlags) {
        this.variant = 0;
        this.state = state;
        this.weight = weight;
        this.enabled = enabled;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.optionalValue = onValueChange;
        this.flagsRaw = flagsRaw;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int flagsRaw = this.flagsRaw;
        Object optionalValue = this.optionalValue;
        switch (variant) {
            case 0:
                Function0 onValueChange = (Function0) optionalValue;
                H0.o_2 composer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = H0.t_2.s(flagsRaw | 1);
                boolean sliderEnabled = this.enabled;
                long startOffset = this.startOffset;
                ComposableSlider.SliderBar(state, weight, sliderEnabled, startOffset, endOffset, onValueChange, composer, updatedFlags, changedFlags);
                return Unit.INSTANCE;
            default:
                // A null launchCount passes the cast and reaches DrawBadge as null.
                Integer launchCount = (Integer) optionalValue;
                H0.o_2 composer2 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = H0.t_2.s(flagsRaw | 1);
                boolean badgeEnabled = this.enabled;
                long start = this.startOffset;
                BadgeKt.DrawBadge(state, weight, launchCount, badgeEnabled, start, endOffset, composer2, updatedFlags2, changedFlags);
                return Unit.INSTANCE;
        }
    }

    public OptionalComposableCall(T0.r_2 state, float weight, Integer launchCount, boolean enabled, long startOffset, long endOffset, int flagsRaw, int changedFlags) {
        this.variant = 1;
        this.state = state;
        this.weight = weight;
        this.optionalValue = launchCount;
        this.enabled = enabled;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.flagsRaw = flagsRaw;
        this.changedFlags = changedFlags;
    }
}
