/*
 * Coroutine block that asks the view model's forms object to move to the next screen, passing a
 * reference to the model's onFormCompletion method. Any Throwable from that call is caught. On
 * failure the error is logged, an OnboardingCompanyFormError metric is reported and the generic
 * error message is shown through the model. The block ends with Unit either way, so a failed
 * navigation call is not rethrown.
 */
package app.onboarding.companyForm;

import analytics.AnalyticsEvent;
import analytics.MetricsProvider;

import analytics2.AnalyticsTracker;

import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging2.AppLogger;

import ws.loops.app.R;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;

public final class NextScreenAction extends Id.j_2 implements Function2 {
    /**
     * Receives the scope object passed to create; invokeSuspend only casts it.
     */
    public Object result;
    public final CompanyFormViewModel model;

    public NextScreenAction(CompanyFormViewModel model, Gd.a_2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        NextScreenAction action = new NextScreenAction(model, continuation);
        action.result = obj;
        return action;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NextScreenAction) create((J_2) scope, (Gd.a_2) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CompanyFormViewModel model = this.model;
        Hd.a_2 coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(input);
        J_2 scope = (J_2) this.result;
        Object outcome;
        try {
            Cd.o_2.a_2 companion = Cd.o_2.b;
            // The reference is bound to this model and names onFormCompletion with signature
            // onFormCompletion()V; the call's return value is handed to Cd.q_2.b.
            Cd.q_2.b(model.forms.goToNextScreen(new FormCompletionReference(0, model, CompanyFormViewModel.class, "onFormCompletion", "onFormCompletion()V", 0)));
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            Cd.o_2.a_2 companion2 = Cd.o_2.b;
            outcome = Cd.q_2.a(th);
        }
        Throwable failure = Cd.o_2.a(outcome);
        if (failure != null) {
            AppLogger.instance.error("Failed to go to next screen", failure);
            MetricsProvider metrics = model.metrics;
            AnalyticsEvent event = AnalyticsEvent.OnboardingCompanyFormError;
            ((AnalyticsTracker) metrics).reportMetric(event, null);
            model.showError(R.string.err_generic);
        }
        return Unit.INSTANCE;
    }
}
