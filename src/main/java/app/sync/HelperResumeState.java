/*
 * Resumes a suspended MessageBundler.loadBundle call, keeping the key and a MessageBundler
 * reference between steps. It passes null for both arguments and returns whatever loadBundle
 * returns, with no wrapping.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class HelperResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public String key;
   public MessageBundler helper;
   public final MessageBundler owner;

   public HelperResumeState(MessageBundler messageBundler, Continuation continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadBundle(null, null, this);
   }
}
