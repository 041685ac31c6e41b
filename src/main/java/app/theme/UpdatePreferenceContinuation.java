/*
 * Resume state for UserPreferencesRepository.updatePreference, holding the stop point in label and
 * the resume value in result. invokeSuspend saves the value and re-enters updatePreference with
 * null and itself.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdatePreferenceContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserPreferencesRepository this$0;

   public UpdatePreferenceContinuation(UserPreferencesRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the continuation as resumed
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.updatePreference(null, this);
   }
}
