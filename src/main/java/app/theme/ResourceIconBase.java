/*
 * Shared ActionIcon with no vector, an icon resource id, a label resource id and variant 1.
 */
package app.theme;

public final class ResourceIconBase extends ActionIcon {
   public static final ResourceIconBase INSTANCE = new ResourceIconBase(null, 2131231224, 2131886229, 1);

   public ResourceIconBase(d1.f_2 imageVector, Integer iconRes, int labelRes, int variant) {
      super(imageVector, iconRes, labelRes, variant);
   }
}
