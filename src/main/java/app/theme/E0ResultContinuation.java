/*
 * Resumes a suspended SheetLayout.emit call by calling emit again on the same layout with itself.
 */
package app.theme;

import coroutines.ContinuationImpl;
import app.coroutine.context.Continuation2;

/**
 * Continuation de la máquina de estados de {@link SheetLayout#emit}.
 */
public final class E0ResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final SheetLayout this$0;

  public E0ResultContinuation(SheetLayout sheetLayout, Continuation2 continuation) {
    this.this$0 = sheetLayout;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    // The sign bit marks the emit below as a resume; the resumed outcome is stored in result
    // first.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
