/*
 * Warms Glide for one image URL as a two-argument coroutine block. It loads the URL as a Drawable
 * at a fixed 256 by 256 size, calls get() on the future from E, discards the image and returns
 * Unit.
 */
package app.sync;

import android.graphics.drawable.Drawable;

import app.media2.UrlModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImagePreloader extends Id.j_2 implements Function2 {
   public final String url;
   public final GlideContentProvider loader;

   public ImagePreloader(String url, GlideContentProvider loader, Gd.a_2 continuation) {
      super(2, continuation);
      this.url = url;
      this.loader = loader;
   }

   @Override
   public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
      // The scope argument is ignored; the fresh instance shares only url and loader.
      return new ImagePreloader(url, loader, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj1) {
      return ((ImagePreloader) create((app.jobs.J_2) obj, (Gd.a_2) obj1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String url = this.url;
      GlideContentProvider loader = this.loader;
      Cd.q_2.b(result);
      UrlModel request = new UrlModel(url, (String) null, 6);
      ((r5.f_2) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.d(loader.context).b(Drawable.class).D(request).d(d5.o_2.c)).k(256, 256)).q(request.toGlideUrl())).E(Integer.MIN_VALUE, Integer.MIN_VALUE)).get();
      // Any exception from get() propagates out of the block, because this block catches nothing.
      return Unit.INSTANCE;
   }
}
