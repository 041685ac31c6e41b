/*
 * Records an in-app review trigger when a count of invitee messages is positive. create copies the
 * repository into a new instance holding the count, and invoke runs that instance right away and
 * always returns Unit.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.realm.interop.MiscUtils;
import coroutines.SuspendLambda;
import results.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import analytics.AnalyticsEvent;

public final class InviteeReviewTrigger extends SuspendLambda implements Function2 {
    public int count;
    public final InAppReviewsRepository viewModel;

    public InviteeReviewTrigger(InAppReviewsRepository inAppReviewsRepository, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = inAppReviewsRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and narrowed with intValue, so a long count keeps only its low 32
        // bits.
        int intValue = ((Number) obj).intValue();
        InviteeReviewTrigger inviteeReviewTrigger = (InviteeReviewTrigger) create(Integer.valueOf(intValue), (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        inviteeReviewTrigger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        InviteeReviewTrigger inviteeReviewTrigger = new InviteeReviewTrigger(this.viewModel, continuation2);
        inviteeReviewTrigger.count = ((Number) obj).intValue();
        return inviteeReviewTrigger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown here.
        ResultChecks.throwOnFailure(obj);
        int i = this.count;
        // Zero or negative counts do nothing. Example: a count of 3 logs "Invitee messages count:
        // 3" and records InAppReviewTriggeredFromInviteeMessage with false as the first argument.
        if (i > 0) {
            AppLogger.instance.info(MiscUtils.concatInt("Invitee messages count: ", i));
            AnalyticsEvent analyticsEvent = AnalyticsEvent.InAppReviewTriggeredFromInviteeMessage;
            this.viewModel.recordMetric(false, analyticsEvent);
        }
        return Unit.INSTANCE;
    }
}
