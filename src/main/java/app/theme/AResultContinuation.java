/*
 * Resumes a suspended setShareLinkForInvite call on its repository by calling that method again
 * with itself as the continuation.
 */
package app.theme;

import coroutines.ContinuationImpl;
import app.coroutine.context.Continuation2;

/**
 * Continuation de la máquina de estados de
 * {@link UserPreferencesRepository#setShareLinkForInvite}.
 */
public final class AResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final UserPreferencesRepository this$0;

  public AResultContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation) {
    this.this$0 = userPreferencesRepository;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    // The sign bit marks the next call as a resume, and the resumed outcome is kept in result, not
    // in the null argument.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.setShareLinkForInvite(null, this);
  }
}
