/*
 * Resume state built on Id.c_2 for a suspended CaseDispatcher.invoke call. invokeSuspend keeps the
 * resume value, flags label and calls invoke again with null and itself.
 */
package app.theme;

public final class DispatchContinuation extends Id.c_2 {
   public int label;
   public Object result;
   public final CaseDispatcher this$0;

   public DispatchContinuation(CaseDispatcher dispatcher, Gd.a_2 completion) {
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
