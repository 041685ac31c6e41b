/*
 * Resumption frame for ReportSource.startSync; state and transition are not set here.
 * invokeSuspend stores the incoming value, sets bit 31 of label and returns startSync(owner, this)
 * directly.
 */
package app.flow;

public final class StateTransitionContinuation extends Id.c_2 {
    public int label;
    public final ReportSource owner;
    public Object result;
    public uf.d_2 state;
    public ReportSource transition;

    public StateTransitionContinuation(ReportSource reportSource, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = reportSource;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        return ReportSource.startSync(this.owner, this);
    }
}
