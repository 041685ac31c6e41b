/*
 * Resumes a suspended SuspendSwitch.emit call by calling emit again on the same switch with itself
 * as the continuation.
 */
package app.theme;

import coroutines.ContinuationImpl;
import app.coroutine.context.Continuation2;
import app.channel2.SuspendSwitch;

/**
 * Continuation de la máquina de estados de {@link SuspendSwitch#emit}.
 */
public final class D0ResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final SuspendSwitch this$0;

  public D0ResultContinuation(SuspendSwitch suspendSwitch, Continuation2 continuation) {
    this.this$0 = suspendSwitch;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    // The sign bit marks this emit call as a resume; the outcome being resumed with is kept in
    // result.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
