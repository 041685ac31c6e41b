/*
 * Holds six grey colour values as raw longs and gives them value semantics. equals compares them
 * pairwise through Z0.s_2.d, hashCode folds them with a multiplier of 31, and toString renders
 * each through Z0.s_2.j.
 */
package app.theme;

public final class GreyColors {
   public final long gray2;
   public final long gray200;
   public final long gray4;
   public final long gray5;
   public final long gray6;
   public final long graySuperLight;

   /**
    * Parameter order is gray2, gray4, gray5, gray6, gray200, graySuperLight, which differs from
    * the declaration order above. All parameters are longs, so a swap is not caught by the
    * compiler.
    */
   public GreyColors(long gray2, long gray4, long gray5, long gray6, long gray200, long graySuperLight) {
      this.gray2 = gray2;
      this.gray4 = gray4;
      this.gray5 = gray5;
      this.gray6 = gray6;
      this.gray200 = gray200;
      this.graySuperLight = graySuperLight;
   }

   @Override
   public final boolean equals(Object other) {
      // The same object returns true at once, and null or any other type returns false. Otherwise
      // the first field pair rejected by Z0.s_2.d ends the check with false.
      if (this != other) {
         if (!(other instanceof GreyColors)) {
            return false;
         }

         GreyColors colors = (GreyColors)other;
         if (!Z0.s_2.d(this.gray2, colors.gray2)) {
            return false;
         }

         if (!Z0.s_2.d(this.gray4, colors.gray4)) {
            return false;
         }

         if (!Z0.s_2.d(this.gray5, colors.gray5)) {
            return false;
         }

         if (!Z0.s_2.d(this.gray6, colors.gray6)) {
            return false;
         }

         if (!Z0.s_2.d(this.gray200, colors.gray200)) {
            return false;
         }

         if (!Z0.s_2.d(this.graySuperLight, colors.graySuperLight)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Read from the innermost call outward. Long.hashCode(gray2) times 31 is folded with gray4,
      // gray5, gray6 and gray200 through androidx.activity.h_2.h, and then
      // Long.hashCode(graySuperLight) is added. For gray2 equal to 2 the chain starts at 62.
      return Long.hashCode(this.graySuperLight) + androidx.activity.h_2.h(this.gray200, androidx.activity.h_2.h(this.gray6, androidx.activity.h_2.h(this.gray5, androidx.activity.h_2.h(this.gray4, Long.hashCode(this.gray2) * 31, 31), 31), 31), 31);
   }

   @Override
   public final String toString() {
      String gray2Text = Z0.s_2.j(this.gray2);
      String gray4Text = Z0.s_2.j(this.gray4);
      String gray5Text = Z0.s_2.j(this.gray5);
      String gray6Text = Z0.s_2.j(this.gray6);
      String gray200Text = Z0.s_2.j(this.gray200);
      String graySuperLightText = Z0.s_2.j(this.graySuperLight);
      // The literals build GreyColors(gray2=…, gray4=…, gray5=…, gray6=…, gray200=…,
      // graySuperLight=…) from the texts above.
      StringBuilder builder = t.B_2.f("GreyColors(gray2=", gray2Text, ", gray4=", gray4Text, ", gray5=");
      A0.a_2.v(builder, gray5Text, ", gray6=", gray6Text, ", gray200=");
      return androidx.activity.h_2.r(builder, gray200Text, ", graySuperLight=", graySuperLightText, ")");
   }
}
