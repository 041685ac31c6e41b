/*
 * Resume state for InviteManager.joinPendingJobs, with slots for a List and two ints to hold
 * across a suspension. invokeSuspend records the resume value, flags label and calls
 * joinPendingJobs again with itself.
 */
package app.theme;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
   public List L$0;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;
   public final InviteManager this$0;

   public ListContinuation(InviteManager manager, Continuation completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.joinPendingJobs(this);
   }
}
