/*
 * Resume state for LocalDataStore.clearAllNotificationMessages. Besides label and the resume
 * value, it has slots for a LocalDataStore and a Mutex to hold across a suspension. invokeSuspend
 * records the value, flags label and calls the method again with itself.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ClearNotificationsContinuation extends ContinuationImpl {
   public LocalDataStore L$0;
   public Mutex L$1;
   public int label;
   public Object result;
   public final LocalDataStore this$0;

   public ClearNotificationsContinuation(LocalDataStore store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.clearAllNotificationMessages(this);
   }
}
