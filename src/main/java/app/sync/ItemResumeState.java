/*
 * Resumes a suspended MessageBundler.loadBundleMessage call, carrying a bundler reference, the
 * channel message item and the Message across the suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model2.ChannelMessage;
import ws.loops.common.model.Message;

public final class ItemResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public MessageBundler helper;
   public ChannelMessage item;
   public Message message;
   public final MessageBundler owner;

   public ItemResumeState(MessageBundler messageBundler, Continuation continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The owner's return value, including COROUTINE_SUSPENDED, goes straight back to the caller
      // with no wrapping.
      return this.owner.loadBundleMessage(null, null, this);
   }
}
