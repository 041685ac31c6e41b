/*
 * Resumes a suspended ComposeConstants.emit call by calling emit again on the same instance with
 * itself.
 */
package app.theme;

import coroutines.ContinuationImpl;
import app.coroutine.context.Continuation2;

/**
 * Continuation de la máquina de estados de {@link ComposeConstants#emit}.
 */
public final class GResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final ComposeConstants this$0;

  public GResultContinuation(ComposeConstants composeConstants, Continuation2 continuation) {
    this.this$0 = composeConstants;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    // The sign bit marks this emit call as a resume, and result is filled first with the outcome
    // to resume with.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
