/*
 * Continuation frame for AtomViewModel.startInstantMeeting: it keeps the owning view model, two
 * saved locals in L$0 and L$1, the last resume value and a state label, and on resume re-enters
 * that method with itself as the continuation.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.AuthProvider;
import coroutines.ContinuationImpl;
import results.Result;
import ws.loops.app.viewModel.AtomViewModel;

public final class AtomCoroutine extends ContinuationImpl {
    public AuthProvider L$0;
    public AtomViewModel L$1;
    public Object result;
    public int label;
    public final AtomViewModel this$0;

    public AtomCoroutine(AtomViewModel atomViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = atomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit of label but keeps its low bits, so the
        // stored state index survives.
        this.label |= Integer.MIN_VALUE;
        Object startInstantMeeting = this.this$0.startInstantMeeting((AuthProvider) null, false, (Continuation2) this);
        // A suspended marker goes back up unchanged; any other value is wrapped in a Result.
        return startInstantMeeting == CoroutineSingletons.COROUTINE_SUSPENDED ? startInstantMeeting : new Result(startInstantMeeting);
    }
}
