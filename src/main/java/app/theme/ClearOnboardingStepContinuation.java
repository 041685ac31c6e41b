/*
 * Resume state for UserPreferencesRepository.clearOnboardingCompletedStep, carrying only label and
 * the resume value. invokeSuspend stores the value, sets the top bit of label and re-enters that
 * method with itself as the continuation.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearOnboardingStepContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserPreferencesRepository this$0;

   public ClearOnboardingStepContinuation(UserPreferencesRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.clearOnboardingCompletedStep(this);
   }
}
