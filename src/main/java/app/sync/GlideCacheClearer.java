/*
 * Removes the Glide cache file for one URL and cache key as a two-argument coroutine block. It
 * builds a file request from a width capped at 1080 and an optional scale, gets the file from
 * Glide, deletes it and logs at debug level. Any exception is caught and logged as a warning. In
 * both cases the block completes with a Cd.o_2 holding either Unit or the error, and nothing is
 * rethrown.
 */
package app.sync;

import java.io.File;

import app.media2.UrlModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.imagepipeline.nativecode.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;

public final class GlideCacheClearer extends Id.j_2 implements Function2 {
   public Object scope;
   public final Integer maxWidth;
   public final Float scale;
   public final String url;
   public final String cacheKey;
   public final GlideContentProvider loader;

   public GlideCacheClearer(Integer maxWidth, Float scale, String url, String cacheKey, GlideContentProvider loader, Gd.a_2 continuation) {
      super(2, continuation);
      this.maxWidth = maxWidth;
      this.scale = scale;
      this.url = url;
      this.cacheKey = cacheKey;
      this.loader = loader;
   }

   @Override
   public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
      GlideCacheClearer clearer = new GlideCacheClearer(this.maxWidth, this.scale, this.url, this.cacheKey, this.loader, continuation);
      // Unlike the other coroutine blocks here, the scope argument is kept on the new instance.
      clearer.scope = obj;
      return clearer;
   }

   @Override
   public final Object invoke(Object obj, Object obj1) {
      return ((GlideCacheClearer) create((app.jobs.J_2) obj, (Gd.a_2) obj1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String cacheKey = this.cacheKey;
      Cd.q_2.b(result);
      String url = this.url;
      GlideContentProvider loader = this.loader;

      try {
         // Requested widths above 1080 are clamped, so 2000 gives 1080 while 720 stays 720.
         int maxWidth = 1080;
         Integer requestedWidth = this.maxWidth;
         if (requestedWidth != null) {
            maxWidth = Math.min(requestedWidth, maxWidth);
         }

         Float scale = this.scale;
         // width in the high 32 bits, height in the low 32 bits
         long size;
         // Without a scale, the size is a fixed 1080 by 1920 and the requested width is ignored.
         // With scale 1.5 and width 720, the height is Qd.d_2.c applied to 1080.0.
         if (scale == null) {
            size = b_2.c(1080, 1920);
         } else {
            size = b_2.c(maxWidth, Qd.d_2.c(scale * maxWidth));
         }

         // If get() returns null, the delete() call throws a NullPointerException, which the catch
         // below logs like any other failure.
         UrlModel request = new UrlModel(url, cacheKey, 4);
         ((File) ((r5.f_2) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.d(loader.context).j().D(request).h(true)).k((int) (size >> 32), (int) (size & 0xffffffffL))).q(request.toGlideUrl())).E(Integer.MIN_VALUE, Integer.MIN_VALUE)).get()).delete();
         AppLogger.logger.debug("Deleting glide cache for " + cacheKey);
         result = Unit.INSTANCE;
      } catch (Throwable error) {
         result = Cd.q_2.a(error);
      }

      // A warning is logged whenever Cd.o_2.a finds a Throwable in the result.
      Throwable failure = Cd.o_2.a(result);
      if (failure != null) {
         AppLogger.logger.warn("Failed to clear glide cache for " + cacheKey, failure);
      }

      return new Cd.o_2<>(result);
   }
}
