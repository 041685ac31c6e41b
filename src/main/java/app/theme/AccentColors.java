/*
 * Holds thirteen accent colour values as raw longs and gives them value semantics. equals walks
 * the fields in numeric order through Z0.s_2.d and stops at the first mismatch. hashCode folds the
 * same fields into one int with a multiplier of 31. toString renders each field through Z0.s_2.j.
 * All fields are final, so an instance never changes after construction.
 */
package app.theme;

public final class AccentColors {
   /**
    * Fields are declared in name order, so accent10 to accent13 sit between accent1 and accent2
    * here. The constructor, equals, hashCode and toString all use numeric order instead.
    */
   public final long accent1;
   public final long accent10;
   public final long accent11;
   public final long accent12;
   public final long accent13;
   public final long accent2;
   public final long accent3;
   public final long accent4;
   public final long accent5;
   public final long accent6;
   public final long accent7;
   public final long accent8;
   public final long accent9;

   /**
    * Parameters are positional in numeric order, accent1 first and accent13 last. Every parameter
    * is a long, so swapping two arguments still compiles.
    */
   public AccentColors(long accent1, long accent2, long accent3, long accent4, long accent5, long accent6, long accent7, long accent8, long accent9, long accent10, long accent11, long accent12, long accent13) {
      this.accent1 = accent1;
      this.accent2 = accent2;
      this.accent3 = accent3;
      this.accent4 = accent4;
      this.accent5 = accent5;
      this.accent6 = accent6;
      this.accent7 = accent7;
      this.accent8 = accent8;
      this.accent9 = accent9;
      this.accent10 = accent10;
      this.accent11 = accent11;
      this.accent12 = accent12;
      this.accent13 = accent13;
   }

   @Override
   public final boolean equals(Object other) {
      // The same object returns true without comparing any fields. Any object that is not an
      // AccentColors, including null, gives false.
      if (this != other) {
         if (!(other instanceof AccentColors)) {
            return false;
         }

         // Each field pair is checked with Z0.s_2.d rather than ==, and the first pair it rejects
         // ends the comparison with false.
         AccentColors colors = (AccentColors)other;
         if (!Z0.s_2.d(this.accent1, colors.accent1)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent2, colors.accent2)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent3, colors.accent3)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent4, colors.accent4)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent5, colors.accent5)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent6, colors.accent6)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent7, colors.accent7)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent8, colors.accent8)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent9, colors.accent9)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent10, colors.accent10)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent11, colors.accent11)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent12, colors.accent12)) {
            return false;
         }

         if (!Z0.s_2.d(this.accent13, colors.accent13)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Starts from accent1's Long.hashCode times 31. For accent1 equal to 5, Long.hashCode gives
      // 5 and the running value is 155. Each of accent2 to accent12 is then folded in through
      // androidx.activity.h_2.h with 31.
      int hash = Long.hashCode(this.accent1) * 31;
      hash = androidx.activity.h_2.h(this.accent2, hash, 31);
      hash = androidx.activity.h_2.h(this.accent3, hash, 31);
      hash = androidx.activity.h_2.h(this.accent4, hash, 31);
      hash = androidx.activity.h_2.h(this.accent5, hash, 31);
      hash = androidx.activity.h_2.h(this.accent6, hash, 31);
      hash = androidx.activity.h_2.h(this.accent7, hash, 31);
      hash = androidx.activity.h_2.h(this.accent8, hash, 31);
      hash = androidx.activity.h_2.h(this.accent9, hash, 31);
      hash = androidx.activity.h_2.h(this.accent10, hash, 31);
      hash = androidx.activity.h_2.h(this.accent11, hash, 31);
      hash = androidx.activity.h_2.h(this.accent12, hash, 31);
      // accent13 is added to the running value last, without being multiplied.
      return Long.hashCode(this.accent13) + hash;
   }

   @Override
   public final String toString() {
      // Every field is turned into text before any string building starts.
      String accent1Text = Z0.s_2.j(this.accent1);
      String accent2Text = Z0.s_2.j(this.accent2);
      String accent3Text = Z0.s_2.j(this.accent3);
      String accent4Text = Z0.s_2.j(this.accent4);
      String accent5Text = Z0.s_2.j(this.accent5);
      String accent6Text = Z0.s_2.j(this.accent6);
      String accent7Text = Z0.s_2.j(this.accent7);
      String accent8Text = Z0.s_2.j(this.accent8);
      String accent9Text = Z0.s_2.j(this.accent9);
      String accent10Text = Z0.s_2.j(this.accent10);
      String accent11Text = Z0.s_2.j(this.accent11);
      String accent12Text = Z0.s_2.j(this.accent12);
      String accent13Text = Z0.s_2.j(this.accent13);
      // The literal pieces, in the order passed, give the form AccentColors(accent1=…, accent2=…,
      // …, accent13=…), each value taking its text from the lines above.
      StringBuilder builder = t.B_2.f("AccentColors(accent1=", accent1Text, ", accent2=", accent2Text, ", accent3=");
      A0.a_2.v(builder, accent3Text, ", accent4=", accent4Text, ", accent5=");
      A0.a_2.v(builder, accent5Text, ", accent6=", accent6Text, ", accent7=");
      A0.a_2.v(builder, accent7Text, ", accent8=", accent8Text, ", accent9=");
      A0.a_2.v(builder, accent9Text, ", accent10=", accent10Text, ", accent11=");
      A0.a_2.v(builder, accent11Text, ", accent12=", accent12Text, ", accent13=");
      return wa.e_2.g(builder, accent13Text, ")");
   }
}
