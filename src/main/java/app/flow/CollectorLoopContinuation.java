/*
 * Resumption frame for ChangeEventCollector.g. Its fields for a change set, the downstream and an
 * int[] of indices are never filled in by this class. invokeSuspend stores the incoming value,
 * sets bit 31 of label and returns g(null, this) as is.
 */
package app.flow;

import list.changes.ListChangeSetWrapper;

public final class CollectorLoopContinuation extends Id.c_2 {
    public Object result;
    public int $i$a$1$forEach;
    public int $i$a$1$if;
    public int label;
    public final ChangeEventCollector this$0;

    public ChangeEventCollector collector;
    public ListChangeSetWrapper changeSet;
    public nf.m_2 downstream;
    public int[] indices;

    public CollectorLoopContinuation(ChangeEventCollector changeEventCollector, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = changeEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.g(null, this);
    }
}
