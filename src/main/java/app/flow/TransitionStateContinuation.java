/*
 * Resumption frame for ReportSource.stopSync; state and transition are not set here. invokeSuspend
 * stores the incoming value, sets bit 31 of label and returns stopSync(owner, this) without
 * wrapping it.
 */
package app.flow;

public final class TransitionStateContinuation extends Id.c_2 {
    public int label;
    public final ReportSource owner;
    public Object result;
    public uf.a_2 state;
    public ReportSource transition;

    public TransitionStateContinuation(ReportSource reportSource, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = reportSource;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        return ReportSource.stopSync(this.owner, this);
    }
}
