/*
 * Resumes a suspended GlideContentProvider.fetchContent call with six null arguments, false and
 * itself. It keeps no saved values beyond the label and result.
 */
package app.sync;

import java.io.Serializable;

public final class LoaderResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public final GlideContentProvider owner;

   public LoaderResumeState(GlideContentProvider glideContentProvider, Gd.a_2 continuation) {
      super(continuation);
      this.owner = glideContentProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Serializable outcome = this.owner.fetchContent(null, null, null, null, null, null, false, this);
      // Only a finished Serializable outcome is wrapped in Cd.o_2.
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
