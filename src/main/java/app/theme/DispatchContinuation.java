package app.theme;

public final class DispatchContinuation extends Id.c_2 {
    public int label;
    public Object result;
    public final CaseDispatcher dispatcher;

    public DispatchContinuation(CaseDispatcher dispatcher, Gd.a_2 continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // Sets only the top bit of label, then re-enters the dispatcher with this same object as
        // its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.invoke(null, this);
    }
}
