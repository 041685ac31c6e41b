/*
 * Moves the stored item bounds to the snapped range for a fixed hour. invoke reads the size from
 * $state, snaps it with MeetingTimeUi.snapTimeRange, scales the bounds, writes them back, and
 * reports start and end to a Function2.
 */
package app.galnevia.ui;

import app.jobs.SheetContentRenderer;
import app.layout.ItemBounds;

import runtime.snapshot.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderStepIncrementer implements Function0 {
    public final int $hour;
    public final Function2 $onFilesDropped;
    public final MutableState $state;
    public final float $step;

    public SliderStepIncrementer(int hour, float step, Function2 onFilesDropped, MutableState state) {
        this.$hour = hour;
        this.$step = step;
        this.$onFilesDropped = onFilesDropped;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.$state;
        // The size is read before $state is overwritten, so the snap is based on the old bounds.
        long packedSize = CategoryScreenKt.packedSize(state);
        int hour = this.$hour;
        float step = this.$step;
        Pair range = MeetingTimeUi.snapTimeRange(step, hour, packedSize);
        float start = ((Number) range.a).floatValue();
        float end = ((Number) range.b).floatValue();
        // The scale factor is (start + 1) * step; with start 3 and step 0.5 it is 2.0.
        long scaledSize = SheetContentRenderer.scaleSize(ItemBounds.unpack(((ItemBounds) state.getValue()).packedValue), (start + 1) * step);
        state.setValue(new ItemBounds(scaledSize));
        Float boxedStart = start;
        Float boxedEnd = end;
        // The callback runs only after the new bounds are stored.
        this.$onFilesDropped.invoke(boxedStart, boxedEnd);
        return Unit.INSTANCE;
    }
}
