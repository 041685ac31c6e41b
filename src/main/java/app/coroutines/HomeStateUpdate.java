/*
 * Holds the paused state of ViewModelActionHandler.onInviteResult. On resume it stores the
 * delivered value, sets the sign bit of label and calls that method again with a null first
 * argument and this continuation.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.viewmodel.handlers.ViewModelActionHandler;
import locks.Mutex;
import app.theme.FailureState;
import ws.loops.app.viewModel.HomeViewModel;

public final class HomeStateUpdate extends ContinuationImpl {
    public final ViewModelActionHandler owner;
    public FailureState homeState;
    public HomeViewModel homeViewModel;
    /**
     * Apart from owner, none of these fields are set here; they are left for the resumed method.
     */
    public Mutex pendingAction;
    public int label;
    public Object result;

    public HomeStateUpdate(ViewModelActionHandler viewModelActionHandler, Continuation2 continuation2) {
        super(continuation2);
        this.owner = viewModelActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onInviteResult(null, this);
    }
}
