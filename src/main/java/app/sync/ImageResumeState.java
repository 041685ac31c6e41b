/*
 * Holds only the step label and latest result for a suspended MessageBundler.combineMessages call.
 * It resumes the call by invoking that method with null arguments and itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ImageResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public final MessageBundler owner;

   public ImageResumeState(MessageBundler messageBundler, Continuation continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.combineMessages(null, null, this);
   }
}
