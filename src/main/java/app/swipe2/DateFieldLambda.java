/*
 * Holds the fifteen arguments of one DueDateLabel call and repeats that call on each invoke with
 * the composer it receives, returning Unit. The flags arrive as two masks, changed and changed1,
 * plus defaults, matching the two flag slots DueDateLabel takes.
 */
package app.swipe2;

import org.joda.time.DateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer DueDateLabel. **/
public final class DateFieldLambda implements Function2 {
    public final T0.r_2 modifier;
    public final boolean enabled;
    public final boolean enforceDayProgression;
    public final boolean useInitialDate;
    public final boolean showRemainingWhenLong;
    public final boolean isOverlay;
    public final boolean focusable;
    public final DateTime date;
    public final Z0.s_2 brush;
    public final Function0 onClick;
    public final v1.G_2 labelStyle;
    public final v1.G_2 valueStyle;
    /**
     * Two change masks are kept because DueDateLabel takes two flag arguments; changed1 is
     * forwarded without the extra bit that changed receives.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public DateFieldLambda(T0.r_2 modifier, boolean enabled, boolean enforceDayProgression, boolean useInitialDate, boolean showRemainingWhenLong, boolean isOverlay, boolean focusable, DateTime date, Z0.s_2 brush, Function0 onClick, v1.G_2 labelStyle, v1.G_2 valueStyle, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.enforceDayProgression = enforceDayProgression;
        this.useInitialDate = useInitialDate;
        this.showRemainingWhenLong = showRemainingWhenLong;
        this.isOverlay = isOverlay;
        this.focusable = focusable;
        this.date = date;
        this.brush = brush;
        this.onClick = onClick;
        this.labelStyle = labelStyle;
        this.valueStyle = valueStyle;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // Only the first mask has its lowest bit forced on: a stored changed of 0 enters H0.t_2.s
        // as 1, while a changed1 of 0 enters as 0.
        int changedFlags = H0.t_2.s(this.changed | 1);
        int changedFlags2 = H0.t_2.s(this.changed1);
        // Arguments go out in the same order as the fields, with the composer and the two
        // processed masks inserted before defaults.
        TaskComposablesKt.DueDateLabel(this.modifier, this.enabled, this.enforceDayProgression, this.useInitialDate, this.showRemainingWhenLong, this.isOverlay, this.focusable, this.date, this.brush, this.onClick, this.labelStyle, this.valueStyle, composer, changedFlags, changedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
