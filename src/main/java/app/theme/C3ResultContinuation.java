package app.theme;

import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;

/**
 * Continuation de la máquina de estados de {@link AuthManager#updateEmail};
 * si la llamada no se suspende, envuelve el valor devuelto en un {@link Result}.
 */
public final class C3ResultContinuation extends ContinuationImpl {
  /**
   * Resume point for AuthManager.updateEmail.
   */
  public Object result;
  public int label;

  public final AuthManager this$0;

  public C3ResultContinuation(AuthManager authManager, Continuation2 continuation) {
    this.this$0 = authManager;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    this.label |= Integer.MIN_VALUE;
    // The null argument is fixed here and is not read from a field.
    Object value = this.this$0.updateEmail(null, this);
    if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return value;
    }
    // A value returned without suspending is wrapped in Result, and the suspend marker is returned
    // bare.
    return new Result<>(value);
  }
}
