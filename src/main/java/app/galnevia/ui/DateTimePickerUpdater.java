/*
 * Stores the arguments of MeetingTimeUi.meetingTimePicker and repeats that call when invoked with
 * a Composer. These include a NewLoopColorScheme, five BorderStyle values, a LocalDateTime and a
 * callback that takes a LocalDateTime and a Boolean. The fields are named differently from the
 * constructor parameters, but each stored value reaches meetingTimePicker in constructor order.
 */
package app.galnevia.ui;

import app.collections.BorderStyle;
import app.dispatch.tasks2.NewLoopColorScheme;

import java.time.LocalDateTime;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DateTimePickerUpdater implements Function2 {
    public final boolean $enabled;
    public final BorderStyle $endDate;
    public final LocalDateTime $errorMessage;
    public final BorderStyle $max;
    public final BorderStyle $min;
    public final boolean $readOnly;
    public final BorderStyle $startDate;
    public final NewLoopColorScheme $state;
    public final BorderStyle $value;
    public final boolean $visible;
    public final String $width;
    public final int $$changed;
    public final int $$default;
    public final Function2 $action;

    /**
     * label is kept in $width, minDate and maxDate in $min and $max, timezone in $value, and
     * onDateTimeChanged in $action. The callee receives them in the same positions they have here.
     */
    public DateTimePickerUpdater(NewLoopColorScheme state, String label, boolean enabled, boolean readOnly, BorderStyle minDate, BorderStyle maxDate, BorderStyle startDate, BorderStyle endDate, BorderStyle timezone, LocalDateTime errorMessage, boolean visible, Function2<? super LocalDateTime, ? super Boolean, Unit> onDateTimeChanged, int changed, int defaults) {
        this.$state = state;
        this.$width = label;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$min = minDate;
        this.$max = maxDate;
        this.$startDate = startDate;
        this.$endDate = endDate;
        this.$value = timezone;
        this.$errorMessage = errorMessage;
        this.$visible = visible;
        this.$action = onDateTimeChanged;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both flag words pass through ComposeUtils.updateChangedFlags: $$changed with bit 0
        // forced on, and $$default as stored. With changed 0 and defaults 2, the inputs are 1 and
        // 2.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$$default);
        MeetingTimeUi.meetingTimePicker(this.$state, this.$width, this.$enabled, this.$readOnly, this.$min, this.$max, this.$startDate, this.$endDate, this.$value, this.$errorMessage, this.$visible, this.$action, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
