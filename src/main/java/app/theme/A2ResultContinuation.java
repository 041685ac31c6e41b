/*
 * Resumes a suspended setWhatsAppChatUploadProgress call on the repository it was built for by
 * calling that method again with itself.
 */
package app.theme;

import coroutines.ContinuationImpl;
import app.coroutine.context.Continuation2;

/**
 * Continuation de la máquina de estados de
 * {@link UserPreferencesRepository#setWhatsAppChatUploadProgress}.
 */
public final class A2ResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final UserPreferencesRepository this$0;

  public A2ResultContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation) {
    this.this$0 = userPreferencesRepository;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    // The sign bit marks the call below as a resume; the 0.0f passed is not the resumed outcome,
    // which is held in result.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.setWhatsAppChatUploadProgress(0.0f, this);
  }
}
