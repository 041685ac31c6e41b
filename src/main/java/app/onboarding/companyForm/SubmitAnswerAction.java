/*
 * Coroutine block that submits one answer, identified by answerId, through the view model's forms
 * object. If that call throws, the error is logged with the answer id appended to the message,
 * reported as an OnboardingCompanyFormError metric and shown as the generic error through the
 * model. The block still ends with Unit.
 */
package app.onboarding.companyForm;

import analytics.AnalyticsEvent;
import analytics.MetricsProvider;

import analytics2.AnalyticsTracker;

import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging2.AppLogger;

import util.TextHelper;

import ws.loops.app.R;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;

public final class SubmitAnswerAction extends Id.j_2 implements Function2 {
    /**
     * Receives the scope object passed to create; invokeSuspend only casts it.
     */
    public Object result;
    public final CompanyFormViewModel model;
    /**
     * Copied into every instance made by create, so each run submits the same id.
     */
    public final String answerId;

    public SubmitAnswerAction(CompanyFormViewModel model, String str, Gd.a_2 continuation) {
        super(2, continuation);
        this.model = model;
        this.answerId = str;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        SubmitAnswerAction action = new SubmitAnswerAction(model, answerId, continuation);
        action.result = obj;
        return action;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubmitAnswerAction) create((J_2) scope, (Gd.a_2) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        // Read once into a local so the same id is used both for the submit call and for the
        // failure message.
        String str = answerId;
        CompanyFormViewModel model = this.model;
        Hd.a_2 coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(input);
        J_2 scope = (J_2) this.result;
        Object outcome;
        try {
            Cd.o_2.a_2 companion = Cd.o_2.b;
            Cd.q_2.b(model.forms.submitAnswer(str));
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            Cd.o_2.a_2 companion2 = Cd.o_2.b;
            outcome = Cd.q_2.a(th);
        }
        Throwable failure = Cd.o_2.a(outcome);
        if (failure != null) {
            AppLogger.instance.error(TextHelper.concat("Failed to submit answer with id ", str), failure);
            MetricsProvider metrics = model.metrics;
            AnalyticsEvent event = AnalyticsEvent.OnboardingCompanyFormError;
            ((AnalyticsTracker) metrics).reportMetric(event, null);
            model.showError(R.string.err_generic);
        }
        return Unit.INSTANCE;
    }
}
