/*
 * Resumes a suspended OrganizationRepository.fetchAvailableOrganizations call, keeping a key and a
 * source repository between steps.
 */
package app.sync;

public final class SourceResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public String key;
   public OrganizationRepository source;
   public final OrganizationRepository owner;

   public SourceResumeState(OrganizationRepository organizationRepository, Gd.a_2 continuation) {
      super(continuation);
      this.owner = organizationRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The boolean argument is false on every resume, and a finished outcome is wrapped in
      // Cd.o_2.
      Object outcome = this.owner.fetchAvailableOrganizations(false, this);
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
