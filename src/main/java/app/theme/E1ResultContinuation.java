/*
 * Resumes a suspended setIsEnterpriseOrganization call on its repository by calling that method
 * again with itself as the continuation.
 */
package app.theme;

import coroutines.ContinuationImpl;
import app.coroutine.context.Continuation2;

/**
 * Continuation de la máquina de estados de
 * {@link UserPreferencesRepository#setIsEnterpriseOrganization}.
 */
public final class E1ResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final UserPreferencesRepository this$0;

  public E1ResultContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation) {
    this.this$0 = userPreferencesRepository;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    // The sign bit marks the call below as a resume; the false passed is not the resumed outcome,
    // which is held in result.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.setIsEnterpriseOrganization(false, this);
  }
}
