/*
 * Resume state for AuthManager.refreshToken, with a slot for an AuthManager. On resumption it
 * re-enters refreshToken. A COROUTINE_SUSPENDED answer is returned as it is, and any other value
 * is wrapped in a new Cd.o_2 before being returned.
 */
package app.theme;

public final class RefreshTokenContinuation extends Id.c_2 {
   public AuthManager L$0;
   public int label;
   public Object result;
   public final AuthManager this$0;

   public RefreshTokenContinuation(AuthManager manager, Gd.a_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      Object outcome = this.this$0.refreshToken(this);
      if (outcome == Hd.a_2.COROUTINE_SUSPENDED) {
         return outcome;
      }

      return new Cd.o_2<>(outcome);
   }
}
