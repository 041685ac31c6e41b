/*
 * An E0.w_2 whose a returns a new E0.h_2 of four zeros and whose b returns the constant Z0.s_2.i.
 * Each casts the composer to H0.s_2, so any other composer type throws ClassCastException. Each
 * also wraps its work between e0 with a fixed number and s(false).
 */
package app.theme;

public final class DefaultContentColorProvider implements E0.w_2 {
   public static final DefaultContentColorProvider INSTANCE = new DefaultContentColorProvider();

   @Override
   public final E0.h_2 a(H0.o_2 composer) {
      H0.s_2 composerImpl = (H0.s_2)composer;
      composerImpl.e0(-1413386163);
      E0.h_2 alpha = new E0.h_2(0.0F, 0.0F, 0.0F, 0.0F);
      composerImpl.s(false);
      return alpha;
   }

   @Override
   public final long b(H0.o_2 composer) {
      H0.s_2 composerImpl = (H0.s_2)composer;
      composerImpl.e0(-2131352504);
      long color = Z0.s_2.i;
      composerImpl.s(false);
      return color;
   }
}
