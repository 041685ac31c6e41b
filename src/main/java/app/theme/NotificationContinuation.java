/*
 * Resume state for LocalDataStore.addNotificationMessage, with slots for a String, a
 * NotificationMessage, a LocalDataStore and a Mutex to hold across a suspension. invokeSuspend
 * records the resume value, flags label and re-enters the method with null for both arguments and
 * itself as the continuation.
 */
package app.theme;

import ws.loops.common.messaging.api.NotificationMessage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class NotificationContinuation extends ContinuationImpl {
   public String L$0;
   public NotificationMessage L$1;
   public LocalDataStore L$2;
   public Mutex L$3;
   public int label;
   public Object result;
   public final LocalDataStore this$0;

   public NotificationContinuation(LocalDataStore store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.addNotificationMessage(null, null, this);
   }
}
