/*
 * Holds the resume state of a suspended CaseDispatcher.invoke call. label records where the call
 * stopped and result receives the value it resumes with. invokeSuspend stores that value, flags
 * label and calls invoke again with this object.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaseCallContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final CaseDispatcher this$0;

   public CaseCallContinuation(CaseDispatcher dispatcher, Continuation completion) {
      super(completion);
      this.this$0 = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.invoke(null, this);
   }
}
