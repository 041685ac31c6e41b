/*
 * Snaps new ItemBounds to a time range, writes a one-hour window into two MutableStates, and then
 * reports that window to a Function2.
 */
package app.galnevia.ui;

import app.layout.ItemBounds;

import runtime.snapshot.FloatStateHolder;
import runtime.snapshot.IntSetter;
import runtime.snapshot.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderRangeUpdater implements Function1 {
    public final FloatStateHolder $state;
    public final float $step;
    public final MutableState $value;
    public final MutableState $words;
    public final Function2 $wordConstraints;

    public SliderRangeUpdater(float step, Function2 wordConstraints, FloatStateHolder state, MutableState value, MutableState words) {
        this.$step = step;
        this.$wordConstraints = wordConstraints;
        this.$state = state;
        this.$value = value;
        this.$words = words;
    }

    @Override
    public final Object invoke(Object bounds) {
        long packed = ((ItemBounds) bounds).packedValue;
        int hour = ((IntSetter) this.$state).getHour();
        // Only the first value of the snapTimeRange pair is used, and $state must implement
        // IntSetter to supply the hour.
        float snapped = ((Number) MeetingTimeUi.snapTimeRange(this.$step, hour, packed).a).floatValue();
        // start is clamped to [0, 23], the end stays below 24
        float start = Math.min(Math.max(snapped - 0.5f, 0.0f), 23.0f);
        Float f = start;
        this.$value.setValue(f);
        // A snapped 10.3 gives start 9.8 and end 10.8; 0.2 gives 0 and 1; 23.9 gives 23 and 23.99.
        Float end = Math.min(1 + start, 23.99f);
        this.$words.setValue(end);
        // The callback gets the same boxed start that went into $value, and it runs only after
        // both states are set.
        this.$wordConstraints.invoke(f, Float.valueOf(Math.min(start + 1, 23.99f)));
        return Unit.INSTANCE;
    }
}
