/*
 * Resume frame for AuthManager.checkLoginStatus. The viewModel, block, enabled and ready fields
 * keep that method's values across a suspension, and a resume re-enters checkLoginStatus with this
 * frame and returns its result as is.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ViewModelBlockContinuation extends ContinuationImpl {
    public AuthManager viewModel;
    public Function2 block;
    public boolean enabled;
    public boolean ready;
    public Object result;
    public int label;
    public final AuthManager this$0;

    public ViewModelBlockContinuation(AuthManager this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkLoginStatus(null, this);
    }
}
