/*
 * Fetches the cached file behind one UrlModel as a two-argument coroutine block. It builds a Glide
 * request for a file at a packed width and height, passes useCache to h, and returns the File from
 * get() on the future. A null file becomes a RuntimeException naming the url and cache key, so a
 * caller receives either a File or an exception.
 */
package app.sync;

import java.io.File;

import app.media2.UrlModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CachedFileFetcher extends Id.j_2 implements Function2 {
   public final GlideContentProvider loader;
   public final UrlModel request;
   public final boolean useCache;
   public final long size;
   public final String url;
   public final String cacheKey;

   public CachedFileFetcher(GlideContentProvider glideContentProvider, UrlModel request, boolean useCache, long size, String url, String cacheKey, Gd.a_2 continuation) {
      super(2, continuation);
      this.loader = glideContentProvider;
      this.request = request;
      this.useCache = useCache;
      this.size = size;
      this.url = url;
      this.cacheKey = cacheKey;
   }

   @Override
   public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
      // The first argument is ignored; the copy carries every request field unchanged.
      return new CachedFileFetcher(this.loader, this.request, this.useCache, this.size, this.url, this.cacheKey, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj1) {
      return ((CachedFileFetcher) create((app.jobs.J_2) obj, (Gd.a_2) obj1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Cd.q_2.b(result);
      RequestBuilder builder = Glide.d(this.loader.context).j();
      UrlModel request = this.request;
      builder = (RequestBuilder) builder.D(request).h(this.useCache);
      // width in the high 32 bits, height in the low 32 bits
      long size = this.size;
      // For size (720L << 32) | 1280, the shift gives width 720 and the mask gives height 1280.
      r5.f_2 future = (r5.f_2) ((RequestBuilder) ((RequestBuilder) builder.k((int) (size >> 32), (int) (size & 0xffffffffL))).q(request.toGlideUrl())).E(Integer.MIN_VALUE, Integer.MIN_VALUE);
      File file = (File) future.get();
      if (file == null) {
         throw new RuntimeException("couldn't get file for url " + this.url + " and cache key " + this.cacheKey);
      } else {
         return file;
      }
   }
}
