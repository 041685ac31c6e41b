/*
 * Resumes a suspended MessageBundler.resolveBundleHead call, keeping the channel message item
 * between steps.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model2.ChannelMessage;

public final class ItemStepResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public ChannelMessage item;
   public final MessageBundler owner;

   public ItemStepResumeState(MessageBundler messageBundler, Continuation continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Unlike the states built on Id.c_2, this one returns the owner's result as is, without a
      // Cd.o_2 wrapper.
      return this.owner.resolveBundleHead(null, this);
   }
}
