/*
 * Resumes a suspended MessageBundler.bundleWithNeighbors call, keeping a state object and the
 * previous and current Message across the suspension. It returns the owner's result unwrapped.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.common.model.Message;

public final class MessageResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public Object state;
   public Message previousMessage;
   public Message message;
   public final MessageBundler owner;

   public MessageResumeState(MessageBundler messageBundler, Continuation continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // All three arguments are null; this object is the only thing passed that carries the saved
      // messages.
      return this.owner.bundleWithNeighbors(null, null, null, this);
   }
}
