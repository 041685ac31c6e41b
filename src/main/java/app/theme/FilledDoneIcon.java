/*
 * Builds the single FilledDoneIcon, reusing the vector in the static field
 * com.bumptech.glide.e_2.e when that field is already set. Otherwise the static block assembles a
 * 24 by 24 vector named Filled.Done from eight path nodes, filled with a Z0.T_2 of Z0.s_2.b. It
 * stores that vector in the field and uses it. The icon has no resource id and uses variant 2.
 */
package app.theme;

import java.util.ArrayList;

public final class FilledDoneIcon extends ActionIcon {
   public static final FilledDoneIcon INSTANCE;

   static {
      // the vector is built once and cached
      d1.f_2 icon = com.bumptech.glide.e_2.e;
      if (icon == null) {
         d1.e_2 builder = new d1.e_2("Filled.Done", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
         Dd.N_2 emptyPath = d1.H_2.a;
         Z0.T_2 fill = new Z0.T_2(Z0.s_2.b);
         // Capacity 32 is more than the eight nodes added, so the list never has to grow.
         ArrayList pathNodes = new ArrayList<>(32);
         pathNodes.add(new d1.n_2(9.0F, 16.2F));
         pathNodes.add(new d1.m_2(4.8F, 12.0F));
         pathNodes.add(new d1.u_2(-1.4F, 1.4F));
         pathNodes.add(new d1.m_2(9.0F, 19.0F));
         pathNodes.add(new d1.m_2(21.0F, 7.0F));
         pathNodes.add(new d1.u_2(-1.4F, -1.4F));
         pathNodes.add(new d1.m_2(9.0F, 16.2F));
         pathNodes.add(d1.j_2.c);
         d1.e_2.a(builder, pathNodes, 0, fill);
         icon = builder.b();
         com.bumptech.glide.e_2.e = icon;
      }

      INSTANCE = new FilledDoneIcon(icon, null, 2131886466, 2);
   }

   public FilledDoneIcon(d1.f_2 imageVector, Integer iconRes, int labelRes, int variant) {
      super(imageVector, iconRes, labelRes, variant);
   }
}
