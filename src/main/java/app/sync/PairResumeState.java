/*
 * Resumes a suspended MessageBundler.splitBundleAround call, keeping two object arrays, an index,
 * a state object and the first and second parts between steps. It returns the owner's result
 * without wrapping it.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.Serializable;

public final class PairResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public Object[] array1;
   public Object[] array2;
   public Object state;
   public Serializable second;
   public Serializable first;
   public int index;
   public final MessageBundler owner;

   public PairResumeState(MessageBundler messageBundler, Continuation continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.splitBundleAround(null, null, this);
   }
}
