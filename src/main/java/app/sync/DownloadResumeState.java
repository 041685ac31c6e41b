/*
 * Resumes a suspended GlideContentProvider.createMediaItem call by passing six null arguments and
 * itself, so the method continues from the label and result stored here.
 */
package app.sync;

import java.io.Serializable;

public final class DownloadResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public final GlideContentProvider owner;

   public DownloadResumeState(GlideContentProvider glideContentProvider, Gd.a_2 continuation) {
      super(continuation);
      this.owner = glideContentProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Serializable outcome = this.owner.createMediaItem(null, null, null, null, null, null, this);
      // COROUTINE_SUSPENDED is returned as is; any other outcome goes into a Cd.o_2.
      return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.o_2<>(outcome);
   }
}
