/*
 * Coroutine block that reports one analytics event, marking entry to the chat-import completed
 * screen, through the tracker held by the view model, then returns Unit. invoke uses create to
 * make a fresh instance for the same view model and runs it at once, so each call starts from new
 * state.
 */
package app.fennoto;

import Cd.q_2;

import Id.j_2;

import analytics.AnalyticsEvent;
import analytics2.AnalyticsTracker;

import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.fennoTo.ChatImportViewModel;

public final class ChatImportCompletedEffect extends j_2 implements Function2 {
	public final ChatImportViewModel viewModel;

	public ChatImportCompletedEffect(ChatImportViewModel viewModel, Gd.a_2 completion) {
		super(2, completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Gd.a_2 create(Object value, Gd.a_2 completion) {
		return new ChatImportCompletedEffect(this.viewModel, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// The scope must be a J_2 and the completion a Gd.a_2, or the casts throw
		// ClassCastException.
		return ((ChatImportCompletedEffect) this.create((J_2) scope, (Gd.a_2) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
		q_2.b($result);
		ChatImportViewModel model = this.viewModel;
		// Calling getClass on a null view model throws NullPointerException before the tracker is
		// read.
		model.getClass();
		((AnalyticsTracker) model.metricsProvider).reportMetric(
				AnalyticsEvent.WhatsAppChatCompletedScreenEntered, null);
		return Unit.INSTANCE;
	}
}
