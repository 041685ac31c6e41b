/*
 * Records an in-app review trigger when the count of new-topic messages is above zero. create
 * makes a new instance that holds the count, and invoke runs it at once and returns Unit, whatever
 * the body returns.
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

public final class NewTopicReviewTrigger extends SuspendLambda implements Function2 {
    public int count;
    public final InAppReviewsRepository viewModel;

    public NewTopicReviewTrigger(InAppReviewsRepository inAppReviewsRepository, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = inAppReviewsRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // intValue narrows any Number, so a long value keeps only its low 32 bits.
        int intValue = ((Number) obj).intValue();
        NewTopicReviewTrigger newTopicReviewTrigger = (NewTopicReviewTrigger) create(Integer.valueOf(intValue), (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        newTopicReviewTrigger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        NewTopicReviewTrigger newTopicReviewTrigger = new NewTopicReviewTrigger(this.viewModel, continuation2);
        newTopicReviewTrigger.count = ((Number) obj).intValue();
        return newTopicReviewTrigger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is logged.
        ResultChecks.throwOnFailure(obj);
        int i = this.count;
        // Counts of zero or below are ignored. Example: a count of 2 logs "New topics messages
        // count: 2" and records InAppReviewTriggeredFromNewTopicMessage with false as the first
        // argument.
        if (i > 0) {
            AppLogger.instance.info(MiscUtils.concatInt("New topics messages count: ", i));
            AnalyticsEvent analyticsEvent = AnalyticsEvent.InAppReviewTriggeredFromNewTopicMessage;
            this.viewModel.recordMetric(false, analyticsEvent);
        }
        return Unit.INSTANCE;
    }
}
