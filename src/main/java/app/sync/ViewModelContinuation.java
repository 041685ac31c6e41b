/*
 * Saved frame for InAppReviewsRepository.refreshReviewState. owner holds a value across
 * suspensions, and each resume stores the value and re-enters refreshReviewState with this frame.
 */
package app.sync;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public final InAppReviewsRepository viewModel;
    public InAppReviewsRepository owner;
    public Object result;
    public int state;

    public ViewModelContinuation(InAppReviewsRepository inAppReviewsRepository, Continuation2 continuation2) {
        super(continuation2);
        this.viewModel = inAppReviewsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.refreshReviewState(this);
    }
}
