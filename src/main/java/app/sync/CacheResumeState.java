/*
 * Carries the state of a suspended OrganizationRepository.fetchOrganizationsWithRetry call,
 * including a flag, a caught error and a count, and re-enters that method with itself as the
 * continuation.
 */
package app.sync;

public final class CacheResumeState extends Id.c_2 {
   public boolean flag;
   public Throwable error;
   public Object result;
   public int label;
   public OrganizationRepository helper;
   public int count;
   public final OrganizationRepository owner;

   public CacheResumeState(OrganizationRepository organizationRepository, Gd.a_2 continuation) {
      super(continuation);
      this.owner = organizationRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.fetchOrganizationsWithRetry(0, this, false);
      // COROUTINE_SUSPENDED passes through unchanged so the caller stays suspended; any finished
      // outcome is wrapped in a new Cd.o_2.
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
