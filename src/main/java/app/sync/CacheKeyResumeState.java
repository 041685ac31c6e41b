/*
 * Keeps the step label, latest result and saved url, loader, cache key and path of a suspended
 * GlideContentProvider.createMedia call. It resumes that call by invoking createMedia again with
 * itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class CacheKeyResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public String url;
   public GlideContentProvider loader;
   public String cacheKey;
   public String path;
   public final GlideContentProvider owner;

   public CacheKeyResumeState(GlideContentProvider glideContentProvider, Continuation continuation) {
      super(continuation);
      this.owner = glideContentProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the call as a resumption and leaves the step number in the low
      // bits.
      this.label |= Integer.MIN_VALUE;
      return this.owner.createMedia(null, null, null, null, null, null, this);
   }
}
