package app.theme;

import ws.loops.common.network.ApplicationEndpoint;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;

/**
 * Continuation de la máquina de estados de
 * {@link AuthManager#sendPhoneVerificationCode}; si la llamada no se suspende,
 * envuelve el valor devuelto en un {@link Result}.
 */
public final class ConfigFetchContinuation extends ContinuationImpl {
  /**
   * This class writes its outcome to result2, not result.
   */
  public Object result;
  public Object result2;
  public int label;
  public boolean flagOne;
  public boolean flagTwo;
  public ApplicationEndpoint.ConfigResponseBody response;
  public String key;
  public AuthManager store;

  public final AuthManager this$0;

  public ConfigFetchContinuation(AuthManager authManager, Continuation2 continuation) {
    this.this$0 = authManager;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result2 = outcome;
    this.label |= Integer.MIN_VALUE;
    // The null and false arguments are fixed here and do not come from fields.
    Object value = this.this$0.sendPhoneVerificationCode(null, false, false, this);
    if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return value;
    }
    // A plain return is wrapped, while the suspend marker goes back unchanged.
    return new Result<>(value);
  }
}
