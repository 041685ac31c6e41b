/*
 * Captures every argument of AppUtils.WorkingHoursContent so the call can be replayed as a
 * function of composer and change bits. The stored arguments are the item list, the start and end
 * times, five booleans and seven callbacks. Each invoke forwards them unchanged, except the two
 * int flag words: both pass through t_2.s, and the first has bit 0 forced on.
 */
package app.hours;

import H0.o_2;
import H0.t_2;

import app.collections.ItemList;
import app.model2.WorkingHoursTime;
import app.ui.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScheduleEditorLambda implements Function2 {
	public final ItemList state;
	public final boolean enabled;
	public final WorkingHoursTime startTime;
	public final WorkingHoursTime endTime;
	public final boolean allDay;
	public final boolean repeat;
	public final boolean editable;
	public final boolean visible;
	public final Function0 onDismiss;
	public final Function1 onStartChanged;
	public final Function1 onEndChanged;
	public final Function1 onRepeatChanged;
	public final Function1 onTimeChanged;
	public final Function0 onSaved;
	public final Function1 onCancel;
	public final int flags;
	public final int extraFlags;

	public ScheduleEditorLambda(ItemList state,
								boolean enabled,
								WorkingHoursTime startTime,
								WorkingHoursTime endTime,
								boolean allDay,
								boolean repeat,
								boolean editable,
								boolean visible,
								Function0 onDismiss,
								Function1 onStartTimeChanged,
								Function1 onEndTimeChanged,
								Function1 onRepeatChanged,
								Function1 onTimeChanged,
								Function0 onSaved,
								Function1 onCancel,
								int flags, int factors) {
		this.state = state;
		this.enabled = enabled;
		this.startTime = startTime;
		this.endTime = endTime;
		this.allDay = allDay;
		this.repeat = repeat;
		this.editable = editable;
		this.visible = visible;
		this.onDismiss = onDismiss;
		this.onStartChanged = onStartTimeChanged;
		this.onEndChanged = onEndTimeChanged;
		this.onRepeatChanged = onRepeatChanged;
		this.onTimeChanged = onTimeChanged;
		this.onSaved = onSaved;
		this.onCancel = onCancel;
		this.flags = flags;
		// The constructor's last parameter is stored here and becomes the final argument of
		// WorkingHoursContent.
		this.extraFlags = factors;
	}

	@Override
	public final Object invoke(Object composer, Object newChangedFlags) {
		o_2 startFlag = (o_2) composer;
		((Integer) newChangedFlags).intValue();
		// For example, a stored flags value of 4 becomes 5 before t_2.s, while extraFlags goes
		// through t_2.s with no bit added.
		int nextFlags = t_2.s(this.flags | 1);
		int nextExtraFlags = t_2.s(this.extraFlags);
		AppUtils.WorkingHoursContent(this.state, this.enabled, this.startTime,
				this.endTime, this.allDay, this.repeat, this.editable, this.visible, this.onDismiss,
				this.onStartChanged, this.onEndChanged, this.onRepeatChanged,
				this.onTimeChanged, this.onSaved, this.onCancel,
				startFlag, nextFlags, nextExtraFlags);
		return Unit.INSTANCE;
	}
}
