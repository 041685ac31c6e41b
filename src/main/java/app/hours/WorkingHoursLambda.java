/*
 * Replays one of two working-hours composables from stored arguments: mode 0 calls
 * AppUtils.WorkingHoursEditor, and any other mode calls ComposeScreensKt.WorkingHoursScreen.
 */
package app.hours;

import H0.o_2;
import H0.t_2;

import app.screens.ComposeScreensKt;
import app.ui.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.WorkingHoursViewModel;

public final class WorkingHoursLambda implements Function2 {
	public final WorkingHoursViewModel viewModel;
	public final int startHour;
	public final int endHour;
	public final int mode;

	public WorkingHoursLambda(WorkingHoursViewModel viewModel, int start, int end, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.startHour = start;
		this.endHour = end;
	}

	@Override
	public final Object invoke(Object composer, Object hour) {
		int selectedMode = this.mode;
		int end = this.endHour;
		WorkingHoursViewModel viewModel = this.viewModel;
		int start = this.startHour;
		o_2 currentComposer = (o_2) composer;
		((Integer) hour).intValue();
		// Both branches pass startHour, with bit 0 set and run through t_2.s, as the change
		// argument, and endHour unchanged as the last argument; for example, startHour 6 gives
		// t_2.s(7).
		switch (selectedMode) {
			case 0:
				int paired = t_2.s(start | 1);
				AppUtils.WorkingHoursEditor(viewModel, currentComposer, paired, end);
				break;
			default:
				int changedFlags = t_2.s(start | 1);
				ComposeScreensKt.WorkingHoursScreen(viewModel, currentComposer, changedFlags, end);
		}

		return Unit.INSTANCE;
	}
}
