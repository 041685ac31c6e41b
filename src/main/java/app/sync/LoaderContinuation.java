/*
 * Saved frame for InAppReviewsRepository.reportEvent. Each resume stores the value, sets the top
 * bit of state and calls reportEvent with a null argument and this frame.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class LoaderContinuation extends ContinuationImpl {
    public final InAppReviewsRepository source;
    public Object result;
    public InAppReviewsRepository owner;
    public int state;

    public LoaderContinuation(InAppReviewsRepository inAppReviewsRepository, Continuation2 continuation2) {
        super(continuation2);
        this.source = inAppReviewsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object reportEvent = this.source.reportEvent(null, this);
        // The suspension marker is passed back unchanged; a finished value is wrapped in an
        // Outcome.
        return reportEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? reportEvent : new Outcome<>(reportEvent);
    }
}
